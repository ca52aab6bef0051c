/*
 * Renders a hotel's room types as expandable cards, and at most one card is expanded at a time
 * through expandedPosition. A collapsed card shows the starting price row. The expanded card shows
 * one row per priced tier of each rate plan, built by buildRatePlanList. Each row keeps its own
 * room count in roomCountMap, which starts at 1 and is changed through HotelRoomCountPickerDialog.
 * The book button hands the room, plan and count to OnPlanBookListener, and tapping the condition
 * text opens HotelRoomDetailActivity with the values given to setNavContext.
 */
package com.valvitec.red.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.valvitec.red.R;
import com.valvitec.red.bean.HotelProductPlanBean;
import com.valvitec.red.hotel.HotelRoomPlanUiHelper;
import com.valvitec.red.hotel.activity.HotelRoomDetailActivity;
import com.valvitec.red.hotel.dialog.HotelRoomCountPickerDialog;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店详情 - 房型列表（可展开，多卡）
 */
public class HotelRoomAdapter extends RecyclerView.Adapter<HotelRoomAdapter.Holder> {

    /**
     * Receives the room bean built for the chosen rate plan and the room count picked for that
     * row, which is at least 1.
     */
    public interface OnPlanBookListener {
        void onPlanBook(HotelProductPlanBean.RoomBean room, int roomCount);
    }

    private static final int PLAN_COUNT = 3;

    private final List<HotelProductPlanBean.RoomBean> data = new ArrayList<>();
    /**
     * Holds the room count for each plan row, keyed by planKey(room position, plan index). Entries
     * are written only by setPlanRoomCount, and setData drops all of them.
     */
    private final Map<String, Integer> roomCountMap = new HashMap<>();
    private final Context context;
    private final RequestOptions thumbOptions;
    private OnPlanBookListener planBookListener;
    /**
     * Adapter position of the one expanded card, or NO_POSITION when every card is collapsed.
     */
    private int expandedPosition = RecyclerView.NO_POSITION;
    private String hotelId;
    private String hotelName;
    /**
     * -1 means unset; openRoomDetail adds a timestamp extra only when the value is above zero.
     */
    private long checkInMs = -1L;
    private long checkOutMs = -1L;

