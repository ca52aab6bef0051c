/*
 * Shows the details of one bill entry that the caller passes in. On create it binds the views,
 * sets the title and fills the time and amount from the Serializable "data" extra; the back layout
 * closes the screen.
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
import com.valvitec.red.bean.SmallIncomeDateBean;
import com.valvitec.red.view.base.BaseActivity;

public class SmallCallbackDetailActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_type)
    TextView tv_type;
    private SmallIncomeDateBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_callback_detail_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("账单详情");

        Intent intent = getIntent();
        // Callers must put a SmallIncomeDateBean.DataBean under "data". If the extra is absent,
        // the text views keep their layout defaults.
        dataBean = (SmallIncomeDateBean.DataBean) intent.getSerializableExtra("data");
        if (dataBean != null) {
            tv_time.setText(dataBean.getBill_date());
            // The amount is always shown as income with a leading plus sign, so "10.00" displays
            // as "+10.00".
            tv_money.setText("+" + dataBean.getBill_fee_amount());
        }

    }


    @OnClick({R.id.back_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }
}
