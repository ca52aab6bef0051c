/*
 * Shows one hotel's details and its bookable room plans for a chosen stay, then hands off to
 * booking, photo album and policy screens. onCreate needs a hotel id extra, builds the stay dates
 * from extras, fills the header from preview extras so it is not blank, and then asks two
 * repositories in parallel for the detail and the room plans. A successful detail load overwrites
 * the preview fields, caches the data for the album and policy screens, and may replace the hotel
 * id. Picking new dates reloads both requests. The two check-in and check-out calendars are the
 * shared stay state that every request and hand-off reads.
 */
package com.valvitec.red.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.valvitec.red.R;
import com.valvitec.red.bean.HotelDetailBean;
import com.valvitec.red.bean.HotelProductPlanBean;
import com.valvitec.red.hotel.HotelConstant;
import com.valvitec.red.hotel.adapter.HotelRoomAdapter;
import com.valvitec.red.hotel.api.HotelDetailRepository;
import com.valvitec.red.hotel.api.HotelProductPlanRepository;
import com.valvitec.red.hotel.dialog.HotelStayDatePickerDialog;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 酒店详情：跳转时可传入 {@code hotel_check_in_ms} / {@code hotel_check_out_ms}（毫秒）作为入住与退房日期。
 */
public class HotelDetailActivity extends BaseActivity {

    @BindView(R.id.fl_detail_back)
    FrameLayout flDetailBack;
    @BindView(R.id.iv_detail_cover)
    ImageView ivDetailCover;
    @BindView(R.id.tv_detail_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_detail_score_badge)
    TextView tvScoreBadge;
    @BindView(R.id.tv_detail_score_desc)
    TextView tvScoreDesc;
    @BindView(R.id.ll_detail_star_strip)
    LinearLayout llStarStrip;
    @BindView(R.id.tv_detail_open_year)
    TextView tvOpenYear;
    @BindView(R.id.ll_detail_tags)
    LinearLayout llDetailTags;
    @BindView(R.id.tv_detail_location)
    TextView tvLocation;
    @BindView(R.id.rv_detail_rooms)
    RecyclerView rvRooms;
    @BindView(R.id.tv_empty_data)
    TextView tv_empty_data;
    @BindView(R.id.tv_detail_checkin)
    TextView tvCheckin;
    @BindView(R.id.tv_detail_checkout)
    TextView tvCheckout;
    @BindView(R.id.tv_detail_nights)
    TextView tvNights;

    /**
     * Starts as the "hotel_id" extra and can be replaced by the HotelID returned in a detail
     * response, so later plan requests and hand-offs use the server's id.
     */
    private String hotelId;
    private HotelRoomAdapter roomAdapter;
    /**
     * Stays null until the first successful detail response; the album and facilities handlers
     * read it.
     */
    private HotelDetailBean.DataBean cachedDetail;
    /**
     * Both calendars are changed in place and never replaced; the picker callback copies new
     * millis into them.
     */
    private Calendar checkInCal;
    private Calendar checkOutCal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBarUtils.reset(this);
        ImmersionBarUtils.initHotelDetailBar(this);
        setContentView(R.layout.activity_hotel_detail);
        ButterKnife.bind(this);

        hotelId = getIntent().getStringExtra("hotel_id");
        if (TextUtils.isEmpty(hotelId)) {
            DDToast.makeText(this, "缺少酒店信息");
            finish();
            return;
        }

        // Dates must be set before anything reads them; refreshStayUi, the adapter nav context and
        // both requests all format these calendars.
        initCalendarsFromIntent();
        // Fills the header from the caller's extras so the screen has content before the network
        // answers; applyDetailFromData later overwrites these views.
        bindPreviewFromIntent();
        adjustBackButtonMargin();

