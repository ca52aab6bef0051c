/*
 * Animates by redrawing itself. Each onDraw paints a full pale track and a 90° arc, moves the
 * arc's start angle forward and, while the view is shown, schedules the next frame, so no animator
 * or timer is involved.
 */
package com.valvitec.red.widget.circularprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Busy ring: a pale circle with an arc turning round it while the view is shown.
 */
public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startAngle;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 3dp stroke, converted to pixels, with round caps on the arc ends.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the line inside the view. Example: 100x100px, no
        // padding, density 2 gives stroke 6, inset 3, size 94 and an oval from 3 to 97.
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - 2 * inset;
        if (size <= 0) {
            return;
        }
        // The ring is centred within the whole view, not within the padded area.
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        paint.setColor(0x33FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFF5151);
        canvas.drawArc(oval, startAngle, 90, false, paint);
        // At 8° per frame, one turn takes 45 frames. Once the view is not shown, no frame is
        // scheduled and the arc stops until something redraws it.
        if (isShown()) {
            startAngle = (startAngle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
