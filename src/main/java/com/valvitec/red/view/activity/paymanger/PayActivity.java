/*
 * Shows the wallet's small-change balance and opens payment-related screens from a set of tappable
 * rows. Every onResume shows a loading dialog and re-fetches wallet info for the cached user, so
 * the balance refreshes whenever the screen returns to the foreground. The fetched money string is
 * displayed and also kept in balanceMoney, which the recharge and transfer screens receive as a
 * "balance" extra. The password and credit-card entries check the cached user's auth_flag and send
 * a user whose flag is "0" to CertificationActivity instead.
 */
package com.valvitec.red.view.activity.paymanger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.bean.WalletInfoBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.view.activity.BankCardListActivity;
import com.valvitec.red.view.activity.BankWebActivity;
import com.valvitec.red.view.activity.CertificationActivity;
import com.valvitec.red.view.activity.RedDetailRecoredActivity;
import com.valvitec.red.view.activity.SmallChangeActivity;
import com.valvitec.red.view.activity.msg.FriendSelectActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PayActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_small_change_money)
    TextView tv_small_change_money;
    private String credit_flag;
    private String open_flag;
    private String btn_type = "0";
    /**
     * Null until the first successful wallet fetch, so a tap before then passes a null balance.
     */
    private String balanceMoney;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("支付");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog shown here is dismissed by both callbacks of getWalletInfo.
        showLoading();
        getWalletInfo();

    }

    @OnClick({R.id.back_layout, R.id.rl_bank_credit, R.id.pay_card, R.id.pay_family, R.id.pay_password, R.id.pay_callback, R.id.pay_red,R.id.tv_recharge,R.id.cl_small_change,R.id.tv_give,R.id.rl_stagess_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.pay_password:
                // Any auth_flag other than "0" opens the platform password screen; "0" opens
                // certification instead. The statistics event is recorded in both cases.
                UserInfo userInfo = ddApplication.getUser_2();
                if (!userInfo.getAuth_flag().equals("0")){
                    showActivity(PayActivity.this, PlatformPassWordActivity.class);
                }else {
                    showActivity(PayActivity.this, CertificationActivity.class);
                }
                //统计点击平台密码设置
                StatisticsUtil.onEvent("platform_password_click",null);
                break;
            case R.id.pay_card:
                showActivity(this, BankCardListActivity.class);                //统计银行卡点击事件
                StatisticsUtil.onEvent("bank_card_click",null);
                break;
            case R.id.pay_family:
                showActivity(this, FamilyListActivity.class);
                break;
            case R.id.pay_red:
                showActivity(this, RedDetailRecoredActivity.class);
                //统计小红包点击事件
                StatisticsUtil.onEvent("red_click",null);
                break;
            case R.id.pay_callback:
                showActivity(this, SmallChangeActivity.class);
                break;
            // This case has no break and falls through into tv_recharge, so the small-change panel
            // and the recharge button both open RechargeActivity with the current balance.
            case R.id.cl_small_change:
                //点击零钱面板
            case R.id.tv_recharge:
                //点击充值按钮
                Bundle mBundleBalance = new Bundle();
                mBundleBalance.putString("balance", balanceMoney);
                showActivity(this, RechargeActivity.class, mBundleBalance);
                break;
            case R.id.tv_give:
                //点击转赠
                Bundle mBundleGive = new Bundle();
                mBundleGive.putString("balance", balanceMoney);
                showActivity(this, FriendSelectActivity.class, mBundleGive);


                break;
            case R.id.rl_stagess_account:
                //进入分期账户界面
                showActivity(this, StagessCardActivity.class);

                break;
            case R.id.rl_bank_credit:
                //未实名认证先去认证，否则打开信用卡页面
            String authFlag = DDApplication.getInstance().getUser_2().getAuth_flag();
            if (!TextUtils.isEmpty(authFlag) && authFlag.equals("0")) {
                showActivity(this, CertificationActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("home_url", InterFaceConst.CREDIT_H5);
            showActivity(this, BankWebActivity.class, bundle);
                break;
        }
    }


    //获取保存的钱包信息
    private void getWalletInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.WALLET_INFO, new FastCallback<WalletInfoBean>() {
            @Override
            public void onResponse(WalletInfoBean response, int id) {
                disLoadingDialog();
                // A null response, or any code other than "0", leaves the previously shown balance
                // and balanceMoney unchanged.
                if (response == null) {
                    return;
                }
                if (response.getCode().equals("0")) {
                    balanceMoney = response.getData().getMoney();
                    tv_small_change_money.setText(response.getData().getMoney());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                //统一错误处理
                ErrorHelper.getMessage(id, e.getMessage(), PayActivity.this);
                disLoadingDialog();
            }
        });
    }

}
