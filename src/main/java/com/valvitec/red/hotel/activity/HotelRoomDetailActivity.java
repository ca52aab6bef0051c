/*
 * Shows one hotel room's details, built from a room object passed as JSON in the launching intent
 * together with stay dates, room count and hotel identifiers. onCreate parses the room and
 * normalizes the dates and room count. It then fills, in order, the photo gallery, spec grid,
 * facility columns, cancel policy, cost card and reward line; most of these read the room's first
 * rate plan. The check-in and check-out calendars and the room count are shared state used by the
 * night count, the pricing, the reward line and booking. Booking requires login and forwards the
 * same room and stay values to the order confirmation screen.
 */
package com.valvitec.red.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.valvitec.red.R;
import com.valvitec.red.bean.BannerBean;
import com.valvitec.red.bean.HotelProductPlanBean;
import com.valvitec.red.hotel.HotelRoomPlanUiHelper;
import com.valvitec.red.hotel.adapter.HotelRoomGalleryPagerAdapter;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.activity.PicShowDetailActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * View fields are bound by ButterKnife in onCreate, so no helper below may run before that bind
 * call.
 */
public class HotelRoomDetailActivity extends BaseActivity {

    /**
     * Codes compared with the parsed cancel-rule type; any other value, including the 0 returned
     * for a missing or non-numeric type, falls through to the generic branch of
     * buildCancelPolicySummary.
     */
    private static final int CANCEL_TYPE_NON = 1;
    private static final int CANCEL_TYPE_LIMITED = 2;
    private static final int CANCEL_TYPE_PAID = 3;

    @BindView(R.id.fl_room_detail_back)
    FrameLayout flRoomDetailBack;
    @BindView(R.id.vp_room_gallery)
    ViewPager2 vpRoomGallery;
    @BindView(R.id.tv_room_gallery_index)
    TextView tvGalleryIndex;
    @BindView(R.id.tv_room_detail_title)
    TextView tvRoomTitle;
    @BindView(R.id.ll_room_spec_row1)
    LinearLayout llSpecRow1;
    @BindView(R.id.ll_room_spec_row2)
    LinearLayout llSpecRow2;
    @BindView(R.id.ll_room_facilities_left)
    LinearLayout llFacilitiesLeft;
    @BindView(R.id.ll_room_facilities_right)
    LinearLayout llFacilitiesRight;
    @BindView(R.id.card_room_facilities)
    View cardFacilities;
    @BindView(R.id.ll_room_policy_card)
    LinearLayout llPolicyCard;
    @BindView(R.id.tv_room_policy_summary)
    TextView tvPolicySummary;
    @BindView(R.id.tv_room_policy_detail)
    TextView tvPolicyDetail;
    @BindView(R.id.ll_room_cost_card)
    LinearLayout llCostCard;
    @BindView(R.id.tv_room_cost_period)
    TextView tvCostPeriod;
    @BindView(R.id.tv_room_cost_per_night)
    TextView tvCostPerNight;
    @BindView(R.id.tv_room_cost_total)
    TextView tvCostTotal;
    @BindView(R.id.tv_room_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_room_avg_suffix)
    TextView tvAvgSuffix;
    @BindView(R.id.tv_room_reward_money)
    TextView tvRoomReardMoney;
    @BindView(R.id.tv_room_book)
    TextView tvRoomBook;

    private HotelRoomGalleryPagerAdapter galleryAdapter;
    /**
     * Parsed from the intent in onCreate; every later method assumes it is non-null, which holds
     * once onCreate has not finished early.
     */
    private HotelProductPlanBean.RoomBean room;
    /**
     * After initCalendarsFromIntent, check-out is always strictly later than check-in.
     */
    private Calendar checkInCal;
    private Calendar checkOutCal;
    private int roomCount = 1;
    private String hotelDisplayName;
    private String hotelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bar setup runs before setContentView, and ButterKnife.bind must come after it
        // because the bound views exist only once the layout is inflated.
        super.onCreate(savedInstanceState);
        ImmersionBarUtils.reset(this);
        ImmersionBarUtils.initHotelDetailBar(this);
        setContentView(R.layout.activity_hotel_room_detail);
        ButterKnife.bind(this);

        // Without room JSON there is nothing to show, so the screen shows a toast and closes
        // immediately.
        String json = getIntent().getStringExtra("hotel_room_json");
        if (TextUtils.isEmpty(json)) {
            DDToast.makeText(this, "房型数据缺失");
            finish();
            return;
        }

