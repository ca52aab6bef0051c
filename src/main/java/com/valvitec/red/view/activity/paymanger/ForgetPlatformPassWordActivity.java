/*
 * Screen for resetting the platform password by proving identity with an ID card number and an SMS
 * code. ButterKnife binds the views, and initUi enables the submit button only while
 * TextCheckUtils reports both inputs complete. Tapping the code button locks it and calls
 * startGetCode; a successful send starts a CountTimer that reports to handlerTimer, which relabels
 * the button each tick and unlocks it at the end. Submitting checks the ID format locally, then
 * verifyCard asks the server, and on success opens PassWordActivity with the ID number before
 * leaving. onDestroy stops the timer and clears handlerTimer's queue.
 */
package com.valvitec.red.view.activity.paymanger;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.IdNumberBean;
import com.valvitec.red.bean.ProtocolSendMsg;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.StringTools;
import com.valvitec.red.utils.TextCheckUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.CountTimer;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 忘记平台密码
 */
public class ForgetPlatformPassWordActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_right_add)
    RelativeLayout titleRightAdd;
    @BindView(R.id.icon_pay)
    ImageView iconPay;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_right_payment)
    RelativeLayout titleRightPayment;
    @BindView(R.id.forget_number_tv)
    TextView forgetNumberTv;
    @BindView(R.id.forget_number_et)
    EditText forgetNumberEt;
    @BindView(R.id.forget_number_tv1)
    TextView forgetNumberTv1;
    @BindView(R.id.forget_number_et1)
    EditText forgetNumberEt1;
    @BindView(R.id.authentication_btn)
    TextView authenticationBtn;
    @BindView(R.id.forget_getcode)
    TextView forgetGetcode;

    /**
     * Countdown created anew on each successful send; held in a field only so onDestroy can cancel
     * it.
     */
    private CountTimer ctimer;
    /**
     * Static, so it is shared by every instance; reset to 60000 ms on each successful send and
     * overwritten with the remaining milliseconds on each tick.
     */
    public static long validTime = 60000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_forget_platform_pass_word);

        // Must run after setContentView and before initUi, which reads the bound fields.
        ButterKnife.bind(this);

        this.initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        this.titleText.setText("忘记平台密码");

        // Starts disabled; only the completion listener below turns it on.
        authenticationBtn.setEnabled(false);
        TextCheckUtils getInfoUtils = new TextCheckUtils(forgetNumberEt, forgetNumberEt1);
        // Enabled state and background are switched together so the button's look always matches
        // whether it accepts taps.
        getInfoUtils.setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean complete) {
                if (complete) {
                    authenticationBtn.setEnabled(true);
                    authenticationBtn.setBackground(getResources().getDrawable(R.drawable.btn_select_6mm));
                } else {
                    authenticationBtn.setEnabled(false);
                    authenticationBtn.setBackground(getResources().getDrawable(R.drawable.btn_unselect_6mm));
                }
            }
        });
    }

    /**
     * The caller has already made the code button unclickable and shown loading. Every callback
     * path dismisses loading; clickability comes back on a network error, a non-"0" code or a null
     * response, but stays off on success because the countdown then owns the button.
     */
    public void startGetCode() {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", ddApplication.getUser_2().getMobile());
        body.put("sms_type", "5");
        HttpRequestUtils.getInstance().request(body, this, InterFaceConst.SEND_CODE, new FastCallback<ProtocolSendMsg>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                forgetGetcode.setClickable(true);
                ErrorHelper.getMessage(id, e.getMessage(), ForgetPlatformPassWordActivity.this);
            }

            @Override
            public void onResponse(ProtocolSendMsg response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(ForgetPlatformPassWordActivity.this, response.getMsg());
                    if (response.getCode().equals("0")) {
                        forgetGetcode.setTextColor(getResources().getColor(R.color._999999));
                        // Reset to the full minute because handlerTimer shrinks validTime on every
                        // tick.
                        validTime = 60 * 1000;
                        // Counts down 60000 ms in 1000 ms steps, posting to handlerTimer.
                        ctimer = new CountTimer(validTime, 1000, handlerTimer);
                        ctimer.start();
                    } else {
                        forgetGetcode.setClickable(true);
                        forgetGetcode.setText(getResources().getString(R.string.send_verification_code));
                    }

                } else {
                    forgetGetcode.setClickable(true);
                }
            }
        });
    }

    /**
     * what 1 carries the remaining milliseconds as a Long in obj; what -1 restores the button's
     * colour, clickability and send label.
     */
    Handler handlerTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    long time = (long) msg.obj;
                    try {
                        // Integer division truncates, so 42999 ms shows as 42 seconds in the
                        // once_again_to_get text.
                        String str = String.format(getString(R.string.once_again_to_get), time / 1000);
                        forgetGetcode.setText(str);
                        validTime = time;
                        // Re-applied on each tick so the button stays locked for the whole
                        // countdown.
                        forgetGetcode.setClickable(false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case -1:
                    try {
                        forgetGetcode.setTextColor(getResources().getColor(R.color.login_view));
                        forgetGetcode.setClickable(true);
                        forgetGetcode.setText(getResources().getString(R.string.send_verification_code));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };


    @Override
    protected void onDestroy() {
        // Stopping the timer and dropping queued messages keeps later ticks from touching views of
        // a destroyed screen.
        if (ctimer != null) {
            ctimer.cancel();
        }
        // A null token removes every pending callback and message on this handler.
        handlerTimer.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.back_layout, R.id.forget_getcode, R.id.authentication_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.forget_getcode:
                // Locked before the request so repeat taps cannot send a second SMS while one is
                // in flight.
                forgetGetcode.setClickable(false);
                showLoading();
                startGetCode();
                break;
            case R.id.authentication_btn:

                String id_card_number = forgetNumberEt.getText().toString().trim();
                String captcha = forgetNumberEt1.getText().toString().trim();
                // Only the ID number is format-checked here; the code is sent exactly as typed,
                // trimmed.
                if (!StringTools.isZNIDCardNumber(id_card_number)) {
                    DDToast.makeText(ForgetPlatformPassWordActivity.this, getResources().getString(R.string.please_input_id_number_error));
                    return;
                }
                verifyCard(id_card_number,captcha);
                break;
        }
    }


    /**
     * 校验身份证号和验证码，通过后进入重设密码页面
     *
     * @param id_card_number 身份证号
     * @param captcha        验证码
     */
    public void verifyCard(final String id_card_number, String captcha) {
        // id_card_number is final so the success callback can pass it on to the reset screen.
        Map<String, Object> body = new HashMap<>();
        body.put("id_number", id_card_number);
        body.put("captcha", captcha);
        HttpRequestUtils.getInstance().request(body, ForgetPlatformPassWordActivity.this, InterFaceConst.VERIFY_ID_NUMBER, new FastCallback<IdNumberBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), ForgetPlatformPassWordActivity.this);
            }

            @Override
            public void onResponse(IdNumberBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(ForgetPlatformPassWordActivity.this, response.getMsg());
                    // Only code "0" moves on; any other code leaves the user here after the toast,
                    // with the inputs kept for another try.
                    if (response.getCode().equals("0")) {

                        Bundle mBundle = new Bundle();
                        // Marks the identity-reset flow for PassWordActivity;
                        // ModifyPassWordActivity sends "2" with the old password hash instead.
                        mBundle.putString("password_type", "3");
                        mBundle.putString("id_card_number", id_card_number);
                        showActivity(ForgetPlatformPassWordActivity.this, PassWordActivity.class, mBundle);
                        // Leaves this screen once the reset screen has been started.
                        exit();
                    }
                }
            }
        });
    }
}
