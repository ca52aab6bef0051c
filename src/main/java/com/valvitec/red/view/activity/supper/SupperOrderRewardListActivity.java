/*
 * Shows a paged list of reward entries for one order, loaded from the server, with a title chosen
 * by the "type" intent extra. onCreate binds the views, then initUi reads the extras, builds the
 * list and starts an automatic refresh. refresh and loadMore set the page and the isrefresh mode,
 * and startGetRecored sends the request. Its callbacks replace or extend mListData and hand the
 * result to LoadUtil, which updates the refresh and loading layouts. The refreshing flag blocks a
 * new request while one is outstanding. Tapping an entry opens a detail screen for that entry.
 */
package com.valvitec.red.view.activity.supper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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

public class SupperOrderRewardListActivity extends BaseActivity implements LoadingLayout.RetryListener, OnItemClickListener {
    Unbinder unbinder;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recycler_view)
    RecyclerView smallIncomeRecyclerView;
    /**
     * True makes a successful response clear the list first, and keeps page unchanged when the
     * request fails.
     */
    private boolean isrefresh = false; //刷新  加载更多
    private boolean refreshing = false;  //是否正在refresh
    public boolean mHasLoadedOnce = false;
    /**
     * The adapter is given this same list, so clearing or adding here followed by
     * notifyDataSetChanged is what updates the rows.
     */
    private List<SupperIncomeDateBean.DataBean> mListData = new ArrayList<>();
    private SuperIncomeAdapter2 mAdapter;
    private int page = 1;
    private String mOrderId;
    private int type; //1,订单数值收益   其他,订单分红收益
    private int role;
    /**
     * Optional; when non-empty it replaces the order id sent as order_sub.
     */
    private String order_sub;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supper_order_reward_view);
        unbinder = ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        mOrderId = getIntent().getStringExtra("order_id");
        type = getIntent().getIntExtra("type", 0);
        role = getIntent().getIntExtra("role", 0);
        order_sub = getIntent().getStringExtra("order_sub");
        if (type == 1) {
            title_text.setText("订单数值收益");
        } else {
            title_text.setText("订单分红收益");
        }
        initRecyclerView();
        // autoRefresh fires the refresh listener registered in initRecyclerView, so the first load
        // goes through refresh() with page 1.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.back_layout)
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            exit();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        smallIncomeRecyclerView.setLayoutManager(linearLayoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        //刷新加载更多
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadMore());

        mAdapter = new SuperIncomeAdapter2(this, mListData);
        mAdapter.setOnItemClickListener(this);
        smallIncomeRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Ignored while a request is in flight; otherwise it restarts at page 1 in replace mode.
     */
    private void refresh() {
        if (refreshing) {
            return;
        }
        page = 1;
        isrefresh = true;
        refreshing = true;
        startGetRecored();
    }

    /**
     * The page is raised before the request and lowered again on failure, so a retry asks for the
     * same page: if page 2 is shown, this asks for 3, and an error sets it back to 2.
     */
    private void loadMore() {
        if (refreshing) {
            return;
        }
        page++;
        isrefresh = false;
        refreshing = true;
        startGetRecored();
    }

    public void startGetRecored() {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        param.put("role", role);
        param.put("order_id", mOrderId);
        param.put("page", page);
        // order_sub defaults to the order id. For example, with order_id "A" and an empty
        // order_sub extra, the request sends "A" for both keys.
        param.put("order_sub", mOrderId);
        if (!TextUtils.isEmpty(order_sub)) {
            param.put("order_sub", order_sub);
        }
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.HONUS_DETAIL_LIST, new FastCallback<SupperIncomeDateBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Both callbacks clear the flag; if it stayed set, every later refresh and
                // loadMore would return early.
                refreshing = false;
                ErrorHelper.getMessage(id, e.getMessage(), SupperOrderRewardListActivity.this);
                if (!isrefresh) {
                    page--;
                }
                LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(SupperIncomeDateBean response, int id) {
                refreshing = false;
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(SupperOrderRewardListActivity.this, response.getMsg());
                    // In refresh mode page 1 replaces the old rows; in load-more mode the new rows
                    // are appended after them.
                    if (isrefresh) {
                        mListData.clear();
                    }
                    if (response.getData() != null) {
                        mListData.addAll(response.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    // The server's page value goes to LoadUtil together with the merged list and
                    // the mode.
                    LoadUtil.canLoadMore(mListData, response.getPage(), refreshLayout, loadingLayout, isrefresh);
                } else {
                    // A null response is treated like an error: the page is rolled back in
                    // load-more mode and LoadUtil gets the failure path.
                    if (!isrefresh) {
                        page--;
                    }
                    LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                }
            }
        });
    }

    @Override
    public void onErrorclick() {
        // Waits 200 ms, then shows the loading state and reloads from page 1.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                refresh();
            }
        }, 200);
    }

    @Override
    public void onItemClick(Object object, int position) {
        // position indexes mListData directly, which works because the adapter shows this same
        // list.
        SupperIncomeDateBean.DataBean bean = mListData.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        showActivity(this, SupperCallbackDetailActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class finishes its own teardown.
        unbinder.unbind();
    }
}
