/*
 * Shows the overall ranking list with a header row for the signed-in user's own rank, avatar,
 * nickname and amount. The first refresh starts the first time the fragment becomes visible. After
 * that, only pull-to-refresh or the error retry reloads, since load-more is turned off.
 * startGetRankList fills mFriendsListData, which the adapter shares, and passes the self entry of
 * the response to initHeader. initHeader fills the header views and, through initRank, shows
 * either a medal icon or a number. The refreshing flag keeps requests from overlapping.
 */
package com.valvitec.red.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.FriendRankingAdapter;
import com.valvitec.red.bean.FriendsRankBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.HeaderRecyclerView;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 总排行
 */
public class OverallRanking_SubFragment extends BaseFragment implements LoadingLayout.RetryListener {
    @BindView(R.id.home_recycler_view)
    HeaderRecyclerView homeRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Set by refresh before each request so the response clears the list; with load-more disabled,
     * every request here is a refresh.
     */
    private boolean isrefresh = false;
    /**
     * Busy flag set in refresh and cleared in both callbacks; a pull made while a request is
     * running is ignored.
     */
    private boolean refreshing = false;
    /**
     * Guards the first load so it is scheduled only once, however often visibility changes.
     */
    public boolean mHasLoadedOnce = false;
    private FriendRankingAdapter mAdapter;
    /**
     * Created at declaration and handed to the adapter, so the callbacks change the same instance
     * the adapter draws from.
     */
    private List<FriendsRankBean.DataBean.RankBean> mFriendsListData = new ArrayList<>();

    /**
     * The header row and its child views are looked up once in initRecyclerView and then updated
     * by initHeader and initRank.
     */
    private View view_header;
    private TextView tvRanknum;
    private TextView tvMoney;
    private TextView tvName;
    private ImageView ivHead;
    private ImageView rank_flag_icon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.friend_ranking_sub_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }


    /**
     * 这里实现Fragment数据的缓加载.
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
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
        //排行头部
        view_header = LayoutInflater.from(getActivity()).inflate(R.layout.header_friends_rank, null);
        // The header stays hidden until a response carries self data, so an empty or failed first
        // load shows no blank header.
        view_header.setVisibility(View.GONE);
        tvRanknum = (TextView) view_header.findViewById(R.id.tv_rank_num);
        tvMoney = (TextView) view_header.findViewById(R.id.tv_money);
        tvName = (TextView) view_header.findViewById(R.id.tv_name);
        ivHead = (ImageView) view_header.findViewById(R.id.iv_head);
        rank_flag_icon = (ImageView) view_header.findViewById(R.id.rank_flag_icon);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        homeRecyclerView.setLayoutManager(manager);
        // The header is attached to the HeaderRecyclerView before the adapter is set.
        homeRecyclerView.addHeaderView(view_header);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        // Only refresh is enabled, so the list is always requested as a single page from offset 0.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mAdapter = new FriendRankingAdapter(getActivity(), mFriendsListData, 1);
        homeRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        startGetRankList(0);
    }

    public void startGetRankList(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.putAll(PhoneInfo.getPageInfo(offset));
        HttpRequestUtils.getInstance().request(map, getActivity(), InterFaceConst.FRIENDS_RANK_ALL, new FastCallback<FriendsRankBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                refreshing = false;
                // A failed request only ends the refresh animation and frees the flag; the rows
                // and header already shown stay as they were.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(FriendsRankBean result, int id) {
                disLoadingDialog();
                if (result != null) {
                    DDToast.makeText(getActivity(), result.getMsg());
                    if (isrefresh)
                        mFriendsListData.clear();
                    if (result.getData() != null) {
                        // The ranked rows and the self entry come from the same data object; if
                        // data is null, a refresh leaves the list empty and the header keeps its
                        // previous state.
                        mFriendsListData.addAll(result.getData().getRank());
                        initHeader(result.getData().getSelf());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                refreshing = false;
                // Also runs for a null result, so the refresh animation always ends once a
                // response arrives.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The avatar and nickname come from the user stored in DDApplication, not from the ranking
     * response; only the amount and the rank position come from data. A null self entry leaves the
     * header unchanged.
     */
    private void initHeader(FriendsRankBean.DataBean.SelfBean data) {
        if (data == null) {
            return;
        }
        view_header.setVisibility(View.VISIBLE);
        GlideApp.with(OverallRanking_SubFragment.this).load(DDApplication.getInstance().getUser_2().getImg_file()).placeholder(R.mipmap.img_default_head).error(R.mipmap.img_default_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHead);
        tvName.setText(DDApplication.getInstance().getUser_2().getNick_name());
        // The amount is shown as the doller string resource followed by in_red, joined as text.
        tvMoney.setText(getResources().getString(R.string.doller) + data.getIn_red());
        int rank = data.getSelf_inde();
        initRank(rank);
    }

    /**
     * Positions 1 to 3 hide the number and show a medal image; any other value, including 0 or a
     * negative one, shows the number as text. For example, rank 2 shows icon_rank_second, while
     * rank 7 hides the icon and sets the text to "7".
     */
    private void initRank(int rank) {
        switch (rank) {
            case 1:
                tvRanknum.setVisibility(View.GONE);
                rank_flag_icon.setVisibility(View.VISIBLE);
                rank_flag_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ranking_one));
                break;
            case 2:
                tvRanknum.setVisibility(View.GONE);
                rank_flag_icon.setVisibility(View.VISIBLE);
                rank_flag_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_rank_second));
                break;
            case 3:
                tvRanknum.setVisibility(View.GONE);
                rank_flag_icon.setVisibility(View.VISIBLE);
                rank_flag_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_rank_third));
                break;
            default:
                tvRanknum.setVisibility(View.VISIBLE);
                rank_flag_icon.setVisibility(View.GONE);
                tvRanknum.setText(rank + "");
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws if unbind is called a second time.
        unbinder.unbind();
    }

    @Override
    public void onErrorclick() {
        // Retry shows the loading view and, after 200 ms, starts a refresh, which returns at once
        // if a request is still running.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                refresh();
            }
        }, 200);
    }
}
