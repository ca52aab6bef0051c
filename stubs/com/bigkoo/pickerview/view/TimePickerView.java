// Stand-in for Android-PickerView's date/time picker (working replacement): NumberPicker columns
// for the fields setType shows (year, month, day, hour, minute, second), kept inside the range;
// confirm reports the chosen date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheel = new NumberPicker[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    private Calendar current;

    /**
     * The library's TimePickerView is built by TimePickerBuilder from a PickerOptions object; this
     * stub takes those options as separate constructor arguments instead.
     */
    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar start, Calendar end, boolean outSideCancelable, int cancelColor,
                          int submitColor, View.OnClickListener cancelListener) {
        super(context, outSideCancelable, cancelColor, submitColor, cancelListener);
        this.listener = listener;
        this.start = start != null ? start : at(1900, 0, 1, 0, 0, 0);
        this.end = end != null ? end : at(2100, 11, 31, 23, 59, 59);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && !type[i]) continue;
            final int field = i;
            wheel[i] = addWheel();
            wheel[i].setOnValueChangedListener((picker, oldVal, newVal) -> set(field, newVal));
        }
        if (wheel[1] != null) wheel[1].setFormatter(value -> String.valueOf(value + 1)); // 0-based months
        setDate(date != null ? date : Calendar.getInstance());
    }

    private static Calendar at(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    public void setDate(Calendar date) {
        current = (Calendar) date.clone();
        clampAndRefresh();
    }

    private void set(int index, int value) {
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1); // so a month change does not roll over the day
        current.set(FIELDS[index], value);
        if (index != 2) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clampAndRefresh();
    }

    /** Whether current matches the bound in every field above the given one. */
    private boolean sameAbove(Calendar bound, int index) {
        for (int i = 0; i < index; i++) {
            if (current.get(FIELDS[i]) != bound.get(FIELDS[i])) return false;
        }
        return true;
    }

    private void clampAndRefresh() {
        if (current.before(start)) current = (Calendar) start.clone();
        if (current.after(end)) current = (Calendar) end.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheel[i] == null) continue;
            int field = FIELDS[i];
            wheel[i].setMinValue(sameAbove(start, i) ? start.get(field) : current.getActualMinimum(field));
            wheel[i].setMaxValue(sameAbove(end, i) ? end.get(field) : current.getActualMaximum(field));
            wheel[i].setValue(current.get(field));
            wheel[i].setWrapSelectorWheel(false);
        }
    }

    @Override
    protected void onSubmit(View v) {
        listener.onTimeSelect(current.getTime(), v);
    }
}
