package com.valvitec.red.view.activity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Resets what outlives a test in one JVM, for the scan screens' tests. */
final class ScanTestSupport {

    private ScanTestSupport() {
    }

    /**
     * ARouter keeps the application of its first init: point it at this test's. ButterKnife
     * re-enables clicks by a post to the main looper, which a test ending right after a click
     * drops: enable them again.
     */
    static void reset() throws Exception {
        set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
