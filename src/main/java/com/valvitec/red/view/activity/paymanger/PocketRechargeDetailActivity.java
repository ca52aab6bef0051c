/*
 * Shows the detail of one wallet top-up row passed in by the list screen and lets the user jump to
 * the order it belongs to. initUi reads the row from the intent extra "data" and fills in the
 * time, amount and order number. getBillInfo then requests the bill by the row's log_id and stores
 * the returned order_id. The title-right action opens OrderDetailActivity with that id, and does
 * nothing until the reply has set it.
 */
package com.valvitec.red.view.activity.paymanger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.PocketBillDetailBean;
import com.valvitec.red.bean.WalletListBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.view.activity.OrderDetailActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 零钱充值
 */
public class PocketRechargeDetailActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_rn)
    TextView tv_rn;

    /**
     * Row serialized by the list screen; null if the extra is absent.
     */
    private WalletListBean.WalletInfoData walletInfoData;
    /**
     * Filled only by the bill-info reply; stays null if the request fails or the reply has no
     * data.
     */
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pocket_recharge_detail_view);
        ButterKnife.bind(this);
        // initUi must run first: it loads walletInfoData from the intent, and getBillInfo reads
        // log_id from it.
        initUi();
        getBillInfo();
    }

    public void getBillInfo() {
        // The loading indicator shown here is dismissed in both callbacks.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("log_id", walletInfoData.getLog_id());
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.POCKET_BILL_INFO, new FastCallback<PocketBillDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                ErrorHelper.getMessage(i, e.getMessage(), PocketRechargeDetailActivity.this);
            }

            @Override
            public void onResponse(PocketBillDetailBean bean, int i) {
                disLoadingDialog();
                // A null bean leaves order_id unset, which keeps the order link inert.
                if (bean == null) {
                    return;
                }
                if (bean.getData() != null) {
                   order_id = bean.getData().order_id;
                }
            }
        });
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("账单详情");
        title_right.setText("订单详情");
        walletInfoData = (WalletListBean.WalletInfoData) getIntent().getSerializableExtra("data");
        if (walletInfoData != null) {
            tv_time.setText(walletInfoData.getCreate_time());
            tv_money.setText(FormatUtils.format(walletInfoData.getWallet_fee()));
            tv_rn.setText(walletInfoData.order_no);
        }
    }

    @OnClick({
            R.id.back_layout,
            R.id.title_right
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout://返回
                exit();
                break;
            case R.id.title_right://跳转所属订单详情
                // Taps before the bill reply arrives, or after it failed, are ignored because
                // order_id is still empty.
                if (TextUtils.isEmpty(order_id)){
                    return;
                }
                Bundle data = new Bundle();
                data.putString("order_id", order_id);
                showActivity(this, OrderDetailActivity.class, data);
                break;
        }
    }

}
