/*
 * Runs the hotel booking screen: it reads a room from JSON passed in the Intent and shows the stay
 * dates, room details and tags of the first rate plan. It prices the order from that plan and
 * keeps one guest-name field per room. At start it asks the server which payment methods are
 * enabled and may preload the user's bank cards. Paying validates the form and submits the order,
 * then either fetches an Alipay jump id and opens PayInterfaceActivity, or requests an SMS code
 * for a card and opens an in-page six-digit overlay. Shared fields such as the calendars, nights,
 * roomCount, bankInfo and the pending order ids carry state between these asynchronous steps.
 */
package com.valvitec.red.hotel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valvitec.red.R;
import com.valvitec.red.bean.AliPayBean;
import com.valvitec.red.bean.HotelOrderListBean;
import com.valvitec.red.bean.HotelProductPlanBean;
import com.valvitec.red.bean.NewBankListBean;
import com.valvitec.red.bean.PayConfigBean;
import com.valvitec.red.bean.PublishBean;
import com.valvitec.red.bean.SubmitOrderBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.hotel.HotelConstant;
import com.valvitec.red.hotel.HotelRoomPlanUiHelper;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.pay.PayInterfaceActivity;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.view.activity.BankCardListActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.PwdEditText;
import com.zhy.http.okhttp.callback.FastCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/** 酒店确认订单（预订页） */
public class HotelConfirmOrderActivity extends BaseActivity {

    /**
     * These are the two values of selectedPay; PAY_QUICK is sent to the server as pay type "9" and
     * PAY_ALIPAY as "7" when the order is submitted.
     */
    private static final int PAY_QUICK = 0;
    private static final int PAY_ALIPAY = 1;

    @BindView(R.id.tv_confirm_hotel_title)
    TextView tvHotelTitle;
    @BindView(R.id.tv_confirm_stay_period)
    TextView tvStayPeriod;
    @BindView(R.id.tv_confirm_stay_period_day)
    TextView tvStayPeriodDay;
    @BindView(R.id.tv_confirm_stay_period_out)
    TextView tvStayPeriodOut;

    @BindView(R.id.tv_confirm_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_confirm_bed_breakfast)
    TextView tvBedBreakfast;
    @BindView(R.id.ll_confirm_tags)
    LinearLayout llTags;
    @BindView(R.id.tv_confirm_tag_cancel)
    TextView tvTagCancel;
    @BindView(R.id.tv_confirm_tag_confirm)
    TextView tvTagConfirm;

    @BindView(R.id.tv_room_count_minus)
    TextView tvRoomMinus;
    @BindView(R.id.tv_room_count_plus)
    TextView tvRoomPlus;
    @BindView(R.id.tv_room_count_value)
    TextView tvRoomCountValue;
    /**
     * Holds one inflated guest row per room; rebuildGuestRows keeps its children and guestInputs
     * in the same order and count.
     */
    @BindView(R.id.ll_guest_names_container)
    LinearLayout llGuestNames;

    /** 与 HOTEL_ORDER_SUBMIT・支付 共用的入住/离店日 */
    private Calendar checkInCal;
    /**
     * Both calendars are set in initCalendarsFromIntent and then only read: by bindSummary for
     * display, by buildHotelPaySnapshotJson and by the submit request, so the dates shown match
     * the dates sent.
     */
    private Calendar checkOutCal;

    /**
     * Derived from the two calendars and kept at least 1; it is a long, but every use casts it to
     * int for formatting and pricing.
     */
    private long nights = 1;
    /**
     * Kept in the range 1..maxRoomCount: initRoomCountFromIntent clamps the Intent value and the
     * stepper handlers refuse to move past either end.
     */
    private int roomCount = 1;
    /**
     * Upper bound for the room stepper; initMaxRoomCountForStepper resets it before the Intent's
     * room count is clamped against it.
     */
    private int maxRoomCount = 9;

    /**
     * Index i holds the guest name for room i; validation, the guestNames JSON sent with the order
     * and the contact name all read this list in order.
     */
    private final List<EditText> guestInputs = new ArrayList<>();
    /**
     * The single Gson used to serialize the guest-name list and the pay snapshot; onCreate parses
     * the room with a separate instance.
     */
    private final Gson gson = new Gson();

    /**
     * The fields down to pwdPassEdit form the SMS-code overlay, which initSmsPassOverlay hides and
     * which showSmsVerifyDialog or a failed pay result shows again.
     */
    @BindView(R.id.iv_close)
    View ivPassClose;

    @BindView(R.id.tv_order_money)
    TextView tvPassOrderMoney;

    @BindView(R.id.layout_pass_view)
    View layoutPassView;

    @BindView(R.id.tv_code_error)
    TextView tvPassCodeError;

    @BindView(R.id.pwd_edit_text)
    PwdEditText pwdPassEdit;

    /**
     * These payment rows get their visibility, selected background and check marks only from
     * applyPayUi, based on quickPayVisible, aliPayVisible and selectedPay.
     */
    @BindView(R.id.cl_pay_quick)
    View clPayQuick;

    @BindView(R.id.tv_pay_quick_title)
    TextView tvPayQuickBank;

    @BindView(R.id.ll_pay_alipay)
    LinearLayout llPayAlipay;

    @BindView(R.id.iv_pay_quick_check)
    View ivQuickCheck;

    @BindView(R.id.iv_pay_ali_check)
    View ivAliCheck;

    @BindView(R.id.tv_confirm_notice_body)
    TextView tvNoticeBody;

    @BindView(R.id.tv_confirm_reward_money)
    TextView tvConfirmRewardMoney;

    @BindView(R.id.tv_confirm_total_price)
    TextView tvTotalPrice;

    @BindView(R.id.tv_confirm_nights_detail)
    TextView tvNightsDetail;

    @BindView(R.id.et_confirm_phone)
    EditText etPhone;

    /**
     * Parsed from the "hotel_room_json" extra; onCreate finishes the screen when it is missing,
     * malformed or null, so the binding and pricing code runs only with a room present.
     */
    private HotelProductPlanBean.RoomBean room;
    /**
     * Trimmed from the "hotel_id" extra and possibly null; loadPayConfig sends "0" when it is
     * empty, and checkReadPay refuses payment in that case.
     */
    private String hotelId;

    /**
     * Set in bindSummary from the first rate plan; computeOrderTotal multiplies it by nights and
     * rooms only when the per-night sum comes out at zero or below.
     */
    private double pricePerNight;

    /**
     * Starts on Alipay; loadPayConfig, loadBankList and applyPayUi may move it to PAY_QUICK
     * depending on which methods are enabled.
     */
    private int selectedPay = PAY_ALIPAY;
    /**
     * Both flags stay false until a pay-config response sets them, so without a login or after a
     * failed request applyPayUi hides both payment rows.
     */
    private boolean quickPayVisible;
    private boolean aliPayVisible;
    /**
     * The card used for quick pay, taken either as the first entry of the bank list or from the
     * card picker's result.
     */
    private NewBankListBean.DataBean bankInfo;
    /**
     * Holds the id of a quick-pay order created before a card was available. A card picked later
     * in onActivityResult, or loaded by loadBankList(true), can then resume the SMS step for that
     * same order.
     */
    private String pendingQuickPayOrderId;
    /**
     * Set together with pendingSmsFormattedFee when the code overlay opens, and cleared by the
     * close button or back press; the code listener ignores input while this is empty.
     */
    private String pendingSmsOrderId;
    private String pendingSmsFormattedFee;

    /**
     * Request codes that onActivityResult uses to tell the pay-page result apart from the
     * card-picker result.
     */
    private static final int REQ_PAY_INTERFACE = 3000;
    private static final int REQ_BANK_CARD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBarUtils.reset(this);
        ImmersionBarUtils.initBaseBar(this);
        setContentView(R.layout.activity_hotel_confirm_order);
        // Must follow setContentView so that the bound fields and @OnClick handlers resolve
        // against the inflated layout.
        ButterKnife.bind(this);

        // Prefills the contact phone with the logged-in user's mobile; the user may edit it, and
        // checkReadPay reads it trimmed.
        if (ddApplication.isLogin()) {
            etPhone.setText(ddApplication.getUser_2().getMobile());
        }

        // A missing or empty extra ends the screen with a toast, and the return keeps every later
        // step from running with a null room.
        String json = getIntent().getStringExtra("hotel_room_json");
        if (TextUtils.isEmpty(json)) {
            DDToast.makeText(this, "房型数据缺失");
            finish();
            return;
        }
        // Malformed JSON throws JsonSyntaxException and is reported; valid JSON that decodes to
        // null is caught by the null check below, which finishes the screen without a toast.
        try {
            room = new Gson().fromJson(json, HotelProductPlanBean.RoomBean.class);
        } catch (JsonSyntaxException e) {
            DDToast.makeText(this, "房型数据解析失败");
            finish();
            return;
        }
        if (room == null) {
            finish();
            return;
        }

