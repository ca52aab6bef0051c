/*
 * Shows one type of reward red-envelope records in a pull-to-refresh list and loads them lazily
 * the first time the page becomes visible. Visibility, a pull or the retry button calls refresh or
 * loadMore, and both go through startGetRecored. Its callback clears or extends mListData and lets
 * LoadUtil set the footer and loading states. The shared refreshing flag allows only one request
 * at a time, and isrefresh tells the callback whether to replace the list or append to it.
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

public class DirectReward_SubFragment extends BaseFragment implements LoadingLayout.RetryListener, OnItemClickListener {
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.red_envelope_recycler_view)
    RecyclerView mRedEnvelopeRecyclerView;
    Unbinder unbinder;

    /**
     * The list is handed to mAdapter and changed in place in the network callback, followed by
     * notifyDataSetChanged.
     */
    private List<RedWalletListBean.DataBean> mListData;

    /**
     * Read from the arguments in onCreateView, then sent with every request and passed as text to
     * the adapter and the detail screen.
     */
    private int type;

    private RedEnvelopeAdapter mAdapter;
    /**
     * True means the pending request replaces the list; false means it appends a further page.
     */
    private boolean isrefresh = false;
    /**
     * Set before each request and cleared in both callbacks, so overlapping requests are refused.
     */
    private boolean refreshing = false;


    /**
     * Makes the automatic first refresh run only once per fragment instance, however often
     * visibility changes.
     */
    public boolean mHasLoadedOnce = false;

    /**
     * Create the fragment through this method, because onCreateView reads type from the arguments
     * bundle and would fail without it.
     */
    public static DirectReward_SubFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        DirectReward_SubFragment fragment = new DirectReward_SubFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_red_envelope_sub, container, false);
        // Binding must come before initRecyclerView, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        mListData = new ArrayList<>();
        type = getArguments().getInt("type");
        initRecyclerView();
        return view;
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisibleToUser这个boolean值表示:该Fragment的UI 用户是否可见，获取该标志记录下来
        if (isVisibleToUser && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            // The refresh starts 200 ms later. autoRefresh shows the header animation and fires
            // onRefresh, which reaches refresh() below.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            }, 200);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    public void startGetRecored(int page) {
        final Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // page is an offset rather than a page index: refresh passes 0 and loadMore passes the
        // current list size.
        map.putAll(PhoneInfo.getPageInfo(page));
        HttpRequestUtils.getInstance().request(map, getActivity(), InterFaceConst.RED_WALLET_BILL,
                new FastCallback<RedWalletListBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        refreshing = false;
                        ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                        // An error leaves the list as it is, and LoadUtil decides what to show
                        // from its contents and from isrefresh.
                        LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                    }

                    @Override
                    public void onResponse(RedWalletListBean response, int id) {
                        disLoadingDialog();
                        if (response != null) {
                            DDToast.makeText(getActivity(), response.getMsg());
                            // On a refresh the old rows are cleared only once a response arrives,
                            // so the list stays visible while the request runs.
                            if (isrefresh) {
                                mListData.clear();
                            }
                            if (response.getData() != null) {
                                mListData.addAll(response.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                            LoadUtil.canLoadMore(mListData, response.getPage(), refreshLayout, loadingLayout, isrefresh);
                        } else {
                            LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                        }
                        // Cleared last, after the list and footer state are updated, so the next
                        // refresh or load-more can start.
                        refreshing = false;
                    }
                });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRedEnvelopeRecyclerView.setLayoutManager(layoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无奖励红包");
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
        // The type is passed to the adapter as a string. The callbacks update this same mListData
        // in place and then notify the adapter.
        mAdapter = new RedEnvelopeAdapter(getActivity(), mListData, type+"");
        mAdapter.setListener(this);
        mRedEnvelopeRecyclerView.setAdapter(mAdapter);
    }


    private void refresh() {
        // A pull that arrives while a request is running is dropped, not queued.
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        startGetRecored(0);
    }

    public void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;
        // For example, with 20 rows loaded the request is sent with offset 20, and 10 returned
        // rows bring the list to 30 because isrefresh is false.
        startGetRecored(mListData.size());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields so the fragment no longer holds the destroyed
        // view hierarchy.
        unbinder.unbind();
    }




    /**
     * 再试一次监听
     */
    @Override
    public void onErrorclick() {
        // Shows the loading state first, then refreshes after 200 ms through the same guarded path
        // as a pull.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }


    /**
     * 点击红包
     *
     * @param response
     * @param positon
     */
    @Override
    public void onItemClick(Object response, int positon) {
        // The cast assumes the adapter passes a DataBean. The detail screen receives type, date,
        // count and id, all as strings.
        RedWalletListBean.DataBean mData = (RedWalletListBean.DataBean) response;
        Bundle mBundle = new Bundle();
        mBundle.putString("type", type + "");
        mBundle.putString("time", mData.getProfit_date());
        mBundle.putString("num", mData.getProfit_num() + "");
        mBundle.putString("id", mData.getProfit_daily_id() + "");
        showActivity(getActivity(), MyRedEnvelopeDetailActivity.class, mBundle);
    }


}
