package com.valvitec.red.view.base;

import com.blankj.utilcode.util.SPUtils;
import com.valvitec.red.database.DaoManager;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.utils.DownTimeUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The application of every Robolectric test (Robolectric takes "Test" + the manifest's
 * application class when it exists). Each test gets a new application, but what the libraries
 * keep in static fields outlives it; this puts back what the app's code relies on:
 * ARouter starts a route's activity from the application of its first init, so it is pointed at
 * this one; ButterKnife re-enables clicks by a post to the main looper, which a test ending right
 * after a click drops, so clicks are enabled again; screens of earlier tests are never destroyed,
 * so EventBus starts anew without their subscriptions, the loading dialog that BaseActivity
 * and BaseFragment share is dropped, and so are the countdown listeners of DownTimeUtils (with
 * any left, it starts no tick for a new one); the guards against a double tap (the app's
 * FastClickUtils and PictureSelector's DoubleUtils) forget the last tap of an earlier test; the
 * database, the HTTP client and utilcode's SPUtils preferences are opened anew for this
 * application, as on a fresh install.
 * When the test ends, nothing of it may reach the next one on the main looper: its HTTP calls are
 * cancelled (their callbacks are then dropped) and its timers, which some screens never cancel,
 * are stopped.
 */
public class TestDDApplication extends DDApplication {

    @Override
    public void onCreate() {
        try {
            Object daoManager = get(DaoManager.class, "daoManager", null);
            if (daoManager != null) {
                ((DaoManager) daoManager).closeConnection();
            }
            set(DaoManager.class, "daoManager", null);
            super.onCreate();
            set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", this);
            set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
            set(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
            set(BaseActivity.class, "mDialog", null);
            set(BaseFragment.class, "mDialog", null);
            set(DownTimeUtils.class, "instance", null);
            set(HttpRequestUtils.class, "instance", null);
            ((Map<?, ?>) get(SPUtils.class, "SP_UTILS_MAP", null)).clear();
            set(com.valvitec.red.utils.FastClickUtils.class, "lastClickTime", 0L);
            set(Class.forName("com.luck.picture.lib.utils.DoubleUtils"), "lastClickTime", -60_000L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("deprecation") // Thread.stop: the screens keep no reference to their Timer, the only other way to end it
    public void onTerminate() {
        super.onTerminate();
        try {
            Object http = get(HttpRequestUtils.class, "instance", null);
            if (http != null) {
                ((OkHttpUtils) get(HttpRequestUtils.class, "okHttpUtils", http)).getOkHttpClient().dispatcher().cancelAll();
            }
            Object plain = get(OkHttpUtils.class, "instance", null);
            if (plain != null) {
                ((OkHttpUtils) plain).getOkHttpClient().dispatcher().cancelAll();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals("java.util.TimerThread")) {
                thread.stop();
            }
        }
    }

    private static Object get(Class<?> type, String name, Object owner) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
