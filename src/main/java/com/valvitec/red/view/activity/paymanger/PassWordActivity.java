/*
 * Collects a platform payment password twice through a PlatPayPassView and, once both entries
 * match, sends the lowercase MD5 hex digest of it to one of three server endpoints. The
 * password_type extra picks the endpoint: set for "1", modify for "2", and reset for anything
 * else. The view reports each finished entry to onPassFinish, and executeSetpass uses whether
 * oneInputPass is empty to tell a first entry from its confirmation. On a "0" response code, the
 * returned account_password status is written into the application's cached UserInfo and the
 * screen exits. Set and reset also post a PassSetSuccessEvent on EventBus.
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
import com.valvitec.red.bean.AccountPassBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.dialog.NoTitleHintDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.pass_listener.PassSetSuccessEvent;
import com.valvitec.red.pay.PlatPayPassView;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PassWordActivity extends BaseActivity implements PlatPayPassView.OnPayClickListener {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.passwprd)
    PlatPayPassView passwprd;
    //区分是设置密码/修改密码/找回密码操作：1(设置)/2(修改)/其他(找回)
    private String passWord_type;
    //第一次输入的密码
    private String oneInputPass = "";
    //二次输入的密码
    private String twoInputPass = "";
    //前一个密码
    private String before_password;
    //身份证号码
    private String id_card_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_platform_pass_word);
        ButterKnife.bind(this);
        // getExtras() returns null when the launching intent carried no extras, so callers must
        // supply at least password_type. A missing password_type becomes "", which later routes to
        // the reset branch.
        Bundle value = getIntent().getExtras();
        passWord_type = value.getString("password_type", "");
        // before_password and id_card_number stay null unless supplied. modifyPassword sends
        // before_password and resetPassword sends id_card_number exactly as received, so whoever
        // launches those modes provides the matching extra.
        if (value.containsKey("before_password")) {
            before_password = value.getString("before_password", "");
        }
        if (value.containsKey("id_card_number")) {
            id_card_number = value.getString("id_card_number", "");
        }
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        // This activity listens to its own password view, so every completed entry arrives in
        // onPassFinish.
        passwprd.setPayClickListener(this);
        passwprd.setHintText("请设置平台密码，用于支付验证。");
    }


    @OnClick({R.id.back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                new NoTitleHintDialog(this).setHintText("是否放弃设置支付密码?")
                        .setcancelbutton("否").setsurebutton("是").setsurecolor(getResources().getColor(R.color._ff5151)).setEnsureClick(new OnClickCallback<NoTitleHintDialog>() {
                    @Override
                    public void onClick(NoTitleHintDialog dialog) {
                        dialog.dismiss();
                        exit();
                    }
                }).show();

                break;
        }
    }

    //设置平台密码
    @Override
    public void onPassFinish(String passwordText) {
        executeSetpass(passwordText);
    }

    //执行设置平台密码
    public void executeSetpass(String passwordText) {
        // An empty oneInputPass marks the first entry: it is stored, the view is cleared and the
        // hint asks for confirmation. Example: typing 123456 stores "123456"; typing 123456 again
        // takes the else branch and matches.
        if (TextUtils.isEmpty(oneInputPass)) {
            oneInputPass = passwordText;
            passwprd.cleanPassWord();
            passwprd.setHintText("请再次填写以确认");
        } else {
            // The request methods hash twoInputPass, not the argument, so it must be assigned
            // before any of them runs.
            twoInputPass = passwordText;
            if (oneInputPass.equals(passwordText)) {
                //输入成功
                showLoading();
                //判断设置密码状态//1(设置)/2(修改)/其他(找回)
                if (passWord_type.equals("1")) {
                    startSetPassword();
                } else if (passWord_type.equals("2")) {
                    modifyPassword();
                } else {
                    resetPassword();

                }
            } else {
                //两次输入密码不一致
                NoTitleHintDialog noTitleHintDialog = new NoTitleHintDialog(this);
                // Once the user confirms the mismatch dialog, both stored entries return to "".
                // The next entry is then treated as a fresh first entry under the original hint.
                noTitleHintDialog.setHintText("两次密码输入不一致").setCancelVisible(View.GONE).setsurebutton("确定").setEnsureClick(new OnClickCallback<NoTitleHintDialog>() {
                    @Override
                    public void onClick(NoTitleHintDialog dialog) {
                        dialog.dismiss();
                        passwprd.setHintText("请设置平台密码，用于支付验证。");
                        oneInputPass = "";
                        twoInputPass = "";
                        passwprd.cleanPassWord();
                    }
                }).show();
            }
        }

    }


    //设置账户密码
    public void startSetPassword() {
        Map<String, Object> param = new HashMap<>();
        // Only the lowercased MD5 hex string of the confirmed entry leaves the device, never the
        // typed digits.
        param.put("password", EncryptUtils.encryptMD5ToString(twoInputPass).toLowerCase());
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.SET_ACCOUNT_PASSWORD, new FastCallback<AccountPassBean>() {
            @Override
            public void onResponse(AccountPassBean response, int id) {
                disLoadingDialog();
                // Only code "0" is acted on. The server's account_password status replaces the
                // cached one, so PlatformPassWordActivity.onResume shows the matching panel
                // afterwards.
                if (response != null) {
                    if (response.getCode().equals("0")){
                        DDToast.makeText(PassWordActivity.this,"密码设置成功");
                        //更新账户密码状态
                        UserInfo userInfo = ddApplication.getUser_2();
                        userInfo.setAccount_password(response.getData().getAccount_password());
                        DDApplication.getInstance().setUserInfo("1",userInfo);

                        //设置成功后通知上一页
                        EventBus.getDefault().post(new PassSetSuccessEvent());
                        exit();
                    }

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // This path toasts the raw exception message, while modify and reset pass the
                // request id and message to ErrorHelper.
                DDToast.makeText(PassWordActivity.this, e.getMessage());

            }
        });
    }

    //修改平台密码操作
    public void modifyPassword() {
        Map<String, Object> param = new HashMap<>();
        // before_password is forwarded unchanged from the extras; only after_password is hashed
        // here.
        param.put("before_password", before_password);//前一个次密码
        param.put("after_password", EncryptUtils.encryptMD5ToString(twoInputPass).toLowerCase());
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.MODIFY_ACCOUNT_PASSWORD, new FastCallback<AccountPassBean>() {
            @Override
            public void onResponse(AccountPassBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    if (response.getCode().equals("0")) {
                        DDToast.makeText(PassWordActivity.this,"密码修改成功");

                        UserInfo userInfo = ddApplication.getUser_2();
                        userInfo.setAccount_password(response.getData().getAccount_password());
                        DDApplication.getInstance().setUserInfo("1",userInfo);

                        exit();
                    } else {
                        DDToast.makeText(PassWordActivity.this,response.getMsg());

                        passwprd.setHintText("请设置平台密码，用于支付验证。");
                        oneInputPass = "";
                        twoInputPass = "";
                        passwprd.cleanPassWord();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PassWordActivity.this);
            }
        });
    }

    //执行忘记密码操作
    public void resetPassword() {
        Map<String, Object> param = new HashMap<>();
        // The reset request identifies the account by the id number from the extras, alongside the
        // new hashed password.
        param.put("id_number", id_card_number);//身份证号码
        param.put("password", EncryptUtils.encryptMD5ToString(twoInputPass).toLowerCase());
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.RESET_ACCOUNT_PASSWORD, new FastCallback<AccountPassBean>() {
            @Override
            public void onResponse(AccountPassBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    if (response.getCode().equals("0")){
                        DDToast.makeText(PassWordActivity.this,"密码重置成功");
                        //更新账户密码状态
                        UserInfo userInfo = ddApplication.getUser_2();
                        userInfo.setAccount_password(response.getData().getAccount_password());
                        DDApplication.getInstance().setUserInfo("1",userInfo);

                        //重置成功后通知上一页
                        EventBus.getDefault().post(new PassSetSuccessEvent());
                        exit();
                    }

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PassWordActivity.this);

            }
        });
    }
}