        try {
            room = new Gson().fromJson(json, HotelProductPlanBean.RoomBean.class);
        } catch (JsonSyntaxException e) {
            DDToast.makeText(this, "房型数据解析失败");
            finish();
            return;
        }

        // Gson returns null for a JSON literal null rather than throwing, so this case is handled
        // separately from the syntax error above.
        if (room == null) {
            finish();
            return;
        }

        hotelDisplayName = getIntent().getStringExtra("hotel_name_preview");
        hotelId = getIntent().getStringExtra("hotel_id");
        // A missing extra defaults to 1, and zero or negative counts are raised to 1 so prices and
        // totals never multiply by zero.
        roomCount = getIntent().getIntExtra("hotel_room_count", 1);
        if (roomCount < 1) {
            roomCount = 1;
        }
        // Must run before populateCostAndBottom and bindRewardInfo, which both read the calendars
        // through calcNights.
        initCalendarsFromIntent();
        adjustBackButtonMargin();

        // The adapter is attached before bindGallery because bindGallery calls updateGalleryIndex,
        // which reads galleryAdapter.
        galleryAdapter = new HotelRoomGalleryPagerAdapter(this);
        galleryAdapter.setOnBannerClickListener(this::openGalleryLargeImage);
        vpRoomGallery.setAdapter(galleryAdapter);
        bindGallery(room);
        // Registered after the first bind so later swipes keep the index label in step with the
        // visible page.
        vpRoomGallery.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateGalleryIndex(position);
            }
        });

        tvRoomTitle.setText(TextUtils.isEmpty(room.roomName) ? "" : room.roomName.trim());
        populateSpecRows(room);
        populateFacilities(room);
        populatePolicy(room);
        populateCostAndBottom(room);
        bindRewardInfo(room);
    }

    /**
     * Rounds the millisecond difference to whole days instead of truncating, so a 23- or 25-hour
     * day still counts as one night. For example, 172,800,000 ms divided by 86,400,000 gives 2
     * nights. The result is never below 1.
     */
    private int calcNights() {
        long diffMs = checkOutCal.getTimeInMillis() - checkInCal.getTimeInMillis();
        return (int) Math.max(1, Math.round((double) diffMs / (24L * 60L * 60L * 1000L)));
    }

    private boolean isPlanMode() {
        return HotelRoomPlanUiHelper.isPlanRate(firstRatePlan(room));
    }

    /**
     * The reward line appears only in plan mode with a first plan present. It is computed from the
     * same nights and room count as the cost card, so both stay consistent.
     */
    private void bindRewardInfo(HotelProductPlanBean.RoomBean room) {
        HotelProductPlanBean.RatePlansBean plan = firstRatePlan(room);
        if (isPlanMode() && plan != null) {
            int nights = calcNights();
            tvRoomReardMoney.setVisibility(android.view.View.VISIBLE);
            tvRoomReardMoney.setText(HotelRoomPlanUiHelper.rewardDetailLine(this, plan, 0, nights, roomCount));
        } else {
            tvRoomReardMoney.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * clearTime runs before the intent values are applied, so only the default dates (today) are
     * aligned to midnight; a supplied timestamp keeps its own time of day. Values of 0 or less,
     * including the -1 default, are ignored. If check-out is not after check-in, it becomes
     * check-in plus one day; with both extras missing, that gives today midnight and tomorrow
     * midnight.
     */
    private void initCalendarsFromIntent() {
        checkInCal = Calendar.getInstance();
        checkOutCal = Calendar.getInstance();
        clearTime(checkInCal);
        clearTime(checkOutCal);
        long checkInMs = getIntent().getLongExtra("hotel_check_in_ms", -1L);
        long checkOutMs = getIntent().getLongExtra("hotel_check_out_ms", -1L);
        if (checkInMs > 0) {
            checkInCal.setTimeInMillis(checkInMs);
        }
        if (checkOutMs > 0) {
            checkOutCal.setTimeInMillis(checkOutMs);
        }
        if (checkOutCal.getTimeInMillis() <= checkInCal.getTimeInMillis()) {
            checkOutCal.setTimeInMillis(checkInCal.getTimeInMillis());
            checkOutCal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private static void clearTime(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Pushes the back button below the status bar by that bar's height plus a fixed dimension. The
     * layout params are only updated when present.
     */
    private void adjustBackButtonMargin() {
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int topMarginExtra = (int) getResources().getDimension(R.dimen.qb_px_12);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) flRoomDetailBack.getLayoutParams();
        if (mlp != null) {
            mlp.topMargin = statusBarHeight + topMarginExtra;
            flRoomDetailBack.setLayoutParams(mlp);
        }
    }

    /**
     * Keeps only non-null pictures with a non-empty path, trimmed. It refreshes the index label at
     * once so it is correct before any swipe.
     */
    private void bindGallery(HotelProductPlanBean.RoomBean room) {
        List<String> urls = new ArrayList<>();
        if (room.pictures != null) {
            for (HotelProductPlanBean.PictureBean p : room.pictures) {
                if (p != null && !TextUtils.isEmpty(p.path)) {
                    urls.add(p.path.trim());
                }
            }
        }
        galleryAdapter.setUrls(urls);
        updateGalleryIndex(vpRoomGallery.getCurrentItem());
    }

    /**
     * Rebuilds the list from room.pictures with the same filter as bindGallery, so a gallery
     * position refers to the same picture here. The position is clamped to the list, so position 5
     * with 3 valid pictures opens index 2.
     */
    private void openGalleryLargeImage(int position) {
        if (room == null || room.pictures == null || room.pictures.isEmpty()) {
            return;
        }
        ArrayList<BannerBean> urlList = new ArrayList<>();
        for (HotelProductPlanBean.PictureBean p : room.pictures) {
            if (p == null || TextUtils.isEmpty(p.path)) {
                continue;
            }
            BannerBean banner = new BannerBean(p.path.trim(), false);
            urlList.add(banner);
        }
        if (urlList.isEmpty()) {
            return;
        }
        int index = Math.min(Math.max(0, position), urlList.size() - 1);
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", index);
        bundle.putParcelableArrayList("image_urls", urlList);
        showActivity(this, PicShowDetailActivity.class, bundle);
    }

    /**
     * With no photos the total counts as 1, so the label reads shown 1 of 1. The shown number is
     * capped at the total even if the position runs past it.
     */
    private void updateGalleryIndex(int position) {
        int total = galleryAdapter.hasPhotos() ? galleryAdapter.getItemCount() : 1;
        int shown = Math.min(position + 1, Math.max(total, 1));
        tvGalleryIndex.setText(getString(R.string.hotel_room_gallery_index, shown, Math.max(total, 1)));
    }

    /**
     * Each row is cleared first so the cells are not duplicated. It then fills two rows of three
     * cells; missing values show a dash.
     */
    private void populateSpecRows(HotelProductPlanBean.RoomBean room) {
        LayoutInflater inflater = LayoutInflater.from(this);
        llSpecRow1.removeAllViews();
        llSpecRow2.removeAllViews();

        String breakfast = breakfastLabel(room);

        addSpecCell(inflater, llSpecRow1, R.mipmap.icon_floor_area, R.string.hotel_room_spec_area,
                emptyDash(room.useableArea));
        addSpecCell(inflater, llSpecRow1, R.mipmap.icon_floor_level, R.string.hotel_room_spec_floor,
                emptyDash(room.floor));
        addSpecCell(inflater, llSpecRow1, R.mipmap.icon_floor_people, R.string.hotel_room_spec_capacity,
                emptyDash(room.capacity) + "人");

        addSpecCell(inflater, llSpecRow2, R.mipmap.icon_floor_bed, R.string.hotel_room_spec_bed,
                emptyDash(room.bedType));
        addSpecCell(inflater, llSpecRow2, R.mipmap.icon_floor_window, R.string.hotel_room_spec_window,
                emptyDash(room.windowType));
        addSpecCell(inflater, llSpecRow2, R.mipmap.icon_floor_breakfast, R.string.hotel_room_spec_breakfast,
                breakfast);
    }

    private static String emptyDash(String s) {
        return TextUtils.isEmpty(s) ? "—" : s.trim();
    }

    /**
     * Takes the first plan's breakfast text when present; otherwise it falls back to the
     * no-breakfast string resource.
     */
    private String breakfastLabel(HotelProductPlanBean.RoomBean room) {
        if (room.ratePlans != null && !room.ratePlans.isEmpty()) {
            HotelProductPlanBean.RatePlansBean plan = room.ratePlans.get(0);
            if (plan != null && !TextUtils.isEmpty(plan.breakfast)) {
                return plan.breakfast.trim();
            }
        }
        return getString(R.string.hotel_room_no_breakfast);
    }

    /**
     * A width of 0 with weight 1 makes the cells in a row share its width equally, whatever their
     * text length.
     */
    private void addSpecCell(LayoutInflater inflater, LinearLayout row, int iconRes, int labelRes, String value) {
        View cell = inflater.inflate(R.layout.item_room_spec_cell, row, false);
        ImageView ivIcon = cell.findViewById(R.id.iv_spec_icon);
        TextView tvLabel = cell.findViewById(R.id.tv_spec_label);
        TextView tvValue = cell.findViewById(R.id.tv_spec_value);
        ivIcon.setImageResource(iconRes);
        tvLabel.setText(labelRes);
        tvValue.setText(value);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        row.addView(cell, lp);
    }

    /**
     * The list is split into two columns at mid = ceil(n/2); for 5 entries mid is 3, so indices 0
     * to 2 go left and 3 to 4 go right. Empty entries are skipped but still counted, so the
     * columns can end up uneven. The card is hidden when the list is null or empty.
     */
    private void populateFacilities(HotelProductPlanBean.RoomBean room) {
        llFacilitiesLeft.removeAllViews();
        llFacilitiesRight.removeAllViews();
        List<String> list = room.facilities;
        if (list == null || list.isEmpty()) {
            cardFacilities.setVisibility(View.GONE);
            return;
        }
        cardFacilities.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        int mid = (list.size() + 1) / 2;
        for (int i = 0; i < list.size(); i++) {
            String text = list.get(i);
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            // The target column is passed so the item gets matching layout params, but it is not
            // attached here; addView below attaches it.
            TextView tv = (TextView) inflater.inflate(R.layout.item_hotel_room_facility_line,
                    i < mid ? llFacilitiesLeft : llFacilitiesRight, false);
            tv.setText(text.trim());
            if (i < mid) {
                llFacilitiesLeft.addView(tv);
            } else {
                llFacilitiesRight.addView(tv);
            }
        }
    }

    /**
     * The whole card is hidden without a first plan or cancel rule. The summary and the detail
     * text are each hidden on their own when empty.
     */
    private void populatePolicy(HotelProductPlanBean.RoomBean room) {
        HotelProductPlanBean.RatePlansBean plan = firstRatePlan(room);
        if (plan == null || plan.cancelRule == null) {
            llPolicyCard.setVisibility(View.GONE);
            return;
        }
        llPolicyCard.setVisibility(View.VISIBLE);
        HotelProductPlanBean.CancelRuleBean rule = plan.cancelRule;
        String desc = rule.desc != null ? rule.desc.trim() : "";
        int typeInt = parseCancelTypeInt(rule.type);
        CharSequence summarySeq = buildCancelPolicySummary(rule, typeInt);
        if (!TextUtils.isEmpty(summarySeq)) {
            tvPolicySummary.setVisibility(View.VISIBLE);
            tvPolicySummary.setText(summarySeq);
        } else {
            tvPolicySummary.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(desc)) {
            tvPolicyDetail.setText(desc);
            tvPolicyDetail.setVisibility(View.VISIBLE);
        } else {
            tvPolicyDetail.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or non-numeric type yields 0, which matches none of the cancel-type constants.
     */
    private static int parseCancelTypeInt(String typeStr) {
        if (TextUtils.isEmpty(typeStr)) {
            return 0;
        }
        try {
            return Integer.parseInt(typeStr.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * For the limited type, the rule name (or a default label) is followed by the formatted
     * deadline when one parses; otherwise just the name or default is shown. The non-cancellable
     * and paid types use their names or defaults. An unknown type shows the name, or an empty
     * summary, which makes populatePolicy hide the summary view.
     */
    private CharSequence buildCancelPolicySummary(HotelProductPlanBean.CancelRuleBean rule, int typeInt) {
        String rawName = rule.name != null ? rule.name.trim() : "";
        if (typeInt == CANCEL_TYPE_LIMITED) {
            String prefix = TextUtils.isEmpty(rawName)
                    ? getString(R.string.hotel_room_policy_name_limited) : rawName;
            String deadline = formatCancelDeadlineShort(rule.freeCancelLatestTime);
            if (!TextUtils.isEmpty(deadline)) {
                String full = prefix + " "
                        + getString(R.string.hotel_room_policy_deadline_lead)
                        + deadline
                        + getString(R.string.hotel_room_policy_suffix_before);
                return highlightDeadline(full);
            }
            if (!TextUtils.isEmpty(rawName)) {
                return highlightDeadline(rawName);
            }
            return highlightDeadline(getString(R.string.hotel_room_policy_name_limited));
        }
        if (typeInt == CANCEL_TYPE_NON) {
            String label = TextUtils.isEmpty(rawName) ? getString(R.string.hotel_room_policy_name_non) : rawName;
            return highlightDeadline(label);
        }
        if (typeInt == CANCEL_TYPE_PAID) {
            String label = TextUtils.isEmpty(rawName) ? getString(R.string.hotel_room_policy_name_paid) : rawName;
            return highlightDeadline(label);
        }
        if (!TextUtils.isEmpty(rawName)) {
            return highlightDeadline(rawName);
        }
        return "";
    }

    /**
     * SimpleDateFormat.parse does not need to consume the whole string, so a date-only pattern
     * would also accept a date-time and drop its time. Trying the longest pattern first keeps
     * hours and minutes. Parsing is strict, and the result is month, day and hour:minute; a
     * date-only value shows 00:00. Text matching no pattern returns empty.
     */
    private static String formatCancelDeadlineShort(String cancelTime) {
        if (TextUtils.isEmpty(cancelTime)) {
            return "";
        }
        String dateRaw = cancelTime.trim();
        String[] patterns = new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                sdf.setLenient(false);
                Date d = sdf.parse(dateRaw);
                if (d != null) {
                    return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(d);
                }
            } catch (ParseException ignored) {
            }
        }
        return "";
    }

    /**
     * Colors every date-like substring in the theme red. The longer date-time alternatives come
     * first, so a full date with time is colored as one match rather than just its date part. Null
     * input gives an empty span.
     */
    private SpannableString highlightDeadline(String policy) {
        if (policy == null) {
            return new SpannableString("");
        }
        SpannableString span = new SpannableString(policy);
        int red = ContextCompat.getColor(this, R.color.hotel_theme_red);
        Pattern pattern = Pattern.compile(
                "(\\d{4}-\\d{2}-\\d{2}\\s+\\d{1,2}:\\d{2}:\\d{2})"
                        + "|(\\d{4}-\\d{2}-\\d{2}\\s+\\d{1,2}:\\d{2})"
                        + "|(\\d{2}-\\d{2}\\s+\\d{1,2}:\\d{2})"
                        + "|(\\d{1,2}月\\d{1,2}日\\s+\\d{1,2}:\\d{2})"
                        + "|(\\d{2}-\\d{2})"
                        + "|(\\d{1,2}月\\d{1,2}日)"
                        + "|(\\d{4}-\\d{2}-\\d{2})"
        );
        Matcher matcher = pattern.matcher(policy);
        while (matcher.find()) {
            span.setSpan(new ForegroundColorSpan(red),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The period line is set before the plan check, so it shows even when the cost card is hidden.
     * The text after the room count is the first plan's breakfast.
     */
    private void populateCostAndBottom(HotelProductPlanBean.RoomBean room) {
        HotelProductPlanBean.RatePlansBean plan = firstRatePlan(room);
        SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日", Locale.CHINA);
        int nights = calcNights();
        int rooms = roomCount;
        String checkInText = dateFormat.format(checkInCal.getTime());
        String checkOutText = dateFormat.format(checkOutCal.getTime());
        // The last argument of the period string is the first plan's breakfast text, or empty
        // when there is none.
        String roomName = room.ratePlans != null && !room.ratePlans.isEmpty() &&
                room.ratePlans.get(0) != null && room.ratePlans.get(0).breakfast != null
                ? room.ratePlans.get(0).breakfast : "";
        tvCostPeriod.setText(getString(R.string.hotel_room_cost_period,
                checkInText, checkOutText, nights, rooms, roomName));

        // Without a plan there is no price at all: the cost card is hidden and the bottom price
        // shows a dash.
        if (plan == null) {
            llCostCard.setVisibility(View.GONE);
            tvBottomPrice.setText("—");
            tvAvgSuffix.setVisibility(View.VISIBLE);
            return;
        }

        llCostCard.setVisibility(View.VISIBLE);
        // Plan mode takes its nightly price from the helper. Otherwise it uses averagePrice, or
        // pricePerDay when that is empty; a result of 0 means no price.
        double perNight = isPlanMode()
                ? HotelRoomPlanUiHelper.planPrice(plan)
                : parsePriceNumber(firstNonEmpty(plan.averagePrice, plan.pricePerDay));
        String perNightText = perNight > 0 ? formatMoney(perNight) : "—";
        tvCostPerNight.setText(getString(R.string.hotel_room_price_per_night_format, perNightText));

        // In plan mode the bottom bar shows the helper's total for the stay, while in the other
        // mode it shows the nightly price.
        if (isPlanMode()) {
            double totalPrice = HotelRoomPlanUiHelper.totalPlanPrice(plan, 0, nights, rooms);
            if (totalPrice > 0) {
                String nightsName = getString(R.string.hotel_room_detail_total_nights, nights, rooms);
                String totalText = "¥" + HotelRoomPlanUiHelper.formatMoneyDecimal(totalPrice);
                tvCostTotal.setText(getString(R.string.hotel_room_price_total_nights_format, nightsName, totalText));
                tvCostTotal.setVisibility(View.VISIBLE);
            } else {
                tvCostTotal.setVisibility(View.GONE);
            }
            tvBottomPrice.setText(totalPrice > 0
                    ? HotelRoomPlanUiHelper.formatMoneyDecimal(totalPrice) : "—");
        } else {
            // For example, 299 per night over 2 nights for 2 rooms gives 1196. The total stays 0,
            // and the line is hidden, when there is no nightly price.
            double totalPrice = perNight > 0 ? perNight * (nights) * rooms : 0;
            if (totalPrice > 0) {
                String nightsName = getString(R.string.hotel_room_detail_total_nights, nights, rooms);
                String totalText = "¥" + formatMoney(totalPrice);
                tvCostTotal.setText(getString(R.string.hotel_room_price_total_nights_format, nightsName, totalText));
                tvCostTotal.setVisibility(View.VISIBLE);
            } else {
                tvCostTotal.setVisibility(View.GONE);
            }
            tvBottomPrice.setText(perNight > 0 ? perNightText : "—");
        }
    }

    /**
     * Returns null when there are no plans. It can also return null when the first list element
     * itself is null, so callers check the result.
     */
    private static HotelProductPlanBean.RatePlansBean firstRatePlan(HotelProductPlanBean.RoomBean room) {
        if (room == null || room.ratePlans == null || room.ratePlans.isEmpty()) {
            return null;
        }
        return room.ratePlans.get(0);
    }

    /**
     * Returns the first non-empty argument trimmed, or an empty string, which parsePriceNumber
     * turns into 0.
     */
    private static String firstNonEmpty(String a, String b) {
        if (!TextUtils.isEmpty(a)) {
            return a.trim();
        }
        if (!TextUtils.isEmpty(b)) {
            return b.trim();
        }
        return "";
    }

    /**
     * Strips both yen sign forms and thousands separators first, so "¥1,299" becomes 1299.
     * Anything still unparseable returns 0, which callers treat as no price.
     */
    private static double parsePriceNumber(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return 0;
        }
        String cleaned = raw.replace("¥", "").replace("￥", "").replace(",", "").trim();
        try {
            return Double.parseDouble(cleaned);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Values within 0.01 of a whole number print without decimals, so 299.004 gives "299" while
     * 299.5 gives "299.50".
     */
    private static String formatMoney(double price) {
        if (Math.abs(price - Math.round(price)) < 0.01) {
            return String.format(Locale.CHINA, "%.0f", price);
        }
        return String.format(Locale.CHINA, "%.2f", price);
    }

    @OnClick(R.id.fl_room_detail_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_room_book)
    public void onBook() {
        if (!DDApplication.getInstance().isLogin()) {
            showActivity(this, LoginActivity.class);
            return;
        }
        Intent intent = new Intent(this, HotelConfirmOrderActivity.class);
        intent.putExtra("hotel_room_json", new Gson().toJson(room));
        intent.putExtra("hotel_check_in_ms", checkInCal.getTimeInMillis());
        intent.putExtra("hotel_check_out_ms", checkOutCal.getTimeInMillis());
        intent.putExtra("hotel_room_count", roomCount);
        if (!TextUtils.isEmpty(hotelId)) {
            intent.putExtra("hotel_id", hotelId);
        }
        if (!TextUtils.isEmpty(hotelDisplayName)) {
            intent.putExtra("hotel_name_preview", hotelDisplayName);
        }
        startActivity(intent);
    }
}
