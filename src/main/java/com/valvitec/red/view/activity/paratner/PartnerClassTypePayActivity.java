/*
 * Runs the screen where a partner pays the industry agency fee, reading the partner record from
 * the launching intent and offering three ways to pay: a saved bank card, Alipay, or the wallet
 * balance. onResume fetches the balance and enables the pay button only when it covers the fee,
 * while choosing a channel or loading cards can change that state again. Tapping pay checks the
 * protocol checkbox, then routes by pay_type and bankInfo. Alipay fetches order info, and the card
 * path requests a verification code and opens a six-digit entry panel; both hand off to
 * PartnerPayInterfaceActivity under request 2. The balance path verifies the pay password under
 * request 1123, charges the wallet and queries the status. Each path that reaches an outcome opens
 * PartnerPayResultActivity with type 1 for success or 2 for failure and closes this screen.
 */
package com.valvitec.red.view.activity.paratner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvitec.red.R;
import com.valvitec.red.bean.AliPayBean;
import com.valvitec.red.bean.BalancePayRep;
import com.valvitec.red.bean.NewBankListBean;
import com.valvitec.red.bean.PartnerDetailBean;
import com.valvitec.red.bean.PartnerPayStatusBean;
import com.valvitec.red.bean.PublishBean;
import com.valvitec.red.bean.WalletInfoBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.pay.PartnerPayInterfaceActivity;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.view.activity.BankCardListActivity;
import com.valvitec.red.view.activity.WebActivity;
import com.valvitec.red.view.activity.paymanger.PassWordActivity;
import com.valvitec.red.view.activity.paymanger.RechargeActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.PwdEditText;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 支付代理费
 */
