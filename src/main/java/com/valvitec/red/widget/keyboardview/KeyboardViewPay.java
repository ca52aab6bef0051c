/*
 * Builds an amount keypad beside a pay key and writes key presses straight into the EditText given
 * to bindEditTextView, so nothing is typed until that call. The grid adapter reports digit and
 * delete taps back to this view, which edits the bound text at its cursor under a length cap. The
 * pay key calls the ScanPayListener only between selectPay() and unselectPay(), and the screen
 * decides when the amount counts as valid. setupUI ties a background touch to clearing focus, and
 * show() and dismiss() slide the whole panel in and out.
 */
package com.valvitec.red.widget.keyboardview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.adapter.KeyboardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Amount keyboard of the scan-to-pay screen: a 3-column grid of 1-9, ".", "0" and delete that
 * types into the bound EditText, and a pay key on the right that calls the ScanPayListener once
 * selectPay() has enabled it.
 */
public class KeyboardViewPay extends LinearLayout {

    public interface ScanPayListener {
        void scanGoPay();
    }

    /**
     * Key labels in grid order: positions 0 to 8 hold "1" to "9", 9 holds ".", 10 holds "0" and 11
     * is empty, which gives rows 1 2 3 / 4 5 6 / 7 8 9 / . 0 and a blank cell in the 3-column
     * grid.
     */
    private final List<String> datas = new ArrayList<>();
    private final TextView payKey;
    private EditText mEditText;
    private EditText mEditTexttwo;
    /**
     * Cap on the bound text's whole length, dot included: with 5, "12.50" takes no more keys.
     */
    private int maxLength = 5;
    /**
     * Read by the pay key's click handler and changed only through selectPay and unselectPay, so
     * the pay key's colour and behaviour change together.
     */
    private boolean payEnabled;
    private ScanPayListener scanPayListener;

    public KeyboardViewPay(Context context) {
        this(context, null);
    }

    public KeyboardViewPay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFE5E5E5);
        for (int i = 1; i <= 9; i++) {
            datas.add(String.valueOf(i));
        }
        datas.add(".");
        datas.add("0");
        datas.add("");

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        KeyboardAdapter adapter = new KeyboardAdapter(context, datas);
        adapter.setOnKeyboardClickListener(new KeyboardAdapter.OnKeyboardClickListener() {
            @Override
            public void onKeyClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The cap is checked before inserting, so a key press at length maxLength is
                // dropped rather than trimmed afterwards.
                if (mEditText != null && mEditText.length() < maxLength) {
                    // getSelectionEnd is -1 when the field has no cursor, and clamping it to 0
                    // puts the character at the start in that case.
                    mEditText.getText().insert(Math.max(0, mEditText.getSelectionEnd()), datas.get(position));
                }
            }

            @Override
            public void onDeleteClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (mEditText == null) {
                    return;
                }
                int start = mEditText.getSelectionStart();
                int end = mEditText.getSelectionEnd();
                // A range may be selected backwards, with start after end, so the bounds are
                // ordered before the range is removed.
                if (start != end) {
                    mEditText.getText().delete(Math.min(start, end), Math.max(start, end));
                } else if (end > 0) {
                    mEditText.getText().delete(end - 1, end);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Width 0 with weight 3, against the pay key's weight 1, gives three quarters of the row
        // to the grid and one quarter to the pay key.
        addView(recyclerView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));

        payKey = new TextView(context);
        payKey.setText("付款");
        payKey.setGravity(Gravity.CENTER);
        payKey.setTextColor(0xFFFFFFFF);
        payKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        payKey.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payEnabled && scanPayListener != null) {
                    scanPayListener.scanGoPay();
                }
            }
        });
        // MATCH_PARENT height stretches the pay key down the full height of the grid's rows.
        addView(payKey, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // The pay key starts pale and inactive until the screen calls selectPay.
        unselectPay();
    }

    public void bindEditTextView(EditText editText) {
        mEditText = editText;
    }

    public void setmEditTexttwo(EditText editText) {
        mEditTexttwo = editText;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setScanPayListener(ScanPayListener scanPayListener) {
        this.scanPayListener = scanPayListener;
    }

    /** A valid amount was entered: the pay key turns red and works. */
    public void selectPay() {
        payEnabled = true;
        payKey.setBackgroundColor(0xFFFF5151);
    }

    /** No valid amount: the pay key is pale and does nothing. */
    public void unselectPay() {
        payEnabled = false;
        payKey.setBackgroundColor(0xFFFFB9B9);
    }

    /**
     * Touching the given view (the screen's background) hides the soft keyboard and takes focus
     * off both edit texts, which lets the amount field's focus listener hide this keyboard.
     */
    public void setupUI(View view, final Context context) {
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                clearFocus(mEditText);
                clearFocus(mEditTexttwo);
                // Returning false lets the touched view still handle the touch itself.
                return false;
            }
        });
    }

    private static void clearFocus(EditText editText) {
        if (editText != null) {
            // Focusability is dropped as well as focus, so the fields stay unfocusable until
            // setFocusable is called on them again.
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.clearFocus();
        }
    }

    public void show() {
        // The panel starts one full keyboard height below its place and slides up into it over 200
        // ms.
        startAnimation(slide(1, 0));
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        // Only a visible keyboard animates out, so repeated dismiss calls do not replay the slide.
        if (isVisible()) {
            startAnimation(slide(0, 1));
            setVisibility(View.GONE);
        }
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    private static Animation slide(float fromY, float toY) {
        // RELATIVE_TO_SELF makes 1 mean the view's own height, so the slide distance follows the
        // keyboard's height.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(200);
        return animation;
    }
}
