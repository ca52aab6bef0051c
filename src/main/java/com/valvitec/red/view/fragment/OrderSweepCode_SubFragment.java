/*
 * Shows the paged list of scan-code payment orders, loading the first page the first time the
 * fragment becomes visible to the user. Pull-to-refresh and pull-up-to-load both go through
 * startGetScanOrderList, which posts the order list request and then either replaces or appends to
 * mListData, the list the adapter renders. The refreshing flag lets only one request run at a
 * time. isrefresh records which kind of request is in flight, so the callback knows whether to
 * clear the list first. Tapping a row opens ScanDetailActivity for that order.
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
import com.valvitec.red.adapter.OrderSweepCodeAdapter;
import com.valvitec.red.bean.OrderCommodityDateBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnOrderSweepCodeClickListener;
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
 * 扫码支付
 */
public class OrderSweepCode_SubFragment extends BaseFragment implements  LoadingLayout.RetryListener, OnOrderSweepCodeClickListener {


    Unbinder unbinder;
    @BindView(R.id.order_sweep_code_recycler_view)
    RecyclerView orderSweepCodeRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * True while the current request is a refresh from offset 0, so its response replaces the list
     * instead of appending to it; it is set before each request and read in both callbacks.
     */
    private boolean isrefresh = false;
    /**
     * Set when a request starts and cleared in both onError and onResponse; while it is set,
     * refresh and loadMore return at once, so a second pull cannot start an overlapping request.
     */
    private boolean refreshing = false;
    /**
     * Guards the first load so it is scheduled only once, however often visibility changes.
     */
    public boolean mHasLoadedOnce = false;
    /**
     * Shared with the adapter and filled by the request callbacks; its size is the offset for the
     * next page.
     */
    private List<OrderCommodityDateBean.DataBean> mListData;
    private OrderSweepCodeAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_sweep_code_sub, container, false);
        unbinder = ButterKnife.bind(this, view);
        mListData = new ArrayList<>();
        initRecyclerView();
        return view;
    }


    /**
     * 在这里实现Fragment数据的缓加载.
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is set before the 200 ms delay, so a quick visibility toggle cannot schedule a
        // second load; autoRefresh fires the refresh listener, which calls refresh().
        if (isVisibleToUser && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            }, 200);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        orderSweepCodeRecyclerView.setLayoutManager(manager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        refreshLayout.setEnableLoadMore(true);
        // Both gestures go through the same guarded methods, so refresh and load-more share the
        // one refreshing flag.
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
        // The adapter holds this same mListData instance, so clear or addAll followed by
        // notifyDataSetChanged is how new rows reach the screen.
        mAdapter = new OrderSweepCodeAdapter(getActivity(), mListData);
        mAdapter.setListener(this);
        orderSweepCodeRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 刷新
     */
    private void refresh() {
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        startGetScanOrderList(0);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;
        // The next page starts at the count already shown; for example, with 20 rows loaded the
        // request asks from offset 20.
        startGetScanOrderList(mListData.size());
    }

    /**
     * 获取扫码支付列表
     * @param offset
     */

    public void startGetScanOrderList(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_type", "2");  //扫码订单
        // The paging parameters for this offset are merged into the same request map as the order
        // type.
        map.putAll(PhoneInfo.getPageInfo(offset));
        HttpRequestUtils.getInstance().request(map, getActivity(), InterFaceConst.ORDER_LIST, new FastCallback<OrderCommodityDateBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Clears the busy flag before handing the failure to LoadUtil, so the user can try
                // again with another pull.
                refreshing = false;
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(OrderCommodityDateBean result, int id) {
                disLoadingDialog();
                if (result != null) {
                    DDToast.makeText(getActivity(), result.getMsg());
                    // A refresh drops the old rows before adding the first page; a load-more keeps
                    // them and appends.
                    if (isrefresh)
                        mListData.clear();
                    if (result.getData() != null) {
                        mListData.addAll(result.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    // LoadUtil gets the merged list, the page info from the response and
                    // isrefresh, and settles the state of the refresh layout and loading layout
                    // from them.
                    LoadUtil.canLoadMore(mListData, result.getPage(), refreshLayout, loadingLayout, isrefresh);
                } else {
                    // A null result is handled the same way as a failed request.
                    LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                }
                refreshing = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws if unbind is called a second time.
        unbinder.unbind();
    }

    @Override
    public void onErrorclick() {
        // Retry from the error view shows the loading state and, after 200 ms, starts a fresh
        // refresh; if a request is still running, refresh returns without doing anything.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                refresh();
            }
        }, 200);
    }

    @Override
    public void onItemClick(OrderCommodityDateBean.DataBean itemClickbean, int p) {
        //点击查看扫码订单详情

        Bundle bundle =new Bundle();
        // The order id comes from the clicked bean, while the shop header is read from mListData
        // at position p, so p must be a valid index into the current list; jump_scan_type "1" is
        // passed unchanged to the detail screen.
        bundle.putString("order_id",itemClickbean.getOrder_id());
        bundle.putString("shop_header",mListData.get(p).getShop_header());
        bundle.putString("jump_scan_type","1");
        showActivity(getActivity(),ScanDetailActivity.class,bundle);
    }
}
