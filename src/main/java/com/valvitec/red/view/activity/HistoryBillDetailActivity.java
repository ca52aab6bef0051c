/*
 * Shows the loan entries of one past repayment month in a pull-to-refresh list. onCreate reads the
 * month id from the intent extras, then initRecyclerView wires up the list, the adapter and the
 * refresh listener and starts an automatic refresh. Each refresh goes through refresh(), which
 * sends the id to the history sub-bill endpoint via startGetCurrentRecored. The callback fills the
 * shared mListData that the adapter renders. The refreshing flag lets only one request run at a
 * time and is cleared in both the success and error callbacks, and the loading layout's retry
 * button re-enters the same path.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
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
import com.valvitec.red.adapter.CurrentIssueBillAdapter;
import com.valvitec.red.bean.CurrentIssueBillDateBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HistoryBillDetailActivity extends BaseActivity implements LoadingLayout.RetryListener {

    /**
     * Set to true by refresh() before each request; while true, a response replaces mListData
     * instead of appending to it.
     */
    private boolean isrefresh = false;

    /**
     * Guards against overlapping requests: it is true from refresh() until onResponse or onError
     * clears it.
     */
    private boolean refreshing = false;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.activity_current_issue_bill_title_tv)
    TextView activityCurrentIssueBillTitleTv;
    @BindView(R.id.current_issue_bill_recycler_view)
    RecyclerView currentIssueBillRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private CurrentIssueBillAdapter mAdapter;

    private String repay_month_id;
    /**
     * The adapter gets this same list instance, so it must be changed in place (clear/addAll) and
     * followed by notifyDataSetChanged, never reassigned.
     */
    private List<CurrentIssueBillDateBean.DataBean.LoanListBean> mListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_issue_bill);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            // A missing key gives an empty string; with no extras at all the id stays null and is
            // sent as null in the request map.
            repay_month_id = extras.getString("repay_month_id","");
        }
        initUi();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        currentIssueBillRecyclerView.setLayoutManager(linearLayoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        refreshLayout.autoRefresh();
        // Only pull-down refresh is used; there is no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mAdapter = new CurrentIssueBillAdapter(this, mListData);
        currentIssueBillRecyclerView.setAdapter(mAdapter);

    }


    private void refresh() {
        // A pull or retry while a request is in flight is ignored, so two responses cannot both
        // append to the list.
        if (refreshing == true) {
            return;
        }
        isrefresh = true;
        refreshing = true;

        startGetCurrentRecored(repay_month_id);
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText(getResources().getString(R.string.current_issue_bill_tvs));

    }


    @OnClick({R.id.back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;

        }
    }

    public void startGetCurrentRecored(String repay_month_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("repay_month_id", repay_month_id);

        HttpRequestUtils.getInstance().request(map, HistoryBillDetailActivity.this, InterFaceConst.HISTORY_SUB_BILL, new FastCallback<CurrentIssueBillDateBean>() {
            @Override
            public void onError(Call call, Exception e, int code) {
                disLoadingDialog();

                refreshing = false;
                ErrorHelper.getMessage(code, e.getMessage(), HistoryBillDetailActivity.this);
                LoadUtil.forbidLoadMore(mListData,refreshLayout,loadingLayout,isrefresh);
            }

            @Override
            public void onResponse(CurrentIssueBillDateBean data, int id) {
                disLoadingDialog();

                if (data != null) {
                    DDToast.makeText(HistoryBillDetailActivity.this,data.getMsg());
                    if (isrefresh) {
                        // Clearing first keeps a repeated load from duplicating entries.
                        mListData.clear();
                    }
                    if (data.getData()!=null){
                        mListData.addAll(data.getData().getLoanList());
                    }

                    initResponse(data);
                    mAdapter.notifyDataSetChanged();
                }

                LoadUtil.forbidLoadMore(mListData,refreshLayout,loadingLayout,isrefresh);
                refreshing = false;
            }
        });
    }

    private void initResponse(CurrentIssueBillDateBean data) {

    }

    //加载失败，点击重试
    @Override
    public void onErrorclick() {
        showLoading();
        // After 200 ms, refresh() is called; if a request is still pending it returns without
        // starting a new one.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);

    }
}
