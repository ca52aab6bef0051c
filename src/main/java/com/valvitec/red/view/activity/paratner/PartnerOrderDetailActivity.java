/*
 * Shows one income record of a partner account. initUi reads "income_id" and "type" from the
 * intent, and getIncomDetail asks the server for that record and fills the labels when the reply
 * code is "0". The title's right-hand action opens a one-button dialog explaining the 30-day
 * crediting period, and the back area closes the screen.
 */
package com.valvitec.red.view.activity.paratner;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.PartnerIncomeDetailBean;
import com.valvitec.red.dialog.HintDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 类说明：兼职账户入账的订单详情
 */
public class PartnerOrderDetailActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.tv_money_type)
    TextView tv_money_type;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    /**
     * Both come from the launching intent and are sent unchanged to the server; type is 0 when the
     * extra is missing, and income_id is null.
     */
    private String income_id;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_order_detail);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("账单详情");
        title_right.setText("入账说明");
        income_id = getIntent().getStringExtra("income_id");
        type = getIntent().getIntExtra("type",0);
        // The request starts from initUi, so the record is loaded once per screen creation and not
        // again on resume.
        getIncomDetail();
    }

    public void getIncomDetail(){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        map.put("type", type);
        map.put("income_id", income_id);

        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.PARTNER_INCOME_DETAIL, new FastCallback<PartnerIncomeDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The loading dialog is dismissed in both callbacks, so it goes away whichever way
                // the request ends.
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PartnerOrderDetailActivity.this);
            }

            @Override
            public void onResponse(PartnerIncomeDetailBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // A null reply or any code other than "0" leaves the labels as the layout
                    // defines them.
                    if (response.getCode().equals("0")) {
                       PartnerIncomeDetailBean.DataBean data = response.getData();
                        tv_money_type.setText(data.type);
                        // The fee is shown with a leading plus sign, so a fee of 12.5 reads
                        // "+12.5".
                        tv_money.setText("+"+data.fee);
                        tv_time.setText(data.order_time);
                        // Concatenating with an empty string turns account_type into text whatever
                        // its type; a null becomes the word null.
                        tv_order_type.setText(""+data.account_type);
                        tv_order_status.setText(data.status);
                        tv_order_no.setText(data.order_code);
                        tv_shop_name.setText(data.shop_name);
                        tv_user_name.setText(data.user_name);
                    }
                }

            }
        });
    }

    @OnClick({R.id.back_layout, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right:
                showTipDialog();
                break;
        }
    }

    private void showTipDialog() {
        // Only the confirm button is shown because the cancel button is set to GONE, and tapping
        // it just dismisses the dialog.
        new HintDialog(this)
                .setHintTitle("入账说明")
                .setHintText("顾客自订单核销成功日起，为了避免产生退款等系列纠纷，设置了30天的入账周期，若期间订单产生了退款，则该笔收益将不再入账，且该账单您将无法查看")
                .setsurebutton("我知道了")
                .setcancelbuttonVisible(View.GONE)
                .setsurecolor(ContextCompat.getColor(this, R.color._FF5151))
                .setEnsureClick(new OnClickCallback<HintDialog>() {
                    @Override
                    public void onClick(HintDialog dialog) {
                    dialog.dismiss();

                    }
                }).show();
    }
}
