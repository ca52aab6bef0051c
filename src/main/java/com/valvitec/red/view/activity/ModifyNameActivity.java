/*
 * Lets the user edit their nickname: initUi fills the field with the current nickname and shows a
 * save action in the title bar. Saving trims the input and refuses an empty value with a toast;
 * otherwise it shows a loading dialog and posts the profile-modify request. The response hides the
 * dialog and toasts the server message. On code "0" it stores the returned user data in the
 * application before calling outResult().
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.MineUserInfo;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.ClearEditTextEmoji;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @des 修改昵称
 */
public class ModifyNameActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.me_nickname_text)
    ClearEditTextEmoji meNicknameText;

    private UserInfo user;

    public static final int MODIFY_NAME_CODE = 112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("修改昵称");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("保存");
        // Reads the current nick_name from the user held by ddApplication through getUser_2.
        meNicknameText.setText(ddApplication.getUser_2().getNick_name());
    }

    @OnClick({R.id.back_layout, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right:
                // Trimming means input of only spaces counts as empty, so "  " shows the prompt
                // and no request is sent.
                String nickName = meNicknameText.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    DDToast.makeText(this, "请输入昵称");
                }else {
                    // The loading dialog is shown before the request and dismissed first thing in
                    // both callbacks.
                    showLoading();
                    startEditInfo(nickName, "", "", "");
                }
                break;
        }
    }

    //修改用户资料
    public void startEditInfo(String nickName, String sex, String birthday, String imgFile) {
        // All four keys are always sent. This screen passes empty strings for sex, birthday and
        // img_file, so only nick_name carries a value.
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("nick_name", nickName);
        postMap.put("sex", sex);
        postMap.put("birthday", birthday);
        postMap.put("img_file", imgFile);
        HttpRequestUtils.getInstance().request(postMap, this, InterFaceConst.USER_INFO_MODIFY,
                new FastCallback<MineUserInfo>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        // Failures are passed to ErrorHelper along with the request id and the
                        // exception message.
                        ErrorHelper.getMessage(id, e.getMessage(), ModifyNameActivity.this);

                    }

                    @Override
                    public void onResponse(MineUserInfo loginInfo, int id) {
                        disLoadingDialog();
                        if (loginInfo != null) {
                            // The server message is toasted for every non-null response, whether
                            // it succeeded or not.
                            DDToast.makeText(ModifyNameActivity.this, loginInfo.getMsg());
                            // Only code "0" counts as success; any other code leaves the stored
                            // user unchanged and skips outResult().
                            if (loginInfo.getCode().equals("0")) {
                                try {
                                    // If setUserInfo throws, outResult() is skipped and the trace
                                    // is printed.
                                    DDApplication.getInstance().setUserInfo("1", loginInfo.getData());
                                    outResult();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }

                        }

                    }

                });
    }

}
