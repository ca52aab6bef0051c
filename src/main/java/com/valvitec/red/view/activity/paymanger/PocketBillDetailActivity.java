/*
 * Shows the details of one wallet bill, looked up by the "log_id" extra. It fills an icon, a
 * title, an amount and up to six label/value rows whose text and visibility depend on the integer
 * "type" extra. initUi reads the extras, hides the right title action and sends the request. The
 * success callback stores the returned data in billDetailBean and calls initResponse to fill the
 * rows. A later tap on the right title reads billDetailBean's order_type to open an order or scan
 * detail screen, so that field is the state shared between the network callback and the click
 * handler.
 */
package com.valvitec.red.view.activity.paymanger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.PocketBillDetailBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.OrderDetailActivity;
import com.valvitec.red.view.activity.ScanDetailActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.CircleImageView;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PocketBillDetailActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;


    @BindView(R.id.iv_type_image)
    CircleImageView iv_type_image;
    @BindView(R.id.tv_pocket_title)
    TextView tv_pocket_title;
    @BindView(R.id.tv_money)
    TextView tv_money;

    /**
     * tv_key_n and tv_value_n form row n; initResponse writes both label and value for each type,
     * so the layout text is only what shows when no branch matches.
     */
    @BindView(R.id.tv_key_1)
    TextView tv_key_1;
    @BindView(R.id.tv_key_2)
    TextView tv_key_2;
    @BindView(R.id.tv_key_3)
    TextView tv_key_3;
    @BindView(R.id.tv_key_4)
    TextView tv_key_4;
    @BindView(R.id.tv_key_5)
    TextView tv_key_5;
    @BindView(R.id.tv_key_6)
    TextView tv_key_6;
    //订单类型
    @BindView(R.id.rl_key_3)
    RelativeLayout rl_key_3;

    @BindView(R.id.tv_value_1)
    TextView tv_value_1;
    @BindView(R.id.tv_value_2)
    TextView tv_value_2;
    @BindView(R.id.tv_value_3)
    TextView tv_value_3;
    @BindView(R.id.tv_value_4)
    TextView tv_value_4;
    @BindView(R.id.tv_value_5)
    TextView tv_value_5;
    @BindView(R.id.tv_value_6)
    TextView tv_value_6;


    /**
     * Containers for rows 5 and 6, hidden for the types that use fewer rows.
     */
    @BindView(R.id.rl_layout_5)
    RelativeLayout rl_layout_5;
    @BindView(R.id.rl_layout_6)
    RelativeLayout rl_layout_6;

    /**
     * Stays null until a response with non-null data arrives; onClick returns early while it is
     * null.
     */
    private PocketBillDetailBean.DataBean billDetailBean = null;
    private String logId;
    /**
     * Selects which initResponse branch fills the rows; read once in initUi.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pocket_bill_detail_view);
        // Binding must follow setContentView, because the views are looked up in the window
        // content that call creates.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();

        titleText.setText("账单详情");
        titleRight.setText("订单详情");
        // A missing "type" extra defaults to 1, the payment layout.
        type = getIntent().getIntExtra("type", 1);
        logId = getIntent().getStringExtra("log_id");

        // Both branches hide the right action until the response decides; transfer types 9 and 10
        // show their icon before any data arrives.
        if (type == 9 || type == 10) {
            titleRight.setVisibility(View.GONE);
            iv_type_image.setImageResource(R.mipmap.icon_transfer_others);
        } else {
            titleRight.setVisibility(View.GONE);
        }

        // The request runs once per onCreate; nothing here refreshes it.
        getBillInfo();
    }

    @OnClick({R.id.back_layout, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right:

                // Guards against taps before data has loaded or when the record has no order type.
                if (billDetailBean == null || billDetailBean.getOrder_type() == null) {
                    return;
                }
                // Order type "1" or "6" opens OrderDetailActivity; "2" and "4" both open
                // ScanDetailActivity, telling it apart with jump_scan_type "1" or "2"; any other
                // value does nothing.
                if (billDetailBean.getOrder_type().equals("1") || billDetailBean.getOrder_type().equals("6")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", billDetailBean.order_id);
                    showActivity(this, OrderDetailActivity.class, bundle);
                } else if (billDetailBean.getOrder_type().equals("2")) {

                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", billDetailBean.order_id);
                    bundle.putString("jump_scan_type", "1");
                    showActivity(this, ScanDetailActivity.class, bundle);

                } else if (billDetailBean.getOrder_type().equals("4")) {

                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", billDetailBean.order_id);
                    bundle.putString("jump_scan_type", "2");
                    showActivity(this, ScanDetailActivity.class, bundle);

                }
                break;
        }

    }

    /**
     * 获取账单信息
     */
    public void getBillInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("log_id", logId);
        // Sends logId as "log_id" to the bill info endpoint; a null logId from a missing extra is
        // sent as it is.
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.POCKET_BILL_INFO, new FastCallback<PocketBillDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Error messages are left to ErrorHelper, and the screen keeps its unfilled
                // layout.
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PocketBillDetailActivity.this);
            }

            @Override
            public void onResponse(PocketBillDetailBean response, int id) {
                disLoadingDialog();
                // A null response, or one with null data, leaves billDetailBean null and the views
                // untouched.
                if (response == null) {
                    return;
                }
                if (response.getData() != null) {
                    billDetailBean = response.getData();
                    initResponse(response.getData());
                }

            }

        });

    }

    /**
     * Fills the views for types 1, 2, 3, 8, 9, 10, 11 and 12; for any other type only the
     * right-action visibility and row 6 change, and the other views keep their layout contents.
     */
    private void initResponse(PocketBillDetailBean.DataBean data) {

        // Shows the right action for busi_type 1 or 3; the type 1 branch below can hide it again,
        // so this check must come first.
        if (data.getBusi_type() == 1 || data.getBusi_type() == 3) {
            titleRight.setVisibility(View.VISIBLE);
        } else {
            titleRight.setVisibility(View.GONE);
        }
        // Row 6 is hidden by default and shown again only for types 1, 3, 9 and 10.
        rl_layout_6.setVisibility(View.GONE);
        if (type == 1) {
            // The shop image loads asynchronously, with bg_default shown while it loads and if it
            // fails.
            GlideApp.with(this).load(data.getShop_image()).error(R.mipmap.bg_default).placeholder(R.mipmap.bg_default)
                    .into(iv_type_image);
            tv_pocket_title.setText(data.getShop_name());
            tv_money.setText(data.getPrice());
            rl_layout_6.setVisibility(View.VISIBLE);

            tv_key_1.setText("付款方式");
            tv_value_1.setText("零钱");

            tv_key_2.setText("付款时间");
            tv_value_2.setText(data.getCreate_time());

            // An empty or "0" order type hides row 3 and also the right action, overriding the
            // busi_type check; for example busi_type 1 with order_type "0" ends with the action
            // hidden.
            if (TextUtils.isEmpty(data.getOrder_type()) || data.getOrder_type().equals("0")) {
                rl_key_3.setVisibility(View.GONE);
                titleRight.setVisibility(View.GONE);
            } else {
                rl_key_3.setVisibility(View.VISIBLE);
                tv_key_3.setText("订单类型");
                tv_value_3.setText(data.getOrderTypeStr());
            }

            tv_key_4.setText("交易状态");
            tv_value_4.setText("支付成功");

            tv_key_5.setText("交易单号");
            tv_value_5.setText(data.getOrder_no());

            tv_key_6.setText("商品说明");
            // An empty note shows "--" instead of a blank value.
            tv_value_6.setText(TextUtils.isEmpty(data.getLog_notes()) ? "--" : data.getLog_notes());

        } else if (type == 2) {

            // Withdrawal fills rows 1 to 5 only; row 6 stays hidden from the default above.
            iv_type_image.setImageResource(R.mipmap.ic_red_wallet);
            tv_pocket_title.setText("红包提现");
            tv_money.setText(data.getPrice());

            tv_key_1.setText("提现到");
            tv_value_1.setText("零钱");

            tv_key_2.setText("申请时间");
            tv_value_2.setText(data.getCreate_time());

            tv_key_3.setText("交易类型");
            tv_value_3.setText("红包提现");

            tv_key_4.setText("交易状态");
            tv_value_4.setText("提现成功");

            tv_key_5.setText("交易单号");
            tv_value_5.setText(data.getOrder_no());

        } else if (type == 3) {

            // Refund fills all six rows and, like type 1, shows notes with a "--" fallback.
            iv_type_image.setImageResource(R.mipmap.ic_refund);
            tv_pocket_title.setText("订单退款");
            tv_money.setText(data.getPrice());
            rl_layout_6.setVisibility(View.VISIBLE);

            tv_key_1.setText("退款方式");
            tv_value_1.setText("零钱");

            tv_key_2.setText("退款时间");
            tv_value_2.setText(data.getCreate_time());

            tv_key_3.setText("交易类型");
            tv_value_3.setText("订单退款");

            tv_key_4.setText("交易状态");
            tv_value_4.setText("退款成功");

            tv_key_5.setText("交易单号");
            tv_value_5.setText(data.getOrder_no());

            tv_key_6.setText("商品说明");
            tv_value_6.setText(TextUtils.isEmpty(data.getLog_notes()) ? "--" : data.getLog_notes());

        } else if (type == 8) {

            // Type 8 fills rows 1 to 5 with fixed labels; only the time, amount and order number
            // come from the data.
            iv_type_image.setImageResource(R.mipmap.icon_recommend_fulltime);
            tv_pocket_title.setText("推荐专职");
            tv_money.setText(data.getPrice());

            tv_key_1.setText("提现到");
            tv_value_1.setText("零钱");

            tv_key_2.setText("交易时间");
            tv_value_2.setText(data.getCreate_time());

            tv_key_3.setText("交易类型");
            tv_value_3.setText("推荐专职合伙人收益");

            tv_key_4.setText("交易状态");
            tv_value_4.setText("交易成功");

            tv_key_5.setText("交易单号");
            tv_value_5.setText(data.getOrder_no());

        } else if (type == 9 || type == 10) {//9对方转增 10转赠他人

            // For both transfer directions, row 1 shows to_user_info as the counterparty and row 6
            // shows the notes exactly as returned, with no "--" fallback.
            rl_layout_6.setVisibility(View.VISIBLE);
            iv_type_image.setImageResource(R.mipmap.icon_transfer_others);
            tv_pocket_title.setText(type == 9 ? "对方转增" : "转赠他人");

            tv_money.setText(data.getPrice());

            tv_key_1.setText("对方账户");
            tv_value_1.setText(data.to_user_info);

            tv_key_2.setText("交易时间");
            tv_value_2.setText(data.getCreate_time());

            tv_key_3.setText("交易类型");
            tv_value_3.setText("零钱转赠");

            tv_key_4.setText("交易状态");
            tv_value_4.setText("转赠成功");

            tv_key_5.setText("交易单号");
            tv_value_5.setText(data.getOrder_no());

            tv_key_6.setText("备注");
            tv_value_6.setText(data.getLog_notes());

        } else if (type == 11) {//推店奖励

            // Type 11 uses only rows 1 to 4, so it hides row 5; row 6 is already hidden from the
            // default.
            rl_layout_5.setVisibility(View.GONE);

            iv_type_image.setImageResource(R.mipmap.icon_recommend_shop_rewards);
            tv_pocket_title.setText("推店奖励");
            tv_money.setText(data.getPrice());

            tv_key_1.setText("交易时间");
            tv_value_1.setText(data.getCreate_time());

            tv_key_2.setText("交易类型");
            tv_value_2.setText("推荐店铺入驻平台奖励");

            tv_key_3.setText("交易状态");
            tv_value_3.setText("交易成功");

            tv_key_4.setText("交易单号");
            tv_value_4.setText(data.getOrder_no());

        } else if (type == 12) {//12商户转帐

            // Merchant transfer puts the shop name in row 1 and fills rows 1 to 5.
            iv_type_image.setImageResource(R.mipmap.icon_shop_transfer);
            tv_pocket_title.setText("商户转账");
            tv_money.setText(data.getPrice());

            tv_key_1.setText("转账商户");
            tv_value_1.setText(data.getShop_name());

            tv_key_2.setText("交易时间");
            tv_value_2.setText(data.getCreate_time());

            tv_key_3.setText("交易类型");
            tv_value_3.setText("商户转账");

            tv_key_4.setText("交易状态");
            tv_value_4.setText("交易成功");

            tv_key_5.setText("交易单号");
            tv_value_5.setText(data.getOrder_no());
        }

    }


}
