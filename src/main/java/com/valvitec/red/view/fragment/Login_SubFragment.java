/*
 * Phone-number login screen that requests an SMS verification code and then signs in with it. Taps
 * reach onViewClicked through the generated binding. A code request runs startGetCode, and its
 * success starts a CountTimer given handlerTimer, whose message cases 1 and -1 redraw or reset the
 * send-code button. Login runs startLogin, which on a "0" response stores the user, posts
 * LoginSuggessEvent and calls exit(). The agreement checkbox is mirrored into isAgreeProtocol,
 * which the login branch checks before sending anything.
 */
package com.valvitec.red.view.fragment;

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
import com.valvitec.red.bean.ProtocolLogin;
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

public class Login_SubFragment extends BaseFragment {
    Unbinder unbinder;
    /**
     * Bound to the thread that constructs the fragment; message 1 draws the countdown text and
     * message -1 restores the clickable send button, and both startGetCode and the CountTimer are
     * given this handler.
     */
    Handler handlerTimer;
    /**
     * Created anew on each successful code request and cancelled in onDestroyView; it stays null
     * until the first success.
     */
    private CountTimer ctimer;
    /**
     * Static, so every instance shares it; it is reset to 60000 ms before each countdown and
     * overwritten with the remaining milliseconds on every message 1.
     */
    public static long validTime = 60 * 1000;
    @BindView(R.id.login_phone_number)
    EditText loginPhoneNumber;
    @BindView(R.id.login_code_number)
    EditText loginCodeNumber;
    @BindView(R.id.login_get_code)
    TextView loginGetCode;
    @BindView(R.id.login_btn)
    ImageView loginBtn;
    @BindView(R.id.agreement_check)
    CheckBox agreement_check;
    /**
     * 是否同意协议
     **/
    private boolean isAgreeProtocol = false;

    public Login_SubFragment() {
        handlerTimer = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // These try blocks swallow the exceptions thrown when a message arrives
                        // after unbind (loginGetCode is then null) or after the fragment is
                        // detached (getString and getResources then throw).
                        try {
                            // msg.obj must be a boxed Long of remaining milliseconds; for 45000
                            // the string is formatted with 45000 / 1000 = 45 seconds.
                            long t = (long) msg.obj;
                            String str = String.format(getString(R.string.once_again_to_get), t / 1000);
                            loginGetCode.setText(str);
                            validTime = t;
                            // Re-applied on every tick, so the button stays disabled for the whole
                            // countdown.
                            loginGetCode.setClickable(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case -1:
                        try {
                            // Restores the normal colour that onResponse greyed out when the
                            // countdown started.
                            loginGetCode.setTextColor(getResources().getColor(R.color.login_view));
                            loginGetCode.setClickable(true);
                            loginGetCode.setText(getResources().getString(R.string.send_verification_code));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_sub, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The login branch reads only this flag, never the checkbox itself, so the flag changes
        // only through this listener.
        agreement_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreeProtocol = isChecked;
            }
        });
        return view;

    }


