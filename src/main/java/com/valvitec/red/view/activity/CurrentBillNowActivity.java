/*
 * Shows the current-period bill as a pull-to-refresh list, fetched from the BILL_NOW endpoint,
 * with a summary line above the list. onCreate binds views, sets the title and builds the list;
 * the adapter shares mListData with the network callback. refresh is the only way to start a
 * request and allows one at a time. Each reply replaces the rows, fills or hides the summary line
 * and updates the loading widgets through LoadUtil. Tapping a row opens
 * CurrentIssueBillDetailActivity with that row's identifiers, and tapping the error view retries
 * after a delay.
 */
package com.valvitec.red.view.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 账单
 */

public class CurrentBillNowActivity extends BaseActivity implements LoadingLayout.RetryListener, OnItemClickListener {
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
    /**
     * isrefresh is never reset, so each reply replaces the list; refreshing blocks overlapping
     * requests until a callback clears it.
     */
    private boolean isrefresh = false, refreshing = false;
    /**
     * Shared by reference with the adapter and used by onItemClick to look up the tapped row, so
     * it is only changed in place.
     */
    private List<CurrentIssueBillDateBean.DataBean.LoanListBean> mListData=new ArrayList<>();
    private CurrentIssueBillAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_issue_bill);
        ButterKnife.bind(this);
        initUi();
        initRecyclerView();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        currentIssueBillRecyclerView.setLayoutManager(linearLayoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        // Load-more is disabled because the whole bill arrives in one reply; the refresh listener
        // below is the path from a pull, or this automatic refresh, to a request.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mAdapter=new CurrentIssueBillAdapter(CurrentBillNowActivity.this, mListData);
        mAdapter.setOnItemClickListener(this);
        currentIssueBillRecyclerView.setAdapter(mAdapter);
    }

    private void refresh(){
        // A pull or retry during a running request is ignored, so two replies cannot interleave
        // their clear and add steps.
        if (refreshing){
            return;
        }
        isrefresh = true;
        refreshing = true;
        startGetCurrentRecored();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText(getResources().getString(R.string.current_issue_bill_tvs));
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            default:
                break;
        }
    }

    /**
     * 获取本期账单记录
     */
    public void startGetCurrentRecored() {
        final HashMap<String, Object> map = new HashMap<String, Object>();
        // Sends an empty parameter map; the endpoint alone decides which bill comes back.
        HttpRequestUtils.getInstance().request(map, CurrentBillNowActivity.this, InterFaceConst.BILL_NOW, new FastCallback<CurrentIssueBillDateBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                refreshing = false;
                ErrorHelper.getMessage(i, e.getMessage(),CurrentBillNowActivity.this);
                // Still called after an error so the spinner stops and an empty list shows the
                // loading layout's error or empty state.
                LoadUtil.forbidLoadMore(mListData,refreshLayout,loadingLayout,isrefresh);
            }

            @Override
            public void onResponse(CurrentIssueBillDateBean response, int id) {
                disLoadingDialog();
                if (null != response) {
                    if (isrefresh) {
                        mListData.clear();
                    }
                    // A reply without data leaves the list cleared, and initResponse then leaves
                    // the summary line unchanged.
                    if (response.getData()!= null){
                        mListData.addAll(response.getData().getLoanList());
                    }
                    initResponse(response);
                    mAdapter.notifyDataSetChanged();
                }
                // Reached for null replies too, so the refresh state always ends; refreshing is
                // released last.
                LoadUtil.forbidLoadMore(mListData,refreshLayout,loadingLayout,isrefresh);
                refreshing = false;
            }
        });
    }

    private void initResponse(CurrentIssueBillDateBean response) {

        // When the repayment days text is empty the summary line is hidden; otherwise it is shown
        // with days and count filling the bill_title_text format in that order.
        if(response!= null && response.getData() != null){
            try {
                if(!TextUtils.isEmpty(response.getData().getRepyDays())) {
                    activityCurrentIssueBillTitleTv.setVisibility(View.VISIBLE);
                    activityCurrentIssueBillTitleTv.setText(String.format(getResources().getString(R.string.bill_title_text), response.getData().getRepyDays(), response.getData().getRepyCount()));
                }else{
                    activityCurrentIssueBillTitleTv.setVisibility(View.GONE);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(Object object, int position) {
        // position indexes mListData directly, which matches the adapter's rows because both use
        // the same list.
        Bundle bundle = new Bundle();
        bundle.putString("send_num", mListData.get(position).getSendNum());
        bundle.putString("loan_num", mListData.get(position).getLoanNum());
        bundle.putString("period_sort", mListData.get(position).getCurPeriod());
        bundle.putString("order_id", mListData.get(position).getOrder_info().getOrder_id());
        // The whole order info object is passed as a Serializable alongside its order id, so its
        // class must implement Serializable.
        bundle.putSerializable("data", mListData.get(position).getOrder_info());
        showActivity(CurrentBillNowActivity.this, CurrentIssueBillDetailActivity.class, bundle);
    }

    @Override
    public void onErrorclick() {
        // Switches to the loading view, then refreshes 200 ms later through the same guarded path.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }
}
