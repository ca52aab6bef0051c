/*
 * Shows a rewards screen that fills itself from several independent server calls: bill status
 * amounts, interest totals, per-city reward data and a city list. Bill status drives which
 * repayment buttons are enabled. A repayment runs through a chain: button tap, bank-number lookup,
 * confirm dialog, password set or verify, then startSendPush. Two CountDownTimers tick every 50 ms
 * to animate growing money values and refetch their data when a day's run ends. The chosen city is
 * shared by the picker, getHoursData and SharedPreferences. The field type remembers which
 * repayment kind was tapped until the push request is sent.
 */
package com.valvitec.red.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.valvitec.red.R;
import com.valvitec.red.bean.BillStatusBean;
import com.valvitec.red.bean.CreditBean;
import com.valvitec.red.bean.InterestsBean;
import com.valvitec.red.bean.StringResultBean;
import com.valvitec.red.bean.supper.HoursDataBean;
import com.valvitec.red.bean.supper.SupperCItyBean;
import com.valvitec.red.dialog.BillRepaymentDialog;
import com.valvitec.red.dialog.HintTitleDialog;
import com.valvitec.red.dialog.PaymentTipDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.ReturnPayEvent;
import com.valvitec.red.listener.pass_listener.PassSetSuccessEvent;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.JsonUtil;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.utils.TimeUtils;
import com.valvitec.red.view.activity.paymanger.PassWordActivity;
import com.valvitec.red.view.activity.paymanger.StagessCardActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;
import com.valvitec.red.view.activity.supper.SupperWalletActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity behind the rewards page; views are injected by ButterKnife and every network result
 * lands back on this instance through FastCallback handlers.
 */
