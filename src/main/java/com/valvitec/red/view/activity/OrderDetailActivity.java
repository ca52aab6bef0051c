/*
 * Shows one order's details and drives its follow-up actions: payment, cancel, refund, confirm
 * receipt, and the store, delivery and red-packet sections. The order_id and order_code extras
 * feed startGetOrderDetail. Its response is kept in protocolresponse, rendered by initResponse and
 * initSwitchStatus, and followed by getShopDetail for the store block. Most action requests
 * re-fetch the details on success, so the view is rebuilt from a fresh response; a successful
 * cancel closes the screen instead. Shared state includes the order status string, which gates a
 * 5-second polling runnable, a payment CountDownTimer and an activity countdown driven by
 * DownTimeUtils. EventBus events also trigger a re-fetch or open the bank page.
 */
package com.valvitec.red.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.bean.AliPayBean;
import com.valvitec.red.bean.HyPayBean;
import com.valvitec.red.bean.OrderDetailBean;
import com.valvitec.red.bean.ProtocolResultMsg;
import com.valvitec.red.bean.RefundOrderBean;
import com.valvitec.red.bean.StoreBean;
import com.valvitec.red.bean.event.PaySuccessEvent;
import com.valvitec.red.dialog.ActivityRuleDialog;
import com.valvitec.red.dialog.AlertPermissionDialog;
import com.valvitec.red.dialog.CallDialog2;
import com.valvitec.red.dialog.HintTitleDialog;
import com.valvitec.red.dialog.NavigationDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OrderStatusEvent;
import com.valvitec.red.listener.pass_listener.PassSetSuccessEvent;
import com.valvitec.red.pay.PayInterfaceActivity;
import com.valvitec.red.utils.AESUtil;
import com.valvitec.red.utils.BigDecimalUtils;
import com.valvitec.red.utils.CaptureUtils;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.DownTimeUtils;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.LocalTextUtils;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.utils.TimeUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.RoundImage.RoundedImageView;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity{

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.order_commodity_img)
    RoundedImageView orderCommodityImg;
    @BindView(R.id.iv_shop_header)
    RoundedImageView iv_shop_header;
    @BindView(R.id.order_commodity_title)
    TextView orderCommodityTitle;
    @BindView(R.id.order_commodity_title_name)
    TextView orderCommodityTitleName;
    @BindView(R.id.order_commodity_title_money)
    TextView orderCommodityTitleMoney;
    @BindView(R.id.order_commodity_spec)
    TextView order_commodity_spec;
    @BindView(R.id.order_commodity_title_count)
    TextView orderCommodityTitleCount;
    @BindView(R.id.order_commodity_all_money)
    TextView orderCommodityAllMoney;
    @BindView(R.id.order_commodity_actual_money)
    TextView orderCommodityActualMoney;
    @BindView(R.id.order_commodity_dispatch_money)
    TextView orderCommodityDispatchMoney;
    @BindView(R.id.order_commodity_time)
    TextView orderCommodityTime;
    @BindView(R.id.order_commodity_type)
    TextView orderCommodityType;
    @BindView(R.id.order_commodity_number)
    TextView orderCommodityNumber;
    @BindView(R.id.order_commodity_number_tv)
    TextView orderCommodityNumberTv;
    @BindView(R.id.order_commodity_date)
    TextView orderCommodityDate;
    @BindView(R.id.order_commodity_date_tv)
    TextView orderCommodityDateTv;
    @BindView(R.id.order_commodity_date_rl)
    RelativeLayout orderCommodityDateRl;
    @BindView(R.id.order_commodity_payment_type)
    TextView orderCommodityPaymentType;
    @BindView(R.id.order_commodity_payment_type_tv)
    TextView orderCommodityPaymentTypeTv;
    @BindView(R.id.order_commodity_payment_type_rl)
    RelativeLayout orderCommodityPaymentTypeRl;
    @BindView(R.id.order_commodity_pay_date)
    TextView orderCommodityPayDate;
    @BindView(R.id.order_commodity_pay_date_tv)
    TextView orderCommodityPayDateTv;
    @BindView(R.id.order_commodity_pay_date_rl)
    RelativeLayout orderCommodityPayDateRl;
    @BindView(R.id.order_commodity_use_date)
    TextView orderCommodityUseDate;
    @BindView(R.id.order_commodity_use_date_tv)
    TextView orderCommodityUseDateTv;
    @BindView(R.id.order_commodity_use_date_rl)
    RelativeLayout orderCommodityUseDateRl;
    @BindView(R.id.order_commodity_refund_date)
    TextView orderCommodityRefundDate;
    @BindView(R.id.order_trading_type)
    TextView orderTradingType;
    @BindView(R.id.order_commodity_coupon_ll)
    LinearLayout orderCommodityCouponLl;
    @BindView(R.id.order_trading_status)
    TextView orderTradingStatus;
    @BindView(R.id.order_commodity_coupon_title)
    TextView orderCommodityCouponTitle;
    @BindView(R.id.order_commodity_coupon_code)
    TextView orderCommodityCouponCode;

    @BindView(R.id.order_commodity_coupon_view)
    View orderCommodityCouponView;
    @BindView(R.id.use_rules)
    TextView useRules;
    @BindView(R.id.order_commodity_use_rule_view)
    View orderCommodityUseRuleView;
    @BindView(R.id.order_commodity_btn_rl)
    RelativeLayout orderCommodityBtnRl;
    @BindView(R.id.order_commodity_payment_trading_rl)
    RelativeLayout orderCommodityTradingLayout;
    @BindView(R.id.order_commodity_btn_cancel)
    TextView orderCommodityBtnCancel;
    @BindView(R.id.order_commodity_btn_sure)
    TextView orderCommodityBtnSure;
    @BindView(R.id.hexiao_hint)
    TextView hexiaoHint;
    @BindView(R.id.btn_hexiao)
    TextView btnHexiao;
    @BindView(R.id.capture_code)
    ImageView captureCode;
    @BindView(R.id.order_commodity_message_view)
    View orderCommodityMessageView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shop_coupon)
    LinearLayout shopCoupon;

    @BindView(R.id.rl_receiv_info_layout)
    RelativeLayout rlReceivInfoLayout;

    //配送首层
    @BindView(R.id.rl_dispatch_layout)
    RelativeLayout rl_dispatch_layout;

    @BindView(R.id.rl_goods_layout)
    RelativeLayout rl_goods_layout;

    @BindView(R.id.order_receiv_info_tv)
    TextView orderReceivInfoTv;
    @BindView(R.id.iv_delver_call)
    ImageView iv_delver_call;
    @BindView(R.id.tv_delver_status)
    TextView tv_delver_status;
    @BindView(R.id.tv_return_order)
    TextView tv_return_order;
    @BindView(R.id.clUserAddress)
    ConstraintLayout clUserAddressLayout;
    @BindView(R.id.cl_ship_layout)
    ConstraintLayout cl_ship_layout;

    @BindView(R.id.tvUserAddr)
    TextView tvUserAddr;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvDistanceArrow)
    TextView tvDistanceArrow;
    @BindView(R.id.ll_stagess_pay_layout)
    ConstraintLayout ll_stagess_pay_layout;
    @BindView(R.id.iv_stages_status)
    ImageView iv_stages_status;
    @BindView(R.id.tv_stages_one)
    TextView tv_stages_one;
    @BindView(R.id.tv_stages_two)
    TextView tv_stages_two;
    @BindView(R.id.tv_stages_three)
    TextView tv_stages_three;
    @BindView(R.id.acture_pay_layout)
    RelativeLayout acturePayLayout;
    @BindView(R.id.tv_stagess_pay)
    TextView tv_stagess_pay;

    @BindView((R.id.cl_dig_red_layout))
    ConstraintLayout cl_dig_red_layout;
    @BindView(R.id.tv_dig_red)
    TextView tv_dig_red;
    @BindView(R.id.tv_red_title)
    TextView tv_red_title;
    @BindView(R.id.tv_red_result)
    TextView tv_red_result;
    @BindView(R.id.tv_red_money)
    TextView tv_red_money;
    @BindView(R.id.tv_red_down_time)
    TextView tv_red_down_time;
    @BindView(R.id.rl_lucky_layout)
    RelativeLayout rl_lucky_layout;
    @BindView(R.id.tv_lucky_money)
    TextView tv_lucky_money;
    @BindView(R.id.tv_baina)
    TextView tv_baina;
    @BindView(R.id.tv_quanyi)
    TextView tv_quanyi;

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.tv_market)
    View tv_market;
    @BindView(R.id.tv_confirm_receiv)
    TextView tv_confirm_receiv;
    /**
     * Data part of the latest response. It is set as the first step of initResponse, so it stays
     * null until the first successful fetch, and click handlers check it before use.
     */
    private OrderDetailBean.DataBean orderDetailBean;
    /**
     * First product of the order; the screen renders only index 0 of the products list.
     */
    private OrderDetailBean.DataBean.ProductsBean productsBean;
    /**
     * Defaults to empty so that startGetOrderDetail can leave it out with TextUtils.isEmpty when
     * no id was passed.
     */
    private String order_id = "";
    private String order_code;
    /**
     * Whole latest detail response. It is set just before initResponse, so whenever
     * orderDetailBean is non-null this is non-null too, and the order_commodity_btn_sure case
     * relies on that.
     */
    public OrderDetailBean protocolresponse;

    /**
     * Status code of the displayed order, copied in initResponse; the polling runnable only acts
     * while it is "11".
     */
    private String mOrderStatus;

    /**
     * pay_type of the displayed order; startwx_pay and startAliPay forward it as "pay_type".
     */
    private String mPayType;

    /**
     * Payment deadline timer for status "1". It is cancelled before each replacement and in
     * onDestroy, so an old timer does not keep ticking over a newer one.
     */
    private CountDownTimer countDownTimer; // 倒计时

    @BindView(R.id.ll_pay_tip)
    LinearLayout ll_pay_tip;
    @BindView(R.id.ll_pay_tips_one)
    LinearLayout ll_pay_tips_one;
    @BindView(R.id.tv_pay_tips_two)
    TextView tv_pay_tips_two;
    @BindView(R.id.tv_delver_alert)
    TextView tv_delver_alert;

    /**
     * Milliseconds left until the red-packet activity starts (activity_status 1) or ends
     * (activity_status 2). It is set in initResponse and counted down by listener.
     */
    private long activityTime;

    /**
     * Store data from getShopDetail. It stays null until that call succeeds, and until then the
     * goods row and the distance arrow ignore taps.
     */
    private StoreBean.DataBean shopBean;

    /**
     * Created while the activity is constructed on the main thread, so runnable and its view
     * updates run there.
     */
    private final Handler handler = new Handler();

    // 支付成功状态下每5秒查询一次核销结果
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // This status check is the only stop. Once a refresh moves mOrderStatus away from
            // "11", the runnable neither calls starthexiao nor reposts itself, and polling stays
            // off until the next onResume. Because initResponse sets mOrderStatus after
            // orderDetailBean, "11" here also means starthexiao has an order id to send.
            if ("11".equals(mOrderStatus)) {
                starthexiao();
                handler.postDelayed(this, 5000L);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_commodity_detail);
        ButterKnife.bind(this);
        // Registered before any request is sent, so events posted while the first fetch runs are
        // received; onDestroy unregisters.
        EventBus.getDefault().register(this);
        try {
            // If the activity was started without extras, bundle is null and the
            // NullPointerException is caught. initUi then never runs, so no request is sent and
            // the screen stays empty.
            Bundle bundle = getIntent().getExtras();
            // Missing keys give empty strings, which startGetOrderDetail leaves out of the request
            // parameters.
            order_id = bundle.getString("order_id", "");
            order_code = bundle.getString("order_code", "");
            ButterKnife.bind(this);
            initUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the red-packet listener, an inner object tied to this activity's views, so
        // DownTimeUtils stops calling it after the screen is gone.
        DownTimeUtils.getInstance().removeTimeListener(listener);
        try {
            // countDownTimer is still null if the order was never rendered in status "1".
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付完成后执行这个方法刷新页面
     *
     * @param event EventBus事件
     */
    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // Declared with the default thread mode, so it runs on whichever thread posts the event,
        // and the detail fetch is started from there.
        startGetOrderDetail();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText(getResources().getString(R.string.order_commodity_detail_tvs));
        // Both callbacks of the fetch close this loading dialog.
        showLoading();
        startGetOrderDetail();
        // Pull-to-refresh re-runs the same detail fetch. Load-more is switched off just below,
        // which is why onLoadMore is empty.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                startGetOrderDetail();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 获取 订单详情
     */
    public void startGetOrderDetail() {
        Map<String, Object> params = new HashMap<>();
        // Either id may be sent, or both if both are set. With neither, the request carries no
        // order parameter.
        if (!TextUtils.isEmpty(order_id)) {
            params.put("order_id", order_id);
        }
        if (!TextUtils.isEmpty(order_code)) {
            params.put("order_code", order_code);
        }
        // Both callbacks end the refresh animation and the loading dialog, whatever the outcome.
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.ORDER_DETAIL, new FastCallback<OrderDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                refreshLayout.finishRefresh();
                ErrorHelper.getMessage(id, e.getMessage(), OrderDetailActivity.this);
            }

            @Override
            public void onResponse(OrderDetailBean response, int id) {
                refreshLayout.finishRefresh();
                disLoadingDialog();
                // A response without data changes nothing on screen; only the spinner and refresh
                // stop.
                if (response != null && response.getData() != null) {
                    tv_market.setVisibility(View.GONE);
                    // The server msg is toasted on each fetch that returns data, refreshes
                    // included.
                    DDToast.makeText(OrderDetailActivity.this, response.getMsg());
                    // protocolresponse is stored before rendering, and getShopDetail runs after
                    // it. The store block is therefore filled by a second request following each
                    // fetch that returns data.
                    protocolresponse = response;
                    initResponse(response);
                    getShopDetail(response.getData().getShop_id());

                }
            }
        });
    }
    public void getShopDetail(String shop_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shop_id);
        // A longitude of exactly 0 is treated as having no location fix, and then neither
        // coordinate is sent.
        if (DDApplication.getInstance().getLocation().getLongitude()!=0) {
            params.put("location_x", String.valueOf(DDApplication.getInstance().getLocation().getLongitude()));
            params.put("location_y", String.valueOf(DDApplication.getInstance().getLocation().getLatitude()));
        }
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.SHOP_DETAIL_STORE, new FastCallback<StoreBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are silent here: no message is shown, and shopBean keeps its previous
                // value, which is null on first load.
                disLoadingDialog();
            }

            @Override
            public void onResponse(final StoreBean response, int id) {
                disLoadingDialog();
                // Only code "0" with data fills shopBean and the address, name, phone and distance
                // texts. Other codes leave the earlier store data on screen.
                if (response != null && response.getData() != null && response.getCode().equals("0")) {
                    shopBean = response.getData();
                    tvUserAddr.setText(response.getData().getAddress());
                    tvUserName.setText(response.getData().getShop_name());
                    tvUserPhone.setText(response.getData().getContact_number());
                    tvDistanceArrow.setText(response.getData().getJuli());
                }
            }
        });
    }

    /**
     * 开始 倒计时
     */
    public void start(final OrderDetailBean response) {
        // end_pay_time is read as seconds left to pay. For example, 900 gives 900000 ms, and
        // onTick rewrites the remaining time about once a second for 15 minutes.
        long time = response.getData().getEnd_pay_time() * 1000L;
        // Cancelling the old timer keeps a single deadline countdown alive across repeated
        // refreshes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A zero or negative end_pay_time makes CountDownTimer.start call onFinish at once, so an
        // already expired order is closed locally right away.
        countDownTimer =
                new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        orderCommodityTime.setText("" + TimeUtils.getHourSecondMinutes(millisUntilFinished));
                    }

                    // On expiry the screen switches to closed status "41" without a new fetch. It
                    // posts close_order for other screens and re-renders the same response object,
                    // and "41" does not restart the timer.
                    @Override
                    public void onFinish() {

                        EventBus.getDefault().post(new OrderStatusEvent("close_order"));
                        response.getData().setOrder_status("41");
                        initResponse(response);
                    }
                }.

                        start();
    }

    /**
     * Renders a whole response. All steps sit in one try block, so the first failure, such as an
     * empty products list or a null pay_type, skips every later step and leaves those views as
     * they were.
     */
    private void initResponse(OrderDetailBean response) {
        orderDetailBean = response.getData();
        try {
            // Only the first product is shown, even when the order holds several.
            productsBean = response.getData().getProducts().get(0);

            orderCommodityTitle.setText(response.getData().getShop_name());

            orderCommodityTitleName.setText(productsBean.getProduct_title());

            // An empty attr leaves the previous spec text in place rather than clearing it.
            if (!TextUtils.isEmpty(productsBean.getAttr())) {
                order_commodity_spec.setText(productsBean.getAttr());
            }
            // Only the shop header gets the 5-pixel rounded corners; the product image below is
            // loaded without this transform.
            RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new RoundedCorners(5));
            GlideApp.with(this)

                    .load(response.getData().getShop_header())

                    .placeholder(R.mipmap.bg_default)

                    .error(R.mipmap.bg_default)
                    .apply(bitmapTransform)
                    .into(iv_shop_header);

            // The SKU image is preferred and small_img_file is the fallback, with bg_default as
            // placeholder and error image in both cases.
            if (!TextUtils.isEmpty(productsBean.getProduct_sku_image())) {
                GlideApp.with(this)

                        .load(productsBean.getProduct_sku_image())

                        .placeholder(R.mipmap.bg_default)

                        .error(R.mipmap.bg_default)
                        .into(orderCommodityImg);
            }
            else {
                GlideApp.with(this)

                        .load(productsBean.getSmall_img_file())

                        .placeholder(R.mipmap.bg_default)

                        .error(R.mipmap.bg_default)
                        .into(orderCommodityImg);
            }
            // Subtotal is unit price times quantity: price "12.5" and num "3" give 37.5 before
            // FormatUtils formats it. A non-integer num such as "2.0" throws NumberFormatException
            // and aborts the rest of initResponse.
            double all_money =
                    (double) Double.valueOf(productsBean.getPrice()) * (double) Integer.parseInt(productsBean.getNum());

            orderCommodityAllMoney.setText(FormatUtils.format(String.valueOf(all_money)));

            // order_fee and ship_fee are shown as the server sent them, so the paid amount does
            // not depend on all_money.
            orderCommodityActualMoney.setText(FormatUtils.format(response.getData().getOrder_fee()));

            orderCommodityDispatchMoney.setText(FormatUtils.format(response.getData().getShip_fee()));

            orderCommodityCouponCode.setText(response.getData().getVeri_code());

            orderCommodityTitleMoney.setText(FormatUtils.format(productsBean.getPrice()));

            orderCommodityTitleCount.setText("x" + productsBean.getNum());

            orderCommodityNumberTv.setText(response.getData().getOrder_code());

            // A missing use rule is shown as the fixed text 暂无使用规则.
            useRules.setText(TextUtils.isEmpty(productsBean.getUse_rule()) ? "暂无使用规则" : productsBean.getUse_rule());

            // mOrderStatus and mPayType are copied before initSwitchStatus runs, so the polling
            // runnable sees the new status as soon as this response is rendered.
            mOrderStatus = response.getData().getOrder_status();

            mPayType = response.getData().getPay_type();

            // initSwitchStatus runs before the date texts and payment section below. It decides
            // which date rows are visible, while the following lines only fill their texts.
            initSwitchStatus(response, response.getData().getOrder_status());

            // Empty times keep the earlier text, so a date row may still hold a value from a
            // previous response.
            if (!TextUtils.isEmpty(response.getData().getCreate_time())) {
                orderCommodityDateTv.setText(response.getData().getCreate_time());
            }

            if (!TextUtils.isEmpty(response.getData().getPay_time())) {
                orderCommodityPayDateTv.setText(response.getData().getPay_time());
            }

            if (!TextUtils.isEmpty(response.getData().getUsed_time())) {
                orderCommodityUseDateTv.setText(response.getData().getUsed_time());
            }
            // Both staged-payment views are hidden first and only re-shown by the branches below,
            // so a refresh to another pay type clears them.
            ll_stagess_pay_layout.setVisibility(View.GONE);
            tv_stagess_pay.setVisibility(View.GONE);
            // Pay types "1" and "6" are rendered as staged payment. For "6" the stage layout stays
            // hidden while front_pay_type is empty or "0", though its labels are still filled.
            if (response.getData().getPay_type().equals("1") || response.getData().getPay_type().equals("6")) {
                if(!(response.getData().getPay_type().equals("6")&& (TextUtils.isEmpty(response.getData().front_pay_type)||"0".equals(response.getData().front_pay_type)))) {
                    ll_stagess_pay_layout.setVisibility(View.VISIBLE);
                }
                // All three stage labels start grey, and loan_pay_status and the order status then
                // decide which are highlighted.
                tv_stages_one.setTextColor(ContextCompat.getColor(this, R.color._999999));
                tv_stages_two.setTextColor(ContextCompat.getColor(this, R.color._999999));
                tv_stages_three.setTextColor(ContextCompat.getColor(this, R.color._999999));
                if((response.getData().getPay_type().equals("1"))){
                    orderCommodityPaymentTypeTv.setText(getResources().getString(R.string.pay_type_zhongyuan));
                    // The down payment is 10% of order_fee. 0.1f is a float, so order_fee "1000"
                    // gives about 100.0000001490116 before BigDecimalUtils.format rounds it to two
                    // places, 100.00. The 90% line shows loan_fee as the server sent it, not a
                    // value computed here.
                    double front_money = Double.parseDouble(orderDetailBean.getOrder_fee()) * 0.1f;
                    tv_stages_one.setText("首付" + "¥" + BigDecimalUtils.format(front_money, 2) + "\n订单金额10%");
                    tv_stages_two.setText("分期付款" + "¥" + orderDetailBean.getLoan_fee() + "\n订单金额90%");
                }else {
                    orderCommodityPaymentTypeTv.setText(getResources().getString(R.string.pay_type_ali_stages));
                    // Pay type "6" uses 25%. 0.25f is exact, so order_fee "200" gives 50.0, shown
                    // as 50.00, and loan_fee again comes from the server.
                    double front_money = Double.parseDouble(orderDetailBean.getOrder_fee()) * 0.25f;
                    tv_stages_one.setText("首付" + "¥" + BigDecimalUtils.format(front_money, 2) + "\n订单金额25%");
                    tv_stages_two.setText("分期付款" + "¥" + orderDetailBean.getLoan_fee() + "\n订单金额75%");
                }
                // With loan_pay_status 1, the payment label is prefixed by getFrontPayTypeStr.
                // Status "11" or "21" lights all three stages; any other status lights only the
                // first and shows the tv_stagess_pay button.
                if (orderDetailBean.loan_pay_status == 1) {
                    if((response.getData().getPay_type().equals("1"))) {
                        orderCommodityPaymentTypeTv.setText(orderDetailBean.getFrontPayTypeStr() + "," +getResources().getString(R.string.pay_type_zhongyuan));
                    }else {
                        orderCommodityPaymentTypeTv.setText(orderDetailBean.getFrontPayTypeStr() + "," +getResources().getString(R.string.pay_type_ali_stages));
                    }
                    if (orderDetailBean.getOrder_status().equals("11") ||
                            orderDetailBean.getOrder_status().equals("21")) {
                        iv_stages_status.setImageResource(R.mipmap.ic_pay_stages_three);
                        tv_stages_one.setTextColor(ContextCompat.getColor(this, R.color._ff5151));
                        tv_stages_two.setTextColor(ContextCompat.getColor(this, R.color._ff5151));
                        tv_stages_three.setTextColor(ContextCompat.getColor(this, R.color._ff5151));
                    } else {
                        iv_stages_status.setImageResource(R.mipmap.ic_pay_stages_two);
                        tv_stages_one.setTextColor(ContextCompat.getColor(this, R.color._ff5151));
                        tv_stagess_pay.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For any other loan_pay_status, the first-stage image is shown and all labels
                    // stay grey.
                    iv_stages_status.setImageResource(R.mipmap.ic_pay_stages_one);
                }
            } else if (response.getData().getPay_type().equals("3")) {
                orderCommodityPaymentTypeTv.setText(getResources().getString(R.string.pay_type_wechat));
            } else if (response.getData().getPay_type().equals("6")) {
                orderCommodityPaymentTypeTv.setText(getResources().getString(R.string.pay_type_ali_stages));
            }  else if (response.getData().getPay_type().equals("7")) {
                orderCommodityPaymentTypeTv.setText(getResources().getString(R.string.pay_type_ali));
            }
            else if (response.getData().getPay_type().equals("8")) {
                orderCommodityPaymentTypeTv.setText(getResources().getString(R.string.pay_pocket));
            }else if (response.getData().getPay_type().equals("9")) {
                orderCommodityPaymentTypeTv.setText("快捷支付");
            }

            if (response.getData().getSend_type() == 1) //到店自提
            {
                // Pickup orders hide the receiver and dispatch views and show the store block
                // filled by getShopDetail. The coupon area appears only for status "11" or "21",
                // with order_source 0 or 2, or with source 1 as the comment below describes.
                rlReceivInfoLayout.setVisibility(View.GONE);
                rl_dispatch_layout.setVisibility(View.GONE);
                clUserAddressLayout.setVisibility(View.VISIBLE);
                cl_ship_layout.setVisibility(View.GONE);
                if (response.getData().getOrder_status().equals("11") || response.getData().getOrder_status().equals("21")) {
                    if (response.getData().getOrder_source() == 0 || response.getData().getOrder_source() == 2) {
                        shopCoupon.setVisibility(View.VISIBLE);
                        orderCommodityCouponLl.setVisibility(View.VISIBLE);
                    } else if (response.getData().getOrder_source() == 1) {
                        if (response.getData().getActivity_status() == 1 || response.getData().getActivity_status() == 3) //活动未开始或已结束时出示券码
                        {
                            shopCoupon.setVisibility(View.VISIBLE);
                            orderCommodityCouponLl.setVisibility(View.VISIBLE);
                        } else {
                            shopCoupon.setVisibility(View.GONE);
                            orderCommodityCouponLl.setVisibility(View.GONE);
                        }
                    } else {
                        shopCoupon.setVisibility(View.GONE);
                        orderCommodityCouponLl.setVisibility(View.GONE);
                    }
                } else {
                    shopCoupon.setVisibility(View.GONE);
                    orderCommodityCouponLl.setVisibility(View.GONE);
                }
            } else {
                // Any send_type other than 1 is treated as delivery. The receiver line joins user,
                // mobile and address with full-width commas, and the shipping layout shows only
                // for status "1", "11" or "21".
                shopCoupon.setVisibility(View.GONE);
                orderCommodityCouponLl.setVisibility(View.GONE);
                rlReceivInfoLayout.setVisibility(View.VISIBLE);
                orderReceivInfoTv.setText(response.getData().getReceive_user() + "，" + response.getData().getReceive_mobile() + "，" + response.getData().getAddress());
                rl_dispatch_layout.setVisibility(View.VISIBLE);
                clUserAddressLayout.setVisibility(View.GONE);
                if ("1".equals(response.getData().getOrder_status()) || "11".equals(response.getData().getOrder_status()) || "21".equals(response.getData().getOrder_status())) {
                    cl_ship_layout.setVisibility(View.VISIBLE);
                } else {
                    cl_ship_layout.setVisibility(View.GONE);
                }
            }

            // The delivery status text is passed to LocalTextUtils.matcherSpan together with
            // receive_no and the highlight colour.
            SpannableString spannable = LocalTextUtils.matcherSpan(ContextCompat.getColor(this, R.color._ff5151), response.getData().getDeliverStatusStr(), response.getData().getReceive_no());
            tv_delver_status.setText(spannable);

            // The call icon shows only for ship_status 2 or 3.
            iv_delver_call.setVisibility(response.getData().getShip_status() == 2 || response.getData().getShip_status() == 3 ? View.VISIBLE : View.GONE);


            // The lucky-money row and tv_quanyi follow order_source 2, and tv_baina follows
            // order_source 1.
            rl_lucky_layout.setVisibility(response.getData().getOrder_source() == 2 ? View.VISIBLE : View.GONE);
            tv_baina.setVisibility(response.getData().getOrder_source() == 1 ? View.VISIBLE : View.GONE);
            tv_quanyi.setVisibility(response.getData().getOrder_source() == 2 ? View.VISIBLE : View.GONE);

            // Only these branches ever turn on ll_pay_tips_one and tv_pay_tips_two. Both children
            // are hidden first, so only the tip of the branch taken is shown.
            ll_pay_tips_one.setVisibility(View.GONE);
            tv_pay_tips_two.setVisibility(View.GONE);
            // Tip one is for an unpaid order ("1") with loan_pay_status 0. Otherwise tip two, for
            // source 1 with activity_status 2, fills order_pay_tips with frozen_end_time and
            // highlights that time.
            if (response.getData().getOrder_status().equals("1") && response.getData().loan_pay_status == 0) {
                ll_pay_tip.setVisibility(View.VISIBLE);
                ll_pay_tips_one.setVisibility(View.VISIBLE);
            } else if (response.getData().getOrder_source() == 1 && response.getData().getActivity_status() == 2) {
                ll_pay_tip.setVisibility(View.VISIBLE);
                tv_pay_tips_two.setVisibility(View.VISIBLE);
                String time = String.format(getResources().getString(R.string.order_pay_tips), response.getData().getFrozen_end_time());
                SpannableString spannableString = LocalTextUtils.matcherSpan(ContextCompat.getColor(this, R.color._ff5151), time, response.getData().getFrozen_end_time());
                tv_pay_tips_two.setText(spannableString);
            } else {
                ll_pay_tip.setVisibility(View.GONE);
            }

            //百纳红包
            cl_dig_red_layout.setVisibility(response.getData().getOrder_source() == 1 ? View.VISIBLE : View.GONE);
            // activity_status 1 counts down to the start and 2 to the end; any other value hides
            // the countdown and shows 活动已结束.
            if (response.getData().getOrder_source() == 1) {
                if (response.getData().getActivity_status() == 1) {
                    tv_red_title.setText("距开始挖红包");
                    tv_red_down_time.setVisibility(View.VISIBLE);
                } else if (response.getData().getActivity_status() == 2) {
                    tv_red_title.setText("距结束挖红包");
                    tv_red_down_time.setVisibility(View.VISIBLE);
                } else {
                    tv_red_title.setText("活动已结束");
                    tv_red_down_time.setVisibility(View.GONE);
                }

                if (response.getData().getNormal() == 2) //参团人数不足，活动终止
                {
                    tv_red_result.setText("参团人数不足，活动终止");
                } else { //正常状态
                    // The result checks run in order and the first match wins. They cover unpaid
                    // or closed statuses ("1", "13", "31", "41") before or during the activity,
                    // closed statuses after it, paid orders before the start, and then the winner
                    // flag. A combination matching none, for example status "20" with
                    // activity_status 1 and activity_is_winner 0, leaves the previous text.
                    if ((response.getData().getActivity_status() == 1 || response.getData().getActivity_status() == 2)
                            && (response.getData().getOrder_status().equals("1") || response.getData().getOrder_status().equals("13") || response.getData().getOrder_status().equals("31") || response.getData().getOrder_status().equals("41"))) {
                        tv_red_result.setText("您未付款，无法参与活动");
                    } else if (response.getData().getActivity_status() == 3
                            && (response.getData().getOrder_status().equals("13") || response.getData().getOrder_status().equals("31") || response.getData().getOrder_status().equals("41"))) { //活动结束，过期未支付
                        tv_red_result.setText("您未付款，无法参与活动");
                    } else if (response.getData().getActivity_status() == 1 && (response.getData().getOrder_status().equals("11") || response.getData().getOrder_status().equals("21"))) {
                        tv_red_result.setText("参与成功，等待活动开始");
                    } else if ((response.getData().getActivity_status() == 2 || response.getData().getActivity_status() == 3) && response.getData().getActivity_is_winner() == 0) {
                        tv_red_result.setText("您未挖到指定金额红包");
                    } else if (response.getData().getActivity_is_winner() == 1) {
                        tv_red_result.setText("恭喜您挖到指定金额红包");
                    }
                }
                // activity_draw_fee is shown with 元 appended.
                tv_red_money.setText(response.getData().getActivity_draw_fee() + "元");

                if (response.getData().getActivity_status() != 3) {
                    // The target timestamp is in seconds and is turned into ms, then the current
                    // time is subtracted. A timestamp of 1000 with the clock at 940000 ms gives
                    // 60000 ms, one minute.
                    activityTime = response.getData().getActivity_status() == 1 ? response.getData().getActivity_start_timestamp() * 1000L : response.getData().getActivity_end_timestamp() * 1000L;
                    activityTime -= System.currentTimeMillis();

                    // The listener is removed before it is added, so a refresh does not add the
                    // same listener again on top of itself.
                    DownTimeUtils.getInstance().removeTimeListener(listener);
                    DownTimeUtils.getInstance().addTimeListener(listener);
                }
            } else if (response.getData().getOrder_source() == 2) { //幸运者
                // Lucky orders show activity_fee as plain text, with no currency suffix.
                tv_lucky_money.setText(response.getData().getActivity_fee() + "");
            }

        } catch (Exception e) {
            // Views set before the failing step keep their new values, and the rest keep the old
            // ones.
            e.printStackTrace();
        }

    }

    /**
     * Each onTime call takes 1000 ms off activityTime. At or below zero the listener unregisters
     * itself without writing the text, so with 1000 ms left the next call reaches 0 and the last
     * shown value stays.
     */
    private final DownTimeUtils.OnDownTimeListener listener = new DownTimeUtils.OnDownTimeListener() {
        @Override
        public void onTime() {
            activityTime -= 1000L;
            if (activityTime <= 0L) {
                DownTimeUtils.getInstance().removeTimeListener(listener);
            } else {
                tv_red_down_time.setText(TimeUtils.getHourSecondMinutes(activityTime));
            }
        }
    };

    @OnClick({R.id.back_layout,
            R.id.rl_goods_layout,
            R.id.order_commodity_title,
            R.id.order_commodity_btn_cancel,
            R.id.order_commodity_btn_sure,
            R.id.btn_hexiao,
            R.id.tv_return_order,
            R.id.iv_delver_call,
            R.id.tvDistanceArrow,
            R.id.tv_confirm_receiv,
            R.id.tv_dig_red,
            R.id.tv_red_rule,
            R.id.tv_stagess_pay
    })
    public void onViewClicked(View view) {
        // One handler for all the bound clicks, dispatched on the view id.
        switch (view.getId()) {
            //订单商品
            case R.id.order_commodity_title:
                // protocolresponse is null until the first successful fetch, so taps before that
                // do nothing.
                if (protocolresponse != null) {
                    Bundle b = new Bundle();
                    b.putString("shop_id", protocolresponse.getData().getShop_id());
                    showActivity(this, StoreDetailsActivity.class, b);
                }

                break;
            //取消订单
            case R.id.order_commodity_btn_cancel:
                // Cancelling needs confirmation in this dialog; on success startCancelorder closes
                // the screen.
                new HintTitleDialog(OrderDetailActivity.this).setHintText("确认取消订单吗").setsurebutton("确定").setcancelbutton("取消").setHintTitle("提示").setsurecolor(getResources().getColor(R.color._FF5151))
                        .setEnsureClick(new OnClickCallback<HintTitleDialog>() {
                            @Override
                            public void onClick(HintTitleDialog output) {
                                output.dismiss();
                                if (protocolresponse != null) {
                                    startCancelorder(protocolresponse.getData().getOrder_id());
                                }
                            }
                        })
                        .show();
                break;

            //确认付款
            case R.id.order_commodity_btn_sure: {
                // Checking orderDetailBean also covers protocolresponse, since the same fetch sets
                // both. The pay screen opens with entry_type 1 and jump_pay_type "0".
                if (orderDetailBean == null) {
                    return;
                }
                Bundle b = new Bundle();
                b.putString("jump_pay_type", "0");
                b.putInt("entry_type", 1);
                b.putString("order_id", orderDetailBean.getOrder_id());
                b.putString("order_fee", protocolresponse.getData().getOrder_fee());
                showActivity(OrderDetailActivity.this, PayTypeActivity2.class, b);

                break;
            }
            //核销
            case R.id.btn_hexiao:
                // This is the same request the polling runnable sends; a success triggers a fresh
                // detail fetch.
                showLoading();
                starthexiao();


                break;


            //返回 ·
            case R.id.back_layout:
                exit();
                break;
            case R.id.rl_goods_layout:
                // Opening the product needs both the first product and the store from
                // getShopDetail; until the store request succeeds, the tap is ignored.
                if (productsBean != null && shopBean!=null) {
                    Bundle b = new Bundle();
                    b.putString("product_id", productsBean.getProduct_id());
                    b.putString("shop_id", shopBean.getShop_id());
                    b.putString("sourese", "1");
                    showActivity(this, ShopDetailActivity.class, b);
                }
                break;
            case R.id.tvDistanceArrow:
                if (shopBean == null) {
                    return;
                }
                // Navigation uses the store's location_x and location_y from getShopDetail.
                new NavigationDialog(this,shopBean.getLocation_x(),shopBean.getLocation_y()).show();
                break;


            //确认收货
            case R.id.tv_confirm_receiv:
                // Only the confirm button of this dialog calls confirmReceive; cancel just closes
                // it.
                new HintTitleDialog(this).setHintTitle("确定确认收货吗，确认收货后无法申请退款").setHintTextVisivle(View.GONE).setsurebutton("确定").setcancelbutton("取消").setsurecolor(getResources().getColor(R.color._FF5151))
                        .setEnsureClick(new OnClickCallback<HintTitleDialog>() {
                            @Override
                            public void onClick(HintTitleDialog output) {
                                output.dismiss();
                                confirmReceive();

                            }
                        })
                        .show();

                break;
            case R.id.iv_delver_call:

                // The call flow first shows AlertPermissionDialog, passing the deliverer's name
                // and mobile on.
                if (protocolresponse != null) {
                    showLocPreDialog(protocolresponse.getData().deliver_user_name, protocolresponse.getData().getDeliver_mobile());
                }
                break;
            //申请退款
            case R.id.tv_return_order:
                // Only the confirm button of this dialog sends the refund request.
                new HintTitleDialog(this).setHintTitle("确定退款吗").setHintTextVisivle(View.GONE).setsurebutton("确定").setcancelbutton("取消").setsurecolor(getResources().getColor(R.color._FF5151))
                        .setEnsureClick(new OnClickCallback<HintTitleDialog>() {
                            @Override
                            public void onClick(HintTitleDialog output) {
                                output.dismiss();
                                refundOrder();
                            }
                        })
                        .show();


                break;

            case R.id.tv_stagess_pay:
                if (orderDetailBean == null) {
                    return;
                }
                // Pay type "1" passes TIKUAN_H5 as home_url and "6" opens the same pay screen
                // without it; any other pay type makes the button do nothing.
                if (orderDetailBean.getPay_type().equals("1")) {
                    Bundle bundles = new Bundle();
                    bundles.putString("pay_type", orderDetailBean.getPay_type());
                    bundles.putString("order_id", orderDetailBean.getOrder_id());
                    bundles.putString("jump_pay_type", "0");
                    bundles.putSerializable("home_url", InterFaceConst.TIKUAN_H5);
                    showActivity(this, PayInterfaceActivity.class, bundles);
                } else if (orderDetailBean.getPay_type().equals("6")) {
                    Bundle bundles = new Bundle();
                    bundles.putString("pay_type", orderDetailBean.getPay_type());
                    bundles.putString("order_id", orderDetailBean.getOrder_id());
                    bundles.putString("jump_pay_type", "0");
                    showActivity(this, PayInterfaceActivity.class, bundles);
                }
                break;
            case R.id.tv_dig_red:
                showActivity(this, ScoopActivity.class);
                break;
            case R.id.tv_red_rule:
                new ActivityRuleDialog(this, 5).show();
                break;
        }

    }


    private void showLocPreDialog(final String name, final String mobile) {
        final AlertPermissionDialog dialog = new AlertPermissionDialog(OrderDetailActivity.this, "是否允许访问电话权限，以便联系配送员");
        dialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                // Cancel does nothing, so CallDialog2 appears only after onOk.
                new CallDialog2(OrderDetailActivity.this, name, mobile).show();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }


    /**
     * 根据状态，切换信息
     *
     * @param response
     * @param order_status
     */
    private void initSwitchStatus(OrderDetailBean response, String order_status) {
        // Resets the action buttons and the button bar to hidden and stops any deadline timer
        // before the switch, so each status turns on only what it needs. A status with no case
        // ends with all of them hidden.
        tv_return_order.setVisibility(View.GONE);
        tv_confirm_receiv.setVisibility(View.GONE);
        orderCommodityBtnCancel.setVisibility(View.GONE);
        orderCommodityBtnSure.setVisibility(View.GONE);
        orderCommodityBtnRl.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        switch (order_status) {
            case "1":
                // Status "1" starts the deadline timer in every case, even when loan_pay_status is
                // 1 and the time text is hidden.
                start(response);
                if (response.getData().loan_pay_status == 1) {
                    orderCommodityType.setText("待分期");
                    orderCommodityTime.setVisibility(View.GONE);
                    tv_return_order.setVisibility(View.VISIBLE);
                } else {
                    orderCommodityType.setText("待支付");
                    orderCommodityTime.setVisibility(View.VISIBLE);
                    orderCommodityBtnCancel.setVisibility(View.VISIBLE);
                    orderCommodityBtnSure.setVisibility(View.VISIBLE);
                }
                orderCommodityDateRl.setVisibility(View.VISIBLE);
                orderCommodityPayDateRl.setVisibility(View.GONE);
                orderCommodityUseDateRl.setVisibility(View.GONE);
                orderCommodityTradingLayout.setVisibility(View.GONE);
                orderCommodityBtnRl.setVisibility(View.VISIBLE);
                break;
            case "31":
                // "31", "41", "13" and "43" are closed states: the trading row shows the reason
                // and the coupon code is struck through.
                orderCommodityType.setText("交易关闭");
                orderCommodityTime.setVisibility(View.GONE);
                orderCommodityDateRl.setVisibility(View.VISIBLE);
                orderCommodityPayDateRl.setVisibility(View.GONE);
                orderCommodityUseDateRl.setVisibility(View.GONE);

                orderTradingStatus.setText("取消订单");
                orderCommodityTradingLayout.setVisibility(View.VISIBLE);
                orderCommodityCouponCode.getPaint().setAntiAlias(true);//抗锯齿
                orderCommodityCouponCode.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //删除线
                break;
            case "41":
                orderCommodityType.setText("交易关闭");
                orderCommodityTime.setVisibility(View.GONE);
                orderCommodityDateRl.setVisibility(View.VISIBLE);
                orderCommodityPayDateRl.setVisibility(View.GONE);

                orderCommodityUseDateRl.setVisibility(View.GONE);
                orderTradingStatus.setText("超时未支付");

                orderCommodityTradingLayout.setVisibility(View.VISIBLE);

                orderCommodityCouponCode.getPaint().setAntiAlias(true);//抗锯齿
                orderCommodityCouponCode.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //删除线
                break;
            case "20":
                orderCommodityType.setText("待核销");
                orderCommodityTime.setVisibility(View.GONE);
                orderCommodityDateRl.setVisibility(View.VISIBLE);
                orderCommodityPayDateRl.setVisibility(View.VISIBLE);
                orderCommodityUseDateRl.setVisibility(View.GONE);
                orderCommodityTradingLayout.setVisibility(View.GONE);
                try {

                    // The QR payload is the scan code of veri_code, encrypted by AESUtil and
                    // prefixed with "HEXIAO@". A failure is only logged and leaves the previous
                    // image.
                    String aes = CaptureUtils.getScanCode(response.getData().getVeri_code());
                    aes = AESUtil.encrypt(aes, "AES_KEY_16_BYTES");

                    Bitmap bitmap = CaptureUtils.generateQRCode("HEXIAO@" + aes);
                    captureCode.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only status "20" shows hexiaoHint.
                hexiaoHint.setVisibility(View.VISIBLE);
                break;
            case "11":
                orderCommodityType.setText("支付成功");
                orderCommodityTime.setVisibility(View.GONE);
                orderCommodityDateRl.setVisibility(View.VISIBLE);
                orderCommodityPayDateRl.setVisibility(View.VISIBLE);
                orderCommodityUseDateRl.setVisibility(View.GONE);
                orderCommodityTradingLayout.setVisibility(View.GONE);


                try {

                    String aes = CaptureUtils.getScanCode(response.getData().getVeri_code());
                    aes = AESUtil.encrypt(aes, "AES_KEY_16_BYTES");

                    Bitmap bitmap = CaptureUtils.generateQRCode("HEXIAO@" + aes);
                    captureCode.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                btnHexiao.setVisibility(View.GONE);

                // Refund is offered for delivery orders (send_type 2) with ship_status 1 and for
                // pickup orders (send_type 1), both only with pay type "3", "6", "7", "8" or "9".
                // Staged type "1" never gets the button here.
                if (response.getData().getSend_type() == 2 && ("3".equals(response.getData().getPay_type()) || "6".equals(response.getData().getPay_type()) || "8".equals(response.getData().getPay_type()) || "7".equals(response.getData().getPay_type())|| "9".equals(response.getData().getPay_type())) && response.getData().getShip_status() == 1)
                {
                    tv_return_order.setVisibility(View.VISIBLE);
                    orderCommodityBtnRl.setVisibility(View.VISIBLE);
                } else if (response.getData().getSend_type() == 1 && ("3".equals(response.getData().getPay_type()) || "6".equals(response.getData().getPay_type()) || "8".equals(response.getData().getPay_type())
                || "7".equals(response.getData().getPay_type())|| "9".equals(response.getData().getPay_type()))) {
                        tv_return_order.setVisibility(View.VISIBLE);
                        orderCommodityBtnRl.setVisibility(View.VISIBLE);
                    }else {
                    tv_return_order.setVisibility(View.GONE);
                    orderCommodityBtnRl.setVisibility(View.GONE);
                }

                break;
            case "21":
                orderCommodityDateRl.setVisibility(View.VISIBLE);
                orderCommodityPayDateRl.setVisibility(View.VISIBLE);
                orderCommodityUseDateRl.setVisibility(View.VISIBLE);
                orderCommodityTradingLayout.setVisibility(View.GONE);
                orderCommodityType.setText("已核销");
                orderCommodityTime.setVisibility(View.GONE);
                orderCommodityCouponCode.getPaint().setAntiAlias(true);//抗锯齿
                orderCommodityCouponCode.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //删除线
                try {

                    String aes = CaptureUtils.getScanCode(response.getData().getVeri_code());
                    aes = AESUtil.encrypt(aes, "AES_KEY_16_BYTES");

                    // Used orders get the grey QR variant of the same payload.
                    Bitmap bitmap = CaptureUtils.generateQRCodeGray("HEXIAO@" + aes);
                    captureCode.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                btnHexiao.setVisibility(View.GONE);
                break;
            case "13":
                orderCommodityType.setText("交易关闭");
                orderCommodityTime.setVisibility(View.GONE);
                orderCommodityDateRl.setVisibility(View.VISIBLE);
                orderCommodityPayDateRl.setVisibility(View.VISIBLE);
                orderCommodityUseDateRl.setVisibility(View.GONE);
                orderTradingStatus.setText("已退款");
                orderCommodityCouponCode.getPaint().setAntiAlias(true);//抗锯齿
                orderCommodityCouponCode.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //删除线
                orderCommodityTradingLayout.setVisibility(View.VISIBLE);
                break;
            case "43":
                orderCommodityType.setText("交易关闭");
                orderCommodityTime.setVisibility(View.GONE);
                orderCommodityDateRl.setVisibility(View.VISIBLE);
                orderCommodityPayDateRl.setVisibility(View.VISIBLE);
                orderCommodityUseDateRl.setVisibility(View.VISIBLE);
                orderTradingStatus.setText("'超时未使用已退款'");
                orderCommodityTradingLayout.setVisibility(View.VISIBLE);
                orderCommodityCouponCode.getPaint().setAntiAlias(true);//抗锯齿
                orderCommodityCouponCode.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //删除线
                break;
        }
    }

    /**
     * 立即付款
     */
    private void toPay(String pay_type) {
        if ("1".equals(mPayType) || "6".equals(mPayType)) {
            startGetOrderDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The write-off poll runs while the screen shows and the order is paid ("11").
        handler.removeCallbacks(runnable);
        // Removing first keeps a single pending post when onResume runs again; the first check
        // comes 5 seconds after the screen resumes.
        handler.postDelayed(runnable, 5000L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops polling once the screen is no longer visible; onResume starts it again.
        handler.removeCallbacks(runnable);
    }

    public void starthexiao() {
        Map<String, Object> params = new HashMap<>();
        // Reads orderDetailBean directly, so it needs a prior successful fetch.
        params.put("order_id", orderDetailBean.getOrder_id());

        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.ORDER_HEXIAO, new FastCallback<ProtocolResultMsg>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Errors are reported through ErrorHelper on each failed call, so while status is
                // "11" a failing network yields a message every 5 seconds from the poll.
                ErrorHelper.getMessage(id, e.getMessage(), OrderDetailActivity.this);
            }

            @Override
            public void onResponse(ProtocolResultMsg response, int id) {
                disLoadingDialog();
                // Code "0" triggers a full detail fetch, which updates mOrderStatus and so decides
                // whether polling continues.
                if (response != null && response.getCode().equals("0")) {
                    startGetOrderDetail();
                }

            }
        });


    }


    /*
             * 申请退款
             **/
    public void refundOrder() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderDetailBean.getOrder_id());
        // Sends the order id together with the current user's id.
        params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.REFUND_ORDER, new FastCallback<RefundOrderBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), OrderDetailActivity.this);
            }

            @Override
            public void onResponse(RefundOrderBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // The server msg is toasted for any non-null response, success or not.
                    DDToast.makeText(OrderDetailActivity.this, response.getMsg());
                    if (response.getCode().equals("0")) {
                        // task_status 0 re-fetches the order. Any other value shows a one-button
                        // dialog stating that the deliverer has taken the order, and the order is
                        // not re-fetched.
                        if (response.getData().getTask_status() == 0)
                            startGetOrderDetail();
                        else {
                            new HintTitleDialog(OrderDetailActivity.this).setHintTitle("配送员已接单，货品配送中，您无法申请退款").setsurebutton("确定").setcancelbuttonVisible(View.GONE).setsurecolor(getResources().getColor(R.color._FF5151))
                                    .setEnsureClick(new OnClickCallback<HintTitleDialog>() {
                                        @Override
                                        public void onClick(HintTitleDialog output) {
                                            output.dismiss();

                                        }
                                    })
                                    .show();
                        }
                    }
                }
            }
        });


    }




   /*
       确认收货
        */

    public void confirmReceive() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderDetailBean.getOrder_id());
        params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());

        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.CONFIRM_RECEIVE, new FastCallback<ProtocolResultMsg>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), OrderDetailActivity.this);
            }

            @Override
            public void onResponse(ProtocolResultMsg response, int id) {
                disLoadingDialog();
                if (response != null) {


                    // Code "0" re-fetches the order without a toast; other codes show the server
                    // msg.
                    if (response.getCode().equals("0")) {
                        startGetOrderDetail();
                    } else {
                        DDToast.makeText(OrderDetailActivity.this, response.getMsg());

                    }

                }

            }
        });

    }

    /**
     * 微信支付
     *
     * @param order_id
     */
    public void startwx_pay(final String order_id) {

        // Requests HY_PAY for the given order. On code "0" it opens PayInterfaceActivity with the
        // returned redirect URL as home_url and jump_pay_type "2"; the forwarded order id comes
        // from orderDetailBean, not from the parameter.
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order_id);

        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.HY_PAY, new FastCallback<HyPayBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), OrderDetailActivity.this);
            }

            @Override
            public void onResponse(HyPayBean response, int id) {
                disLoadingDialog();
                if (response != null && response.getCode().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pay_type", mPayType);
                    bundle.putString("home_url", response.getData().getRedirectUrl());
                    bundle.putString("order_id", orderDetailBean.getOrder_id());
                    bundle.putString("jump_pay_type", "2");
                    showActivity(OrderDetailActivity.this, PayInterfaceActivity.class, bundle);
                }


            }
        });
    }

    /**
     * ali pay
     *
     * @param order_id
     */
    public void startAliPay(final String order_id) {

        // Requests ALI_PAY for the given order and, on code "0" with data, passes getResult as
        // order_info with jump_pay_type "0". Code "0" with null data does nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order_id);

        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.ALI_PAY, new FastCallback<AliPayBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), OrderDetailActivity.this);
            }

            @Override
            public void onResponse(AliPayBean response, int id) {
                disLoadingDialog();
                if (response != null && response.getCode().equals("0")) {
                    if (response.getData() == null) {
                        return;
                    }
                    Bundle mBundle = new Bundle();
                    mBundle.putString("order_id", orderDetailBean.getOrder_id());
                    mBundle.putString("jump_pay_type", "0");
                    mBundle.putSerializable("order_info", response.getData().getResult());
                    mBundle.putString("pay_type", mPayType);
                    showActivity(OrderDetailActivity.this, PayInterfaceActivity.class, mBundle);


                }


            }
        });
    }


    /**
     * 取消订单网络请求
     *
     * @param order_id
     */
    private void startCancelorder(final String order_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order_id);
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.CANCEL_ORDER, new FastCallback<ProtocolResultMsg>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures close the loading dialog without showing any message.
                disLoadingDialog();
            }

            @Override
            public void onResponse(ProtocolResultMsg response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(OrderDetailActivity.this, response.getMsg());
                    // On code "0" it posts cancel_order for other screens and closes this one. The
                    // post also reaches this activity's own OrderStatusEvent handler, which
                    // ignores that type.
                    if (response.getCode().equals("0")) {
                        EventBus.getDefault().post(new OrderStatusEvent("cancel_order"));
                        exit();
                    }
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1123 acts, opening BankWebActivity at TIKUAN_H5 for
        // this order.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1123:
                    Bundle bundle = new Bundle();
                    bundle.putString("home_url", InterFaceConst.TIKUAN_H5);
                    bundle.putString("order_id", orderDetailBean.getOrder_id());
                    showActivity(OrderDetailActivity.this, BankWebActivity.class, bundle);
                    break;

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PassSetSuccessEvent event) {
        // Runs on the main thread and opens the same bank page as the 1123 case of
        // onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putString("home_url", InterFaceConst.TIKUAN_H5);
        bundle.putString("order_id", orderDetailBean.getOrder_id());
        showActivity(OrderDetailActivity.this, BankWebActivity.class, bundle);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final OrderStatusEvent event1) {
        // Only the "hexiao" type refreshes. The close_order and cancel_order events this activity
        // posts itself come back here and are ignored.
        if ("hexiao".equals(event1.getType())) {
            startGetOrderDetail();
        }
    }
}
