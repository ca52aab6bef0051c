/*
 * Collects the platform password through the PlatPayPassView, hashes it to lowercase MD5 hex and
 * sends the hash to the VERIFY_ACCOUNT_PASSWORD request. If the response has code "0" and
 * verify_result "1", the same hash goes back to the caller as the "password" extra with RESULT_OK
 * and the screen exits. A wrong password, or code "10004", shows a dialog with two buttons: retry
 * clears the input, and forgot password also opens ForgetPlatformPassWordActivity. The activity
 * registers with EventBus in onCreate, so any PassSetSuccessEvent closes it.
 */
package com.valvitec.red.view.activity.paymanger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.valvitec.red.R;
import com.valvitec.red.bean.VerAccountPassBean;
import com.valvitec.red.dialog.NoTitleHintDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.pass_listener.PassSetSuccessEvent;
import com.valvitec.red.pay.PlatPayPassView;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 校验平台密码
 */
public class VerifyPassWordActivity extends BaseActivity implements PlatPayPassView.OnPayClickListener {

    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Password entry widget; this activity is its OnPayClickListener, and every failure path calls
     * cleanPassWord so the user starts again from an empty field.
     */
    @BindView(R.id.passwprd)
    PlatPayPassView passwprd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_platform_pass_word);
        ButterKnife.bind(this);
        // Registration is what lets onEvent receive PassSetSuccessEvent while this screen is open.
        EventBus.getDefault().register(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("校验身份");
        // Without this listener, onPassFinish is never called and no verification request is sent.
        passwprd.setPayClickListener(this);
        passwprd.setHintText("请输入平台密码，以验证身份");
    }

    @OnClick({R.id.back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }

    /**
     * Called with the full entered password. The loading dialog shown here is dismissed in both
     * request callbacks.
     */
    @Override
    public void onPassFinish(String passContent) {
        showLoading();
        startVerifyPassword(passContent);
    }

    public void startVerifyPassword(String passContent) {

        Map<String, Object> params = new HashMap<>();
        // Only the lowercase MD5 hex of the input is sent, never the plain text.
        params.put("password", EncryptUtils.encryptMD5ToString(passContent).toLowerCase());

        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.VERIFY_ACCOUNT_PASSWORD, new FastCallback<VerAccountPassBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), VerifyPassWordActivity.this);
            }

            @Override
            public void onResponse(VerAccountPassBean response, int id) {
                disLoadingDialog();

                // A null response only removes the loading dialog; the input and screen stay as
                // they are.
                if (response != null) {
                    // Code "0" means the request succeeded, and verify_result then decides whether
                    // the password matched. Any other code than "0" or "10004" ends with only the
                    // loading dialog dismissed.
                    if (response.getCode().equals("0")) {
                        if (TextUtils.equals(response.getData().getVerify_result(), "1")) {
                            Intent intent = new Intent();
                            // The same hash expression as the request, so the caller gets exactly
                            // the value the server accepted; WalletGiveActivity sends it on as
                            // account_password.
                            intent.putExtra("password", EncryptUtils.encryptMD5ToString(passContent).toLowerCase());
                            setResult(RESULT_OK, intent);
                            exit();
                        } else {
                            // Wrong password: the cancel side reads retry and the ensure side
                            // reads forgot password, and both clear the entered digits before
                            // acting.
                            new NoTitleHintDialog(VerifyPassWordActivity.this)
                                    .setHintText("平台密码错误，请重试")
                                    .setcancelbutton("重试")
                                    .setsurebutton("忘记密码")
                                    .setsurecolor(getResources().getColor(R.color._ff5151))
                                    .setEnsureClick(new OnClickCallback<NoTitleHintDialog>() {
                                        @Override
                                        public void onClick(NoTitleHintDialog hintDialog) {
                                            hintDialog.dismiss();
                                            passwprd.cleanPassWord();
                                            showActivity(VerifyPassWordActivity.this, ForgetPlatformPassWordActivity.class);
                                        }
                                    })
                                    .setCancelClick(new OnClickCallback<NoTitleHintDialog>() {
                                        @Override
                                        public void onClick(NoTitleHintDialog hintDialog) {
                                            // 取消
                                            passwprd.cleanPassWord();
                                            hintDialog.dismiss();
                                        }
                                    }).show();
                        }
                    } else if (TextUtils.equals(response.getCode(), "10004")) {
                        // Code "10004" shows the lock-out message with the same two choices as a
                        // wrong password.
                        new NoTitleHintDialog(VerifyPassWordActivity.this)
                                .setHintText("平台密码输入错误，已错误5\n次，请点击忘记密码进行找回\n或10分钟后重试")
                                .setcancelbutton("重试")
                                .setsurebutton("忘记密码")
                                .setsurecolor(getResources().getColor(R.color._ff5151))
                                .setEnsureClick(new OnClickCallback<NoTitleHintDialog>() {
                                    @Override
                                    public void onClick(NoTitleHintDialog hintDialog) {
                                        hintDialog.dismiss();
                                        passwprd.cleanPassWord();
                                        showActivity(VerifyPassWordActivity.this, ForgetPlatformPassWordActivity.class);
                                    }
                                })
                                .setCancelClick(new OnClickCallback<NoTitleHintDialog>() {
                                    @Override
                                    public void onClick(NoTitleHintDialog hintDialog) {
                                        // 取消
                                        passwprd.cleanPassWord();
                                        hintDialog.dismiss();
                                    }
                                }).show();
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread and exits without calling setResult, so the caller gets no RESULT_OK
     * and no password extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PassSetSuccessEvent event) {
        this.exit();
    }
}
