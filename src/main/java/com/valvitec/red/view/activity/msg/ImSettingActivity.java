/*
 * Hosts a ProfileLayout that is looked up by id once the content view is inflated, and calls its
 * initUI again on every resume so the profile view is rebuilt each time the screen returns to the
 * foreground. The only bound click is the back button, which closes the screen through exit().
 */
package com.valvitec.red.view.activity.msg;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.utils.tim.profile.ProfileLayout;
import com.valvitec.red.view.base.BaseActivity;

public class ImSettingActivity extends BaseActivity {
    private View mBaseView;
    private ProfileLayout mProfileLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_setting_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // findViewById returns null when the inflated layout has no profile_view, so this check
        // keeps resume from failing in that case.
        if (mProfileLayout != null) {
            mProfileLayout.initUI();
        }
    }

    /**
     * 控件初始化
     */
    @Override
    public void initUi() {
        super.initUi();
        mProfileLayout = (ProfileLayout) findViewById(R.id.profile_view);
    }


    @OnClick({R.id.fl_left_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fl_left_back) {
            exit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
