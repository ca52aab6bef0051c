/*
 * Shows one paged list of orders with order type "1" on a ViewPager tab. It fetches pages from the
 * order-list endpoint on first visibility, pull-to-refresh, load-more, retry, return from the
 * detail screen, and certain row actions. refresh and loadMore both lead into startGetOrderList,
 * and isrefresh tells the shared callback whether to replace or append to mListData, which the
 * adapter holds by reference. The refreshing flag lets only one request run at a time, and
 * LoadUtil then sets the state of both layouts from the result.
 */
package com.valvitec.red.view.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.OrderCommodityAdapter;
import com.valvitec.red.bean.OrderCommodityDateBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnOrderCommodityClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.view.activity.OrderDetailActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 订单商品详情
 * 各个对应状态列表
 */

public class OrderCommodity_SubFragment extends BaseFragment implements LoadingLayout.RetryListener
        , OnOrderCommodityClickListener {

    Unbinder unbinder;
    @BindView(R.id.order_commodity_recycler_view)
    RecyclerView orderCommodityRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private OrderCommodityAdapter mAdapter;
    /**
     * This instance is handed to the adapter, so after initRecyclerView it must only be changed in
     * place with clear and addAll, never reassigned.
     */
    private List<OrderCommodityDateBean.DataBean> mListData = new ArrayList<>();
    /**
     * True while the pending request reloads the first page, false while it appends the next page;
     * the callbacks read it to choose between clearing and appending.
     */
    private boolean isrefresh = false;

    /**
     * Guards against overlapping requests: set before each request, cleared in onError and at the
     * end of onResponse, and while set, refresh and loadMore return at once.
     */
    private boolean refreshing = false;

    /**
     * Makes the automatic first load run only the first time this instance becomes visible.
     */
    public boolean mHasLoadedOnce = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_commodity_sub, container, false);
        this.unbinder = ButterKnife.bind(this, rootView);

        // Replaced before initRecyclerView so each new view and its new adapter share a fresh
        // list.
        mListData = new ArrayList<>();
        initRecyclerView();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        /**
         * 与ViewPager配合的懒加载，这样刷新方法才能生效
         */
        if (isVisibleToUser && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            // autoRefresh plays the header animation and reaches refresh() through the onRefresh
            // listener set in initRecyclerView, so the refreshing guard still applies.
            postDelayed(() -> {
                refreshLayout.autoRefresh();
            }, 200);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        orderCommodityRecyclerView.setLayoutManager(layoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // The adapter keeps this list, so notifyDataSetChanged after clear or addAll shows the new
        // rows.
        mAdapter = new OrderCommodityAdapter(getActivity(), mListData);
        mAdapter.setListener(this);
        orderCommodityRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        // Offset 0 asks for the first page.
        startGetOrderList(0);
    }

    public void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;
        // The loaded row count is the offset of the next page; for example, with 20 rows loaded
        // the request is startGetOrderList(20).
        startGetOrderList(mListData.size());
    }

    public void startGetOrderList(int num) {
        Map<String, Object> optionsMap = new HashMap<>();
        // Fixed order type for this tab; the payment list sends "4" to the same endpoint.
        optionsMap.put("order_type", "1");
        optionsMap.putAll(PhoneInfo.getPageInfo(num));
        HttpRequestUtils.getInstance().request(optionsMap, getActivity()
                , InterFaceConst.ORDER_LIST, new FastCallback<OrderCommodityDateBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        refreshing = false;
                        ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                        // The list is kept as it is; LoadUtil sets the layout states, using
                        // isrefresh to tell a failed reload from a failed page append.
                        LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                    }

                    @Override
                    public void onResponse(OrderCommodityDateBean response, int id) {
                        disLoadingDialog();
                        if (response != null) {
                            DDToast.makeText(getActivity(), response.getMsg());
                            if (isrefresh) {
                                // A reload drops the old rows; a load-more keeps them and appends.
                                mListData.clear();
                            }
                            // Whenever the list starts from empty, after a reload or when nothing
                            // had loaded yet, the adapter gets the current time in milliseconds;
                            // appended pages keep the earlier time.
                            if (mListData.size() <= 0) {
                                mAdapter.setTempTime(System.currentTimeMillis());
                            }
                            if (response.getData() != null) {
                                mListData.addAll(response.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                            // 是否可以加载更多
                            LoadUtil.canLoadMore(mListData, response.getPage(), refreshLayout, loadingLayout, isrefresh);
                        } else {
                            LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                        }
                        // Cleared only after LoadUtil has run, so a new request cannot start
                        // before the layout states are set.
                        refreshing = false;

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops the adapter's timers with the view; the next onCreateView builds a new adapter.
        mAdapter.cancelAllTimers();
    }

    @Override
    public void onErrorclick() {
        // Shows the loading state at once and reloads 200 ms later.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);

    }

    @Override
    public void onItemClick(OrderCommodityDateBean.DataBean dataBean, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", dataBean.getOrder_id());
        // Request code 1 is the one handled in onActivityResult, so a RESULT_OK from the detail
        // screen reloads this list.
        showActivity(this, getActivity(), OrderDetailActivity.class, 1, bundle);
    }

    @Override
    public void onRefreshClick(int position) {
        // Scrolls to the top before reloading so the view starts at the new first row.
        orderCommodityRecyclerView.scrollToPosition(0);
        refresh();
    }

    @Override
    public void onSubBtnClick(String status, String extra, int position) {
        executeRefresh(status);
    }

    /**
     * 刷新列表
     *
     * @param status
     */
    public void executeRefresh(String status) {
        // Only these three statuses reload the list; any other status is ignored, and a null
        // status throws NullPointerException from the string switch.
        switch (status) {
            case "cancel_order":
            case "hexiao":
            case "pay":
                orderCommodityRecyclerView.scrollToPosition(0);
                refresh();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled return, leave the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                orderCommodityRecyclerView.scrollToPosition(0);
                refresh();
                break;
        }
    }
}
