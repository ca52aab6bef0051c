package com.valvitec.red.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes a click on to onMyClick only when at least MIN_INTERVAL ms have
 * passed since the last one it passed, so a quick double tap acts once.
 */
public abstract class MyOnClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 800;
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onMyClick(v);
    }

    public abstract void onMyClick(View view);
}