        rvRooms.setLayoutManager(new LinearLayoutManager(this));
        rvRooms.setNestedScrollingEnabled(false);
        roomAdapter = new HotelRoomAdapter(this);
        roomAdapter.setData(new ArrayList<>());
        // Runs after the adapter exists, since the method returns early while roomAdapter is null;
        // it reads the preview name just written to tvHotelName.
        updateRoomAdapterNavContext();
        roomAdapter.setOnPlanBookListener((room, roomCount) -> {
            // Guests who are not logged in go to the login screen and nothing is carried over, so
            // they must start the booking again after logging in.
            if (!DDApplication.getInstance().isLogin()) {
                showActivity(this, LoginActivity.class);
                return;
            }
            Intent orderIntent = new Intent(this, HotelConfirmOrderActivity.class);
            orderIntent.putExtra("hotel_id", hotelId);
            // The room is passed as Gson JSON together with the stay millis and room count, so the
            // order screen receives the exact dates shown here.
            orderIntent.putExtra("hotel_room_json", new Gson().toJson(room));
            orderIntent.putExtra("hotel_check_in_ms", checkInCal.getTimeInMillis());
            orderIntent.putExtra("hotel_check_out_ms", checkOutCal.getTimeInMillis());
            orderIntent.putExtra("hotel_room_count", roomCount);
            CharSequence titleCs = tvHotelName.getText();
            if (titleCs != null && titleCs.length() > 0) {
                orderIntent.putExtra("hotel_name_preview", titleCs.toString().trim());
            }
            startActivity(orderIntent);
        });
        rvRooms.setAdapter(roomAdapter);

