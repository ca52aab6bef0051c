/*
 * Shows one hotel order's details. onCreate takes the order id from the launching intent, where an
 * id inside the list-item JSON wins over the plain id extra. It binds a fallback view at once and
 * then requests the full detail. Each detail response is merged by mergeDetail into the shared
 * model field, which bindUiFromModel and refreshBottomActions read to fill the views and to choose
 * the bottom buttons. Confirming the cancel dialog sends a cancel request and, on success, fetches
 * the detail again. Helpers turn loosely typed API values such as amounts, dates, ids, pay types
 * and guest lists into display text.
 */
package com.valvitec.red.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valvitec.red.R;
import com.valvitec.red.bean.HotelOrderDetailBean;
import com.valvitec.red.bean.HotelOrderListBean;
import com.valvitec.red.dialog.HintDialog;
import com.valvitec.red.hotel.adapter.HotelOrderListAdapter;
import com.valvitec.red.hotel.api.HotelOrderDetailRepository;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.activity.supper.SupperWalletActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 订单详情（酒店）
 */
public class HotelOrderDetailActivity extends BaseActivity {

    /**
     * Order id used by both the detail and cancel requests and as the fallback order number; once
     * onCreate passes its check it is non-empty and trimmed.
     */
    private String orderId;
    /**
     * Thumbnail URL taken only from the launching intent; detail responses never change it, so
     * each bindUiFromModel call loads the same image again.
     */
    private String imageUrl;
    /**
     * Built once in onCreate: corners rounded by the qb_px_6 dimension, with bg_default as both
     * placeholder and error image.
     */
    private RequestOptions hotelThumbOptions;

