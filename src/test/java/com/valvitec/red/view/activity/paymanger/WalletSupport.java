package com.valvitec.red.view.activity.paymanger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.view.base.DDApplication;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/** What the wallet screens' tests share: a signed-in user, clicks as a user makes them. */
public final class WalletSupport {

    private WalletSupport() {
    }

    /**
     * Signs in user 42 as the only stored user, and lets ButterKnife take clicks again (it takes
     * one per main-loop turn, and a turn dropped at the end of an earlier test leaves clicks off).
     */
    public static UserInfo signIn() {
        DaoUtils.getInstance().deleteAll(UserInfo.class);
        UserInfo user = new UserInfo();
        user.setUser_id("42");
        user.setToken("tok");
        user.setOpen_flag("0");
        user.setAuth_flag("2");
        user.setAccount_password("1");
        DDApplication.getInstance().setUserInfo("0", user);
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return user;
    }

    /** A tap, then the main-loop turn that follows it. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out on a phone-sized screen, so that its rows exist and can be tapped. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** A finger pulls the list up past its end, as to load the next page. */
    public static void pullUp(View refreshLayout) {
        layout(refreshLayout);
        long t = android.os.SystemClock.uptimeMillis();
        float[] ys = {1500, 1400, 1000, 600};
        for (int i = 0; i < ys.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 20,
                    i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE, 500, ys[i], 0);
            refreshLayout.dispatchTouchEvent(e);
            e.recycle();
        }
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 500, 600, 0);
        refreshLayout.dispatchTouchEvent(up);
        up.recycle();
    }

    /** The activity that activity started last, by class name, or null. */
    public static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
