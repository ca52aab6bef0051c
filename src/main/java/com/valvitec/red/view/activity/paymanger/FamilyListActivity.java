/*
 * Sets the screen's title, shows the right-hand title area with its label, and handles two clicks.
 * Back closes the screen, and family_btn opens FamilyGiftActivity.
 */
package com.valvitec.red.view.activity.paymanger;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;

public class FamilyListActivity extends BaseActivity {

    @BindView(R.id.title_text)//标题
    TextView titleText;
    @BindView(R.id.title_right_text)//标题右侧文字
    TextView titleRightText;
    @BindView(R.id.title_right_payment)//标题右侧按钮
    RelativeLayout titleRightPayment;
    @BindView(R.id.family_no_layout)//没有亲情卡
            RelativeLayout familyNoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_list);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("亲情卡");
        // The right-hand title area is made visible here, but no click on it is handled in this
        // class.
        titleRightPayment.setVisibility(View.VISIBLE);
        titleRightText.setText("说明");
    }

    @OnClick({R.id.back_layout, R.id.family_btn})
    public void onViewClicked(View view) {
        // Each bound id has its own case, and both ids listed in the annotation are covered.
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.family_btn:
                showActivity(this, FamilyGiftActivity.class);
                break;
        }
    }
}
