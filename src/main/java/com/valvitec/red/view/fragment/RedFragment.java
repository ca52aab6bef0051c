/*
 * Shows the red-envelope screen: a header with the user's total amount, level, power bar and
 * broadcast marquee sits above a list of envelopes that supports pull-to-refresh and load-more.
 * Pull gestures, retry buttons and events all go through refresh(), which reloads the header
 * details and the first page. loadMore() appends the next page, starting at an offset equal to the
 * current list size. The refreshing flag lets only one list request run at a time. Claiming an
 * envelope posts a receive request, shows a result dialog and refreshes; three of the four header
 * buttons send signed-out users to login first.
 */
package com.valvitec.red.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.valvitec.red.R;
import com.valvitec.red.adapter.RedPageAdapter;
import com.valvitec.red.bean.LuckyUserListBean;
import com.valvitec.red.bean.ReceiveRedBean;
import com.valvitec.red.bean.RedDetailBean;
import com.valvitec.red.bean.RedListBean;
import com.valvitec.red.dialog.LuckyUserListDialog;
import com.valvitec.red.dialog.RedScreenDialog;
import com.valvitec.red.dialog.Share_Dialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.LoginSuggessEvent;
import com.valvitec.red.listener.OnRedClickListener;
import com.valvitec.red.listener.RefreshRedEvent;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.MediaPlayerUtiles;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.activity.RedDetailRecoredActivity;
import com.valvitec.red.view.activity.RedEnvelopeRankingActivity;
import com.valvitec.red.view.activity.ScoopActivity;
import com.valvitec.red.view.activity.WebActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.HeaderRecyclerView;
import com.valvitec.red.widget.LoadingHeaderLayout;
import com.valvitec.red.widget.MyOnClickListener;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：快快领红包界面
 */
