/*
 * Shows the failure result screen for an installment order. onCreate inflates the layout, binds
 * the views, reads order_id from the launching intent and sets the title. The header back area and
 * return_back both close the screen through exit().
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;

public class TiKuanFailedActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    String orderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tikuan_fail);
        ButterKnife.bind(this);
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        orderId=getIntent().getExtras().getString("order_id");
        initUi();
    }
    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("分期结果");
    }
    @OnClick({R.id.back_layout, R.id.return_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.return_back:
                exit();
                exit();
                break;
        }
    }
}
