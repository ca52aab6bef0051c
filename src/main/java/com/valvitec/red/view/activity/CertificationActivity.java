/*
 * Collects a real name and an ID number and keeps the submit button disabled until TextCheckUtils
 * reports both fields complete, then posts them to the certification endpoint. On a reply with
 * code "0" it marks the stored user as authenticated, copies sex and birthday from the reply into
 * that user, saves it and calls outIntent. Other replies show the server message.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.CertificationBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LocalTextUtils;
import com.valvitec.red.utils.TextCheckUtils;
import com.valvitec.red.utils.TransformationMethod;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

//认证页面
public class CertificationActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.authentication_btn)
    TextView authenticationBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.activity_authentication_info_rl)
    LinearLayout activityAuthenticationInfoRl;
    @BindView(R.id.authentication_true_name_et)
    EditText authenticationTrueNameEt;
    @BindView(R.id.authentication_true_name_number_et)
    EditText authenticationTrueNameNumberEt;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_top_content)
    TextView tv_top_content;

    public static final int CERTIFICATION_CODE = 1123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("实名认证");
        // Starts disabled; only the completeness callback below enables it.
        authenticationBtn.setEnabled(false);
        authenticationTrueNameNumberEt.setTransformationMethod(new TransformationMethod());
        TextCheckUtils textCheckUtils = new TextCheckUtils(authenticationTrueNameEt, authenticationTrueNameNumberEt);
        // Enabled state and background change together: complete gives the enabled look and
        // incomplete the disabled one, so the button never looks active while it cannot be
        // pressed.
        textCheckUtils.setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean isComplete) {
                if (isComplete) {
                    authenticationBtn.setEnabled(true);
                    authenticationBtn.setBackground(getResources().getDrawable(R.drawable.btn_bg_color_4));
                } else {
                    authenticationBtn.setEnabled(false);
                    authenticationBtn.setBackground(getResources().getDrawable(R.drawable.btn_bg_color_21));
                }
            }
        });
        // Builds the top notice from the colour, the full notice string resource and the phrase it
        // is matched against.
        SpannableString spannableString = LocalTextUtils.matcherSpan(ContextCompat.getColor(this, R.color._ff5151), getResources().getString(R.string.authentication_content_tvs), "一经提交，不可修改!");
        tv_top_content.setText(spannableString);
    }

    @OnClick({R.id.back_layout, R.id.authentication_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout://返回
                exit();
                break;
            case R.id.authentication_btn://完成
                // Both values are trimmed, so spaces typed around them are not sent.
                String trueName = authenticationTrueNameEt.getText().toString().trim();
                String cardID = authenticationTrueNameNumberEt.getText().toString().trim();
                // The loading dialog is shown before the request, and both callbacks dismiss it.
                showLoading();
                startAuthInfo(trueName, cardID);
                break;
        }
    }

    //实名认证
    public void startAuthInfo(String username, String idcard) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("user_name", username);
        requestParams.put("id_number", idcard);
        HttpRequestUtils.getInstance().request(requestParams, this, InterFaceConst.AUTH_CERTIFICATION, new FastCallback<CertificationBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Network failures go to ErrorHelper with the request id and the exception
                // message; no toast is shown here.
                ErrorHelper.getMessage(id,e.getMessage(),CertificationActivity.this);
            }

            @Override
            public void onResponse(CertificationBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // Only code "0" counts as success. Any other code shows the server message and
                    // leaves the user data untouched. A null reply does nothing beyond closing the
                    // loading dialog.
                    if (response.getCode().equals("0")) {
                        DDToast.makeText(CertificationActivity.this, "实名认证提交成功");
                        // Updates the cached user in place, then passes it to setUserInfo with the
                        // auth flag, sex and birthday set, before outIntent leaves the screen.
                        UserInfo userInfo = ddApplication.getUser_2();
                        userInfo.setAuth_flag("1");
                        userInfo.setSex(response.getData().getSex());
                        userInfo.setBirthday(response.getData().getBirthday());
                        DDApplication.getInstance().setUserInfo("1", userInfo);
                        outIntent();
                    } else {
                        DDToast.makeText(CertificationActivity.this, response.getMsg());
                    }
                }
            }
        });
    }
}
