/*
 * A runnable that reposts itself scrolls the list a few pixels per frame from attach to detach.
 * The running flag guards against a second loop, and touches stop and restart the loop through
 * dispatchTouchEvent.
 */
package com.valvitec.red.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that scrolls itself slowly while it is on screen. A touch pauses it, and it goes on
 * after the finger lifts, also when a row takes the touch.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long FRAME_MS = 16;
    /**
     * Pixels per tick on each axis: 2 px every 16 ms is about 125 px per second.
     */
    private static final int STEP_PX = 2;

    private boolean running;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // Both axes are passed, and RecyclerView scrolls only along the axes its layout
                // manager allows.
                scrollBy(STEP_PX, STEP_PX);
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void start() {
        // The flag keeps a second start from posting a second loop, which would double the speed.
        if (!running) {
            running = true;
            postDelayed(pollTask, FRAME_MS);
        }
    }

    private void stop() {
        running = false;
        // Removing the pending tick stops the loop at once instead of on that tick's flag check.
        removeCallbacks(pollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // This is handled in dispatch rather than onTouchEvent because dispatch sees every event,
        // including those a child consumes.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                start();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
