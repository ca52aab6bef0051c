package com.valvitec.red.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The main screen's bottom tab bar: FlycoTabLayout's CommonTabLayout (tabs of icon over title; a
 * tap is only reported to the OnTabSelectListener, which switches the tab through setCurrentTab).
 */
public class CommonTabLayout extends com.flyco.tablayout.CommonTabLayout {

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