    /**
     * Display state shared by every bind. It starts empty and only mergeDetail and onCreate write
     * to it, so views read from here rather than from a response directly.
     */
    private HotelOrderDetailBean.Data model = new HotelOrderDetailBean.Data();

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_hotel_order_detail_status_big)
    TextView tvStatusBig;
    @BindView(R.id.tv_hotel_order_detail_cancel_lead)
    TextView tvCancelLead;
    @BindView(R.id.tv_hotel_order_detail_cancel_deadline)
    TextView tvCancelDeadline;
    @BindView(R.id.tv_hotel_order_detail_cancel_desc)
    TextView tvCancelDesc;
    @BindView(R.id.tv_hotel_order_detail_pay_label)
    TextView tvPayLabel;
    @BindView(R.id.tv_hotel_order_detail_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_hotel_order_detail_daily_prices)
    TextView tvDailyPrices;
    @BindView(R.id.iv_hotel_order_detail_hotel)
    RoundedImageView ivHotel;
    @BindView(R.id.tv_hotel_order_detail_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_hotel_order_detail_hotel_address)
    TextView tvHotelAddress;
    @BindView(R.id.tv_hotel_order_detail_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_hotel_order_detail_room_sub)
    TextView tvRoomSub;
    @BindView(R.id.tv_hotel_order_detail_check_in)
    TextView tvCheckIn;
    @BindView(R.id.tv_hotel_order_detail_check_out)
    TextView tvCheckOut;
    @BindView(R.id.tv_hotel_order_detail_guest_names)
    TextView tvGuestNames;
    @BindView(R.id.tv_hotel_order_detail_guest_phone)
    TextView tvGuestPhone;

    @BindView(R.id.tv_hotel_order_detail_sn)
    TextView tvSn;

    @BindView(R.id.tv_hotel_order_detail_time)
    TextView tvTime;

    @BindView(R.id.tv_hotel_order_detail_pay_method)
    TextView tvPayMethod;

    @BindView(R.id.tv_hotel_order_detail_pay_now)
    TextView tvPayNow;

    @BindView(R.id.tv_hotel_order_detail_cancel)
    TextView tvCancel;

    @BindView(R.id.ll_hotel_order_detail_bottom)
    LinearLayout llBottom;

    @BindView(R.id.ll_hotel_order_detail_hotel_card)
    LinearLayout llHotelCard;

    @BindView(R.id.ll_hotel_order_detail_policy_card)
    LinearLayout llPolicyCard;

    @BindView(R.id.pb_hotel_order_detail)
    ProgressBar progressBar;

    @BindView(R.id.tv_order_honus)
    TextView tv_order_honus;
    /**
     * Filled once in onCreate from the list item's honus value; detail responses never touch it.
     */
    @BindView(R.id.tv_room_reward_money)
    TextView tv_room_reward_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBarUtils.reset(this);
        ImmersionBarUtils.initBaseBar(this);
        setContentView(R.layout.activity_hotel_order_detail);
        ButterKnife.bind(this);

        titleText.setText(getResources().getString(R.string.hotel_order_detail_title));

        imageUrl = getIntent().getStringExtra("image_url");
        int r = (int) getResources().getDimension(R.dimen.qb_px_6);
        hotelThumbOptions = RequestOptions.bitmapTransform(new RoundedCorners(r))
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default);

        // A null or blank extra becomes an empty string, so the single isEmpty check below covers
        // both.
        orderId = TextUtils.isEmpty(getIntent().getStringExtra("hotel_order_id"))
                ? "" : getIntent().getStringExtra("hotel_order_id").trim();

        String json = getIntent().getStringExtra("hotel_order_json");
        // 列表项 json 中的订单号优先
        if (!TextUtils.isEmpty(json)) {
            try {
                // Gson maps the list row passed by the caller; malformed JSON is swallowed, so the
                // plain id extra still applies.
                HotelOrderListBean.HotelOrderItem fromList = new Gson().fromJson(json, HotelOrderListBean.HotelOrderItem.class);
                if (fromList != null) {
                    if (!TextUtils.isEmpty(fromList.order_id)) {
                        orderId = fromList.order_id.trim();
                    }
                    tv_room_reward_money.setText(fromList.honus);
                }
            } catch (JsonSyntaxException ignored) {
            }
        }

        // With no id from either source no request can be made, so the screen closes; the return
        // keeps the rest of onCreate from binding views of a finishing activity.
        if (TextUtils.isEmpty(orderId)) {
            DDToast.makeText(this, getString(R.string.hotel_order_detail_missing_id));
            finish();
            return;
        }

        // 先用已有数据展示，再请求详情
        model.order_id = orderId;
        // Binding before the request fills the screen with fallbacks (empty texts, a 0.00 amount,
        // the order id as order number) until the detail arrives.
        bindUiFromModel();
        refreshBottomActions();

        // Tapping the card does nothing until a detail response has supplied a hotel id.
        llHotelCard.setOnClickListener(v -> openHotelDetailIfPossible());

        requestDetail();
    }

    /**
     * 在住/离店右侧：M月d日 + 入住(14:00后)/离店(12:00前)说明。
     */
    private String formatStayLine(String ymd, boolean isCheckIn) {
        // Only month and day are shown, so patterns that parse with no year, such as MM-dd, still
        // give the right text.
        Date d = parseDateFlexible(ymd);
        if (d == null) {
            // An unparseable date leaves only the check-in or check-out suffix string.
            return getString(isCheckIn ? R.string.hotel_stay_suffix : R.string.hotel_leave_suffix);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日", Locale.CHINA);
        String dayPart = sdf.format(d);
        if (isCheckIn) {
            return dayPart + " 14:00后";
        }
        return dayPart + " 12:00前";
    }

    /**
     * 实付金额：去掉货币符号与千分位后保留两位小数，无法解析则原样返回。
     */
    private static String formatPayAmountDigits(Object orderAmount) {
        if (orderAmount == null) {
            return "0.00";
        }
        String s = orderAmount.toString().trim();
        // For example "¥1,280.5" loses its symbol and comma, parses as 1280.5 and returns
        // "1280.50". A value that is empty after stripping gives "0.00", and text that still fails
        // to parse, such as "abc", comes back stripped.
        s = s.replace("¥", "").replace("￥", "").replace(",", "");
        if (TextUtils.isEmpty(s)) {
            return "0.00";
        }
        try {
            double v = Double.parseDouble(s);
            return String.format(Locale.CHINA, "%.2f", v);
        } catch (NumberFormatException e) {
            return s;
        }
    }

    private void requestDetail() {
        // The progress bar is shared with submitCancel; every callback hides it, whether the call
        // succeeds or fails.
        progressBar.setVisibility(View.VISIBLE);
        HotelOrderDetailRepository.fetchOrderDetail(this, orderId,
                new HotelOrderDetailRepository.DetailCallback() {
                    @Override
                    public void onSuccess(HotelOrderDetailBean.Data data) {
                        progressBar.setVisibility(View.GONE);
                        // Merge, then rebind both the content and the bottom buttons, since the
                        // status may have changed.
                        mergeDetail(data);
                        bindUiFromModel();
                        refreshBottomActions();
                    }

                    @Override
                    public void onError(String message) {
                        progressBar.setVisibility(View.GONE);
                        // Empty error messages are dropped silently, and the screen keeps what it
                        // last showed.
                        if (!TextUtils.isEmpty(message)) {
                            DDToast.makeText(HotelOrderDetailActivity.this, message);
                        }
                    }
                });
    }

    private void mergeDetail(HotelOrderDetailBean.Data data) {
        if (data == null) {
            return;
        }
        // Fields behind a null or empty check keep their earlier value when the response omits
        // them. The cancel texts, pay label, amount, daily price line and pay method below are
        // overwritten on every merge.
        if (data.orderStatus != null) {
            model.order_status = data.orderStatus;
        }
        if (data.contactName != null) {
            model.contactName = data.contactName;
        }

        // 取消政策
        if (data.cancelPolicyType != null) {
            model.cancelPolicyType = data.cancelPolicyType;
        }
        // An absent deadline or description is reset to empty, so a later response without them
        // hides those rows in bindCancelPolicyUi.
        if (!TextUtils.isEmpty(data.freeCancelLatestTime)) {
            model.cancel_rule_deadline = data.freeCancelLatestTime.trim();
        } else {
            model.cancel_rule_deadline = "";
        }
        if (!TextUtils.isEmpty(data.cancelDesc)) {
            model.cancel_rule_desc = data.cancelDesc.trim();
        } else {
            model.cancel_rule_desc = "";
        }

        model.pay_label = getString(R.string.hotel_order_detail_pay_online);
        model.pay_amount = formatPayAmountDigits(data.orderAmount);
        model.daily_price_line = buildDailyPriceLineFromApi(data);

        //补充酒店、房型、入住离店、入住人、订单号、下单时间、支付方式等
        if (data.hotelId != null) {
            // A Number id such as 123.0 becomes "123"; an empty result keeps the earlier hotel id.
            String hid = objectToIdString(data.hotelId);
            if (!TextUtils.isEmpty(hid)) {
                model.hotel_id = hid;
            }
        }
        if (!TextUtils.isEmpty(data.hotelName)) {
            model.hotel_name = data.hotelName.trim();
        }
        if (!TextUtils.isEmpty(data.hotelAddress)) {
            model.hotel_address = data.hotelAddress.trim();
        }

        if (!TextUtils.isEmpty(data.roomTypeName)) {
            model.room_name = data.roomTypeName.trim();
        }
        String bed = data.bedTypeName != null ? data.bedTypeName.trim() : "";
        String bf = data.breakfastDesc != null ? data.breakfastDesc.trim() : "";
        // Bed and breakfast are joined only when both are present, e.g. "King bed" and "Breakfast"
        // give "King bed | Breakfast"; when both are empty the earlier room_sub stays.
        if (!TextUtils.isEmpty(bed) || !TextUtils.isEmpty(bf)) {
            if (TextUtils.isEmpty(bed)) {
                model.room_sub = bf;
            } else if (TextUtils.isEmpty(bf)) {
                model.room_sub = bed;
            } else {
                model.room_sub = bed + " | " + bf;
            }
        }

        // Both values are reduced to plain dates first, so timestamps and ISO strings give the
        // same stay line as a bare date.
        String ciDate = stripToDateOnly(data.checkInDate);
        String coDate = stripToDateOnly(data.checkOutDate);
        if (!TextUtils.isEmpty(ciDate)) {
            model.in_date = ciDate;
            model.check_in_line = formatStayLine(ciDate, true);
        }
        if (!TextUtils.isEmpty(coDate)) {
            model.out_date = coDate;
            model.check_out_line = formatStayLine(coDate, false);
        }

        if (!TextUtils.isEmpty(data.guestNames)) {
            model.guest_names = normalizeGuestNamesDisplay(data.guestNames.trim());
        }

        if (!TextUtils.isEmpty(data.contactMobile)) {
            model.contact_phone = data.contactMobile.trim();
        }

        // The order number prefers orderNo, then order_code. If both are empty the earlier value
        // stays, and bindUiFromModel falls back to orderId.
        if (!TextUtils.isEmpty(data.orderNo)) {
            model.order_sn = data.orderNo.trim();
        } else if (!TextUtils.isEmpty(data.order_code)) {
            model.order_sn = data.order_code.trim();
        }

        if (!TextUtils.isEmpty(data.createTime)) {
            model.order_time = data.createTime.trim();
        } else if (!TextUtils.isEmpty(data.create_time)) {
            model.order_time = data.create_time.trim();
        }

        model.pay_method = resolvePayMethodLabel(data);
    }

    /**
     * 「N晚M间…¥200 |¥160」：每日价格用 {@code pricePerDay} 按 {@code |} 分割。
     */
    private String buildDailyPriceLineFromApi(HotelOrderDetailBean.Data data) {
        // Missing, zero or negative counts fall back to 1, so the prefix reads at least 1 night
        // and 1 room.
        int rooms = data.numberOfRooms != null && data.numberOfRooms > 0 ? data.numberOfRooms : 1;
        int nights = data.numberOfNights != null && data.numberOfNights > 0 ? data.numberOfNights : 1;
        StringBuilder line = new StringBuilder()
                .append(nights).append("晚").append(rooms).append("间")
                .append(getString(R.string.hotel_order_detail_daily_label));
        // An empty pricePerDay gives no price items, leaving only the nights/rooms prefix and the
        // label.
        String[] items = TextUtils.isEmpty(data.pricePerDay)
                ? new String[0]
                : data.pricePerDay.split("\\|");
        for (String it : items) {
            line.append("¥").append(it).append(" |");
        }
        // 去掉末尾多余的分隔符
        if (items.length > 0) {
            // Each item was appended as "¥price |", so "200|160" builds "¥200 |¥160 |"; deleting
            // the last character drops the final "|".
            line.replace(line.length() - 1, line.length(), "");
        }
        return line.toString();
    }

    /**
     * yyyy-MM-dd 或 ISO 时间串 → 仅日期 yyyy-MM-dd
     */
    private static String stripToDateOnly(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        String s = raw.trim();
        // A string with a space, such as yyyy-MM-dd HH:mm:ss, is cut at the first space. An ISO
        // string with a T has no space and is cut to its first 10 characters. Shorter strings are
        // returned trimmed.
        int sp = s.indexOf(' ');
        if (sp > 0) {
            return s.substring(0, sp);
        }
        if (s.length() >= 10) {
            return s.substring(0, 10);
        }
        return s;
    }

    /**
     * A JSON array string such as ["A"," B "] becomes "A、B". Text that is not bracketed, fails to
     * parse or is an empty array is returned trimmed as it came.
     */
    private String normalizeGuestNamesDisplay(String raw) {
        String s = raw.trim();
        if (s.startsWith("[") && s.endsWith("]")) {
            try {
                Type t = new TypeToken<ArrayList<String>>() {
                }.getType();
                List<String> list = new Gson().fromJson(s, t);
                if (list != null && !list.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        if (i > 0) {
                            sb.append("、");
                        }
                        String name = list.get(i);
                        if (!TextUtils.isEmpty(name)) {
                            sb.append(name.trim());
                        }
                    }
                    return sb.toString();
                }
            } catch (Exception ignored) {
            }
        }
        return s;
    }

    private String resolvePayMethodLabel(HotelOrderDetailBean.Data data) {
        // pay_type wins over paymentType when both are set.
        Object vType = data.pay_type != null ? data.pay_type : data.paymentType;
        // Codes 7, 9, 3 and 8 map to their labels. An absent, non-numeric or negative value gives
        // "—", which bindUiFromModel hides. Any other code, such as 0, shows the pending label.
        int pt = parsePayTypeInt(vType);
        if (pt == 7) {
            return getString(R.string.pay_type_ali);
        }
        if (pt == 9) {
            return getString(R.string.hotel_order_detail_pay_type_quick);
        }
        if (pt == 3) {
            return getString(R.string.pay_type_wechat);
        }
        if (pt == 8) {
            return getString(R.string.pay_pocket);
        }
        if (pt < 0) {
            return "—";
        }
        return getString(R.string.hotel_order_detail_pay_method_pending);
    }

    /**
     * Accepts a Number, keeping its integer part, or numeric text such as " 7 "; null or
     * non-numeric text gives -1.
     */
    private static int parsePayTypeInt(Object vType) {
        if (vType == null) {
            return -1;
        }
        if (vType instanceof Number) {
            return ((Number) vType).intValue();
        }
        try {
            return Integer.parseInt(vType.toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A Number id keeps only its long value, so 123.0 gives "123". Text ids are trimmed, and the
     * literal text "null" in any letter case counts as no id.
     */
    private static String objectToIdString(Object idObj) {
        if (idObj == null) {
            return "";
        }
        if (idObj instanceof Number) {
            return String.valueOf(((Number) idObj).longValue());
        }
        String s = idObj.toString().trim();
        return ("null".equalsIgnoreCase(s)) ? "" : s;
    }

    /**
     * 按取消政策类型设置标题与截止时间行：
     * <ul>
     *   <li>1 不可取消：隐藏时间行</li>
     *   <li>3 已支付：隐藏时间行</li>
     *   <li>2 限时免费取消及其他：显示「M月d日 HH:mm」截止时间（有则显示）</li>
     * </ul>
     */
    private void bindCancelPolicyUi() {
        // A missing type becomes 0. That value falls to the default branch and renders the same as
        // the limited free cancellation type.
        int type = model.cancelPolicyType != null ? model.cancelPolicyType : 0;
        switch (type) {
            case CANCEL_POLICY_NON:
                tvCancelLead.setText(R.string.hotel_room_policy_name_non);
                tvCancelDeadline.setVisibility(View.GONE);
                break;
            case CANCEL_POLICY_PAID:
                tvCancelLead.setText(R.string.hotel_room_policy_name_paid);
                tvCancelDeadline.setVisibility(View.GONE);
                break;
            case CANCEL_POLICY_LIMITED:
            default:
                tvCancelLead.setText(getString(R.string.hotel_order_detail_cancel_preview_lead));
                // An unparseable deadline is shown as its raw text; an empty one hides the row.
                String shortDeadline = formatCancelDeadlineShort(model.cancel_rule_deadline);
                if (!TextUtils.isEmpty(shortDeadline)) {
                    tvCancelDeadline.setVisibility(View.VISIBLE);
                    tvCancelDeadline.setText(shortDeadline + getString(R.string.hotel_room_policy_suffix_before));
                } else {
                    tvCancelDeadline.setVisibility(View.GONE);
                }
                break;
        }
        // The description row depends only on its own text, not on the policy type.
        if (TextUtils.isEmpty(model.cancel_rule_desc)) {
            tvCancelDesc.setVisibility(View.GONE);
        } else {
            tvCancelDesc.setVisibility(View.VISIBLE);
            tvCancelDesc.setText(model.cancel_rule_desc);
        }
    }

    /**
     * 「2月22日 20:00」；解析失败则原样返回。
     */
    private static String formatCancelDeadlineShort(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        String s = raw.trim();
        // Patterns run from longest to shortest because DateFormat.parse need not consume the
        // whole string: trying "yyyy-MM-dd" first would accept a full timestamp and drop its time.
        // A value with seconds matches the first pattern. One without seconds fails it and matches
        // the second. A date-only value formats with 00:00.
        String[] patterns = {
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm",
                "yyyy-MM-dd",
        };
        for (String p : patterns) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(p, Locale.CHINA);
                // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling
                // them over.
                in.setLenient(false);
                Date d = in.parse(s);
                if (d != null) {
                    SimpleDateFormat out = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
                    return out.format(d);
                }
            } catch (ParseException ignored) {
            }
        }
        return s;
    }

    private void bindUiFromModel() {
        // Status parsing and labels come from the order list adapter, so this screen shows the
        // same status text as the list.
        int st = HotelOrderListAdapter.parseStatusValue(model.order_status);
        tvStatusBig.setText(HotelOrderListAdapter.statusLabel(this, st));

        bindCancelPolicyUi();

        // Empty label or amount fall back to the online-pay label and "0.00", which is what the
        // first bind in onCreate shows.
        tvPayLabel.setText(TextUtils.isEmpty(model.pay_label) ? getString(R.string.hotel_order_detail_pay_online) : model.pay_label);
        String amt = TextUtils.isEmpty(model.pay_amount) ? "0.00" : model.pay_amount.trim();
        tvPayAmount.setText(amt);
        if (TextUtils.isEmpty(model.daily_price_line)) {
            tvDailyPrices.setVisibility(View.GONE);
        } else {
            tvDailyPrices.setVisibility(View.VISIBLE);
            tvDailyPrices.setText(model.daily_price_line);
        }

        tvHotelName.setText(nvl(model.hotel_name));
        tvHotelAddress.setText(nvl(model.hotel_address));
        tvHotelAddress.setVisibility(TextUtils.isEmpty(model.hotel_address) ? View.GONE : View.VISIBLE);

        // An empty URL sets the default image directly instead of starting a Glide load.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideApp.with(this).load(imageUrl).dontAnimate().apply(hotelThumbOptions).into(ivHotel);
        } else {
            ivHotel.setImageResource(R.mipmap.bg_default);
        }

        tvRoomName.setText(nvl(model.room_name));
        tvRoomSub.setText(nvl(model.room_sub));

        tvCheckIn.setText(nvl(model.check_in_line));
        tvCheckOut.setText(nvl(model.check_out_line));

        // The guest names of the order, else the contact name; "—" counts as none, and the
        // placeholder text is shown instead.
        String guests = !TextUtils.isEmpty(model.guest_names) ? model.guest_names : model.contactName;
        if (!TextUtils.isEmpty(guests) && !"—".equals(guests.trim())) {
            tvGuestNames.setText(guests.trim());
        } else {
            tvGuestNames.setText(getString(R.string.hotel_order_detail_guest_placeholder));
        }

        if (TextUtils.isEmpty(model.contact_phone)) {
            tvGuestPhone.setVisibility(View.GONE);
        } else {
            tvGuestPhone.setVisibility(View.VISIBLE);
            tvGuestPhone.setText(getString(R.string.hotel_order_detail_phone_fmt, model.contact_phone.trim()));
        }

        // Until a response supplies an order number, the order id is shown in its place.
        String sn = TextUtils.isEmpty(model.order_sn) ? orderId : model.order_sn.trim();
        tvSn.setText(getString(R.string.hotel_order_detail_sn_fmt, sn));

        if (TextUtils.isEmpty(model.order_time)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(getString(R.string.hotel_order_detail_time_fmt, model.order_time.trim()));
        }

        // "—" means no pay type was given, so the row is hidden rather than showing a dash.
        if (TextUtils.isEmpty(model.pay_method) || "—".equals(model.pay_method)) {
            tvPayMethod.setVisibility(View.GONE);
        } else {
            tvPayMethod.setVisibility(View.VISIBLE);
            tvPayMethod.setText(getString(R.string.hotel_order_detail_pay_method_fmt, model.pay_method.trim()));
        }
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }

    private void refreshBottomActions() {
        int st = HotelOrderListAdapter.parseStatusValue(model.order_status);
        // Status 1 shows both pay and cancel, and status 3 shows only cancel; for any other status
        // the whole bottom bar is hidden.
        boolean pendingPay = st == 1;
        boolean cancelable = st == 1 || st == 3;

        tvPayNow.setVisibility(pendingPay ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        llBottom.setVisibility((pendingPay || cancelable) ? View.VISIBLE : View.GONE);
    }

    private void openHotelDetailIfPossible() {
        // hotel_id is set only by mergeDetail, so nothing opens before a detail response has
        // arrived.
        if (TextUtils.isEmpty(model.hotel_id)) {
            return;
        }
        // The preview extras are added only when non-empty; the hotel id is the one extra always
        // sent.
        Intent intent = new Intent(this, HotelDetailActivity.class);
        intent.putExtra("hotel_id", model.hotel_id.trim());
        if (!TextUtils.isEmpty(model.hotel_name)) {
            intent.putExtra("hotel_name_preview", model.hotel_name.trim());
        }
        if (!TextUtils.isEmpty(model.hotel_image)) {
            intent.putExtra("hotel_image_preview", model.hotel_image.trim());
        }
        if (!TextUtils.isEmpty(model.hotel_address)) {
            intent.putExtra("hotel_location_preview", model.hotel_address.trim());
        }
        startActivity(intent);
    }

    private long dateToMillisStartOfDay(String ymd) {
        Date d = parseDateFlexible(ymd);
        if (d == null) return -1;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_hotel_order_detail_pay_now)
    public void onPayNow() {
        DDToast.makeText(this, getString(R.string.hotel_order_detail_pay_stub));
    }

    @OnClick(R.id.tv_order_honus)
    public void onHonus() {
        showActivity(this, SupperWalletActivity.class);
    }

    @OnClick(R.id.tv_hotel_order_detail_cancel)
    public void onCancelOrder() {
        new HintDialog(this).setHintTitle(getResources().getString(R.string.hotel_order_detail_cancel_dialog_title))
                .setsurebutton(getResources().getString(R.string.submit))
                .setsurecolor(ContextCompat.getColor(this, R.color._FF5151))
                .setcancelbutton(getResources().getString(R.string.cancel))
                .setEnsureClick(new OnClickCallback<HintDialog>() {
                    @Override
                    public void onClick(HintDialog dialog) {
                        // The dialog is dismissed before the request starts, so the progress bar
                        // is not hidden behind it.
                        dialog.dismiss();
                        submitCancel();
                    }
                }).show();
    }

    private void submitCancel() {
        // The cancel request needs the logged-in user's id. A missing user or an empty id stops
        // here with a login toast, and no request is sent.
        if (DDApplication.getInstance().getUser_2() == null) {
            DDToast.makeText(this, getString(R.string.hotel_order_list_need_login));
            return;
        }
        String userId = DDApplication.getInstance().getUser_2().getUser_id();
        if (TextUtils.isEmpty(userId)) {
            DDToast.makeText(this, getString(R.string.hotel_order_list_need_login));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        HotelOrderDetailRepository.cancelOrder(this, userId.trim(), orderId,
                new HotelOrderDetailRepository.ActionCallback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                        DDToast.makeText(HotelOrderDetailActivity.this, getString(R.string.hotel_order_detail_cancel_success));
                        // Fetching the detail again runs mergeDetail, bindUiFromModel and
                        // refreshBottomActions against the new status.
                        requestDetail();
                    }

                    @Override
                    public void onError(String message) {
                        progressBar.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(message)) {
                            DDToast.makeText(HotelOrderDetailActivity.this, message);
                        }
                    }
                });
    }

    /**
     * Tries each pattern strictly, in order, and returns the first match, or null when none fits.
     * Because parse stops once the pattern is satisfied, a full timestamp already matches
     * "yyyy-MM-dd". Patterns without a year, such as MM-dd, give a date in the formatter's default
     * year.
     */
    private static Date parseDateFlexible(String ymd) {
        if (TextUtils.isEmpty(ymd)) return null;
        String s = ymd.trim();
        String[] patterns = new String[]{
                "yyyy-MM-dd",
                "yyyy-MM-dd HH:mm:ss",
                "yyyy/MM/dd",
                "MM-dd",
                "MM月dd日",
                "yyyy年MM月dd日"
        };
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                f.setLenient(false);
                return f.parse(s);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static int nightsBetween(Date in, Date out) {
        if (in == null || out == null) return 0;
        Calendar c1 = Calendar.getInstance();
        c1.setTime(in);
        clearTime(c1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(out);
        clearTime(c2);
        long ms = c2.getTimeInMillis() - c1.getTimeInMillis();
        if (ms <= 0) return 0;
        long day = 24L * 60L * 60L * 1000L;
        return (int) Math.round((double) ms / day);
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /** 取消政策：1 不可取消 | 2 限时免费取消 | 3 已支付 */
    private static final int CANCEL_POLICY_NON = 1;
    private static final int CANCEL_POLICY_LIMITED = 2;
    private static final int CANCEL_POLICY_PAID = 3;
}
