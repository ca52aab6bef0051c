/*
 * Shows the outcome of a partner payment and reports success back to the screen that opened it.
 * The "type" extra picks which block is visible, and "amount" fills the amount label. Only the
 * success button sets RESULT_OK before closing, and PartnerJianzhiDelayActivity relays that result
 * to its own caller.
 */
package com.valvitec.red.view.activity.paratner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;

/**
 * 类说明：支付以后的结果页面
 */
public class PartnerPayResultActivity extends BaseActivity {
    @BindView(R.id.ll_success)
    LinearLayout ll_success;
    @BindView(R.id.ll_fail)
    LinearLayout ll_fail;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    private int type;//1为支付成功 2为支付失败
    private String amount; //金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_pay_result_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        // A missing type defaults to 1, the success view; a value other than 1 or 2 hides both
        // blocks.
        type = getIntent().getIntExtra("type", 1);
        amount = getIntent().getStringExtra("amount");
        ll_success.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        ll_fail.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        // Concatenation turns the amount into text; the failure case is launched without an
        // amount.
        tv_amount.setText(""+amount);
    }

    @OnClick({R.id.tv_fail_comple, R.id.tv_success_comple})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fail_comple:
                exit();
                break;
            case R.id.tv_success_comple:
                setResult(RESULT_OK);
                exit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
}
