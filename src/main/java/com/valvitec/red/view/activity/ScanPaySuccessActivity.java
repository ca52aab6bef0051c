/*
 * Shows the result of a finished scan payment: it reads the paid order from the intent extras,
 * fills in amount, shop and payment method, and passes pay_succ with the order id to
 * StatisticsUtil.onPoint. When old_pay_type is 1 or 6 it shows the instalment row and at once
 * starts the instalment follow-up. For type 1 it opens PayInterfaceActivity directly, and for type
 * 6 it goes through a server request in startAliStagesPay. Tapping the instalment row repeats that
 * follow-up, while the other buttons go home or to the order list.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.AliPayBean;
import com.valvitec.red.bean.PayInterFaceBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.pay.PayInterfaceActivity;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ScanPaySuccessActivity extends BaseActivity {
    @BindView(R.id.pay_success_price)
    TextView paySuccessPrice;
    @BindView(R.id.pay_name)
    TextView payName;
    @BindView(R.id.pay_way)
    TextView payWay;
    @BindView(R.id.tv_stagess)
    TextView tv_stagess;
    @BindView(R.id.ll_stages_layout)
    LinearLayout ll_stages_layout;

    /**
     * Order read once in onCreate from the "data" extra; every method below dereferences it
     * without a null check, so the intent must carry it.
     */
    private PayInterFaceBean.DataBean dataBean;
    /**
     * Passed in by the caller; compared with "1" to pick the order list tab and forwarded
     * unchanged to the instalment payment.
     */
    private String jump_pay_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pay_success);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        dataBean = (PayInterFaceBean.DataBean) bundle.getSerializable("data");
        jump_pay_type = bundle.getString("jump_pay_type");
        initUi();

        Map<String, Object> param = new HashMap<>();
        param.put("order_id", dataBean.getOrder_id());
        StatisticsUtil.onPoint("pay_succ", param);
    }

    @Override
    public void initUi() {
        super.initUi();
        // Only old_pay_type 1 and 6 show the instalment row, with a label whose percentage differs
        // between them (90 for 1, 75 for 6) followed by loan_fee; any other value hides the row.
        if (dataBean.old_pay_type == 1) {
            ll_stages_layout.setVisibility(View.VISIBLE);
            tv_stagess.setText("剩余90% 免息分期 ¥" + dataBean.loan_fee);
        } else if (dataBean.old_pay_type == 6) {
            ll_stages_layout.setVisibility(View.VISIBLE);
            tv_stagess.setText("剩余75% 免息分期 ¥" + dataBean.loan_fee);
        } else {
            ll_stages_layout.setVisibility(View.GONE);
        }

        paySuccessPrice.setText(FormatUtils.format(dataBean.getPay_fee()));
        payName.setText(dataBean.getShop_name());
        // Maps the pay_type string to a method label; a value outside 1, 3, 6, 7, 8 and 9 leaves
        // payWay as the layout set it. equals is called on getPay_type, so it must not be null.
        if (dataBean.getPay_type().equals("1")) {
            payWay.setText(getResources().getString(R.string.pay_type_zhongyuan));

        } else if (dataBean.getPay_type().equals("3")) {
            payWay.setText(getResources().getString(R.string.pay_type_wechat));

        } else if (dataBean.getPay_type().equals("6")) {
            payWay.setText(getResources().getString(R.string.pay_type_ali_stages));

        } else if (dataBean.getPay_type().equals("7")) {
            payWay.setText(getResources().getString(R.string.pay_type_ali));

        } else if (dataBean.getPay_type().equals("8")) {
            payWay.setText(getResources().getString(R.string.pay_pocket));

        } else if (dataBean.getPay_type().equals("9")) {
            payWay.setText("快捷支付");

        }
        // The follow-up runs on every initUi call for these types, just as a tv_stagess tap does;
        // the bundle's jump_pay_type "2" reaches only the type 1 path, since startAliStagesPay
        // forwards this activity's own jump_pay_type.
        if (dataBean.old_pay_type == 1 || dataBean.old_pay_type == 6) {
            Bundle bundle = new Bundle();
            bundle.putString("jump_pay_type", "2");
            if (dataBean.old_pay_type == 1) {
                bundle.putString("pay_type", "1");
                bundle.putString("order_id", dataBean.getOrder_id());
                bundle.putSerializable("home_url", InterFaceConst.TIKUAN_H5);
                showActivity(this, PayInterfaceActivity.class, bundle);
            } else if (dataBean.old_pay_type == 6) {
                startAliStagesPay(dataBean.getOrder_id());
            }
        }
    }

    @OnClick({R.id.tv_complete, R.id.tv_no_stagess, R.id.tv_stagess})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                goHomeActivity();
                break;
            // Opens the order list with order_type 1 when jump_pay_type is "1" and 2 for anything
            // else, e.g. "2" gives 2, then finishes this screen.
            case R.id.tv_no_stagess:
                Bundle bundle = new Bundle();
                bundle.putInt("order_type", jump_pay_type.equals("1") ? 1 : 2);
                showActivity(this, OrderFragmentActivity.class, bundle);
                finish();
                break;
            case R.id.tv_stagess:
                Bundle bundle1 = new Bundle();
                bundle1.putString("jump_pay_type", "2");
                if (dataBean.old_pay_type == 1) {
                    bundle1.putString("pay_type", "1");
                    bundle1.putString("order_id", dataBean.getOrder_id());
                    bundle1.putSerializable("home_url", InterFaceConst.TIKUAN_H5);
                    showActivity(this, PayInterfaceActivity.class, bundle1);
                } else if (dataBean.old_pay_type == 6) {
                    startAliStagesPay(dataBean.getOrder_id());
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to goHomeActivity instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goHomeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @SuppressWarnings("unchecked")
    public void startAliStagesPay(String order_id) {
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", order_id);
        HttpRequestUtils.getInstance().request(param,
                ScanPaySuccessActivity.this,
                InterFaceConst.ALI_PAY_STAGES,
                new FastCallback<AliPayBean>() {
                    @Override
                    public void onError(Call call, Exception e, int code) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(code, e.getMessage(), ScanPaySuccessActivity.this);
                    }

                    @Override
                    public void onResponse(AliPayBean aliPayBean, int i) {
                        disLoadingDialog();
                        // A null body, a code other than "0" or null data all return quietly after
                        // hiding the dialog, leaving the user on this screen.
                        if (aliPayBean == null) {
                            return;
                        } else if (!aliPayBean.getCode().equals("0")) {
                            return;
                        } else {
                            if (aliPayBean.getData() == null) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", order_id);
                            bundle.putString("jump_pay_type", jump_pay_type);
                            bundle.putSerializable("order_info", aliPayBean.getData().getResult());
                            bundle.putString("pay_type", "6");// 6：支付宝分期
                            showActivity(ScanPaySuccessActivity.this, PayInterfaceActivity.class, bundle);
                            // finish comes after showActivity, so this success screen is dropped
                            // once the instalment payment is under way.
                            finish();
                        }
                    }
                });
    }
}
