/*
 * Shows one income record passed in through the intent extra "data": its amount, time, type,
 * status and order code. When the record's type is 1, the screen shows points with a points title.
 * Any other type shows the rebate fee and a reward title numbered by period. With no extra, the
 * views keep their layout text.
 */
package com.valvitec.red.view.activity.supper;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.supper.SupperIncomeDateBean;
import com.valvitec.red.view.base.BaseActivity;

public class SupperCallbackDetailActivity extends BaseActivity {
    private SupperIncomeDateBean.DataBean dataBean;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_pocket_title)
    TextView tv_pocket_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_order_code)
    TextView tv_order_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supper_callback_detail_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        // The extra must be stored as a SupperIncomeDateBean.DataBean; any other Serializable
        // under this key makes the cast fail.
        SupperIncomeDateBean.DataBean dataBean = (SupperIncomeDateBean.DataBean) getIntent().getSerializableExtra("data");
        this.dataBean=dataBean;
        if(dataBean!=null){
            // Type 1 selects the points form. Every other value, including 0, selects the rebate
            // form, with num as the period number.
            if (dataBean.type==1) {
                titleText.setText("数值收益详情");
                // The plus sign is prepended to the field's text, so a point of 50 shows as +50.
                tv_money.setText("+"+dataBean.point);
                tv_pocket_title.setText("获得数值");
            } else {
                titleText.setText("分红收益详情");
                tv_money.setText("+"+dataBean.rebate_fee);
                tv_pocket_title.setText("第"+dataBean.num+"期奖励");
            }
            tv_time.setText(dataBean.create_time);
            tv_type.setText(dataBean.getTypeStr());
            // The status text is fixed and does not come from the record.
            tv_status.setText("交易成功");
            tv_order_code.setText(dataBean.order_code);
        }
    }


    @OnClick(R.id.back_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }
}
