/*
 * Shows the outcome of identity verification. The isSuccess extra picks the failure or the success
 * picture, text and button, and the buttons either leave the screen or start another face liveness
 * attempt.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.view.activity.face.FaceLivenessExpActivity;
import com.valvitec.red.view.base.BaseActivity;

public class CertResultActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.authentication_adopt_btn)
    TextView authenticationAdoptBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.authentication_adopt_img)
    ImageView authenticationAdoptImg;
    @BindView(R.id.authentication_adopt_tv)
    TextView authenticationAdoptTv;
    @BindView(R.id.authentication_adopt_error_btn)
    TextView authenticationAdoptErrorBtn;
    @BindView(R.id.authentication_adopt_rl)
    RelativeLayout authenticationAdoptRl;
    /**
     * Overwritten in onCreate from the intent, so the default "0" only matters before that.
     */
    private String isSuccess = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert_result);
        ButterKnife.bind(this);
        // Needs an extras bundle on the intent. A missing key gives "", which is not "0" and so
        // shows the success layout.
        isSuccess = getIntent().getExtras().getString("isSuccess", "");  //0认证失败 非0认证成功
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("身份认证");
        // Only the exact string "0" shows failure. For example, "1" and "" both show the success
        // picture, the success text and the confirm button.
        if (isSuccess.equals("0")) {
            authenticationAdoptErrorBtn.setVisibility(View.VISIBLE);
            authenticationAdoptBtn.setVisibility(View.GONE);
            authenticationAdoptImg.setImageResource(R.mipmap.icon_real_name_failure);
            authenticationAdoptTv.setText(getResources().getString(R.string.authentication_adopt_tvs_error));
        } else {
            authenticationAdoptImg.setImageResource(R.mipmap.icon_real_name_success);
            authenticationAdoptErrorBtn.setVisibility(View.GONE);
            authenticationAdoptBtn.setVisibility(View.VISIBLE);
            authenticationAdoptTv.setText(getResources().getString(R.string.authentication_adopt_tvs));
        }

    }

    @OnClick({R.id.back_layout, R.id.authentication_adopt_btn, R.id.authentication_adopt_error_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout://返回

                exit();
                break;
            case R.id.authentication_adopt_btn://确定
                exit();
                break;
            // Launches the face liveness screen, then calls exit, the same call the back and
            // confirm buttons make.
            case R.id.authentication_adopt_error_btn://再次认证
                showActivity(CertResultActivity.this, FaceLivenessExpActivity.class);
                exit();
                break;
        }
    }
}
