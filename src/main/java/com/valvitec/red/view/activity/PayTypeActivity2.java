/*
 * Runs a checkout screen that pays an existing order or creates one and then pays it, using one of
 * several server-enabled methods. onCreate reads order or product extras, and initUi asks
 * getPayConfig which options to show and which to preselect; the selected option lives in pay_type
 * as a string code and clearLayout redraws the screen from it. On confirm, onViewClicked either
 * pays mOrderId through toPay or submits an order first via subOrder, whose callback then calls
 * toPay; pay_type "1" instead goes through getPartPayConfig and PayDialog, which set isStages and
 * stages_pay_type before toPay runs. getStatus runs on every resume and fills the credit fields
 * that the pay_type "1" click checks, while bankInfo, balance and password results arrive
 * asynchronously or through onActivityResult and EventBus.
 */
package com.valvitec.red.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.valvitec.red.R;
import com.valvitec.red.bean.AliPayBean;
import com.valvitec.red.bean.BalancePayRep;
import com.valvitec.red.bean.CreditBean;
import com.valvitec.red.bean.DirectSubmitOrderBean;
import com.valvitec.red.bean.HyPayBean;
import com.valvitec.red.bean.NewBankListBean;
import com.valvitec.red.bean.PayConfigBean;
import com.valvitec.red.bean.ProductBean;
import com.valvitec.red.bean.PublishBean;
import com.valvitec.red.bean.ScanSubmitOrderBean;
import com.valvitec.red.bean.SubmitOrderBean;
import com.valvitec.red.bean.WalletInfoBean;
import com.valvitec.red.dialog.PayDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.pass_listener.PassSetSuccessEvent;
import com.valvitec.red.pay.PayInterfaceActivity;
import com.valvitec.red.utils.BigDecimalUtils;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.DataConversion;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.view.activity.credit.CreditResultsActivity;
import com.valvitec.red.view.activity.paymanger.PassWordActivity;
import com.valvitec.red.view.activity.paymanger.RechargeActivity;
import com.valvitec.red.view.activity.paymanger.StagessCardActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.PwdEditText;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on helpers inherited from BaseActivity (showLoading, disLoadingDialog, showActivity,
 * showActivityForResult, exit, ddApplication), which every request and navigation below uses.
 */
