/*
 * Builds its whole view in code: a bar of cancel, title and confirm labels sits over two
 * NumberPickers with 年 and 月 labels. The year wheel's listener calls limitMonths so the month
 * wheel's upper end follows the chosen year. The confirm click turns the two wheel values into a
 * Date for the callback set by setTimeCallback. The now fields are read once, when the dialog is
 * built.
 */
package com.valvitec.red.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom dialog with a year wheel and a month wheel, opening on the current month. 确定 closes it
 * and hands the first day of the chosen month (00:00, default time zone) to OnTimeCallback;
 * months after the current one cannot be chosen.
 */
public class DateWheelDialog extends Dialog {

    public interface OnTimeCallback {
        void onTime(Date date);
    }

    /**
     * The year wheel spans the current year and the ten before it, eleven values in all.
     */
    private static final int YEARS_BACK = 10;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final int nowYear;
    private final int nowMonth;
    private OnTimeCallback timeCallback;

    public DateWheelDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Calendar now = Calendar.getInstance();
        nowYear = now.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added to match the month wheel's values of 1 to
        // 12.
        nowMonth = now.get(Calendar.MONTH) + 1;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = newButton(context, "取消", Color.parseColor("#999999"));
        TextView title = newButton(context, "选择月份", Color.parseColor("#111111"));
        TextView ok = newButton(context, "确定", Color.parseColor("#FF5151"));
        // Weights of 1, 2 and 1 give the title half the bar and each button a quarter.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(nowYear - YEARS_BACK);
        yearPicker.setMaxValue(nowYear);
        yearPicker.setValue(nowYear);
        // Without wrapping, scrolling past the oldest year does not jump to the current one.
        yearPicker.setWrapSelectorWheel(false);
        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setWrapSelectorWheel(false);
        // The range is set before the value because NumberPicker clamps setValue into its current
        // range.
        limitMonths();
        monthPicker.setValue(nowMonth);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // NumberPicker also lowers the value when the maximum drops below it. So moving
                // back to the current year with month 9 selected, when nowMonth is 5, leaves the
                // month at 5.
                limitMonths();
            }
        });
        wheels.addView(yearPicker);
        wheels.addView(newButton(context, "年", Color.parseColor("#111111")));
        wheels.addView(monthPicker);
        wheels.addView(newButton(context, "月", Color.parseColor("#111111")));
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first and then reports, and it closes even when no callback is
                // set.
                dismiss();
                if (timeCallback != null) {
                    Calendar c = Calendar.getInstance();
                    // clear zeroes the time fields, so the Date falls at midnight on the month's
                    // first day. A month value of 3 becomes Calendar index 2.
                    c.clear();
                    c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                    timeCallback.onTime(c.getTime());
                }
            }
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the dialog a
            // sheet at the foot of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void limitMonths() {
        monthPicker.setMaxValue(yearPicker.getValue() == nowYear ? nowMonth : 12);
    }

    private TextView newButton(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // Converts 14 dp to pixels, so density 2 gives 28 pixels of padding on each side.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void setTimeCallback(OnTimeCallback timeCallback) {
        this.timeCallback = timeCallback;
    }
}
