/*
 * Settings screen offering logout, account cancellation, an about page, the privacy protocol page
 * and an app update download. initUi shows the logout row only when logged in. It shows the update
 * row only when the shared AppConstant.mUpdateBean marks an update. Account cancellation is
 * started with request code 2, and a RESULT_OK from it leads to outResult.
 */
package com.valvitec.red.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.UpdateBean;
import com.valvitec.red.constant.AppConstant;
import com.valvitec.red.dialog.AppUpdateDialog;
import com.valvitec.red.dialog.HintDialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.view.activity.account.CancelAccountActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;

public class PersonalSetActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.set_exit_login_rl)
    RelativeLayout setExitLoginRl;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.set_about_rl)
    RelativeLayout setAboutRl;
    @BindView(R.id.rl_new_version)
    RelativeLayout rl_new_version;
    @BindView(R.id.tv_new_version)
    TextView tv_new_version;
    @BindView(R.id.btn_download)
    TextView btn_download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_set);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText(getResources().getString(R.string.mine_set_tvs));
        if (DDApplication.getInstance().isLogin()) {
            setExitLoginRl.setVisibility(View.VISIBLE);
        } else {
            setExitLoginRl.setVisibility(View.GONE);
        }
        // mUpdateBean is shared state filled outside this screen; when it is null, both update
        // views keep their layout defaults. An is_update value of "1" is the only one that shows
        // the row.
        if (AppConstant.mUpdateBean != null) {
            rl_new_version.setVisibility(AppConstant.mUpdateBean.getIs_update().equals("1")? View.VISIBLE:View.GONE);
            tv_new_version.setText("新版本 v"+AppConstant.mUpdateBean.getVersionName());
        }
    }

    @OnClick({R.id.back_layout, R.id.set_exit_login_rl, R.id.set_close_rl, R.id.set_about_rl, R.id.protocol_rl,R.id.btn_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.set_exit_login_rl:
                // Logout happens only after confirming: the dialog is dismissed, outLogin runs,
                // and then exit closes this screen.
                new HintDialog(PersonalSetActivity.this)
                        .setHintTitle("退出登录")
                        .setHintText("确定要退出登录吗")
                        .setsurebutton("确定")
                        .setsurecolor(ContextCompat.getColor(this, R.color._FF5151))
                        .setcancelbutton("取消")
                        .setEnsureClick(new OnClickCallback<HintDialog>() {
                            @Override
                            public void onClick(HintDialog obj) {
                                obj.dismiss();
                                outLogin();
                                exit();
                            }
                        })
                        .show();
                // The event is recorded when the dialog opens, whatever the user then chooses.
                StatisticsUtil.onEvent("sure_click",null);
                break;
            case R.id.set_about_rl:
                showActivity(this,AboutActivity.class);
                break;
            case R.id.protocol_rl:
                Bundle bundle =new Bundle();
                bundle.putString("title","隐私协议");
                // The page address is BASEURL followed by a fixed path; WebActivity receives it
                // under home_url, with the page title under title.
                bundle.putString("home_url", InterFaceConst.BASEURL+"dist/privacy_protocol.html");
                showActivity(this, WebActivity.class,bundle);
                break;
            case R.id.set_close_rl:
                // Request code 2 is matched again in onActivityResult.
                showActivityForResult(this, CancelAccountActivity.class,2);
                break;
            case R.id.btn_download:
                // Reads the shared update info at click time. The button sits in the update row
                // that initUi shows only for is_update "1", and the same check is repeated here
                // before opening the dialog.
                UpdateBean.DataBean mSaveUpdate = AppConstant.mUpdateBean;
                if (!mSaveUpdate.getIs_update().equals("1")) {
                    return;
                }

                new AppUpdateDialog(this, mSaveUpdate).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out, change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 2) {
            outResult();
        }
    }
}
