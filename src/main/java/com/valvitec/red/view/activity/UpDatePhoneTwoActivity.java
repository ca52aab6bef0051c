/*
 * Second step of the phone change: the user sets and verifies the new number. The old number and
 * code from the first step arrive as extras. Get code requests an SMS code of type "4" and uses
 * the same CountTimer and handlerTimer countdown as the first step. Submit sends the old and new
 * numbers with both codes to USER_INFO_PHONE. On code "0" it saves the new mobile into the
 * application's user, re-stores that user and calls outResult.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class UpDatePhoneTwoActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.update_new_phone)
    EditText updateNewPhone;
    @BindView(R.id.update_new_code_number)
    EditText updateNewCodeNumber;
    @BindView(R.id.update_new_get_code)
    TextView updateNewGetCode;
    @BindView(R.id.update_new_btn_submit)
    TextView updateBtn;



    //验证码有效期时长
    public static long validTime = 60 * 1000;
    /**
     * Set only after a successful code request; onDestroy cancels it if present.
     */
    private CountTimer ctimer;

    /**
     * Carried over unchanged from the first step and sent back as before_mobile and before_captcha
     * on submit.
     */
    private String oldPhone;
    private String oldCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_date_phone_two);
        ButterKnife.bind(this);

        // Extras are read before initUi so the old values are in place before any click can
        // trigger a submit.
        getDates();

        initUi();


    }

    /**
     * getString falls back to an empty string for a missing key. If the intent has no extras at
     * all, the call throws, the catch swallows it, and both fields stay null.
     */
    private void getDates() {
        try{
            Bundle extras = getIntent().getExtras();

            oldPhone = extras.getString("data_old_phone","");
            oldCode = extras.getString("data_old_phone_code","");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initUi() {
        super.initUi();
        titleText.setText("更换手机号");

        // Same completion check as the first step, applied here to the new number and its code.
        new TextCheckUtils(updateNewPhone, updateNewCodeNumber).setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean b) {
                if (b) {
                    updateBtn.setEnabled(true);
                    updateBtn.setBackground(getResources().getDrawable(R.drawable.btn_select_6mm));
                } else {
                    updateBtn.setEnabled(false);
                    updateBtn.setBackground(getResources().getDrawable(R.drawable.btn_unselect_6mm));
                }
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.update_new_get_code, R.id.update_new_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.update_new_get_code:
                String phone = updateNewPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    DDToast.makeText(this, getResources().getString(R.string.login_phone_num));
                    return;
                }
                // Disabled before the request so repeated taps cannot send several codes; the
                // countdown's finish, a network error, an empty reply or a non-zero response code
                // makes it clickable again.
                updateNewGetCode.setClickable(false);
                showLoading();
                startGetCode(phone);
                break;


            // Submit runs with no local checks; the enabled state set by TextCheckUtils is the
            // only gate.
            case R.id.update_new_btn_submit:

                startEditInfo();
                break;
        }
    }


    /**
     * Same message handling as the first step: what 1 carries the remaining milliseconds, and -1
     * restores the get-code button.
     */
    Handler handlerTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        long second = (long) msg.obj;
                        String content = String.format(getString(R.string.once_again_to_get),
                                second / 1000);
                        updateNewGetCode.setText(content);
                        validTime = second;
                        updateNewGetCode.setClickable(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        updateNewGetCode.setTextColor(getResources().getColor(R.color.login_view));
                        updateNewGetCode.setClickable(true);
                        updateNewGetCode.setText(getResources().getString(R.string.send_verification_code));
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
        // Type "4" is the request for the new number, as opposed to "3" on the first screen.
        map.put("sms_type", "4");
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.SEND_CODE, new FastCallback<ProtocolSendMsg>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                updateNewGetCode.setClickable(true);
                ErrorHelper.getMessage(i, e.getMessage(), UpDatePhoneTwoActivity.this);
            }

            @Override
            public void onResponse(ProtocolSendMsg protocol, int i) {
                disLoadingDialog();
                if (protocol != null) {
                    DDToast.makeText(UpDatePhoneTwoActivity.this, protocol.getMsg());
                    // Only code "0" starts a fresh 60000 ms countdown with 1000 ms ticks. Any
                    // other code makes the button clickable again with its default label.
                    if (protocol.getCode().equals("0")) {
                        updateNewGetCode.setTextColor(getResources().getColor(R.color._999999));
                        validTime = 60 * 1000;
                        ctimer = new CountTimer(validTime, 1000, handlerTimer);
                        ctimer.start();
                    } else {
                        updateNewGetCode.setClickable(true);
                        updateNewGetCode.setText(getResources().getString(R.string.send_verification_code));
                    }
                } else {
                    updateNewGetCode.setClickable(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ctimer != null) {
            ctimer.onCancel();
        }
    }


    /**
     * Builds one request with both the old and the new number and code, so the server checks all
     * four values together.
     */
    public void startEditInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("before_mobile", oldPhone);
        map.put("before_captcha", oldCode);
        // Read once before the request; the callback uses this copy rather than the field's text
        // at reply time.
        final String newPhone = updateNewPhone.getText().toString();
        map.put("after_mobile", newPhone);
        map.put("after_captcha", updateNewCodeNumber.getText().toString());

        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.USER_INFO_PHONE, new FastCallback<Info>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                ErrorHelper.getMessage(i, e.getMessage(), UpDatePhoneTwoActivity.this);
            }

            @Override
            public void onResponse(Info protocol, int i) {
                disLoadingDialog();
                if (protocol != null) {
                    // The server's message is shown for every non-null reply, whether or not it
                    // succeeded.
                    DDToast.makeText(UpDatePhoneTwoActivity.this, protocol.getMsg());
                    if (protocol.getCode().equals("0")){

                        try {
                            // The stored mobile is the number that was sent with the request.
                            DDApplication.getInstance().getUser_2().setMobile(newPhone);
                            // Re-saves the changed user object through the application, keyed by
                            // "1", so the new mobile is stored along with the in-memory copy.
                            DDApplication.getInstance().setUserInfo("1", DDApplication.getInstance().getUser_2());
                            outResult();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                }
            }
        });
    }


}
