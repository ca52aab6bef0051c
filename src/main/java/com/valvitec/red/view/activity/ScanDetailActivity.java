/*
 * Shows the details of one order fetched from the server by the order_id passed in the launching
 * intent, and lets the user refund it or pay its first instalment. onCreate reads order_id and
 * jump_scan_type, binds the views and calls initUi, which shows a loading indicator and starts
 * startGetOrderDetail. Its callback stores the data in orderDetail and hands the response to
 * initResponse, which fills the views. The stored orderDetail drives the pay button, whose target
 * extras depend on its pay_type and on jump_type. The refund entry asks for confirmation, calls
 * refundOrder, and on code "0" with task_status 0 reloads the details through the same fetch.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.OrderDetailBean;
import com.valvitec.red.bean.RefundOrderBean;
import com.valvitec.red.dialog.HintTitleDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.pay.PayInterfaceActivity;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.CircleImageView;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Description:扫码付款的详情页面
 */
public class ScanDetailActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.store_img)
    CircleImageView storeImg;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.doller)
    TextView doller;
    @BindView(R.id.pay_time_text)
    TextView payTimeText;
    @BindView(R.id.pay_type_text)
    TextView payTypeText;
    @BindView(R.id.order_no_text)
    TextView orderNoText;
    @BindView(R.id.order_notes_layout)
    LinearLayout order_notes_layout;
    @BindView(R.id.order_notes)
    TextView order_notes;
    @BindView(R.id.btn_aging)
    TextView btnAging;
    @BindView(R.id.tv_stages_status)
    TextView tv_stages_status;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_first_money)
    TextView tv_first_money;
    @BindView(R.id.tv_stages_money)
    TextView tv_stages_money;
    @BindView(R.id.ll_first_money)
    LinearLayout ll_first_money;
    @BindView(R.id.ll_stages_money)
    LinearLayout ll_stages_money;

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;



    /**
     * Sent as order_id in both the detail and the refund requests; stays empty if the intent has
     * no such extra.
     */
    private String order_id = "";//从上个页面

    /**
     * Defaults to "1" when the extra is missing; any other value makes the pay button send
     * jump_pay_type "4" and labels the order as a direct payment.
     */
    private String jump_type;//支付类型， 1：扫码支付，其他：直接付款

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_detail);
        // getExtras() returns null when the intent carries no extras, so this screen expects to be
        // started with a bundle.
        Bundle bundle = getIntent().getExtras();
        order_id = bundle.getString("order_id", "");
        jump_type = bundle.getString("jump_scan_type", "1");
        // Views are bound after setContentView and before initUi, because initUi writes to the
        // bound fields at once.
        ButterKnife.bind(this);
        initUi();
    }


    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("订单详情");
        titleRight.setText("申请退款");
        // The loading indicator is closed by disLoadingDialog in either callback of
        // startGetOrderDetail.
        showLoading();
        // The request is asynchronous, so the type label below is set before any order data
        // arrives.
        startGetOrderDetail();
        if (jump_type.equals("1")) {
            tv_order_type.setText("扫码付款");
        } else {
            tv_order_type.setText("直接付款");
        }

    }

    @OnClick({R.id.back_layout,R.id.title_right, R.id.btn_aging})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();

                break;
            case R.id.btn_aging://去支付
                // orderDetail stays null until the first detail response with data arrives, so
                // taps before then do nothing.
                if (orderDetail == null) return;
                // Only pay_type "1" and "6" lead to the payment screen; any other pay_type leaves
                // this click without effect.
                if (orderDetail.getPay_type().equals("1")) {//去付首期
                    Bundle bundle = new Bundle();
                    bundle.putString("pay_type", orderDetail.getPay_type());
                    bundle.putString("order_id", orderDetail.getOrder_id());

                    // "1"：普通扫码，"4"：商家首页
                    String jumpPayType = "1";
                    if (!jump_type.equals("1")) {//商家直接支付
                        jumpPayType = "4";
                    }
                    bundle.putString("jump_pay_type", jumpPayType);

                    // Only this pay_type "1" path adds home_url; the "6" path below sends the same
                    // three string extras without it.
                    bundle.putSerializable("home_url", InterFaceConst.TIKUAN_H5);
                    showActivity(ScanDetailActivity.this, PayInterfaceActivity.class, bundle);
                } else if (orderDetail.getPay_type().equals("6")) {//去付蚂蚁花首期
                    Bundle bundle = new Bundle();
                    bundle.putString("pay_type", orderDetail.getPay_type());
                    bundle.putString("order_id", orderDetail.getOrder_id());

                    String jumpPayType = "1";
                    if (!jump_type.equals("1")) {//商家直接支付
                        jumpPayType = "4";
                    }
                    bundle.putString("jump_pay_type", jumpPayType);
                    showActivity(ScanDetailActivity.this, PayInterfaceActivity.class, bundle);
                }
                break;
            case R.id.title_right://退款
                // The refund request is sent only after the user confirms; confirming dismisses
                // the dialog and then calls refundOrder.
                new HintTitleDialog(ScanDetailActivity.this).setHintTitle("确定退款吗").setHintTextVisivle(View.GONE)
                        .setsurebutton("确定").setcancelbutton("取消").setsurecolor(getResources().getColor(R.color._FF5151))
                        .setEnsureClick(new OnClickCallback<HintTitleDialog>() {
                            @Override
                            public void onClick(HintTitleDialog arg) {
                                arg.dismiss();
                                refundOrder();
                            }
                        }).show();
                break;

        }
    }

    /**
     * Set only by a detail response that has data, and kept across later reloads; the pay button
     * reads its pay_type and order_id.
     */
    private OrderDetailBean.DataBean orderDetail;

    /**
     * Posts order_id to the order-detail endpoint; called from initUi and again after a refund
     * returns code "0" with task_status 0.
     */
    public void startGetOrderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id",order_id);
        HttpRequestUtils.getInstance().request(map,
                this, InterFaceConst.ORDER_DETAIL, new FastCallback<OrderDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int errorCode) {
                disLoadingDialog();
                // ErrorHelper gets the error code and the exception message; orderDetail and the
                // views keep their previous state.
                ErrorHelper.getMessage(errorCode, e.getMessage(), ScanDetailActivity.this);
            }

            @Override
            public void onResponse(OrderDetailBean response, int id) {
                disLoadingDialog();
                // A null response, or one without data, keeps orderDetail and the views as they were.
                if (response != null && response.getData() != null) {
                    orderDetail = response.getData();
                    initResponse(response);
                }
            }
        });
    }


    private void initResponse(OrderDetailBean response) {
        // The pending-instalment state needs both order_status "1" and loan_pay_status 1; for
        // example status "1" with loan_pay_status 0 falls to the else branch, hides the refund
        // entry and pay button, and shows the unpaid label.
        if (response.getData().getOrder_status().equals("1") && response.getData().loan_pay_status == 1) {//待分期
            titleRight.setVisibility(View.VISIBLE);
            tv_stages_status.setVisibility(View.VISIBLE);
            btnAging.setVisibility(View.VISIBLE);
            tv_order_status.setText("待分期");
            // The label joins the currency string resource with getLoan_fee as returned, without
            // passing it through FormatUtils.
            btnAging.setText("免息分期 " + getResources().getString(R.string.doller) + response.getData().getLoan_fee());
        } else {
            titleRight.setVisibility(View.GONE);
            tv_stages_status.setVisibility(View.GONE);
            btnAging.setVisibility(View.GONE);
            // A status outside both groups leaves tv_order_status with the text it already had,
            // such as the layout default or an earlier response's label.
            if (response.getData().getOrder_status().equals("11") || response.getData().getOrder_status().equals("21")) {
                tv_order_status.setText("支付成功");
            } else if (response.getData().getOrder_status().equals("1") || response.getData().getOrder_status().equals("13")
                    || response.getData().getOrder_status().equals("31") || response.getData().getOrder_status().equals("41")) {
                tv_order_status.setText("未支付");
            }
        }
        GlideApp.with(this).load(response.getData().getShop_header()).error(R.mipmap.img_default_head).error(R.mipmap.img_default_head)
                .into(storeImg);
        storeName.setText(response.getData().getShop_name());
        // Only the order total goes through FormatUtils.format; the first-payment and instalment
        // amounts below are shown as the server sent them.
        doller.setText(FormatUtils.format(response.getData().getOrder_fee()));
        payTimeText.setText(response.getData().getPay_time());
        order_notes.setText(response.getData().getOrder_notes() + "");
        // The notes row is hidden when the notes are null or empty.
        order_notes_layout.setVisibility(TextUtils.isEmpty(response.getData().getOrder_notes()) ? View.GONE : View.VISIBLE);
        // Both amount rows are hidden first so a reload never keeps them visible from an earlier
        // response; only the pay_type "1" and "6" branches can show them again.
        ll_first_money.setVisibility(View.GONE);
        ll_stages_money.setVisibility(View.GONE);

        //pay_type:支付方式 1：中原，3：微信支付，6：蚂蚁花，7：支付宝支付，8：零钱余额，9:快捷
        if (response.getData().getPay_type().equals("1")) {//中原
            // A non-empty getFrontPayTypeStr is put before the pay-type label with a full-width
            // comma, as in "X，label"; otherwise the label stands alone.
            String str = response.getData().getFrontPayTypeStr();
            if (TextUtils.isEmpty(str)) {
                payTypeText.setText(getResources().getString(R.string.pay_type_zhongyuan));
            } else {
                payTypeText.setText(str + "，" + getResources().getString(R.string.pay_type_zhongyuan));
            }
            tv_first_money.setText(getResources().getString(R.string.doller) + response.getData().getPay_fee() + "");//首期
            tv_stages_money.setText(getResources().getString(R.string.doller) + response.getData().getLoan_fee() + "");
            // For pay_type "1" both amount rows appear whenever loan_pay_status is 1.
            if (response.getData().loan_pay_status == 1) {
                ll_first_money.setVisibility(View.VISIBLE);
                ll_stages_money.setVisibility(View.VISIBLE);
            }

        } else if (response.getData().getPay_type().equals("3")) {
            payTypeText.setText(getResources().getString(R.string.pay_type_wechat));
        } else if (response.getData().getPay_type().equals("6")) {//蚂蚁花
            String str = response.getData().getFrontPayTypeStr();
            if (TextUtils.isEmpty(str)) {
                payTypeText.setText(getResources().getString(R.string.pay_type_ali_stages));
            } else {
                payTypeText.setText(str + "，" + getResources().getString(R.string.pay_type_ali_stages));
            }
            tv_first_money.setText(getResources().getString(R.string.doller) + response.getData().getPay_fee() + "");//首期
            tv_stages_money.setText(getResources().getString(R.string.doller) + response.getData().getLoan_fee() + "");
            if (response.getData().loan_pay_status == 1) {
                // Unlike pay_type "1", the first-payment row here also needs a non-empty
                // front_pay_type; the instalment row only needs loan_pay_status 1.
                if (!response.getData().front_pay_type.isEmpty()) {
                    ll_first_money.setVisibility(View.VISIBLE);
                }
                ll_stages_money.setVisibility(View.VISIBLE);
            }
        } else if (response.getData().getPay_type().equals("7")) {
            payTypeText.setText(getResources().getString(R.string.pay_type_ali));
        } else if (response.getData().getPay_type().equals("8")) {
            payTypeText.setText(getResources().getString(R.string.pay_pocket));
        } else if (response.getData().getPay_type().equals("9")) {
            // A pay_type outside the listed codes leaves payTypeText unchanged.
            payTypeText.setText("快捷支付");
        }
        orderNoText.setText(response.getData().getOrder_code());
    }

    /**
     * 退款
     */
    public void refundOrder() {
        // The loading indicator is closed in both callbacks below.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        // The user_id comes from the user object held by DDApplication, next to the order_id read
        // from the intent.
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.REFUND_ORDER, new FastCallback<RefundOrderBean>() {
            @Override
            public void onError(Call call, Exception e, int errorCode) {
                disLoadingDialog();
                ErrorHelper.getMessage(errorCode, e.getMessage(), ScanDetailActivity.this);
            }

            @Override
            public void onResponse(RefundOrderBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // The server message is shown for every non-null response, whether or not the
                    // refund succeeded.
                    DDToast.makeText(ScanDetailActivity.this, response.getMsg());
                    if (response.getCode().equals("0")) {//请求成功
                        // Only task_status 0 reloads the details; any other task_status leaves the
                        // screen as it is after the toast.
                        if (response.getData().getTask_status() == 0) {//刷新页面
                            startGetOrderDetail();
                        }
                    }
                }
            }
        });
    }
}
