/*
 * Drives the payment of one order, choosing a route from the "pay_type" extra, then queries
 * HY_FIND_ORDER to open a success or failure screen. Route "6" fetches an order string from
 * ALI_PAY_STAGES and pays through the blocking PayTask on a worker thread, whose result comes back
 * through mHandler. Route "7" opens the given order string as a VIEW intent, "3" loads payUrl in a
 * hidden WebView that hands "weixin:" links to the system, "9" confirms a verification code, "8"
 * queries at once, and "1" with a URL forwards to BankWebActivity. For routes other than "6",
 * onResume alternates between arming a 10-second exit timer and running the order query, and
 * onPause cancels the timer.
 */
package com.valvitec.red.pay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valvitec.red.bean.AliPayBean;
import com.valvitec.red.bean.AliPayResult;
import com.valvitec.red.bean.HotelOrderListBean;
import com.valvitec.red.bean.PayInterFaceBean;
import com.valvitec.red.bean.PublishBean;
import com.valvitec.red.bean.event.PaySuccessEvent;
import com.valvitec.red.constant.AppConstant;
import com.valvitec.red.hotel.activity.HotelPaySuccessActivity;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OrderStatusEvent;
import com.valvitec.red.listener.ReturnPayEvent;
import com.valvitec.red.utils.DDLog;
import com.valvitec.red.view.activity.BankWebActivity;
import com.valvitec.red.view.activity.OrderDetailActivity;
import com.valvitec.red.view.activity.PayFailActivity;
import com.valvitec.red.view.activity.PaySuccessActivity;
import com.valvitec.red.view.activity.ScanPaySuccessActivity;
import com.valvitec.red.view.activity.TiKuanFailedActivity;
import com.valvitec.red.view.activity.TiKuanSuccessActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PayInterfaceActivity extends BaseActivity {
    /**
     * Counts onResume calls for every pay_type except "6". Odd counts arm the exit timer and even
     * counts run the order query. Trace: create and first resume gives 1 (timer), leaving for the
     * external app cancels it in onPause, and returning gives 2 (query).
     */
    protected int mFlag = 0;
    private WebView mWebView;
    /**
     * Defaults to "" so route "1" can test it with TextUtils.isEmpty even when "home_url" was
     * never supplied.
     */
    private String payUrl = "";
    private String order_id;
    /**
     * Picks the success screen after a successful query: "1" or "4" scan success, "0" PaySuccess,
     * "3" posts ReturnPayEvent, "5" hotel success. "2" and "3" also skip the order-detail jump
     * when the exit timer fires. The "" default keeps the equals calls off null.
     */
    private String jump_pay_type = "";
    private String pay_type;
    /**
     * Created lazily in onResume and set to null in onPause, so at most one exit task is pending
     * between a resume and the next pause.
     */
    private Timer mTimer;
    private String aliOrderInfo;
    private String verCode;
    /** 入口类型 */
    private int entryType;
    /** 酒店预订成功页展示用快照 JSON */
    private String hotelPaySnapshotJson;
    /**
     * Adds part_pay_type "1" to the order query unless pay_type is "6", which always sends "0".
     */
    private boolean isStages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Without extras no route starts and no content is set. onResume still arms the exit
        // timer, whose task can compare jump_pay_type safely because of its "" default.
        if (bundle == null) {
            return;
        }
        entryType = bundle.getInt("entry_type", 0);
        pay_type = bundle.getString("pay_type");
        payUrl = bundle.getString("home_url", "");
        order_id = bundle.getString("order_id", "");
        Log.d("testaaa", "oncreate orderid=" + order_id);
        jump_pay_type = bundle.getString("jump_pay_type", "");
        aliOrderInfo=getIntent().getStringExtra("order_info");
        // getStringExtra returns null when "order_info" holds a non-String value. The fallback
        // then turns whatever object is stored into text with String.valueOf.
        if(TextUtils.isEmpty(aliOrderInfo)){
            Object orderInfoObj=bundle.get("order_info");
            if(orderInfoObj!=null){
                aliOrderInfo=String.valueOf(orderInfoObj);
            }
        }
        verCode=getIntent().getStringExtra("ver_code");
        // Both reads use the same extras, so this fallback only turns a missing code into "".
        if(TextUtils.isEmpty(verCode)){
            verCode=bundle.getString("ver_code","");
        }
        hotelPaySnapshotJson = bundle.getString("hotel_pay_snapshot_json", "");
        isStages = getIntent().getBooleanExtra("is_stages", false);
        // The hidden WebView is the whole content; only route "3" loads a page into it, to catch
        // the "weixin:" redirect.
        mWebView = new WebView(this);
        mWebView.setVisibility(View.GONE);
        setContentView(mWebView);
        setWebViewClient();
        setWebViewProperty();

        if ("6".equals(pay_type)) {
            //支付宝分期
            startAliStagesPay(order_id);
        }else if ("1".equals(pay_type)&&!TextUtils.isEmpty(payUrl)) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("home_url", InterFaceConst.TIKUAN_H5);
            bundle1.putString("order_id", order_id);
            showActivity(this, BankWebActivity.class, bundle1);
            finish();
        }else if ("7".equals(pay_type)) {
            //支付宝
            showLoading("支付中");
            startAliPay(aliOrderInfo);
        }else if ("3".equals(pay_type)) {
            //微信
            showLoading("支付中");
            // The loading dialog stays until the page redirects to a "weixin:" link, which
            // dismisses it in shouldOverrideUrlLoading.
            mWebView.loadUrl(payUrl);
        } else if ("8".equals(pay_type)) {
            // Route "8" skips payment and only queries the order.
            startFind_pay(order_id);
        }else if ("9".equals(pay_type)) {
            //微智付
            startWeizhiPay(order_id,verCode);
        } else {
            finish();
        }
    }

    /**
     * Any error, null response, code other than "0" or missing data finishes at once. Otherwise
     * data.getResult() becomes aliOrderInfo and goes to startAliPay, whose non-"7" branch runs the
     * SDK.
     */
    public void startAliStagesPay(String orderId) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("order_id", orderId);
        HttpRequestUtils.getInstance().request(paramsMap, this, InterFaceConst.ALI_PAY_STAGES, new FastCallback<AliPayBean>() {
            @Override
            public void onError(Call call, Exception e,int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id,e.getMessage(),PayInterfaceActivity.this);
                finish();
            }

            @Override
            public void onResponse(AliPayBean response, int id) {
                disLoadingDialog();
                // A null response or a non-"0" code finishes at once.
                if (response == null||!response.getCode().equals("0")) {
                    finish();
                    return;
                }
                if(response.getData()==null){
                    finish();
                    return;
                }
                aliOrderInfo = response.getData().getResult();
                startAliPay(aliOrderInfo);
            }
        });
    }

    private void startAliPay(final String orderInfo) {
        disLoadingDialog();
        // An empty order string finishes only for "6". For "7" the method just returns, leaving
        // the exit timer armed by onResume to close the activity after 10 seconds.
        if(TextUtils.isEmpty(orderInfo)){
            if("6".equals(pay_type)){
                finish();
            }
            return;
        }
        if("7".equals(pay_type)){
            // Publishes order_id in the static AppConstant.mOrderId while the external app handles
            // the payment; onDestroy resets it to "".
            AppConstant.mOrderId=order_id;
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(orderInfo));
            // A null resolveActivity means no installed app handles the order URI. The toast and
            // finish() then replace a startActivity call that would throw
            // ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null){
                startActivity(intent);
            }else {
                ToastUtils.showShort("未安装支付宝");
                finish();
            }
        }else{
            // Every pay_type other than "7" reaches this branch; in the shown routes only "6"
            // does. payV2 blocks, so it runs off the main thread, and its result map is posted as
            // what = 1.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    disLoadingDialog();
                    PayTask alipay = new PayTask(PayInterfaceActivity.this);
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
    }

    // 处理支付宝支付结果，随后查询订单
    private Handler mHandler = new Handler() {
        // Bound to the main thread by field initialisation. Only what == 1 is handled, and the
        // order query follows whatever resultStatus the SDK reports.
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
                    startFind_pay(order_id);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 微智
     * @param order_id
     * @param code
     */
    public void startWeizhiPay(String order_id,String code){
        // Code 0 goes on to the order query. Any other code shows the message and returns it, and
        // a null response or transport error finishes with no result.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("order_id", order_id);
        paramsMap.put("verify_code", code);
        HttpRequestUtils.getInstance().request(paramsMap, this, InterFaceConst.CONFIRM_CARD_PAY, new FastCallback<PublishBean>() {
            @Override
            public void onError(Call call, Exception e,int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id,e.getMessage(),PayInterfaceActivity.this);
                finish();
            }

            @Override
            public void onResponse(PublishBean response, int id) {
                disLoadingDialog();
                if (response == null) {
                    finish();
                    return;
                }
                if (response.getCode() ==0){
                    startFind_pay(order_id);
                }else {
                    ToastUtils.showShort(response.getMsg());
                    // The failure is returned as RESULT_OK with an "error_msg" extra, so callers
                    // must tell failure apart by that extra rather than by the result code.
                    Intent data=new Intent();
                    data.putExtra("error_msg",response.getMsg());
                    setResult(RESULT_OK,data);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only logs. setIntent is not called, so getIntent() keeps the original extras and no
        // field is re-read.
        super.onNewIntent(intent);

        LogUtils.d("testaaa1", "onNewIntent:");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("testaaa1", "onresume");
        // Route "6" gets its order query from mHandler, so its resumes neither arm the timer nor
        // query.
        if (!"6".equals(pay_type)) {
            mFlag++;
            if (mFlag % 2 != 0) {
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                // Fires once after 10000 ms on the Timer thread and moves to the UI thread. Unless
                // jump_pay_type is "2" or "3", it opens OrderDetailActivity for order_id before
                // dismissing the dialog and calling exit().
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!jump_pay_type.equals("2") && !jump_pay_type.equals("3")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("order_id", order_id);
                                    showActivity(PayInterfaceActivity.this, OrderDetailActivity.class, bundle);
                                }
                                disLoadingDialog();
                                exit();
                            }
                        });
                    }
                }, 10000);
            } else {
                startFind_pay(order_id);
            }
        }
    }

    /**
     * Builds the query from order_id plus an optional part_pay_type. The "6" check comes before
     * isStages, so "6" always sends "0", isStages sends "1", and otherwise the key is omitted.
     */
    public void startFind_pay(String order_id) {
        LogUtils.d("testaaa3", "orderid:" + order_id);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("order_id", order_id);
        if (pay_type.equals("6")) {
            paramsMap.put("part_pay_type", "0");
        } else if (isStages) {
            paramsMap.put("part_pay_type", "1");
        }
        LogUtils.d("testaaa3", "params:" + paramsMap.toString());
        HttpRequestUtils.getInstance().request(paramsMap, this, InterFaceConst.HY_FIND_ORDER, new FastCallback<PayInterFaceBean>() {
            @Override
            public void onError(Call call, Exception e,int id) {
                // For routes other than "6", onError leaves the activity open after reporting.
                ErrorHelper.getMessage(id,e.getMessage(),PayInterfaceActivity.this);
                // "6" runs no exit timer, so it finishes here.
                if (pay_type.equals("6")) {
                    finish();
                }
            }

            @Override
            public void onResponse(PayInterFaceBean response, int id) {
                // A null response opens no screen and only reaches finish() at the end.
                if (response != null) {
                    LogUtils.d("testaaa4", "url:" + response.toString());
                    // Code "0" leads to the success handling and any other code to a failure
                    // screen. Only the first entry of the data list is read.
                    if (response.getCode().equals("0")) {
                        if (pay_type.equals("6")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", order_id);
                            // The stages success screen gets loan_fee as "pay_fee". The return
                            // skips the finish() below, so this activity stays open behind
                            // TiKuanSuccessActivity.
                            bundle.putString("pay_fee", response.getData().get(0).loan_fee);
                            bundle.putString("order_type", response.getData().get(0).getOrder_type());
                            showActivity(PayInterfaceActivity.this, TiKuanSuccessActivity.class, bundle);
                            return;
                        } else {
                            // OrderStatusEvent is posted for every successful non-"6" query,
                            // including jump_pay_type values that open no screen.
                            EventBus.getDefault().post(new OrderStatusEvent("pay"));
                            DDLog.i("jump_pay_type", jump_pay_type);
                            if (jump_pay_type.equals("1") || jump_pay_type.equals("4")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", (Serializable) response.getData().get(0));
                                bundle.putString("jump_pay_type", jump_pay_type);
                                showActivity(PayInterfaceActivity.this, ScanPaySuccessActivity.class, bundle);
                            } else if (jump_pay_type.equals("0")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", (Serializable) response.getData().get(0));
                                showActivity(PayInterfaceActivity.this, PaySuccessActivity.class, bundle);
                                EventBus.getDefault().post(new PaySuccessEvent());
                            } else if (jump_pay_type.equals("3")) {
                                EventBus.getDefault().post(new ReturnPayEvent());
                            } else if (jump_pay_type.equals("5")) {
                                // The hotel screen starts from the snapshot JSON. An empty
                                // snapshot or a JsonSyntaxException leaves item null, and a fresh
                                // item is used instead.
                                PayInterFaceBean.DataBean bean = response.getData().get(0);
                                HotelOrderListBean.HotelOrderItem item = null;
                                if (!TextUtils.isEmpty(hotelPaySnapshotJson)) {
                                    try {
                                        item = new Gson().fromJson(hotelPaySnapshotJson, HotelOrderListBean.HotelOrderItem.class);
                                    } catch (JsonSyntaxException ignored) {
                                    }
                                }
                                if (item == null) {
                                    item = new HotelOrderListBean.HotelOrderItem();
                                }
                                // Server values overwrite the snapshot only when non-empty.
                                // Example: snapshot order_fee "100" and server pay_fee "98" give
                                // order_fee "98" and a display amount of "98". An empty server fee
                                // keeps "100" and omits the display extra.
                                if (bean != null) {
                                    if (!TextUtils.isEmpty(bean.getOrder_id())) {
                                        item.order_id = bean.getOrder_id();
                                    }
                                    if (!TextUtils.isEmpty(bean.getPay_fee())) {
                                        item.order_fee = bean.getPay_fee();
                                    }
                                }
                                Intent hotelSuccess = new Intent(PayInterfaceActivity.this, HotelPaySuccessActivity.class);
                                hotelSuccess.putExtra("hotel_order_json", new Gson().toJson(item));
                                if (bean != null && !TextUtils.isEmpty(bean.getPay_fee())) {
                                    hotelSuccess.putExtra("hotel_pay_amount_display", bean.getPay_fee());
                                }
                                PayInterfaceActivity.this.startActivity(hotelSuccess);
                            }
                        }
                    } else {
                        // The stages failure also returns before finish(), keeping this activity
                        // under TiKuanFailedActivity. The other routes open PayFailActivity and
                        // then finish.
                        if (pay_type.equals("6")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", order_id);
                            showActivity(PayInterfaceActivity.this, TiKuanFailedActivity.class, bundle);
                            return;
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", order_id);
                            showActivity(PayInterfaceActivity.this, PayFailActivity.class, bundle);
                        }
                    }
                }
                // Reached by every path that did not return, including a null response.
                finish();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled Timer cannot schedule again, so it is set to null here and onResume builds a
        // new one. Cancelling also stops a pending exit while the external app is in front.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * "weixin:" links are handed to the system and return true, so the WebView never loads them. A
     * missing handler shows a toast and finishes. All other URLs and callbacks keep the default
     * behaviour.
     */
    protected void setWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin:")) {
                    try {
                        disLoadingDialog();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(PayInterfaceActivity.this, "请检查是否安装客户端", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
    }

    /**
     * Enables JavaScript, script-opened windows, DOM storage and wide viewport for the pay page
     * loaded in route "3".
     */
    protected void setWebViewProperty() {
        WebSettings webSettings = mWebView.getSettings();
        // 能够和JavaScript交互
        webSettings.setJavaScriptEnabled(true);
        // 允许JS弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setUseWideViewPort(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("testaaa", "ondestory");
        // Clears the order id that route "7" stored, so no stale id remains after this activity
        // ends.
        AppConstant.mOrderId = "";
    }

}
