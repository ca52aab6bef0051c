package com.valvitec.red.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small "speaking" mark for a live-room guest: a few vertical bars whose heights rise and fall
 * in turn while the view is shown.
 */
public class AudioWaveView extends View {

    private static final int BARS = 4;
    private static final long FRAME_MS = 120;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frame;

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF5151"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) BARS;
        float barWidth = slot * 0.6f;
        int h = getHeight();
        for (int i = 0; i < BARS; i++) {
            // Each bar follows a triangle wave over 8 frames, shifted by two frames per bar.
            int phase = (frame + i * 2) % 8;
            float level = 0.3f + 0.7f * (phase < 4 ? phase : 8 - phase) / 4f;
            float left = i * slot + (slot - barWidth) / 2;
            canvas.drawRect(left, h * (1 - level), left + barWidth, h, paint);
        }
        if (isShown()) {
            frame++;
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
