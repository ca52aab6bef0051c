/*
 * Shows one paged ranking list inside a tab, with a header row for the current user above it. The
 * type argument chooses the request URL. It also decides whether the header's tip and time rows
 * appear. The first time the tab becomes visible, an automatic pull-to-refresh runs refresh(),
 * which resets the page to 1 and sends the request. Each response either replaces or extends the
 * list shared with the adapter, rebuilds the header only on refresh, and advances the page counter
 * when the server reports another page.
 */
package com.valvitec.red.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.FriendRankingAdapter;
import com.valvitec.red.bean.FriendsRankBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.ListPageUtil;
import com.valvitec.red.utils.LoadUtil;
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
 * 说明：子榜单界面
 */
public class FriendRanking_SubFragment extends BaseFragment implements LoadingLayout.RetryListener {


    Unbinder unbinder;
    @BindView(R.id.home_recycler_view)
    HeaderRecyclerView homeRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Tells the response callback whether to replace the list and rebuild the header (true) or
     * append (false); it holds the value set by the latest refresh() or load() call when the
     * callback runs.
     */
    private boolean isrefresh = false;
    /**
     * Blocks a second refresh while one is in flight; both callbacks clear it, and load() does not
     * check it.
     */
    private boolean refreshing = false;
    /**
     * Set when the first automatic refresh is scheduled, so later visibility changes do not fetch
     * again.
     */
    public boolean mHasLoadedOnce = false;

    private FriendRankingAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it is cleared and filled in place and never
     * reassigned.
     */
    private List<FriendsRankBean.DataBean.RankBean> mFriendsListData = new ArrayList<>();
    private View view_header;
    private int mType;
    /**
     * Next page to request: refresh() resets it to 1 and a response raises it only when it reports
     * another page.
     */
    private int page = 1;
    private TextView tvName;
    private ImageView ivHead;
    private TextView tvMoney;
    private TextView tvRanknum;
    LinearLayout ll_level_layout;
    ImageView iv_level_img;
    TextView tv_level_text, tv_time;

    private ImageView rank_flag_icon;
    private TextView tv_lucky_tip;


    /**
     * The type goes into the arguments so that onCreateView can read it back.
     */
    public static FriendRanking_SubFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        FriendRanking_SubFragment fragment = new FriendRanking_SubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.friend_ranking_sub_fragment, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Must be read before initRecyclerView, which uses mType for header visibility and for the
        // adapter.
        mType = getArguments().getInt("type");
        initRecyclerView();
        return inflate;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the first transition to visible starts a load; autoRefresh fires the onRefresh
        // listener below, which calls refresh().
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
        // Inflated without a parent and hidden until a refresh response carries the user's own
        // entry.
        view_header = LayoutInflater.from(getActivity()).inflate(R.layout.header_friends_rank, null);
        view_header.setVisibility(View.GONE);
        tv_lucky_tip = view_header.findViewById(R.id.tv_lucky_tip);
        // The tip shows only for type 3.
        tv_lucky_tip.setVisibility(mType == 3 ? View.VISIBLE : View.GONE);
        tvRanknum = (TextView) view_header.findViewById(R.id.tv_rank_num);
        tvMoney = (TextView) view_header.findViewById(R.id.tv_money);
        tvName = (TextView) view_header.findViewById(R.id.tv_name);
        ivHead = (ImageView) view_header.findViewById(R.id.iv_head);
        rank_flag_icon = view_header.findViewById(R.id.rank_flag_icon);
        ll_level_layout = view_header.findViewById(R.id.ll_level_layout);
        iv_level_img = view_header.findViewById(R.id.iv_level_img);
        tv_level_text = view_header.findViewById(R.id.tv_level_text);
        tv_time = view_header.findViewById(R.id.tv_time);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        homeRecyclerView.setLayoutManager(linearLayoutManager);
        homeRecyclerView.addHeaderView(view_header);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");

