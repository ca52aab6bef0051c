/*
 * Shows the amount from a finished transfer, read from the "money" extra and formatted with
 * FormatUtils.format; the complete button only finishes the screen.
 */
package com.valvitec.red.view.activity.paymanger;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.view.base.BaseActivity;

/**
 * 零钱转赠
 */

public class WallGiveSuccessActivity extends BaseActivity {

    @BindView(R.id.installment_money)
    TextView installmentMoney;
    /**
     * Amount string from the "money" key, the same key WalletGiveActivity puts in its bundle after
     * a successful transfer.
     */
    private String money;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_give_success);
        ImmersionBarUtils.initColorBar(this,R.color.white);
        ButterKnife.bind(this);
        // getExtras() is dereferenced directly, so the intent must carry extras when it starts
        // this screen.
        money = getIntent().getExtras().getString("money");
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        installmentMoney.setText(FormatUtils.format(money));
    }

    @OnClick({R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                //完成
                finish();
                break;

        }
    }
}
