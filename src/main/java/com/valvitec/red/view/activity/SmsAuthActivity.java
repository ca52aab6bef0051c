/*
 * Shows an SMS verification screen whose send-code button is driven by a countdown. startGetCode
 * posts the mobile number with sms_type "2" to the send-code endpoint. On code "0" it starts a
 * CountTimer that reports to handlerTimer, which relabels and disables the button on each tick and
 * restores it on a -1 message. The static validTime holds the last reported remaining time.
 * onDestroy stops the timer and drops any queued messages before the views go away.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.ProtocolSendMsg;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.CountTimer;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SmsAuthActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.login_code_number)
    EditText loginCodeNumber;
    @BindView(R.id.get_code)
    TextView GetCode;
    @BindView(R.id.finish)
    TextView finish;

    /**
     * Milliseconds. It is static, so the value outlives this activity instance, and every tick
     * message overwrites it.
     */
    public static long validTime = 60*1000;

    private CountTimer ctimer;

    /**
     * Message what 1 carries the remaining milliseconds as a boxed long in obj. What -1 makes the
     * button clickable again with its original label.
     */
    Handler handlerTimer = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        long time = (long) msg.obj;
                        // Integer division turns milliseconds into whole seconds, so 42000 ms left
                        // fills the once_again_to_get format with 42.
                        String text = String.format(getString(R.string.once_again_to_get), time / 1000);
                        GetCode.setText(text);
                        SmsAuthActivity.validTime = time;
                        GetCode.setClickable(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        GetCode.setClickable(true);
                        GetCode.setText(getResources().getString(R.string.send_verification_code));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_auth);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("短信验证");
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so it stops posting new ticks before the queue is cleared
        // below.
        if (ctimer != null) {
            ctimer.cancel();
        }
        // A null token removes every pending message, so no tick can reach the views after
        // destruction.
        handlerTimer.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.finish, R.id.back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                break;
            case R.id.back_layout:
                break;
            default:
                break;
        }
    }

    /**
     * The mobile number is sent exactly as given. sms_type is fixed at "2" for this screen.
     */
    public void startGetCode(String mobile){
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("sms_type","2");
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.SEND_CODE, new FastCallback<ProtocolSendMsg>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The loading dialog is dismissed on both the error and the response path.
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), SmsAuthActivity.this);
            }

            @Override
            public void onResponse(ProtocolSendMsg response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(SmsAuthActivity.this, response.getMsg());
                    // Only code "0" counts as success. Any other code leaves the button clickable
                    // with the send label so the user can ask again.
                    if (response.getCode().equals("0")) {
                        // Each success restarts a full 60 s countdown ticking once a second,
                        // whatever validTime held before.
                        validTime = 1000*60;
                        ctimer = new CountTimer(validTime,1000,handlerTimer);
                        ctimer.start();
                    } else {
                        GetCode.setClickable(true);
                        GetCode.setText(getResources().getString(R.string.send_verification_code));
                    }
                }
            }

        });
    }
}
