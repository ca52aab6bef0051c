/*
 * Shows one industry's list of videos and stores in a fragment, with a header of second-level type
 * tabs above a pull-to-refresh list that reloads or pages through results from the hot video list
 * endpoint. Arguments from newInstance give tradId and the tab list. initUi reads them, builds the
 * header (which also picks the first secondType), and picks a grid or a linear list depending on
 * whether tradId is "-1". A refresh starts on first visibility, on a tab click, on retry or
 * through locationAutoRefresh. refresh and loadMore share the refreshing and isrefresh flags with
 * the response callback, which decides whether mHomeListData is replaced or appended. Item taps
 * open the player, login or store detail screen.
 */
package com.valvitec.red.view.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.TypeAdapter;
import com.valvitec.red.adapter.VideoListAdapter;
import com.valvitec.red.adapter.VideoListAdapter2;
import com.valvitec.red.bean.TradeBean;
import com.valvitec.red.bean.VideoGoPlayBean;
import com.valvitec.red.bean.VideoListBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.DipUtil;
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.activity.PlayActivityActivity;
import com.valvitec.red.view.activity.StoreDetailsActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.LoadingLayout;
import com.valvitec.red.widget.SpaceItemDecoration;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements LoadingLayout's retry callback (onErrorclick) and VideoListAdapter2's item callback
 * (onItemClick), so both the error view and the linear list call back into this fragment.
 */
public class VideoChildFragment extends BaseFragment implements LoadingLayout.RetryListener, VideoListAdapter2.OnClickListener {

