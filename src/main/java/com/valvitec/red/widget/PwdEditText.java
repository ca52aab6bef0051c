/*
 * Draws six boxes in place of EditText's text: onDraw never calls super, so normal text rendering
 * is skipped while editing still goes through the EditText buffer. A length filter caps the buffer
 * at six characters. onSelectionChanged pins the caret to the end, so characters are only appended
 * or deleted at the end. An internal TextWatcher forwards every change to the listener.
 */
package com.valvitec.red.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-box code input. Each typed character fills the next box (as a dot when the input type is a
 * password), and every change of the text is reported to OnTextChangeListener, so a listener
 * sees the full code when the text reaches six characters.
 */
public class PwdEditText extends AppCompatEditText {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private static final int LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnTextChangeListener onTextChangeListener;

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A numeric input type is set only when the layout gives no android:inputType, so an input
        // type from XML, such as a password type, is kept.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // setFilters replaces any filters from XML with the six-character limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        // Without long press there is no selection or paste menu to move the caret or insert text.
        setLongClickable(false);
        setBackground(null);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        // Text colour and size are copied once here; later changes to the view's text colour or
        // size don't reach textPaint.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    // Also fires with "" after clearText, and with each shorter string on delete.
                    onTextChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void clearText() {
        setText("");
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last character.
        CharSequence text = getText();
        // setSelection calls back into this method with both ends at the length, and that call
        // reaches super. The return keeps super from seeing the rejected selection.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = boxPaint.getStrokeWidth() / 2;
        // Example: a 600px-wide view at density 3 has a 3px stroke, so half is 1.5 and each box is
        // (600 - 3) / 6 = 99.5px wide. Insetting by half the stroke keeps the outer lines inside
        // the view.
        float cell = (getWidth() - 2 * half) / LENGTH;
        float height = getHeight() - 2 * half;
        String text = getText() == null ? "" : getText().toString();
        boolean hidden = getTransformationMethod() instanceof PasswordTransformationMethod;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent puts the middle of the
        // glyphs at the box's centre line.
        float baseline = half + height / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < LENGTH; i++) {
            float left = half + i * cell;
            box.set(left, half, left + cell, half + height);
            canvas.drawRect(box, boxPaint);
            if (i < text.length()) {
                if (hidden) {
                    // The dot's radius is an eighth of the box's shorter side.
                    canvas.drawCircle(box.centerX(), box.centerY(), Math.min(cell, height) / 8, textPaint);
                } else {
                    canvas.drawText(text.substring(i, i + 1), box.centerX(), baseline, textPaint);
                }
            }
        }
    }
}
