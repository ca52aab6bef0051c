/*
 * Screen that starts a platform-password change by first confirming the current password.
 * PlatPayPassView collects the password and calls onPassFinish, which sends its lowercase MD5 hex
 * to VERIFY_ACCOUNT_PASSWORD. With code "0" and verify_result "1", PassWordActivity opens with
 * password_type "2" and the hash, and this screen leaves; a wrong password offers retry or
 * forgot-password, and code "10004" shows the lock message with the same choices. Back asks for
 * confirmation before leaving.
 */
package com.valvitec.red.view.activity.paymanger;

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
import com.valvitec.red.pay.PlatPayPassView;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改平台密码
 */
public class ModifyPassWordActivity extends BaseActivity implements PlatPayPassView.OnPayClickListener {

    private String oneInputPass = "";//第一次输入密码
    private String twoInputPass = "";//第二次输入密码


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.passwprd)
    PlatPayPassView passwprd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_set_platform_pass_word);

        ButterKnife.bind(this);

        this.initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        this.titleText.setText("修改平台密码");

        // Registers this activity so PlatPayPassView calls onPassFinish once input is done.
        this.passwprd.setPayClickListener(this);
        this.passwprd.setHintText("请输入平台密码，以验证身份");

    }

    @OnClick({R.id.back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                NoTitleHintDialog dialog = new NoTitleHintDialog(this);
                // Only the confirm button gets a callback here, which closes the dialog and
                // leaves; the cancel button's behaviour is left to NoTitleHintDialog.
                dialog.setHintText("是否放弃修改支付密码?").setcancelbutton("否").setsurebutton("是").setsurecolor(getResources().getColor(R.color._ff5151)).setEnsureClick(new OnClickCallback<NoTitleHintDialog>() {
                    @Override
                    public void onClick(NoTitleHintDialog view) {
                        view.dismiss();
                        exit();
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onPassFinish(String passContent) {
        //开始验证平台密码
        startVerifyPassword(passContent);
    }


    /**
     * 验证账户密码
     *
     * @param passContent 输入的平台密码
     */
    public void startVerifyPassword(final String passContent) {
        Map<String, Object> body = new HashMap<>();
        // encryptMD5ToString yields uppercase hex, so toLowerCase gives the 32-character lowercase
        // form the request carries.
        body.put("password", EncryptUtils.encryptMD5ToString(passContent).toLowerCase());

        HttpRequestUtils.getInstance().request(body, ModifyPassWordActivity.this, InterFaceConst.VERIFY_ACCOUNT_PASSWORD, new FastCallback<VerAccountPassBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), ModifyPassWordActivity.this);
            }

            @Override
            public void onResponse(VerAccountPassBean response, int id) {
                // Every response path dismisses the loading dialog first.
                disLoadingDialog();
                if (response != null) {
                    // Two levels of result: the response code says the call worked, then
                    // verify_result says whether the password matched.
                    if (response.getCode().equals("0")) {
                        // TextUtils.equals tolerates null, so a missing verify_result is handled
                        // as a mismatch.
                        if (TextUtils.equals(response.getData().getVerify_result(), "1")) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("password_type", "2");
                            // Same hash as in the request, passed on so the next screen has the
                            // old password without the plain text.
                            mBundle.putString("before_password", EncryptUtils.encryptMD5ToString(passContent).toLowerCase());
                            showActivity(ModifyPassWordActivity.this, PassWordActivity.class, mBundle);
                            exit();
                        } else {
                            NoTitleHintDialog dialog = new NoTitleHintDialog(ModifyPassWordActivity.this);
                            dialog.setHintText("平台密码错误，请重试").setcancelbutton("重试").setsurebutton("忘记密码").setsurecolor(getResources().getColor(R.color._ff5151)).setEnsureClick(new OnClickCallback<NoTitleHintDialog>() {
                                @Override
                                public void onClick(NoTitleHintDialog view) {
                                    view.dismiss();
                                    // Forgot-password route: opens the identity-reset screen and
                                    // leaves this one.
                                    showActivity(ModifyPassWordActivity.this, ForgetPlatformPassWordActivity.class);
                                    exit();
                                }
                            }).setCancelClick(new OnClickCallback<NoTitleHintDialog>() {
                                @Override
                                public void onClick(NoTitleHintDialog view) {
                                    // Clears the entered digits so the user can type again on this
                                    // same screen.
                                    passwprd.cleanPassWord();
                                    view.dismiss();
                                }
                            }).show();
                        }
                    }
                    else   if (TextUtils.equals(response.getCode(), "10004")) {
                        NoTitleHintDialog dialog = new NoTitleHintDialog(ModifyPassWordActivity.this);
                        dialog.setHintText("平台密码输入错误，已错误5\n次，请点击忘记密码进行找回\n或10分钟后重试").setcancelbutton("重试").setsurebutton("忘记密码").setsurecolor(getResources().getColor(R.color._ff5151)).setEnsureClick(new OnClickCallback<NoTitleHintDialog>() {
                            @Override
                            public void onClick(NoTitleHintDialog view) {
                                view.dismiss();
                                showActivity(ModifyPassWordActivity.this, ForgetPlatformPassWordActivity.class);
                                exit();
                            }
                        }).setCancelClick(new OnClickCallback<NoTitleHintDialog>() {
                            @Override
                            public void onClick(NoTitleHintDialog view) {
                                passwprd.cleanPassWord();
                                view.dismiss();
                            }
                        }).show();
                    }
                }
            }
        });
    }
}