        // The title set here is later read back from the TextView as the hotel name for the order
        // request and the pay snapshot.
        String hotelNameExtra = getIntent().getStringExtra("hotel_name_preview");
        tvHotelTitle.setText(TextUtils.isEmpty(hotelNameExtra) ? "" : hotelNameExtra);
        String intentHotelId = getIntent().getStringExtra("hotel_id");
        hotelId = intentHotelId == null ? null : intentHotelId.trim();
        // The order of these calls matters: the calendars produce nights, and maxRoomCount must
        // exist before the Intent's room count is clamped. Both values feed the binding and price
        // steps that follow.
        initCalendarsFromIntent();
        initMaxRoomCountForStepper();
        initRoomCountFromIntent();

        // bindSummary also sets pricePerNight, so it must run before refreshTotalPrice;
        // refreshTotalPrice in turn needs the roomCount fixed above.
        bindSummary();
        bindNotice();
        rebuildGuestRows();
        refreshTotalPrice();
        refreshStepperState();

        // The overlay listener is attached before payment config loads. loadPayConfig is
        // asynchronous and ends in applyPayUi once the response, the error or the no-login check
        // is done.
        initSmsPassOverlay();
        loadPayConfig();
    }

    /**
     * 短信验证码浮层初始化
     * <p>
     * 该浮层用于：
     * 1. 展示支付金额
     * 2. 输入短信验证码（6位）
     * 3. 跳转支付页面
     */
    private void initSmsPassOverlay() {

        // 初始隐藏（防止页面一开始就展示）
        layoutPassView.setVisibility(View.GONE);

        /**
         * 监听验证码输入变化
         * 当用户输入满6位时触发支付
         */
        pwdPassEdit.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {

            // Proceeds only on a full six-character entry while the overlay is visible and an
            // order is pending; a shorter entry just clears the error line and waits.
            @Override
            public void onTextChange(String text) {

                // 浮层未显示 或 订单ID不存在 → 不处理任何输入事件
                if (layoutPassView.getVisibility() != View.VISIBLE
                        || TextUtils.isEmpty(pendingSmsOrderId)) {
                    return;
                }

                // 输入不是6位，清空错误提示并继续等待用户输入
                if (TextUtils.isEmpty(text) || text.length() != 6) {
                    tvPassCodeError.setText("");
                    return;
                }

                // 输入完成后关闭键盘
                KeyboardUtils.hideSoftInput(pwdPassEdit);

                // 隐藏短信验证浮层
                layoutPassView.setVisibility(View.GONE);

                // 获取当前支付金额
                String fee = pendingSmsFormattedFee != null
                        ? pendingSmsFormattedFee
                        : currentOrderFeeFormatted();

                // 构建支付参数
                Bundle b = new Bundle();
                // Bundle read by PayInterfaceActivity: pay_type "9" is the quick-pay value used
                // when the order was submitted, and the entered code travels as ver_code. The fee
                // comes from the overlay's stored fee, or from a freshly computed total if that
                // was cleared. The overlay is hidden but pendingSmsOrderId stays set, so an error
                // result can reopen it for the same order.
                b.putInt("entry_type", 0);
                b.putString("order_id", pendingSmsOrderId);
                b.putString("ver_code", text);
                b.putString("jump_pay_type", "5");
                b.putString("pay_type", "9");
                b.putBoolean("is_stages", false);

                // 酒店订单快照
                b.putString("hotel_pay_snapshot_json",
                        buildHotelPaySnapshotJson(fee));

                // 跳转支付页面（带返回结果）
                showActivityForResult(HotelConfirmOrderActivity.this,
                        PayInterfaceActivity.class,
                        b,
                        REQ_PAY_INTERFACE);
            }
        });

    }

    /**
     * 处理物理返回键：
     * 当短信验证码浮层显示时，优先关闭浮层，而不是退出页面
     */
    @Override
    public void onBackPressed() {

        // 短信验证码页面正在显示
        if (layoutPassView != null
                && layoutPassView.getVisibility() == View.VISIBLE) {

            // 关闭键盘 + 隐藏验证码页面
            KeyboardUtils.hideSoftInput(pwdPassEdit);
            // Hiding the overlay and clearing both pending SMS fields means the code listener will
            // ignore anything typed until showSmsVerifyDialog sets them again.
            layoutPassView.setVisibility(View.GONE);

            // 清空临时订单信息（防止误用）
            pendingSmsOrderId = null;
            pendingSmsFormattedFee = null;

        } else {
            // 正常退出当前Activity
            super.onBackPressed();
        }
    }

    /**
     * 关闭短信验证码支付浮层（点击关闭按钮触发）
     * <p>
     * 作用：
     * - 隐藏验证码输入浮层
     * - 关闭软键盘，避免遮挡
     * - 清空与当前支付相关的临时状态（订单ID、金额）
     */
    @OnClick(R.id.iv_close)
    public void onSmsPassClose() {

        // 当验证码浮层存在且正在显示时，才执行关闭逻辑
        if (layoutPassView != null
                && layoutPassView.getVisibility() == View.VISIBLE) {

            // 关闭软键盘（防止页面遮挡、状态残留）
            KeyboardUtils.hideSoftInput(pwdPassEdit);

            // 隐藏短信验证码浮层
            layoutPassView.setVisibility(View.GONE);

            /**
             * 清空缓存订单信息：
             * 避免用户下次重新打开时，使用上一次的旧订单数据
             */
            pendingSmsOrderId = null;
            // Same reset as a back press. pendingQuickPayOrderId is left set, so choosing a card
            // again through the picker still resumes the SMS step for the same order.
            pendingSmsFormattedFee = null;
        }
    }

    /**
     * Activity回调结果处理
     *
     * 主要处理：
     * 1. 支付页面返回结果（REQ_PAY_INTERFACE）
     * 2. 银行卡选择页面返回结果（REQ_BANK_CARD）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with data is handled below; any other result code leaves the screen as it
        // was.
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * =========================
         * 支付接口返回（短信/支付结果）
         * =========================
         */
        if (requestCode == REQ_PAY_INTERFACE
                && resultCode == RESULT_OK
                && data != null) {

            // 获取支付过程中的错误信息
            String errorMsg = data.getStringExtra("error_msg");

            // An error_msg here means the code step failed. The overlay is reopened empty with the
            // message, and pendingSmsOrderId is still set, so typing six new digits retries the
            // same order. Without a message nothing changes.
            if (!TextUtils.isEmpty(errorMsg)) {

                // 展示错误提示
                tvPassCodeError.setText(errorMsg);

                // 清空输入框
                pwdPassEdit.clearText();

                // 显示短信验证码输入页面
                layoutPassView.setVisibility(View.VISIBLE);

                // 自动弹出键盘（延迟300ms）
                pwdPassEdit.postDelayed(() -> KeyboardUtils.showSoftInput(pwdPassEdit), 300);
            }
            // Returning keeps a pay-page result from falling through into the bank-card branch
            // below.
            return;
        }

        /**
         * =========================
         * 银行卡选择页面返回
         * =========================
         */
        if (requestCode == REQ_BANK_CARD
                && resultCode == RESULT_OK
                && data != null) {

            // 获取选中的银行卡信息
            bankInfo = (NewBankListBean.DataBean) data.getSerializableExtra("data");

            // 刷新快捷支付卡信息
            refreshQuickBankLabel();

            /**
             * 如果已经生成订单（快捷支付流程）
             * 自动触发短信验证码流程
             */
            if (bankInfo != null
                    && !TextUtils.isEmpty(pendingQuickPayOrderId)) {

                // Continues a quick-pay order created before a card existed: the card just picked
                // goes straight into the SMS request for that order. With no pending order the
                // pick only updates the label.
                requestCardPaySms(pendingQuickPayOrderId);
            }
        }
    }

    /**
     * 酒店支付配置（判断是否允许支付 + 默认支付方式）
     *
     * 接口：
     * - InterFaceConst.GET_CONFIG 用于获取支付开关与展示配置
     *
     * 逻辑说明：
     * 1. 判断用户是否登录（未登录直接按默认UI展示）
     * 2. 请求支付配置接口（商品ID + 酒店ID）
     * 3. 解析是否允许快捷支付 / 支付宝支付
     * 4. 如果允许快捷支付但未选择卡，则自动加载银行列表
     * 5. 最终统一刷新页面支付UI
     */
    private void loadPayConfig() {

        /**
         * --------------------------
         * 1️⃣ 用户未登录校验
         * --------------------------
         * 未登录情况下：
         * - 不请求接口
         * - 直接使用默认配置刷新UI
         */
        if (ddApplication.getUser_2() == null
                || TextUtils.isEmpty(ddApplication.getUser_2().getUser_id())) {

            // Without a user id the flags keep their current values, false on first load, so
            // applyPayUi hides both payment rows.
            applyPayUi(); // 使用默认支付配置渲染UI
            return;
        }

        /**
         * --------------------------
         * 2️⃣ 构造请求参数
         * --------------------------
         * 说明：
         * - product_id：商品ID（酒店场景固定传0）
         * - shop_id：酒店ID（没有则传0）
         */
        Map<String, Object> params = new HashMap<>();
        // product_id is fixed at "0", and an empty or null hotelId is also sent as "0".
        params.put("product_id", "0");
        params.put("shop_id", TextUtils.isEmpty(hotelId) ? "0" : hotelId);

        /**
         * --------------------------
         * 3️⃣ 调用支付配置接口
         * --------------------------
         * GET_CONFIG：配置接口（是否可用支付宝/快捷支付）
         */
        HttpRequestUtils.getInstance().request(
                params,
                this,
                InterFaceConst.GET_CONFIG,
                new FastCallback<PayConfigBean>() {

                    /**
                     * --------------------------
                     * ❌ 请求失败
                     * --------------------------
                     * 网络异常或接口异常
                     * -> 使用默认支付UI
                     */
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a request error the flags are left untouched, so the rows reflect
                        // whatever values they already had.
                        applyPayUi();
                    }

                    /**
                     * --------------------------
                     * ✅ 请求成功
                     * --------------------------
                     * 解析支付配置数据
                     */
                    @Override
                    public void onResponse(PayConfigBean bean, int id) {

                        /**
                         * --------------------------
                         * 4️⃣ 数据为空判断
                         * --------------------------
                         */
                        if (bean == null || bean.getData() == null) {
                            // An empty body is treated like an error: the flags are not changed
                            // and the UI is redrawn as it was.
                            applyPayUi();
                            return;
                        }

                        PayConfigBean.DataBean data = bean.getData();

                        /**
                         * --------------------------
                         * 5️⃣ 支付开关赋值
                         * --------------------------
                         * QuickPay：快捷支付（银行卡）
                         * AliPay：支付宝支付
                         */
                        quickPayVisible = data.QuickPay;
                        // The server flags replace both visibility values outright, even if they
                        // were set before.
                        aliPayVisible = data.AliPay;

                        /**
                         * --------------------------
                         * 6️⃣ 默认选中支付方式
                         * --------------------------
                         * 逻辑：
                         * - 优先支付宝
                         * - 如果不支持支付宝则切换快捷支付
                         */
                        if (data.AliPay) {
                            // Example: AliPay and QuickPay both true selects Alipay; AliPay false
                            // with QuickPay true selects quick pay; both false leaves selectedPay
                            // unchanged, and applyPayUi then hides both rows.
                            selectedPay = PAY_ALIPAY;
                        } else if (data.QuickPay) {
                            selectedPay = PAY_QUICK;
                        }

                        /**
                         * --------------------------
                         * 7️⃣ 如果支持快捷支付且未绑定银行卡
                         * --------------------------
                         * 自动拉取银行卡列表
                         */
                        if (data.QuickPay && bankInfo == null) {
                            // Preload with fromQuickPayFlow false: no spinner and no error toast.
                            // The bank callback ends in applyPayUi, so the UI is redrawn there
                            // rather than here.
                            loadBankList(false);
                        } else {
                            /**
                             * ✅ 直接刷新支付UI
                             */
                            applyPayUi();
                        }
                    }
                }
        );
    }

    /**
     * 加载用户绑定的银行卡列表（快捷支付银行卡）
     *
     * 接口：
     * - InterFaceConst.BANK_LIST_NEW 获取用户绑定的银行卡列表
     *
     * @param fromQuickPayFlow 是否由“快捷支付流程”触发
     *                         true：下单后进入快捷支付时的加载
     *                         false：初始化默认加载银行卡列表（仅用于页面渲染）
     */
    private void loadBankList(final boolean fromQuickPayFlow) {
        // Without a logged-in user no list is requested and the current flags are redrawn as they
        // are.
        if (ddApplication.getUser_2() == null
                || TextUtils.isEmpty(ddApplication.getUser_2().getUser_id())) {
            applyPayUi();
            return;
        }
        // Only the payment flow shows a spinner and reports errors; the preload from loadPayConfig
        // runs silently.
        if (fromQuickPayFlow) {
            showLoading("");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", ddApplication.getUser_2().getUser_id());

        HttpRequestUtils.getInstance().request(
                params,
                this,
                InterFaceConst.BANK_LIST_NEW,
                new FastCallback<NewBankListBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (fromQuickPayFlow) {
                            disLoadingDialog();
                            ErrorHelper.getMessage(id, e.getMessage(),HotelConfirmOrderActivity.this);
                        }
                        // applyPayUi runs on error in both modes so the rows still follow the
                        // config flags; in the payment flow the order stays pending with no card.
                        applyPayUi();
                    }

                    @Override
                    public void onResponse(NewBankListBean response, int id) {
                        // The spinner shown for the payment flow is closed before any branch below
                        // can show a toast or open another screen.
                        if (fromQuickPayFlow) {
                            disLoadingDialog();
                        }

                        /**
                         * 银行卡列表判断：
                         * - 有卡：默认选择第一张卡
                         * - 无卡：没有可用银行卡
                         */
                        if (response != null
                                && response.getData() != null
                                && !response.getData().isEmpty()) {

                            // 默认使用第一张银行卡
                            bankInfo = response.getData().get(0);

                            /**
                             * 默认选中逻辑：
                             * 如果支付宝不可用 → 自动选中快捷支付
                             */
                            if (!aliPayVisible && quickPayVisible) {
                                // Mirrors the default in loadPayConfig: quick pay is chosen only
                                // when Alipay is disabled, otherwise the current selection is
                                // kept.
                                selectedPay = PAY_QUICK;
                            }

                            /**
                             * 如果是由快捷支付流程触发：
                             * 说明用户正在办理支付流程 → 直接触发短信验证码
                             */
                            if (fromQuickPayFlow
                                    && !TextUtils.isEmpty(pendingQuickPayOrderId)) {

                                // 请求短信验证码支付
                                requestCardPaySms(pendingQuickPayOrderId);

                                // 刷新支付UI（保持界面状态更新）
                                applyPayUi();
                                // applyPayUi has already run just above, so returning skips the
                                // second call at the end of the method.
                                return;
                            }

                        } else {

                            /**
                             * 无银行卡情况处理
                             */
                            bankInfo = null;

                            /**
                             * 如果是由快捷支付流程触发：
                             * 提示添加银行卡
                             */
                            if (fromQuickPayFlow) {
                                // In the payment flow with no cards, the user is sent to the card
                                // list. The card returned to onActivityResult resumes the SMS step
                                // for pendingQuickPayOrderId; the return skips applyPayUi and
                                // bankInfo stays null.
                                DDToast.makeText(
                                        HotelConfirmOrderActivity.this,
                                        "请先添加银行卡"
                                );

                                // 跳转银行卡管理页面
                                openBankCardList();
                                return;
                            }
                        }

                        // 刷新支付UI
                        applyPayUi();
                    }
                });
    }

    /**
     * 刷新“快捷支付银行卡展示信息”
     *
     * 展示逻辑：
     * 1. 如果已绑定银行卡：
     *    显示：银行名称(尾号)
     *
     * 2. 如果未绑定银行卡：
     *    显示：添加银行卡支付
     *
     * UI状态：
     * - 无论是否绑定银行卡，都统一使用同一种颜色（_111111）
     *
     * 注意：
     * - tvPayQuickBank 为空时直接return，防止页面未初始化导致空指针
     */
    private void refreshQuickBankLabel() {
        // Guards against a call before the views are bound.
        if (tvPayQuickBank == null) {
            return;
        }
        // The label is the bank name followed by the card's last code in parentheses, for example
        // a card with last code 1234 shows as name(1234).
        if (bankInfo != null) {
            // 已绑定银行卡：展示银行卡信息
            tvPayQuickBank.setText(bankInfo.getBank_name() + "(" + bankInfo.getLast_code() + ")");
        } else {
            // 未绑定银行卡：提示用户添加银行卡
            tvPayQuickBank.setText("添加银行卡" + "支付");
        }
        // 统一文字颜色
        tvPayQuickBank.setTextColor(ContextCompat.getColor(this, R.color._111111));
    }

    /**
     * 打开银行卡管理页面（银行卡列表页）
     *
     * 说明：
     * 应用于用户在快捷支付流程中，未绑定银行卡或需要重新选择银行卡的场景。
     *
     * 返回结果处理：
     * - 选择银行卡后，通过 onActivityResult 回调处理结果
     *
     * 参数说明：
     * - type = 1：进入银行卡列表页面的模式标识
     */
    private void openBankCardList() {
        // REQ_BANK_CARD routes the picked card back to onActivityResult, which reads it from the
        // "data" extra as a NewBankListBean.DataBean.
        Bundle b = new Bundle();

        // 传递页面模式参数：用于标识当前进入银行卡页面的业务场景
        b.putInt("type", 1);

        // 启动银行卡列表页面（带回调，用于接收选择结果）
        // REQ_BANK_CARD 用于区分不同返回来源
        showActivityForResult(this, BankCardListActivity.class, b, REQ_BANK_CARD);
    }

    /**
     * 从 Intent 中读取入住/离店时间
     * 并计算住宿晚数、初始化入住/离店Calendar对象
     *
     * 主要功能：
     * 1. 初始化入住/离店 Calendar 对象
     * 2. 从 Intent 中读取时间戳（毫秒级）
     * 3. 计算实际住宿天数（nights）
     * 4. 防止离店时间异常（必须晚于入住时间）
     *
     * 异常处理逻辑：
     * - 如果未传入时间 → 使用今天（时分秒清零）
     * - 如果离店时间 <= 入住时间 → 自动修正为 +1天（保证至少1晚）
     *
     * nights 最小值为 1（避免出现0晚）
     */
    private void initCalendarsFromIntent() {

        // 初始化入住时间（默认当前时间）
        checkInCal = Calendar.getInstance();

        // 初始化离店时间（默认当前时间）
        checkOutCal = Calendar.getInstance();

        // 清空时分秒（统一按天维度处理）
        clearTime(checkInCal);
        // Clearing first makes each default today at midnight; a timestamp from the Intent then
        // replaces the whole value, including its time of day.
        clearTime(checkOutCal);

        // 从上一页面获取的入住时间戳
        long in = getIntent().getLongExtra("hotel_check_in_ms", -1);

        // 从上一页面获取的离店时间戳
        long out = getIntent().getLongExtra("hotel_check_out_ms", -1);

        // 如果传入有效入住时间，则覆盖默认值
        if (in > 0) {
            // A missing extra (-1) or a value of 0 keeps today's midnight.
            checkInCal.setTimeInMillis(in);
        }

        // 如果传入有效离店时间，则覆盖默认值
        if (out > 0) {
            checkOutCal.setTimeInMillis(out);
        }

        /**
         * 防御逻辑：
         * 如果离店时间 <= 入住时间，强制修正为次日
         *
         * 目的：
         * - 避免出现 0 晚 或负晚数
         */
        if (checkOutCal.getTimeInMillis() <= checkInCal.getTimeInMillis()) {
            // Example: with both extras missing both calendars equal today's midnight, so
            // check-out is moved to the next day and the stay is one night.
            checkOutCal.setTimeInMillis(checkInCal.getTimeInMillis());
            // The rounded division below then gives whole nights; for example a check-in and
            // check-out three days apart at midnight differ by 259,200,000 ms, which divided by
            // 86,400,000 gives 3.
            checkOutCal.add(Calendar.DAY_OF_MONTH, 1);
        }

        /**
         * 计算住宿晚数（按天计算）
         *
         * 公式：
         * 晚数 = (离店时间戳 - 入住时间戳) / 一天毫秒数，四舍五入（夏令时切换当天只有23或25小时）
         *
         * 最小值限制为 1
         */
        nights = Math.max(1, Math.round((double) (checkOutCal.getTimeInMillis() - checkInCal.getTimeInMillis()) / (24L * 60 * 60 * 1000)));
    }

    /**
     * Zeroes the time-of-day fields in place, in the calendar's own time zone, so date-only
     * comparisons and day arithmetic start from midnight.
     */
    private static void clearTime(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 初始化“可预订的最大房间数”用于房间选择器（+/-控制）
     */
    private void initMaxRoomCountForStepper() {
        // Fixed cap of 9 rooms, read by initRoomCountFromIntent, onPlusRoom and
        // refreshStepperState.
        maxRoomCount = 9;
    }

    /**
     * 初始化房间数量（从上一页面传入）
     *
     * 逻辑：
     * 1. 从 Intent 中获取房间数量
     * 2. 防御校验：保证最小值 >= 1
     * 3. 防御校验：保证最大值不超过 maxRoomCount
     */
    private void initRoomCountFromIntent() {

        // 从上一页面获取房间数量（默认 1）
        int rc = getIntent().getIntExtra("hotel_room_count", 1);

        /**
         * 数值合法性校验：
         * - 最小值兜底为 1
         * - 防止出现 0 或负数房间
         */
        roomCount = Math.max(1, rc);

        /**
         * 最大值限制：
         * - 防止异常数据导致房间数量超过允许范围
         */
        if (roomCount > maxRoomCount) {
            // Example: an extra of 0 or -2 becomes 1, and an extra of 12 becomes 9.
            roomCount = maxRoomCount;
        }
    }

    /**
     * Plan mode is decided only from the first rate plan through HotelRoomPlanUiHelper.isPlanRate;
     * it switches the total's formatting and whether the reward line is shown.
     */
    private boolean isPlanMode() {
        HotelProductPlanBean.RatePlansBean p = firstRatePlan(room);
        return HotelRoomPlanUiHelper.isPlanRate(p);
    }

    /**
     * Every pricing, tag and submit path in this screen goes through this helper, so only
     * ratePlans[0] is ever priced or ordered; a null room yields null as well.
     */
    private static HotelProductPlanBean.RatePlansBean firstRatePlan(HotelProductPlanBean.RoomBean roomBean) {

        /**
         * 取第一个价格方案（ratePlans 为房型下的价格方案列表）
         *
         * 说明：
         * - 当前逻辑默认只使用第一个方案进行渲染
         * - roomBean 或 ratePlans 为空时返回 null
         */
        if (roomBean == null
                || roomBean.ratePlans == null
                || roomBean.ratePlans.isEmpty()) {
            return null;
        }

        // 返回默认使用的第一个价格方案
        return roomBean.ratePlans.get(0);
    }

    /**
     * Fills the header, room, bed and breakfast text and tags from room and its first rate plan,
     * and sets pricePerNight. It reads checkInCal, checkOutCal and nights, so
     * initCalendarsFromIntent must run first.
     */
    private void bindSummary() {

        // 时间格式化器（用于展示入住 / 离店时间）
        SimpleDateFormat monthDay = new SimpleDateFormat("MM月dd日", Locale.CHINA);

        // 格式化入住日期（仅月 + 日）
        String checkInMd = monthDay.format(checkInCal.getTime());

        // 格式化离店日期（仅月 + 日）
        String checkOutMd = monthDay.format(checkOutCal.getTime());

        // 展示入住时间（左侧）
        tvStayPeriod.setText(checkInMd);

        // 展示离店时间（右侧）
        tvStayPeriodOut.setText(checkOutMd);

        // 展示总住宿晚数
        tvStayPeriodDay.setText(getString(R.string.hotel_confirm_stay_line_fmt2, (int) nights));

        // 房型名称展示（空值防护）
        tvRoomName.setText(TextUtils.isEmpty(room.roomName) ? "" : room.roomName.trim());

        // 床型字段（如：大床 / 双床）
        String bed = TextUtils.isEmpty(room.bedType) ? "" : room.bedType.trim();

        /**
         * 获取当前房型下的“默认价格方案”
         *
         * 说明：
         * - 当一个房间下存在多个 rate_plan（价格方案）时，
         * - 这里默认选取第一条作为“主方案”进行展示
         *
         * 注意：
         * - 如果 ratePlans 为空，该值为 null（后续逻辑已兼容）
         */
        HotelProductPlanBean.RatePlansBean rp = firstRatePlan(room);

        /**
         * 早餐信息展示
         *
         * 规则如下：
         * 1. 优先取 rate_plan 中的 breakfast 字段
         * 2. 如果 breakfast 为空：
         *    → 使用默认文案（hotel_room_no_breakfast）
         * 3. 如果 breakfast 有值：
         *    → 直接展示接口返回值
         */
        String breakfast = "";
        // Breakfast text from the plan is trimmed; a null plan or a blank value falls through to
        // the default string below.
        if (rp != null && !TextUtils.isEmpty(rp.breakfast)) {
            breakfast = rp.breakfast.trim();
        }
        // 当接口未返回有效早餐信息时，使用默认文案
        if (TextUtils.isEmpty(breakfast)){
            // Example: a plan with no breakfast value and a bed type of "King" displays "King | "
            // followed by the no-breakfast string.
            breakfast = getString(R.string.hotel_room_no_breakfast) ;
        }

        /**
         * 床型 + 早餐信息拼接展示
         *
         * 格式：
         * 床型 | 早餐信息
         *
         * 床型为空时只展示早餐信息
         */
        tvBedBreakfast.setText(TextUtils.isEmpty(bed) ? breakfast : (bed + " | " + breakfast));

        // cancelRule 可能为空（房型无取消规则信息），此时不展示取消标签
        HotelProductPlanBean.CancelRuleBean cr = rp != null ? rp.cancelRule : null;

        /**
         * 取消规则标签展示
         *
         * 展示规则：
         * 1) cancelRule.type = 2：
         *    - 标签展示为“MM月dd日 HH:mm” + 取消截止后缀文案
         *    - 该时间来源于 cancelRule.freeCancelLatestTime
         * 2) 其他取消规则类型：
         *    - 直接展示接口返回的 cancelRule.name
         */
        if (cr == null || (TextUtils.isEmpty(cr.name) && TextUtils.isEmpty(cr.type))) {
            // 无取消规则信息，不展示取消标签
            tvTagCancel.setVisibility(View.GONE);
        } else {
            // The tag is shown when the rule has either a name or a type, even if the name is
            // empty.
            tvTagCancel.setVisibility(View.VISIBLE);
            // Type "2" shows the formatted deadline followed by a suffix string. If the deadline
            // cannot be parsed, formatCancelDeadlineShort returns "" and the tag shows only the
            // suffix.
            if ("2".equals(cr.type)) {
                // 展示取消截止时间
                String deadlineShort = formatCancelDeadlineShort(cr.freeCancelLatestTime);
                String txt = deadlineShort + getString(R.string.hotel_room_before_cancel);
                tvTagCancel.setText(txt);
            } else {
                // 其他取消规则：直接使用后台提供的文案
                tvTagCancel.setText(cr.name);
            }
        }

        // 确认类型标签：confirmType 为 1 时展示
        tvTagConfirm.setVisibility(rp != null && rp.confirmType == 1 ? View.VISIBLE : View.GONE);

        // 每晚价格（用于底部合计）
        pricePerNight = 0;
        // With no rate plan the price stays 0, and the computed total then comes out as 0.
        if (rp != null) {
            // Plan rates use the helper's plan price; otherwise averagePrice is preferred.
            // Example: averagePrice "¥1,280" parses to 1280.0, and when it is empty pricePerDay is
            // parsed instead.
            if (HotelRoomPlanUiHelper.isPlanRate(rp)) {
                pricePerNight = HotelRoomPlanUiHelper.planPrice(rp);
            } else {
                // 非方案价：优先 averagePrice，其次 pricePerDay
                pricePerNight = parsePriceNumber(firstNonEmpty(rp.averagePrice, rp.pricePerDay));
            }
        }
    }

    /**
     * 将取消截止时间转换为展示格式
     *
     * 输入格式（依次尝试）：
     * - yyyy-MM-dd HH:mm:ss
     * - yyyy-MM-dd HH:mm
     * - yyyy-MM-dd
     *
     * 输出格式：
     * - "MM月dd日 HH:mm"
     *
     * 失败兜底：
     * - 如果无法解析 → 返回空字符串
     */
    private static String formatCancelDeadlineShort(String raw) {
        // 空值保护（避免后续解析异常）
        if (TextUtils.isEmpty(raw)) {
            // Blank input gives "", which leaves the type-2 tag with only its suffix.
            return "";
        }
        String s = raw.trim();

        // 兼容多种时间格式
        String[] patterns = new String[]{
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm",
                "yyyy-MM-dd"
        };

        // 逐个尝试解析时间格式
        for (String p : patterns) {
            // Patterns are tried longest first. A date-only value fails the two time patterns and
            // is shown with 00:00.
            try {
                SimpleDateFormat in = new SimpleDateFormat(p, Locale.CHINA);

                // 严格模式：避免非法时间被错误解析
                in.setLenient(false);
                // With lenient mode off, out-of-range fields such as month 13 raise
                // ParseException; parse(String) ignores any characters after the matched pattern.
                Date d = in.parse(s);
                if (d != null) {
                    // 转换为用户可读格式（MM月dd日 HH:mm）
                    SimpleDateFormat out = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
                    // The output drops the year and seconds and keeps month, day, hour and minute.
                    return out.format(d);
                }
            } catch (ParseException ignored) {
            }
        }

        // 所有格式尝试失败，返回空
        return "";
    }

    /**
     * Returns the first of the two values that is not empty, trimmed, or "" when both are empty;
     * whitespace-only input trims to "".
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
     * 解析价格字符串（去掉货币符号与千分位逗号），失败时返回 0
     */
    private static double parsePriceNumber(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return 0;
        }
        // Strips both the half-width (U+00A5) and full-width (U+FFE5) yen signs and thousands
        // commas, so "¥1,280.50" becomes 1280.5. Text that still fails to parse yields 0.
        String s = raw.replace("\u00a5", "").replace("\uffe5", "").replace(",", "").trim();
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 房间数量 + 入住人列表（数量随房间数变化）
     *
     * 说明：
     * 该方法用于维护“每个房间对应一个入住人姓名输入框”的联动关系。
     * 当用户修改房间数量（roomCount）时，重新生成对应数量的姓名输入项，
     * 并保留用户已输入的姓名数据。
     *
     * 主要交互行为：
     * 1. 重建输入框时按位置回填已输入的姓名
     * 2. 首位默认填充当前登录用户名字
     *
     * 数据来源说明：
     * - guestInputs：用于存储所有姓名输入框（与房间一一对应）
     * - llGuestNames：用于承载动态生成的UI容器（页面中的姓名输入区域）
     *
     * 注意事项：
     * - roomCount 必须 ≥1，否则不会生成任何姓名项
     */
    private void rebuildGuestRows() {

        /**
         * 保存原有姓名数据：
         * - 在重新构建UI之前，先缓存当前已有入住人输入内容
         * - 防止用户填写的数据因为UI重新生成而丢失
         */
        List<String> preserved = new ArrayList<>();
        // Text is saved by position, so lowering the count keeps the first names and raising it
        // keeps every existing name.
        for (EditText et : guestInputs) {
            if (et != null && et.getText() != null) {
                preserved.add(et.getText().toString());
            } else {
                preserved.add("");
            }
        }

        /**
         * 清空原有UI与数据：
         * 1. 移除页面中所有旧的姓名输入控件
         * 2. 清空 guestInputs 缓存列表
         */
        llGuestNames.removeAllViews();
        // Clearing both together keeps guestInputs and the container in step before the rows are
        // rebuilt.
        guestInputs.clear();

        LayoutInflater inflater = LayoutInflater.from(this);

        /**
         * 登录用户信息自动填充逻辑：
         * - 如果用户已登录，获取用户名
         * - 仅用于第一个入住人默认填充
         */
        String loginName = resolveLoggedInGuestName();

        /**
         * 根据当前 roomCount 动态生成姓名输入框
         *
         * 核心逻辑：
         * - 每个房间对应一个入住人输入位置
         * - 若之前有数据 → 自动回填
         * - 若是第一个房间且无之前数据 → 自动填充登录用户名
         */
        for (int i = 0; i < roomCount; i++) {

            // 加载姓名输入行布局（单个入住人输入项）
            View row = inflater.inflate(R.layout.item_hotel_confirm_guest_row, llGuestNames, false);
            // Each row is inflated without being attached and then added explicitly below, so the
            // container's layout params apply.
            EditText et = (EditText) row.findViewById(R.id.et_hotel_confirm_guest_name);

            // Example: going from two rooms with names A and B to three refills rows 0 and 1 and
            // leaves row 2 empty. The login name fills row 0 only when there was no earlier row 0,
            // which is the first build.
            if (i < preserved.size()) {
                et.setText(preserved.get(i));
            } else if (i == 0 && !TextUtils.isEmpty(loginName)) {
                et.setText(loginName);
            }

            // 将输入框缓存到集合中，与房间数量保持同步
            guestInputs.add(et);
            // Rows are added in the same order as guestInputs, so on-screen position i matches
            // list index i.
            llGuestNames.addView(row);
        }

        // 更新房间数量显示文案
        tvRoomCountValue.setText(getString(R.string.hotel_confirm_room_count_fmt, roomCount));
    }

    /**
     * 获取当前登录用户名（用于入住人自动填充）
     *
     * 返回规则：
     * - 已登录且用户名非空 → 返回 trim 后的用户名
     * - 未登录 / 数据缺失 / 用户名为空 → 返回 null（不进行自动填充）
     */
    private String resolveLoggedInGuestName() {

        // 未登录时直接返回 null，不进行自动填充
        if (!ddApplication.isLogin()) {
            // Not logged in means no default guest name; the first row is left empty.
            return null;
        }

        // 获取当前登录用户信息（全局用户信息）
        final UserInfo me = ddApplication.getUser_2();

        // 用户信息或用户名缺失时不填充
        if (me == null || TextUtils.isEmpty(me.user_name)) {
            // A missing user or blank user_name also means no prefill.
            return null;
        }

        // 去除前后空格
        return me.user_name.trim();
    }

    /**
     * 刷新底部“总价计算区域”
     *
     * 包括：
     * - 总金额（totalPrice）
     * - 间夜信息（nights + 房间数量）
     * - 奖励信息（reward）
     */
    private void refreshTotalPrice() {

        // 订单总金额：方案模式用方案金额格式展示，否则保留两位小数
        double total = computeOrderTotal();
        // Plan totals use the helper's money format, and the others use two fixed decimals through
        // formatMoney.
        tvTotalPrice.setText(isPlanMode()
                ? HotelRoomPlanUiHelper.formatMoneyDecimal(total)
                : formatMoney(total));

        // 展示间夜详情信息（晚数 + 房间数）
        tvNightsDetail.setText(getString(R.string.hotel_confirm_nights_detail_fmt, (int) nights, roomCount));

        // The reward line depends on nights and roomCount, so it is refreshed together with the
        // total on every room-count change.
        bindBottomReward();
    }

    /**
     * 底部奖励信息展示：
     * 仅在“方案价格模式”下展示，否则隐藏
     */
    private void bindBottomReward() {
        // The plan is fetched again instead of being stored, so the reward always follows the
        // current room.
        HotelProductPlanBean.RatePlansBean ratePlansBean = firstRatePlan(room);

        // The null check is separate from isPlanMode, so the helper is never handed a null plan
        // here.
        if (isPlanMode() && ratePlansBean != null) {

            // 显示奖励信息（仅方案模式）
            tvConfirmRewardMoney.setVisibility(View.VISIBLE);

            // 奖励内容生成（基于当前方案 + 晚数 + 房间数量）
            tvConfirmRewardMoney.setText(HotelRoomPlanUiHelper.rewardDetailLine(
                    this,
                    ratePlansBean,
                    0,
                    (int) nights,
                    roomCount));

        } else {

            // 非方案模式隐藏奖励区域
            tvConfirmRewardMoney.setVisibility(View.GONE);

        }
    }

    /**
     * 计算订单总金额
     *
     * - 方案模式：HotelRoomPlanUiHelper.totalPlanPrice()
     * - 其他：逐晚价格之和 × 房间数量；
     *   结果不大于 0 时兜底为 每晚价格 × 晚数 × 房间数量
     */
    private double computeOrderTotal() {

        // 获取当前价格方案（用于判断不同模式）
        HotelProductPlanBean.RatePlansBean ratePlansBean = firstRatePlan(room);
        // Plan rates are totalled entirely by the helper from the plan, nights and room count; the
        // per-night path below is skipped.
        if (HotelRoomPlanUiHelper.isPlanRate(ratePlansBean)) {
            return HotelRoomPlanUiHelper.totalPlanPrice(
                    ratePlansBean,
                    0,
                    (int) nights,
                    roomCount
            );
        }
        // The non-plan path sums one price per night and multiplies by rooms. Example: a per-night
        // price of 300 for 2 nights and 3 rooms gives 300 × 2 × 3 = 1800.
        double dayBeans = 0;
        List<Double> dayList = resolveDailyNightPrices(ratePlansBean, (int) nights);
        for (double d : dayList) {
            dayBeans += d;
        }
        // Rooms multiply the sum of the nights, so every room is charged the same per-night list.
        dayBeans *= roomCount;

        // When the helper gives 0 for this plan, the average or per-day price from bindSummary is
        // used instead; for example 280 for 2 nights and 3 rooms gives 1680.
        if (dayBeans <= 0){
            dayBeans = pricePerNight * nights * roomCount;
        }
        return dayBeans;
    }

    /**
     * 格式化金额（保留两位小数）
     *
     * - 例如：1200 → 1200.00
     * - 例如：1200.5 → 1200.50
     */
    private static String formatMoney(double v) {
        // Locale.CHINA uses a '.' decimal point and no grouping, so 1680 becomes "1680.00".
        return String.format(Locale.CHINA, "%.2f", v);
    }

    /**
     * 生成逐晚价格列表：每晚均取当前方案的方案价
     *
     * @param ratePlansBean 当前方案信息
     * @param nights        入住晚数（列表长度）
     * @return 每晚价格列表
     */
    private List<Double> resolveDailyNightPrices(HotelProductPlanBean.RatePlansBean ratePlansBean, int nights) {

        // 返回的逐晚价格列表
        List<Double> out = new ArrayList<>();

        // The price is looked up once and repeated, so the list always has exactly nights
        // identical entries.
        double dayPrice = HotelRoomPlanUiHelper.planPrice(ratePlansBean);

        // nights is at least 1 from initCalendarsFromIntent, so the list is never empty for this
        // screen's callers.
        for (int d = 0; d < nights; d++) {
            out.add(dayPrice);
        }

        return out;
    }

    /**
     * Shows the first plan's cancel-rule description in the notice area, trimmed, and falls back
     * to a placeholder tip when it is blank or absent.
     */
    private void bindNotice() {

        // 取第一个价格方案
        HotelProductPlanBean.RatePlansBean rp = firstRatePlan(room);

        // 从“取消政策”中获取说明文案
        String desc = "";
        if (rp != null && rp.cancelRule != null && !TextUtils.isEmpty(rp.cancelRule.desc)) {
            desc = rp.cancelRule.desc.trim();
        }

        // 取消政策文案为空时，使用默认提示语
        if (TextUtils.isEmpty(desc)) {
            // The placeholder covers a missing plan, a missing rule and a blank description alike.
            tvNoticeBody.setText(getString(R.string.hotel_query_placeholder_tip));
        } else {
            tvNoticeBody.setText(desc);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        // The back arrow finishes directly, unlike the hardware back key, which first closes an
        // open code overlay.
        finish();
    }

    @OnClick(R.id.tv_room_count_minus)
    public void onMinusRoom() {
        // This mirrors the disabled state set by refreshStepperState, so a click that still
        // arrives at the limit is ignored.
        if (roomCount <= 1) {
            return;
        }
        roomCount--;
        // Each change rebuilds the guest rows, recomputes the total and reward for the new count,
        // then updates the stepper buttons; the same sequence runs for plus.
        rebuildGuestRows();
        refreshTotalPrice();
        refreshStepperState();
    }

    @OnClick(R.id.tv_room_count_plus)
    public void onPlusRoom() {
        // Stops at maxRoomCount, which is 9.
        if (roomCount >= maxRoomCount) {
            return;
        }
        roomCount++;
        rebuildGuestRows();
        refreshTotalPrice();
        refreshStepperState();
    }

    private void refreshStepperState() {
        // At a limit the button is dimmed to 40% opacity and disabled; otherwise it is fully
        // opaque and enabled.
        tvRoomMinus.setAlpha(roomCount <= 1 ? 0.4f : 1f);
        tvRoomMinus.setEnabled(roomCount > 1);
        tvRoomPlus.setAlpha(roomCount >= maxRoomCount ? 0.4f : 1f);
        tvRoomPlus.setEnabled(roomCount < maxRoomCount);
    }

    /**
     * Redraws the payment section from the two flags and selectedPay: it shows or hides each row,
     * forces the selection when only one method is enabled, then sets backgrounds, check marks and
     * the card label.
     */
    private void applyPayUi() {
        clPayQuick.setVisibility(quickPayVisible ? View.VISIBLE : View.GONE);
        llPayAlipay.setVisibility(aliPayVisible ? View.VISIBLE : View.GONE);
        // With both methods disabled, both rows are hidden and the early return leaves the check
        // marks and card label as they were.
        if (!quickPayVisible && !aliPayVisible) {
            return;
        }
        // When only one method is enabled the selection is forced onto it; with both enabled the
        // user's or default choice stands.
        if (quickPayVisible && !aliPayVisible) {
            selectedPay = PAY_QUICK;
        } else if (aliPayVisible && !quickPayVisible) {
            selectedPay = PAY_ALIPAY;
        }
        boolean quick = selectedPay == PAY_QUICK;
        // Only visible rows get a background; the selected one uses the select shape and the other
        // the normal shape.
        if (clPayQuick.getVisibility() == View.VISIBLE) {
            clPayQuick.setBackgroundResource(quick ? R.drawable.shape_pay_type_select_bg : R.drawable.shape_pay_type_norml_bg);
        }
        if (llPayAlipay.getVisibility() == View.VISIBLE) {
            llPayAlipay.setBackgroundResource(quick ? R.drawable.shape_pay_type_norml_bg : R.drawable.shape_pay_type_select_bg);
        }
        // A check mark shows only on the selected method and only if that method is enabled.
        ivQuickCheck.setVisibility(quick && quickPayVisible ? View.VISIBLE : View.GONE);
        ivAliCheck.setVisibility(!quick && aliPayVisible ? View.VISIBLE : View.GONE);
        // The card label is refreshed on every redraw so it follows bankInfo.
        refreshQuickBankLabel();
    }

    @OnClick(R.id.cl_pay_quick)
    public void onSelectQuick() {
        // Taps on a disabled method are ignored.
        if (!quickPayVisible) {
            return;
        }
        // Without a card the tap opens the picker instead of selecting quick pay; the returned
        // card only updates the label, and selecting needs another tap.
        if (bankInfo == null) {
            openBankCardList();
            return;
        }
        selectedPay = PAY_QUICK;
        applyPayUi();
    }

    @OnClick(R.id.tv_pay_quick_title)
    public void onQuickBankClick() {
        // Tapping the card title always reopens the picker to change the card, even when one is
        // already chosen.
        if (!quickPayVisible) {
            return;
        }
        openBankCardList();
    }

    @OnClick(R.id.ll_pay_alipay)
    public void onSelectAli() {
        // Choosing Alipay needs no card, so selection and redraw happen at once.
        if (!aliPayVisible) {
            return;
        }
        selectedPay = PAY_ALIPAY;
        applyPayUi();
    }

    @OnClick({R.id.tv_confirm_nights_detail})
    public void onNightsDetail() {
        // Tapping the nights summary runs the same checks as the pay button, then shows the
        // breakdown dialog, whose confirm button submits the order.
        if (!checkReadPay()) {
            return;
        }
        // "9" for quick pay and "7" for Alipay, the same mapping as onPayNow.
        String payType = selectedPay == PAY_QUICK ? "9" : "7";
        String phone = etPhone.getText() != null ? etPhone.getText().toString().trim() : "";
        showPayConfirmDialog(phone, payType);
    }

    @OnClick({R.id.tv_confirm_pay_now})
    public void onPayNow() {
        // The pay button skips the breakdown dialog and submits right after validation.
        if (!checkReadPay()) {
            return;
        }
        String phone = etPhone.getText() != null ? etPhone.getText().toString().trim() : "";
        // submitHotelOrderAndPay sends this value to the server and, after the order is created,
        // branches on whether it equals "7".
        String payType = selectedPay == PAY_QUICK ? "9" : "7";
        submitHotelOrderAndPay(payType, phone);
    }

    private boolean checkReadPay() {
        // Checks run in order and stop at the first failure with a toast: every guest name, the
        // phone, the hotel id, the login, then whether the chosen method is enabled.
        for (EditText et : guestInputs) {
            if (et != null && TextUtils.isEmpty(et.getText().toString().trim())) {
                DDToast.makeText(this, "请填写所有住客姓名");
                return false;
            }
        }
        String phone = etPhone.getText() != null ? etPhone.getText().toString().trim() : "";
        if (TextUtils.isEmpty(phone)) {
            DDToast.makeText(this, "请填写联系手机");
            return false;
        }
        if (TextUtils.isEmpty(hotelId)) {
            DDToast.makeText(this, "缺少酒店信息，请返回重新选择房型");
            return false;
        }
        if (ddApplication.getUser_2() == null || TextUtils.isEmpty(ddApplication.getUser_2().getUser_id())) {
            DDToast.makeText(this, "请先登录");
            return false;
        }
        // Quick pay also needs a card; without one the picker opens and no order is created at
        // this point.
        if (selectedPay == PAY_QUICK) {
            if (!quickPayVisible) {
                DDToast.makeText(this, "暂不支持该支付方式");
                return false;
            }
            if (bankInfo == null) {
                DDToast.makeText(this, "请先添加银行卡");
                openBankCardList();
                return false;
            }
        } else if (!aliPayVisible) {
            DDToast.makeText(this, "暂不支持该支付方式");
            return false;
        }
        return true;
    }

    /**
     * 展示支付确认弹窗（底部弹出）
     *
     * - 标题：晚数 + 房间数
     * - 顶部/底部金额：computeOrderTotal() 格式化后带前缀
     * - 明细：逐日价格行
     * - 确认后提交订单并支付
     */
    private void showPayConfirmDialog(String phone, String payType) {

        // The breakdown uses the same first plan as the bottom bar.
        HotelProductPlanBean.RatePlansBean rp = firstRatePlan(room);
        // This local int shadows the nights field for formatting and the per-night list.
        int nights = (int) this.nights;

        // 逐日价格列表
        List<Double> beans = resolveDailyNightPrices(rp, nights);

        // 总金额（口径与底部一致）
        double payTotal = computeOrderTotal();

        // Inflated with no parent because the dialog supplies its own window.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_hotel_confirm_pay, null, false);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_dialog_pay_title);
        TextView tvMoneyTop = (TextView) v.findViewById(R.id.tv_dialog_pay_total_top);
        TextView tvDetail = (TextView) v.findViewById(R.id.tv_dialog_pay_daily_prices);
        TextView tvTotalBottom = (TextView) v.findViewById(R.id.tv_dialog_pay_total_bottom);
        TextView btnConfirm = (TextView) v.findViewById(R.id.btn_dialog_pay_confirm);

        // 标题：入住晚数\房间数（与底部摘要保持一致）
        tvTitle.setText(getString(R.string.hotel_confirm_nights_detail_fmt, nights, roomCount));

        // 顶部与底部金额（同一文案）
        String money = getString(R.string.hotel_confirm_money_prefix, formatMoney(payTotal));
        // The top and bottom show the same prefixed amount, always formatted with two decimals
        // through formatMoney, including in plan mode.
        tvMoneyTop.setText(money);
        tvTotalBottom.setText(money);

        // 明细价格行
        tvDetail.setText(buildDailyPriceLine(rp));

        // 弹窗
        Dialog dialog = new Dialog(this, R.style.dialog);
        // Tapping outside the dialog dismisses it without submitting.
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);

        // 底部弹出样式
        Window w = dialog.getWindow();
        // Width fills the screen, height wraps the content, and the window is anchored at the
        // bottom with the BottomAnimation style.
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            w.setAttributes(lp);
            w.setGravity(Gravity.BOTTOM);
            w.setWindowAnimations(R.style.BottomAnimation);
        }

        // 关闭按钮
        v.findViewById(R.id.fl_dialog_pay_close).setOnClickListener(view -> dialog.dismiss());

        // 去支付按钮：走下单逻辑
        btnConfirm.setOnClickListener(view -> {
            // The dialog closes before submitting; the check skips submitting if the phone or pay
            // type captured when the dialog opened is empty.
            dialog.dismiss();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(payType)) {
                submitHotelOrderAndPay(payType, phone);
            }
        });

        dialog.show();
    }

    // ==================== 订单表单字段构建 ====================

    /**
     * 构建弹窗中的逐日价格行
     *
     * 按 localType 选取逐日价格串：
     * - 1：pricePerDayOne（为空时用 pricePerDay）
     * - 2：pricePerDayTwo
     * - 5：pricePerDayThree
     * - 其他：空
     * 再按“|”拆分，拼成 " ¥价格 | ¥价格 ..." 形式
     */
    private String buildDailyPriceLine(HotelProductPlanBean.RatePlansBean rp) {

        // Without a plan there is no per-night line.
        if (rp == null) {
            return "";
        }

        String pricePerDay;

        // localType chooses the per-day string: 1 uses pricePerDayOne, or pricePerDay when that is
        // empty; 2 uses pricePerDayTwo; 5 uses pricePerDayThree; any other value gives an empty
        // line.
        switch (rp.localType) {
            case 1:
                pricePerDay = TextUtils.isEmpty(rp.pricePerDayOne) ? rp.pricePerDay : rp.pricePerDayOne;
                break;
            case 2:
                pricePerDay = rp.pricePerDayTwo;
                break;
            case 5:
                pricePerDay = rp.pricePerDayThree;
                break;
            default:
                pricePerDay = "";
                break;
        }

        if (TextUtils.isEmpty(pricePerDay)) {
            return "";
        }

        // Example: "300|320" splits into 300 and 320 and builds "| ¥300 | ¥320 "; removing the
        // first '|' below leaves " ¥300 | ¥320 ".
        String[] parts = pricePerDay.split("\\|");
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            sb.append("| ¥").append(p+" ");
        }

        // 去掉开头多余的分隔符
        if(sb.toString().startsWith("|")){
            // Only the single leading '|' is removed, so the line begins with the space that
            // followed it.
            sb.replace(0,1,"");
        }

        return sb.toString();
    }

    /**
     * 当前订单合计金额（FormatUtils 格式化后的字符串），
     * 用于下单参数与支付页展示的 order_fee。
     */
    private String currentOrderFeeFormatted() {
        // The same total drives the order amount, the overlay's fee and the pay snapshot. It is
        // passed to FormatUtils as String.valueOf of a double, for example "1800.0".
        double total = computeOrderTotal();
        return FormatUtils.format(String.valueOf(total));
    }

    /**
     * 构建"入住人姓名列表"（按输入框顺序，已去除首尾空格）
     */
    private List<String> collectGuestNameList() {
        // Rows with null text are skipped, so the list can be shorter than guestInputs; empty
        // names are kept after trimming.
        List<String> list = new ArrayList<>();

        for (EditText et : guestInputs) {
            if (et != null && et.getText() != null) {
                // 去除首尾空格
                list.add(et.getText().toString().trim());
            }
        }

        return list;
    }

    private String buildGuestNamesJsonArrayString() {
        // Serialized as a JSON array of strings and sent as the guestNames parameter.
        return gson.toJson(collectGuestNameList());
    }

    /**
     * The contact name is the first non-empty guest name in row order, or "" when every name is
     * empty.
     */
    private String firstGuestNameForContact() {
        for (String n : collectGuestNameList()) {
            if (!TextUtils.isEmpty(n)) {
                return n;
            }
        }
        return "";
    }

    /**
     * Builds the order snapshot passed to the pay page from the title, the two dates as
     * yyyy-MM-dd, the room count, a combined plan name, the bed type and the given fee, serialized
     * with Gson.
     */
    private String buildHotelPaySnapshotJson(String orderFeeFormatted) {
        HotelOrderListBean.HotelOrderItem s = new HotelOrderListBean.HotelOrderItem();
        // The hotel name is read back from the title view, which onCreate set from the Intent.
        s.hotel_name = tvHotelTitle.getText() != null ? tvHotelTitle.getText().toString().trim() : "";
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        s.in_date = ymd.format(checkInCal.getTime());
        s.out_date = ymd.format(checkOutCal.getTime());
        // The room count is the stepper's current value, the same one used in the total.
        s.num = roomCount;
        String sRoomName = room != null && !TextUtils.isEmpty(room.roomName) ? room.roomName.trim() : "";
        HotelProductPlanBean.RatePlansBean rp = firstRatePlan(room);
        if (rp != null && !TextUtils.isEmpty(rp.ratePlanName)) {
            // 标题 = 房型名称 + 空格 + 方案名称（房型名称为空时只用方案名称）
            s.plan_name = (TextUtils.isEmpty(sRoomName) ? rp.ratePlanName.trim() : sRoomName + " " + rp.ratePlanName.trim()).trim();
        } else {
            // With no plan name, the plan_name field is just the trimmed room name, or "".
            s.plan_name = sRoomName;
        }
        // A null bed type is stored as "".
        String bed = "";
        if (room != null && room.bedType != null) {
            bed = room.bedType.trim();
        }
        s.bed_type = bed;
        // The fee is whatever string the caller formatted, so the snapshot shows the same amount
        // the caller used.
        s.order_fee = orderFeeFormatted;
        return gson.toJson(s);
    }

    /**
     * Checks the plan and room, then posts the order to HOTEL_ORDER_SUBMIT with the user, pay
     * type, dates, room count, guest names, contact and amount. On code "0" with an order id it
     * continues into the Alipay or quick-pay step.
     */
    private void submitHotelOrderAndPay(String payTypeApi, String contactPhone) {
        HotelProductPlanBean.RatePlansBean rp = firstRatePlan(room);

        // 缺少 ratePlanId 时不能提交订单
        if (rp == null || TextUtils.isEmpty(rp.ratePlanId)) {
            // The plan id is required for ratePlanID; without it no request is sent.
            DDToast.makeText(this, "房价方案缺失，无法下单");
            return;
        }

        // A null room already makes rp null above, so this branch is reached only if the plan
        // check passes.
        if (room == null) {
            DDToast.makeText(this, "房型信息缺失，无法下单");
            return;
        }

        // 提交前 loading 提示文案
        showLoading("提交订单中");

        // 酒店名称
        String hotelName = tvHotelTitle.getText() != null ? tvHotelTitle.getText().toString().trim() : "";

        // 入住日期 & 离店日期，按 yyyy-MM-dd 格式传给后端
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        // getUser_2() is not null-checked here; both callers run checkReadPay first, which rejects
        // a missing user or user id.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", ddApplication.getUser_2().getUser_id());
        params.put("pay_type", payTypeApi);

        // 订单金额
        String orderAmount = currentOrderFeeFormatted();

        // hotelId is non-empty at this point because checkReadPay requires it.
        params.put("hotelID", hotelId);
        params.put("hotelName", hotelName);
        params.put("ratePlanID", rp.ratePlanId);

        // 房间数量
        params.put("roomNum", String.valueOf(roomCount));

        // 入住日期/离店日期（yyyy-MM-dd）
        params.put("checkInDate", ymd.format(checkInCal.getTime()));
        // Dates are sent as yyyy-MM-dd from the same calendars the summary shows.
        params.put("checkOutDate", ymd.format(checkOutCal.getTime()));

        // 入住人姓名列表（JSON 数组字符串）
        params.put("guestNames", buildGuestNamesJsonArrayString());

        // 订单总金额
        params.put("orderAmount", orderAmount);

        /**
         * 基本字段
         */
        params.put("contactName", firstGuestNameForContact());
        // contactMobile is the trimmed phone captured by the caller.
        params.put("contactMobile", contactPhone);
        // The amount type comes from the helper for the same first plan that set the total.
        params.put("orderAmountType", HotelRoomPlanUiHelper.orderAmountType(rp));
        params.put("roomName", room.roomName);
        params.put("bedType", room.bedType);
        params.put("breakfast", rp.breakfast);
        // The picture is the path of the first entry in HotelConstant's shared picture list, or ""
        // when that list is null or empty.
        params.put("pictures", firstPictureUrl(room));
        params.put("realPrice", rp.realPrice);

        // 发起提交订单请求
        HttpRequestUtils.getInstance().request(
                params,
                this,
                InterFaceConst.HOTEL_ORDER_SUBMIT,
                new FastCallback<SubmitOrderBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // loading 关闭 + 错误提示（统一错误处理）
                        disLoadingDialog();
                        // On a network error the loading dialog is closed and the message is shown
                        // through ErrorHelper; no order id is stored.
                        ErrorHelper.getMessage(id, e.getMessage(),HotelConfirmOrderActivity.this);
                    }

                    @Override
                    public void onResponse(SubmitOrderBean response, int id) {
                        // 解析提交订单响应
                        disLoadingDialog();
                        // A missing body or data is reported as a failed order.
                        if (response == null || response.getData() == null) {
                            DDToast.makeText(HotelConfirmOrderActivity.this, "下单失败");
                            return;
                        }

                        // code == "0" 才认为是下单成功
                        if (!"0".equals(response.getCode())) {
                            // A non-"0" code shows the server message, or a generic failure text
                            // when the message is empty.
                            DDToast.makeText(HotelConfirmOrderActivity.this,
                                    TextUtils.isEmpty(response.getMsg()) ? "下单失败" : response.getMsg());
                            return;
                        }

                        // 订单号用于后续支付
                        String orderId = response.getData().getOrder_id();
                        // An empty order id stops the flow before any payment call.
                        if (TextUtils.isEmpty(orderId)) {
                            DDToast.makeText(HotelConfirmOrderActivity.this, "订单号为空");
                            return;
                        }

                        // 走支付宝支付分支
                        if ("7".equals(payTypeApi)) {
                            // Only "7" takes the Alipay path; any other value, here "9", goes to
                            // quick pay.
                            startAliPayThenInterface(orderId);
                        } else {
                            // 快捷支付分支
                            beginQuickPay(orderId);
                        }
                    }
                });
    }

    private static String firstPictureUrl(HotelProductPlanBean.RoomBean r) {

        // When HotelConstant.mHotelPictures has entries, the path of entry 0 is returned;
        // otherwise "".
        return HotelConstant.mHotelPictures != null && !HotelConstant.mHotelPictures.isEmpty() ? HotelConstant.mHotelPictures.get(0).path : "";
    }

    /**
     * 支付宝下单流程：拿 jump_id 后跳转支付订单页
     */
    private void startAliPayThenInterface(String orderId) {

        // The loading dialog stays up until the ALI_PAY callback closes it on either path.
        showLoading("支付中");
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        // part_pay_type "0" is sent the same way as in the card-pay request.
        params.put("part_pay_type", "0");

        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.ALI_PAY, new FastCallback<AliPayBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), HotelConfirmOrderActivity.this);
            }

            @Override
            public void onResponse(AliPayBean response, int id) {
                disLoadingDialog();
                // A null response or a non-"0" code shows the server message if present, otherwise
                // a generic failure text.
                if (response == null || !"0".equals(response.getCode())) {
                    DDToast.makeText(HotelConfirmOrderActivity.this, response != null && !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : "获取支付信息失败");
                    return;
                }
                // A null data object returns silently, without a toast.
                if (response.getData() == null) {
                    return;
                }
                // The amount is recomputed when the response arrives, from the screen's current
                // state.
                String amount = currentOrderFeeFormatted();
                String jumpId = response.getData().jump_id;
                if (TextUtils.isEmpty(jumpId)) {
                    DDToast.makeText(HotelConfirmOrderActivity.this, "获取支付信息失败");
                    return;
                }
                // 跳转到支付订单页，jump_id 作为 order_info 传入
                Bundle b = new Bundle();
                // The jump id travels as order_info. The pay page is started without a result and
                // this screen finishes, so onActivityResult never sees the Alipay path.
                b.putInt("entry_type", 0);
                b.putString("order_id", orderId);
                b.putString("jump_pay_type", "5");
                b.putString("pay_type", "7");
                b.putBoolean("is_stages", false);
                b.putString("order_info", jumpId);
                b.putString("hotel_pay_snapshot_json", buildHotelPaySnapshotJson(amount));
                showActivity(HotelConfirmOrderActivity.this, PayInterfaceActivity.class, b);
                // Finishing removes the confirm screen from the back stack once the order has been
                // handed to the pay page.
                finish();
            }
        });
    }

    private void beginQuickPay(String orderId) {
        // Stored before branching so a card loaded or picked later can continue with this same
        // order.
        pendingQuickPayOrderId = orderId;
        // A card with an id goes straight to the SMS request; otherwise the list is loaded in
        // payment mode, which either uses the first card and continues or opens the picker.
        if (bankInfo != null && !TextUtils.isEmpty(bankInfo.getId())) {
            requestCardPaySms(orderId);
        } else {
            loadBankList(true);
        }
    }

    private void requestCardPaySms(String orderId) {
        // Needs a card with an id; otherwise a toast is shown and no request is made.
        if (bankInfo == null || TextUtils.isEmpty(bankInfo.getId())) {
            DDToast.makeText(this, "请先添加银行卡");
            return;
        }
        // The spinner is closed in both callbacks before any toast or the overlay appears.
        showLoading("");
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("card_id", bankInfo.getId());
        params.put("part_pay_type", "0");
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.CARD_PAY, new FastCallback<PublishBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), HotelConfirmOrderActivity.this);
            }

            @Override
            public void onResponse(PublishBean response, int id) {
                disLoadingDialog();
                // A response with code 0 opens the code overlay with the current total. Other
                // responses show their message instead.
                if (response == null) {
                    // A null response closes the spinner with no message.
                    return;
                }
                // The code here is compared as a number, while the submit and Alipay responses
                // compare the string "0".
                if (response.getCode() != 0) {
                    DDToast.makeText(HotelConfirmOrderActivity.this,
                            TextUtils.isEmpty(response.getMsg()) ? "获取支付信息失败" : response.getMsg());
                    return;
                }
                // The fee shown and passed on is recomputed now, not taken from the moment the
                // order was submitted.
                showSmsVerifyDialog(orderId, currentOrderFeeFormatted());
            }
        });
    }

    /**
     * 快捷支付发送短信验证码后，展示验证码输入层；输入满 6 位后跳转 PayInterfaceActivity。
     */
    private void showSmsVerifyDialog(String orderId, String formattedFee) {
        // The pending fields are set before the overlay becomes visible, so the code listener
        // accepts input as soon as it appears.
        pendingSmsOrderId = orderId;
        pendingSmsFormattedFee = formattedFee;
        // The already formatted fee is passed through FormatUtils.format again for display.
        tvPassOrderMoney.setText(FormatUtils.format(formattedFee));
        tvPassCodeError.setText("");
        pwdPassEdit.clearText();
        layoutPassView.setVisibility(View.VISIBLE);
        // The keyboard is requested 500 ms after the overlay is shown; after a failed pay result
        // the same request uses 300 ms.
        pwdPassEdit.postDelayed(() -> KeyboardUtils.showSoftInput(pwdPassEdit), 500);
    }
}
