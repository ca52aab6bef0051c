/*
 * Shows the list of overdue loan bills. On create it binds the views, sets the title and the list,
 * and starts a pull-to-refresh that requests InterFaceConst.BILL_EXPRICE with an empty parameter
 * map. Each response refills mListData and redraws the adapter. Tapping a row packs that row's
 * loan fields into a Bundle and opens CurrentIssueBillDetailActivity. The refreshing flag is
 * shared by refresh() and both network callbacks, so only one request runs at a time, and the
 * loading layout's retry button re-enters the same path after a short delay.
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
import com.valvitec.red.adapter.CurrentBillOverdueAdapter;
import com.valvitec.red.bean.CurrentIssueBillDateBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CurrentBillOverdueActivity extends BaseActivity implements LoadingLayout.RetryListener {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.current_issue_bill_recycler_view)
    RecyclerView currentIssueBillRecyclerView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set true by every refresh() call and never cleared in this class, so each response clears
     * mListData before adding rows instead of appending to them.
     */
    private boolean isrefresh=false;
    /**
     * True while a request is in flight. refresh() returns early while it is set, and both
     * callbacks clear it, so a finished or failed request lets the next refresh through.
     */
    private boolean refreshing=false;
    private CurrentBillOverdueAdapter mAdapter;

    /**
     * Rows currently shown. The adapter is built on this list, and row clicks index into it by
     * adapter position.
     */
    private List<CurrentIssueBillDateBean.DataBean.LoanListBean> mListData=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_over_bill);
        // Views must be bound here, before initUi() and initRecyclerView() write to titleText and
        // the list widgets.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText(getResources().getString(R.string.overdue_bill_tvs));
        initRecyclerView();
    }
    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        currentIssueBillRecyclerView.setLayoutManager(linearLayoutManager);

        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        refreshLayout.autoRefresh();
        // Only pull-to-refresh is enabled; the request sends no page parameter, so there is
        // nothing further to load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mAdapter=new CurrentBillOverdueAdapter(this,mListData);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // The keys put here are the ones CurrentIssueBillDetailActivity.onCreate reads.
                // order_info is passed whole as a Serializable so the detail screen can pick, by
                // order type, where its shop row leads. Any exception, such as a row without
                // order_info, is printed and the tap opens nothing.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("send_num", mListData.get(position).getSendNum());
                    bundle.putString("loan_num", mListData.get(position).getLoanNum());
                    bundle.putString("period_sort", mListData.get(position).getCurPeriod());
                    bundle.putString("order_id", mListData.get(position).getOrder_info().getOrder_id());
                    bundle.putSerializable("data", mListData.get(position).getOrder_info());
                    showActivity(CurrentBillOverdueActivity.this, CurrentIssueBillDetailActivity.class, bundle);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        currentIssueBillRecyclerView.setAdapter(mAdapter);
    }
    private void refresh() {
        // Ignores pull gestures or retries that arrive while a request is still pending.
        if (refreshing)
            return;

        isrefresh=true;
        refreshing=true;
        startGetCurrentRecored();

    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.back_layout:
                exit();
                break;
        }
    }

    public void startGetCurrentRecored(){
        // The empty map means the request carries no filter or paging of its own.
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.BILL_EXPRICE, new FastCallback<CurrentIssueBillDateBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                refreshing=false;
                ErrorHelper.getMessage(id, e.getMessage(), CurrentBillOverdueActivity.this);
                LoadUtil.forbidLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);

            }

            @Override
            public void onResponse(CurrentIssueBillDateBean data, int id) {
                disLoadingDialog();

                // A null body skips the list update and keeps the previous rows. Otherwise the
                // server message is toasted and, because isrefresh is true after any refresh(),
                // the old rows are dropped first. A missing data section leaves the list empty
                // after the clear.
                if (data != null){
                    DDToast.makeText(CurrentBillOverdueActivity.this, data.getMsg());
                    if (isrefresh){
                        mListData.clear();
                    }
                        if (data.getData()!=null){
                            mListData.addAll(data.getData().getLoanList());

                        }
                    mAdapter.notifyDataSetChanged();
                }
                // Runs for both null and non-null bodies, and the error path makes the same call,
                // so the refresh and loading views get the current list whatever the outcome.
                LoadUtil.forbidLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                refreshing=false;
            }
        });
    }

    @Override
    public void onErrorclick() {
        // Shows the loading state first, then waits 200 ms before calling refresh(). If a request
        // is still pending, refresh() returns without starting another.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();

            }
        }, 200);
    }
}
