/*
 * First step of changing the account's phone number: the user proves they own the current number.
 * Get code only accepts input equal to the "phone" extra, then requests an SMS code of type "3".
 * On success a CountTimer feeds handlerTimer, which shows the seconds left and re-enables the
 * button at the end. Submit sends the number and code to USER_VERIFIC_MOBILE. If the reply code is
 * "0", it starts UpDatePhoneTwoActivity for a result and passes both values on. A RESULT_OK under
 * UP_PHONE_CODE then ends this screen through outResult.
 */
package com.valvitec.red.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.Info;
import com.valvitec.red.bean.ProtocolSendMsg;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.TextCheckUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.CountTimer;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UpDatePhoneActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.update_old_phone)
    EditText oldPhone;
    @BindView(R.id.update_old_code_number)
    EditText updateOldCodeNumber;
    @BindView(R.id.update_old_get_code)
    TextView updateOldGetCode;
    @BindView(R.id.update_old_btn_submit)
    TextView updateOldBtn;


    //验证码有效期时长
    public static long validTime = 60 * 1000;
    /**
     * Holds the running countdown so onDestroy can cancel it. It stays null until a code request
     * succeeds.
     */
    private CountTimer ctimer;


    /**
     * The caller's current number from the "phone" extra. The get-code step compares the typed
     * number to it character for character.
     */
    private String oldAccount;



    /**
     * Request code for the second step; onActivityResult only reacts to results that carry it.
     */
    public static final int UP_PHONE_CODE = 0X71;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_date_phone);
        // Binding has to come before initUi, which reads and configures the bound views.
        ButterKnife.bind(this);
        initUi();
    }


    public void initUi() {
        super.initUi();

        oldAccount = getIntent().getStringExtra("phone");



        titleText.setText("更换手机号");

        // TextCheckUtils watches the number and code fields and reports through isComplete. Each
        // report switches the submit button's enabled state and background together, so the two
        // never disagree.
        new TextCheckUtils(oldPhone, updateOldCodeNumber).setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean b) {
                if (b) {
                    updateOldBtn.setEnabled(true);
                    updateOldBtn.setBackground(getResources().getDrawable(R.drawable.btn_select_6mm));
                } else {
                    updateOldBtn.setEnabled(false);
                    updateOldBtn.setBackground(getResources().getDrawable(R.drawable.btn_unselect_6mm));
                }
            }
        });


    }

    @OnClick({R.id.back_layout, R.id.update_old_code_number, R.id.update_old_get_code, R.id.update_old_btn_submit})
    public void onViewClicked(View view) {
        // The code field is bound to this method too, but no case matches its id, so tapping it
        // does nothing here.
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;


            case R.id.update_old_get_code:
                String phone = oldPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    DDToast.makeText(this, getResources().getString(R.string.login_phone_num));
                    return;
                }

                // Only a typed number identical to the extra gets a code. For example, a trailing
                // space makes equals fail and shows the mismatch toast without any request.
                if (!oldAccount.equals(phone)) {
                    DDToast.makeText(this, "您输入的旧手机号有误");
                    return;
                }

                // Disabled before the request so repeated taps cannot send several codes; the
                // countdown's finish, a network error, an empty reply or a non-zero response code
                // makes it clickable again.
                updateOldGetCode.setClickable(false);
                showLoading();
                startGetCode(phone);

                break;

            case R.id.update_old_btn_submit:
                String numberPhone = oldPhone.getText().toString();
                // Submit checks only for exactly 11 characters and does not compare against
                // oldAccount. Whether the number and code match is decided by the server in
                // startEditInfo.
                if (TextUtils.isEmpty(numberPhone) || numberPhone.length() != 11) {
                    DDToast.makeText(this, getResources().getString(R.string.login_phone_num));
                    return;
                }

                String code = updateOldCodeNumber.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    DDToast.makeText(this, getResources().getString(R.string.code_unnull));
                    return;
                }

                startEditInfo(numberPhone, code);

                break;


        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data);

        // Only RESULT_OK is handled. A cancelled or otherwise ended second step leaves this screen
        // open with its fields as they were.
        switch (resultCode){

            case RESULT_OK:

                switch (requestCode){

                    case UP_PHONE_CODE:
                        outResult();
                        break;


                }


                break;
        }

    }

    /**
     * Receives CountTimer messages. What 1 carries the remaining time in milliseconds in obj, and
     * -1 means the countdown ended. An obj of 45000 shows 45 through the once_again_to_get format.
     */
    Handler handlerTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Unboxing obj as a long throws if it holds another type; the catch below
                        // swallows that and the label stays unchanged.
                        long second = (long) msg.obj;
                        String content = String.format(getString(R.string.once_again_to_get),
                                second / 1000);
                        updateOldGetCode.setText(content);
                        // Keeps the static validTime equal to the last remaining time reported, so
                        // it shrinks with each tick until a new request resets it.
                        validTime = second;
                        // Each tick keeps the button unclickable, even if another path re-enabled
                        // it during the countdown.
                        updateOldGetCode.setClickable(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        // Restores the normal color, clickability and label once the countdown
                        // ends.
                        updateOldGetCode.setTextColor(getResources().getColor(R.color.login_view));
                        updateOldGetCode.setClickable(true);
                        updateOldGetCode.setText(getResources().getString(R.string.send_verification_code));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void startGetCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        // This screen asks for codes of type "3"; the second step asks for type "4".
        map.put("sms_type", "3");
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.SEND_CODE, new FastCallback<ProtocolSendMsg>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                updateOldGetCode.setClickable(true);
                ErrorHelper.getMessage(i, e.getMessage(), UpDatePhoneActivity.this);
            }

            @Override
            public void onResponse(ProtocolSendMsg protocol, int i) {
                disLoadingDialog();
                if (protocol != null) {
                    DDToast.makeText(UpDatePhoneActivity.this, protocol.getMsg());
                    // Code "0" is success. Only then does the label turn grey and a fresh 60000 ms
                    // countdown start with 1000 ms ticks, about 60 updates. Any other code
                    // re-enables the button and resets its text immediately.
                    if (protocol.getCode().equals("0")) {
                        updateOldGetCode.setTextColor(getResources().getColor(R.color._999999));
                        validTime = 60 * 1000;
                        ctimer = new CountTimer(validTime, 1000, handlerTimer);
                        ctimer.start();
                    } else {
                        updateOldGetCode.setClickable(true);
                        updateOldGetCode.setText(getResources().getString(R.string.send_verification_code));
                    }
                } else {
                    // A null reply just re-enables the button; no toast is shown.
                    updateOldGetCode.setClickable(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from posting more messages to handlerTimer after the activity
        // is gone.
        if (ctimer != null) {
            ctimer.onCancel();
        }
    }


    /**
     * Sends the logged-in user's id plus the old number and its code to USER_VERIFIC_MOBILE. On
     * code "0" it opens the second step with the number and code under "data_old_phone" and
     * "data_old_phone_code", which that screen reads back in getDates.
     */
    public void startEditInfo(String phone , String sms) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        map.put("before_mobile", phone);
        map.put("before_captcha", sms);

        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.USER_VERIFIC_MOBILE, new FastCallback<Info>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                // Any transport failure shows the same wrong account or code message as a rejected
                // reply, instead of going through ErrorHelper.
                DDToast.makeText(UpDatePhoneActivity.this, "账号或验证码错误");

            }

            @Override
            public void onResponse(Info protocol, int i) {
                disLoadingDialog();
                // A null reply only dismisses the loading dialog, leaving the user on this screen
                // with no message.
                if (protocol != null) {

                    if (protocol.getCode().equals("0")) {

                        Bundle bundle = new Bundle();
                        bundle.putString("data_old_phone",phone);
                        bundle.putString("data_old_phone_code",sms);

                        showActivityForResult(UpDatePhoneActivity.this , UpDatePhoneTwoActivity.class , bundle , UP_PHONE_CODE);


                    }else {
                        DDToast.makeText(UpDatePhoneActivity.this, "账号或验证码错误");
                    }

                }
            }
        });



    }

}
