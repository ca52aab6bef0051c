/*
 * Shows a withdrawable amount passed in the "money" extra and withdraws that full amount. onCreate
 * reads the extra and calls initUi, which formats the amount into two text views and enables the
 * withdraw button only for a positive value. Tapping withdraw opens the password setup screen if
 * account_password is "0"; otherwise it opens a verification screen for request 1123. A RESULT_OK
 * for that request shows the loading dialog and calls startwithdraw. A success response posts a
 * MoneyEventListener event, opens SmallBalanceDetailActivity with the returned data, and closes
 * this screen.
 */
package com.valvitec.red.view.activity.supper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.WithDrawBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.MoneyEventListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.view.activity.SmallBalanceDetailActivity;
import com.valvitec.red.view.activity.paymanger.PassWordActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SupperWithdrawActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_small_money)
    TextView tv_small_money;
    @BindView(R.id.btn_withdraw)
    TextView btnWithdraw;
    /**
     * Raw amount string from the intent; empty means no amount was given.
     */
    private String money = "";

    @Override
    protected void onCreate(Bundle onSaveInstanceState) {
        super.onCreate(onSaveInstanceState);

        setContentView(R.layout.supper_withdraw_layout);

        ButterKnife.bind(this);
        // Falls back to "" when the key is absent, which initUi and the click handler both treat
        // as no amount.
        money = getIntent().getExtras().getString("money", "");
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();

        // Starts enabled, so with an empty amount the button stays tappable and the click handler
        // shows the hint instead.
        btnWithdraw.setEnabled(true);

        titleText.setText("提现");

        if (!TextUtils.isEmpty(money)){
            tv_money.setText(FormatUtils.format(money));

            tv_small_money.setText(FormatUtils.format(money));

            // For example, "0.00" parses to 0.0 and disables the button with the unselected
            // background, while "12.5" enables it.
            if (Double.parseDouble(money)>0){
                btnWithdraw.setEnabled(true);

                btnWithdraw.setBackground(getResources().getDrawable(R.drawable.btn_select_6mm));
            }else {
                btnWithdraw.setEnabled(false);

                btnWithdraw.setBackground(getResources().getDrawable(R.drawable.btn_unselect_6mm));
            }
        }
    }

    @OnClick({R.id.back_layout,R.id.btn_withdraw_type,R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.btn_withdraw:
                // Checked again on click because an empty amount leaves the button enabled; empty
                // or zero shows withdraw_money_hint and stops.
                if (TextUtils.isEmpty(money)||Double.valueOf(money)==0){
                    DDToast.makeText(this,getResources().getString(R.string.withdraw_money_hint));
                    return;
                }
                if (ddApplication.getUser_2().getAccount_password().equals("0")){//是否设置提现密码
                    Bundle bundle = new Bundle();
                    bundle.putString("password_type","1");//设置提现密码
                    // Opened without a result request, so no withdrawal starts on this path; the
                    // user must tap withdraw again afterwards.
                    showActivity(this,PassWordActivity.class,bundle);
                }else {
                    // The request code 1123 must match the check in onActivityResult for the
                    // withdrawal to start.
                    showActivityForResult(this, VerifyPassWordActivity.class,1123);
                }
                break;
        }
    }

    /**
     * Posts user_id and withdraw_fee to SUPPER_WITHDRAW. The caller shows the loading dialog, and
     * both callbacks dismiss it before doing anything else.
     */
    public void startwithdraw(String money){
        Map<String , Object> param_map = new HashMap<>();
        param_map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        param_map.put("withdraw_fee", money);
        HttpRequestUtils.getInstance().request(param_map, this, InterFaceConst.SUPPER_WITHDRAW, new FastCallback<WithDrawBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), SupperWithdrawActivity.this);
            }

            @Override
            public void onResponse(WithDrawBean bean, int id) {
                disLoadingDialog();
                // A null bean ends with only the dialog dismissed; any other response shows its
                // msg, and only code "0" counts as success.
                if (bean != null) {
                    DDToast.makeText(SupperWithdrawActivity.this, bean.getMsg());
                    if (bean.getCode().equals("0")) {
                        // Lets EventBus subscribers react to the changed balance before this
                        // screen closes.
                        EventBus.getDefault().post(new MoneyEventListener());
                        Bundle bundle = new Bundle();
                        // The detail screen receives the response data under "data" along with
                        // type 1.
                        bundle.putSerializable("data", bean.getData());
                        bundle.putInt("type", 1);
                        showActivity(SupperWithdrawActivity.this, SmallBalanceDetailActivity.class, bundle);
                        exit();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled verification, leaves the screen unchanged.
        if (requestCode == 1123 && resultCode == RESULT_OK){
            showLoading();
            startwithdraw(money);
        }
    }
}
