/*
 * Shows the user's instalment account: the card number, the available and total limits, and one
 * action button. The button's label and meaning come from the CREDIT_STATUS response. onResume
 * shows loading and calls getStatus each time; getStatus stores credit_flag and open_flag and
 * hands the response to executeResponse. executeResponse sets the views and records the chosen
 * action in btn_type. onViewClicked first sends users whose auth_flag is "0" to certification,
 * then acts on btn_type: "1" opens the credit web page, "2" opens the account-opening screen, and
 * any other value does nothing.
 */
package com.valvitec.red.view.activity.paymanger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.CreditBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.DataConversion;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.view.activity.BankWebActivity;
import com.valvitec.red.view.activity.CertificationActivity;
import com.valvitec.red.view.activity.credit.CreditResultsActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;

import okhttp3.Call;

public class StagessCardActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.card_number)
    TextView cardNumber;//支付卡银行卡号
    @BindView(R.id.money_one_number)
    TextView moneyOne;//可用额度
    @BindView(R.id.money_two_number)
    TextView moneyTwo;//总额度
    @BindView(R.id.pay_card_number)
    LinearLayout payCardNumber;
    @BindView(R.id.mine_btn_tv)
    TextView mineGroupTv;

    /**
     * Action chosen by executeResponse: "1" apply, "2" open the account, "3" account already open,
     * "4" not usable, "0" no action. It starts at "0", so taps before the first successful
     * response do nothing beyond the certification check.
     */
    private String btn_type = "0";
    private String credit_flag;//授信标识
    private String open_flag;//分期账户开通标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stagess_account);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("分期账户");
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        getStatus();
    }

    @OnClick({R.id.back_layout, R.id.mine_btn_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.mine_btn_rl:
                String auth_flag = DDApplication.getInstance().getUser_2().getAuth_flag();
                // This check runs before btn_type is read, so a user whose auth_flag is "0" goes
                // to certification whatever the account state.
                if (!TextUtils.isEmpty(auth_flag) && auth_flag.equals("0")) {
                    showActivity(StagessCardActivity.this, CertificationActivity.class);
                    return;
                }
                if (btn_type.equals("1")) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("home_url", InterFaceConst.CREDIT_H5);
                    showActivity(StagessCardActivity.this, BankWebActivity.class, mBundle);
                } else if (btn_type.equals("2")) {
                    // 开通分期账户
                    showActivity(StagessCardActivity.this, CreditResultsActivity.class);
                }
                break;
        }
    }

    /***
     * 查询分期账户状态
     */
    private void getStatus() {

        HashMap<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.CREDIT_STATUS, new FastCallback<CreditBean>() {
            @Override
            public void onError(Call call, final Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), StagessCardActivity.this);
                disLoadingDialog();
                // After a failed request the button does nothing until a later response succeeds.
                btn_type = "0";
            }

            @Override
            public void onResponse(CreditBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    if (response.getCode().equals("0")) {
                        // Any exception while reading the data is printed, and the screen keeps
                        // what it showed before.
                        try {
                            credit_flag = response.getData().getCredit_flag();
                            open_flag = response.getData().getOpen_flag();
                            executeResponse(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DDToast.makeText(StagessCardActivity.this, response.getMsg());
                    }
                }
            }
        });
    }


    /**
     * 处理请求返回的数据
     */
    private void executeResponse(CreditBean response) {
        try {
            if (!TextUtils.isEmpty(response.getData().getBank_number())) {
                payCardNumber.setVisibility(View.VISIBLE);
                // The regex adds a space after every group of four digits that is not at the end.
                // For example, "1234567812345678" becomes "1234 5678 1234 5678", and a 19-digit
                // number ends with a 3-digit group that has no trailing space.
                cardNumber.setText(response.getData().getBank_number().replaceAll("\\d{4}(?!$)", "$0 "));
            } else {
                // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift.
                payCardNumber.setVisibility(View.INVISIBLE);
                cardNumber.setText("");
            }
            // The limits are shown only when getGreyListInd is "NO" and getAmtStas is neither "2"
            // nor "5". In every other case the else branch shows zero limits and a disabled
            // button.
            if (response.getData().getGreyListInd().equals("NO") && !response.getData().getAmtStas().equals("2") && !response.getData().getAmtStas().equals("5")) {
                moneyOne.setText(FormatUtils.format(String.valueOf(response.getData().getWzCanUseLimtAmt())));
                moneyTwo.setText(FormatUtils.format(String.valueOf(response.getData().getWzLimtAmt())));
                // credit_flag is stored by getStatus just before this call.
                if (credit_flag.equals("0")) {//未授信
                    // Unless auth_flag is exactly "2", the apply button is enabled without looking
                    // at the next-apply time.
                    if (!"2".equals(DDApplication.getInstance().getUser_2().getAuth_flag())) { //未实人
                        mineGroupTv.setEnabled(true);
                        mineGroupTv.setText("立即申请");
                        btn_type = "1";
                        mineGroupTv.setVisibility(View.VISIBLE);
                    } else {
                        // 未授信
                        if (response.getData().getBsinSttn().equals("01") && TextUtils.isEmpty(response.getData().getCredit_next_time())) {
                            mineGroupTv.setEnabled(true);
                            mineGroupTv.setText("立即申请");
                            btn_type = "1";
                            mineGroupTv.setVisibility(View.VISIBLE);
                        } else {
                            mineGroupTv.setEnabled(false);
                            mineGroupTv.setText("下次申请 " + DataConversion.dateChange(response.getData().getCredit_next_time()));
                            btn_type = "0";
                            mineGroupTv.setVisibility(View.VISIBLE);
                        }
                    }
                } else { // 已授信
                    if (open_flag.equals("1")) {
                        // 已开通分期账户
                        mineGroupTv.setEnabled(true);
                        mineGroupTv.setText("查看额度");
                        // The text is set but the button is hidden, and btn_type "3" is ignored by
                        // onViewClicked.
                        mineGroupTv.setVisibility(View.INVISIBLE);
                        btn_type = "3";
                    } else {
                        // 立即开通分期账户
                        mineGroupTv.setEnabled(true);
                        mineGroupTv.setText("立即开户");
                        mineGroupTv.setVisibility(View.VISIBLE);
                        btn_type = "2";
                    }
                }

            } else {
                // Visibility is not touched here, so the button keeps whatever visibility it last
                // had.
                mineGroupTv.setEnabled(false);
                mineGroupTv.setText("不可使用");
                moneyOne.setText(FormatUtils.format("0.00"));
                moneyTwo.setText(FormatUtils.format("0.00"));
                btn_type = "4";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
