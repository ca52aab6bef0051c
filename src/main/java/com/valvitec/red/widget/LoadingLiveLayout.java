package com.valvitec.red.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * LoadingLayout for the dark live-room screens: the same states, with light text.
 */
public class LoadingLiveLayout extends LoadingLayout {

    public LoadingLiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyText.setTextColor(Color.WHITE);
        errorView.setTextColor(Color.WHITE);
    }
}
