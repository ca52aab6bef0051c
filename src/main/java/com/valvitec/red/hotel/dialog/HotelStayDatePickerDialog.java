/*
 * Each instance serves as the month adapter's Host. The adapter asks it whether a day can be
 * tapped and how to draw it, and reports taps to onDayClick. The state is checkIn and checkOut,
 * where a null checkOut means the second tap is still awaited. Every Calendar is kept at local
 * midnight so that days compare by their millis.
 */
package com.valvitec.red.hotel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.hotel.adapter.HotelDateMonthAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Bottom sheet picking a stay on a month calendar. A tap sets the check-in day; a later day then sets
 * the check-out, and the sheet closes handing both (at local midnight) to the listener. Days from
 * today to the end of the MONTHS-th month can be picked.
 */
public final class HotelStayDatePickerDialog implements HotelDateMonthAdapter.Host {

    public interface OnStayPickedListener {
        void onPicked(Calendar checkIn, Calendar checkOut);
    }

    /**
     * The number of months shown, starting with the current month.
     */
    private static final int MONTHS = 6;

    private final Dialog dialog;
    private final OnStayPickedListener listener;
    /**
     * Fixed when the dialog is built; it does not move if the sheet stays open past midnight.
     */
    private final Calendar today = midnight(Calendar.getInstance());
    /**
     * The last selectable day: the final day of the MONTHS-th month, computed in the constructor.
     */
    private final Calendar lastDay;
    private final TextView tvHint;
    private final HotelDateMonthAdapter adapter;
    private Calendar checkIn;
    private Calendar checkOut;

    public static void show(Context context, Calendar checkIn, Calendar checkOut, OnStayPickedListener listener) {
        new HotelStayDatePickerDialog(context, checkIn, checkOut, listener).dialog.show();
    }

    private HotelStayDatePickerDialog(Context context, Calendar in, Calendar out, OnStayPickedListener listener) {
        this.listener = listener;
        // Works on clones, so the caller's Calendars are never changed; in and out must not be
        // null.
        this.checkIn = midnight((Calendar) in.clone());
        this.checkOut = midnight((Calendar) out.clone());
        dialog = new Dialog(context, R.style.dialog);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_hotel_stay_date, null, false);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimation);
        }
        dialog.setCanceledOnTouchOutside(true);
        content.findViewById(R.id.tv_hotel_stay_close).setOnClickListener(v -> dialog.dismiss());
        tvHint = content.findViewById(R.id.tv_hotel_stay_hint);

        List<HotelDateMonthAdapter.MonthItem> months = new ArrayList<>();
        Calendar month = (Calendar) today.clone();
        // Worked example with today as 15 March: the loop adds items for March through August.
        // Setting day 1 before each add leaves month at 1 September after the loop, and
        // subtracting one day yields 31 August as lastDay.
        for (int i = 0; i < MONTHS; i++) {
            months.add(new HotelDateMonthAdapter.MonthItem(month.get(Calendar.YEAR), month.get(Calendar.MONTH)));
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, 1);
        }
        month.add(Calendar.DAY_OF_MONTH, -1);
        lastDay = month;

        RecyclerView rv = content.findViewById(R.id.rv_hotel_stay_months);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HotelDateMonthAdapter(context, this);
        rv.setAdapter(adapter);
        adapter.setMonths(months);
        // Because the check-out was passed in, the hint starts by showing the current stay and its
        // number of nights.
        refreshHint();
    }

    @Override
    public boolean isDaySelectable(Calendar day) {
        // Both bounds are inclusive, so today and lastDay can both be tapped.
        return !day.before(today) && !day.after(lastDay);
    }

    @Override
    public HotelDateMonthAdapter.DayVisual getDayVisual(Calendar day) {
        // Only days before today are drawn DISABLED; the lastDay bound is enforced by
        // isDaySelectable alone.
        if (day.before(today)) {
            return HotelDateMonthAdapter.DayVisual.DISABLED;
        }
        // checkIn is never null, so the start is marked even while the check-out is still awaited.
        if (sameDay(day, checkIn)) {
            return HotelDateMonthAdapter.DayVisual.RANGE_START;
        }
        if (checkOut != null) {
            if (sameDay(day, checkOut)) {
                return HotelDateMonthAdapter.DayVisual.RANGE_END;
            }
            // The bounds are strict because the start and end days were handled above.
            if (day.after(checkIn) && day.before(checkOut)) {
                return HotelDateMonthAdapter.DayVisual.RANGE_MIDDLE;
            }
        }
        return HotelDateMonthAdapter.DayVisual.NORMAL;
    }

    @Override
    public boolean hasCheckOutSelected() {
        return checkOut != null;
    }

    @Override
    public void onDayClick(Calendar day) {
        // Right after opening, checkOut is set, so the first tap always starts over. The pick ends
        // only while a check-out is awaited and the tapped day is later than the check-in. For
        // example, with check-in on the 10th, a tap on the 12th closes the sheet with 2 nights,
        // while a tap on the 8th or 10th starts over.
        if (checkOut == null && day.after(checkIn)) {
            checkOut = day;
            dialog.dismiss();
            listener.onPicked(checkIn, checkOut);
            return;
        }
        // Any other tap starts a new stay on that day.
        checkIn = day;
        checkOut = null;
        refreshHint();
        // Any visible day may change its look, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    private void refreshHint() {
        if (checkOut == null) {
            tvHint.setText("请选择离店日期");
            return;
        }
        SimpleDateFormat f = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        // Rounding keeps a 23- or 25-hour day across a clock change at one night. For example, the
        // 10th to the 12th gives 172800000 ms / 86400000 = 2 nights.
        long nights = Math.round((checkOut.getTimeInMillis() - checkIn.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
        tvHint.setText(f.format(checkIn.getTime()) + " - " + f.format(checkOut.getTime()) + "  共" + nights + "晚");
    }

    /**
     * Matches only when both Calendars hold the same instant, so days coming from the adapter must
     * also be at local midnight.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.getTimeInMillis() == b.getTimeInMillis();
    }

    /**
     * Changes c in place and returns the same object for chaining.
     */
    private static Calendar midnight(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
