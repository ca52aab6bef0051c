/*
 * Shows the user's bill screen. It loads the bill status and the interest base figures from the
 * server, shows an interest amount recomputed every 50 ms, and runs the repayment flow. A repay
 * tap records the repayment type, fetches the card's last four digits once, and opens a
 * confirmation dialog; confirming sends the user to certification, password setup or password
 * verification. Verification success in onActivityResult, or a PassSetSuccessEvent from the event
 * bus, then sends the repayment request with the stored type, and its success refreshes the bill
 * status. Network callbacks, click handlers and event handlers all share the cached status, card
 * digits, tip text and type fields.
 */
package com.valvitec.red.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.BillStatusBean;
import com.valvitec.red.bean.CreditBean;
import com.valvitec.red.bean.InterestsBean;
import com.valvitec.red.bean.StringResultBean;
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
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.utils.TimeUtils;
import com.valvitec.red.view.activity.paymanger.PassWordActivity;
import com.valvitec.red.view.activity.paymanger.StagessCardActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账单
 */

public class BillActivity extends BaseActivity {

    /**
     * Repay button for the current bill; initStatus enables it only when the amount due is above
     * zero.
     */
    @BindView(R.id.prerepy_btn)
    RelativeLayout prerepyBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.activity_bill_one_title_today_tv)
    TextView activityBillOneTitleTodayTv;
    @BindView(R.id.activity_bill_one_title_type_rl)
    RelativeLayout activityBillOneTitleTypeRl;
    /**
     * Shows the current-bill sum, written by initStatus from each successful status reply.
     */
    @BindView(R.id.activity_bill_one_title_next_stage_money)
    TextView activityBillOneTitleNextStageMoney;
    @BindView(R.id.tv_pay_tip)
    TextView tv_pay_tip;

    /**
     * Live interest amount, written on every ticker tick, or fixed at "0.00" when there is nothing
     * to accrue.
     */
    @BindView(R.id.tv_today_money)
    TextView tv_today_money;
    @BindView(R.id.tv_callback_order)
    TextView tv_callback_order;
    @BindView(R.id.tv_total_back_money)
    TextView tv_total_back_money;
    @BindView(R.id.tv_year_rate)
    TextView tv_year_rate;


    /**
     * Last successful bill-status reply; null until startbillStatus succeeds, and both repay
     * buttons do nothing while it is null.
     */
    private BillStatusBean billStatusBean;
    /**
     * Last four characters of the card number, cached after the first successful getBank so later
     * repay taps open the dialog without another request.
     */
    private String mBankNumber;
    /**
     * Tip text cached after the first non-empty reply from getTips; while it is empty, each tap on
     * the tip link asks the server again.
     */
    private String mTips;
    /**
     * Repayment type chosen by the last repay tap, "03" for the current bill and "02" for the
     * overdue amount; getBank uses it to pick the amount and startSendPush sends it.
     */
    private String type = "";
    /**
     * Interest ticker; cancelled in onDestroy so it stops updating views after the screen is gone.
     */
    private CountDownTimer countDownTimer;
    public static final String SP_KEY_CITY_INFO = "SP_KEY_CITY_INFO";


    /**
     * ButterKnife.bind must run after setContentView so the views it looks up exist; the EventBus
     * registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUi();
    }


    /**
     * Fires the bill-status and interest requests one after the other without waiting; each fills
     * its own views from its own callback, in whatever order the replies arrive.
     */
    @Override
    public void initUi() {
        super.initUi();
        titleText.setText(getResources().getString(R.string.mine_bill_tvs));
        startbillStatus();
        startGetInterInfo();

        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showActivity(BillActivity.this, StagessCardActivity.class);
            }
        };
        SpannableString spannableString = new SpannableString(getString(R.string.pay_bankcard_tip));
        spannableString.setSpan(clickSpan, 17, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_pay_tip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_pay_tip.getPaint().setAntiAlias(true);//抗锯齿

    }

    //获取计费基础金额信息
    public void startGetInterInfo() {
        // Sends an empty parameter map. The server message is toasted for every non-null reply,
        // and the views are filled only when the code is "0". The ticker's onFinish also calls
        // this after a day, and that reply builds a fresh ticker.
        Map<String, Object> map = new HashMap<>();

        HttpRequestUtils.getInstance().request(map,
                this, InterFaceConst.INTER_BASE, new FastCallback<InterestsBean>() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        ErrorHelper.getMessage(id, e.getMessage(), BillActivity.this);
                    }

                    @Override
                    public void onResponse(InterestsBean response, int id) {
                        if (response != null) {
                            DDToast.makeText(BillActivity.this, response.getMsg());
                            if (response.getCode().equals("0")) {
                                initResponse(response);
                            }
                        }
                    }
                });
    }

    /**
     * The figures arrive as strings and are parsed with Double.parseDouble; a parse failure or
     * missing data is caught and printed, and any views already set before the failure keep their
     * new text.
     */
    private void initResponse(InterestsBean response) {
        if (response != null) {
            try {
                tv_callback_order.setText(response.getData().order_num + "");
                tv_year_rate.setText(response.getData().interest_rate);

                //无计息金额
                if (Double.parseDouble(response.getData().getToday_base()) == 0
                        && Double.parseDouble(response.getData().today_alipay_base) == 0
                        && Double.parseDouble(response.getData().getInterest_amount()) == 0) {
                    // With all three amounts zero there is nothing to accrue, so no ticker is
                    // started and the field shows a fixed zero.
                    tv_today_money.setText("0.00");
                }else{
                    //按时间累加利息
                    startTextMoney(response);
                }

                //待还本金
                double totalMoney = Double.parseDouble(response.getData().today_alipay_base)+
                        Double.parseDouble(response.getData().getToday_base());
                // The principal due is the sum of the two bases; for example, today_base "1000.50"
                // and today_alipay_base "200" give 1200.5, which is passed to FormatUtils.format
                // as a string.
                tv_total_back_money.setText(FormatUtils.format(totalMoney + ""));


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //定时加息
    public void startTextMoney(InterestsBean response){
        // The ticker lasts one day (86,400,000 ms) and ticks every 50 ms. Each tick recomputes the
        // amount from the elapsed time instead of adding to the last value, so late or skipped
        // ticks do not accumulate error.
        try {
            //记录进入当前页面的时间
            final long before_time = TimeUtils.getTimeSecond();
            // Worked case: with today_base 36500 and today_alipay_base 0, the daily interest is
            // 36500 × 0.12 / 365 = 12, or 12 / 86,400,000 per millisecond. An elapsed difference
            // of 60,000 then adds 0.00833… to interest_amount before FormatUtils.format10 renders
            // it.
            countDownTimer = new CountDownTimer(24 * 60 * 60 * 1000, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //Today_base 按 0.12、today_alipay_base 按 0.03 的年利率折算成每毫秒利息
                    double this_secon = (Double.parseDouble(response.getData().getToday_base()) * 0.12 / 365.0
                            + Double.parseDouble(response.getData().today_alipay_base) * 0.03 / 365.0) / (24 * 60 * 60
                            * 1000);
                    //进入页面后经过的毫秒数
                    double store_money = System.currentTimeMillis() - before_time;
                    //当前时间金额
                    double nowMoney = Double.parseDouble(response.getData().getInterest_amount()) + store_money
                            * this_secon;
                    tv_today_money.setText(FormatUtils.format10(
                            String.valueOf(nowMoney)));
                }

                @Override
                public void onFinish() {
                    // After a day the ticker reloads the interest data; the reply starts a new
                    // ticker through initResponse and overwrites this field.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    //重新请求本金接口
                    startGetInterInfo();
                }
            }.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.activity_bill_one_title_overdue_type_rl, R.id.activity_bill_one_title_type_rl,
            R.id.back_layout, R.id.tv_pay_tip, R.id.prerepy_btn, R.id.overdue_btn, R.id.tv_go_history_bill,R.id.tv_to_call_wallet})
    public void onViewClicked(View view) {
        // Repay taps act only once a bill status has loaded. Without a cached card number they go
        // through getBank, which opens the dialog itself when the number arrives; with one, they
        // open the dialog at once.
        switch (view.getId()) {
            case R.id.activity_bill_one_title_overdue_type_rl:
                showActivity(BillActivity.this, CurrentBillOverdueActivity.class);
                break;
            case R.id.activity_bill_one_title_type_rl:
                showActivity(BillActivity.this, CurrentBillNowActivity.class);
                break;
            case R.id.back_layout:
                exit();
                break;
            case R.id.tv_pay_tip:
                // The first tap fetches the tip and shows it from the reply; later taps show the
                // cached text.
                if (TextUtils.isEmpty(mTips)) {
                    getTips();
                } else {
                    new PaymentTipDialog(this, mTips).show();
                }
                break;
            case R.id.prerepy_btn:
                type = "03";
                if (billStatusBean != null && billStatusBean.getData() != null) {
                    if (TextUtils.isEmpty(mBankNumber)) {
                        getBank();
                    } else {
                        showBillDialog(billStatusBean.getData().getPreRepySum());
                    }
                } else {
                    return;
                }
                break;
            case R.id.overdue_btn:
                type = "02";
                if (billStatusBean != null && billStatusBean.getData() != null) {
                    if (TextUtils.isEmpty(mBankNumber)) {
                        getBank();
                    } else {
                        showBillDialog(billStatusBean.getData().getOvRepySum());
                    }
                } else {
                    return;
                }
                break;
            case R.id.tv_go_history_bill:
                showActivity(BillActivity.this, HistoryBillActivity.class);
                break;
            case R.id.tv_to_call_wallet:
                showActivity(BillActivity.this, SmallChangeActivity.class);
                break;
        }
    }

    /**
     * Builds a new confirmation dialog showing the card digits and the amount. The confirm button
     * routes by user state: auth_flag "0" opens CertificationActivity, account_password "0" opens
     * PassWordActivity with password_type "1", and otherwise VerifyPassWordActivity starts with
     * request code 1123, which onActivityResult matches.
     */
    public void showBillDialog(String money) {
        BillRepaymentDialog billRepaymentDialog = new BillRepaymentDialog(this);
        if (billRepaymentDialog.isShowing()) {
            billRepaymentDialog.dismiss();
        }
        billRepaymentDialog.setCard(mBankNumber);
        billRepaymentDialog.setMoney(money);
        billRepaymentDialog.setsurebutton("确认付款");
        billRepaymentDialog.setcancelbutton("取消");
        billRepaymentDialog.setcancelcolor(getResources().getColor(R.color._cccccc));
        billRepaymentDialog.setsurecolor(getResources().getColor(R.color._FF5151));
        billRepaymentDialog.setEnsureClick(
                new OnClickCallback<BillRepaymentDialog>() {
                    @Override
                    public void onClick(BillRepaymentDialog dialog) {
                        try {
                            // If the user object or one of its flags is null, the exception is
                            // caught before dismiss runs, so the dialog stays open.
                            if (!ddApplication.getUser_2().getAuth_flag().equals("0")) {
                                if (ddApplication.getUser_2().getAccount_password().equals("0")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("password_type", "1");
                                    showActivity(BillActivity.this, PassWordActivity.class, bundle);
                                } else {
                                    showActivityForResult(BillActivity.this,
                                            VerifyPassWordActivity.class, 1123);
                                }
                            } else {
                                showActivity(BillActivity.this, CertificationActivity.class);
                            }
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        billRepaymentDialog.show();
    }

    /**
     * Asks for the credit status to get the card number. A grey-listed user only sees the server
     * message and mBankNumber stays unset, so each repay tap asks again; an empty card number ends
     * the flow silently.
     */
    private void getBank() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().request(map,
                this, InterFaceConst.CREDIT_STATUS, new FastCallback<CreditBean>() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        disLoadingDialog();
                    }

                    @Override
                    public void onResponse(CreditBean response, int id) {
                        disLoadingDialog();
                        if (response != null) {
                            if (response.getCode().equals("0")) {
                                //灰名单用户只提示
                                if ("yes".equals(response.getData().getGreyListInd())) {
                                    DDToast.makeText(BillActivity.this, response.getMsg());
                                    return;
                                }
                                mBankNumber = response.getData().getBank_number();
                                if (TextUtils.isEmpty(mBankNumber)) {
                                    return;
                                }
                                // Keeps only the last four characters; for example, "6222001234"
                                // becomes "1234".
                                mBankNumber = mBankNumber.substring(mBankNumber.length() - 4, mBankNumber.length());

                                // Picks the overdue sum when type is "02" and the current-bill sum
                                // otherwise, matching the button that started the request.
                                showBillDialog("02".equals(type) ? billStatusBean.getData().getOvRepySum()
                                        : billStatusBean.getData().getPreRepySum());
                            } else {
                                DDToast.makeText(BillActivity.this, response.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Shows the loading dialog and dismisses it in both callbacks. Only a reply with code "0"
     * replaces billStatusBean, so a failed refresh keeps the previous status and button state.
     */
    public void startbillStatus() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().request(map,
                this, InterFaceConst.BILL_STATUS, new FastCallback<BillStatusBean>() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), BillActivity.this);
                    }

                    @Override
                    public void onResponse(BillStatusBean response, int id) {
                        disLoadingDialog();
                        if (response != null && response.getCode().equals("0")) {
                            billStatusBean = response;
                            initStatus(response);
                        }
                    }
                });
    }


    /**
     * Requests tip type "1"; mTips is set and the dialog shown only for a non-empty reply.
     */
    public void getTips() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        HttpRequestUtils.getInstance().request(map,
                this, InterFaceConst.BILL_SPECIAL_TIPS, new FastCallback<StringResultBean>() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), BillActivity.this);
                    }

                    @Override
                    public void onResponse(final StringResultBean response, int id) {
                        disLoadingDialog();
                        if (response != null && response.getCode().equals("0")) {
                            if (!TextUtils.isEmpty(response.getData())) {
                                mTips = response.getData();
                                new PaymentTipDialog(BillActivity.this, mTips).show();
                            }
                        }
                    }
                });
    }

    /**
     * Sends the repayment request with the stored type. Callers show the loading dialog before
     * calling, and both callbacks dismiss it. On code "0" a one-button notice appears whose
     * confirm refreshes the bill status; any other code toasts the server message.
     */
    public void startSendPush(String sendType) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", sendType);
        HttpRequestUtils.getInstance().request(map,
                this, InterFaceConst.SEND_BANK, new FastCallback<BillStatusBean>() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), BillActivity.this);
                    }

                    @Override
                    public void onResponse(BillStatusBean response, int id) {
                        disLoadingDialog();
                        if (response != null) {
                            if (response.getCode().equals("0")) {
                                new HintTitleDialog(BillActivity.this).
                                        setHintText("已通知中原银行扣款中，请留意短信提醒").
                                        setsurebutton("确定").
                                        setHintTitle("提示").
                                        setsurecolor(getResources().getColor(R.color._FF5151)).
                                        setcancelbuttonVisible(View.GONE).
                                        setEnsureClick(new OnClickCallback<HintTitleDialog>() {
                                            @Override
                                            public void onClick(HintTitleDialog dialog) {
                                                dialog.dismiss();
                                                startbillStatus();
                                            }
                                        })
                                        .show();
                            } else {
                                DDToast.makeText(BillActivity.this, response.getMsg());
                            }
                        }
                    }
                });
    }



    /**
     * Shows the current-bill sum and enables the repay button only when it parses to more than
     * zero; for example, "0.00" disables it. A value that fails to parse is caught, leaving the
     * button's enabled state unchanged.
     */
    private void initStatus(BillStatusBean response) {
        try {
            //本期待还基本金额
            activityBillOneTitleNextStageMoney.setText(
                    FormatUtils.format(response.getData().getPreRepySum()));
            //待还金额大于0才能还款
            if (Double.valueOf(response.getData().getPreRepySum()) > 0) {
                prerepyBtn.setEnabled(true);
            } else {
                //不可点击
                prerepyBtn.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Delivered on the main thread, so the refresh can touch views; any ReturnPayEvent reloads the
     * bill status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ReturnPayEvent returnPayEvent) {
        startbillStatus();
    }

    /**
     * Only a successful return from the verification screen started with 1123 sends the repayment;
     * a cancelled verification sends nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1123) {
                showLoading();
                startSendPush(type);
            }
        }
    }

    /**
     * A password set elsewhere also sends the repayment with the current type, which is still ""
     * if no repay button was tapped on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PassSetSuccessEvent event) {
        showLoading();
        startSendPush(type);
    }


    /**
     * Unregistering stops event delivery to a destroyed screen, and cancelling the ticker stops
     * further view updates.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
