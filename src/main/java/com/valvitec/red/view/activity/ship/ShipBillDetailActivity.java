/*
 * Shows one courier income record. It reads order_no from the launching intent, queries that
 * record from the server while a loading dialog shows, and writes the returned fields into seven
 * text views. Failures, whether from the network or from a code other than "0", go to ErrorHelper,
 * and back_layout closes the screen.
 */
package com.valvitec.red.view.activity.ship;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.ShipBillDetailBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 配送员收入详情
 */

public class ShipBillDetailActivity extends BaseActivity {

    @BindView(R.id.title_text) TextView titleText;

    @BindView(R.id.tv_amount) TextView tv_amount; //金额
    @BindView(R.id.tv_type) TextView tv_type; //类型
    @BindView(R.id.tv_status) TextView tv_status; //状态
    @BindView(R.id.tv_time) TextView tv_time; //时间
    @BindView(R.id.tv_shop_address) TextView tv_shop_address; //商家地址
    @BindView(R.id.tv_user_address) TextView tv_user_address; //用户地址
    @BindView(R.id.tv_code) TextView tv_code; //订单编号

    /**
     * Taken from the intent extra order_no. It is null if the caller sent none, and it is sent as
     * is.
     */
    private String order_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_bill_detail);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("账单详情");

        // Must be read before incomeDetail, which puts it in the request.
        order_no = getIntent().getStringExtra("order_no");
        incomeDetail();
    }

    @OnClick({R.id.back_layout})
    public void onClick(View view){

        switch (view.getId()){
            case R.id.back_layout:
                exit();
                break;
        }
    }

    public void incomeDetail() {
        showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("order_no", order_no);
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.INCOME_DETAIL, new FastCallback<ShipBillDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                ErrorHelper.getMessage(i, e.getMessage(), ShipBillDetailActivity.this);
            }

            @Override
            public void onResponse(ShipBillDetailBean bean, int i) {
                disLoadingDialog();
                // A null reply only dismisses the loading dialog and leaves the labels as laid
                // out.
                if (null != bean) {
                    if (bean.getCode().equals("0")) {
                        // The amount goes through FormatUtils.format; the other fields are shown
                        // as the server sent them.
                        tv_amount.setText(FormatUtils.format(bean.getData().receive_money));
                        tv_type.setText(bean.getData().transaction_type);
                        tv_status.setText(bean.getData().transaction_status);
                        tv_time.setText(bean.getData().receive_time);
                        tv_code.setText(bean.getData().order_no);

                        tv_shop_address.setText(bean.getData().shop_address);
                        tv_user_address.setText(bean.getData().user_address);
                    } else {
                        // The request id and server message are handed to ErrorHelper in the same
                        // way as network errors.
                        ErrorHelper.getMessage(i, bean.getMsg(), ShipBillDetailActivity.this);
                    }
                }
            }
        });
    }
}
