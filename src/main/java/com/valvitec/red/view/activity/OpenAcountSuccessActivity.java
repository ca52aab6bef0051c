/*
 * Shows a success screen for account opening, with its back and finish buttons both closing it
 * through exit(). onCreate binds the views after setContentView and then calls initUi, which sets
 * the title.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;

/**
 * 开通成功
 */

public class OpenAcountSuccessActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.btn_finish)
    TextView btnFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acount_success_layout);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("授信开户");
    }



    @OnClick({R.id.back_layout, R.id.btn_finish})
    public void onViewClicked(View view) {
        // Both ids run the same exit(), so either button leaves the screen in the same way.
        switch (view.getId()) {
            case R.id.back_layout:
                exit();

                break;
            case R.id.btn_finish:
                exit();

                break;
        }
    }
}
