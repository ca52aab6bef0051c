package com.valvitec.red.view.base;

import java.lang.reflect.Field;

/**
 * The application of every Robolectric test (Robolectric takes "Test" + the manifest's
 * application class when it exists). Each test gets a new application, but what the libraries
 * keep in static fields outlives it; this puts back what the app's code relies on:
 * ARouter starts a route's activity from the application of its first init, so it is pointed at
 * this one; ButterKnife re-enables clicks by a post to the main looper, which a test ending right
 * after a click drops, so clicks are enabled again; screens of earlier tests are never destroyed,
 * so EventBus starts anew without their subscriptions, and the loading dialog that BaseActivity
 * and BaseFragment share is dropped; the guards against a double tap (the app's FastClickUtils and
 * PictureSelector's DoubleUtils) forget the last tap of an earlier test.
 */
public class TestDDApplication extends DDApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", this);
            set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
            set(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
            set(BaseActivity.class, "mDialog", null);
            set(BaseFragment.class, "mDialog", null);
            set(com.valvitec.red.utils.FastClickUtils.class, "lastClickTime", 0L);
            set(Class.forName("com.luck.picture.lib.utils.DoubleUtils"), "lastClickTime", -60_000L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
