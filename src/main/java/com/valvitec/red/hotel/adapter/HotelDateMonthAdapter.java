/*
 * Renders a scrolling calendar with one RecyclerView item per MonthItem: a year-month title above
 * a 7-column GridLayout of day cells that is rebuilt from scratch on every bind. All selection
 * logic sits in the Host. The adapter asks it whether each day is selectable, which DayVisual to
 * draw and whether a check-out date exists, and it forwards taps on selectable days to onDayClick.
 * Days are laid out Sunday-first, with blank spacer views filling the columns before the 1st.
 * setMonths replaces the list and redraws; a change in the Host's selection shows only once the
 * adapter rebinds.
 */
package com.valvitec.red.hotel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 入住/离店日历：每个月一条目，月份标题 + 固定 7 列网格。
 */
public class HotelDateMonthAdapter extends RecyclerView.Adapter<HotelDateMonthAdapter.MonthHolder> {

    /**
     * month is zero-based as in Calendar, e.g. 0 is January; onBindViewHolder adds 1 only for the
     * title.
     */
    public static final class MonthItem {
        public final int year;
        public final int month;

        public MonthItem(int year, int month) {
            this.year = year;
            this.month = month;
        }
    }

    private final List<MonthItem> months = new ArrayList<>();
    private final LayoutInflater inflater;
    /**
     * Every grid cell gets this fixed height, spacers included, so rows keep one height even when
     * they are mostly blank.
     */
    private final int cellHeightPx;
    /**
     * Left and right margin given to the background of a check-in day when no check-out is chosen,
     * so it draws as a narrower standalone chip.
     */
    private final int bgInsetPx;
    private Host host;

    public HotelDateMonthAdapter(@NonNull Context context, @NonNull Host host) {
        this.inflater = LayoutInflater.from(context);
        this.host = host;
        this.cellHeightPx = context.getResources().getDimensionPixelSize(R.dimen.qb_px_52);
        this.bgInsetPx = context.getResources().getDimensionPixelSize(R.dimen.qb_px_4);
    }

    /**
     * Returns the live backing list rather than a copy, so changes made through it skip
     * notifyDataSetChanged.
     */
    public List<MonthItem> getMonths() {
        return months;
    }

    public void setMonths(List<MonthItem> list) {
        months.clear();
        months.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_hotel_date_month, parent, false);
        return new MonthHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
        MonthItem item = months.get(position);
        holder.tvMonth.setText(String.format(Locale.CHINA, "%d年%d月", item.year, item.month + 1));
        // Cells are recreated on each bind; without clearing, a recycled holder would keep the
        // previous month's cells.
        holder.grid.removeAllViews();

