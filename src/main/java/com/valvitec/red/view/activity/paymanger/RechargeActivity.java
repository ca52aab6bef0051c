/*
 * Shows the user's wallet balance and a grid of recharge options, and sends taps on to the bill
 * list, a friend picker for giving, or the payment screen. initUi builds a three-column grid and
 * asks for the recharge options once, on create. onResume refreshes the wallet info each time the
 * screen returns: it sets the balance text and shows or hides the give button and the recharge
 * section from server flags. The recharge tap reads datas, which the options request fills,
 * together with the adapter's selected position, so it does nothing until that request has
 * succeeded.
 */
package com.valvitec.red.view.activity.paymanger;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.adapter.RechargeItemAdapter;
import com.valvitec.red.bean.HomeListBean;
import com.valvitec.red.bean.WalletInfoBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.PayTypeActivity2;
import com.valvitec.red.view.activity.msg.FriendSelectActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.GridItemDecoration;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RechargeActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView title_right;

    /**
     * Recharge options from the last successful VOUCHERS response. The field stays null until
     * then, and while it is null the recharge tap is ignored.
     */
    private List<HomeListBean.DataBean> datas;
    private RechargeItemAdapter adapter;
    private String balance;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_give)
    TextView tv_give;
    @BindView(R.id.recharge_recy)
    RecyclerView recharge_recy;
    @BindView(R.id.ll_recharge_items)
    LinearLayout ll_recharge_items;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_view);
        // Binding has to come after setContentView and before initUi, because initUi writes to the
        // bound views straight away.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("零钱");
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("账单");
        // The adapter is created before the request is sent, so the response callback always has
        // an adapter to fill.
        initRecyclerview();
        getRechargeConfigs();


    }

    private void initRecyclerview() {
        // Options are laid out three per row.
        recharge_recy.setLayoutManager(new GridLayoutManager(this,3));
        recharge_recy.addItemDecoration(new GridItemDecoration(26,26,0,false));
        adapter = new RechargeItemAdapter(this);
        recharge_recy.setAdapter(adapter);
    }

    @OnClick({R.id.back_layout, R.id.title_right, R.id.tv_give, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right:
                showActivity(this, PocketListActivity.class);
                break;
            case R.id.tv_give:

                Bundle best = new Bundle();
                // The balance is read back from the text that getWalletInfo last set, then written
                // out again as a double string. For example, a shown value of "12" reaches
                // FriendSelectActivity as "12.0".
                double balance = Double.parseDouble(tv_balance.getText().toString());
                best.putString("balance", String.valueOf(balance));
                showActivity(this, FriendSelectActivity.class, best);
                break;

            case R.id.tv_recharge:
                // Options not loaded yet (no successful response), so there is nothing to pay for.
                if (datas == null) break;
                // The adapter's selectPos picks which loaded option is paid for.
                HomeListBean.DataBean item = datas.get(adapter.selectPos);

                Bundle bundle = new Bundle();
                // The payment screen always gets one unit of the chosen option. Because the
                // quantity is fixed at "1", the product fee and the order fee both take the item's
                // group price.
                bundle.putInt("entry_type", 2);
                bundle.putString("jump_pay_type", "0");
                bundle.putString("sku_id", item.sku_id);
                bundle.putString("shop_id", item.getShop_id());
                bundle.putString("product_id", item.getProduct_id());
                bundle.putString("product_fee", item.getGroup_price());
                bundle.putString("order_fee", item.getGroup_price());
                bundle.putString("product_num", "1");
                bundle.putInt("order_type", 1);
                showActivity(this, PayTypeActivity2.class, bundle);
                break;
        }
    }


    /**
     * 获取充值项
     */
    public void getRechargeConfigs() {

        showLoading();
        Map<String, Object> params = new HashMap<>();
        // No parameters are sent; the endpoint alone decides which options come back.
        HttpRequestUtils.getInstance().request(params,this, InterFaceConst.VOUCHERS, new FastCallback<HomeListBean>() {

            @Override
            public void onError(Call call, Exception e,  int id) {
                // On failure only the loading dialog is dismissed, and any previously loaded list
                // stays in place.
                disLoadingDialog();
            }

            @Override
            public void onResponse(HomeListBean response, int id) {
                disLoadingDialog();
                // The list is replaced only when there is a response with numeric code 0;
                // otherwise datas and the grid are left unchanged.
                if (response == null || response.getCode() != 0) return;
                datas = response.getData();
                adapter.setList(datas);


            }

        });
    }


    /**
     * Fetches the current user's wallet and applies it to the header. It is called from onResume,
     * so returning from the payment or give screens shows the current balance and switches.
     */
    private void getWalletInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.WALLET_INFO, new FastCallback<WalletInfoBean>() {
            @Override
            public void onError(Call call, final Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), RechargeActivity.this);
                disLoadingDialog();
            }

            @Override
            public void onResponse(WalletInfoBean response, int id) {
                disLoadingDialog();
                if (response == null) return;
                // The wallet response code is compared as the string "0", unlike the numeric check
                // used for the options.
                if (response.getCode().equals("0")) {
                    tv_balance.setText(response.getData().getMoney());
                    // button_show equal to 1 shows the give action. top_up equal to 1 shows both
                    // the options list and the recharge button. Any other value hides them.
                    tv_give.setVisibility(response.getData().button_show == 1 ? View.VISIBLE : View.GONE);
                    ll_recharge_items.setVisibility(response.getData().top_up == 1 ? View.VISIBLE : View.GONE);
                    tv_recharge.setVisibility(response.getData().top_up == 1 ? View.VISIBLE : View.GONE);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        getWalletInfo();
    }
}