public class PartnerClassTypePayActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_class_type)
    TextView tv_class_type;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.btn_weizhi_pay)
    ImageView btn_weizhi_pay;
    @BindView(R.id.tv_weizhi_bank)
    TextView tv_weizhi_bank;
    @BindView(R.id.btn_ali_pay)
    ImageView btn_ali_pay;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.layout_pass_view)
    ConstraintLayout layout_pass_view;
    @BindView(R.id.pwd_edit_text)
    PwdEditText pwd_edit_text;
    @BindView(R.id.tv_code_error)
    TextView tv_code_error;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_balance_no_tip)
    TextView tv_balance_no_tip;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Selected channel: "9" marks the bank-card row and "7" the Alipay row, as clearLayout shows.
     * It starts at "9", so tapping pay before any card is loaded, without choosing Alipay, falls
     * through to the balance path.
     */
    private String pay_type = "9";
    /**
     * Card used by the card channel, set by getBankList (first card returned) or by the card
     * picker result. While it is non-null, tapping pay goes to starWeizhiVerCode unless Alipay is
     * chosen.
     */
    private NewBankListBean.DataBean bankInfo;
    /**
     * Mirrors the protocol checkbox; while it is false, tapping pay only shows a toast.
     */
    private boolean isAgreeProtocol;
    /**
     * Partner record from the "partnerBean" extra. Its agency_fee string is the amount shown,
     * compared with the balance and shown on the code panel, so the extra must be present before
     * initUi runs.
     */
    private PartnerDetailBean.DataBean partnerDetailBean;
    /**
     * Wallet balance string as returned by the server; null until the first getWalletInfo
     * response, and passed as it is to the recharge screen.
     */
    private String balanceMoney;
    /**
     * Created on the thread that builds the activity, so the delayed keyboard request in showPop
     * runs on that thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_type_pay_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("缴纳行业代理费");
        partnerDetailBean = (PartnerDetailBean.DataBean) getIntent().getSerializableExtra("partnerBean");
        tv_money.setText(partnerDetailBean.agency_fee);
        tv_class_type.setText(partnerDetailBean.trade_type_name);
        // Only the flag changes here; the checkbox is checked when pay is tapped and is not used
        // to enable the button.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreeProtocol = isChecked;
            }
        });
        initClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance on every return to the screen, for example after RechargeActivity,
        // and resets tv_pay's enabled state from it, overriding any earlier channel choice.
        getWalletInfo();
    }

    private void initClick() {
        pwd_edit_text.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // The listener fires on each change, and only a full six-character entry launches
                // the payment. For example, typing the sixth digit of 123456 sends "123456" with
                // pay_type, which is "9" here because only the card path shows this panel.
                if (!TextUtils.isEmpty(text) && text.length() == 6) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ver_code", text);
                    bundle.putString("pay_type",pay_type);
                    // Request code 2 sends the outcome to the result page in onActivityResult.
                    showActivityForResult(PartnerClassTypePayActivity.this, PartnerPayInterfaceActivity.class, bundle, 2);
                }
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.cl_weizhi_pay, R.id.ll_ali_pay, R.id.iv_close, R.id.tv_pay, R.id.tv_weizhi_bank,
            R.id.tv_recharge, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.cl_weizhi_pay:
                pay_type = "9";
                // Icons are redrawn from pay_type, so pay_type must be set before this call.
                clearLayout();
                // Without a bank card this channel leaves tv_pay disabled until getBankList finds
                // one. getWalletInfo also sets tv_pay's enabled state on each resume, so whichever
                // runs last decides.
                if (bankInfo != null) {
                    tv_pay.setEnabled(true);
                } else {
                    tv_pay.setEnabled(false);
                    getBankList();
                }
                break;
            case R.id.iv_close:
                // Closing the panel hides it and the keyboard but keeps the typed digits; showPop
                // clears them the next time the panel opens.
                layout_pass_view.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(pwd_edit_text);
                break;
            case R.id.ll_ali_pay:
                pay_type = "7";
                clearLayout();
                // Alipay needs no card or balance, so the button is enabled whatever getWalletInfo
                // last decided.
                tv_pay.setEnabled(true);
                break;
            case R.id.tv_pay:
                if (!isAgreeProtocol) {
                    DDToast.makeText(this, getResources().getString(R.string.read_protocol));
                    return;
                }
                // A chosen Alipay row or bank card pays through PartnerPayInterfaceActivity;
                // otherwise the balance pays.
                if ("7".equals(pay_type)) {
                    startAliPay();
                    return;
                }
                if (bankInfo != null) {
                    starWeizhiVerCode();
                    return;
                }
                // An account_password of "0" sends the user to set a password with password_type
                // "1" and stops here. Otherwise the password check returns under request 1123, and
                // onActivityResult then starts startPocketPay.
                if (ddApplication.getUser_2().getAccount_password().equals("0")) {
                    //未设置支付密码，进入密码默认页面
                    Bundle bundle = new Bundle();
                    bundle.putString("password_type", "1");
                    showActivity(this, PassWordActivity.class, bundle);
                } else {
                    showActivityForResult(this, VerifyPassWordActivity.class, 1123);
                }
                break;
            case R.id.tv_weizhi_bank:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // Card picker opened with type 1; the chosen card comes back under request 1 as
                // the "data" extra.
                showActivityForResult(this, BankCardListActivity.class, bundle, 1);
                break;
            case R.id.tv_recharge:
                Bundle bundle1 = new Bundle();
                // Null if the balance has not loaded yet.
                bundle1.putString("balance", balanceMoney);
                showActivity(this, RechargeActivity.class, bundle1);
                break;
            case R.id.tv_protocol:
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", "区域性行业代理人协议");
                bundle3.putString("home_url", InterFaceConst.BASEURL + "dist/partner.html");
                showActivity(this, WebActivity.class, bundle3);
                break;
        }
    }

    private void clearLayout() {
        // For the two values pay_type takes, exactly one row icon shows as selected.
        btn_ali_pay.setImageResource("7".equals(pay_type) ? R.mipmap.icon_pay_selected : R.mipmap.icon_pay_unselected);
        btn_weizhi_pay.setImageResource("9".equals(pay_type) ? R.mipmap.icon_pay_selected : R.mipmap.icon_pay_unselected);
    }

    /**
     * 获取余额数量
     */
    private void getWalletInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.WALLET_INFO, new FastCallback<WalletInfoBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), PartnerClassTypePayActivity.this);
                disLoadingDialog();
            }

            @Override
            public void onResponse(WalletInfoBean response, int id) {
                disLoadingDialog();
                if (response == null) {
                    return;
                }
                // Only code "0" updates the balance; any other code leaves the previous text and
                // button state.
                if (response.getCode().equals("0")) {
                    balanceMoney = response.getData().getMoney();
                    tv_balance.setText("剩余" + getResources().getString(R.string.doller) + response.getData().getMoney());
                    // Both strings are parsed as doubles. For example, balance "50.00" against fee
                    // "100" gives 50 < 100, so the shortfall tip shows and pay is disabled, while
                    // "120.5" hides the tip and enables pay. This applies whichever channel is
                    // selected.
                    if (Double.parseDouble(balanceMoney) < Double.parseDouble(partnerDetailBean.agency_fee)) {
                        tv_balance_no_tip.setVisibility(View.VISIBLE);
                        tv_pay.setEnabled(false);
                    } else {
                        tv_balance_no_tip.setVisibility(View.GONE);
                        tv_pay.setEnabled(true);
                    }
                }
            }
        });
    }


    /**
     * 支付宝预支付
     */
    public void startAliPay() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", ddApplication.getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.PARTNER_ALI_PAY, new FastCallback<AliPayBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PartnerClassTypePayActivity.this);
            }

            @Override
            public void onResponse(AliPayBean response, int id) {
                disLoadingDialog();
                if (response == null) {
                    return;
                }
                // On code "0" with data, the server's result object becomes "order_info" for
                // PartnerPayInterfaceActivity. Any other outcome only dismisses the dialog and
                // stays on this screen.
                if (response.getCode().equals("0")) {
                    if (response.getData() == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order_info", response.getData().getResult());
                    bundle.putString("pay_type", pay_type);
                    showActivityForResult(PartnerClassTypePayActivity.this, PartnerPayInterfaceActivity.class, bundle, 2);
                }
            }
        });
    }

    /**
     * 微支付预支付 获取短验key
     */
    public void starWeizhiVerCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", ddApplication.getUser_2().getUser_id());
        // bankInfo is non-null here because onViewClicked calls this only after checking it.
        params.put("card_id", bankInfo.getId());
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.PARTNER_QUICK, new FastCallback<PublishBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PartnerClassTypePayActivity.this);
            }

            @Override
            public void onResponse(PublishBean response, int id) {
                disLoadingDialog();
                if (response == null) {
                    return;
                }
                // This response's code is compared as a number, unlike the string codes of the
                // other calls. Success opens the entry panel; any other code shows the server
                // message.
                if (response.getCode() == 0) {
                    showPop();
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        });
    }

    private void showPop() {
        //显示支付弹窗
        pwd_edit_text.clearText();
        // The text was cleared first, so the listener's six-character check counts only digits
        // typed into this opening of the panel.
        layout_pass_view.setVisibility(View.VISIBLE);
        // The total shown is the partner's agency fee, not an amount from this response.
        tv_order_money.setText(partnerDetailBean.agency_fee);
        //弹出键盘
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after the panel is made visible, posted through the handler.
                KeyboardUtils.showSoftInput(pwd_edit_text);
            }
        }, 500);
    }

    /**
     * 获取银行卡列表
     */
    private void getBankList() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.BANK_LIST_NEW, new FastCallback<NewBankListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), PartnerClassTypePayActivity.this);
            }

            @Override
            public void onResponse(NewBankListBean response, int id) {
                // An absent or empty list shows the add-card prompt and disables pay. Otherwise
                // the first card returned becomes the active one and the card channel is selected.
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    tv_weizhi_bank.setText("添加银行卡支付");
                    tv_pay.setEnabled(false);
                } else {
                    pay_type = "9";
                    bankInfo = response.getData().get(0);
                    tv_weizhi_bank.setText(bankInfo.getBank_name() + "(" + bankInfo.getLast_code() + ")");
                    tv_pay.setEnabled(true);
                }
                // Icons are redrawn after pay_type may have been reset to "9".
                clearLayout();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's choice replaces bankInfo; pay_type and tv_pay's enabled state are left as
        // they are.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            bankInfo = (NewBankListBean.DataBean) data.getSerializableExtra("data");
            if (bankInfo != null) {
                tv_weizhi_bank.setText(bankInfo.getBank_name() + "(" + bankInfo.getLast_code() + ")");
            }
        } else if (requestCode == 2) {
            Bundle bundle = new Bundle();
            if (resultCode == RESULT_OK) {
                //支付成功
                String pay_fee = data.getStringExtra("pay_fee");
                bundle.putInt("type", 1);
                bundle.putString("amount", pay_fee);
            } else {
                //支付失败
                bundle.putInt("type", 2);
            }
            showActivity(this, PartnerPayResultActivity.class, bundle);
            finish();
        } else if (requestCode == 1123 && resultCode == RESULT_OK) {
            // Only a successful password check charges the wallet.
            startPocketPay();
        }
    }

    /**
     * 钱包支付
     */
    public void startPocketPay() {
        // Every callback path dismisses the loading dialog. A network error or a code other than
        // "0" shows a message and leaves the user on this screen with no result page.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", ddApplication.getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.PAY_BALANCE, new FastCallback<BalancePayRep>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PartnerClassTypePayActivity.this);
            }

            @Override
            public void onResponse(BalancePayRep response, int id) {
                disLoadingDialog();
                if (response == null) {
                    return;
                }
                if (response.getCode().equals("0")) {
                    // A success code from the charge is followed by a status query, and that query
                    // decides which result page opens.
                    startFind_pay();
                } else {
                    ToastUtils.showShort("支付失败");
                }
            }
        });
    }

    /**
     * 查询支付状态
     */
    public void startFind_pay() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.PARTNER_PAY_STATUS, new FastCallback<PartnerPayStatusBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), PartnerClassTypePayActivity.this);
            }

            @Override
            public void onResponse(PartnerPayStatusBean response, int id) {
                Bundle bundle = new Bundle();
                // A missing status body counts as failure (type 2); otherwise the status pay_fee
                // is shown as the paid amount with type 1. The screen finishes either way, but
                // onError leaves it open with only a message.
                if (response == null || response.getData() == null) {
                    bundle.putInt("type", 2);
                } else {
                    String pay_fee = response.getData().pay_fee;
                    bundle.putInt("type", 1);
                    bundle.putString("amount", pay_fee);
                }
                showActivity(PartnerClassTypePayActivity.this, PartnerPayResultActivity.class, bundle);
                finish();
            }
        });
    }
}
