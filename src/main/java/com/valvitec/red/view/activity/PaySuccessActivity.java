/*
 * Shows the result of a payment: it reads a serialized PayInterFaceBean.DataBean and a
 * jump_pay_type string from the launching Intent, then fills the pay-method and amount labels. For
 * old_pay_type 1 or 6 it also shows an instalment row and starts a follow-up payment at once. Type
 * 1 hands off straight to PayInterfaceActivity with an H5 home_url. Type 6 first posts the order
 * id to ALI_PAY_STAGES and passes the returned result on to PayInterfaceActivity. Clicks arrive
 * through onViewClicked, wired by the ButterKnife binding, and both the back key and the back
 * button route to goHomeActivity.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.valvitec.red.R;
import com.valvitec.red.bean.AliPayBean;
import com.valvitec.red.bean.PayInterFaceBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.pay.PayInterfaceActivity;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.StringTools;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.pay_type_text)
    TextView payTypeText;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.pay_money_text)
    TextView payMoneyText;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.ll_stages_layout)
    LinearLayout ll_stages_layout;
    @BindView(R.id.tv_stagess)
    TextView tv_stagess;
    /**
     * Set once in onCreate and read by initUi, every click branch and startAliStagesPay; it must
     * be non-null before initUi runs.
     */
    private PayInterFaceBean.DataBean dataBean;
    /**
     * Read from the Intent only so it can be forwarded in the bundle built by startAliStagesPay's
     * success callback.
     */
    private String jump_pay_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ImmersionBarUtils.initColorBar(this, R.color._FF5151);
        // Binding must follow setContentView, because the binding looks views up under the
        // window's decor view; initUi depends on the bound fields being set.
        ButterKnife.bind(this);
        // getExtras returns null when the Intent carries no extras, so this screen must be started
        // with a bundle holding "data".
        Bundle bundle = getIntent().getExtras();
        dataBean = (PayInterFaceBean.DataBean) bundle.getSerializable("data");
        jump_pay_type=bundle.getString("jump_pay_type");
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        title_right.setText("查看订单");
        // pay_type is compared as a string, so any value other than 1, 3, 6, 7, 8 or 9 leaves
        // payType with its layout text; a null pay_type throws NullPointerException here.
        if (dataBean.getPay_type().equals("1")) {
            payType.setText(getResources().getString(R.string.pay_type_zhongyuan));
        } else if (dataBean.getPay_type().equals("3")) {
            payType.setText(getResources().getString(R.string.pay_type_wechat));

        } else if (dataBean.getPay_type().equals("6")) {
            payType.setText(getResources().getString(R.string.pay_type_ali_stages));

        } else if (dataBean.getPay_type().equals("7")) {
            payType.setText(getResources().getString(R.string.pay_type_ali));

        } else if (dataBean.getPay_type().equals("8")) {
            payType.setText(getResources().getString(R.string.pay_pocket));
        }else if (dataBean.getPay_type().equals("9")){
            payType.setText("快捷支付");
        }
        payMoney.setText(StringTools.getExecutePrice(dataBean.getPay_fee()));
        // The row's visibility depends on the int old_pay_type, not the string pay_type that chose
        // the label above.
        if (dataBean.old_pay_type==1||dataBean.old_pay_type==6){
            ll_stages_layout.setVisibility(View.VISIBLE);
        }else {
            ll_stages_layout.setVisibility(View.GONE);
        }

        // Example: old_pay_type 6 with loan_fee 300 shows the 75% text followed by ¥300, and
        // old_pay_type 1 shows the 90% text instead.
        if (dataBean.old_pay_type==1) {
            tv_stagess.setText("剩余90% 免息分期 ¥"+ dataBean.loan_fee);

        }else if (dataBean.old_pay_type==6) {
            tv_stagess.setText("剩余75% 免息分期 ¥"+ dataBean.loan_fee);
        }


        // Runs on every initUi call, so with old_pay_type 1 or 6 the next payment step starts
        // without a tap; the tv_stagess click repeats this same branch.
        if (dataBean.old_pay_type==1||dataBean.old_pay_type==6) {
            Bundle bundle = new Bundle();
            // Only the type 1 path sends this bundle with jump_pay_type "2"; the type 6 path
            // builds its own bundle in the callback using the jump_pay_type field from onCreate.
            bundle .putString("jump_pay_type","2");
            if (dataBean.old_pay_type == 1) {
                bundle.putString("pay_type", "1");
                bundle.putString("order_id", dataBean.getOrder_id());//支付参数
                bundle.putSerializable("home_url", InterFaceConst.TIKUAN_H5);
                showActivity(PaySuccessActivity.this, PayInterfaceActivity.class, bundle);
            }  else if (dataBean.old_pay_type==6) {
                startAliStagesPay(dataBean.getOrder_id());
            }


        }
    }

    @OnClick({R.id.back_layout, R.id.title_right, R.id.tv_no_stagess,R.id.tv_stagess})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                goHomeActivity();
                break;
            // PayTypeActivity2 is closed first, then order detail opens with the order id, and
            // exit() runs last.
            case R.id.title_right:
                //关闭 PayTypeActivity2
                ActivityUtils.finishActivity(PayTypeActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("order_id", dataBean.getOrder_id());
                showActivity(PaySuccessActivity.this, OrderDetailActivity.class,bundle);
                exit();
                break;
            // This view has no bound field; only its click listener is wired.
            case R.id.tv_no_stagess:
                showActivity(PaySuccessActivity.this,OrderFragmentActivity.class);
                finish();
                break;
            case R.id.tv_stagess:
                Bundle bundle1 = new Bundle();
                bundle1 .putString("jump_pay_type","2");
                if (dataBean.old_pay_type == 1) {
                    bundle1.putString("pay_type", "1");
                    bundle1.putString("order_id", dataBean.getOrder_id());//支付参数
                    bundle1.putSerializable("home_url", InterFaceConst.TIKUAN_H5);
                    showActivity(PaySuccessActivity.this, PayInterfaceActivity.class, bundle1);
                }  else if (dataBean.old_pay_type==6) {
                    startAliStagesPay(dataBean.getOrder_id());
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goHomeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the order id to ALI_PAY_STAGES and, if it succeeds, opens PayInterfaceActivity with
     * pay_type "6" and the response result as order_info.
     */
    public void startAliStagesPay(final String order_id) {

        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);

        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.ALI_PAY_STAGES, new FastCallback<AliPayBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only dismisses the dialog, and the user stays on this screen.
                disLoadingDialog();
            }


            @Override
            public void onResponse(AliPayBean response, int id) {
                disLoadingDialog();
                // Code "0" counts as success; a null response or any other code dismisses the
                // dialog and does nothing else.
                if (response != null && response.getCode().equals("0")) {

                    // A success with no data returns without navigating.
                    if (response.getData() == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", order_id);
                    bundle.putString("jump_pay_type", jump_pay_type);
                    bundle.putSerializable("order_info", response.getData().getResult());
                    bundle.putString("pay_type", "6");
                    showActivity(PaySuccessActivity.this, PayInterfaceActivity.class, bundle);
                    // Finishing removes this screen from the back stack, so leaving
                    // PayInterfaceActivity does not return here.
                    finish();
                }

            }

        });


    }

}
