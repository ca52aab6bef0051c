/*
 * Shows the current user's income records in a pull-to-refresh list, fetched 20 at a time from the
 * HONUS_LIST endpoint. The first time the fragment becomes visible, it starts an automatic
 * refresh, which reaches refresh() through the layout's listener. refresh() resets to page 1 and
 * loadMore() moves to the next page, and both hand off to startGetRecored(). The shared flags
 * refreshing and isrefresh tell the response callbacks whether a request is pending and whether to
 * replace or append rows in mListData, which the adapter renders directly. Tapping a row opens one
 * of three screens, chosen by the row's type and have_sub values.
 */
package com.valvitec.red.view.fragment.supper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.SuperIncomeAdapter;
import com.valvitec.red.bean.supper.SupperIncomeDateBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.activity.supper.SupperCallbackDetailActivity;
import com.valvitec.red.view.activity.supper.SupperOrderChildListActivity;
import com.valvitec.red.view.activity.supper.SupperOrderRewardListActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Serves as its own retry listener for the loading layout's error state and as the adapter's item
 * click listener.
 */
public class Supper_Income_Fragment extends BaseFragment implements LoadingLayout.RetryListener, OnItemClickListener {
    Unbinder unbinder;
    @BindView(R.id.small_income_recycler_view)
    RecyclerView smallIncomeRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * True when the current request is a refresh (page 1, replace the rows) and false for a
     * load-more (next page, append); both callbacks read it.
     */
    private boolean isrefresh = false;
    /**
     * Guards against overlapping requests: it is set before a request starts and cleared in both
     * callbacks, so refresh and loadMore return early while one is pending.
     */
    private boolean refreshing = false;
    /**
     * This same list instance is handed to the adapter, so it must be cleared and filled in place
     * rather than replaced.
     */
    private List<SupperIncomeDateBean.DataBean> mListData = new ArrayList<>();
    public boolean mHasLoadedOnce = false;//第一次fragment是否显示了
    private SuperIncomeAdapter mAdapter;
    /**
     * Page number sent with each request; loadMore raises it before sending, and the callbacks
     * lower it again if that load fails.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_small_income_sub, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the first visible call loads data; later visits keep the current rows until the
        // user pulls to refresh.
        if (isVisibleToUser && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            //刷新
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // autoRefresh runs the pull animation and invokes the refresh listener
                    // registered below, which calls refresh().
                    refreshLayout.autoRefresh();
                }
            }, 200);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        smallIncomeRecyclerView.setLayoutManager(manager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        // Load-more starts disabled, so onLoadMore fires only once it is enabled again on the
        // layout.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        mAdapter = new SuperIncomeAdapter(getActivity(), mListData);
        mAdapter.setOnItemClickListener(this);
        smallIncomeRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 刷新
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
     * 加载更多
     */
    private void loadMore() {
        if (refreshing) {
            return;
        }
        // Example: with page 2 shown, this requests page 3; if that fails, page drops back to 2,
        // so the next attempt asks for 3 again.
        page++;
        isrefresh = false;
        refreshing = true;
        startGetRecored();
    }

    public void startGetRecored() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        map.put("limit", "20");
        map.put("page", page);
        HttpRequestUtils.getInstance().request(map, getActivity(), InterFaceConst.HONUS_LIST, new FastCallback<SupperIncomeDateBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                refreshing = false;
                // Only a load-more raised the page number, so only it is rolled back; a refresh
                // stays at 1.
                if (!isrefresh) {
                    page--;
                }
                ErrorHelper.getMessage(i, e.getMessage(), getActivity());
                LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(SupperIncomeDateBean supperIncomeDateBean, int i) {
                refreshing = false;
                disLoadingDialog();
                if (supperIncomeDateBean != null) {
                    // The server message is shown on every non-null response, successful or not.
                    DDToast.makeText(getActivity(), supperIncomeDateBean.getMsg());
                    // A null data list leaves the rows unchanged, but the adapter and layout state
                    // are still updated.
                    if (isrefresh) {
                        mListData.clear();
                    }
                    if (supperIncomeDateBean.getData() != null) {
                        mListData.addAll(supperIncomeDateBean.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    // LoadUtil receives the list, the server's page value and isrefresh to settle
                    // the refresh and loading layouts for this result.
                    LoadUtil.canLoadMore(mListData, supperIncomeDateBean.getPage(), refreshLayout, loadingLayout, isrefresh);
                } else {
                    // A null body is handled like a network failure, including the page rollback.
                    if (!isrefresh) {
                        page--;
                    }
                    LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onErrorclick() {
        // Retry shows the loading view and then refreshes; the refresh is skipped if a request is
        // still pending.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                refresh();
            }
        }, 200);
    }

    @Override
    public void onItemClick(Object data, int position) {
        // position indexes mListData directly, because the adapter renders this same list.
        SupperIncomeDateBean.DataBean dataBean = mListData.get(position);
        // Types 1 and 2 with have_sub equal to 1 open the child order list; type 2 without
        // sub-orders opens the reward list; every other case opens the detail screen with the
        // whole serialized row.
        if (dataBean.type == 1 || dataBean.type == 2) {
            if (dataBean.have_sub == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", dataBean.order_id);
                bundle.putInt("type", dataBean.type);
                bundle.putInt("role", dataBean.role);
                showActivity(getActivity(), SupperOrderChildListActivity.class, bundle);
            } else {
                if (dataBean.type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", dataBean.order_id);
                    bundle.putInt("type", dataBean.type);
                    bundle.putInt("role", dataBean.role);
                    // Only the reward list receives order_sub alongside the order id, type and
                    // role.
                    bundle.putString("order_sub", dataBean.order_sub);
                    showActivity(getActivity(), SupperOrderRewardListActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", dataBean);
                    showActivity(getActivity(), SupperCallbackDetailActivity.class, bundle);
                }
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", dataBean);
            showActivity(getActivity(), SupperCallbackDetailActivity.class, bundle);
        }
    }
}