        refreshStayUi();
        requestHotelDetail();
        requestRoomPlans();
    }

    private void initCalendarsFromIntent() {
        // Defaults to today at midnight and tomorrow at midnight. An extra replaces a default only
        // when it is positive, so the -1 default for a missing extra keeps today and tomorrow.
        // Extras are used as given, including any time of day.
        checkInCal = Calendar.getInstance();
        checkOutCal = Calendar.getInstance();
        clearTime(checkInCal);
        clearTime(checkOutCal);
        checkOutCal.add(Calendar.DAY_OF_MONTH, 1);

        long inMs = getIntent().getLongExtra("hotel_check_in_ms", -1L);
        long outMs = getIntent().getLongExtra("hotel_check_out_ms", -1L);
        if (inMs > 0) {
            checkInCal.setTimeInMillis(inMs);
        }
        if (outMs > 0) {
            checkOutCal.setTimeInMillis(outMs);
        }
        // 退房日必须晚于入住日至少 1 晚
        if (checkOutCal.getTimeInMillis() <= checkInCal.getTimeInMillis()) {
            checkOutCal.setTimeInMillis(checkInCal.getTimeInMillis());
            checkOutCal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void bindPreviewFromIntent() {
        String nameCs = getIntent().getStringExtra("hotel_name_preview");
        tvHotelName.setText(TextUtils.isEmpty(nameCs) ? "" : nameCs);
        String coverUrl = getIntent().getStringExtra("hotel_image_preview");
        if (!TextUtils.isEmpty(coverUrl)) {
            GlideApp.with(this).load(coverUrl).placeholder(R.mipmap.bg_default).centerCrop().into(ivDetailCover);
        }
        String scoreStr = getIntent().getStringExtra("hotel_rating_score");
        // The score is set even when the extra is missing, which leaves the badge empty, while the
        // description keeps its layout text unless a non-empty value is passed.
        tvScoreBadge.setText(scoreStr);
        String rightDesc = getIntent().getStringExtra("hotel_rating_desc");
        if (!TextUtils.isEmpty(rightDesc)) {
            tvScoreDesc.setText(rightDesc);
        }
        String locTv = getIntent().getStringExtra("hotel_location_preview");
        // With no location extra, a string resource is shown until the detail response arrives.
        tvLocation.setText(TextUtils.isEmpty(locTv) ? getString(R.string.hotel_detail_location_sample) : locTv);
    }

    private void adjustBackButtonMargin() {
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int extraMargin = (int) getResources().getDimension(R.dimen.qb_px_12);
        // Moves the back button down by the status bar height plus a 12px dimension so it stays
        // below the status bar.
        int topMargin = statusBarHeight + extraMargin;

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) flDetailBack.getLayoutParams();
        // The cast assumes the parent gives margin-capable layout params; a null result leaves the
        // margin unchanged.
        if (lp != null) {
            lp.topMargin = topMargin;
            flDetailBack.setLayoutParams(lp);
        }
    }

    /**
     * Zeroes the time fields so that differences between two such calendars are whole days, apart
     * from daylight-saving shifts.
     */
    private static void clearTime(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    private void refreshStayUi() {
        SimpleDateFormat md = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        // The "%s %s" pattern with an empty second argument gives the date plus a trailing space,
        // for example "06月10日 ".
        tvCheckin.setText(String.format(Locale.CHINA, "%s %s", md.format(checkInCal.getTime()), ""));
        tvCheckout.setText(String.format(Locale.CHINA, "%s %s", md.format(checkOutCal.getTime()), ""));
        long diff = checkOutCal.getTimeInMillis() - checkInCal.getTimeInMillis();
        // The gap is divided by 86,400,000 ms and rounded, so a 23- or 25-hour DST day counts too.
        // Two days apart is 172,800,000 ms, which gives 2 nights. Values below 1 are raised to 1.
        int nights = (int) Math.round((double) diff / (24L * 60 * 60 * 1000));
        if (nights < 1) {
            nights = 1;
        }
        tvNights.setText(getString(R.string.hotel_nights_format, nights));
    }

    @OnClick(R.id.tv_detail_checkin)
    public void onCheckInClick() {
        showStayDateRangePicker();
    }

    @OnClick(R.id.tv_detail_checkout)
    public void onCheckOutClick() {
        showStayDateRangePicker();
    }

    private void showStayDateRangePicker() {
        // Both buttons open the same range picker. On confirm, the views are refreshed first, then
        // the adapter context, then both requests are sent again with the new dates.
        HotelStayDatePickerDialog.show(this, checkInCal, checkOutCal, (ci, co) -> {
            checkInCal.setTimeInMillis(ci.getTimeInMillis());
            checkOutCal.setTimeInMillis(co.getTimeInMillis());
            refreshStayUi();
            updateRoomAdapterNavContext();
            requestHotelDetail();
            requestRoomPlans();
        });
    }

    private void updateRoomAdapterNavContext() {
        if (roomAdapter == null) {
            return;
        }
        String name = "";
        // Takes the name from the title view instead of cachedDetail, so before the detail loads
        // the adapter gets the preview name, or an empty string.
        CharSequence nameCs = tvHotelName.getText();
        if (nameCs != null) {
            name = nameCs.toString().trim();
        }
        roomAdapter.setNavContext(hotelId, name, checkInCal.getTimeInMillis(), checkOutCal.getTimeInMillis());
    }

    private void requestHotelDetail() {
        // Both requests send dates as yyyy-MM-dd in the device time zone, for example 2024-06-10
        // and 2024-06-11 for a one-night stay.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String checkIn = df.format(checkInCal.getTime());
        String checkOut = df.format(checkOutCal.getTime());
        HotelDetailRepository.fetchDetail(this, hotelId, checkIn, checkOut, new HotelDetailRepository.Callback() {
            @Override
            public void onSuccess(HotelDetailBean detail) {
                HotelDetailBean.DataBean data = detail != null ? detail.getData() : null;

                if(data==null){
                    DDToast.makeText(HotelDetailActivity.this,"暂无酒店详情");
                    return;
                }

                String prevHotelId = hotelId;
                cachedDetail = data;
                // Publishes the picture list in shared static state for other screens; it is
                // replaced on each successful load.
                HotelConstant.mHotelPictures = cachedDetail.getPictures();
                // An empty server id keeps the current one. A different id triggers a second plan
                // request, because the first one used the old id.
                if (!TextUtils.isEmpty(data.getHotelID())) {
                    hotelId = data.getHotelID();
                }
                applyDetailFromData(data);
                updateRoomAdapterNavContext();
                // When the id is unchanged, no further plan request is sent, since the plans
                // requested in onCreate or by the picker already used this id.
                if (!TextUtils.equals(prevHotelId, hotelId)) {
                    requestRoomPlans();
                }
            }

            @Override
            public void onError(String message) {
                DDToast.makeText(HotelDetailActivity.this, TextUtils.isEmpty(message) ? "暂无酒店详情" : message);
            }
        });
    }

    private void requestRoomPlans() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String checkIn = df.format(checkInCal.getTime());
        String checkOut = df.format(checkOutCal.getTime());
        HotelProductPlanRepository.fetchPlans(this, hotelId, checkIn, checkOut, new HotelProductPlanRepository.Callback() {
            @Override
            public void onSuccess(List<HotelProductPlanBean.RoomBean> roomList) {
                // An empty or null list shows the empty-data label instead of the list, but the
                // adapter still gets the list as it came.
                if (roomList == null || roomList.isEmpty()) {
                    tv_empty_data.setVisibility(View.VISIBLE);
                    rvRooms.setVisibility(View.GONE);
                } else {
                    tv_empty_data.setVisibility(View.GONE);
                    rvRooms.setVisibility(View.VISIBLE);
                }
                roomAdapter.setData(roomList);
            }

            @Override
            public void onError(String message) {
                // On error only the list data is cleared; the visibility of the empty label and
                // the list stays as the last success left it.
                roomAdapter.setData(new ArrayList<>());
            }
        });
    }

    private void applyDetailFromData(HotelDetailBean.DataBean d) {
        String dn = d.getHotelName();
        tvHotelName.setText(TextUtils.isEmpty(dn) ? "" : dn);
        String mainOne = d.getMainImage();
        if (!TextUtils.isEmpty(mainOne)) {
            GlideApp.with(this).load(mainOne).placeholder(R.mipmap.bg_default).centerCrop().into(ivDetailCover);
        }
        // The score is formatted with one decimal place, so 4.75 shows as "4.8" and 4 as "4.0".
        tvScoreBadge.setText(String.format(Locale.CHINA, "%.1f", d.getAvgScore()));
        String scoreDesc = d.getHotelStarName();
        tvScoreDesc.setText(scoreDesc != null ? scoreDesc : "");
        // Clamps the star level to 0–5 before building icons, so bad values never create dozens of
        // views or a negative count.
        bindStarRatingIcons(llStarStrip, clampStarCount(d.getHotelStar()));
        String openLabel = formatOpenYearLabel(d.getOpenDate());
        if (TextUtils.isEmpty(openLabel)) {
            tvOpenYear.setVisibility(View.GONE);
        } else {
            tvOpenYear.setVisibility(View.VISIBLE);
            tvOpenYear.setText(openLabel);
        }
        bindServiceTags(llDetailTags, d.getServices());
        // An empty result clears the location line, replacing the preview or the sample text.
        String loc = buildDetailLocation(d);
        tvLocation.setText(!TextUtils.isEmpty(loc) ? loc : "");
    }

    /**
     * 按星级数量动态添加星标图标，数量为 0 时隐藏容器。
     */
    private void bindStarRatingIcons(LinearLayout container, int starCount) {
        container.removeAllViews();
        if (starCount <= 0) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // These dimensions are read in pixels; the dp in the names does not change the units.
        int iconDp = (int) getResources().getDimension(R.dimen.qb_px_12);
        int gapDp = (int) getResources().getDimension(R.dimen.qb_px_2);
        for (int i = 0; i < starCount; i++) {
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconDp, iconDp);
            // Only stars after the first get a start margin, so the strip lines up with its
            // container edge.
            if (i > 0) {
                lp.setMarginStart(gapDp);
            }
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImageResource(R.mipmap.icon_star_rating);
            // The stars are marked as decorative so screen readers skip them.
            iv.setContentDescription(null);
            container.addView(iv);
        }
    }

    private static int clampStarCount(int raw) {
        int max = 5;
        // For example, 7 becomes 5, -2 becomes 0 and 3 stays 3.
        return Math.min(max, Math.max(0, raw));
    }

    private String formatOpenYearLabel(String openRaw) {
        if (TextUtils.isEmpty(openRaw)) {
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Strict parsing rejects out-of-range values such as "2015-13-01". Text that does not
            // parse is shown trimmed as it is, for example "2015年".
            sdf.setLenient(false);
            // parse(String) reads from the start and may ignore trailing text, so "2015-06-01
            // 10:00" still gives the year 2015.
            Date date = sdf.parse(openRaw.trim());
            if (date != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // The parsed year goes into a format resource, so "2015-06-01" becomes that
                // template filled with 2015.
                return getString(R.string.hotel_detail_open_year_format, c.get(Calendar.YEAR));
            }
        } catch (ParseException ignore) {
        }
        return openRaw.trim();
    }

    private void bindServiceTags(LinearLayout container, List<HotelDetailBean.ServiceBean> services) {
        container.removeAllViews();
        if (services == null || services.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // Stays false when every entry is null or has no name, which hides the container even
        // though the list was not empty.
        boolean any = false;
        for (HotelDetailBean.ServiceBean s : services) {
            if (s == null || TextUtils.isEmpty(s.name)) {
                continue;
            }
            any = true;
            TextView tv = (TextView) inflater.inflate(R.layout.item_hotel_detail_tag, container, false);
            tv.setText(s.name);
            container.addView(tv);
        }
        container.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    private static String buildDetailLocation(HotelDetailBean.DataBean d) {
        if (d == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Joins the non-empty city, area and address with " · ". For example, city "A", an empty
        // area and address "B" give "A · B".
        if (!TextUtils.isEmpty(d.getCityName())) {
            sb.append(d.getCityName());
        }
        if (!TextUtils.isEmpty(d.getAreaName())) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(d.getAreaName());
        }
        if (!TextUtils.isEmpty(d.getAddress())) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(d.getAddress());
        }
        return sb.toString();
    }

    @OnClick(R.id.fl_detail_back)
    public void onBack() {
        finish();
    }

    @OnClick(2131363259)
    public void onAlbum() {
        Intent intent = new Intent(this, HotelPhotoActivity.class);
        intent.putExtra("hotel_id", hotelId);

        // Before the detail loads, and when the detail has no usable picture, a tap does nothing
        // and shows no message.
        if (cachedDetail != null) {
            ArrayList<String> urls = albumUrlsFromDetail(cachedDetail);
            ArrayList<String> labels = albumLabelsFromDetail(cachedDetail);
            if (!urls.isEmpty()) {
                // The URL and label lists have the same length and order, because both skip the
                // same pictures and both add one fallback entry for the main image.
                intent.putStringArrayListExtra("hotel_album_urls", urls);
                intent.putStringArrayListExtra("hotel_album_labels", labels);
                startActivity(intent);
            }
        }
    }

    private ArrayList<String> albumUrlsFromDetail(HotelDetailBean.DataBean d) {
        ArrayList<String> out = new ArrayList<>();
        if (d.getPictures() != null) {
            for (HotelDetailBean.PictureBean pic : d.getPictures()) {
                // Entries without a path are skipped here and in albumLabelsFromDetail, which
                // keeps the two lists aligned.
                if (pic != null && !TextUtils.isEmpty(pic.path)) {
                    out.add(pic.path);
                }
            }
        }
        // The main image is a one-item album only when no picture had a path.
        if (out.isEmpty() && !TextUtils.isEmpty(d.getMainImage())) {
            out.add(d.getMainImage());
        }
        return out;
    }

    private ArrayList<String> albumLabelsFromDetail(HotelDetailBean.DataBean d) {
        ArrayList<String> out = new ArrayList<>();
        if (d.getPictures() != null) {
            for (HotelDetailBean.PictureBean pic : d.getPictures()) {
                if (pic != null && !TextUtils.isEmpty(pic.path)) {
                    // A picture with no name gets the room label resource.
                    out.add(TextUtils.isEmpty(pic.name) ? getString(R.string.hotel_album_label_room) : pic.name);
                }
            }
        }
        if (out.isEmpty() && !TextUtils.isEmpty(d.getMainImage())) {
            // The fallback main-image entry gets the generic album label.
            out.add(getString(R.string.hotel_detail_album));
        }
        return out;
    }

    private ArrayList<String> buildDemoAlbumUrls() {
        ArrayList<String> u = new ArrayList<>();
        u.add("https://picsum.photos/seed/hotel_ext/800/600");
        u.add("https://picsum.photos/seed/hotel_room1/800/600");
        u.add("https://picsum.photos/seed/hotel_room2/800/600");
        u.add("https://picsum.photos/seed/hotel_room3/800/600");
        u.add("https://picsum.photos/seed/hotel_room4/800/600");
        u.add("https://picsum.photos/seed/hotel_room5/800/600");
        return u;
    }

    private ArrayList<String> buildDemoAlbumLabels() {
        ArrayList<String> l = new ArrayList<>();
        l.add(getString(R.string.hotel_album_label_exterior));
        l.add(getString(R.string.hotel_album_label_room));
        l.add(getString(R.string.hotel_album_label_room));
        l.add(getString(R.string.hotel_album_label_room));
        l.add(getString(R.string.hotel_album_label_room));
        l.add(getString(R.string.hotel_album_label_room));
        return l;
    }

    @OnClick(2131364744)
    public void onFacilities() {
        // Until a detail response has been cached there is nothing to pass, so a tip is shown
        // instead.
        if (cachedDetail == null) {
            DDToast.makeText(this, getString(R.string.hotel_query_placeholder_tip));
            return;
        }
        Intent it = new Intent(this, HotelPolicyActivity.class);
        // The whole cached detail goes to the policy screen as Gson JSON under one extra, so that
        // screen must parse the same DataBean shape.
        it.putExtra("hotel_detail_data_json", new Gson().toJson(cachedDetail));
        startActivity(it);
    }

}
