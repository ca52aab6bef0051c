/*
 * Lets the user set, change or recover the platform payment password. It shows a set-password row
 * or a panel with modify and forget options, depending on the cached user's account_password
 * status. That status is re-read on every onResume, so returning from a successful set flips the
 * display. Tapping set opens PassWordActivity with password_type "1", while modify and forget open
 * their own screens.
 */
package com.valvitec.red.view.activity.paymanger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;

public class PlatformPassWordActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    //未设置平台密码视图
    @BindView(R.id.platform_pay_password)
    RelativeLayout setPass;
    //已设置平台密码视图
    @BindView(R.id.platform_pay_password_type)
    LinearLayout typePass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_layout);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("平台密码");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TextUtils.equals accepts null. Status "0" shows only the set row and "1" shows only the
        // options panel; any other value, including null, leaves both visibilities as they were.
        if (TextUtils.equals(DDApplication.getInstance().getUser_2().getAccount_password(), "0")) {
            setPass.setVisibility(View.VISIBLE);
            typePass.setVisibility(View.GONE);
        } else if (TextUtils.equals(DDApplication.getInstance().getUser_2().getAccount_password(), "1")) {
            setPass.setVisibility(View.GONE);
            typePass.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.back_layout, R.id.platform_pay_password, R.id.platform_pay_password_update, R.id.platform_pay_password_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.platform_pay_password:
                Bundle bundleSet = new Bundle();
                // "1" sends PassWordActivity down its startSetPassword branch.
                bundleSet.putString("password_type", "1");
                showActivity(this, PassWordActivity.class, bundleSet);
                break;
            case R.id.platform_pay_password_update:
                showActivity(this, ModifyPassWordActivity.class);
                break;
            case R.id.platform_pay_password_forget:
                //忘记密码操作（重置密码）
                showActivity(this, ForgetPlatformPassWordActivity.class);

                break;

        }
    }

}
