/*
 * Shows the wallet page: a balance fetched by the wallet-detail request, and a certification row
 * driven by the cached user's open flag. onCreate binds views, registers with EventBus and sends
 * the first request; each MoneyEventListener event sends it again, and onDestroy unregisters. A
 * response with code "0" is both displayed and kept in walletDetailBean, and the small-change row
 * passes that cached balance to SmallChangeActivity. onResume rereads the open flag so that a
 * change made on another screen shows on return.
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
import com.valvitec.red.bean.WalletDetailBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.MoneyEventListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.personal_pay_title_ling)
    TextView personalPayTitleLingTv;
    @BindView(R.id.personal_pay_bank_card_type)
    TextView personalPayBankCardType;
    @BindView(R.id.personal_pay_open_account_type)
    TextView personalPayOpenAccountType;
    @BindView(R.id.personal_pay_bank_card_rl)
    RelativeLayout personalPayBankCardRl;
    @BindView(R.id.personal_pay_set_rl)
    RelativeLayout personalPaySetRl;
    @BindView(R.id.personal_pay_open_account_rl)
    RelativeLayout personalPayOpenAccountRl;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.personal_pay_set_img)
    ImageView personalPaySetImg;
    @BindView(R.id.personal_pay_open_account_img)
    ImageView personalPayOpenAccountImg;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;

    /**
     * Null until a response with code "0" arrives; the small-change click does nothing before
     * then.
     */
    private WalletDetailBean walletDetailBean;
    /**
     * Copied from DDApplication's user on each onResume; "0" means unverified.
     */
    private String open_flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_pay);
        ImmersionBarUtils.initColorBar(this, R.color._FF5151);
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy; onEvent receives nothing
        // before this line runs.
        EventBus.getDefault().register(this);
        initUi();
        startGetWalletInfo();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("支付");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only on creation, so the certification row
        // follows the stored user.
        initStatusView();
    }

    /**
     * 根据认证状态初始化开户项的显示
     */
    public void initStatusView() {
        open_flag = DDApplication.getInstance().getUser_2().getOpen_flag();
        // Only "0" enables the row and shows the arrow; every other value counts as verified,
        // disables the row and hides the arrow while keeping its space.
        if (open_flag.equals("0")) {
            personalPayOpenAccountType.setText("未认证");
            personalPayOpenAccountRl.setEnabled(true);
            arrow.setVisibility(View.VISIBLE);

        } else {
            personalPayOpenAccountType.setText("已认证");
            personalPayOpenAccountRl.setEnabled(false);
            arrow.setVisibility(View.INVISIBLE);
        }

    }
    

    @OnClick({R.id.back_layout, R.id.personal_pay_bank_card_rl,  R.id.personal_pay_set_rl, R.id.personal_pay_open_account_rl,R.id.personal_pay_title_ling_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back_layout:
                exit();
                break;
            //零钱
            case R.id.personal_pay_title_ling_rl:
                // Because of the nested checks, a click opens the next screen only when
                // FastClickUtils does not report a fast click and wallet data has loaded.
                if (!FastClickUtils.isFastClick()) {
                    if (walletDetailBean != null) {
                        Bundle bundle = new Bundle();
                        // The raw rest_money string is passed under the key "money", without
                        // formatting.
                        bundle.putString("money", walletDetailBean.getData().rest_money);
                        showActivity(this, SmallChangeActivity.class, bundle);
                    }

                }


                break;

        }
    }

    public void startGetWalletInfo() {

        // The request carries no parameters of its own.
        Map<String, Object> stringObjectMap = new HashMap<>();
        HttpRequestUtils.getInstance().request(stringObjectMap, this, InterFaceConst.WALLET_DETAIL, new FastCallback<WalletDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), MyWalletActivity.this);
            }

            @Override
            public void onResponse(WalletDetailBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(MyWalletActivity.this, response.getMsg());
                    // Any code other than "0" leaves the previous balance and the cached bean as
                    // they were, though the message is still toasted.
                    if (response.getCode().equals("0")) {
                        walletDetailBean = response;
                        initResponse(response);
                    }
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyEventListener event) {
        startGetWalletInfo();
    }

    private void initResponse(WalletDetailBean walletDetailBean) {
        // The balance text goes through FormatUtils before it is displayed.
        personalPayTitleLingTv.setText(FormatUtils.format(walletDetailBean.getData().rest_money));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
