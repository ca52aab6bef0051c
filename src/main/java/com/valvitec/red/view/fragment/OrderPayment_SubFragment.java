/*
 * Shows one paged list of orders with order type "4" on a ViewPager tab, loading the same way as
 * the commodity list: lazy auto-refresh, pull-to-refresh, load-more and retry, all through
 * startGetOrderList. The isrefresh flag tells the callback whether to replace or append to
 * mListData, which the adapter shares. The refreshing flag lets only one request run at a time. A
 * tap opens a scan detail screen, with no result sent back and no row actions.
 */
package com.valvitec.red.view.fragment;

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
import com.valvitec.red.adapter.OrderPaymentAdapter;
import com.valvitec.red.bean.OrderCommodityDateBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnOrderPaymentClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.view.activity.ScanDetailActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 订单二维码支付
 * 各个对应状态列表
 */
public class OrderPayment_SubFragment extends BaseFragment implements LoadingLayout.RetryListener
        , OnOrderPaymentClickListener {

    Unbinder unbinder;
    @BindView(R.id.order_payment_code_recycler_view)
    RecyclerView orderSweepCodeRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private OrderPaymentAdapter mAdapter;
    /**
     * Set in onCreateView before the adapter is built, so it is null until the view exists and
     * loadMore must not run earlier.
     */
    private List<OrderCommodityDateBean.DataBean> mListData;
    private boolean isrefresh = false;
    private boolean refreshing = false;

    /**
     * Makes the delayed auto-refresh run only the first time the tab becomes visible.
     */
    public boolean mHasLoadedOnce = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_payment_code_sub, container, false);
        this.unbinder = ButterKnife.bind(this, rootView);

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
            // Goes through autoRefresh so the header animates and onRefresh calls refresh() under
            // the refreshing guard.
            postDelayed(() -> {
                refreshLayout.autoRefresh();
            }, 200);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        orderSweepCodeRecyclerView.setLayoutManager(layoutManager);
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
        // The adapter keeps this list, so in-place changes show after notifyDataSetChanged.
        mAdapter = new OrderPaymentAdapter(getActivity(), mListData);
        mAdapter.setListener(this);
        orderSweepCodeRecyclerView.setAdapter(mAdapter);

    }

    private void refresh() {
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        startGetOrderList(0);
    }

    public void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;
        // The loaded row count is the next offset; for example, 15 rows gives
        // startGetOrderList(15).
        startGetOrderList(mListData.size());
    }

    public void startGetOrderList(int num) {
        Map<String, Object> optionsMap = new HashMap<>();
        // Order type for this tab; the commodity list sends "1" to the same endpoint.
        optionsMap.put("order_type", "4");
        optionsMap.putAll(PhoneInfo.getPageInfo(num));
        HttpRequestUtils.getInstance().request(optionsMap, getActivity()
                , InterFaceConst.ORDER_LIST, new FastCallback<OrderCommodityDateBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        refreshing = false;
                        ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                        LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                    }

                    @Override
                    public void onResponse(OrderCommodityDateBean response, int id) {
                        disLoadingDialog();
                        if (response != null) {
                            DDToast.makeText(getActivity(), response.getMsg());
                            if (isrefresh) {
                                // A reload replaces the rows; a page append keeps them.
                                mListData.clear();
                            }
                            if (response.getData() != null) {
                                mListData.addAll(response.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        // 是否可以加载更多
                        if (response != null) {
                            // With a response, LoadUtil sets the layouts from its page info; a
                            // null response goes to the failure path and the list is kept.
                            LoadUtil.canLoadMore(mListData, response.getPage(), refreshLayout, loadingLayout, isrefresh);
                        } else {
                            LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                        }
                        // Cleared last, after the layout states are set, so a new request cannot
                        // start before then.
                        refreshing = false;

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds only; this adapter has no timers to cancel.
        unbinder.unbind();
    }

    @Override
    public void onErrorclick() {
        // showLoading runs inside the delayed task, so the loading state appears 200 ms after the
        // retry tap, together with the reload.
        postDelayed(() -> {
            showLoading();
            refresh();
        }, 200);

    }

    @Override
    public void onItemClick(OrderCommodityDateBean.DataBean dataBean, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", dataBean.getOrder_id());
        // shop_header is taken from mListData at position while order_id comes from dataBean, so
        // both belong to the same row only when position indexes mListData.
        bundle.putString("shop_header", mListData.get(position).getShop_header());
        bundle.putString("jump_scan_type", "2");
        // Started without a request code, so this fragment gets no result back and does not
        // reload.
        showActivity(getActivity(), ScanDetailActivity.class, bundle);
    }
}
