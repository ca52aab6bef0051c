/*
 * Shows one payment order's details. onCreate reads order_id from the launching intent, binds the
 * views and calls initUi, which shows a loading indicator and posts ORDER_DETAIL with that id
 * through HttpRequestUtils. The callback dismisses the loading dialog in both branches, passes
 * errors to ErrorHelper, and on success hands the bean to initResponse, which fills the bound
 * views. order_id is shared state: it is both the request parameter and the extra forwarded when
 * btnAging opens BankWebActivity. ButterKnife.bind must run before initUi, because initUi and the
 * callback write to the bound fields.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.OrderDetailBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.CircleImageView;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class DirectDetailActivity extends BaseActivity{

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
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
    RelativeLayout order_notes_layout;
    @BindView(R.id.order_notes)
    TextView order_notes;
    @BindView(R.id.btn_aging)
    TextView btnAging;

    /**
     * The empty default, together with the "" fallback in onCreate, keeps this non-null, so the
     * request map and the forwarded Bundle never receive a null id.
     */
    private String order_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_detail);
        // Read before initUi runs, because initUi starts the request that sends this id.
        order_id= getIntent().getExtras().getString("order_id","");
        // Binding must come before initUi, which sets titleText; if called later, that field would
        // still be null.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("付款订单详情");
        // The loading shown here is closed by disLoadingDialog in both the error and the response
        // branch.
        showLoading();
        startGetOrderDetail();
    }

    /**
     * The back bar and btnAging both route here. Only initResponse changes btnAging's visibility,
     * so the second case depends on a loaded order.
     */
    @OnClick({R.id.back_layout, R.id.btn_aging})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.btn_aging:
                // Forwards the H5 address constant and the current order id to BankWebActivity as
                // the extras home_url and order_id.
                Bundle bundle = new Bundle();
                bundle.putString("home_url", InterFaceConst.TIKUAN_H5);
                bundle.putString("order_id", order_id);
                showActivity(this, BankWebActivity.class, bundle);
                break;
        }
    }

    public void startGetOrderDetail() {
        Map<String, Object> paramer = new HashMap<>();
        paramer.put("order_id", order_id);

        // The activity is the request's context. The callback receives either the parsed
        // OrderDetailBean or an exception, together with the request id.
        HttpRequestUtils.getInstance().request(paramer, this, InterFaceConst.ORDER_DETAIL, new FastCallback<OrderDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // The request id and the exception text, which may be null, go to ErrorHelper
                // along with this activity.
                ErrorHelper.getMessage(id, e.getMessage(), DirectDetailActivity.this);
            }

            @Override
            public void onResponse(OrderDetailBean response, int id) {
                disLoadingDialog();
                // On a null response the dialog is dismissed but every view keeps its layout
                // default. Otherwise the server message is toasted, and the fields are filled
                // only when the response carries data.
                if (response!=null) {
                    DDToast.makeText(DirectDetailActivity.this, response.getMsg());
                    if (response.getData() != null) {
                        initResponse(response);
                    }
                }
            }
        });
    }

    /**
     * Fills every bound field from response.getData(); the caller runs this only after checking
     * that the data is non-null.
     */
    private void initResponse(OrderDetailBean response) {
        GlideApp.with(this)
                .load(response.getData().getShop_header())
                .error(R.mipmap.img_default_head)
                .error(R.mipmap.img_default_head)
                .into(storeImg);
        storeName.setText(response.getData().getShop_name());
        // The amount text is the R.string.doller string followed by FormatUtils.format applied to
        // order_fee.
        doller.setText(getResources().getString(R.string.doller)+ FormatUtils.format(response.getData().getOrder_fee()));
        payTimeText.setText(response.getData().getPay_time());
        // Concatenating with "" turns a null note into the text "null". The next line hides the
        // whole notes layout in that case, because TextUtils.isEmpty treats null and "" alike.
        order_notes.setText(""+response.getData().getOrder_notes());
        order_notes_layout.setVisibility(TextUtils.isEmpty(response.getData().getOrder_notes()) ? View.GONE : View.VISIBLE);
        // The pay type chooses the label string. btnAging is shown only for type "1" with order
        // status "11"; for example, type "1" with status "10" hides it. Types 3, 6, 7, 8 and 9
        // always hide it, and any other type leaves both payTypeText and btnAging as they were.
        if (response.getData().getPay_type().equals("1")) {
            payTypeText.setText(getResources().getString(R.string.pay_type_zhongyuan));
            if (response.getData().getOrder_status().equals("11")) {
                btnAging.setVisibility(View.VISIBLE);
            } else {
                btnAging.setVisibility(View.GONE);
            }
        } else if (response.getData().getPay_type().equals("3")) {
            payTypeText.setText(getResources().getString(R.string.pay_type_wechat));
            btnAging.setVisibility(View.GONE);
        } else if (response.getData().getPay_type().equals("6")) {
            payTypeText.setText(getResources().getString(R.string.pay_type_ali_stages));
            btnAging.setVisibility(View.GONE);
        } else if (response.getData().getPay_type().equals("7")) {
            payTypeText.setText(getResources().getString(R.string.pay_type_ali));
            btnAging.setVisibility(View.GONE);
        } else if (response.getData().getPay_type().equals("8")) {
            payTypeText.setText(getResources().getString(R.string.pay_pocket));
            btnAging.setVisibility(View.GONE);
        } else if (response.getData().getPay_type().equals("9")) {
            payTypeText.setText(getResources().getString(R.string.pay_weizhi));
            btnAging.setVisibility(View.GONE);
        }
        // Set after the branch so the order code is filled whatever the pay type.
        orderNoText.setText(response.getData().getOrder_code());
    }


}
