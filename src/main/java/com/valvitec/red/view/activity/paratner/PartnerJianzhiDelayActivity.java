/*
 * Lets a part-time partner pay from their wallet balance to extend their status, then passes the
 * outcome back to the screen that opened it. initUi shows the expiry date and fee from the
 * "status_bean" extra. Each onResume reloads the wallet balance and turns the pay button on only
 * when the balance covers the fee. Pay goes through password setup or verification. A verified
 * password (request 1123) starts startPocketPay, whose result screen opens with request 1, and a
 * RESULT_OK from that screen is passed on with setResult before this screen finishes.
 */
package com.valvitec.red.view.activity.paratner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.PartnerTimeStatusBean;
import com.valvitec.red.bean.PublishBean;
import com.valvitec.red.bean.WalletInfoBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.paymanger.PassWordActivity;
import com.valvitec.red.view.activity.paymanger.RechargeActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PartnerJianzhiDelayActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_pay_pocket_money)
    TextView tv_pay_pocket_money;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.tv_pay)
    TextView tv_pay;

    /**
     * Delay status passed in by the caller; when the extra is missing it is null, no wallet lookup
     * runs and the date and fee labels are left unset.
     */
    private PartnerTimeStatusBean.DataBean partnerTimeStatusBean;

    /**
     * Last wallet balance text from the server, kept as received; it is parsed only for the
     * comparison with the fee.
     */
    private String balanceMoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jianzhi_delay_pay_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        tv_title.setText("兼职身份延期申请");
        partnerTimeStatusBean= (PartnerTimeStatusBean.DataBean)getIntent().getSerializableExtra("status_bean");
        if(partnerTimeStatusBean!=null){
            try {

                // Keeps only the text before the first space, so a value containing a space shows
                // just its leading part and one without a space shows whole; a null date throws
                // here and the catch shows the raw value instead.
                String timeStr = partnerTimeStatusBean.date.split(" ")[0];

                tv_time.setText(timeStr);
            }catch (Exception e){
                e.printStackTrace();
                tv_time.setText(partnerTimeStatusBean.date);
            }
            tv_money.setText(partnerTimeStatusBean.money);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in initUi, so the balance and button state are
        // refreshed when the user comes back from the recharge screen.
        if(partnerTimeStatusBean!=null){
            getPocketInfo();
        }
    }
    private void getPocketInfo(){
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(params, this,
                InterFaceConst.WALLET_INFO, new FastCallback<WalletInfoBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(WalletInfoBean response, int id) {
                        if(response==null){
                            return;
                        }
                        // Only code "0" updates the screen; other codes, a null reply and network
                        // errors (onError does nothing) leave the previous balance and button
                        // state.
                        if(response.getCode().equals("0")){
                            try {
                                balanceMoney = response.getData().getMoney();
                                tv_pay_pocket_money.setText("剩余 ¥"+balanceMoney);
                                // Both amounts are parsed as doubles: a balance of 50.00 against a
                                // fee of 30 enables paying, while 20 against 30 disables it; text
                                // that does not parse throws and is caught below, leaving the
                                // button as it was but with the balance label already updated.
                                if(Double.parseDouble(balanceMoney)>=Double.parseDouble(partnerTimeStatusBean.money)){
                                    tv_pay.setFocusable(true);
                                    tv_pay.setClickable(true);
                                    tv_pay.setBackgroundResource(R.drawable.btn_bg_color_4);

                                }else{
                                    tv_pay.setFocusable(false);
                                    tv_pay.setClickable(false);
                                    tv_pay.setBackgroundResource(R.drawable.btn_bg_color_20);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.tv_recharge,R.id.tv_pay,R.id.back_layout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge:
                showActivity(this, RechargeActivity.class);
                break;
            case R.id.tv_pay:
                // An account_password of "0" sends the user to set a payment password
                // (password_type "1") with no result expected; any other value asks for the
                // existing password and waits for request code 1123.
                if (ddApplication.getUser_2().getAccount_password().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("password_type", "1");
                    showActivity(this, PassWordActivity.class, bundle);
                } else {
                    showActivityForResult(this, VerifyPassWordActivity.class, 1123);
                }

                break;
            case R.id.back_layout:

                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1123 comes from the password check above; 1 comes from the result screen opened in
        // startPocketPay, which returns RESULT_OK only from its success button.
        if(requestCode==1123&&resultCode==RESULT_OK){

            //支付密码输入成功
            startPocketPay();

        }else  if(requestCode==1&&resultCode==RESULT_OK){

            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Sends only the user id, with no fee in the request. Any reply opens the result screen: type
     * 1 with the fee as amount when the code is 0, otherwise type 2, which includes a null
     * response. A network error shows a message instead and opens no result screen.
     */
    public  void startPocketPay() {
        Map<String, Object> partMap = new HashMap<>();
        partMap.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());


        HttpRequestUtils.getInstance().request(partMap, this,
                InterFaceConst.PARTNER_TIME_BALANCE, new FastCallback<PublishBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id,e.getMessage(),PartnerJianzhiDelayActivity.this);

                    }

                    @Override
                    public void onResponse(PublishBean response, int id) {
                        disLoadingDialog();
                        Bundle bundle = new Bundle();
                        if (response!=null&&response.getCode()==0){
                            bundle.putInt("type", 1);
                            bundle.putString("amount", partnerTimeStatusBean != null ? partnerTimeStatusBean.money : null);

                        }else{
                            bundle.putInt("type", 2);
                        }
                        showActivityForResult(PartnerJianzhiDelayActivity.this, PartnerPayResultActivity.class, bundle, 1);
                    }
                });
    }
}