        Calendar cal = Calendar.getInstance();
        // Sets day 1 at midnight, so DAY_OF_WEEK below is the weekday of the 1st.
        cal.set(item.year, item.month, 1, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDow = cal.get(Calendar.DAY_OF_WEEK); // Sunday=1
        // Number of leading blanks with Sunday in column 0, e.g. a month starting on Wednesday
        // (DAY_OF_WEEK 4) gets offset 3, and its 1st lands in column 3.
        int offset = firstDow - 1;

        int row = 0;
        int col = 0;
        for (int i = 0; i < offset; i++) {
            addSpacer(holder.grid, row, col);
            col++;
            if (col >= 7) {
                col = 0;
                row++;
            }
        }

        for (int day = 1; day <= maxDay; day++) {
            // A fresh Calendar is made for each day because it is handed to the Host and kept by
            // the cell; one shared instance would leave every cell pointing at the last day.
            Calendar dayCal = Calendar.getInstance();
            dayCal.set(item.year, item.month, day, 0, 0, 0);
            dayCal.set(Calendar.MILLISECOND, 0);
            // A separate copy for the click callback, so nothing the Host does with dayCal while
            // drawing changes the date it receives on a tap.
            Calendar startForClick = (Calendar) dayCal.clone();
            addDayCell(holder, dayCal, row, col, startForClick);
            col++;
            // Wraps to the next row after column 6, e.g. 31 days with offset 6 fill 37 cells,
            // which is six rows.
            if (col >= 7) {
                col = 0;
                row++;
            }
        }
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    private void addSpacer(GridLayout grid, int row, int col) {
        View v = new View(grid.getContext());
        grid.addView(v, cellParams(row, col));
    }

    private void addDayCell(MonthHolder holder, Calendar dayCal, int row, int col, Calendar startForClick) {
        Context ctx = holder.itemView.getContext();
        View cell = inflater.inflate(R.layout.item_hotel_date_day, holder.grid, false);
        TextView tvTop = cell.findViewById(R.id.tv_hotel_date_day_top);
        TextView tvDay = cell.findViewById(R.id.tv_hotel_date_day_num);
        TextView tvBottom = cell.findViewById(R.id.tv_hotel_date_day_bottom);
        View viewBg = cell.findViewById(R.id.v_hotel_date_day_bg);

        tvDay.setText(String.valueOf(dayCal.get(Calendar.DAY_OF_MONTH)));
        bindDayVisual(ctx, dayCal, tvTop, tvDay, tvBottom, viewBg);

        boolean selectable = host.isDaySelectable(dayCal);
        // Days that cannot be selected stay visible but dimmed and get no click listener.
        cell.setAlpha(selectable ? 1f : 0.35f);
        cell.setOnClickListener(selectable ? v -> host.onDayClick(startForClick) : null);

        holder.grid.addView(cell, cellParams(row, col));
    }

    private void bindDayVisual(
            Context ctx,
            Calendar dayCal,
            TextView tvTop,
            TextView tvDay,
            TextView tvBottom,
            View viewBg
    ) {
        // The Host decides the state; this method only maps it to colors, labels and backgrounds.
        DayVisual visual = host.getDayVisual(dayCal);
        int colorPrimary = ContextCompat.getColor(ctx, R.color.hotel_theme_red);
        int colorText = ContextCompat.getColor(ctx, R.color._111111);
        int colorOn = ContextCompat.getColor(ctx, R.color.white);

        // Sets the plain-day baseline; each case below overrides only what differs from it.
        tvTop.setVisibility(View.INVISIBLE);
        tvTop.setText("");
        tvDay.setVisibility(View.VISIBLE);
        tvBottom.setVisibility(View.INVISIBLE);
        setBgHorizontalInset(viewBg, 0, 0);
        tvDay.setTextColor(colorText);
        tvDay.setTypeface(Typeface.DEFAULT);

        Calendar today = Calendar.getInstance();
        clearTime(today);
        // Compares by year and day-of-year, so the times of day in the two calendars have no
        // effect.
        boolean isToday = dayCal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && dayCal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        // The today label shows in every state except DISABLED, whatever the visual, and the TODAY
        // value itself draws exactly like NORMAL.
        if (isToday && visual != DayVisual.DISABLED) {
            tvTop.setVisibility(View.VISIBLE);
            tvTop.setText(ctx.getString(R.string.hotel_date_today));
            tvTop.setTextColor(colorPrimary);
        }

        switch (visual) {
            case RANGE_START:
                // With a check-out chosen, the start day uses the range-start shape that joins the
                // middle cells; with only a check-in it uses the standalone selected shape, inset
                // by bgInsetPx on both sides.
                applyRangeBg(viewBg, host.hasCheckOutSelected()
                        ? R.drawable.shape_hotel_date_day_range_start
                        : R.drawable.shape_hotel_date_day_selected);
                if (!host.hasCheckOutSelected()) {
                    setBgHorizontalInset(viewBg, bgInsetPx, bgInsetPx);
                }
                tvDay.setTextColor(colorOn);
                tvBottom.setVisibility(View.VISIBLE);
                tvBottom.setText(ctx.getString(R.string.hotel_date_checkin_label));
                // The today label sits on the colored background, so it switches to the on-color.
                if (isToday) {
                    tvTop.setTextColor(colorOn);
                }
                break;
            case RANGE_END:
                applyRangeBg(viewBg, R.drawable.shape_hotel_date_day_range_end);
                tvDay.setTextColor(colorOn);
                tvBottom.setVisibility(View.VISIBLE);
                tvBottom.setText(ctx.getString(R.string.hotel_date_checkout_label));
                if (isToday) {
                    tvTop.setTextColor(colorOn);
                }
                break;
            case RANGE_MIDDLE:
                // Middle days get the range fill but keep primary-colored text and no bottom
                // label.
                applyRangeBg(viewBg, R.drawable.shape_hotel_date_day_range);
                tvDay.setTextColor(colorPrimary);
                break;
            case DISABLED:
                tvDay.setTextColor(ContextCompat.getColor(ctx, R.color._cccccc));
                break;
            case TODAY:
            case NORMAL:
            default:
                // In the plain states, Saturdays and Sundays are drawn in the primary color.
                if (isWeekend(dayCal)) {
                    tvDay.setTextColor(colorPrimary);
                }
                break;
        }
    }

    private void applyRangeBg(View v, int drawableRes) {
        v.setVisibility(View.VISIBLE);
        v.setBackgroundResource(drawableRes);
    }

    private static boolean isWeekend(Calendar cal) {
        int dow = cal.get(Calendar.DAY_OF_WEEK);
        return dow == Calendar.SATURDAY || dow == Calendar.SUNDAY;
    }

    /** 设置范围背景的左右 margin（px） */
    private static void setBgHorizontalInset(View v, int leftPx, int rightPx) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        // Returns without changes when the parent doesn't use margin params.
        if (!(p instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) p;
        mlp.leftMargin = leftPx;
        mlp.rightMargin = rightPx;
        // Setting the params again makes the view re-layout so the new margins take effect.
        v.setLayoutParams(mlp);
    }

    private GridLayout.LayoutParams cellParams(int row, int col) {
        // Weight 1 on both axes plus zero width lets the 7 columns share the grid's width equally.
        GridLayout.Spec rowSpec = GridLayout.spec(row, 1f);
        GridLayout.Spec colSpec = GridLayout.spec(col, 1f);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
        lp.width = 0;
        lp.height = cellHeightPx;
        lp.setGravity(android.view.Gravity.FILL_HORIZONTAL | android.view.Gravity.FILL_VERTICAL);
        return lp;
    }

    static void clearTime(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    static final class MonthHolder extends RecyclerView.ViewHolder {
        final TextView tvMonth;
        final GridLayout grid;

        MonthHolder(@NonNull View itemView) {
            super(itemView);
            tvMonth = itemView.findViewById(R.id.tv_hotel_date_month_title);
            grid = itemView.findViewById(R.id.grid_hotel_date_month);
        }
    }

    /**
     * Called for each day cell on every month bind; it supplies selection state and receives taps
     * on selectable days.
     */
    public interface Host {
        boolean isDaySelectable(Calendar dayCal);

        DayVisual getDayVisual(Calendar dayCal);

        boolean hasCheckOutSelected();

        void onDayClick(Calendar dayCal);
    }

    public enum DayVisual {
        DISABLED,
        NORMAL,
        TODAY,
        RANGE_START,
        RANGE_END,
        RANGE_MIDDLE
    }
}
