/*
 * Shows one bound bank card, passed in the intent extras under "bank_card_bean", and lets the user
 * unbind it. Pressing the manage button opens VerifyPassWordActivity for a result. Either a
 * successful return or a PassSetSuccessEvent on the EventBus shows a loading dialog and sends the
 * unbinding request. On a "0" response code the screen shows a toast, posts RefreshCardEvent for
 * any subscriber, and closes. EventBus registration runs from onCreate until onDestroy.
 */
package com.valvitec.red.view.activity.paymanger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.IdNumberBean;
import com.valvitec.red.bean.NewBankListBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.RefreshCardEvent;
import com.valvitec.red.listener.pass_listener.PassSetSuccessEvent;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardMangerActivity extends BaseActivity {


    @BindView(R.id.title_text)//标题
            TextView titleText;
    @BindView(R.id.card_manger_number)//卡号
            TextView cardNumber;
    @BindView(R.id.tv_card_user)
            TextView tv_card_user;

    /**
     * Starts as an empty bean and is replaced only when the extras contain the card key; otherwise
     * the labels and the request use the empty bean's values.
     */
    private NewBankListBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_manger);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy keeps onEvent live for the activity's
        // whole lifetime, including while the password screen is in front.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        dataBean = new NewBankListBean.DataBean();
        if (bundle.containsKey("bank_card_bean")){
            dataBean = (NewBankListBean.DataBean)bundle.getSerializable("bank_card_bean");
        }
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("银行卡管理");
        // The hide_code value is what is displayed; the request below sends bank_card_no instead.
        cardNumber.setText(dataBean.getHide_code());
        tv_card_user.setText(dataBean.getBank_name());
    }

    @OnClick({R.id.back_layout, R.id.card_manger_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.card_manger_btn:
                // 1123 is the request code matched in onActivityResult; changing one requires
                // changing the other.
                showActivityForResult(this, VerifyPassWordActivity.class, 1123);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK goes ahead, so a cancelled verification leaves the card bound.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1123://验证交易密码
                    showLoading();
                    cardUnbinding();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PassSetSuccessEvent passSetSuccessEvent) {
        showLoading();
        cardUnbinding();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 解绑银行卡
     */
    public void cardUnbinding() {
        Map<String, Object> param = new HashMap<>();
        // The user id comes from the application singleton's current user, so a user must be set
        // before this request is built.
        param.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        param.put("bank_card_no", dataBean.getBank_card_no());

        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.CARD_UNBINDING, new FastCallback<IdNumberBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks dismiss the loading dialog first, so it closes whichever way the
                // request ends.
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), BankCardMangerActivity.this);
            }

            @Override
            public void onResponse(IdNumberBean response, int id) {
                disLoadingDialog();
                // Any other code, or a null response, only closes the dialog and leaves the screen
                // open with no message.
                if (response != null && response.getCode().equals("0")) {//请求成功
                    DDToast.makeText(BankCardMangerActivity.this, "解绑成功");
                    EventBus.getDefault().post(new RefreshCardEvent());
                    exit();
                }
            }
        });
    }
}