public class RedFragment extends BaseFragment implements OnRedClickListener, LoadingHeaderLayout.RetryListener , LoadingHeaderLayout.ScoopListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    HeaderRecyclerView recycleview;
    @BindView(R.id.recyclev_layout)
    LinearLayout recyclevLayout;
    /**
     * True while the pending list request should replace the list, false while it should append to
     * it; the list callbacks read it.
     */
    private boolean isrefresh = false;
    /**
     * Set when a list request starts and cleared in both of its callbacks, so refresh() and
     * loadMore() return early while a request is in flight.
     */
    private boolean refreshing = false;
    public boolean mHasLoadedOnce = false;
    private RedPageAdapter mAdapter;
    Unbinder unbinder;
    /**
     * Passed as the type parameter of every list request.
     */
    private String type = "";
    private TextView money_all;
    private LinearLayout red_layout, rank_layout, share_layout;
    RelativeLayout tocal_layout;
    private LoadingHeaderLayout loading_layout;
    private View header;
    /**
     * Last detail response whose code was "0", kept even when its data is null; it stays null
     * until such a response arrives, and the dig and share buttons check it.
     */
    private RedDetailBean redDetailBean;
    private MarqueeView marqueeView;
    private ProgressBar progressBar;
    /**
     * Handed to the adapter at construction; every change here is followed by
     * notifyDataSetChanged.
     */
    private List<RedListBean.DataBean> mRedListData = new ArrayList<>();
    private TextView tv_leve_name;
    private ImageView iv_level_img;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.red_fragment, container, false);

        // Binding must come before initRecyclerView, which uses refreshLayout and recycleview.
        unbinder = ButterKnife.bind(this, view);
        // The header is inflated without being attached to the container, because it is added to
        // the recycler as a header view.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.red_header_layout, container, false);
        // Must run before initListener, which needs mAdapter and the header views created here.
        initRecyclerView();
        // Paired with the unregister in onDestroyView, so each created view registers this
        // fragment exactly once.
        EventBus.getDefault().register(this);
        initListener();
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs only the first time the fragment becomes visible; later visibility changes reload
        // nothing.
        if (isVisibleToUser && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // autoRefresh shows the refresh header and fires onRefresh, so the first page
                    // and header details load through refresh().
                    refreshLayout.autoRefresh();
                    // The lucky-user broadcast is fetched only on this first visible load.
                    getLuckyUserList();
                }
            }, 200);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsUtil.onPoint("enter_red", null);
    }

    private void initListener() {
        mAdapter.setListener(this);
        red_layout.setOnClickListener(clickListener);
        rank_layout.setOnClickListener(clickListener);
        share_layout.setOnClickListener(clickListener);
        tocal_layout.setOnClickListener(clickListener);
    }

    private void initRecyclerView() {
        money_all = (TextView) header.findViewById(R.id.money_all);
        red_layout = (LinearLayout) header.findViewById(R.id.red_layout);
        rank_layout = (LinearLayout) header.findViewById(R.id.rank_layout);
        share_layout = (LinearLayout) header.findViewById(R.id.share_layout);
        loading_layout = (LoadingHeaderLayout) header.findViewById(R.id.loading_layout);
        tocal_layout = (RelativeLayout) header.findViewById(R.id.tocal_layout);
        progressBar = (ProgressBar) header.findViewById(R.id.progressBar);
        marqueeView = (MarqueeView) header.findViewById(R.id.marqueeView);
        tv_leve_name = (TextView) header.findViewById(R.id.tv_leve_name);
        iv_level_img = (ImageView) header.findViewById(R.id.iv_level_img);
        loading_layout.setEmptyText("暂无数据");
        loading_layout.setEmptyImage(R.mipmap.ic_dig_red_default);
        loading_layout.setRetryListener(this);
        loading_layout.setScoopListener(this);
        // The header is added as the recycler's header view, so it sits above the envelope items.
        recycleview.addHeaderView(header);
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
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
        mAdapter = new RedPageAdapter(getActivity(), mRedListData);
        recycleview.setAdapter(mAdapter);
    }

    /**
     * A refresh arriving while any list request is in flight is dropped, including the header
     * detail reload.
     */
    private void refresh() {
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        startDetailRed();
        // Offset 0 together with isrefresh true makes the response replace the whole list.
        startGetRedList(type, 0);
    }

    public void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;
        // The offset is the number of items already shown; with 20 items loaded, the next page
        // starts at offset 20.
        startGetRedList(type, mRedListData.size());
    }

    public void startGetRedList(String type, int offset) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // PhoneInfo.getPageInfo turns the offset into the paging parameters of the request.
        params.putAll(PhoneInfo.getPageInfo(offset));
        HttpRequestUtils.getInstance().request(params, getActivity(), InterFaceConst.RED_LIST, new FastCallback<RedListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                refreshing = false;
                // LoadUtil decides what to show after a failed list request, using the current
                // items and whether it was a refresh.
                LoadUtil.canFailLoadMore(mRedListData,refreshLayout,recyclevLayout,loading_layout,isrefresh);
            }

            @Override
            public void onResponse(RedListBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    if (isrefresh) {
                        // Cleared only when the response arrives, so the old items stay visible
                        // during a refresh.
                        mRedListData.clear();
                    }

                    // The adapter's time base is reset only when the list starts empty: after a
                    // refresh clears it, or on the first load. A load-more that appends to 10
                    // existing items leaves it unchanged.
                    if (mRedListData.size() <= 0) {
                        mAdapter.setTempTime(System.currentTimeMillis());
                    }
                    if (response.getData() != null) {
                        mRedListData.addAll(response.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                if (response != null) {
                    // The page info from the response lets LoadUtil decide whether more pages can
                    // be loaded.
                    LoadUtil.canLoadMore(mRedListData,response.getPage(),refreshLayout,recyclevLayout,loading_layout,isrefresh);
                } else {
                    LoadUtil.canFailLoadMore(mRedListData,refreshLayout,recyclevLayout,loading_layout,isrefresh);
                }
                // Cleared only after the list and load state are updated, so a new request cannot
                // start while this response is being applied.
                refreshing = false;
            }
        });
    }

    /**
     * position is the adapter index of the claimed item; the success dialog reads that item from
     * mRedListData.
     */
    public void startReceiveRed(String get_id, String shop_id, String get_type,String number,int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("get_id", get_id);
        params.put("shop_id", shop_id);
        params.put("get_type", get_type);
        // number is sent only when it is non-empty; otherwise the key is left out.
        if (!TextUtils.isEmpty(number)) {
            params.put("number", number);
        }
        HttpRequestUtils.getInstance().request(params, getActivity(), InterFaceConst.RECEIVE_RED, new FastCallback<ReceiveRedBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(ReceiveRedBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    try {
                        DDToast.makeText(getActivity(), response.getMsg());
                        // A code of "0" is success; any other code only shows the server message
                        // in the toast above.
                        if (response.getCode().equals("0")) {
                            // Called directly because refresh() below does nothing while a list
                            // request is running, yet the header amount should still update.
                            startDetailRed();
                            // The item is read before refresh(), and the list is cleared only when
                            // that refresh's response arrives, so position still points at the
                            // claimed item here.
                            RedListBean.DataBean dataBean = mRedListData.get(position);
                            new RedScreenDialog(getActivity(),dataBean,response.getData()).show();
                            refresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void startDetailRed() {
        // Header details are fetched only for a logged-in user. Until then redDetailBean stays
        // null: the dig button asks for signing in, and the share button does nothing.
        if (!DDApplication.getInstance().isLogin()) return;
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(params, getActivity(), InterFaceConst.RED_DETAIL_INFO, new FastCallback<RedDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(RedDetailBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    if (response.getCode().equals("0")) {
                        redDetailBean = response;
                        // redDetailBean has already been stored, so a response without data still
                        // lets the dig button open ScoopActivity, while the share button checks
                        // getData() and does nothing.
                        if (response.getData() == null) return;
                        // getRed_fee is passed through FormatUtils.format before it is shown as
                        // the total amount.
                        money_all.setText(FormatUtils.format(response.getData().getRed_fee()));
                        progressBar.setProgress(response.getData().getPower_surplus());

                        if (response.getData() != null
                                && response.getData().getSuper_draw() != null) {
                            //幸运用户中奖，添加广播信息
                            marqueeView.startWithList(response.getData().getSuper_draw());
                        }
                        // The level text is the literal prefix followed by the numeric level from
                        // the response.
                        tv_leve_name.setText("等级"+response.getData().getRed_level());
                        if (response.getData().getRed_level_small_image()!=null
                                && getActivity()!=null){
                            GlideApp.with(getActivity()).load(response.getData().getRed_level_small_image().big).into(iv_level_img);
                        }

                        if (response.getData().getRed_level_big_image() != null) {
                            // Replaces the default empty-state image set in initRecyclerView with
                            // the level's big image.
                            loading_layout.setEmptyImage(response.getData().getRed_level_big_image().big);
                        }
                    }
                }
            }
        });
    }

    /*
   * 获取幸运用户广播
   * */
    public void getLuckyUserList() {
        // Only the first page of up to 20 lucky users is requested.
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("limit", 20);
        HttpRequestUtils.getInstance().request(params, getActivity(), InterFaceConst.SUPER_TAB, new FastCallback<LuckyUserListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(LuckyUserListBean response, int id) {
                // Unlike the other requests, this callback never calls disLoadingDialog, because
                // it is started without showLoading.
                if (response == null) return;

                if (!response.getCode().equals("0")) return;

                // A missing or empty list shows no dialog and plays no sound.
                if (response.getData() == null || response.getData().getList() == null
                        || response.getData().getList().size() <= 0) {
                    return;
                }

                MediaPlayerUtiles.playAudio(getActivity(), "cash_red.mp3");
                new LuckyUserListDialog(getActivity(),response.getData().getTotal(), response.getData().getList(), new LuckyUserListDialog.OnDigRedListener() {
                    @Override
                    public void digRed() {
                        // Digging from the lucky-user dialog opens the share dialog, not
                        // ScoopActivity.
                        new Share_Dialog(getContext()).show();
                    }
                }).show();
            }
        });
    }

    /*
   * 刷新领取红包界面
   * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshRedEvent event) {
        // Runs on the main thread because refresh() touches views and the list.
        refresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuggessEvent event) {
        // After login, isLogin() is true, so this refresh also loads the header details that were
        // skipped while signed out.
        refresh();
    }

    @Override
    public void onDestroyView() {
        // Unregistered first, so no event can call refresh() after the views are unbound below.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
        // Cancels the adapter's timers so they do not keep running after the view is gone.
        mAdapter.cancelAllTimers();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBarUtils.initTranslBar(getActivity());
    }

    @Override
    public void onItemClick(RedListBean.DataBean dataBean, int position) {

    }

    @Override
    public void onItemGetRedClick(RedListBean.DataBean dataBean, int position) {
        // The loading indicator is dismissed by disLoadingDialog in either callback of the receive
        // request.
        showLoading();
        // The claim request is sent before the statistics event below, which records the shop, ad
        // title, amount and type of the envelope.
        startReceiveRed(dataBean.getGet_id(), dataBean.getShop_id(), dataBean.getGet_type(),dataBean.getNumber(),position);
        Map<String,Object> params = new HashMap<>();
        params.put("shop_name",dataBean.getShop_name());
        params.put("ad_title",dataBean.getAdv_title());
        params.put("red_money",dataBean.getRed_fee());
        params.put("red_type",dataBean.getGet_type());
        StatisticsUtil.onEvent("receive_red_click",params);
    }

    MyOnClickListener clickListener = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.red_layout:
                    if (!DDApplication.getInstance().isLogin()) {
                        showActivity(getActivity(), LoginActivity.class);
                        return;
                    }
                    // Signed in, this returns silently while details are not loaded.
                    if (redDetailBean == null) return;
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("data", redDetailBean);
                    showActivity(getActivity(), ScoopActivity.class, bundle1);
                    StatisticsUtil.onEvent("dig_red_click",null);
                    break;

                case R.id.share_layout:
                    // Needs both the cached details and their data, because the share URL comes
                    // from getData().
                    if (redDetailBean == null || redDetailBean.getData() == null) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("home_url", redDetailBean.getData().getShare_url());
                    showActivity(getActivity(), WebActivity.class, bundle);
                    // Unlike the other buttons, this logs a point event with an empty parameter
                    // map.
                    StatisticsUtil.onPoint("share_click",new HashMap<String, Object>());
                    break;
                case R.id.tocal_layout:
                    if (!DDApplication.getInstance().isLogin()) {
                        showActivity(getActivity(), LoginActivity.class);
                        return;
                    }
                    showActivity(getActivity(), RedDetailRecoredActivity.class);
                    StatisticsUtil.onEvent("all_red_click",null);
                    break;
                case R.id.rank_layout:
                    if (!DDApplication.getInstance().isLogin()) {
                        showActivity(getActivity(), LoginActivity.class);
                        return;
                    }
                    showActivity(getActivity(), RedEnvelopeRankingActivity.class);
                    StatisticsUtil.onEvent("ranking_list_click",null);
                    break;
            }
        }
    };

    @Override
    public void onrefreshedClick() {
        // Retry from the loading header refreshes immediately, without a loading dialog.
        refresh();
    }

    @Override
    public void onErrorclick() {
        // Shows the loading dialog, then refreshes after 200 ms; disLoadingDialog in the list
        // callbacks hides it again.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        },200);
    }

    @Override
    public void ongoScoopclick() {
        toDigRed();
    }

    @Override
    public void onShare() {
        showShareDialog();
    }

    private void showShareDialog() {
        new Share_Dialog(getActivity()).show();
    }

    /**
     * Same login and detail checks as the dig button in the header, except that the event here is
     * logged even when details are missing and no screen opens.
     */
    private void toDigRed() {
        if (!DDApplication.getInstance().isLogin()) {
            showActivity(getActivity(), LoginActivity.class);
            return;
        }
        if (redDetailBean != null) {
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("data", redDetailBean);
            showActivity(getActivity(), ScoopActivity.class, bundle1);
        }
        StatisticsUtil.onEvent("immediately_dig_click",null);
    }
}
