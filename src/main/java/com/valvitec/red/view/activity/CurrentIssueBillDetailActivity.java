/*
 * Shows one bill's repayment detail. onCreate reads the loan identifiers and the serialized order
 * info from the intent extras that the overdue list put there, then binds the views and starts a
 * pull-to-refresh. Each refresh posts sendNum and loanNum to InterFaceConst.BILL_DETAIL. A
 * response with code "0" fills in the remaining, paid and total amounts, a name line chosen by
 * order type, and the repayment plan list. The order type also decides which screen the shop row
 * opens, and the refreshing flag, cleared by both callbacks, keeps requests from overlapping.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.CurrentIssueBillDetailAdapter;
import com.valvitec.red.bean.CurrentIssueBillDateBean;
import com.valvitec.red.bean.CurrentIssueBillDetailDateBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CurrentIssueBillDetailActivity extends BaseActivity implements LoadingLayout.RetryListener {

@BindView(R.id.title_text)
TextView titleText;
    @BindView(R.id.current_issue_bill_detail_paid_tv)
    TextView currentIssueBillDetailPaidTv;
    @BindView(R.id.current_issue_bill_detail_paid_money)
    TextView currentIssueBillDetailPaidMoney;
    @BindView(R.id.current_issue_bill_detail_all_tv)
    TextView currentIssueBillDetailAllTv;
    @BindView(R.id.current_issue_bill_detail_all_money)
    TextView currentIssueBillDetailAllMoney;
    @BindView(R.id.current_issue_bill_detail_name_tv)
    TextView currentIssueBillDetailNameTv;
    @BindView(R.id.current_issue_bill_detail_show)
    TextView currentIssueBillDetailShow;
    @BindView(R.id.current_issue_bill_detail_recycler_view)
    RecyclerView currentIssueBillDetailRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.current_remaining_payable)
    TextView currentRemainingPayable;
    /**
     * Set true by each refresh(), so every successful response replaces the plan rows rather than
     * adding to them.
     */
    private boolean isrefresh=false;
    /**
     * In-flight guard shared by refresh() and both network callbacks.
     */
    private boolean refreshing=false;
    @BindView(R.id.title_right)
    TextView titleRight;
    public boolean mHasLoadedOnce = false;
    private CurrentIssueBillDetailAdapter mAdapter;
    /**
     * Filled from intent extras in onCreate. sendnum and lobannum become the request parameters,
     * and order_Id is forwarded when the shop row is tapped.
     */
    private String sendnum="";
    private String lobannum="";
    private String order_Id="";
    private String period_sort="";

    @BindView(R.id.rl_shop_detail)
    RelativeLayout rl_shop_detail;
    /**
     * Order info passed whole from the list row. Both the click routing and the total and name
     * display read its type, fee and products.
     */
    private CurrentIssueBillDateBean.DataBean.LoanListBean.OrderInfoBean orderBean;

    /**
     * Plan rows handed to the adapter through setListDate after each successful response.
     */
    private List<CurrentIssueBillDetailDateBean.DataBean.RepayPlanBean> mListData=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_issue_bill_detail);
        Bundle bundle = getIntent().getExtras();
        sendnum = bundle.getString("send_num", "");
        lobannum = bundle.getString("loan_num", "");
        order_Id=bundle.getString("order_id", "");
        period_sort=bundle.getString("period_sort", "");
        orderBean= (CurrentIssueBillDateBean.DataBean.LoanListBean.OrderInfoBean) bundle.getSerializable("data");
        // Views are bound after the extras are read and before initUi() and initRecyclerView() use
        // them.
        ButterKnife.bind(this);
        initUi();
        initRecyclerView();
    }
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        currentIssueBillDetailRecyclerView.setLayoutManager(linearLayoutManager);

        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Unlike the list screen, this adapter is built empty and receives its rows later through
        // setListDate.
        mAdapter = new CurrentIssueBillDetailAdapter(this);

        currentIssueBillDetailRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText(getResources().getString(R.string.current_issue_bill_detail_title));
    }

    @OnClick({R.id.back_layout, R.id.rl_shop_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
                case R.id.rl_shop_detail:
                    // Order types 1 and 6 open the order detail. Types 2 and 4 open the scan
                    // detail, told apart by jump_scan_type "1" or "2". Any other type makes the
                    // tap do nothing.
                    if (orderBean.getOrder_type().equals("1")||orderBean.getOrder_type().equals("6")){
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", order_Id);
                            showActivity(CurrentIssueBillDetailActivity.this, OrderDetailActivity.class, bundle);

                    }else if (orderBean.getOrder_type().equals("2")){
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", order_Id);
                        bundle.putString("jump_scan_type", "1");
                        showActivity(CurrentIssueBillDetailActivity.this, ScanDetailActivity.class, bundle);
                    }else if (orderBean.getOrder_type().equals("4")){
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", order_Id);
                        bundle.putString("jump_scan_type", "2");
                        showActivity(CurrentIssueBillDetailActivity.this, ScanDetailActivity.class, bundle);
                    }
                    break;
        }

    }

    public void startDetail(String sendNul, String loanNum) {
        Map<String, Object> params = new HashMap<>();
        // Both values come from the send_num and loan_num extras, passed in through refresh().
        params.put("sendNum", sendNul);
        params.put("loanNum", loanNum);
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.BILL_DETAIL, new FastCallback<CurrentIssueBillDetailDateBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Cleared before the error is reported so that a later pull or retry can start a
                // new request.
                refreshing=false;
                ErrorHelper.getMessage(id, e.getMessage(), CurrentIssueBillDetailActivity.this);
                LoadUtil.forbidLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(CurrentIssueBillDetailDateBean data, int id) {
                disLoadingDialog();
                // Only code "0" updates the screen. A null body or any other code keeps the list
                // as it was, and the refresh is still finished below.
                if (data != null && data.getCode().equals("0")) {
                    try {
                        // The remaining and paid sums come from the response. The total is the fee
                        // from the order info passed in the intent, not a value from the server.
                        currentRemainingPayable.setText(FormatUtils.format(data.getData().getRepySum()));
                        currentIssueBillDetailPaidMoney.setText(FormatUtils.format(data.getData().getRepidSum()));
                        currentIssueBillDetailAllMoney.setText(FormatUtils.format(orderBean.getOrder_fee()));
                        // The name line depends on order type: type 1 or 6 shows the first
                        // product's title after a product-name label, type 2 shows a scan-payment
                        // label, and type 4 shows a direct-payment label. Other types keep the
                        // previous text.
                        if (orderBean.getOrder_type().equals("1")||orderBean.getOrder_type().equals("6")){
                            currentIssueBillDetailNameTv.setText("商品名称："+orderBean.getProducts().get(0).getProduct_title());
                        }else if (orderBean.getOrder_type().equals("2")){
                            currentIssueBillDetailNameTv.setText("扫码付款");
                        }else if (orderBean.getOrder_type().equals("4")){
                            currentIssueBillDetailNameTv.setText("直接付款");
                        }
                        // The list is cleared only after all the text updates succeed. An
                        // exception in any of them jumps to the catch and leaves the old plan rows
                        // in place.
                        if (isrefresh)
                            mListData.clear();
                        if (data.getData() != null)
                            mListData.addAll(data.getData().getRepayPlan());
                        mAdapter.setListDate(mListData);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                LoadUtil.forbidLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);

                refreshing=false;
            }
        });

    }

    private void refresh() {
        // Drops repeat requests while one is pending; both pulls and retries come through here.
        if (refreshing)
            return;

        isrefresh=true;
        refreshing=true;
        startDetail(sendnum, lobannum);
    }

    @Override
    public void onErrorclick() {
        // The loading view is shown, then refresh() runs after a 200 ms delay. refresh() still
        // refuses to start while another request is pending.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();

            }
        }, 200);

    }
}
