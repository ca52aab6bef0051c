/*
 * Shows one order's child income records as a refreshable list, titled as points or dividends
 * according to the "type" extra, and opens a further screen for a tapped row. refresh and loadMore
 * set page and isrefresh, mark a request as in flight through refreshing, and call
 * startGetRecored. Its callback clears that flag, rolls page back on a failed load-more, and
 * replaces or appends rows in mListData before LoadUtil updates the refresh and loading views.
 * Only one request runs at a time, because both entry points return while refreshing is true.
 */
package com.valvitec.red.view.activity.supper;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.SuperIncomeAdapter2;
import com.valvitec.red.bean.supper.SupperIncomeDateBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SupperOrderChildListActivity extends BaseActivity implements LoadingLayout.RetryListener, OnItemClickListener {
    @BindView(R.id.title_text)
     TextView title_text;
    @BindView(R.id.recycler_view)
     RecyclerView smallIncomeRecyclerView;
    @BindView(R.id.refreshLayout)
     SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
     LoadingLayout loadingLayout;
    Unbinder unbinder;
    /**
     * True when the request in flight came from refresh. Its response then replaces the list, and
     * a failure leaves page at 1.
     */
    private boolean isrefresh = false;
    /**
     * Set while a request is in flight. refresh and loadMore return early while it is true, and
     * both callbacks clear it.
     */
    private boolean refreshing = false;
    public boolean mHasLoadedOnce = false;
    private List<SupperIncomeDateBean.DataBean> mListData = new ArrayList<>();
    private SuperIncomeAdapter2 mAdapter;
    private int page = 1;
    private int type;
    private String mOrderId;
    private int role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supper_order_reward_view);
        unbinder=ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        mOrderId=getIntent().getStringExtra("order_id");
        // role and type default to 0 when absent. Type 1 picks the points title, and any other
        // value picks the dividend title.
        role=getIntent().getIntExtra("role",0);
        type=getIntent().getIntExtra("type",0);
        if (type==1) {
            title_text.setText("子订单数值收益");
        } else {
            title_text.setText("子订单分红收益");
        }
        initRecyclerView();
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.back_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        smallIncomeRecyclerView.setLayoutManager(layoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        // Load-more starts disabled, so the load-more listener below fires only once something
        // enables it on the layout.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        mAdapter = new SuperIncomeAdapter2(this, mListData);
        // Row taps arrive at onItemClick with the adapter position, which indexes mListData.
        mAdapter.setOnItemClickListener(this);
        smallIncomeRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        if (refreshing) return;
        page = 1;
        isrefresh = true;
        refreshing = true;
        startGetRecored();
    }

    private void loadMore() {
        if (refreshing) return;
        // Advanced before the request, and stepped back if the request fails. For example, page 2
        // becomes 3 here and returns to 2 on error.
        page++;
        isrefresh = false;
        refreshing = true;
        startGetRecored();
    }

    public void startGetRecored() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        map.put("order_id", mOrderId);
        map.put("role", role);
        map.put("page", page);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.HONUS_SECOND_LIST, new FastCallback<SupperIncomeDateBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Cleared first so a later refresh or load-more is not blocked by this failed
                // request.
                refreshing = false;
                // Undoes loadMore's increment; a refresh keeps page at 1.
                if (!isrefresh) page--;
                ErrorHelper.getMessage(id, e.getMessage(), SupperOrderChildListActivity.this);
                LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(SupperIncomeDateBean response, int id) {
                // Cleared before anything else, so the early return below cannot leave later
                // requests blocked.
                refreshing = false;
                disLoadingDialog();
                if (response == null) {
                    if (!isrefresh) page--;
                    LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                    return;
                }
                // The server message is shown on every non-null response, including successful
                // ones.
                DDToast.makeText(SupperOrderChildListActivity.this, response.getMsg());
                // A refresh clears the old rows even when the response carries no data, which
                // leaves the list empty.
                if (isrefresh) mListData.clear();
                if (response.getData() != null) {
                    mListData.addAll(response.getData());
                }
                mAdapter.notifyDataSetChanged();
                // This page info comes from the top level of the response, not from its data.
                LoadUtil.canLoadMore(mListData, response.getPage(), refreshLayout, loadingLayout, isrefresh);

            }
        });
    }

    @Override
    public void onErrorclick() {
        // Waits 200 ms before showing the loading view and refreshing. If a request is already in
        // flight, refresh returns without loading.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                refresh();
            }
        }, 200);
    }

    @Override
    public void onItemClick(Object item, int position) {
        // position indexes mListData, the list handed to the adapter.
        SupperIncomeDateBean.DataBean dataBean=mListData.get(position);
        // Uses the screen's type, not the row's. Type 1 hands the whole record to the detail
        // screen as a Serializable extra.
        if (type==1) {
            Bundle detailBundle = new Bundle();
            detailBundle.putSerializable("data", dataBean);
            showActivity(SupperOrderChildListActivity.this, SupperCallbackDetailActivity.class, detailBundle);
        } else {
            // Other types pass the row's order id, its sub-order, and its own type and role to the
            // reward list.
            Bundle detailBundle = new Bundle();
            detailBundle.putString("order_id", dataBean.order_id);
            detailBundle.putString("order_sub", dataBean.order_sub);
            detailBundle.putInt("type", dataBean.type);
            detailBundle.putInt("role", dataBean.role);
            showActivity(SupperOrderChildListActivity.this, SupperOrderRewardListActivity.class, detailBundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate; the bound fields are null afterwards.
        unbinder.unbind();
    }

}
