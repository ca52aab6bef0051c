/*
 * Shows the successful installment amount and then routes the user on. onCreate reads order_id,
 * order_type and pay_fee from the launching intent and displays pay_fee. The complete button opens
 * a detail screen chosen by order_type and then finishes this activity.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.view.base.BaseActivity;

public class TiKuanSuccessActivity extends BaseActivity {
    @BindView(R.id.installment_money)
    TextView installmentMoney;
    private String orderId;
    private String loanFee;
    private String orderType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tikuan_success);
        ImmersionBarUtils.initColorBar(this,R.color._FF5151);
        ButterKnife.bind(this);
        // The intent must carry extras. order_type must also be present, because equals is called
        // on orderType when the button is pressed.
        Bundle bundle=getIntent().getExtras();
        orderId=bundle.getString("order_id");
        orderType=bundle.getString("order_type");
        loanFee=bundle.getString("pay_fee");
        initUi();
    }
    @Override
    public void initUi() {
        super.initUi();
        installmentMoney.setText(loanFee);
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                // Type "1" opens OrderDetailActivity. Type "2" opens ScanDetailActivity with
                // jump_scan_type "1", and type "4" opens it with jump_scan_type "2". Any other
                // value goes to the home screen. In every branch finish() runs afterwards.
                if (orderType.equals("1")){
                    Bundle bundle=new Bundle();
                    bundle.putString("order_id",orderId);
                    showActivity(this,OrderDetailActivity.class,bundle);
                }else if (orderType.equals("2")){
                    Bundle bundle=new Bundle();
                    bundle.putString("order_id",orderId);
                    bundle.putString("jump_scan_type","1");
                    showActivity(this,ScanDetailActivity.class,bundle);
                }else if (orderType.equals("4")){
                    Bundle bundle=new Bundle();
                    bundle.putString("order_id",orderId);
                    bundle.putString("jump_scan_type","2");
                    showActivity(this,ScanDetailActivity.class,bundle);
                }else {
                    goHomeActivity();
                }
                finish();
                break;
        }
    }
}
