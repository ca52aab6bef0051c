package com.valvitec.red.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The app's status bar set-ups, on ImmersionBar.
 */
public class ImmersionBarUtils {

    /**
     * Default screens: white status bar with dark icons above the content. Starts from a clean
     * set-up, so a title bar or transparency set for another tab does not carry over.
     */
    public static void initBaseBar(Activity activity) {
        ImmersionBar.with(activity)
                .reset()
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Status bar in the given colour resource, content below it.
     */
    public static void initColorBar(Activity activity, int colorRes) {
        ImmersionBar.with(activity)
                .statusBarColor(colorRes)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Transparent status bar with the content drawn under it (the screen pads its own title bar).
     */
    public static void initTranslBar(Activity activity) {
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * Transparent status and navigation bars, content full screen (picture viewer).
     */
    public static void initALlTranslBar(Activity activity) {
        ImmersionBar.with(activity)
                .transparentBar()
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * Hotel detail pages: the header image runs under a transparent status bar with dark icons.
     */
    public static void initHotelDetailBar(Activity activity) {
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * Hotel tab: transparent status bar, the tab's title bar padded down by the bar's height.
     */
    public static void initHotelFragmentBar(Activity activity, View titleBar) {
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .titleBar(titleBar)
                .init();
    }

    /**
     * A full-window dialog over the activity: transparent bars.
     */
    public static void initDialogbar(Activity activity, Dialog dialog) {
        ImmersionBar.with(activity, dialog)
                .transparentBar()
                .init();
    }

    /**
     * Drops the settings an earlier set-up left on this activity's bar.
     */
    public static void reset(Activity activity) {
        ImmersionBar.with(activity).reset();
    }
}
