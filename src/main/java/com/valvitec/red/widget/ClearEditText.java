/*
 * Keeps the right compound drawable in step with focus and text. The constructor picks the icon,
 * and both the text watcher and onFocusChanged call updateClearIcon to show or hide it.
 * onTouchEvent treats an up event over the icon's area as a request to clear the field.
 */
package com.valvitec.red.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its right end, shown while it has focus and holds text; a tap on
 * the icon empties the field. The icon is the layout's drawableRight, or the platform's clear icon.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of the compound drawables is the right one, since they come in left, top, right,
        // bottom order.
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            right = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            int size = (int) getTextSize();
            // setCompoundDrawables draws a drawable at its own bounds, so the fallback icon gets a
            // square the size of the text, for example 42 by 42 pixels for 42px text.
            right.setBounds(0, 0, size, size);
        }
        clearDrawable = right;
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Called from the constructor of TextView too, before clearDrawable is set.
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawables();
        // Only the right slot changes, and the other three drawables stay as they are.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // For example, a width of 600, right padding of 20 and an icon 42 wide give iconLeft
            // 538, so an up event at x from 538 to 580 clears the field.
            int iconLeft = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                // Emptying the text runs the watcher, which hides the icon again. Returning true
                // keeps the up event away from the base class.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