public class BillCallbackActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.activity_bill_one_title_rl)
    RelativeLayout activityBillOneTitleRl;
    @BindView(R.id.activity_bill_one_title_view)
    View activityBillOneTitleView;
    @BindView(R.id.activity_bill_one_title_type)
    TextView activityBillOneTitleType;
    @BindView(R.id.activity_bill_one_title_type_rl)
    RelativeLayout activityBillOneTitleTypeRl;
    @BindView(R.id.activity_bill_one_title_today_tv)
    TextView activityBillOneTitleTodayTv;
    @BindView(R.id.activity_bill_one_title_today_money)
    TextView activityBillOneTitleTodayMoney;
    @BindView(R.id.activity_bill_one_title_today_rl)
    RelativeLayout activityBillOneTitleTodayRl;
    @BindView(R.id.activity_bill_one_title_next_stage_tv)
    TextView activityBillOneTitleNextStageTv;
    @BindView(R.id.activity_bill_one_title_next_stage_money)
    TextView activityBillOneTitleNextStageMoney;
    @BindView(R.id.activity_bill_one_title_next_stage_rl)
    RelativeLayout activityBillOneTitleNextStageRl;
    @BindView(R.id.activity_bill_one_title_overdue_tv)
    TextView activityBillOneTitleOverdueTv;
    @BindView(R.id.activity_bill_one_title_overdue_money)
    TextView activityBillOneTitleOverdueMoney;
    @BindView(R.id.activity_bill_one_title_overdue_rl)
    RelativeLayout activityBillOneTitleOverdueRl;
    @BindView(R.id.activity_bill_one_title_overdue_money_fa_tv)
    TextView activityBillOneTitleOverdueMoneyFaTv;
    @BindView(R.id.activity_bill_one_title_overdue_money_rl)
    RelativeLayout activityBillOneTitleOverdueMoneyRl;
    @BindView(R.id.activity_bill_one_title_overdue_type)
    TextView activityBillOneTitleOverdueType;
    @BindView(R.id.activity_bill_one_title_overdue_type_rl)
    RelativeLayout activityBillOneTitleOverdueTypeRl;
    @BindView(R.id.activity_bill_one_title_overdue_view)
    View activityBillOneTitleOverdueView;

    @BindView(R.id.repayment_btn)
    RelativeLayout repaymentBtn;
    @BindView(R.id.prerepy_btn)
    RelativeLayout prerepyBtn;
    @BindView(R.id.overdue_btn)
    RelativeLayout overdueBtn;
    @BindView(R.id.activity_bill_two_title_view)
    View activityBillTwoTitleView;
    @BindView(R.id.activity_bill_two_title_rl)
    RelativeLayout activityBillTwoTitleRl;
    @BindView(R.id.tv_callback_order)
    TextView tv_callback_order;
    @BindView(R.id.tv_today_money)
    TextView tv_today_money;
    @BindView(R.id.tv_year_rate)
    TextView tv_year_rate;
    @BindView(R.id.tv_bank_card_pay_link)
    TextView tv_bank_card_pay_link;
    @BindView(R.id.tv_supper_callback)
    TextView tv_supper_callback;

    /**
     * countDownTimer animates the interest amount from startTextMoney; countDownTimer2 animates
     * the reward amount from startSupperTextMoney. Both are cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer, countDownTimer2;
    @BindView(R.id.tv_yesterday_money)
    TextView tv_yesterday_money;
    @BindView(R.id.tv_total_back_money)
    TextView tv_total_back_money;

    /**
     * Holds only the last four characters of the bank number once getBank succeeds; while empty,
     * repayment taps fetch it first instead of opening the dialog.
     */
    private String mBankNumber;

    /**
     * Last bill status whose code was "0"; repayment taps are ignored while it or its data is
     * null.
     */
    private BillStatusBean billStatusBean;
    /**
     * Repayment kind chosen by the last tap, "03" for the prerepy button or "02" for the overdue
     * button. It is sent later by startSendPush, so it must survive the password screens in
     * between.
     */
    private String type = "";
    /**
     * Payment tip text cached after the first successful getTips call so later taps open the
     * dialog without a request.
     */
    private String mTips;
    @BindView(R.id.tv_pay_tip)
    TextView tv_pay_tip;

    private OptionsPickerView pvOptions;
    /**
     * City choices from getCityList; the picker indexes into this list, so it is replaced only
     * before the picker is rebuilt.
     */
    private List<SupperCItyBean.Data> options1Items = new ArrayList<>();

    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_supper_text_one)
    TextView tv_supper_text_one;
    @BindView(R.id.tv_supper_text_two)
    TextView tv_supper_text_two;
    @BindView(R.id.tv_supper_text_three)
    TextView tv_supper_text_three;
    @BindView(R.id.tv_supper_text_four)
    TextView tv_supper_text_four;
    @BindView(R.id.tv_supper_text_five)
    TextView tv_supper_text_five;
    @BindView(R.id.tv_status_tip)
    TextView tv_status_tip;
    @BindView(R.id.tv_supper_text_one_status)
    TextView tv_supper_text_one_status;
    /**
     * Currently selected city, restored from SharedPreferences, defaulted to the first listed
     * city, or set by the picker; its id becomes area_id in getHoursData.
     */
    private SupperCItyBean.Data cityInfo;
    /**
     * SharedPreferences key under which the selected city is stored as JSON, written by the picker
     * and read back in initUi.
     */
    public static final String SP_KEY_CITY_INFO = "SP_KEY_CITY_INFO";
    @BindView(R.id.tv_pro_money)
    TextView tv_pro_money;
    @BindView(R.id.tv_reward_number)
    TextView tv_reward_number;
    @BindView(R.id.tv_back_num)
    TextView tv_back_num;
    @BindView(R.id.tv_consume_money)
    TextView tv_consume_money;
    @BindView(R.id.tv_reward_money)
    TextView tv_reward_money;

    private BigDecimal usemoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_callback);
        // Binding must happen before initUi, because initUi and every response handler write to
        // the injected views.
        ButterKnife.bind(this);
        // Registered before any request so ReturnPayEvent and PassSetSuccessEvent are received;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("奖励");
        // A city saved by an earlier pick is restored here, so getHoursData below asks for that
        // city instead of area_id "0".
        String cityInfoStr = SPUtils.getInstance().getString(SP_KEY_CITY_INFO);
        if (!TextUtils.isEmpty(cityInfoStr)) {
            cityInfo = JsonUtil.fromJson(cityInfoStr, SupperCItyBean.Data.class);
            tv_city.setText(cityInfo.name);
        }
        // The four requests run in parallel and finish in any order; each one writes only its own
        // views and fields.
        startGetInterInfo();
        startbillStatus();
        // Called before getCityList returns, so without a saved city this first request uses
        // area_id "0".
        getHoursData();
        getCityList();

        // Clickable part of the bank-card hint opens the card screen.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showActivity(BillCallbackActivity.this, StagessCardActivity.class);
            }
        };
        SpannableString stringSpan = new SpannableString(getString(R.string.pay_bankcard_tip));
        // Characters 17 to 21 of the pay_bankcard_tip text become the link, so that string must be
        // at least 22 characters long or setSpan throws.
        stringSpan.setSpan(clickableSpan, 17, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_bank_card_pay_link.setMovementMethod(LinkMovementMethod.getInstance());
        tv_bank_card_pay_link.setLinkTextColor(ContextCompat.getColor(this, R.color.red_font_normal));
        tv_bank_card_pay_link.setText(stringSpan);

        // Underline flag makes the tip text look like a link; tapping it is handled in
        // onViewClicked.
        tv_pay_tip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_pay_tip.getPaint().setAntiAlias(true);
    }


    /**
     * Single click handler for the listed views; tv_go_history_bill and tv_to_call_wallet are
     * bound here although no field holds them.
     */
    @OnClick({R.id.back_layout, R.id.activity_bill_one_title_type_rl, R.id.activity_bill_one_title_overdue_type_rl, R.id.prerepy_btn, R.id.overdue_btn, R.id.tv_supper_callback,
            R.id.tv_pay_tip, R.id.tv_city, R.id.tv_go_history_bill, R.id.tv_to_call_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.activity_bill_one_title_overdue_type_rl:
                showActivity(BillCallbackActivity.this, CurrentBillOverdueActivity.class);
                break;
            case R.id.tv_supper_callback:
                showActivity(this, SupperWalletActivity.class);
                break;
            case R.id.activity_bill_one_title_type_rl:
                showActivity(BillCallbackActivity.this, CurrentBillNowActivity.class);
                break;
            case R.id.prerepy_btn:
                // The kind is stored before any branching so getBank and startSendPush later use
                // it without it being passed along.
                type = "03";
                if (billStatusBean != null && billStatusBean.getData() != null) {
                    String ddBank = mBankNumber;
                    // With no cached bank number, getBank fetches it and opens the dialog itself
                    // on success, so the tap is not lost.
                    if (TextUtils.isEmpty(ddBank)) {
                        getBank();
                    } else {
                        showBillDialog(billStatusBean.getData().getPreRepySum());
                    }

                }
                break;
            case R.id.overdue_btn:
                type = "02";
                if (billStatusBean != null && billStatusBean.getData() != null) {
                    String ddBank = mBankNumber;
                    if (TextUtils.isEmpty(ddBank)) {
                        getBank();
                    } else {
                        showBillDialog(billStatusBean.getData().getOvRepySum());
                    }
                }
                break;
            // pvOptions stays null until getCityList succeeds, so taps before that do nothing.
            case R.id.tv_city:
                if (pvOptions != null) {
                    pvOptions.setPicker(options1Items);
                    pvOptions.show();
                }
                break;
            // The first tap fetches the tip and getTips shows it; later taps reuse mTips.
            case R.id.tv_pay_tip:
                if (TextUtils.isEmpty(mTips)) {
                    getTips();
                } else {
                    PaymentTipDialog dialog = new PaymentTipDialog(BillCallbackActivity.this, mTips);
                    dialog.show();
                }
                break;
            case R.id.tv_go_history_bill:
                showActivity(this, HistoryBillActivity.class);
                break;
            case R.id.tv_to_call_wallet:
                showActivity(this, SmallChangeActivity.class);
                break;
        }
    }

    /**
     * Opens the confirm dialog for the given amount and masked card. Confirming starts the
     * password flow that ends in startSendPush.
     */
    public void showBillDialog(String amount) {
        BillRepaymentDialog billRepaymentDialog = new BillRepaymentDialog(this);
        if (billRepaymentDialog.isShowing()) {
            billRepaymentDialog.dismiss();
        }
        billRepaymentDialog.setCard(mBankNumber);
        billRepaymentDialog.setMoney(amount);
        billRepaymentDialog.setsurebutton("确认付款");
        billRepaymentDialog.setcancelbutton("取消");
        billRepaymentDialog.setcancelcolor(getResources().getColor(R.color._cccccc));
        billRepaymentDialog.setsurecolor(getResources().getColor(R.color._FF5151));
        // Confirm routes by user state: auth_flag "0" goes to certification, account_password "0"
        // goes to setting a password with password_type "1", and otherwise the password is
        // verified with request code 1123.
        billRepaymentDialog.setEnsureClick(new OnClickCallback<BillRepaymentDialog>() {
            @Override
            public void onClick(BillRepaymentDialog v) {
                try {
                    if (!ddApplication.getUser_2().getAuth_flag().equals("0")) {
                        if (ddApplication.getUser_2().getAccount_password().equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("password_type", "1");
                            showActivity(BillCallbackActivity.this, PassWordActivity.class, bundle);
                        } else {
                            // Request code 1123 is the one onActivityResult checks before sending
                            // the repayment push.
                            showActivityForResult(BillCallbackActivity.this, VerifyPassWordActivity.class, 1123);
                        }
                    } else {
                        showActivity(BillCallbackActivity.this, CertificationActivity.class);
                    }
                    // Dismissed only after routing succeeds; if the user data throws, the
                    // exception is printed and the dialog stays open.
                    v.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        billRepaymentDialog.show();

    }

    /**
     * Fetches credit status to learn the bank number, then reopens the repayment dialog for the
     * stored type.
     */
    private void getBank() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.CREDIT_STATUS, new FastCallback<CreditBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
            }

            @Override
            public void onResponse(CreditBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    if (response.getCode().equals("0")) {
                        // A "yes" grey-list flag stops the flow with the server message, leaving
                        // mBankNumber empty so the next tap asks again.
                        if ("yes".equals(response.getData().getGreyListInd())) {
                            DDToast.makeText(BillCallbackActivity.this, response.getMsg());
                            return;
                        }
                        mBankNumber = response.getData().getBank_number();
                        if (!TextUtils.isEmpty(mBankNumber)) {
                            // Keeps the last four characters, e.g. "6222001234567890" becomes
                            // "7890", which the dialog shows as the card.
                            mBankNumber = mBankNumber.substring(mBankNumber.length() - 4, mBankNumber.length());
                            // Amount follows the stored type: "02" uses the overdue sum, anything
                            // else ("03") the prepayment sum.
                            showBillDialog("02".equals(type) ? billStatusBean.getData().getOvRepySum()
                                    : billStatusBean.getData().getPreRepySum());
                        }
                    } else {
                        DDToast.makeText(BillCallbackActivity.this, response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Loads bill amounts; it runs at start, after a successful repayment push and on
     * ReturnPayEvent, so the buttons track the latest state.
     */
    public void startbillStatus() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.BILL_STATUS, new FastCallback<BillStatusBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                ErrorHelper.getMessage(i, e.getMessage(), BillCallbackActivity.this);

            }

            @Override
            public void onResponse(BillStatusBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    if (response.getCode().equals("0")) {
                        // Cached only on code "0", so a failed refresh keeps the previous status
                        // for repayment taps.
                        billStatusBean = response;
                        initStatus(response);
                    }
                }
            }
        });
    }

    /**
     * Requests the special payment tip with type "1"; the text is cached and shown only when the
     * server returns a non-empty string with code "0".
     */
    public void getTips() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.BILL_SPECIAL_TIPS, new FastCallback<StringResultBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                ErrorHelper.getMessage(i, e.getMessage(), BillCallbackActivity.this);

            }

            @Override
            public void onResponse(StringResultBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    if (response.getCode().equals("0") && !TextUtils.isEmpty(response.getData())) {
                        mTips = response.getData();
                        PaymentTipDialog dialog = new PaymentTipDialog(BillCallbackActivity.this, mTips);
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Asks the server to start the bank deduction for the given kind. The caller shows the loading
     * dialog, and each callback closes it.
     */
    public void startSendPush(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.SEND_BANK, new FastCallback<BillStatusBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                ErrorHelper.getMessage(i, e.getMessage(), BillCallbackActivity.this);
            }

            @Override
            public void onResponse(BillStatusBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    if (response.getCode().equals("0")) {
                        HintTitleDialog hintTitleDialog = new HintTitleDialog(BillCallbackActivity.this);
                        // Confirming the hint closes it and reloads the bill status so amounts and
                        // buttons reflect the deduction.
                        hintTitleDialog.setHintText("已通知中原银行扣款中，请留意短信提醒").setsurebutton("确定").setHintTitle("提示").setsurecolor(getResources().getColor(R.color._FF5151)).setcancelbuttonVisible(View.GONE).setEnsureClick(new OnClickCallback<HintTitleDialog>() {
                            @Override
                            public void onClick(HintTitleDialog v) {
                                v.dismiss();
                                startbillStatus();
                            }
                        }).show();
                    } else {
                        DDToast.makeText(BillCallbackActivity.this, response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Shows the four bill amounts and enables each button only for a positive sum. An exception,
     * such as a non-numeric amount, stops the updates at that point and leaves later views
     * unchanged.
     */
    private void initStatus(BillStatusBean response) {
        try {
            activityBillOneTitleTodayMoney.setText(FormatUtils.format(response.getData().getRepaySum()));
            activityBillOneTitleNextStageMoney.setText(FormatUtils.format(response.getData().getPreRepySum()));
            activityBillOneTitleOverdueMoney.setText(FormatUtils.format(response.getData().getOvRepySum()));
            activityBillOneTitleOverdueMoneyFaTv.setText(FormatUtils.format(response.getData().getRepyFine()));
            // Values are parsed as doubles, so "0.00" and "0" both count as zero and disable the
            // button.
            if (Double.valueOf(response.getData().getRepaySum()) > 0) {
                repaymentBtn.setEnabled(true);
            } else {
                repaymentBtn.setEnabled(false);
            }
            if (Double.valueOf(response.getData().getPreRepySum()) > 0) {
                prerepyBtn.setEnabled(true);
            } else {
                prerepyBtn.setEnabled(false);
            }
            // With no overdue sum the whole overdue row is hidden and its button disabled, not
            // just greyed out.
            if (Double.valueOf(response.getData().getOvRepySum()) > 0) {
                activityBillOneTitleOverdueRl.setVisibility(View.VISIBLE);
                overdueBtn.setEnabled(true);
            } else {
                activityBillOneTitleOverdueRl.setVisibility(View.GONE);
                overdueBtn.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Loads interest info without a loading dialog. It runs at start and again from the interest
     * timer's onFinish.
     */
    public void startGetInterInfo() {
        Map<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.INTER_BASE, new FastCallback<InterestsBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ErrorHelper.getMessage(i, e.getMessage(), BillCallbackActivity.this);

            }

            @Override
            public void onResponse(InterestsBean response, int id) {
                if (response != null) {
                    // The server message is toasted on every non-null response, success included.
                    DDToast.makeText(BillCallbackActivity.this, response.getMsg());
                    if (response.getCode().equals("0")) {
                        initResponse(response);

                    }
                }

            }
        });
    }

    /**
     * Fills order count and rate, decides between a fixed zero and the ticking display, and shows
     * the sum of the two base amounts as the total.
     */
    private void initResponse(InterestsBean response) {
        if (response != null) {
            try {
                tv_callback_order.setText(response.getData().order_num + "");
                tv_year_rate.setText(response.getData().interest_rate); //现在利息
                // Only when today_base, today_alipay_base and interest_amount all parse to zero is
                // "0.00" shown; any non-zero value starts the ticking display.
                if (Double.valueOf(response.getData().getToday_base()) == 0 && Double.valueOf(response.getData().today_alipay_base) == 0 && Double.valueOf(response.getData().getInterest_amount()) == 0) {
                    tv_today_money.setText("0.00");
                } else {
                    startTextMoney(response);
                }
                // Total is the plain sum of the two bases, e.g. "1000" and "500" give 1500.0,
                // passed to FormatUtils.format as "1500.0".
                double getInterestAmount = Double.parseDouble(response.getData().today_alipay_base) + Double.parseDouble(response.getData().getToday_base());
                tv_total_back_money.setText(FormatUtils.format(getInterestAmount + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ticks every 50 ms for 86,400,000 ms (one day), recomputing the shown amount from elapsed
     * time each tick instead of adding a fixed step.
     */
    public void startTextMoney(InterestsBean response) {
        try {
            // The start reference is whatever TimeUtils.getTimeSecond returns; it is subtracted
            // from System.currentTimeMillis on every tick.
            long before_time = TimeUtils.getTimeSecond();
            long allTime = 86400000;
            countDownTimer = new CountDownTimer(allTime, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Amount = interest_amount + (today_base × 0.12 / 365 + today_alipay_base ×
                    // 0.03 / 365) / 86,400,000 × elapsed. Example: today_base 1000, alipay base 0,
                    // interest_amount 5, elapsed 43,200,000 ms gives 5 + 0.32877 / 2 ≈ 5.16438.
                    double lastMoney = ((Double.parseDouble(response.getData().getToday_base()) * 0.12 / 365 +
                            Double.parseDouble(response.getData().today_alipay_base) * 0.03 / 365) / 86400000) * (System.currentTimeMillis() - before_time);
                    lastMoney = Double.parseDouble(response.getData().getInterest_amount()) + lastMoney;
                    tv_today_money.setText(FormatUtils.format10(String.valueOf(lastMoney)));
                }

                // 计时结束触发
                @Override
                public void onFinish() {
                    // 取消下一次计时.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Once the day's run ends, fresh interest info is fetched, which starts a new
                    // timer if any value is non-zero.
                    startGetInterInfo();
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所选地区的奖励数据
     */
    public void getHoursData() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        // Without a selected city the request uses area_id "0".
        map.put("area_id", cityInfo != null ? cityInfo.id : "0");
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.HONUS_DATA, new FastCallback<HoursDataBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                ErrorHelper.getMessage(i, e.getMessage(), BillCallbackActivity.this);
            }

            @Override
            public void onResponse(HoursDataBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    if (response.code.equals("0")) {
                        // status 2 shows the extra status label; any other value hides it.
                        tv_supper_text_one_status.setVisibility(response.data.status == 2 ? View.VISIBLE : View.GONE);
                        // Tip row is hidden for an empty honus_status and shows its text
                        // otherwise.
                        tv_status_tip.setVisibility(response.data.honus_status.isEmpty() ? View.GONE : View.VISIBLE);
                        tv_status_tip.setText(response.data.honus_status);
                        tv_supper_text_one.setText(response.data.target_rate);
                        tv_supper_text_two.setText(response.data.now_point);
                        tv_supper_text_three.setText(response.data.target_point);
                        tv_supper_text_four.setText(response.data.start_time);
                        tv_supper_text_five.setText(response.data.honus_num + "期");
                        tv_pro_money.setText(response.data.user_point);
                        tv_reward_number.setText(response.data.total_point);
                        tv_back_num.setText(response.data.total_num);
                        tv_consume_money.setText(response.data.total_fee);
                        tv_reward_money.setText(response.data.total_rebate);
                        // A non-zero total_rebate starts the ticking reward; zero replaces the raw
                        // text with "0.00".
                        if (Double.valueOf(response.data.total_rebate) != 0) {
                            startSupperTextMoney(response.data);
                        } else {
                            tv_reward_money.setText("0.00");
                        }
                    } else {
                        DDToast.makeText(BillCallbackActivity.this, response.msg);
                    }
                }
            }
        });
    }

    /**
     * Returns the epoch millis of today's local midnight in the default time zone, e.g. called at
     * 15:30 it returns the value for 00:00:00.000 of the same day.
     */
    public static long getTodayZeroTimestampMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);  // 设置小时为0点
        calendar.set(Calendar.MINUTE, 0);       // 设置分钟为0分
        calendar.set(Calendar.SECOND, 0);       // 设置秒数为0秒
        calendar.set(Calendar.MILLISECOND, 0);  // 设置毫秒为0毫秒
        return calendar.getTimeInMillis();      // 获取对应的时间戳（毫秒）
    }

    /**
     * Animates the reward as total_rebate plus a share of 0.01 proportional to time since local
     * midnight, refetching reward data when the timer finishes.
     */
    public void startSupperTextMoney(HoursDataBean.DataBean data) {
        try {
            // Any running reward timer is cancelled first, since every getHoursData response can
            // start a new one.
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
                countDownTimer2 = null;
            }
            // Elapsed time is measured from midnight, not from when the timer started, so the
            // value jumps to the correct point for the time of day.
            long before_time = getTodayZeroTimestampMillis();
            double beforeRebate = Double.parseDouble(data.total_rebate);
            long allTime = 86400000;
            countDownTimer2 = new CountDownTimer(allTime, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: at 06:00, elapsed is 21,600,000 ms, so 0.01 / 86,400,000 ×
                    // 21,600,000 = 0.0025 is added; total_rebate "12.5" shows 12.5025.
                    double lastMoney = System.currentTimeMillis() - before_time;
                    double todayRebate = 0.01 / 86400000 * lastMoney;
                    todayRebate = beforeRebate + todayRebate;
                    tv_reward_money.setText(FormatUtils.format10(String.valueOf(todayRebate)));
                }

                // 计时结束触发
                @Override
                public void onFinish() {
                    // 取消下一次计时.
                    if (countDownTimer2 != null) {
                        countDownTimer2.cancel();
                    }
                    // Reloads reward data for the current city, which restarts the timer when the
                    // rebate is non-zero.
                    getHoursData();
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the city list for the picker; the picker is built only after this succeeds.
     */
    private void getCityList() {
        HashMap<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.SUPPER_CITY, new FastCallback<SupperCItyBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
            }

            @Override
            public void onResponse(SupperCItyBean response, int id) {
                disLoadingDialog();
                if (response != null && response.getData() != null) {
                    options1Items = response.getData();
                    // With no saved city, the first entry becomes the selection and its name is
                    // shown, but it is not saved and the reward data already requested keeps
                    // area_id "0".
                    if (!options1Items.isEmpty() && cityInfo == null) {
                        cityInfo = options1Items.get(0);
                        tv_city.setText(options1Items.get(0).name);
                    }
                    // Rebuilt on each successful load so the picker matches the new options1Items.
                    initOptionPickerview();
                }

            }
        });
    }

    /**
     * Builds the single-column city picker, starting at index 0 with five visible rows.
     */
    private void initOptionPickerview() {
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(BillCallbackActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                cityInfo = options1Items.get(options1);
                // Selected index maps straight into options1Items, which onViewClicked passes to
                // setPicker before each show.
                String nameStr = options1Items.get(options1).name;
                tv_city.setText(nameStr);
                // Saved as JSON so initUi restores this city on the next launch.
                SPUtils.getInstance().put(SP_KEY_CITY_INFO, JsonUtil.toJson(cityInfo));
                // Reward data is refetched for the new area; startSupperTextMoney then replaces
                // the old timer.
                getHoursData();
            }
        }).setCancelColor(getResources().getColor(R.color._999999))
                .setSubmitColor(getResources().getColor(R.color._FF5151))
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();
    }

    /**
     * Posted elsewhere after a payment returns; reloads bill status on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReturnPayEvent event) {
        startbillStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful password check with code 1123 sends the deduction request, using
            // the stored type.
            if (requestCode == 1123) {
                showLoading();
                startSendPush(type);
            }
        }
    }

    /**
     * After a new password is set, the deduction request is sent directly, with no separate verify
     * step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PassSetSuccessEvent event) {
        showLoading();
        startSendPush(type);
    }

    /**
     * Unregistering and cancelling both timers stops events and 50 ms ticks from reaching this
     * activity's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }
}
