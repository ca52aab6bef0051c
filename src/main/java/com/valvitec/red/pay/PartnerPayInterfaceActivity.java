/*
 * Runs one payment step chosen by the "pay_type" extra, then reports the outcome through the
 * activity result. Type "7" runs the Alipay SDK PayTask on a worker thread and passes its result
 * map to mHandler on the main thread. Type "9" posts the user id and the "ver_code" extra to
 * PARTNER_QUICK_PASS, and any other value finishes at once. Both payment paths end in
 * startFind_pay, which reads the user's status from PARTNER_PAY_STATUS and, when it is 1, returns
 * RESULT_OK with "pay_fee" before finishing.
 */
package com.valvitec.red.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.valvitec.red.bean.AliPayResult;
import com.valvitec.red.bean.PartnerPayStatusBean;
import com.valvitec.red.bean.PublishBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PartnerPayInterfaceActivity extends BaseActivity {
    private String pay_type;
    private String aliOrderInfo;
    private String verCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is dereferenced directly, so the launching intent must carry extras. The two
        // reads below use getStringExtra and yield null when the key is absent.
        pay_type=getIntent().getExtras().getString("pay_type");
        aliOrderInfo=getIntent().getStringExtra("order_info");
        verCode=getIntent().getStringExtra("ver_code");
        // The literal is compared first, so a null pay_type falls through to finish().
        if("7".equals(pay_type)){
            //支付宝
            showLoading("支付中");
            startAliPay(aliOrderInfo);
        }else if("9".equals(pay_type)){
            //微智付
            startWeizhiPay(verCode);
        }else{
            finish();
        }
    }

    // 处理支付宝支付结果，随后查询支付状态
    private Handler mHandler = new Handler() {
        // The Handler is built without a Looper argument during field initialisation, so it binds
        // to the main thread and handleMessage runs there. Only what == 1, which startAliPay
        // sends, is acted on.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {

                    } else {

                    }
                    // The status query runs whatever resultStatus the SDK returned, so the
                    // server's status, not the SDK code, decides what is sent back.
                    startFind_pay();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the user leaves the payment UI, so it runs on a new thread. Its result
     * map is posted as what = 1, which lets the status query start from the main thread.
     */
    private void startAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                disLoadingDialog();
                PayTask alipay = new PayTask(PartnerPayInterfaceActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微智
     * @param code
     */
    public void startWeizhiPay(String code) {
        // Sends user_id from ddApplication and the code. A transport error or a non-zero code only
        // shows a toast, and the status query still follows. A null response returns without
        // querying or finishing.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("user_id", ddApplication.getUser_2().getUser_id());
        paramsMap.put("verify_code", code);
        HttpRequestUtils.getInstance().request(paramsMap, this, InterFaceConst.PARTNER_QUICK_PASS, new FastCallback<PublishBean>() {
            @Override
            public void onError(Call call, Exception e,int id) {
                disLoadingDialog();
                ToastUtils.showShort(e.getMessage());
                startFind_pay();
            }
            @Override
            public void onResponse(PublishBean response, int id) {
                disLoadingDialog();
                if (response == null) {
                    return;
                }
                // A non-zero code only shows the server's message; startFind_pay below still runs.
                if(response.getCode()!=0){
                    ToastUtils.showShort(response.getMsg());
                }
                startFind_pay();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The status is looked up by user id alone. onError only reports through ErrorHelper and does
     * not finish, while every onResponse path finishes.
     */
    public void startFind_pay() {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(paramsMap, this, InterFaceConst.PARTNER_PAY_STATUS, new FastCallback<PartnerPayStatusBean>() {
            @Override
            public void onError(Call call, Exception e,int id) {
                ErrorHelper.getMessage(id,e.getMessage(),PartnerPayInterfaceActivity.this);
            }
            @Override
            public void onResponse(PartnerPayStatusBean response, int id) {
                if (response == null||response.getData()==null) {
                    finish();
                    return;
                }
                //1，已支付
                if (response.getData().status==1){
                    Intent intent=new Intent();
                    intent.putExtra("pay_fee",response.getData().pay_fee);
                    setResult(RESULT_OK,intent);
                }
                finish();
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
}
