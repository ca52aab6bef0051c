package com.valvitec.red.widget.indicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ProgressBar;

/**
 * Thin horizontal page-load progress line for a web page, shown at the top of the page while it
 * loads (the web host sets its progress).
 */
public class CoolIndicatorLayout extends ProgressBar {

    public CoolIndicatorLayout(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF5151")));
    }
}
