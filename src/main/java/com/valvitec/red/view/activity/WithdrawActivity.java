/*
 * Lets the user withdraw an amount, up to the money extra, either to a wallet balance or to a bank
 * card, depending on the withdraw_type extra. onCreate reads the extras and sets up the amount
 * field, its input filter, the custom keyboard and the button state. Bank-card types also fetch
 * the first saved card. Tapping withdraw checks the amount, then sends the user to set or verify a
 * payment password. The verify result comes back through onActivityResult, which posts either the
 * ordinary or the partner withdrawal request, and success opens a detail screen.
 */
package com.valvitec.red.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.NewBankListBean;
import com.valvitec.red.bean.PartnerWithdrawSendBean;
import com.valvitec.red.bean.WithDrawBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.Cashlistener;
import com.valvitec.red.listener.MoneyEventListener;
import com.valvitec.red.utils.CashierInputFilter;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.TextCheckUtils;
import com.valvitec.red.view.activity.paratner.PartnerWithdrawDetailActivity;
import com.valvitec.red.view.activity.paymanger.PassWordActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.keyboardview.KeyboardView;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Cashlistener so the amount filter can report the out-of-range and in-range states
 * through sendMsg and clearMsg.
 */
public class WithdrawActivity extends BaseActivity implements Cashlistener {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_withdraw_txt)
    TextView tv_withdraw_txt;
    @BindView(R.id.icon_bank)
    ImageView iconBank;
    @BindView(R.id.withdraw_bank_name)
    TextView withdrawBankName;
    @BindView(R.id.btn_withdraw_type)
    RelativeLayout btnWithdrawType;
    @BindView(R.id.withdraw_money)
    EditText withdrawMoney;
    @BindView(R.id.btn_all)
    TextView btnAll;
    @BindView(R.id.can_hint_text)
    TextView canHintText;
    @BindView(R.id.can_withdraw_money)
    TextView canWithdrawMoney;
    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.btn_withdraw)
    TextView btnWithdraw;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    @BindView(R.id.ll)
    RelativeLayout ll;
    /**
     * Set true only by clearMsg and false by sendMsg; the completeness listener enables the
     * withdraw button only when the field is complete and this is true.
     */
    private boolean isCanselect = false;

    /**
     * Picks both the destination (1, 2, 4, 6 and 7 go to the balance) and the request sent (1, 2
     * and 3 ordinary, the rest partner); a missing extra gives 0, which takes the bank-card and
     * partner paths.
     */
    private int withdrawType;
    /**
     * Kept as the raw string from the extras; it sets the filter's cap and is what the all button
     * types in.
     */
    private String money = "";//可提現金額
    /**
     * Stays at its initial value for balance types; for card types it is set from the first listed
     * card and replaced when the user picks another.
     */
    private String card_id = "";//银行卡id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_layout);
        try {
            ButterKnife.bind(this);
            // A missing extras bundle or a money string that will not parse throws inside this
            // try, and the catch then skips every step after it, leaving the screen partly set up.
            Bundle bundle = getIntent().getExtras();
            money = bundle.getString("money", "");
            withdrawType = bundle.getInt("withdraw_type", 0);
            // Must run after money is read, because initUi parses money for the filter's maximum.
            initUi();
            //判断提现到零钱还是银行卡
            if (withdrawType == 1 || withdrawType == 2 || withdrawType == 4 || withdrawType == 6 || withdrawType == 7) {
                tv_withdraw_txt.setText("提现到零钱");
                withdrawBankName.setVisibility(View.GONE);
            } else {
                tv_withdraw_txt.setText("提现到银行卡");
                withdrawBankName.setVisibility(View.VISIBLE);
                // Only card types load cards; the first card returned fills the name row and
                // card_id.
                startGetBankList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initUi() {
        super.initUi();
        // The button starts enabled; the completeness listener below takes over once it reports.
        btnWithdraw.setEnabled(true);
        titleText.setText("提现");
        withdrawMoney.setText(FormatUtils.format(money) + "");
        if (!TextUtils.isEmpty(money))
            canWithdrawMoney.setText(getResources().getString(R.string.doller) + "" + FormatUtils.format(money));
        //输入事件监听
        CashierInputFilter cashierInputFilter = new CashierInputFilter();
        cashierInputFilter.setCashlistener(this);
        // The cap is the parsed amount, so "88.50" gives 88.5; an empty string makes parseDouble
        // throw here.
        cashierInputFilter.setMAX_VALUE(Double.parseDouble(money));
        cashierInputFilter.setInputControl(this, withdrawMoney);
        InputFilter[] filters = {cashierInputFilter};
        withdrawMoney.setFilters(filters);
        // The custom keyboard writes into withdrawMoney, has a max length of 8 and is set up
        // against the ll root layout.
        keyboardView.setMaxLength(8);
        keyboardView.bindEditTextView(withdrawMoney);
        keyboardView.setupUI(ll);
        TextCheckUtils textCheckUtils = new TextCheckUtils(withdrawMoney);
        // A false completeness report and an out-of-range state both disable the button and show
        // the unselected background; only a complete, in-range amount enables it.
        textCheckUtils.setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean is) {
                if (is) {
                    if (isCanselect) {
                        btnWithdraw.setEnabled(true);
                        btnWithdraw.setBackground(getResources().getDrawable(R.drawable.btn_select_6mm));
                    } else {
                        btnWithdraw.setEnabled(false);
                        btnWithdraw.setBackground(getResources().getDrawable(R.drawable.btn_unselect_6mm));
                    }
                } else {
                    btnWithdraw.setEnabled(false);
                    btnWithdraw.setBackground(getResources().getDrawable(R.drawable.btn_unselect_6mm));
                }
            }
        });
        // Ties the custom keyboard to focus: it shows when the field gains focus and hides when it
        // loses it, and checks visibility first so show and dismiss are not repeated.
        withdrawMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!keyboardView.isVisible()) {
                        keyboardView.show();
                    }
                } else {
                    if (keyboardView.isVisible()) {
                        keyboardView.dismiss();
                    }
                }
            }
        });
    }


    @OnClick({R.id.back_layout, R.id.btn_withdraw_type, R.id.btn_all, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.btn_withdraw_type:
                // Types 1, 2, 4, 6 and 7 have no card to choose, so the row does nothing for them.
                // Other types open the picker with request code 123, which is handled in
                // onActivityResult.
                if (!(withdrawType == 1 || withdrawType == 2 || withdrawType == 4 || withdrawType == 6 || withdrawType == 7)) {
                    // Re-reads money and passes the same extras on to the card list, which answers
                    // under request code 123.
                    Bundle bundle = getIntent().getExtras();
                    money = bundle.getString("money", "");
                    showActivityForResult(this, BankCardListActivity.class, bundle, 123);
                }
                break;
            case R.id.btn_all:
                try {
                    //获取金额输入框内容长度
                    int length = withdrawMoney.getText().length();
                    //把光标放至最后
                    withdrawMoney.setSelection(length);
                    //循环删除金额输入框内容
                    for (int i = 0; i < length; i++) {
                        //光标前至0说明已移动到最前
                        if (withdrawMoney.getSelectionEnd() != 0) {
                            //获取光标位置，删除光标前一个
                            withdrawMoney.getText()
                                    .delete(withdrawMoney.getSelectionStart() - 1,
                                            withdrawMoney.getSelectionEnd());
                        }
                    }
                    // Retypes money one character at a time at the cursor, so each character
                    // passes through the field's filter; "12.5" inserts 1, 2, . and 5. This uses
                    // the raw string, not the formatted one shown at start.
                    int count = money.length();
                    char[] data = money.toCharArray();
                    for (int i = 0; i < count; i++) {
                        String cc = String.valueOf(data[i]);
                        withdrawMoney.getText().insert(withdrawMoney.getSelectionEnd(), cc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_withdraw:
                // Any amount equal to zero, such as 0 or 0.00, stops here with a hint toast.
                if ((Double.valueOf(withdrawMoney.getText().toString())) == 0) {
                    DDToast.makeText(this, getResources().getString(R.string.withdraw_money_hint));
                    return;
                }
                // An account_password of "0" opens password setup with no result awaited, so no
                // withdrawal follows from that branch; otherwise the verify screen returns to
                // onActivityResult with code 1123.
                if (ddApplication.getUser_2().getAccount_password().equals("0")) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("password_type", "1");
                    showActivity(this, PassWordActivity.class, mBundle);
                } else {
                    showActivityForResult(this, VerifyPassWordActivity.class, 1123);
                }
                break;
        }
    }


    //查询银行卡，默认取第一张
    public void startGetBankList() {

        Map<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.BANK_LIST_NEW, new FastCallback<NewBankListBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), WithdrawActivity.this);
            }

            @Override
            public void onResponse(NewBankListBean response, int id) {
                disLoadingDialog();
                if (null != response && response.getData().size() > 0) {
                    String hint = response.getData().get(0).getBank_name() + "("
                            + response.getData().get(0).getLast_code() + ")";
                    initResponse(hint);
                    card_id = response.getData().get(0).getId();
                }
            }
        });
    }

    /**
     * Shows the card as name(last code) in the destination row; both the list load and the picker
     * result use it.
     */
    private void initResponse(String info) {
        withdrawBankName.setText(info);
    }

    //提现
    public void startwithdraw(String id, String money) {

        // The ordinary request sends the amount as total_fee and withdrawType unchanged as type.
        Map<String, Object> params = new HashMap<>();
        params.put("card_id", id);
        params.put("total_fee", money);
        params.put("type", withdrawType);
        HttpRequestUtils.getInstance().request(
                params, this, InterFaceConst.WITHDRAWAL, new FastCallback<WithDrawBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), WithdrawActivity.this);
                    }

                    @Override
                    public void onResponse(WithDrawBean response, int id) {
                        disLoadingDialog();
                        if (null != response) {
                            // The server message is toasted on every response, but only code "0"
                            // leads on to the detail screen.
                            DDToast.makeText(WithdrawActivity.this, response.getMsg());
                            if (response.getCode().equals("0")) {
                                // Posts a MoneyEventListener on the default EventBus so its
                                // subscribers learn of the withdrawal, then opens the detail
                                // screen and exits.
                                EventBus.getDefault().post(new MoneyEventListener());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", response.getData());
                                showActivity(WithdrawActivity.this, SmallBalanceDetailActivity.class, bundle);
                                exit();
                            }
                        }
                    }
                }
        );
    }

    //合夥人提現
    public void startPartnerWithdraw(String id, String money) {
        Map<String, Object> params = new HashMap<>();
        params.put("card_id", id);
        // The partner request names the amount withdraw_fee instead of total_fee.
        params.put("withdraw_fee", money);
        //合夥人提現時需要修改type字段
        if (withdrawType == 4) {
            params.put("type", 1);
        } else if (withdrawType == 5) {
            params.put("type", 2);
        } else if (withdrawType == 6) {
            params.put("type", 3);
        }
        HttpRequestUtils.getInstance().request(
                params, this, InterFaceConst.PARTNER_WITHDRAW, new FastCallback<PartnerWithdrawSendBean>() {

                    @Override
                    public void onError(Call call, Exception e, int entity) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(entity, e.getMessage(), WithdrawActivity.this);
                    }

                    @Override
                    public void onResponse(PartnerWithdrawSendBean response, int id) {
                        disLoadingDialog();
                        if (null != response) {
                            DDToast.makeText(WithdrawActivity.this, response.getMsg());
                            // Unlike the ordinary request, success here posts no EventBus event.
                            if (response.getCode().equals("0")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(
                                        "data",
                                        response.getData());
                                showActivity(WithdrawActivity.this,
                                        PartnerWithdrawDetailActivity.class, bundle);
                                exit();
                            }
                        }
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1123 is the password-verify result; the amount is read again at this point, so any edit
        // made before verifying is what gets sent.
        if (requestCode == 1123 && resultCode == RESULT_OK) {
            String money = withdrawMoney.getText().toString();
            showLoading();
            //类型1、2、3走普通提现接口，其余走合夥人提现接口
            if (withdrawType == 1 || withdrawType == 2 || withdrawType == 3) {
                startwithdraw(card_id, money);
            } else {
                startPartnerWithdraw(card_id, money);
            }
        } else if (requestCode == 123 && resultCode == RESULT_OK) {
            // 123 is the card picker result; the chosen card comes as a serializable under "data"
            // and replaces both the shown card and card_id.
            NewBankListBean.DataBean bankinfo = (NewBankListBean.DataBean) data.getExtras().getSerializable("data");
            String info = bankinfo.getBank_name() + "(" + bankinfo.getLast_code() + ")";
            initResponse(info);
            card_id = bankinfo.getId();
        }
    }


    @Override
    public void sendMsg() {
        // Marks the amount as out of range and shows the status message, so the next completeness
        // report disables the button.
        isCanselect = false;
        statusText.setText("超出最大金额");
    }

    @Override
    public void clearMsg() {
        // The reverse of sendMsg: marks the amount usable and clears the status line.
        isCanselect = true;
        statusText.setText("");
    }
}