    public HotelRoomAdapter(Context context) {
        this.context = context;
        // Corner radius in pixels; the int cast drops any fractional part of the dimension.
        int radius = (int) context.getResources().getDimension(R.dimen.qb_px_4);
        // Built once and reused for every thumbnail load; the default image shows both while
        // loading and on error.
        this.thumbOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius))
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default);
    }

    public void setOnPlanBookListener(OnPlanBookListener listener) {
        this.planBookListener = listener;
    }

    /**
     * These values are used only by openRoomDetail, and any that are empty or not positive are
     * left off the Intent.
     */
    public void setNavContext(String hotelId, String hotelName, long checkInMs, long checkOutMs) {
        this.hotelId = hotelId;
        this.hotelName = hotelName;
        this.checkInMs = checkInMs;
        this.checkOutMs = checkOutMs;
    }

    /**
     * Counts and expansion are keyed by position, so they are cleared along with the old list. A
     * null list leaves the adapter empty. Items are added to the adapter's own list, so later
     * changes to the caller's list are not seen.
     */
    public void setData(List<HotelProductPlanBean.RoomBean> list) {
        data.clear();
        roomCountMap.clear();
        expandedPosition = RecyclerView.NO_POSITION;
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_hotel_detail_room, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HotelProductPlanBean.RoomBean room = data.get(position);
        holder.tvTitle.setText(roomTitle(room));
        holder.tvDetail.setText(buildDetailLine(room));

        // The header price comes from the first rate plan only, and a price of zero or less shows
        // a dash.
        HotelProductPlanBean.RatePlansBean plan = HotelRoomPlanUiHelper.firstRatePlan(room);
        double startPrice = HotelRoomPlanUiHelper.startingPrice(plan);
        holder.tvPrice.setText(startPrice > 0 ? HotelRoomPlanUiHelper.formatMoney(startPrice) : "—");

        // With no usable URL the default image is set directly, so a recycled card does not keep
        // another room's photo.
        String thumbUrl = firstPictureUrl(room);
        if (!TextUtils.isEmpty(thumbUrl)) {
            GlideApp.with(context)
                    .load(thumbUrl)
                    .dontAnimate()
                    .apply(thumbOptions)
                    .into(holder.ivThumb);
        } else {
            holder.ivThumb.setImageResource(R.mipmap.bg_default);
        }

        // An expanded card swaps the summary price row for the plan list and turns the arrow 180
        // degrees. Plan rows are still built for collapsed cards, only hidden.
        boolean expanded = position == expandedPosition;
        holder.llPriceRow.setVisibility(expanded ? View.GONE : View.VISIBLE);
        holder.llPlans.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.ivOpen.setRotation(expanded ? 180f : 0f);

        bindPlans(holder.llPlans, room, plan, position);

        // The position is read at click time rather than captured, so a holder that is no longer
        // bound ignores the tap. Tapping the expanded card collapses it, and tapping another card
        // expands that one. Only one position is stored, so the old card collapses, and a full
        // refresh redraws both cards.
        View.OnClickListener toggle = v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            expandedPosition = expandedPosition == pos ? RecyclerView.NO_POSITION : pos;
            notifyDataSetChanged();
        };
        holder.llHeader.setOnClickListener(toggle);
        holder.ivOpen.setOnClickListener(toggle);
    }

    /**
     * Rebuilds the plan rows on every bind and removes old rows first, because holders are
     * recycled. No rows are built when the first rate plan is null. Each row's listeners capture
     * the bind-time room position and the row index, which together form that row's roomCountMap
     * key.
     */
    private void bindPlans(LinearLayout container,
                           HotelProductPlanBean.RoomBean room,
                           HotelProductPlanBean.RatePlansBean plan,
                           int bindingAdapterPosition) {

        container.removeAllViews();
        if (plan == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        List<HotelProductPlanBean.RatePlansBean> plans = buildRatePlanList(room);
        for (int i = 0; i < plans.size(); i++) {
            int bindingIndex = i;
            View planView = inflater.inflate(R.layout.item_hotel_detail_room_plan, container, false);
            TextView conditionTv = planView.findViewById(R.id.tv_plan_condition);
            TextView priceTv = planView.findViewById(R.id.tv_plan_price);
            TextView tagPayTv = planView.findViewById(R.id.tv_plan_tag_pay);
            TextView tagConfirmTv = planView.findViewById(R.id.tv_plan_tag_confirm);
            TextView tvPlanReward = planView.findViewById(R.id.tv_plan_reward);
            TextView tvPlanRoomCount = planView.findViewById(R.id.tv_plan_room_count);
            LinearLayout llPlanRoomCount = planView.findViewById(R.id.ll_room_count);
            TextView btnBook = planView.findViewById(R.id.btn_plan_book);
            View vDivider = planView.findViewById(R.id.v_plan_divider);

            HotelProductPlanBean.RatePlansBean ratePlan = plans.get(i);
            conditionTv.setText(HotelRoomPlanUiHelper.conditionLine(context, ratePlan));
            double planPrice = HotelRoomPlanUiHelper.planPrice(ratePlan);
            priceTv.setText(planPrice > 0 ? HotelRoomPlanUiHelper.formatMoney(planPrice) : "—");

            tagPayTv.setVisibility(View.VISIBLE);
            // The confirm tag shows only when confirmType is 1, while the pay tag shows on every
            // row.
            tagConfirmTv.setVisibility(ratePlan.confirmType == 1 ? View.VISIBLE : View.GONE);
            tvPlanReward.setText(context.getString(R.string.hotel_room_plan_reward_fmt,
                    HotelRoomPlanUiHelper.formatMoney(HotelRoomPlanUiHelper.rewardAmount(ratePlan))));

            btnBook.setText(HotelRoomPlanUiHelper.bookButtonText(context, ratePlan));
            // Dividers go between rows, so the last row gets none.
            vDivider.setVisibility(i < plans.size() - 1 ? View.VISIBLE : View.GONE);

            int plansRoomCount = getPlanRoomCount(bindingAdapterPosition, bindingIndex);
            tvPlanRoomCount.setText(context.getString(R.string.hotel_confirm_room_count_fmt, plansRoomCount));
            // The count is read again on click, so the dialog opens at the latest choice. After a
            // pick, the card is rebound so its label shows the new count.
            llPlanRoomCount.setOnClickListener(v -> {
                int currentCount = getPlanRoomCount(bindingAdapterPosition, bindingIndex);
                HotelRoomCountPickerDialog.show(context, currentCount, selected -> {
                    setPlanRoomCount(bindingAdapterPosition, bindingIndex, selected);
                    notifyItemChanged(bindingAdapterPosition);
                });
            });
            // Passes the bean from buildNavRoomBean and the row's current count; with no listener
            // set, the tap does nothing.
            btnBook.setOnClickListener(v -> {
                if (planBookListener != null) {
                    planBookListener.onPlanBook(HotelRoomPlanUiHelper.buildNavRoomBean(room, ratePlan),
                            getPlanRoomCount(bindingAdapterPosition, bindingIndex));
                }
            });
            conditionTv.setOnClickListener(v -> {
                int currentCount = getPlanRoomCount(bindingAdapterPosition, bindingIndex);
                openRoomDetail(room, ratePlan, currentCount);
            });
            container.addView(planView);
        }
    }

    private String buildPrice(HotelProductPlanBean.RatePlansBean bean) {
        String priceSplit = "";
        switch (bean.localType) {
            case 1:
                priceSplit = bean.pricePerDayOne;
                break;
            case 2:
                priceSplit = bean.pricePerDayTwo;
                break;
            case 5:
                priceSplit = bean.pricePerDayThree;
                break;
        }
        if (TextUtils.isEmpty(priceSplit)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        String[] listSplit = priceSplit.split("\\|");
        for(String str:listSplit){
            builder.append(" ¥");
            builder.append(str + " ");
            builder.append("\\|");
        }
        builder.replace(builder.length()-1,builder.length(),"\\/");
        return builder.toString();
    }

    /**
     * Makes one row per positive price field of each raw rate plan, each row from raw.copy() with
     * localType set: 1 for firstPrice, 2 for secondPrice, 5 for threePrice. For example,
     * firstPrice 300, secondPrice 0 and threePrice 280 yield two rows, localType 1 then 5. A plan
     * with no positive price yields no rows.
     */
    private static List<HotelProductPlanBean.RatePlansBean> buildRatePlanList(
            HotelProductPlanBean.RoomBean room) {
        List<HotelProductPlanBean.RatePlansBean> result = new ArrayList<>();
        // A room without rate plans yields an empty list, so no plan rows are drawn.
        if (room.ratePlans == null) {
            return result;
        }
        for (HotelProductPlanBean.RatePlansBean raw : room.ratePlans) {
            if (raw.firstPrice > 0) {
                HotelProductPlanBean.RatePlansBean copy = raw.copy();
                copy.localType = 1;
                result.add(copy);
            }
            if (raw.secondPrice > 0) {
                HotelProductPlanBean.RatePlansBean copy = raw.copy();
                copy.localType = 2;
                result.add(copy);
            }
            if (raw.threePrice > 0) {
                HotelProductPlanBean.RatePlansBean copy = raw.copy();
                copy.localType = 5;
                result.add(copy);
            }
        }
        return result;
    }

    /**
     * Sends the room bean as Gson JSON together with the hotel context. Optional extras are left
     * out when empty or not positive, while the room count is always sent.
     */
    private void openRoomDetail(HotelProductPlanBean.RoomBean room,
                                HotelProductPlanBean.RatePlansBean ratePlan,
                                int roomCount) {
        Intent intent = new Intent(context, HotelRoomDetailActivity.class);
        intent.putExtra("hotel_room_json",
                new Gson().toJson(HotelRoomPlanUiHelper.buildNavRoomBean(room, ratePlan)));
        if (!TextUtils.isEmpty(hotelId)) {
            intent.putExtra("hotel_id", hotelId);
        }
        if (!TextUtils.isEmpty(hotelName)) {
            intent.putExtra("hotel_name_preview", hotelName);
        }
        if (checkInMs > 0) {
            intent.putExtra("hotel_check_in_ms", checkInMs);
        }
        if (checkOutMs > 0) {
            intent.putExtra("hotel_check_out_ms", checkOutMs);
        }
        intent.putExtra("hotel_room_count", roomCount);
        context.startActivity(intent);
    }

    /**
     * The underscore keeps keys distinct: room 1 plan 12 gives "1_12" and room 11 plan 2 gives
     * "11_2".
     */
    private static String planKey(int roomPosition, int planPosition) {
        return roomPosition + "_" + planPosition;
    }

    /**
     * A missing or non-positive entry reads as 1, so every row starts at one room.
     */
    private int getPlanRoomCount(int roomPosition, int planPosition) {
        Integer count = roomCountMap.get(planKey(roomPosition, planPosition));
        return count != null && count > 0 ? count : 1;
    }

    private void setPlanRoomCount(int roomPosition, int planPosition, int count) {
        // Counts below 1 are stored as 1; for example, 0 becomes 1.
        roomCountMap.put(planKey(roomPosition, planPosition), Math.max(1, count));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Falls back to a fixed title when the room or its name is missing; otherwise it returns the
     * trimmed name.
     */
    private static String roomTitle(HotelProductPlanBean.RoomBean room) {
        if (room == null || TextUtils.isEmpty(room.roomName)) {
            return "房型";
        }
        return room.roomName.trim();
    }

    /**
     * Joins bed type, area, capacity with its resource suffix, floor, window type and each
     * facility, separated by spaces and skipping empty parts. The capacity part is always
     * concatenated with the suffix, so that part is never empty and never skipped.
     */
    private static String buildDetailLine(HotelProductPlanBean.RoomBean room) {
        if (room == null) {
            return "";
        }
        StringBuilder builder  = new StringBuilder();
        appendPart(builder, room.bedType);
        appendPart(builder, room.useableArea);
        appendPart(builder, room.capacity+DDApplication.getInstance().getResources().getString(R.string.x_pople_get));
        appendPart(builder, room.floor);
        appendPart(builder, room.windowType);
        if (room.facilities != null && !room.facilities.isEmpty()) {
            for (String f : room.facilities) {
                appendPart(builder, f);
            }
        }
        return builder.toString() ;
    }

    /**
     * A space is added only between parts, so the result never starts with a separator.
     */
    private static void appendPart(StringBuilder builder, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(" ");
        }
        builder.append(part.trim());
    }

    /**
     * Only the first picture is checked. If it is null or has no path, an empty string is returned
     * rather than trying later pictures.
     */
    private static String firstPictureUrl(HotelProductPlanBean.RoomBean room) {
        if (room == null || room.pictures == null || room.pictures.isEmpty()) {
            return "";
        }
        HotelProductPlanBean.PictureBean pic = room.pictures.get(0);
        if (pic == null || TextUtils.isEmpty(pic.path)) {
            return "";
        }
        return pic.path.trim();
    }

    /**
     * Caches the card's views once per inflated layout, so binding avoids repeated lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivThumb;
        final TextView tvTitle;
        final TextView tvDetail;
        final TextView tvPrice;
        final ImageView ivOpen;
        final LinearLayout llHeader;
        final LinearLayout llPriceRow;
        final LinearLayout llPlans;

        Holder(@NonNull View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_room_thumb);
            tvTitle = itemView.findViewById(R.id.tv_room_title);
            tvDetail = itemView.findViewById(R.id.tv_room_detail);
            tvPrice = itemView.findViewById(R.id.tv_room_price);
            ivOpen = itemView.findViewById(R.id.iv_open);
            llHeader = itemView.findViewById(R.id.ll_room_header);
            llPriceRow = itemView.findViewById(R.id.ll_room_price_row);
            llPlans = itemView.findViewById(R.id.ll_room_plans);
        }
    }
}