public class PayTypeActivity2 extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.cl_ali_stages)
    ConstraintLayout cl_ali_stages;
    @BindView(R.id.iv_ali_stages_select)
    ImageView iv_ali_stages_select;
    @BindView(R.id.tv_ali_stages_num)
    TextView tv_ali_stages_num;
    @BindView(R.id.tv_ali_pay_tip)
    TextView tv_ali_pay_tip;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout ll_wechat_pay;
    @BindView(R.id.iv_wechat_select)
    ImageView iv_wechat_select;
    @BindView(R.id.ll_ali_pay)
    LinearLayout ll_ali_pay;
    @BindView(R.id.iv_ali_select)
    ImageView iv_ali_select;
    @BindView(R.id.ll_pocket_pay)
    LinearLayout ll_pocket_pay;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.cl_weizhi_pay)
    ConstraintLayout cl_weizhi_pay;
    @BindView(R.id.iv_weizhi_select)
    ImageView iv_weizhi_select;
    @BindView(R.id.tv_weizhi_bank)
    TextView tv_weizhi_bank;
    @BindView(R.id.tv_pay_pocket_money)
    TextView tv_pay_pocket_money;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.pay_type_sure_pay_btn)
    TextView pay_type_sure_pay_btn;
    /**
     * Verification-code panel: showPop makes it visible and iv_close hides it again.
     */
    @BindView(R.id.layout_pass_view)
    ConstraintLayout layout_pass_view;
    /**
     * Code entry whose text listener in initUi starts PayInterfaceActivity as soon as six
     * characters are typed.
     */
    @BindView(R.id.pwd_edit_text)
    PwdEditText pwd_edit_text;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_pocket_tip)
    TextView tv_pocket_tip;
    /**
     * Total-amount summary row; clearLayout shows either this or cl_tab_stagess_layouts, never
     * both.
     */
    @BindView(R.id.ll_tab_total_layouts)
    LinearLayout ll_tab_total_layouts;
    @BindView(R.id.cl_tab_stagess_layouts)
    ConstraintLayout cl_tab_stagess_layouts;
    @BindView(R.id.tv_tab_stagess_num)
    TextView tv_tab_stagess_num;
    @BindView(R.id.tv_tab_stagess_unit)
    TextView tv_tab_stagess_unit;
    @BindView(R.id.tv_tab_stagess_fee)
    TextView tv_tab_stagess_fee;
    @BindView(R.id.tv_tab_total_fee)
    TextView tv_tab_total_fee;
    /**
     * Shows the error_msg returned by PayInterfaceActivity for request 3000, and is cleared when
     * the code text is shorter than six characters or the panel reopens.
     */
    @BindView(R.id.tv_code_error)
    TextView tv_code_error;
    @BindView(R.id.ll_parent_alipay_layout)
    LinearLayout ll_parent_alipay_layout;
    @BindView(R.id.ll_parent_weizhi_layout)
    LinearLayout ll_parent_weizhi_layout;
    @BindView(R.id.ll_parent_zhongyuan)
    LinearLayout ll_parent_zhongyuan;
    /**
     * Hidden by getPayConfig only when both QuickPay and AliPay are off; it is never made visible
     * again in this class.
     */
    @BindView(R.id.ll_parent_supper_layout)
    LinearLayout ll_parent_supper_layout;
    @BindView(R.id.ll_parent_pocket_pay)
    LinearLayout ll_parent_pocket_pay;
    @BindView(R.id.cl_zhongyuan_pay)
    ConstraintLayout cl_zhongyuan_pay;
    @BindView(R.id.tv_zhongyuan_stages_num)
    TextView tv_zhongyuan_stages_num;
    @BindView(R.id.tv_zhongyuan_pay_tip)
    TextView tv_zhongyuan_pay_tip;
    @BindView(R.id.tv_zhongyuan_pay_apply)
    TextView tv_zhongyuan_pay_apply;
    @BindView(R.id.iv_zhongyuan_select)
    ImageView iv_zhongyuan_select;
    @BindView(R.id.tv_zhongyuan_stages_alert)
    TextView tv_zhongyuan_stages_alert;
    @BindView(R.id.tv_zhongyuan_num_txt)
    TextView tv_zhongyuan_num_txt;
    @BindView(R.id.tv_ali_stages_num_txt)
    TextView tv_ali_stages_num_txt;
    @BindView(R.id.tv_ali_stages_alert)
    TextView tv_ali_stages_alert;
    /**
     * Follows the WeChat flag from the pay config: visible when it is on, gone otherwise.
     */
    @BindView(R.id.ll_jichu_layout)
    LinearLayout ll_jichu_layout;


    /**
     * mOrderId comes from extras when entryType is 1, otherwise toPay fills it from a submitted
     * order; once it is non-empty, a later confirm pays this order again instead of submitting a
     * new one.
     */
    private String mOrderId, adv_type_id;
    /**
     * Value 1 means an order already exists; value 2 makes getPayConfig hide the cl_zhongyuan_pay
     * option. It is forwarded to PayInterfaceActivity in every payment bundle.
     */
    private int entryType;
    /**
     * Defaults of "" let the request builders test for emptiness; an empty product_id is sent as
     * "0" to the config endpoints.
     */
    private String product_id = "", product_num = "", product_fee = "", shop_id = "", sku_id = "";
    /**
     * Selects the submit endpoint in submitOrder: 2 uses SUBMIT_ORDER, any other value uses
     * SUBMIT_GROUP_ORDER.
     */
    private int mProductType;
    /**
     * pay_type holds the code of the highlighted option ("" until chosen), and stages_pay_type
     * holds either a copy of it taken on confirm or the sub-method picked in PayDialog. addressId
     * and dispatchMoney are only read when sendType is 2.
     */
    private String pay_type = "", stages_pay_type = "", addressId, dispatchMoney;
    /**
     * Chooses the order-creation path in subOrder: "1" scan order, "0" product order, anything
     * else direct order.
     */
    private String jump_pay_type = "";
    /**
     * Holds at most the one ProductBean added in onCreate on the "0" path; submitOrder sends it as
     * JSON.
     */
    List<ProductBean> productBeanList = new ArrayList<>();
    private int shipRate;
    private String shipOrderCode;
    private boolean isShowMorePay;
    /**
     * Kept so that onActivityResult can push a newly picked card into the dialog while it is
     * showing.
     */
    private PayDialog payDialog;
    /**
     * First card from getBankList or the card returned by BankCardListActivity; null disables
     * option "9", and starWeizhiVerCode reads its id.
     */
    private NewBankListBean.DataBean bankInfo;
    /**
     * Amount kept as a string and passed to Double.parseDouble in many places, so it must hold a
     * plain number.
     */
    private String order_fee;
    /**
     * Limit filled by getStatus and compared with order_fee when option "1" is tapped.
     */
    private double wzCanUseLimtAmt = 0;
    /**
     * Balance text from getPocketInfo, handed unchanged to PayDialog.
     */
    private String balanceMoney;
    /**
     * isPocketSupport is true only once getPocketInfo has seen a balance that covers the fee; the
     * isSuper flags come from getPartPayConfig for PayDialog; isStages is true only after a
     * PayDialog choice and makes part_pay_type "1".
     */
    private boolean isPocketSupport, isSuperWeizhiPay, isSuperAliPay, isSuperPocket, isStages;
    /**
     * Both stay null until getStatus succeeds.
     */
    private String credit_flag, open_flag;
    private String scan_remark;
    /**
     * Empty until getStatus succeeds; the option "1" click treats an empty greyListInd as
     * ineligible, which keeps it away from the null credit flags.
     */
    private String greyListInd = "";
    private String amtStas = "";
    /**
     * Decides what tv_zhongyuan_pay_apply opens: "1" the credit web page, "2"
     * CreditResultsActivity, "3" StagessCardActivity; getStatus may also set "0" or "4", which
     * open nothing.
     */
    private String btn_type = "0";
    /**
     * When 2, shipping extras are read in onCreate and sent by submitOrder.
     */
    private int sendType = 0;
    /**
     * Read from the support_zy_pay extra with default 1; any other value keeps cl_zhongyuan_pay
     * hidden.
     */
    private int isSupportZyPay = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type_2);
        ButterKnife.bind(this);
        // Registration lets onEvent receive PassSetSuccessEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        jump_pay_type = bundle.getString("jump_pay_type", "");
        isSupportZyPay = bundle.getInt("support_zy_pay", 1);//中原支付开关
        entryType = bundle.getInt("entry_type", 0);
        // Paying an existing order needs only its id and fee; product, shop and shipping fields
        // keep their "" or default values.
        if (entryType == 1) {
            mOrderId = bundle.getString("order_id");
            order_fee = bundle.getString("order_fee", "");
        } else {
            shop_id = bundle.getString("shop_id", "");
            mProductType = bundle.getInt("type");
            sendType = bundle.getInt("order_type");
            product_fee = bundle.getString("product_fee", "");
            scan_remark = bundle.getString("scan_remark", "");
            // Only the "0" path builds the product list; both branches read order_fee the same
            // way.
            if (jump_pay_type.equals("0")) {
                product_id = bundle.getString("product_id", "");
                product_num = bundle.getString("product_num", "");
                sku_id = bundle.getString("sku_id", "");
                productBeanList.add(new ProductBean(product_id, product_num, sku_id));
                order_fee = bundle.getString("order_fee", "");
            } else {
                order_fee = bundle.getString("order_fee", "");
            }
            adv_type_id = bundle.getString("adv_type_id", "");
            // Shipping fields are needed only for send type 2, the only case in which submitOrder
            // sends them.
            if (sendType == 2) {
                addressId = bundle.getString("receive_address");
                dispatchMoney = bundle.getString("dispathch_money");
                shipRate = bundle.getInt("ship_rate");
                shipOrderCode = bundle.getString("ship_order_code");
            }
        }
        // Called last because initUi parses order_fee and getPayConfig reads the ids set above.
        initUi();
    }


    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("收银台");
        tv_total_money.setText(FormatUtils.format(order_fee));
        // Per-installment preview for three installments; an order_fee of "300" gives 100 per
        // month.
        double arg = Double.parseDouble(order_fee) / 3;
        tv_ali_stages_num.setText("0元 + " + BigDecimalUtils.format(arg, 2) + "x 3期/月");
        tv_ali_pay_tip.setText("最后一期付款日：" + DataConversion.getCleanMonthFour());
        // Same preview for ten installments; "300" gives 30 per month.
        double arg2 = Double.parseDouble(order_fee) / 10;
        tv_zhongyuan_stages_num.setText(BigDecimalUtils.format(arg2, 2) + "x 10期/月");
        tv_zhongyuan_pay_tip.setText("最后一期付款日：" + DataConversion.getCleanMonthTen());
        tv_order_money.setText(FormatUtils.format(order_fee));
        // pay_type is still "" here, so nothing is highlighted and the total row is shown until
        // getPayConfig picks a default.
        clearLayout();

        getPayConfig();

        pwd_edit_text.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String txt) {
                // Only exactly six characters start the payment step; PayInterfaceActivity is
                // opened for request 3000, so a failure message comes back through
                // onActivityResult.
                if (!TextUtils.isEmpty(txt) && txt.length() == 6) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("entry_type", entryType);
                    bundle.putString("order_id", mOrderId);
                    bundle.putString("ver_code", txt);
                    bundle.putString("jump_pay_type", jump_pay_type);
                    // After a PayDialog choice the sub-method is sent rather than the outer option
                    // code.
                    bundle.putString("pay_type", isStages ? stages_pay_type : pay_type);
                    bundle.putBoolean("is_stages", isStages);
                    showActivityForResult(PayTypeActivity2.this, PayInterfaceActivity.class, bundle, 3000);
                } else {
                    tv_code_error.setText("");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the apply, account or card screens refreshes the
        // credit state and the apply button.
        showLoading();
        getStatus();

    }

    @OnClick({R.id.back_layout, R.id.cl_ali_stages, R.id.ll_wechat_pay, R.id.ll_ali_pay, R.id.tv_recharge,
            R.id.cl_weizhi_pay, R.id.ll_pocket_pay, R.id.iv_close, R.id.tv_weizhi_bank, R.id.pay_type_sure_pay_btn,
            R.id.tv_zhongyuan_pay_apply, R.id.cl_zhongyuan_pay
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            // Each option click sets pay_type and then calls clearLayout, which redraws every
            // option from that value; skipping clearLayout leaves the old highlight showing.
            case R.id.cl_ali_stages:
                pay_type = "6";
                clearLayout();
                pay_type_sure_pay_btn.setEnabled(true);
                break;
            case R.id.cl_zhongyuan_pay:
                try {
                    pay_type = "1";
                    clearLayout();
                    // Checked before the credit flags, so a status that is not loaded yet (empty
                    // greyListInd) or an amtStas of "2" or "5" disables confirm without reading
                    // credit_flag.
                    if (TextUtils.isEmpty(greyListInd) || !greyListInd.equals("NO") || amtStas.equals("2") || amtStas.equals("5")) {//表示灰名单用户
                        pay_type_sure_pay_btn.setEnabled(false);
                        return;
                    }
                    // Confirm is enabled only when credit is granted, the account is open, the fee
                    // lies between 10 and 2000 inclusive, and the limit covers it. A fee of 1500
                    // with a limit of 1000 shows the limit tip and stays disabled; exactly 2000
                    // passes.
                    if (credit_flag.equals("1")) {//已获得 额度
                        if (open_flag.equals("1")) {// 已开户
                            if (Double.parseDouble(order_fee) > 2000) {
                                tv_zhongyuan_pay_tip.setText("当前分期金额大于2000元，不可使用");
                                pay_type_sure_pay_btn.setEnabled(false);
                            } else if (Double.parseDouble(order_fee) < 10) {
                                tv_zhongyuan_pay_tip.setText("当前分期金额小于10元，不可使用");
                                pay_type_sure_pay_btn.setEnabled(false);
                            } else if (wzCanUseLimtAmt < Double.parseDouble(order_fee)) {
                                tv_zhongyuan_pay_tip.setText("额度不足，本次消费不可使用");
                                pay_type_sure_pay_btn.setEnabled(false);
                            } else {
                                pay_type_sure_pay_btn.setEnabled(true);
                            }
                        } else {
                            pay_type_sure_pay_btn.setEnabled(false);
                        }
                    } else {
                        pay_type_sure_pay_btn.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_wechat_pay:
                pay_type = "3";
                clearLayout();
                pay_type_sure_pay_btn.setEnabled(true);
                break;
            case R.id.ll_ali_pay:
                pay_type = "7";
                clearLayout();
                pay_type_sure_pay_btn.setEnabled(true);
                break;
            // Enabled only if getPocketInfo has already confirmed the balance covers the fee;
            // before it answers the flag is false.
            case R.id.ll_pocket_pay:
                pay_type = "8";
                clearLayout();
                pay_type_sure_pay_btn.setEnabled(isPocketSupport);
                break;
            case R.id.iv_close:
                layout_pass_view.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(pwd_edit_text);
                break;
            // Request code 1 brings the chosen card back in onActivityResult.
            case R.id.tv_weizhi_bank: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                showActivityForResult(PayTypeActivity2.this, BankCardListActivity.class, bundle, 1);
                break;
            }
            case R.id.pay_type_sure_pay_btn:
                // Copied first so that a direct payment and a PayDialog payment both see the
                // option in stages_pay_type.
                stages_pay_type = pay_type;
                // Option "1" does not pay yet: getPartPayConfig fetches the allowed sub-methods
                // and opens PayDialog, whose callback continues the payment.
                if (pay_type.equals("1")) {
                    getPartPayConfig();
                } else {
                    // Reset so that an earlier PayDialog choice does not make this payment a part
                    // payment.
                    isStages = false;
                    // An existing order, or one created by an earlier confirm, is paid again
                    // directly; otherwise an order is submitted first and its callback calls
                    // toPay.
                    if (entryType == 1 || !TextUtils.isEmpty(mOrderId)) {
                        toPay(mOrderId);
                    } else {
                        subOrder();
                    }
                    // The confirm_pay point is logged right after the asynchronous request starts,
                    // whether or not it later succeeds, and never on the option "1" path.
                    Map<String, Object> map = new HashMap<>();
                    map.put("product_id", product_id);
                    map.put("from", jump_pay_type);
                    StatisticsUtil.onPoint("confirm_pay", map);
                }
                break;
            case R.id.tv_recharge:
                showActivity(PayTypeActivity2.this, RechargeActivity.class);
                break;
            case R.id.tv_zhongyuan_pay_apply:
                // Identity verification comes first when auth_flag is "0"; otherwise the target
                // depends on btn_type set by getStatus, and "0" or "4" do nothing.
                String auth_flag=DDApplication.getInstance().getUser_2().getAuth_flag();
                if (!TextUtils.isEmpty(auth_flag)&&auth_flag.equals("0")){
                    showActivity(PayTypeActivity2.this, CertificationActivity.class);
                }else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("product_id", product_id);
                    map.put("from", jump_pay_type);
                    if (btn_type.equals("1")){
                        Bundle bundle = new Bundle();
                        bundle.putString("home_url", InterFaceConst.CREDIT_H5);
                        showActivity(PayTypeActivity2.this, BankWebActivity.class, bundle);
                        StatisticsUtil.onPoint("zy_apply", map);
                    }else if (btn_type.equals("2")){
                        showActivity(PayTypeActivity2.this, CreditResultsActivity.class);
                        StatisticsUtil.onPoint("zy_account", map);
                    }else if (btn_type.equals("3")){
                        showActivity(PayTypeActivity2.this, StagessCardActivity.class);
                    }
                }
                break;
            // Card payment can be confirmed only once a card is known.
            case R.id.cl_weizhi_pay:
                pay_type = "9";
                clearLayout();
                pay_type_sure_pay_btn.setEnabled(bankInfo != null);
                break;
        }
    }

    private void subOrder() {
        // The loading dialog opened here is closed in the callback of whichever submit request
        // follows.
        showLoading("生成订单中");
        if (jump_pay_type.equals("1")) {
            scanSubmitOrder(order_fee);
        } else if (jump_pay_type.equals("0")) {
            submitOrder(order_fee);
        } else {
            startDiretcOrder(order_fee);
        }
    }

    /**
     * pay_type is "1" whenever this runs, since only the option "1" confirm path reaches it, so
     * Integer.parseInt gets a number.
     */
    private void showPayDialog() {
        payDialog = new PayDialog(this, Integer.parseInt(pay_type), isSuperWeizhiPay, isSuperAliPay, isSuperPocket, balanceMoney, order_fee, bankInfo);
        payDialog.setPayCallback(new PayDialog.OnPayChooiceListener() {
            @Override
            public void onPay(String payType) {
                // The dialog choice marks the payment as partial and replaces stages_pay_type,
                // which toPay then uses to pick the method inside option "1".
                isStages = true;
                stages_pay_type = payType;
                if (entryType == 1 || !TextUtils.isEmpty(mOrderId)) {
                    toPay(mOrderId);
                } else {
                    subOrder();
                }
            }
        });
        payDialog.show();

    }

    /**
     * Redraws every option from pay_type alone: background, check icon and text colors. Codes "2"
     * and "3" both highlight the WeChat row; the pocket row has a background but no check icon.
     */
    private void clearLayout() {
        cl_zhongyuan_pay.setBackgroundResource("1".equals(pay_type) ? R.drawable.shape_pay_type_select_bg : R.drawable.shape_pay_type_norml_bg);
        cl_ali_stages.setBackgroundResource("6".equals(pay_type) ? R.drawable.shape_pay_type_select_bg : R.drawable.shape_pay_type_norml_bg);
        cl_weizhi_pay.setBackgroundResource("9".equals(pay_type) ? R.drawable.shape_pay_type_select_bg : R.drawable.shape_pay_type_norml_bg);
        ll_wechat_pay.setBackgroundResource("2".equals(pay_type) || "3".equals(pay_type) ? R.drawable.shape_pay_type_select_bg : R.drawable.shape_pay_type_norml_bg);
        ll_ali_pay.setBackgroundResource("7".equals(pay_type) ? R.drawable.shape_pay_type_select_bg : R.drawable.shape_pay_type_norml_bg);
        ll_pocket_pay.setBackgroundResource("8".equals(pay_type) ? R.drawable.shape_pay_type_select_bg : R.drawable.shape_pay_type_norml_bg);

        iv_zhongyuan_select.setVisibility("1".equals(pay_type) ? View.VISIBLE : View.GONE);
        iv_ali_stages_select.setVisibility("6".equals(pay_type) ? View.VISIBLE : View.GONE);
        iv_weizhi_select.setVisibility("9".equals(pay_type) ? View.VISIBLE : View.GONE);
        iv_wechat_select.setVisibility("2".equals(pay_type) || "3".equals(pay_type) ? View.VISIBLE : View.GONE);
        iv_ali_select.setVisibility("7".equals(pay_type) ? View.VISIBLE : View.GONE);

        tv_zhongyuan_num_txt.setTextColor(ContextCompat.getColor(this, pay_type.equals("1") ? R.color._ff5151 : R.color._999999));
        tv_zhongyuan_stages_num.setTextColor(ContextCompat.getColor(this, pay_type.equals("1") ? R.color._ff5151 : R.color._999999));
        tv_zhongyuan_stages_alert.setTextColor(ContextCompat.getColor(this, pay_type.equals("1") ? R.color._111111 : R.color._999999));
        tv_zhongyuan_pay_tip.setTextColor(ContextCompat.getColor(this, pay_type.equals("1") ? R.color._111111 : R.color._999999));

        tv_ali_stages_num_txt.setTextColor(ContextCompat.getColor(this, pay_type.equals("6") ? R.color._ff5151 : R.color._999999));
        tv_ali_stages_num.setTextColor(ContextCompat.getColor(this, pay_type.equals("6") ? R.color._ff5151 : R.color._999999));
        tv_ali_stages_alert.setTextColor(ContextCompat.getColor(this, pay_type.equals("6") ? R.color._111111 : R.color._999999));
        tv_ali_pay_tip.setTextColor(ContextCompat.getColor(this, pay_type.equals("6") ? R.color._111111 : R.color._999999));

        tv_weizhi_bank.setTextColor(ContextCompat.getColor(this, pay_type.equals("9") ? R.color._111111 : R.color._999999));
        tv_pay_pocket_money.setTextColor(ContextCompat.getColor(this, pay_type.equals("8") ? R.color._111111 : R.color._999999));

        // Both summary rows are hidden first so that exactly one is shown below.
        cl_tab_stagess_layouts.setVisibility(View.GONE);
        ll_tab_total_layouts.setVisibility(View.GONE);

        // Option "1" shows ten installments and option "6" three; for "300" the row reads 30 or
        // 100, and every other code shows the full total.
        if ("1".equals(pay_type)) {
            cl_tab_stagess_layouts.setVisibility(View.VISIBLE);
            tv_tab_stagess_num.setText(" x 10期/月");
            double arg = Double.parseDouble(order_fee) / 10;
            tv_tab_stagess_fee.setText(BigDecimalUtils.format(arg, 2));
        } else if ("6".equals(pay_type)) {
            cl_tab_stagess_layouts.setVisibility(View.VISIBLE);
            tv_tab_stagess_num.setText(" x 3期/月");
            double arg = Double.parseDouble(order_fee) / 3;
            tv_tab_stagess_fee.setText(BigDecimalUtils.format(arg, 2));
        } else {
            ll_tab_total_layouts.setVisibility(View.VISIBLE);
            tv_tab_total_fee.setText(BigDecimalUtils.format(Double.parseDouble(order_fee), 2));
        }


    }


    private void getPocketInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        // Failures are ignored, leaving the pocket option disabled because isPocketSupport stays
        // false.
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.WALLET_INFO, new FastCallback<WalletInfoBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(WalletInfoBean bean, int id) {
                if (bean == null) return;
                if (bean.getCode().equals("0")) {
                    try {
                        // balanceMoney is stored before the comparison, so a value that fails to
                        // parse is still passed to PayDialog while the support flag keeps its old
                        // value.
                        balanceMoney = bean.getData().getMoney();
                        tv_pay_pocket_money.setText("可用余额 ¥" + bean.getData().getMoney());
                        // A balance below the fee shows the tip and disables the option; an equal
                        // balance is enough. A balance of "50.00" against a fee of "80" gives
                        // false.
                        if (Double.parseDouble(bean.getData().getMoney()) < Double.parseDouble(order_fee)) {
                            tv_pocket_tip.setVisibility(View.VISIBLE);
                            isPocketSupport = false;
                        } else {
                            tv_pocket_tip.setVisibility(View.GONE);
                            isPocketSupport = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    private void getPayConfig() {
        Map<String, Object> map = new HashMap<>();
        // An existing order is identified by its id; otherwise the product ("0" when empty) and
        // shop are sent, and product_type_id is added only when known.
        if (!TextUtils.isEmpty(mOrderId)) {
            map.put("order_id", mOrderId);
        } else {
            map.put("product_id", TextUtils.isEmpty(product_id) ? "0" : product_id);
            map.put("shop_id", shop_id);
        }
        if (!TextUtils.isEmpty(adv_type_id)) {
            map.put("product_type_id", adv_type_id);
        }
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.GET_CONFIG, new FastCallback<PayConfigBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PayConfigBean bean, int id) {
                if (bean == null || bean.getData() == null) {
                    return;
                }
                // The card list is fetched only when card payment is enabled and no card is known
                // yet; the balance only when the balance option is enabled.
                if (bean.getData().QuickPay && bankInfo == null) {
                    getBankList();
                }
                if (bean.getData().Balance) {
                    getPocketInfo();
                }
                ll_parent_pocket_pay.setVisibility(bean.getData().Balance ? View.VISIBLE : View.GONE);
                ll_parent_weizhi_layout.setVisibility(bean.getData().QuickPay ? View.VISIBLE : View.GONE);

                if (!bean.getData().QuickPay && !bean.getData().AliPay) {
                    ll_parent_supper_layout.setVisibility(View.GONE);
                }
                // Entry type 2 always hides this option; otherwise it needs both the server flag
                // and the support_zy_pay extra equal to 1.
                if (entryType == 2) {
                    cl_zhongyuan_pay.setVisibility(View.GONE);
                } else {
                    cl_zhongyuan_pay.setVisibility(bean.getData().ZyPay && isSupportZyPay == 1 ? View.VISIBLE : View.GONE);
                }
                cl_ali_stages.setVisibility(bean.getData().HuaBei ? View.VISIBLE : View.GONE);

                if (!bean.getData().ZyPay && !bean.getData().HuaBei) {
                    ll_parent_zhongyuan.setVisibility(View.GONE);
                }

                ll_wechat_pay.setVisibility(bean.getData().WeChat ? View.VISIBLE : View.GONE);
                ll_parent_alipay_layout.setVisibility(bean.getData().AliPay ? View.VISIBLE : View.GONE);
                if (!bean.getData().WeChat) {
                    ll_jichu_layout.setVisibility(View.GONE);
                } else {
                    ll_jichu_layout.setVisibility(View.VISIBLE);
                }
                // Default selection priority: AliPay "7"; if card payment is off, then WeChat "3",
                // then "1", then "6". With card payment on and AliPay off, pay_type is left for
                // getBankList to set to "9", and if nothing matches it stays "".
                if (bean.getData().AliPay) {
                    pay_type = "7";
                    pay_type_sure_pay_btn.setEnabled(true);
                } else if (!bean.getData().QuickPay) {
                    if (bean.getData().WeChat) {
                        pay_type = "3";
                        pay_type_sure_pay_btn.setEnabled(true);
                    } else if (bean.getData().ZyPay) {
                        pay_type = "1";
                        pay_type_sure_pay_btn.setEnabled(true);
                    } else if (bean.getData().HuaBei) {
                        pay_type = "6";
                        pay_type_sure_pay_btn.setEnabled(true);
                    }
                }
                // Redraws after the default is chosen; without it the highlight would still show
                // the empty selection from initUi.
                clearLayout();
            }
        });
    }

    /**
     * Builds the same parameters as getPayConfig but asks PART_GET_CONFIG for the methods allowed
     * inside option "1"; on error or missing data nothing happens and the dialog never opens.
     */
    private void getPartPayConfig() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(mOrderId)) {
            map.put("order_id", mOrderId);
        } else {
            map.put("product_id", TextUtils.isEmpty(product_id) ? "0" : product_id);
            map.put("shop_id", shop_id);
        }
        if (!TextUtils.isEmpty(adv_type_id)) {
            map.put("product_type_id", adv_type_id);
        }
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.PART_GET_CONFIG, new FastCallback<PayConfigBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PayConfigBean bean, int id) {
                if (bean == null || bean.getData() == null) {
                    return;
                }
                // These flags are read only by the PayDialog constructor, so they must be set
                // before showPayDialog.
                isSuperAliPay = bean.getData().AliPay;
                isSuperWeizhiPay = bean.getData().QuickPay;
                isSuperPocket = bean.getData().Balance;
                showPayDialog();
            }
        });
    }


    private void getBankList() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.BANK_LIST_NEW, new FastCallback<NewBankListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(NewBankListBean bean, int id) {
                // Only the first returned card is used; the picker in onActivityResult can replace
                // it.
                if (bean != null && bean.getData() != null && bean.getData().size() != 0) {
                    bankInfo = bean.getData().get(0);
                    pay_type_sure_pay_btn.setEnabled(true);
                    tv_weizhi_bank.setText(bankInfo.getBank_name() + "(" + bankInfo.getLast_code() + ")");
                } else {
                    tv_weizhi_bank.setText("添加银行卡支付");
                    // With no card, confirm stays enabled only when AliPay is selected.
                    pay_type_sure_pay_btn.setEnabled("7".equals(pay_type));
                }
                // Unless AliPay is selected, the screen switches to card payment; any other
                // selection, including one made before this response arrived, is replaced by "9".
                if (pay_type.equals("7")) return;
                pay_type = "9";
                clearLayout();
            }
        });

    }

    private void submitOrder(String order_fee) {

        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shop_id);
        // Sends pay_type, which on the PayDialog path is still "1" rather than the chosen
        // sub-method.
        map.put("pay_type", pay_type);
        map.put("order_fee", FormatUtils.format(order_fee));
        map.put("products", new Gson().toJson(productBeanList));
        map.put("send_type", sendType);
        if (!TextUtils.isEmpty(adv_type_id)) {
            map.put("product_type_id", adv_type_id);
        }
        if (sendType == 2) {
            map.put("address_id", addressId);
            map.put("ship_fee", dispatchMoney);
            map.put("user_ship_rate", shipRate + "");
            map.put("order_code", shipOrderCode);
        }
        // mProductType 2 selects SUBMIT_ORDER; every other value uses the group endpoint.
        String orderUrl = mProductType == 2 ? InterFaceConst.SUBMIT_ORDER : InterFaceConst.SUBMIT_GROUP_ORDER;
        HttpRequestUtils.getInstance().request(map, this, orderUrl, new FastCallback<SubmitOrderBean>() {


            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), PayTypeActivity2.this);
                disLoadingDialog();
            }

            @Override
            public void onResponse(SubmitOrderBean bean, int id) {
                disLoadingDialog();
                if (bean != null) {
                    if (bean.getCode().equals("0")) {
                        // The new order id goes straight into toPay, which stores it in mOrderId
                        // so a retry pays this order.
                        toPay(bean.getData().getOrder_id());
                    } else {
                        DDToast.makeText(PayTypeActivity2.this, bean.getMsg());
                    }
                }
            }
        });
    }


    private void toPay(String orderId) {
        // Stored first so that later confirms, the password result 1123 and showPop all refer to
        // this order.
        mOrderId = orderId;
        // Option "1" dispatches on the sub-method from PayDialog: "7" AliPay, "8" balance, "9"
        // card; any other sub-method starts nothing.
        if ("1".equals(pay_type)) {
            if ("7".equals(stages_pay_type)) {
                startAliPay(orderId);
            } else if ("8".equals(stages_pay_type)) {
                // An account_password of "0" sends the user to set a password first;
                // PassSetSuccessEvent then opens verification, and a RESULT_OK for 1123 calls
                // startPocketPay.
                if (ddApplication.getUser_2().getAccount_password().equals("0")) {//未设置密码
                    Bundle bundle = new Bundle();
                    bundle.putString("password_type", "1");
                    showActivity(PayTypeActivity2.this, PassWordActivity.class, bundle);
                } else {
                    showActivityForResult(this, VerifyPassWordActivity.class, 1123);
                }
            } else if ("9".equals(stages_pay_type)) {
                starWeizhiVerCode(orderId);
            }
        } else if ("6".equals(pay_type)) {
            startAliStagesPay(orderId);
        } else if ("7".equals(pay_type)) {
            startAliPay(orderId);
        } else if ("8".equals(pay_type)) {
            if (ddApplication.getUser_2().getAccount_password().equals("0")) {//未设置密码
                Bundle bundle = new Bundle();
                bundle.putString("password_type", "1");
                showActivity(PayTypeActivity2.this, PassWordActivity.class, bundle);
            } else {
                showActivityForResult(this, VerifyPassWordActivity.class, 1123);
            }
        } else if ("9".equals(pay_type)) {
            starWeizhiVerCode(orderId);
        } else {
            // Every code not matched above, including "3" and an empty pay_type, goes to the
            // redirect-URL flow.
            startwx_pay(orderId);
        }
    }

    //查询授信状态
    private void getStatus() {
        // Fills the credit fields used by the option "1" click and sets the apply button's text,
        // enabled state and btn_type.
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.CREDIT_STATUS, new FastCallback<CreditBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), PayTypeActivity2.this);
                disLoadingDialog();
                // On error btn_type becomes "0", so the apply button opens nothing; the credit
                // fields keep their previous values.
                btn_type = "0";

            }

            @Override
            public void onResponse(CreditBean bean, int id) {
                disLoadingDialog();
                if (bean != null) {
                    try {
                        if (bean.getCode().equals("0")) {
                            credit_flag = bean.getData().getCredit_flag();
                            open_flag = bean.getData().getOpen_flag();
                            wzCanUseLimtAmt = bean.getData().getWzCanUseLimtAmt();
                            greyListInd = bean.getData().getGreyListInd();
                            amtStas = bean.getData().getAmtStas();
                            tv_zhongyuan_pay_tip.setText("最后一期付款日:" + DataConversion.getCleanMonthTen());
                            // Grey-listed users, or an amtStas of "2" or "5", get a disabled
                            // button and btn_type "4".
                            if (!bean.getData().getGreyListInd().equals("NO") || bean.getData().getAmtStas().equals("2") || bean.getData().getAmtStas().equals("5")) {//表示灰名单用户
                                tv_zhongyuan_pay_apply.setEnabled(false);
                                tv_zhongyuan_pay_apply.setText("不可使用");
                                btn_type = "4";
                            } else {
                                // Only credit_flag "0" counts as no credit; any other value is
                                // treated as credit granted, while the option "1" click requires
                                // exactly "1".
                                if (credit_flag.equals("0")) {//未获得 额度
                                    // Users whose auth_flag is not "2" can apply right away;
                                    // verified users can apply only when getBsinSttn is "01" and
                                    // no next-application time is set, otherwise the button shows
                                    // that time and stays disabled.
                                    if (!"2".equals(DDApplication.getInstance().getUser_2().getAuth_flag())) {
                                        //未实名认证
                                        tv_zhongyuan_pay_apply.setEnabled(true);
                                        tv_zhongyuan_pay_apply.setText("立即申请");
                                        btn_type = "1";
                                    } else {
                                        //已经实名认证
                                        if (bean.getData().getBsinSttn().equals("01") && TextUtils.isEmpty(bean.getData().getCredit_next_time())) {
                                            tv_zhongyuan_pay_apply.setEnabled(true);
                                            tv_zhongyuan_pay_apply.setText("立即申请");
                                            btn_type = "1";
                                        } else {
                                            tv_zhongyuan_pay_apply.setEnabled(false);
                                            tv_zhongyuan_pay_apply.setText("下次申请 " + DataConversion.dateChange(bean.getData().getCredit_next_time()));
                                            btn_type = "0";
                                        }
                                    }
                                } else {//已获得 额度
                                    // With credit granted, an open account leads to the limit
                                    // screen ("3") and an unopened one to account opening ("2").
                                    if (open_flag.equals("1")) {// 已开户
                                        tv_zhongyuan_pay_apply.setEnabled(true);
                                        tv_zhongyuan_pay_apply.setText("查看额度");
                                        btn_type = "3";
                                    } else {
                                        tv_zhongyuan_pay_apply.setEnabled(true);
                                        tv_zhongyuan_pay_apply.setText("立即开户");
                                        btn_type = "2";
                                    }
                                }
                            }
                        } else {
                            DDToast.makeText(PayTypeActivity2.this, bean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The scan order carries the remark but no product list; like the other submit calls, it
     * continues with toPay when the code is "0".
     */
    private void scanSubmitOrder(String order_fee) {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shop_id);
        params.put("pay_type", pay_type);
        params.put("order_fee", FormatUtils.format(order_fee));
        params.put("order_notes", scan_remark);
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.SCAN_SUBMIT_ORDER, new FastCallback<ScanSubmitOrderBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), PayTypeActivity2.this);
                disLoadingDialog();
            }

            @Override
            public void onResponse(ScanSubmitOrderBean bean, int id) {
                disLoadingDialog();
                if (bean != null) {
                    if (bean.getCode().equals("0")) {
                        toPay(bean.getData().getOrder_id());
                    } else {
                        DDToast.makeText(PayTypeActivity2.this, bean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Sends the same parameters as scanSubmitOrder to the direct-order endpoint.
     */
    private void startDiretcOrder(String order_fee) {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shop_id);
        params.put("pay_type", pay_type);
        params.put("order_fee", FormatUtils.format(order_fee));
        params.put("order_notes", scan_remark);
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.ORDER_SUBMIT_DIRECT, new FastCallback<DirectSubmitOrderBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), PayTypeActivity2.this);
                disLoadingDialog();
            }

            @Override
            public void onResponse(DirectSubmitOrderBean bean, int id) {
                disLoadingDialog();
                if (bean != null) {
                    if (bean.getCode().equals("0")) {
                        toPay(bean.getData().getOrder_id());
                    } else {
                        DDToast.makeText(PayTypeActivity2.this, bean.getMsg());
                    }
                }
            }
        });
    }

    public void startwx_pay(String order_id) {
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", order_id);
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.HY_PAY, new FastCallback<HyPayBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PayTypeActivity2.this);
            }

            @Override
            public void onResponse(HyPayBean bean, int id) {
                disLoadingDialog();
                // Without a code of "0" and a non-empty redirect URL, the method returns after
                // only closing the loading dialog.
                if (bean == null || !bean.getCode().equals("0") || bean.getData() == null || TextUtils.isEmpty(bean.getData().getRedirectUrl())) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("entry_type", entryType);
                bundle.putString("home_url", bean.getData().getRedirectUrl());
                bundle.putString("order_id", order_id);
                bundle.putString("jump_pay_type", jump_pay_type);
                bundle.putString("pay_type", pay_type);
                // The redirect URL goes to PayInterfaceActivity as home_url, and this screen
                // finishes so the user does not come back to it.
                showActivity(PayTypeActivity2.this, PayInterfaceActivity.class, bundle);
                finish();

            }
        });
    }


    public void startAliPay(String order_id) {
        // The loading dialog is opened here because the existing-order path reaches this method
        // without one.
        showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", order_id);
        // "1" marks a partial payment chosen through PayDialog, "0" a full one; the balance and
        // card requests use the same rule.
        param.put("part_pay_type", isStages ? "1" : "0");
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.ALI_PAY, new FastCallback<AliPayBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PayTypeActivity2.this);
            }

            @Override
            public void onResponse(AliPayBean bean, int id) {
                disLoadingDialog();
                if (bean == null || !bean.getCode().equals("0")) {
                    return;
                }
                if (bean.getData() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("entry_type", entryType);
                bundle.putString("order_id", order_id);
                bundle.putString("jump_pay_type", jump_pay_type);
                // The payment data in jump_id is handed over as order_info, together with the
                // sub-method and is_stages flag for PayInterfaceActivity.
                bundle.putSerializable("order_info", bean.getData().jump_id);
                bundle.putString("pay_type", isStages ? stages_pay_type : pay_type);
                bundle.putBoolean("is_stages", isStages);
                showActivity(PayTypeActivity2.this, PayInterfaceActivity.class, bundle);
                finish();
            }
        });
    }


    /**
     * The three-installment request: it passes getResult() as order_info and, unlike startAliPay,
     * sends no part_pay_type or is_stages.
     */
    public void startAliStagesPay(String order_id) {
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", order_id);
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.ALI_PAY_STAGES, new FastCallback<AliPayBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PayTypeActivity2.this);
            }

            @Override
            public void onResponse(AliPayBean bean, int id) {
                disLoadingDialog();
                if (bean == null || !bean.getCode().equals("0")) {
                    return;
                }
                if (bean.getData() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("entry_type", entryType);
                bundle.putString("order_id", order_id);
                bundle.putString("jump_pay_type", jump_pay_type);
                bundle.putSerializable("order_info", bean.getData().getResult());
                bundle.putString("pay_type", pay_type);
                showActivity(PayTypeActivity2.this, PayInterfaceActivity.class, bundle);
                finish();
            }
        });

    }


    /**
     * Reached only from onActivityResult after password verification returns RESULT_OK for request
     * 1123.
     */
    public void startPocketPay(String order_id) {
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", order_id);
        param.put("part_pay_type", isStages ? "1" : "0");
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.BALANCE_PAY, new FastCallback<BalancePayRep>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PayTypeActivity2.this);
            }

            @Override
            public void onResponse(BalancePayRep rep, int id) {
                disLoadingDialog();
                // A code of "0" is enough; the response body carries nothing else that is used.
                if (rep == null || !rep.getCode().equals("0")) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("entry_type", entryType);
                bundle.putString("order_id", order_id);
                bundle.putString("jump_pay_type", jump_pay_type);
                bundle.putString("pay_type", isStages ? stages_pay_type : pay_type);
                bundle.putBoolean("is_stages", isStages);
                showActivity(PayTypeActivity2.this, PayInterfaceActivity.class, bundle);
                finish();
            }
        });
    }

    /**
     * Needs a non-null bankInfo, since its id is sent as card_id.
     */
    public void starWeizhiVerCode(String order_id) {
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", order_id);
        param.put("card_id", bankInfo.getId());
        param.put("part_pay_type", isStages ? "1" : "0");
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.CARD_PAY, new FastCallback<PublishBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
            }

            @Override
            public void onResponse(PublishBean bean, int id) {
                disLoadingDialog();
                if (bean == null) {
                    return;
                }
                // PublishBean's code is compared as an int; the code panel opens whatever the
                // code, and a non-zero code also shows the server message. A failed request only
                // closes the loading dialog.
                if (bean.getCode() == 0) {
                    showPop(order_id);
                } else {
                    showPop(order_id);
                    ToastUtils.showShort(bean.getMsg());
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the card picker: the returned card replaces bankInfo, enables confirm only
        // when card payment is selected, and updates an open PayDialog.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            bankInfo = (NewBankListBean.DataBean) data.getSerializableExtra("data");
            if (bankInfo != null) {
                tv_weizhi_bank.setText(bankInfo.getBank_name() + "(" + bankInfo.getLast_code() + ")");
                if ("9".equals(pay_type)) {
                    pay_type_sure_pay_btn.setEnabled(true);
                }
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.updateBankInfo(bankInfo);
                }
            }
        } else if (requestCode == 1123 && resultCode == Activity.RESULT_OK) {
            // Password verification succeeded; mOrderId was set by toPay before verification was
            // opened.
            startPocketPay(mOrderId);
        } else if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            // Request 3000 is the code submission from the text listener; its message is shown
            // under the code entry.
            String error_msg = data.getStringExtra("error_msg");
            tv_code_error.setText(error_msg);
        }
    }

    /**
     * Created while the activity is constructed, so it posts to the thread that built it; only
     * showPop uses it.
     */
    private final Handler handler = new Handler();

    private void showPop(String order_id) {
        // The panel is reset each time: empty code, no error, then the amount to confirm.
        pwd_edit_text.clearText();
        layout_pass_view.setVisibility(View.VISIBLE);
        tv_code_error.setText("");
        // For partial payments the displayed amount is a share of the fee: 10% for option "1" and
        // 25% for "6", so "200" shows 20 or 50. The factors are float literals and are not exactly
        // 0.1 and 0.25, so the product can carry a tiny error before it is formatted; other codes
        // leave the previous text.
        if (isStages) {
            if (pay_type.equals("1")) {
                double fee = Double.parseDouble(order_fee) * 0.10f;
                tv_order_money.setText(BigDecimalUtils.format(fee, 2));
            } else if (pay_type.equals("6")) {
                double fee = Double.parseDouble(order_fee) * 0.25f;
                tv_order_money.setText(BigDecimalUtils.format(fee, 2));
            }
        } else {
            tv_order_money.setText(FormatUtils.format(order_fee));
        }
        // The keyboard is requested 500 ms later through the handler rather than immediately.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(pwd_edit_text);
            }
        }, 500);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread after a password has been set, for example from the
     * PassWordActivity opened by toPay; it goes straight to verification with request 1123 so the
     * balance payment can continue.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEvent(PassSetSuccessEvent event) {
        showActivityForResult(PayTypeActivity2.this, VerifyPassWordActivity.class, 1123);
    }
}