    @BindView(R.id.slide_indicator_point)
    SeekBar seekbar;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.head_viewpager)
    ViewPager head_viewpager;
    @BindView(R.id.header_recyclerview)
    RecyclerView header_recyclerview;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_recycler_view)
    RecyclerView recyclerView;


    /**
     * True for a refresh and false for a load-more. The response callback reads it to decide
     * whether mHomeListData is cleared before new items are added, and passes it to LoadUtil.
     */
    private boolean isrefresh = false;
    /**
     * Set while a list request is in flight so that refresh and loadMore return early. It is
     * cleared in both onError and onResponse.
     */
    private boolean refreshing = false;

    private VideoListAdapter bigVideoListAdapter;
    private VideoListAdapter2 videoListAdapter;

    /**
     * Backs whichever adapter initUi creates. The adapter is notified after this list is changed
     * in onResponse.
     */
    private List<VideoListBean.DataBean> mHomeListData = new ArrayList<>();
    private List<TradeBean.DataBean.SecondTypeBean> headerList = new ArrayList<>();

    //一级行业 id
    private String tradId;
    /**
     * Trade type id sent as the "type" parameter of every list request. initHeaderRecyclerView
     * sets its starting value and tabClick replaces it.
     */
    private String secondType = "";

    //避免多次加载
    private boolean mHasLoadedOnce;


    /**
     * list must be an ArrayList or null, because it is cast to ArrayList to be stored as
     * Serializable; any other List type throws ClassCastException here.
     */
    public static VideoChildFragment newInstance(String type_id, List<TradeBean.DataBean.SecondTypeBean> list) {
        Bundle bundle = new Bundle();
        bundle.putString("type_id", type_id);
        bundle.putSerializable("second_type", (ArrayList<TradeBean.DataBean.SecondTypeBean>) list);

        VideoChildFragment homeItemFragment = new VideoChildFragment();
        homeItemFragment.setArguments(bundle);
        return homeItemFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_child_view, container, false);
        ButterKnife.bind(this, view);

        initUi();

        return view;
    }


    /**
     * The first time the page becomes visible, autoRefresh is posted 200 ms later, which drives
     * the refresh listener set in initUi. mHasLoadedOnce keeps later visibility changes from
     * reloading.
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

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initUi() {
        super.initUi();
        // A missing type_id falls back to "0". tradId must be set before initHeaderRecyclerView,
        // which reads it.
        tradId = getArguments().getString("type_id", "0");
        headerList = (List<TradeBean.DataBean.SecondTypeBean>) getArguments().getSerializable("second_type");

        initHeaderRecyclerView();

        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂未发现门店，选择其他行业看看~");
        loadingLayout.setRetryListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        // "-1" selects a two-column grid with VideoListAdapter; any other id uses a vertical list
        // with VideoListAdapter2. Only the chosen branch's adapter is created, so later code
        // repeats the same test to reach it.
        if (tradId.equals("-1")) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.addItemDecoration(new SpaceItemDecoration(20, 5));
            bigVideoListAdapter = new VideoListAdapter(getActivity(), mHomeListData);
            bigVideoListAdapter.setmListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object bean, int position) {
                    itemToPlayer(position);
                }
            });
            recyclerView.setAdapter(bigVideoListAdapter);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            videoListAdapter = new VideoListAdapter2(getActivity(), mHomeListData);
            videoListAdapter.setListener(this);
            recyclerView.setAdapter(videoListAdapter);
        }
    }

    private void initHeaderRecyclerView() {
        // With no tabs the header is hidden, and secondType becomes "-1" when tradId is "-1" and
        // empty otherwise.
        if (headerList == null || headerList.isEmpty()) {
            headerLayout.setVisibility(View.GONE);
            if (tradId.equals("-1")) {
                secondType = "-1";
            } else {
                secondType = "";
            }
            return;
        }

        headerLayout.setVisibility(View.VISIBLE);
        // The first tab is preselected and its id becomes the first request type.
        secondType = headerList.get(0).getTrade_type_id();
        headerList.get(0).setSelect(true);

        // More than five tabs are split into pages of ten shown in a ViewPager, each page a
        // five-column grid. Five or fewer tabs go into the single header grid.
        if (headerList.size() > 5) {
            head_viewpager.setVisibility(View.VISIBLE);
            header_recyclerview.setVisibility(View.GONE);

            List<View> viewList = new ArrayList<>();
            // Ceiling of size / 10: 23 tabs give 2 + 1 = 3 pages, holding indexes 0–9, 10–19 and
            // 20–22.
            final int num = headerList.size() / 10 + (headerList.size() % 10 == 0 ? 0 : 1);
            for (int i = 0; i < num; i++) {
                final List<TradeBean.DataBean.SecondTypeBean> typeList = new ArrayList<>();
                int start = i * 10;
                for (int j = start; j < Math.min(start + 10, headerList.size()); j++) {
                    typeList.add(headerList.get(j));
                }

                View view = getLayoutInflater().inflate(R.layout.layout_recycler_view, null);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
                recyclerView.setLayoutManager(layoutManager);
                TypeAdapter vListAdapter = new TypeAdapter(getActivity(), typeList);
                vListAdapter.setListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object bean, int position) {
                        // typeList is this page's own sublist, so position counts from the start
                        // of the page, not of headerList.
                        tabClick(typeList, position);
                    }
                });
                recyclerView.setAdapter(vListAdapter);
                viewList.add(view);
            }

            // A limit equal to the page count keeps every page's view attached, so the pager does
            // not remove and re-add pages while swiping.
            head_viewpager.setOffscreenPageLimit(viewList.size());
            head_viewpager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return viewList.size();
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    // Pages are the prebuilt views in viewList. They are only detached here and
                    // are added again by instantiateItem.
                    container.removeView(viewList.get(position));
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    container.addView(viewList.get(position));
                    return viewList.get(position);
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    // instantiateItem returns the page view itself as the key, so identity
                    // comparison matches a page to its key.
                    return view == object;
                }
            });

            // Ten or fewer tabs fit on one page, so the page indicator is hidden.
            if (headerList.size() <= 10) {
                seekbar.setVisibility(View.GONE);
            } else {
                seekbar.setVisibility(View.VISIBLE);
                seekbar.setPadding(0, 0, 0, 0);
                // Max is screen width times (num - 1): 3 pages on a 1080 px screen give 2160.
                // Progress is set from the pager's horizontal scroll offset below, so the thumb
                // moves across as the pages scroll.
                seekbar.setMax(ScreenUtils.getScreenWidth() * (num - 1));
                seekbar.setThumbOffset(0);
                GradientDrawable gradientDrawable = (GradientDrawable) seekbar.getThumb();
                // Thumb width is 90 / num with integer division, converted by DipUtil: 3 pages
                // give 30, and 4 give 22.
                gradientDrawable.setSize(DipUtil.getwidthPx(90 / num, getActivity()), DipUtil.getheightPx(8, getActivity()));
                gradientDrawable.setColor(ContextCompat.getColor(getActivity(), R.color._ff5151));

                // View.setOnScrollChangeListener exists only from API 23, so on older versions
                // nothing here updates the indicator.
                if (Build.VERSION.SDK_INT >= 23) {
                    head_viewpager.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            seekbar.setProgress(scrollX);
                        }
                    });
                }
            }
        } else {
            head_viewpager.setVisibility(View.GONE);
            header_recyclerview.setVisibility(View.VISIBLE);
            seekbar.setVisibility(View.GONE);

            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
            header_recyclerview.setLayoutManager(layoutManager);
            TypeAdapter adapter = new TypeAdapter(getActivity(), headerList);
            adapter.setListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object bean, int position) {
                    tabClick(headerList, position);
                }
            });
            header_recyclerview.setAdapter(adapter);
        }
    }

    /**
     * secondType changes even when refresh() returns early because a request is in flight. The new
     * type is then used by the next refresh or load-more.
     */
    private void tabClick(List<TradeBean.DataBean.SecondTypeBean> typeList, int position) {
        secondType = typeList.get(position).getTrade_type_id();
        refresh();
    }

    /**
     * Posts the same delayed autoRefresh as first visibility; the refresh listener then runs
     * refresh().
     */
    public void locationAutoRefresh() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 200);
    }

    private void refresh() {
        if (refreshing) {
            return;
        }
        // Both flags are set before the request so the callback sees refresh mode. Page value 0
        // restarts from the top.
        isrefresh = true;
        refreshing = true;

        startGetVideoList(secondType, 0);
    }

    public void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;

        // The current item count is passed as page_num to PhoneInfo.getPageInfo, so a load-more
        // continues after the items already held.
        startGetVideoList(secondType, mHomeListData.size());
    }

    public void startGetVideoList(String trade_id, int page_num) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", trade_id);
        // Location is read from DDApplication on each request, with longitude in location_x and
        // latitude in location_y.
        params.put("location_x", String.valueOf(DDApplication.getInstance().getLocation().getLongitude()));
        params.put("location_y", String.valueOf(DDApplication.getInstance().getLocation().getLatitude()));
        params.putAll(PhoneInfo.getPageInfo(page_num));

        HttpRequestUtils.getInstance().request(params, getActivity(), InterFaceConst.VIDEO_LIST_HOT, new FastCallback<VideoListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Cleared before LoadUtil runs, so a later refresh or load-more is accepted after
                // a failure.
                refreshing = false;
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                LoadUtil.canFailLoadMore(mHomeListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(VideoListBean bean, int id) {
                disLoadingDialog();
                if (bean != null) {
                    DDToast.makeText(getActivity(), bean.getMsg());
                    // Only code "0" changes the list. A refresh clears it first, a load-more
                    // appends, and null data adds nothing. Page info still goes to LoadUtil
                    // whatever the code is.
                    if (bean.getCode().equals("0")) {
                        if (isrefresh) {
                            mHomeListData.clear();
                        }
                        if (bean.getData() != null) {
                            mHomeListData.addAll(bean.getData());
                        }
                        // Same tradId test as in initUi, so the adapter that actually exists is
                        // notified.
                        if (tradId.equals("-1")) {
                            bigVideoListAdapter.notifyDataSetChanged();
                        } else {
                            videoListAdapter.notifyDataSetChanged();
                        }

                    }
                    LoadUtil.canLoadMore(mHomeListData, bean.getPage(), refreshLayout, loadingLayout, isrefresh);
                } else {
                    LoadUtil.canFailLoadMore(mHomeListData, refreshLayout, loadingLayout, isrefresh);
                }
                // Cleared after the LoadUtil calls, on both the success path and the null-bean
                // path.
                refreshing = false;

            }
        });
    }

    /**
     * Retry from the LoadingLayout error view: it shows loading, then calls refresh after 200 ms.
     * If a request is still in flight, refresh returns without starting one.
     */
    @Override
    public void onErrorclick() {
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }

    /**
     * Tap from VideoListAdapter2, which is the linear-list mode.
     */
    @Override
    public void onItemClick(int position) {
        itemToPlayer(position);
    }

    /**
     * Asks the server whether the player may open for a shop id, flag and stream id. On code "0"
     * with is_allow "1", it opens PlayActivityActivity with the item at position taken from
     * videoListAdapter. On refusal it shows a message for flag "1" or "2", and nothing for other
     * flags.
     */
    public void startGoPlay(String id, String flag, String play_url, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", id);
        params.put("flag", flag);
        params.put("stream_id", play_url);

        HttpRequestUtils.getInstance().request(params, getActivity(), InterFaceConst.ALLOW_GO_PLAY, new FastCallback<VideoGoPlayBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();

                DDToast.makeText(getActivity(), e.getMessage());

            }

            @Override
            public void onResponse(VideoGoPlayBean bean, int id) {
                disLoadingDialog();
                if (bean != null) {
                    DDToast.makeText(getActivity(), bean.getMsg());
                    if (bean.getCode().equals("0")) {
                        if (bean.getData().getIs_allow().equals("1")) {//允许观看直播
                            VideoListBean.DataBean dataBean = videoListAdapter.getListDate().get(position);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", dataBean);
                            showActivity(getActivity(), PlayActivityActivity.class, bundle);

                        } else {
                            if (flag.equals("1")) {
                                ToastUtils.showShort("店老板正在接待其他顾客，请您稍等~");
                            } else if (flag.equals("2")) {
                                ToastUtils.showShort("当前直播间顾客较多，请您稍等~");
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Looks up the tapped item in the adapter for the current mode. The whole action is skipped
     * when FastClickUtils reports a fast click.
     */
    private void itemToPlayer(int position) {
        VideoListBean.DataBean dataBean;
        if (tradId.equals("-1")) {
            dataBean = bigVideoListAdapter.getListDate().get(position);
        } else {
            dataBean = videoListAdapter.getListDate().get(position);
        }

        if (!FastClickUtils.isFastClick()) {
            // A live_flag of "1" or "2" means the player needs a login. Without a login,
            // LoginActivity opens; with one, PlayActivityActivity opens with the item under
            // "bean". Any other flag opens StoreDetailsActivity with the shop_id.
            if (dataBean.getLive_flag().equals("1") || dataBean.getLive_flag().equals("2")) {
                //需登录后进入播放页
                if (!DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), LoginActivity.class);
                } else {
                    VideoListBean.DataBean bean;
                    if (tradId.equals("-1")) {
                        bean = bigVideoListAdapter.getListDate().get(position);
                    } else {
                        bean = videoListAdapter.getListDate().get(position);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    showActivity(getActivity(), PlayActivityActivity.class, bundle);
                }
            } else {
                //非直播跳入门店详情
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", dataBean.getShop_id());
                showActivity(getActivity(), StoreDetailsActivity.class, bundle);
            }
        }
    }

}
