/*
 * Collects a six-digit password on the view's own keypad and shows its length as dots in six
 * boxes. The typed digits live only in the password builder: the keypad listener changes it, and
 * showPassword repaints every box from its length after each change. The listener is told each
 * time the length reaches six. The digits stay until the caller calls cleanPassWord, so after a
 * wrong password the caller clears them before the next try.
 */
package com.valvitec.red.pay;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitec.red.widget.codeview.KeyboardView;

/**
 * Six-digit platform password entry: a hint line, six boxes that show a dot per typed digit, and
 * the app's number keypad (widget.codeview.KeyboardView) at the bottom. The sixth digit hands the
 * password to the OnPayClickListener. Tapping the boxes brings the keypad back after it was hidden.
 */
public class PlatPayPassView extends LinearLayout {
    private static final int LENGTH = 6;

    public interface OnPayClickListener {
        void onPassFinish(String password);
    }

    private final TextView hintView;
    private final TextView[] boxes = new TextView[LENGTH];
    private final KeyboardView keyboardView;
    private final StringBuilder password = new StringBuilder();
    private OnPayClickListener payClickListener;

    public PlatPayPassView(Context context) {
        this(context, null);
    }

    public PlatPayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Pixels per dp, truncated to an int and used for every size below; at density 3 it is 3,
        // so a box is 135 px square.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextColor(0xFF333333);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        hintView.setPadding(0, 30 * dp, 0, 20 * dp);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF333333);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            GradientDrawable border = new GradientDrawable();
            border.setColor(0xFFFFFFFF);
            border.setStroke(dp, 0xFFCCCCCC);
            box.setBackground(border);
            LayoutParams params = new LayoutParams(45 * dp, 45 * dp);
            // Each box after the first moves left by one stroke width, so neighbouring borders
            // overlap into one line instead of a double one.
            params.setMargins(i == 0 ? 0 : -dp, 0, 0, 0);
            boxRow.addView(box, params);
            boxes[i] = box;
        }
        boxRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // keyboardView is assigned further down the constructor, but this runs only on a
                // click, and by then it is set.
                keyboardView.enterKeyBoard();
            }
        });
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // An empty spacer with weight 1 takes the leftover height, which keeps the keypad at the
        // bottom of the view.
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        keyboardView = new KeyboardView(context);
        keyboardView.setListener(new KeyboardView.KeyBoardListener() {
            @Override
            public void onDelete() {
                if (password.length() > 0) {
                    password.deleteCharAt(password.length() - 1);
                    showPassword();
                }
            }

            @Override
            public void onInput(String value) {
                // Keys typed after six digits are dropped, so the listener never sees a longer
                // password.
                if (password.length() >= LENGTH) {
                    return;
                }
                password.append(value);
                showPassword();
                // Fires on reaching six; deleting a digit and typing again fires it once more with
                // the new password.
                if (password.length() == LENGTH && payClickListener != null) {
                    payClickListener.onPassFinish(password.toString());
                }
            }
        });
        addView(keyboardView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPayClickListener(OnPayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    public void setHintText(String hint) {
        hintView.setText(hint);
    }

    public void cleanPassWord() {
        password.setLength(0);
        showPassword();
    }

    /**
     * Repaints all boxes from the current length: with two digits typed, boxes 0 and 1 show a dot
     * and boxes 2 to 5 are blank.
     */
    private void showPassword() {
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }
}
