/*
 * Runs a small-change transfer. The recipient is found with WALLET_USER_QUERY, either from the
 * typed mobile number or from a friend passed in the "data" extra. The amount is checked against
 * the "balance" extra, and the platform password is then verified in VerifyPassWordActivity under
 * request code 1123. The hash it returns is sent with RED_PRESENT, and on code 0
 * WallGiveSuccessActivity opens and this form finishes. mSearchUser is shared state: queryUser
 * sets or clears it, the give button requires it, and redPresent reads its user id.
 */
package com.valvitec.red.view.activity.paymanger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.valvitec.red.R;
import com.valvitec.red.bean.MineUserInfo;
import com.valvitec.red.bean.PublishBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.bean.msg.IMFriendMsgBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.CircleImageView;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;

/**
 * 零钱转赠
 */

public class WalletGiveActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.cl_query_account)
    ConstraintLayout cl_query_account;
    @BindView(R.id.cl_query_result)
    ConstraintLayout cl_query_result;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.tv_query)
    TextView tv_query;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_not_exist)
    TextView tv_user_not_exist;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.iv_user_img)
    CircleImageView iv_user_img;


    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_all_give)
    TextView tv_all_give;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_give)
    TextView tv_give;
    /**
     * Null until a query returns code "0", and reset to null when a query returns any other code,
     * so the give button refuses to proceed.
     */
    private UserInfo mSearchUser;
    /**
     * Balance kept as the raw string from the "balance" extra; it is parsed again on each all-give
     * and limit check.
     */
    private String mBalanceMoney;
    private IMFriendMsgBean.DataBean friendBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_give_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("零钱转赠");
        mBalanceMoney = getIntent().getStringExtra("balance");
        friendBean = (IMFriendMsgBean.DataBean) getIntent().getSerializableExtra("data");
        tv_balance.setText(mBalanceMoney);

        // With a friend passed in, the query runs at once on the friend's mobile and the search
        // row is hidden, so the recipient cannot be changed.
        if (friendBean != null) {
            queryUser(friendBean.mobile);
            cl_query_account.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.back_layout, R.id.tv_all_give, R.id.tv_give, R.id.tv_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;

            case R.id.tv_all_give:
                // 全部转赠
                if (Double.parseDouble(mBalanceMoney) == 0) {
                    return;
                }
                // Copies the balance string unchanged into the amount field.
                et_money.setText("" + mBalanceMoney);

                break;
            case R.id.tv_give:
                // 点击转赠

                if (mSearchUser == null) {
                    DDToast.makeText(this, "请先查询用户");
                    return;
                }
                if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    DDToast.makeText(this, "请输入转赠金额");
                    return;
                }
                double giveMoney;
                // Empty input and unparsable input such as "." give the same prompt.
                try {
                    giveMoney = Double.parseDouble(et_money.getText().toString().trim());
                } catch (NumberFormatException e) {
                    DDToast.makeText(this, "请输入转赠金额");
                    return;
                }
                if (giveMoney == 0) {
                    DDToast.makeText(this, "转赠金额不能为0");
                    return;
                }
                // Only a larger amount is rejected: with balance "10.5", an entry of "12" stops
                // here but "10.5" passes.
                if (giveMoney > Double.parseDouble(mBalanceMoney)) {
                    DDToast.makeText(this, "转赠金额不能大于余额");
                    return;
                }

                // When the stored user's account_password is "0", PassWordActivity opens with
                // password_type "1" instead of verification, and this click starts no transfer.
                if (ddApplication.getUser_2().getAccount_password().equals("0")) {
                    Bundle params = new Bundle();
                    params.putString("password_type", "1");
                    showActivity(this, PassWordActivity.class, params);
                    return;
                }


                // The request code must match the 1123 check in onActivityResult, or the verified
                // password is never used.
                showActivityForResult(this, VerifyPassWordActivity.class, 1123);


                break;


            case R.id.tv_query:
                // Only an empty field is rejected; the text is sent untrimmed.
                if (TextUtils.isEmpty(et_account.getText().toString())) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                queryUser(et_account.getText().toString());

                break;
        }
    }

    /**
     * 根据传递的参数检索用户
     */
    private void queryUser(String queryString) {
        // The loading dialog is dismissed in both callbacks.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", queryString);

        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.WALLET_USER_QUERY, new FastCallback<MineUserInfo>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), WalletGiveActivity.this);
                disLoadingDialog();

            }

            @Override
            public void onResponse(MineUserInfo response, int id) {
                disLoadingDialog();

                // A null response leaves the previous recipient and result views untouched.
                if (response == null) return;

                if (Objects.equals(response.getCode(), "0")) {
                    tv_user_not_exist.setVisibility(View.GONE);

                    // Stores the found user first, because the name, mobile and real-name lines
                    // below read from it.
                    mSearchUser = response.getData();
                    cl_query_result.setVisibility(View.VISIBLE);
                    GlideApp.with(WalletGiveActivity.this).load(response.getData().getImg_file()).into(iv_user_img);
                    tv_user_name.setText(mSearchUser.getNick_name());
                    tv_user_phone.setText(mSearchUser.getMobile());
                    // Shows the real name in parentheses, or "未实名" when user_name is empty or
                    // null.
                    tv_real_name.setText(TextUtils.isEmpty(mSearchUser.user_name) ? "未实名" : "(" + mSearchUser.user_name + ")");

                } else {
                    // Any non-"0" code clears the recipient and swaps the result card for the
                    // not-found label.
                    mSearchUser = null;
                    cl_query_result.setVisibility(View.GONE);
                    tv_user_not_exist.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from request 1123 continues. Back or an EventBus exit in the verify
        // screen returns nothing, and no transfer happens.
        if (requestCode == 1123 && resultCode == RESULT_OK) {
            // The extra holds the lowercase MD5 hex that VerifyPassWordActivity already checked
            // with the server.
            redPresent(data.getStringExtra("password"));
        }
    }

    /**
     * 零钱转赠
     *
     * @param pass 已校验的平台密码（MD5）
     */
    private void redPresent(String pass) {
        // Amount, note and recipient are read when the verification result arrives, using whatever
        // the fields hold at that moment.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", ddApplication.getUser_2().getUser_id());
        params.put("to_user_id", mSearchUser.getUser_id());
        params.put("money", et_money.getText().toString().trim());
        params.put("account_password", pass);
        // notes is only sent when the trimmed remark is non-empty.
        if (!TextUtils.isEmpty(et_remark.getText().toString().trim()))
            params.put("notes", et_remark.getText().toString().trim());

        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.RED_PRESENT, new FastCallback<PublishBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), WalletGiveActivity.this);
                disLoadingDialog();
            }

            @Override
            public void onResponse(PublishBean response, int id) {
                disLoadingDialog();
                if (response == null) return;

                // This code is compared as a number, unlike the string codes of the other
                // requests; a non-zero code shows the server's message and keeps the form open.
                if (response.getCode() != 0) {
                    DDToast.makeText(WalletGiveActivity.this, response.getMsg());
                } else {
                    Bundle bundle = new Bundle();
                    // Passes the trimmed amount on as "money" for display. The finish call
                    // afterwards drops this form so that back does not return to it.
                    bundle.putString("money", et_money.getText().toString().trim());
                    showActivity(WalletGiveActivity.this, WallGiveSuccessActivity.class, bundle);
                    finish();
                }
            }
        });
    }
}
