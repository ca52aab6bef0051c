/*
 * Renders a list of hotel order cards in a RecyclerView. setData copies the orders into the
 * adapter's own list, onCreateViewHolder inflates one card layout per row, and onBindViewHolder
 * fills each card's text, status colour, thumbnail and click callback. The static helpers turn
 * loosely typed fields (status, fee, room count, dates) into display values. When input is null,
 * blank or unparseable they fall back to 0, empty text or the unknown label instead of throwing.
 * The stay line feeds the same two date strings through parseDateFlexible, formatMd and
 * nightsBetween, giving both the month-day labels and the night count.
 */
package com.valvitec.red.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvitec.red.R;
import com.valvitec.red.bean.HotelOrderListBean;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HotelOrderListAdapter extends RecyclerView.Adapter<HotelOrderListAdapter.Holder> {

    private final Context context;
    private final List<HotelOrderListBean.HotelOrderItem> data = new ArrayList<>();
    private final RequestOptions thumbOptions;
    private OnOrderClickListener orderClickListener;

    public HotelOrderListAdapter(Context context) {
        this.context = context;
        // The dimension resource is truncated to whole pixels, and the resulting RequestOptions
        // are built once and reused by every thumbnail load.
        int radiusPx = (int) context.getResources().getDimension(R.dimen.qb_px_6);
        thumbOptions = RequestOptions.bitmapTransform(new RoundedCorners(radiusPx))
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default);
    }

    /**
     * Replaces the whole list rather than appending, and a null list just empties it. The items
     * are copied into the adapter's own list, so later adds or removes on the caller's list do not
     * show until setData is called again.
     */
    public void setData(List<HotelOrderListBean.HotelOrderItem> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the same count as getItemCount.
     */
    public int getDataCount() {
        return data.size();
    }

    public void setOnOrderClickListener(OnOrderClickListener listener) {
        this.orderClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_hotel_order_card, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        HotelOrderListBean.HotelOrderItem item = data.get(position);
        // A blank hotel name shows as empty text; any other name is trimmed.
        h.tvHotelName.setText(TextUtils.isEmpty(item.hotel_name) ? "" : item.hotel_name.trim());

        // Status may arrive as a number or a string, so it is first turned into an int. Codes 1
        // and 2 get the accent colour and every other code gets the grey.
        int st = parseStatusValue(item != null ? item.order_status : null);
        h.tvStatus.setText(statusLabel(context, st));
        h.tvStatus.setTextColor(ContextCompat.getColor(context,
                statusUsesAccentColor(st) ? R.color._ff5151 : R.color._666666));

        h.tvPlan.setText(TextUtils.isEmpty(item.plan_name) ? "" : item.plan_name.trim());
        h.tvStay.setText(buildStayLine(item.in_date, item.out_date, item.num));

        String bed = TextUtils.isEmpty(item.bed_type) ? "" : item.bed_type.trim();
        // Bed type and breakfast are joined by one space, so a missing bed type leaves a leading
        // space and a missing breakfast leaves a trailing one.
        h.tvBed.setText(bed + " " + (item.breakfast == null ? "" : item.breakfast));
        h.tvHonus.setText(item.honus);
        h.tvPrice.setText(formatPrice(item != null ? item.order_fee : null));

        String url = item.image;
        // A blank URL sets the default image directly instead of going through Glide. Setting it
        // explicitly also replaces any picture left on a recycled row.
        if (!TextUtils.isEmpty(url)) {
            GlideApp.with(context).load(url.trim()).dontAnimate().apply(thumbOptions).into(h.ivThumb);
        } else {
            h.ivThumb.setImageResource(R.mipmap.bg_default);
        }

        // The listener field is read when the click happens, so a listener set after binding still
        // receives clicks. The position passed is the one captured at bind time.
        h.itemView.setOnClickListener(v -> {
            if (orderClickListener != null) {
                orderClickListener.onOrderClick(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnOrderClickListener {
        void onOrderClick(HotelOrderListBean.HotelOrderItem item, int position);
    }

    /**
     * Looks up the card's views once per inflated row, so each bind only sets values.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvHotelName, tvStatus, tvPlan, tvStay, tvBed, tvPrice,tvHonus;
        final RoundedImageView ivThumb;

        Holder(View v) {
            super(v);
            tvHotelName = v.findViewById(R.id.tv_hotel_order_hotel_name);
            tvStatus = v.findViewById(R.id.tv_hotel_order_status);
            tvPlan = v.findViewById(R.id.tv_hotel_order_plan);
            tvStay = v.findViewById(R.id.tv_hotel_order_stay);
            tvBed = v.findViewById(R.id.tv_hotel_order_bed);
            tvPrice = v.findViewById(R.id.tv_hotel_order_price);
            ivThumb = v.findViewById(R.id.iv_hotel_order_thumb);
            tvHonus = v.findViewById(R.id.tv_hotel_order_honus);
        }
    }

    /**
     * A Number is truncated through intValue, and anything else must have a trimmed toString that
     * parses as an int. For example, "3 " gives 3 and 2.9 gives 2. Null, blank or non-numeric
     * input gives 0, which statusLabel shows as unknown.
     */
    public static int parseStatusValue(Object o) {
        if (o == null) {
            return 0;
        }
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        String s = o.toString();
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only codes 1 to 8 have their own string resource. Any other code, including the 0 that
     * parseStatusValue returns for bad input, gets the unknown label.
     */
    public static String statusLabel(Context context, int code) {
        switch (code) {
            case 1:
                return context.getString(R.string.hotel_order_status_pending_pay);
            case 2:
                return context.getString(R.string.hotel_order_status_pending_confirm);
            case 3:
                return context.getString(R.string.hotel_order_status_confirmed);
            case 4:
                return context.getString(R.string.hotel_order_status_confirm_failed);
            case 5:
                return context.getString(R.string.hotel_order_status_completed);
            case 6:
                return context.getString(R.string.hotel_order_status_cancelling);
            case 7:
                return context.getString(R.string.hotel_order_status_cancel_failed);
            case 8:
                return context.getString(R.string.hotel_order_status_cancelled);
            default:
                return context.getString(R.string.hotel_order_status_unknown);
        }
    }

    /**
     * Only codes 1 (pending payment) and 2 (pending confirmation) are highlighted.
     */
    static boolean statusUsesAccentColor(int code) {
        return code == 1 || code == 2;
    }

    /**
     * A missing or blank fee shows as "¥ 0". Text that already starts with the half-width or
     * full-width yuan sign is returned as is. Anything else gets the sign and a space in front, so
     * 128.5 becomes "¥ 128.5".
     */
    private static String formatPrice(Object orderFee) {
        if (orderFee == null) {
            return "¥ 0";
        }
        String s = orderFee.toString().trim();
        if (TextUtils.isEmpty(s)) {
            return "¥ 0";
        }
        if (s.startsWith("¥") || s.startsWith("￥")) {
            return s;
        }
        return "¥ " + s;
    }

    /**
     * Both dates become month-day labels. A nights piece is appended only when the night count is
     * positive, and a rooms piece only when the room count is positive. An unparseable date
     * therefore drops the nights piece but still shows its raw text.
     */
    private String buildStayLine(String inDate, String outDate, Object roomsCountObj) {
        Date in = parseDateFlexible(inDate);
        Date out = parseDateFlexible(outDate);
        String mdIn = formatMd(inDate, in);
        String mdOut = formatMd(outDate, out);
        int nights = nightsBetween(in, out);
        int rooms = parsePositiveIntFromObject(roomsCountObj);
        StringBuilder nightRoom = new StringBuilder();
        if (nights > 0) {
            nightRoom.append(context.getString(R.string.hotel_order_list_nights_piece_fmt, nights));
        }
        if (rooms > 0) {
            nightRoom.append(context.getString(R.string.hotel_order_list_rooms_suffix_fmt, rooms));
        }
        return context.getString(R.string.hotel_order_list_stay_line_fmt, mdIn, mdOut, nightRoom.toString());
    }

    /**
     * A Number at or below zero becomes 0. A string is trimmed and parsed, and unparseable text
     * gives 0.
     */
    private static int parsePositiveIntFromObject(Object o) {
        if (o == null) {
            return 0;
        }
        if (o instanceof Number) {
            int n = ((Number) o).intValue();
            return n > 0 ? n : 0;
        }
        String s = o.toString();
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Both dates are moved to midnight in the default time zone before subtracting, so the time of
     * day is ignored. The difference is rounded to whole days, so a 23- or 25-hour span across a
     * daylight-saving change still counts as one night. Equal or reversed dates give 0.
     */
    private static int nightsBetween(Date in, Date out) {
        if (in == null || out == null) {
            return 0;
        }
        Calendar c0 = Calendar.getInstance();
        c0.setTime(in);
        clearTime(c0);
        Calendar c1 = Calendar.getInstance();
        c1.setTime(out);
        clearTime(c1);
        long diff = c1.getTimeInMillis() - c0.getTimeInMillis();
        if (diff <= 0) {
            return 0;
        }
        return (int) Math.round((double) diff / (24L * 60L * 60L * 1000L));
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Tries each pattern in turn and returns the first that parses. SimpleDateFormat.parse only
     * needs a matching prefix, so a date-time string is taken by the first pattern and its time is
     * dropped. The year-less patterns fill in the formatter's default year, which still gives the
     * right night count when both dates use them.
     */
    private static Date parseDateFlexible(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        String s = raw.trim();
        String[] patterns = {
                "yyyy-MM-dd",
                "yyyy-MM-dd HH:mm:ss",
                "yyyy/MM/dd",
                "MM-dd",
                "MM月dd日",
                "yyyy年MM月dd日",
        };
        for (String p : patterns) {
            try {
                // A new formatter is made for each attempt because SimpleDateFormat keeps mutable
                // state. Turning leniency off makes out-of-range fields such as month 13 fail
                // instead of rolling over.
                SimpleDateFormat sdf = new SimpleDateFormat(p, Locale.CHINA);
                sdf.setLenient(false);
                return sdf.parse(s);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * A parsed date is reformatted as MM-dd. If parsing failed, raw text whose third character is
     * a dash keeps only its first five characters, so "05-01 extra" becomes "05-01". Any other raw
     * text is returned trimmed.
     */
    private static String formatMd(String fallbackRaw, Date d) {
        if (d != null) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(d);
        }
        if (!TextUtils.isEmpty(fallbackRaw)) {
            String s = fallbackRaw.trim();
            if (s.length() >= 5 && s.charAt(2) == '-') {
                return s.length() >= 5 ? s.substring(0, 5) : s;
            }
        }
        return TextUtils.isEmpty(fallbackRaw) ? "" : fallbackRaw.trim();
    }
}
