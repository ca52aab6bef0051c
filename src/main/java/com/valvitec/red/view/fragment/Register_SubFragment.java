/*
 * A registration screen where the user enters a phone number, asks for an SMS code, types the code
 * and an optional second number, ticks the agreement box and submits. onViewClicked checks the
 * input and starts one of two requests, startGetCode or startRegist, each behind a loading dialog
 * that both of its callbacks dismiss. A successful code request starts a CountTimer that feeds
 * handlerTimer, which rewrites the button each tick and restores it at the end. A successful
 * registration stores the user, posts a login event, may open the profile screen and then exits.
 * Views are bound in onCreateView and unbound in onDestroyView, which also cancels the timer.
 */
package com.valvitec.red.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvitec.red.R;
import com.valvitec.red.bean.ProtocolRegist;
import com.valvitec.red.bean.ProtocolSendMsg;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.LoginSuggessEvent;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.view.activity.WebActivity;
import com.valvitec.red.view.activity.account.PerfectInfoActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.CountTimer;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * description  注册子页面
 */

public class Register_SubFragment extends BaseFragment {
    @BindView(R.id.register_phone_number)
    EditText registerPhoneNumber;
    @BindView(R.id.register_code_number)
    EditText registerCodeNumber;
    @BindView(R.id.register_get_code)
    TextView registerGetCode;
    @BindView(R.id.register_phone_number_two)
    EditText registerPhoneNumberTwo;
    @BindView(R.id.register_next_btn)
    ImageView registerNextBtn;
    @BindView(R.id.agreement_check)
    CheckBox agreement_check;
    /**
     * Created anew for each successful code request and cancelled in onDestroyView.
     */
    private CountTimer ctimer;
    /**
     * Mirrors the agreement checkbox through the listener set in initUi; registration is refused
     * while it is false.
     */
    private boolean ischecked = false;
    Unbinder unbinder;
    /**
     * Static, so it is shared by every instance of this fragment; reset to 60000 ms before each
     * countdown and overwritten with the remaining time on each tick.
     */
    public static long validTime = 60 * 1000L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_sub, container, false);
        // Binding must come before initUi, because initUi uses agreement_check.
        unbinder = ButterKnife.bind(this, view);
        initUi();
        return view;
    }

    @Override
    public void initUi() {
        super.initUi();
        // The submit check reads ischecked, not the checkbox, so this listener is the only thing
        // that keeps them in step.
        agreement_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ischecked = isChecked;
            }
        });
    }

    @OnClick({R.id.register_get_code, R.id.register_next_btn, R.id.register_select_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_get_code:
                // Only emptiness is checked here; the number's format is left to the server.
                String phoneNumberStr = registerPhoneNumber.getText().toString();
                if (TextUtils.isEmpty(phoneNumberStr)) {
                    DDToast.makeText(getActivity(), getResources().getString(R.string.login_phone_num));
                    return;
                }
                // Disabled before the request so repeated taps cannot send several codes. It is
                // re-enabled on error, on an empty or non-"0" reply, or when the countdown ends.
                registerGetCode.setClickable(false);
                // Dismissed in both onError and onResponse of startGetCode.
                showLoading();
                startGetCode(phoneNumberStr);
                break;
            case R.id.register_next_btn:

                // The second number is read but never validated, so an empty value is still sent.
                String phoneNumberStr_next = registerPhoneNumber.getText().toString();
                String codeNumberStr_next = registerCodeNumber.getText().toString();
                String phoneNumberTwoStr_next = registerPhoneNumberTwo.getText().toString();

                if (TextUtils.isEmpty(phoneNumberStr_next)) {
                    DDToast.makeText(getActivity(), getResources().getString(R.string.login_phone_num));
                    return;
                }
                if (TextUtils.isEmpty(codeNumberStr_next)) {
                    DDToast.makeText(getActivity(), getResources().getString(R.string.code_unnull));
                    return;
                }
                // Checked after the input fields, so a missing phone or code is reported before
                // the agreement.
                if (!ischecked) {
                    DDToast.makeText(getActivity(), getResources().getString(R.string.read_protocol));
                    return;
                }

                showLoading();
                startRegist(phoneNumberStr_next, codeNumberStr_next, phoneNumberTwoStr_next);
                // Logged when the request is sent, whatever its outcome.
                StatisticsUtil.onEvent("register_click", null);
                break;
            case R.id.register_select_tv:
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("home_url", InterFaceConst.BASEURL + "dist/privacy_protocol.html");
                showActivity(getActivity(), WebActivity.class, bundle);
                break;
        }
    }

    /**
     * Sends mobile and sms_type "1" to SEND_CODE. A reply with code "0" starts a 60-second
     * countdown; any other reply, a null reply or an error makes the button clickable again.
     */
    public void startGetCode(final String phoneNumberStr) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phoneNumberStr);
        param.put("sms_type", "1");

        HttpRequestUtils.getInstance().request(param, getActivity(), InterFaceConst.SEND_CODE, new FastCallback<ProtocolSendMsg>() {
            @Override
            public void onError(Call call, Exception e, int code) {
                disLoadingDialog();
                // The view is null once unbind has run, which can happen before a slow reply
                // arrives.
                if (registerGetCode != null) {
                    registerGetCode.setClickable(true);
                }
                ErrorHelper.getMessage(code, e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(ProtocolSendMsg response, int code) {
                disLoadingDialog();
                if (response != null) {
                    // The server message is shown for every non-null reply, success or not.
                    DDToast.makeText(getActivity(), response.getMsg());
                    if (registerGetCode == null) {
                        return;
                    }
                    if (response.getCode().equals("0")) {
                        registerGetCode.setTextColor(getResources().getColor(R.color._999999));
                        validTime = 60 * 1000L;
                        // handlerTimer expects messages with what 1 carrying the remaining
                        // milliseconds in obj, and what -1 to restore the button.
                        ctimer = new CountTimer(validTime, 1000L, handlerTimer);
                        ctimer.start();
                    } else {
                        registerGetCode.setClickable(true);
                        registerGetCode.setText(getResources().getString(R.string.send_verification_code));
                    }
                } else if (registerGetCode != null) {
                    registerGetCode.setClickable(true);
                }
            }
        });
    }

    /**
     * Sends mobile, captcha and inviter_mobile, plus lat and lon when the application holds a
     * location.
     */
    public void startRegist(final String phoneNumberStr, final String codeNumberStr, String phoneNumberTwoStr) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phoneNumberStr);
        param.put("captcha", codeNumberStr);
        param.put("inviter_mobile", phoneNumberTwoStr);
        if (DDApplication.getInstance().autoLocation != null) {
            // Coordinates are sent as strings and are left out entirely when there is no location.
            param.put("lat", DDApplication.getInstance().autoLocation.getLatitude() + "");
            param.put("lon", DDApplication.getInstance().autoLocation.getLongitude() + "");
        }
        HttpRequestUtils.getInstance().request(param, getActivity(), InterFaceConst.REGIST, new FastCallback<ProtocolRegist>() {
            @Override
            public void onError(Call call, Exception e, int code) {
                disLoadingDialog();
                ErrorHelper.getMessage(code, e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(ProtocolRegist response, int code) {
                disLoadingDialog();
                if (response != null) {
                    // The message is passed through ErrorHelper with the HTTP code for every
                    // non-null reply.
                    ErrorHelper.getMessage(code, response.getMsg(), getActivity());
                    if (response.getCode().equals("0")) {
                        // The user data is stored before LoginSuggessEvent is posted.
                        DDApplication.getInstance().setUserInfo("0", response.getData());
                        EventBus.getDefault().post(new LoginSuggessEvent());

                        // PerfectInfoActivity opens only when the birthday is empty; exit runs in
                        // both cases.
                        if(TextUtils.isEmpty(response.getData().getBirthday())){
                            BaseFragment.showActivity(getActivity(), PerfectInfoActivity.class);
                        }
                        exit();
                    }
                }
            }
        });
    }

    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment.
     */
    Handler handlerTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A tick that arrives after the views are unbound would throw here; the
                    // exception is caught and printed.
                    try {
                        long time = (Long) msg.obj;
                        // For example, obj 45000 gives 45000 / 1000 = 45, which is formatted into
                        // once_again_to_get.
                        String msgStr = String.format(getString(R.string.once_again_to_get), time / 1000L);
                        registerGetCode.setText(msgStr);
                        validTime = time;
                        registerGetCode.setClickable(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        // The end of the countdown restores the colour, clickability and text that
                        // were changed at its start.
                        registerGetCode.setTextColor(getResources().getColor(R.color.login_view));
                        registerGetCode.setClickable(true);
                        registerGetCode.setText(getResources().getString(R.string.send_verification_code));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the request callbacks check
        // registerGetCode for null.
        unbinder.unbind();
        if (ctimer != null) {
            ctimer.onCancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 equals Activity.RESULT_OK; only that result with request code 2
        // closes the fragment.
        if (resultCode == -1 && requestCode == 2) {
            exit();
        }
    }
}