    /**
     * 获取验证码、登录、隐私政策点击
     **/
    @OnClick({R.id.login_get_code, R.id.login_btn, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_get_code: {
                String phone = loginPhoneNumber.getText().toString();
                // Only emptiness is checked; the number's format is left to the server, whose
                // rejection re-enables the button in onResponse.
                if (TextUtils.isEmpty(phone)) {
                    DDToast.makeText(getActivity(), getResources().getString(R.string.login_phone_num));
                    return;
                }
                // Disabled before the request so repeated taps do not send several codes; it is
                // enabled again when the request fails, the server rejects it or the countdown ends.
                loginGetCode.setClickable(false);
                showLoading();
                startGetCode(phone);
            }
            break;
            // Checks run in order phone, code, agreement, and the first one that fails shows its
            // toast and stops before any request.
            case R.id.login_btn: {
                String phone = loginPhoneNumber.getText().toString();
                String code = loginCodeNumber.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    DDToast.makeText(getActivity(), getResources().getString(R.string.login_phone_num));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    DDToast.makeText(getActivity(), getResources().getString(R.string.code_unnull));
                    return;
                }
                if (!isAgreeProtocol) {
                    DDToast.makeText(getActivity(), getResources().getString(R.string.read_protocol));
                    return;
                }
                showLoading();
                startLogin(phone, code);
                // Recorded right after the request is started, whatever its outcome.
                StatisticsUtil.onEvent("sign_in_click", null);

            }
            break;
            case R.id.tv_protocol: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                // The page address is the service base URL plus the privacy page path, passed to
                // WebActivity under the keys title and home_url.
                bundle.putString("home_url", InterFaceConst.BASEURL + "dist/privacy_protocol.html");
                showActivity(getActivity(), WebActivity.class, bundle);
            }
            break;
        }
    }

    /**
     * 验证码
     *
     * @param phone
     **/
    public void startGetCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("sms_type", "2");
        HttpRequestUtils.getInstance().request(map, getActivity(), InterFaceConst.SEND_CODE, new FastCallback<ProtocolSendMsg>() {
            @Override
            public void onError(Call call, Exception e, int code) {
                // On a network or HTTP failure the loading dialog is dismissed and message -1
                // resets the send button so the user can retry; ErrorHelper then reports the code
                // and message.
                disLoadingDialog();
                handlerTimer.sendEmptyMessage(-1);
                ErrorHelper.getMessage(code, e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(ProtocolSendMsg response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(getActivity(), response.getMsg());

                    // The code is compared as the string "0"; any other value leaves the countdown
                    // unstarted.
                    if (response.getCode().equals("0")) {

                        loginGetCode.setTextColor(getResources().getColor(R.color._999999));

                        // Each success restarts a full 60000 ms countdown in 1000 ms steps, with
                        // handlerTimer passed to the timer.
                        validTime = 1 * 60 * 1000;
                        ctimer = new CountTimer(validTime, 1000, handlerTimer);
                        ctimer.start();
                    } else {
                        // Clickability and text are reset here, but not the colour, which is
                        // greyed only on success.
                        loginGetCode.setClickable(true);
                        loginGetCode.setText(getResources().getString(R.string.send_verification_code));
                    }
                } else {
                    // A null body is handled like a failure and resets the button through message
                    // -1.
                    handlerTimer.sendEmptyMessage(-1);
                }
            }
        });
    }

    /**
     * 登录
     **/
    public void startLogin(String phone, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captcha", code);
        map.put("type", "2");
        // Location is optional: lat and lon are added only when the application holds a location,
        // each turned into a decimal string by concatenation with "".
        if (DDApplication.getInstance().autoLocation != null) {
            map.put("lat", "" + DDApplication.getInstance().autoLocation.getLatitude());
            map.put("lon", "" + DDApplication.getInstance().autoLocation.getLongitude());
        }
        HttpRequestUtils.getInstance().request(map, getActivity(), InterFaceConst.LOGIN, new FastCallback<ProtocolLogin>() {
            @Override
            public void onError(Call call, Exception e, int code) {
                // No button was disabled for login, so only the loading dialog and the error
                // report are handled.
                disLoadingDialog();
                ErrorHelper.getMessage(code, e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(ProtocolLogin response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(getActivity(), response.getMsg());
                    // Any other code only shows the server message and keeps the screen open for
                    // another try.
                    if (response.getCode().equals("0")) {
                        DDApplication.getInstance().setUserInfo("0", response.getData());
                        EventBus.getDefault().post(new LoginSuggessEvent());

                        // A null or empty birthday also opens PerfectInfoActivity; exit() runs in
                        // both cases.
                        if (TextUtils.isEmpty(response.getData().getBirthday())) {
                            BaseFragment.showActivity(getActivity(), PerfectInfoActivity.class);
                        }
                        exit();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound view fields are null, so a late handler message lands in its
        // catch block; the running timer, if any, is then cancelled through onCancel.
        super.onDestroyView();
        unbinder.unbind();
        if (ctimer != null) ctimer.onCancel();
    }
}
