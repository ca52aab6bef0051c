package com.valvitec.red.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The AppBarLayout scroll behavior named by the store screens' layouts (material's default
 * collapse-on-scroll). OnAppBarListener is the callback a screen using it implements.
 */
public class AppBarLayoutScrollBehavior extends AppBarLayout.Behavior {

    public interface OnAppBarListener {
        void initEnd(int what);

        void onTitleBarItemClick(int id);
    }

    public AppBarLayoutScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
