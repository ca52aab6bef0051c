/*
 * Lists a partner's reward records or withdrawal records in one RecyclerView, choosing which from
 * the status argument: status 2 uses the withdrawal adapter, list and endpoint, and any other
 * value uses the reward ones. newInstance stores type and status in the arguments. onCreateView
 * binds the views and calls initUi, which reads the arguments, wires the adapter and runs the
 * first refresh. refresh and loadMore set the shared isrefresh flag and call the fetch method with
 * a paging offset, and the network callback reads that flag to decide whether to clear the list
 * before appending the new page.
 */
package com.valvitec.red.view.fragment.partner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.RecomRewardAdapter;
import com.valvitec.red.adapter.RecomWithdrawAdapter;
import com.valvitec.red.bean.RecomRewardBean;
import com.valvitec.red.bean.RecomWithdrawBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.view.activity.paratner.PartnerOrderDetailActivity;
import com.valvitec.red.view.activity.paratner.PartnerWithdrawDetailActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 推荐奖励状态
 */
public class RecomRewardFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Only one of these is created, by initRecyclerView according to status; the other stays null,
     * so each fetch method belongs to one branch only.
     */
    private RecomRewardAdapter adapter;
    private RecomWithdrawAdapter withdrawAdapter;

    /**
     * The callbacks clear and append to these same list objects before notifying the adapter, and
     * item clicks index into them with the adapter position.
     */
    private List<RecomRewardBean.DataBean> mListData = new ArrayList<>();
    private List<RecomWithdrawBean.DataBean> mWithdrawList = new ArrayList<>();
    /**
     * Set by refresh (true) or loadMore (false) just before a request and read when its callback
     * runs: true clears the list before appending, and the flag is also passed to LoadUtil.
     */
    private boolean isrefresh = false;
    /**
     * Both are read from the arguments in initUi and sent as request parameters; status also picks
     * the list kind, and type is forwarded to the order detail screen.
     */
    private int type;
    private int status;


    /**
     * Use this factory rather than the constructor: initUi reads type and status from
     * getArguments(), which is null for a fragment created without arguments.
     */
    public static RecomRewardFragment newInstance(int type, int status) {
        RecomRewardFragment mRecomRewardFragment = new RecomRewardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("status", status);
        mRecomRewardFragment.setArguments(bundle);
        return mRecomRewardFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recom_reward_view, container, false);
        // Binding must come before initUi, which configures recyclerView, refreshLayout and
        // loadingLayout.
        ButterKnife.bind(this, view);
        initUi();
        return view;
    }

    @Override
    public void initUi() {
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");
        initRecyclerView();
        // The first page is requested as soon as the view exists, with offset 0 and isrefresh set
        // to true.
        refresh();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onErrorclick() {

            }
        });
        // Content is shown at start; later states come from LoadUtil, which receives loadingLayout
        // on every response and error.
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无数据");
        // Both pull gestures start disabled; the listener below routes them to refresh and
        // loadMore once they are enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();

            }
        });
        if (status == 2) {
            withdrawAdapter = new RecomWithdrawAdapter(getActivity(), mWithdrawList);
            withdrawAdapter.setOnItemClicKListener(new RecomWithdrawAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    Bundle bundle = new Bundle();
                    // The whole withdrawal bean is passed to the detail screen under "data"; the
                    // cast needs RecomWithdrawBean.DataBean to implement Serializable, otherwise
                    // the tap throws ClassCastException.
                    bundle.putSerializable("data", (Serializable) mWithdrawList.get(pos));
                    showActivity(getActivity(), PartnerWithdrawDetailActivity.class, bundle);
                }
            });
            recyclerView.setAdapter(withdrawAdapter);
        } else {
            adapter = new RecomRewardAdapter(getActivity(), mListData, status);
            adapter.setOnItemClicKListener(new RecomRewardAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    Bundle bundle = new Bundle();
                    // Only the record id and type are passed on here, not the bean itself.
                    bundle.putString("income_id", mListData.get(pos).id);
                    bundle.putInt("type", type);
                    showActivity(getActivity(), PartnerOrderDetailActivity.class, bundle);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    private void refresh() {
        isrefresh = true;
        if (status == 2) {
            getWithdrawData(0);
        } else {
            getRewardList(0);
        }
    }

    private void loadMore() {
        isrefresh = false;
        if (status == 2) {
            // The offset is the number of items already shown; for example, with 20 withdrawals
            // loaded, the next request is getWithdrawData(20).
            getWithdrawData(mWithdrawList.size());
        } else {
            getRewardList(mListData.size());
        }
    }

    public void getRewardList(int offside) {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        param.put("type", type);
        param.put("status", status);
        // Paging parameters that PhoneInfo builds from the offset are merged into the same map as
        // the user id, type and status.
        param.putAll(PhoneInfo.getPageInfo(offside));
        HttpRequestUtils.getInstance().request(param, getActivity(),
                InterFaceConst.INCOME_REWARD,
                new FastCallback<RecomRewardBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        // On failure the list keeps its current items, and LoadUtil uses isrefresh
                        // to end the pending refresh or load-more.
                        LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                        ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                    }

                    @Override
                    public void onResponse(RecomRewardBean response, int id) {
                        disLoadingDialog();
                        // A missing body or missing data leaves the list unchanged; the refresh or
                        // load-more is ended as failed.
                        if (response == null || response.getData() == null) {
                            LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                            return;
                        }
                        if (isrefresh) {
                            mListData.clear();
                        }
                        // A refresh replaces the whole list and a load-more appends after the
                        // existing items; notifying after addAll keeps the adapter in step with
                        // mListData.
                        mListData.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                        // The response's page info and the updated list go to LoadUtil, which
                        // settles the refresh layout and loading layout.
                        LoadUtil.canLoadMore(mListData, response.getPage(), refreshLayout, loadingLayout, isrefresh);
                    }
                });
    }

    public void getWithdrawData(int offside) {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        param.put("type", type);
        // Unlike getRewardList, no status parameter is sent here.
        param.putAll(PhoneInfo.getPageInfo(offside));
        HttpRequestUtils.getInstance().request(param, getActivity(),
                InterFaceConst.INCOME_WITHDRAW_RECORD,
                new FastCallback<RecomWithdrawBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        LoadUtil.canFailLoadMore(mWithdrawList, refreshLayout, loadingLayout, isrefresh);
                        ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                    }

                    @Override
                    public void onResponse(RecomWithdrawBean response, int id) {
                        disLoadingDialog();
                        // This is handled as in the reward callback: a missing body or data ends
                        // the current refresh or load-more as failed and leaves mWithdrawList
                        // untouched.
                        if (response == null || response.getData() == null) {
                            LoadUtil.canFailLoadMore(mWithdrawList, refreshLayout, loadingLayout, isrefresh);
                            return;
                        }
                        if (isrefresh) {
                            mWithdrawList.clear();
                        }
                        mWithdrawList.addAll(response.getData());
                        withdrawAdapter.notifyDataSetChanged();
                        LoadUtil.canLoadMore(mWithdrawList, response.getPage(), refreshLayout, loadingLayout, isrefresh);
                    }
                });
    }
}