        // Load more starts disabled, so onLoadMore fires only after something enables it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                load();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        mAdapter = new FriendRankingAdapter(getActivity(), mFriendsListData, mType);
        homeRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        // Back to the first page because a refresh replaces the whole list.
        page = 1;
        startGetRankList();
    }

    /**
     * Keeps the current page, which the previous response already advanced when it reported a next
     * page.
     */
    private void load() {
        isrefresh = false;
        startGetRankList();
    }


    public void startGetRankList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", ListPageUtil.pageSize2);
        // Type 1 uses FRIENDS_RANK and type 2 FRIENDS_RANK_ALL; every other value, 3 or 0 alike,
        // uses RANK_LUCKY.
        String url = "";      //请求的链接
        if (mType == 1) {
            url = InterFaceConst.FRIENDS_RANK;
        } else if (mType == 2) {
            url = InterFaceConst.FRIENDS_RANK_ALL;
        } else {
            url = InterFaceConst.RANK_LUCKY;
        }
        HttpRequestUtils.getInstance().request(map, getActivity(), url, new FastCallback<FriendsRankBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Stops both indicators and leaves the list and the page untouched, so a retry
                // asks for the same page again.
                disLoadingDialog();
                refreshing = false;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(FriendsRankBean response, int id) {
                refreshing = false;
                disLoadingDialog();
                if (response != null) {
                    // The server message is shown on every non-null response.
                    DDToast.makeText(getActivity(), response.getMsg());
                    //1.显示list 2.添加list
                    if (isrefresh) {
                        mFriendsListData.clear();
                        // A refresh with no data passes null, which hides the header.
                        initHeader(response.getData() != null ? response.getData().getSelf() : null);
                    }
                    if (response.getData() != null) {
                        mFriendsListData.addAll(response.getData().getRank());
                    }
                    mAdapter.notifyDataSetChanged();

                    // Example: page 1 returns has_next true, so page becomes 2 and the next load
                    // requests page 2.
                    if (response.getPage() != null) {
                        //设置分页
                        if (response.getPage().isHas_next()) {
                            page++;
                        }
                    }
                }
                // Receives a null page when the response itself was null, and the refresh flag to
                // tell a first page from an appended one.
                LoadUtil.canLoadMore(mFriendsListData, response != null ? response.getPage() : null,
                        refreshLayout, loadingLayout, isrefresh);
            }
        });
    }

    private void initHeader(FriendsRankBean.DataBean.SelfBean self) {
        if (self == null) {
            view_header.setVisibility(View.GONE);
            return;
        }
        if (self != null) {
            view_header.setVisibility(View.VISIBLE);
        }
        // Avatar and nickname come from the app's stored user, while money, rank, level and time
        // come from self.
        GlideApp.with(this).load(DDApplication.getInstance().getUser_2().getImg_file()).placeholder(R.mipmap.img_default_head)
                .error(R.mipmap.img_default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivHead);
        tvName.setText(DDApplication.getInstance().getUser_2().getNick_name());
        tvMoney.setText(getResources().getString(R.string.doller) + self.getIn_red());
        // A rank of 1 to 3 shows a medal image; any other rank shows as plain text.
        initRank(self.getSelf_inde());

        ll_level_layout.setVisibility(View.VISIBLE);
        tv_level_text.setText(self.getLevel_name());
        if (self.getLevel_image() != null) {
            GlideApp.with(this).load(self.getLevel_image().small).into(iv_level_img);
        }
        // The time row shows only for type 3; other types hide it.
        if(mType == 3){
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText("最近获奖 "+self.getCreate_time());
        }else {
            tv_time.setVisibility(View.GONE);
        }
    }

    private void initRank(int position) {
        switch (position) {
            case 1:
                // Ranks 1 to 3 hide the number and show a medal instead.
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
                // Any other position, for example 7, shows the text "7"; 0 or a negative value
                // also lands here.
                tvRanknum.setVisibility(View.VISIBLE);
                rank_flag_icon.setVisibility(View.GONE);
                tvRanknum.setText(position + "");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the fragment's view is gone.
        unbinder.unbind();
    }

    @Override
    public void onErrorclick() {
        // After 200 ms, shows the loading state and reruns refresh(), which returns early if a
        // refresh is already running.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                refresh();
            }
        }, 200);
    }
}
