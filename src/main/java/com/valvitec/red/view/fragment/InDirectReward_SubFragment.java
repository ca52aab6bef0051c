/*
 * Shows the current user's withdrawal records in a pull-to-refresh list loaded from
 * WITHDRAW_RECORED. The first time the fragment becomes visible, it triggers autoRefresh after 200
 * ms, which reaches refresh() and startGetWithRecored. Pull-down and the error view's retry take
 * the same path. The request sends user_id and type 1 with no paging values, and a response
 * replaces the list when isrefresh is set. Tapping a row opens SmallBalanceDetailActivity with
 * that record passed as a Serializable.
 */
package com.valvitec.red.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.SmallBalanceAdapter;
import com.valvitec.red.bean.PocketWithDrawBean;
import com.valvitec.red.bean.SmallBalanceDateBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.activity.SmallBalanceDetailActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class InDirectReward_SubFragment extends BaseFragment implements LoadingLayout.RetryListener, OnItemClickListener {
    @BindView(R.id.red_envelope_recycler_view)
    RecyclerView mRedEnvelopeRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private SmallBalanceAdapter mAdapter;

    Unbinder unbinder;
    /**
     * refreshing blocks a new refresh until a callback clears it; isrefresh makes the response
     * replace the list instead of extending it.
     */
    private boolean isrefresh = false;
    private boolean refreshing = false;
    /**
     * Set on the first visible hint, so the automatic load is posted only once for each fragment
     * instance.
     */
    public boolean mHasLoadedOnce = false;

    private List<PocketWithDrawBean> mListData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_red_envelope_sub, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Replaced before initRecyclerView gives it to SmallBalanceAdapter; the callbacks then
        // clear and fill this same list.
        mListData = new ArrayList<>();
        initRecyclerView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 首次可见时自动刷新一次
        if (isVisibleToUser && !mHasLoadedOnce) {
            // The flag is set before posting, so repeated hints during the delay do not queue a
            // second refresh.
            mHasLoadedOnce = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // autoRefresh fires onRefresh, which calls refresh() and then
                    // startGetWithRecored.
                    refreshLayout.autoRefresh();
                }
            }, 200);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    //获取提现记录列表
    public void startGetWithRecored() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        // type is sent as the integer 1, and no paging entries are added.
        params.put("type", 1);
        HttpRequestUtils.getInstance().request(params, getActivity(),
                InterFaceConst.WITHDRAW_RECORED, new FastCallback<SmallBalanceDateBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        refreshing = false;
                        ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                        // A failed request leaves the list unchanged and passes it, with
                        // isrefresh, to forbidLoadMore.
                        LoadUtil.forbidLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                    }

                    @Override
                    public void onResponse(SmallBalanceDateBean response, int id) {
                        disLoadingDialog();
                        // A null response still reaches forbidLoadMore below, and refreshing is
                        // cleared either way.
                        if (response != null) {
                            DDToast.makeText(getActivity(), response.getMsg());
                            // Only a refresh clears the list first; otherwise the new records are
                            // appended.
                            if (isrefresh) {
                                mListData.clear();
                            }
                            if (response.getData() != null) {
                                mListData.addAll(response.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        LoadUtil.forbidLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                        refreshing = false;
                    }
                });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRedEnvelopeRecyclerView.setLayoutManager(manager);
        // A retry tap on the error view calls onErrorclick.
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无提现记录");
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mAdapter = new SmallBalanceAdapter(getActivity(), mListData);
        // The adapter gets this anonymous listener; the fragment's own onItemClick has the same
        // body.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                // The cast expects the adapter to pass the row's PocketWithDrawBean, which goes to
                // the detail screen under the key "data".
                PocketWithDrawBean itemdata = (PocketWithDrawBean) item;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", itemdata);
                showActivity(getActivity(), SmallBalanceDetailActivity.class, bundle);

            }
        });
        mRedEnvelopeRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        startGetWithRecored();
    }

    public void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three view fields set by the binding.
        unbinder.unbind();
    }

    @Override
    public void onErrorclick() {
        // Shows the loading state and calls refresh() 200 ms later; refresh() returns at once if
        // refreshing is still set.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }

    @Override
    public void onItemClick(Object item, int position) {
        // Casts item to PocketWithDrawBean, so any caller must pass that type.
        PocketWithDrawBean itemdata = (PocketWithDrawBean) item;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", itemdata);
        showActivity(getActivity(), SmallBalanceDetailActivity.class, bundle);
    }
}
