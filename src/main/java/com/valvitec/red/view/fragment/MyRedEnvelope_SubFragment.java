/*
 * Shows a paged list of red-envelope records, fetched from the RED_WALLET_BILL endpoint with type
 * 2 and an offset, inside a pull-to-refresh layout. The first time the fragment becomes visible it
 * starts an automatic refresh. Pull-down calls refresh and pull-up calls loadMore, and both go
 * through startGetRecored. Two flags share the request state: refreshing blocks a new request
 * while one is outstanding, and isrefresh tells the callback whether to replace or append the
 * list. Tapping an item opens the detail screen, and the loading layout's retry restarts from the
 * first page.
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
import com.valvitec.red.adapter.RedEnvelopeAdapter;
import com.valvitec.red.bean.RedWalletListBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.view.activity.MyRedEnvelopeDetailActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyRedEnvelope_SubFragment extends BaseFragment implements LoadingLayout.RetryListener, OnItemClickListener {
    @BindView(R.id.red_envelope_recycler_view)
    RecyclerView mRedEnvelopeRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    Unbinder unbinder;
    private boolean isrefresh = false;
    private boolean refreshing = false;
    /**
     * Set on the first visible hint. Once it is true, later visibility changes no longer start a
     * load.
     */
    public boolean mHasLoadedOnce = false;
    private RedEnvelopeAdapter mAdapter;
    private List<RedWalletListBean.DataBean> mListData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_red_envelope_sub, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loading waits until the page is first shown to the user. The 200 ms delay runs
        // autoRefresh on a later pass, and autoRefresh leads to onRefresh and so to refresh().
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
        mRedEnvelopeRecyclerView.setLayoutManager(manager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无挖到的红包");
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
        // mListData is handed to the adapter and later changed in place by the response callback,
        // which then calls notifyDataSetChanged. "1" is passed as the adapter's type argument.
        mAdapter = new RedEnvelopeAdapter(getActivity(), mListData, "1");
        mAdapter.setListener(this);
        mRedEnvelopeRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(Object item, int position) {
        // Numeric fields are turned into strings by appending "", so every extra the detail
        // activity receives is a String.
        RedWalletListBean.DataBean bean = (RedWalletListBean.DataBean) item;
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        bundle.putString("time",bean.getProfit_date());
        bundle.putString("num",bean.getProfit_num()+"");
        bundle.putString("id",bean.getProfit_daily_id()+"");
        showActivity(getActivity(), MyRedEnvelopeDetailActivity.class, bundle);
    }

    /**
     * 我的钱包/红包领红包记录接口
     */
    public void startGetRecored(int offset) {
        // offset is the number of records already held, for example 0 for a refresh or 20 when 20
        // records are shown. getPageInfo adds the paging keys to this request map.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.putAll(PhoneInfo.getPageInfo(offset));
        HttpRequestUtils.getInstance().request(map, getActivity(), InterFaceConst.RED_WALLET_BILL, new FastCallback<RedWalletListBean>() {
            @Override
            public void onError(Call call, Exception e, int errCode) {
                // Errors clear refreshing so that a later pull or retry is not blocked.
                disLoadingDialog();
                refreshing = false;
                ErrorHelper.getMessage(errCode, e.getMessage(), getActivity());
                LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(RedWalletListBean entityBean, int id) {
                disLoadingDialog();
                if (entityBean != null) {
                    DDToast.makeText(getActivity(), entityBean.getMsg());
                    // A refresh replaces the list only once a response has arrived, so a failed
                    // refresh leaves the old records shown. A load-more appends.
                    if (isrefresh) {
                        mListData.clear();
                    }
                    if (entityBean.getData() != null) {
                        mListData.addAll(entityBean.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    // The response's page info goes to LoadUtil together with the merged list to
                    // update the refresh and loading layouts.
                    LoadUtil.canLoadMore(mListData, entityBean.getPage(), refreshLayout, loadingLayout, isrefresh);
                } else {
                    LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                }
                // refreshing is cleared on both the success path and the null-body path. Without
                // this, every later refresh and loadMore would return early.
                refreshing = false;
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // Returning while a request is in flight keeps isrefresh matched to that request. Without
        // this guard, a load-more response read after a refresh set isrefresh would clear the
        // list.
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        startGetRecored(0);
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
        // The offset is the current list size, so 20 records shown gives offset 20 for the next
        // page.
        startGetRecored(mListData.size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references that ButterKnife.bind set in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onErrorclick() {
        // A retry from the loading layout shows the loading state and then refreshes from offset 0
        // after 200 ms.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }
}
