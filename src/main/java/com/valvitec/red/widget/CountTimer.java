package com.valvitec.red.widget;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

/**
 * Countdown that posts to the given handler: what 1 with the remaining milliseconds as a Long in
 * obj on each tick, and what -1 when it ends.
 */
public class CountTimer extends CountDownTimer {

    private final Handler handler;

    public CountTimer(long millisInFuture, long countDownInterval, Handler handler) {
        super(millisInFuture, countDownInterval);
        this.handler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        handler.sendMessage(Message.obtain(handler, 1, Long.valueOf(millisUntilFinished)));
    }

    @Override
    public void onFinish() {
        handler.sendEmptyMessage(-1);
    }

    /** Stops the countdown; no further messages are posted. */
    public void onCancel() {
        cancel();
    }
}
