/*
 * Verifies the user with an SMS code and then cancels the account. initUi shows the stored mobile
 * number masked. The get-code button calls startGetCode, and a "0" reply starts a 60-second
 * countdown on that button, driven by runnable through handler. The next button opens a
 * confirmation dialog whose confirm action calls cancelAccount, which posts the user id and the
 * entered code. A "0" reply logs the user out and calls outResult. mTime, handler and mHandlerRef
 * are shared by the request callback, the runnable and onDestroy.
 */
package com.valvitec.red.view.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.ProtocolSendMsg;
import com.valvitec.red.bean.StringResultBean;
import com.valvitec.red.dialog.HintDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 注销账号验证
 */
public class CancelAccountVerActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_ver_code)
    EditText et_ver_code;
    @BindView(R.id.tv_get_vercode)
    TextView tv_get_vercode;


    /**
     * Seconds left in the countdown: set to 60 after a successful send and decreased by one on
     * each tick.
     */
    private int mTime;
    /**
     * Weak wrapper around handler; the runnable reposts itself only while this reference still
     * resolves.
     */
    private WeakReference<Handler> mHandlerRef;
    /**
     * Created while the activity is constructed on the main thread, so every countdown tick
     * touches the views on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account_ver_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    protected void onDestroy() {
        // The countdown reposts itself through new method references, so every pending tick is removed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initUi() {
        super.initUi();

        titleText.setText("验证身份");

        String mobile = ddApplication.getUser_2().getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            // Keeps the first three characters and everything from index 7 on, for example
            // "13812345678" becomes "138****5678".
            tv_phone.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()));
        }
    }

    @OnClick({R.id.back_layout, R.id.tv_get_vercode, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                //返回
                exit();
                break;
            case R.id.tv_get_vercode:
                //获取验证码
                startGetCode(ddApplication.getUser_2().getMobile());
                break;
            case R.id.tv_next:
                //下一步
                showHintDialog();
                break;
        }
    }


    public void startGetCode(String mobile) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("sms_type", "6");//注销账号验证码6
        // The loading indicator shown above is closed in both callbacks, whether the request fails
        // or answers.
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.SEND_CODE, new FastCallback<ProtocolSendMsg>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), CancelAccountVerActivity.this);
            }

            @Override
            public void onResponse(ProtocolSendMsg response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(CancelAccountVerActivity.this, response.getMsg());
                    // A code of "0" means the SMS was sent; the message is shown as a toast in
                    // every case where a response arrives.
                    if (response.getCode().equals("0")) {
                        // Posting runnable at once with 60 shows "60秒" first. Each tick decreases
                        // mTime, so "1秒" appears on the sixtieth tick, and the next tick, about 60
                        // seconds after the start, restores the button.
                        mTime = 60;
                        tv_get_vercode.setTextColor(getResources().getColor(R.color._999999));
                        mHandlerRef = new WeakReference<>(handler);
                        mHandlerRef.get().post(runnable);
                        return;
                    }
                    // On a non-zero code the button is clickable again with its normal label, and
                    // no countdown starts.
                    tv_get_vercode.setClickable(true);
                    tv_get_vercode.setText(getResources().getString(R.string.send_verification_code));
                }
            }
        });
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // While time remains, the button shows the seconds left and stays unclickable, so a
            // new code cannot be requested mid-countdown.
            if (mTime > 0) {
                tv_get_vercode.setText(mTime + "秒");
                tv_get_vercode.setClickable(false);
                mTime--;
                if (mHandlerRef != null && mHandlerRef.get() != null) {
                    mHandlerRef.get().postDelayed(this::run, 1000);
                }
                return;
            }
            // At zero the button gets back its click, its label and its active colour, which
            // undoes the grey set in startGetCode.
            tv_get_vercode.setClickable(true);
            tv_get_vercode.setText(getResources().getString(R.string.send_verification_code));
            tv_get_vercode.setTextColor(getResources().getColor(R.color._ff5151));
        }
    };

    private void showHintDialog(){
        // The dialog's confirm button is labelled and coloured as a destructive action, and only
        // that button triggers cancellation.
        new HintDialog(this).setHintTitle("提示")
                .setHintText(getResources().getString(R.string.cancel_account_tis))
                .setsurebutton("确定注销").setsurecolor(ContextCompat.getColor(this,R.color._ff5151))
                .setcancelbutton("取消")
                .setEnsureClick(new OnClickCallback<HintDialog>() {
                    @Override
                    public void onClick(HintDialog dialog) {
                        // The dialog is dismissed before the request so it does not stay open over
                        // the network call.
                        dialog.dismiss();
                        cancelAccount();
                    }
                }).show();

    }

    /**
     * 注销账号
     */
    public void cancelAccount(){

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", ddApplication.getUser_2().getUser_id());
        // The entered code is trimmed, so spaces around it are not sent to the server.
        map.put("captcha", et_ver_code.getText().toString().trim());

        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.CANCEL_ACCOUNT, new FastCallback<StringResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id,e.getMessage(),CancelAccountVerActivity.this);
            }

            @Override
            public void onResponse(StringResultBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(CancelAccountVerActivity.this, response.getMsg());
                    // Only a "0" reply logs the user out and calls outResult; on any other code
                    // the user stays on this screen and can retry.
                    if (response.getCode().equals("0")) {
                        outLogin();
                        outResult();
                    }
                }
            }
        });
    }
}
