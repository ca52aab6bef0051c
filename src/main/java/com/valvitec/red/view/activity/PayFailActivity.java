package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;

/**
 * Payment result when the order is still unpaid. Expects the extra "order_id": "查看订单" opens
 * that order's detail, "返回首页" goes home, the back arrow just closes.
 */
public class PayFailActivity extends BaseActivity {

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fail);
        orderId = getIntent().getStringExtra("order_id");
        ((TextView) findViewById(R.id.title_text)).setText("支付结果");
        findViewById(R.id.back_layout).setOnClickListener(v -> exit());
        findViewById(R.id.tv_look_order).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            showActivity(this, OrderDetailActivity.class, bundle);
            exit();
        });
        findViewById(R.id.tv_go_home).setOnClickListener(v -> goHomeActivity());
    }
}
