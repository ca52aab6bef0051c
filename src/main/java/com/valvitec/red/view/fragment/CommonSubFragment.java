/*
 * Shows one home-page product category as a paged, refreshable list, with a grid of second-level
 * type tabs above it and, for category 0, a countdown banner for a limited-time activity.
 * onCreateView reads the arguments built by newInstance, then builds the tab header and the main
 * list, and must wire the adapter before initListener adds its click handlers. Pull-to-refresh,
 * tab clicks, retries and location updates all lead to refresh or loadMore. Those call
 * startGetHomeList, whose callbacks share the refreshing, isrefresh and secondType fields to
 * ignore stale replies and choose between replacing and appending. getActivityStatus feeds a
 * shared tick listener that counts useTime down until onDestroyView removes it.
 */
package com.valvitec.red.view.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.Adapter;
import com.valvitec.red.adapter.HomePageAdapter;
import com.valvitec.red.bean.ActivityStatusBean;
import com.valvitec.red.bean.HomeListBean;
import com.valvitec.red.bean.HomePageType;
import com.valvitec.red.bean.VideoGoPlayBean;
import com.valvitec.red.bean.VideoListBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnHomeClickListener;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.DateUtils;
import com.valvitec.red.utils.DipUtil;
import com.valvitec.red.utils.DownTimeUtils;
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.activity.PlayActivityActivity;
import com.valvitec.red.view.activity.ShopDetailActivity;
import com.valvitec.red.view.activity.StoreDetailsActivity;
import com.valvitec.red.view.activity.WebActivity;
import com.valvitec.red.view.activity.ship.ActivityGoosListActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.LoadingLayout;
import com.valvitec.red.widget.RoundImage.RoundedImageView;
import com.zhy.http.okhttp.callback.FastCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements LoadingLayout.RetryListener so the empty or error view's retry button reaches
 * onErrorclick.
 */
public class CommonSubFragment extends BaseFragment implements LoadingLayout.RetryListener {
    @BindView(R.id.home_recycler_view)
    RecyclerView homeRecyclerView;
    @BindView(R.id.header_recyclerview)
    RecyclerView header_recyclerview;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.home_huidingbu_btn)
    ImageView dingbuBtn;

    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_minute)
    TextView tv_minute;
    @BindView(R.id.tv_seconds)
    TextView tv_seconds;
    @BindView(R.id.tv_activity_status_text)
    TextView tv_activity_status_text;
    @BindView(R.id.ll_top_bar_layout)
    LinearLayout ll_top_bar_layout;
    @BindView(R.id.ll_activity_bg)
    LinearLayout ll_activity_bg;
    @BindView(R.id.iv_baina_img)
    RoundedImageView iv_baina_img;
    @BindView(R.id.tv_add_rule)
    TextView tv_add_rule;
    @BindView(R.id.marquee_tv)
    TextView marqueeView;

    @BindView(R.id.head_viewpager)
    ViewPager head_viewpager;
    @BindView(R.id.slide_indicator_point)
    SeekBar seekbar;

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it with unbind.
     */
    Unbinder unbinder;

    private HomePageAdapter mAdapter;

    /**
     * When true, the next successful reply replaces mHomeListData; when false, the reply is
     * appended to it. It is also passed to LoadUtil so the refresh header or load-more footer is
     * the one that gets finished.
     */
    private boolean isrefresh = false;//下拉刷新,上拉加载更多
    /**
     * Set by refresh and loadMore before a request starts, and cleared by the callback that
     * handles the reply. While it is set, both methods return without sending anything.
     */
    private boolean refreshing = false;//防止多次请求

    /**
     * Holds the type id sent with each list request. Callbacks compare their own request type with
     * it to drop replies for a tab the user has already left.
     */
    private String secondType = "";//二级分类类型
    /**
     * Compared with 0 (activity mode: countdown bar, daily list, tabs open a separate screen) and
     * 1 (product clicks also carry adv_type_id). If the arguments carry no value, onCreateView
     * uses 2.
     */
    private int fistType;//一级分类 0 0元白拿活动
    private List<HomePageType.DataBean.SecondTypeBean> headerList = new ArrayList<>();
    /**
     * The same list instance is handed to HomePageAdapter. It must only be changed in place
     * (clear/addAll) so the adapter keeps seeing it, and replies then call notifyDataSetChanged.
     */
    private List<HomeListBean.DataBean> mHomeListData = new ArrayList<>();
    /**
     * Filled only by a successful getActivityStatus reply. The banner image click reads its
     * product_type_id, and the countdown reads its order_end_hour.
     */
    private ActivityStatusBean.DataBean activityStatusBean;
    /**
     * Milliseconds left until today's order end time. It is computed in getActivityStatus and
     * reduced by 1000 on each timer tick.
     */
    private long useTime;

    /**
     * Packs the first-level type, a JSON array of second-level types and a fallback type id into
     * arguments, which onCreateView reads back under the same keys.
     */
    public static CommonSubFragment newInstance(int fistType, String homePageList, String homePageType) {
        Bundle args = new Bundle();
        args.putString("home_page_type", homePageType);
        args.putString("home_page_list", homePageList);
        args.putInt("activity_type", fistType);
        CommonSubFragment fragment = new CommonSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_sub_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The list is reassigned here, before initRecyclerView creates the adapter, so the adapter
        // receives this instance.
        mHomeListData = new ArrayList<>();
        try {
            Bundle args = getArguments();
            // If there are no arguments, the exception is caught below and the fields keep their
            // initial values. The list and listeners are still set up after the try block.
            fistType = args.getInt("activity_type", 2);
            // A category without second-level types lists by its own id.
            secondType = args.getString("home_page_type", "");
            String list = args.getString("home_page_list", "");
            if (!TextUtils.isEmpty(list)) {
                // The JSON is expected to be an array of second-level type objects. An empty
                // string skips parsing and leaves headerList empty, so the tab header is hidden.
                List<HomePageType.DataBean.SecondTypeBean> headerList = new Gson().fromJson(list, new TypeToken<List<HomePageType.DataBean.SecondTypeBean>>() {
                }.getType());
                if (headerList != null && !headerList.isEmpty()) {
                    this.headerList.clear();
                    this.headerList.addAll(headerList);
                    // When tabs exist, the first tab's id replaces the home_page_type argument as
                    // the initial list type. This matches the tab that initHeaderRecyclerView
                    // marks as selected when fistType is not 0.
                    secondType = String.valueOf(this.headerList.get(0).getProduct_type_id());
                }
            }
            // Only category 0 shows the activity bar and asks for its status. For the other
            // categories the bar stays hidden for the whole life of the view.
            if (fistType == 0) {
                getActivityStatus();
                ll_top_bar_layout.setVisibility(View.VISIBLE);
            } else {
                ll_top_bar_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initRecyclerView creates mAdapter, and initListener calls setListener on it. Swapping
        // these two calls would make initListener dereference a null adapter.
        initRecyclerView();
        initListener();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void loadDataOnce() {
        super.loadDataOnce();
        // autoRefresh plays the SmartRefreshLayout header animation and fires the onRefresh
        // listener set in initRecyclerView, which calls refresh().
        refreshLayout.autoRefresh();
    }

    private void initListener() {
        // The type argument is used as an index into mHomeListData, so it must be the item's
        // adapter position.
        mAdapter.setListener(new OnHomeClickListener() {
            @Override
            public void onItemClick(HomeListBean.DataBean item, int type) {
                // Quick repeated taps are ignored, so the detail screen is not opened twice.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("product_id", mHomeListData.get(type).getProduct_id());
                bundle.putString("shop_id", mHomeListData.get(type).getShop_id());
                bundle.putString("sourese", "1");
                // Category 1 also passes the current second-level type to the detail screen as
                // adv_type_id.
                if (fistType == 1) {
                    bundle.putString("adv_type_id", secondType);
                }
                showActivity(getActivity(), ShopDetailActivity.class, bundle);
                //统计 用户行为
                Map<String, Object> params = new HashMap<>();
                params.put("shop_id", mHomeListData.get(type).getShop_id());
                params.put("product_id", mHomeListData.get(type).getProduct_id());
                StatisticsUtil.onPoint("list_buy", params);
            }
        });

        // Tapping a shop header goes to a live room when live_flag is "1" or "2", and to the
        // shop's detail page otherwise.
        mAdapter.setShopListener(new HomePageAdapter.OnClickShopHeadListener() {
            @Override
            public void onClick(HomeListBean.DataBean bean) {
                // Entering a live room needs a logged-in user. Logged-out users are sent to
                // LoginActivity and no request is made.
                if (bean.getLive_flag().equals("1") || bean.getLive_flag().equals("2")) {
                    if (!DDApplication.getInstance().isLogin()) {
                        showActivity(getActivity(), LoginActivity.class);
                        return;
                    }
                    String streamId;
                    // The stream id is the shop id with a prefix chosen by the flag: flag "1" with
                    // shop 42 gives "anchor42", and flag "2" gives "cdn42".
                    if (bean.getLive_flag().equals("1")) {
                        streamId = "anchor" + bean.getShop_id();//主播
                    } else {
                        streamId = "cdn" + bean.getShop_id();//顾客
                    }
                    // The loading dialog shown here is dismissed in both callbacks of startGoPlay.
                    showLoading();
                    startGoPlay(bean.getShop_id(), bean.getLive_flag(), streamId, bean);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", bean.getShop_id());
                    showActivity(getActivity(), StoreDetailsActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 进入直播间
     */
    public void startGoPlay(String shop_id, String flag, String stream_id, HomeListBean.DataBean bean) {
        // Asks the server whether this user may join the shop's stream. The response message is
        // shown as a toast whenever a reply arrives.
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shop_id);//String 店铺ID
        params.put("flag", flag);//String 1 主播  2用户
        params.put("stream_id", stream_id);//String 流ID
        HttpRequestUtils.getInstance().request(params, getActivity(), InterFaceConst.ALLOW_GO_PLAY, new FastCallback<VideoGoPlayBean>() {
            @Override
            public void onError(Call call, Exception e, int errorCode) {
                disLoadingDialog();
            }

            @Override
            public void onResponse(VideoGoPlayBean baseBean, int id) {
                disLoadingDialog();
                if (baseBean != null) {
                    DDToast.makeText(getActivity(), baseBean.getMsg());
                    // The live screen opens only when code is "0" and is_allow is "1". It gets a
                    // VideoListBean built from the tapped list item's shop name, header image,
                    // distance, live flag and large image.
                    if (baseBean.getCode().equals("0")) {
                        if (baseBean.getData().getIs_allow().equals("1")) {
                            VideoListBean.DataBean bean1 = new VideoListBean.DataBean();
                            bean1.setShop_id(shop_id);
                            bean1.setShop_name(bean.getShop_name());
                            bean1.setHead_img_file(bean.getShop_header());
                            bean1.setJuli(bean.getJuli());
                            bean1.setLive_flag(bean.getLive_flag());
                            bean1.setLive_img_file(bean.getBig_img_file());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean",bean1);
                            showActivity(getActivity(), PlayActivityActivity.class,bundle);
                        } else {
                            //判断是主播还是顾客，现在是否允许播放
                            if (flag.equals("1")) {//"主播不允许播放"
                                ToastUtils.showShort("店老板正在接待其他顾客，请您稍等~");
                            } else if (flag.equals("2")) {//"顾客不允许播放"
                                ToastUtils.showShort("当前直播间顾客较多，请您稍等~");
                            }
                        }
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        initHeaderRecyclerView();
        // The list itself never scrolls vertically. The scroll position watched below, and reset
        // by the top button, is the NestedScrollView's.
        homeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        homeRecyclerView.setFocusable(false);
        //加载状态布局
        loadingLayout.setRetryListener(this);
        // Starts on the content view; later load results are passed to LoadUtil together with
        // loadingLayout.
        loadingLayout.showContent();
        loadingLayout.setEmptyImage(R.mipmap.ic_no_product);
        loadingLayout.setEmptyText("逛逛其他频道吧~");
        //下拉刷新与上拉加载更多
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
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // The back-to-top button appears once the offset reaches three screens of
                    // visible height. With an extent of 1000 px, an offset of 2999 hides it and
                    // 3000 shows it.
                    int visibleHeight = scrollview.computeVerticalScrollExtent();
                    if (scrollview.computeVerticalScrollOffset() < visibleHeight * 3) {
                        dingbuBtn.setVisibility(View.GONE);
                    } else {
                        dingbuBtn.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The third argument of HomePageAdapter is false here. Change animations are turned off
        // next, and the cast assumes the list's item animator is a SimpleItemAnimator, as the
        // default one is.
        mAdapter = new HomePageAdapter(getActivity(), mHomeListData, false);
        homeRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) homeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initHeaderRecyclerView() {
        // With no tabs, the whole header is hidden and no pager or grid is built.
        if (headerList != null && headerList.size() > 0) {
            headerLayout.setVisibility(View.VISIBLE);
            // Outside activity mode the first tab starts selected, to match the secondType chosen
            // in onCreateView. In activity mode tabs open a separate screen, so none is marked.
            if (fistType != 0) {
                headerList.get(0).setSelect(true);
            }
        } else {
            headerLayout.setVisibility(View.GONE);
            return;
        }
        // More than five tabs are split into ViewPager pages of ten, each a five-column grid. Five
        // or fewer fit in a single grid shown in header_recyclerview.
        if (headerList.size() > 5) {
            List<View> views = new ArrayList<>();
            // Rounds up to whole pages: 23 tabs give 23/10 = 2 plus 1 for the remainder, so 3
            // pages holding tabs 0–9, 10–19 and 20–22.
            int totalPages = headerList.size() / 10 + (headerList.size() % 10 == 0 ? 0 : 1);
            for (int i = 0; i < totalPages; i++) {
                int start = i * 10;
                int end = Math.min(start + 10, headerList.size());
                List<HomePageType.DataBean.SecondTypeBean> typeList = new ArrayList<>();
                for (int j = start; j < end; j++) {
                    typeList.add(headerList.get(j));
                }

                // 构建RecyclerView对象和适配器
                View view = getLayoutInflater().inflate(R.layout.layout_recycler_view, null);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
                recyclerView.setLayoutManager(layoutManager);
                // Each page's adapter gets only its own slice. tabClick is therefore given that
                // slice and the position within it, not an index into headerList.
                Adapter mSubAdapter = new Adapter(getActivity(), typeList, fistType);
                mSubAdapter.setListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, int position) {
                        tabClick(typeList, position);
                    }
                });
                recyclerView.setAdapter(mSubAdapter);
                views.add(view);
            }

            // Keeps every page alive so the pre-built views are never torn down. The adapter below
            // just adds and removes these same View objects.
            head_viewpager.setOffscreenPageLimit(views.size());
            head_viewpager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return views.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(views.get(position));
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    container.addView(views.get(position));
                    return views.get(position);
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }
            });
            // 进度条。
            if (headerList.size() > 10) {
                // The scroll indicator shows only with more than ten tabs, that is with at least
                // two pages.
                seekbar.setVisibility(View.VISIBLE);
                seekbar.setPadding(0, 0, 0, 0);
                // The progress is driven by the pager's scrollX. The maximum is one screen width
                // per page after the first, so it is reached on the last page when each page spans
                // the screen width.
                seekbar.setMax(ScreenUtils.getScreenWidth() * (totalPages - 1));
                seekbar.setThumbOffset(0);  //滑块滑到两个页尾的距离
                GradientDrawable thumb = (GradientDrawable) seekbar.getThumb();
                // The thumb width is 90 / totalPages in integer division before DipUtil converts
                // it: 2 pages give 45 and 3 pages give 30. More pages give a shorter thumb.
                thumb.setSize(DipUtil.getwidthPx(90 / totalPages, getActivity()), DipUtil.getheightPx(8, getActivity()));
                thumb.setColor(ContextCompat.getColor(getActivity(), R.color._ff5151));
                //滑动监听
                head_viewpager.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // The progress follows the pager's horizontal scroll offset in pixels, to
                        // match the pixel-based maximum set above.
                        seekbar.setProgress(scrollX);
                    }
                });
            } else {
                seekbar.setVisibility(View.GONE);
            }
        } else {
            // The single-grid path hides the pager and the indicator and binds all tabs directly.
            // Positions passed to tabClick are then indexes into headerList.
            head_viewpager.setVisibility(View.GONE);
            header_recyclerview.setVisibility(View.VISIBLE);
            seekbar.setVisibility(View.GONE);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
            header_recyclerview.setLayoutManager(layoutManager);
            Adapter mAdapter = new Adapter(getActivity(), headerList, fistType);
            mAdapter.setListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                    tabClick(headerList, position);
                }
            });
            header_recyclerview.setAdapter(mAdapter);
        }
    }

    /**
     * 顶部分类标签点击
     */
    private void tabClick(List<HomePageType.DataBean.SecondTypeBean> typeList, int position) {
        // In activity mode a tab opens the activity goods list for that type instead of reloading
        // this list.
        if (fistType == 0) {
            Bundle bundleInvitation = new Bundle();
            bundleInvitation.putString("type", typeList.get(position).getProduct_type_id() + "");
            bundleInvitation.putString("activity_name", typeList.get(position).getProduct_type_name());
            showActivity(getActivity(), ActivityGoosListActivity.class, bundleInvitation);
        } else {
            // A request still running for another type is discarded when it returns, so the new
            // type is requested at once.
            String newType = String.valueOf(typeList.get(position).getProduct_type_id());
            // Tapping the tab that is already current leaves refreshing unchanged. If a load for
            // it is still running, refresh returns without a new request.
            if (!newType.equals(secondType)) {
                refreshing = false;
            }
            secondType = newType;
            refresh();
        }

        //统计 用户行为
        Map<String, Object> params = new HashMap<>();
        params.put("level", "2");
        params.put("trade_type", typeList.get(position).getProduct_type_id());
        StatisticsUtil.onPoint("goods_type_click", params);
    }

    @OnClick({R.id.home_huidingbu_btn, R.id.iv_baina_img, R.id.tv_add_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_huidingbu_btn:
                // Stops any fling in progress first, so it does not fight the smooth scroll back
                // to the top.
                scrollview.fling(0);
                scrollview.smoothScrollTo(0, 0);
                //结束正在进行的刷新或加载
                refreshLayout.closeHeaderOrFooter();
                // Hidden at once instead of waiting for the scroll listener to see the offset drop
                // below three screens.
                dingbuBtn.setVisibility(View.GONE);
                break;
            case R.id.iv_baina_img:
                Bundle bundleInvitation = new Bundle();
                // activityStatusBean is set by getActivityStatus, the same reply that makes this
                // image visible.
                bundleInvitation.putString("type", activityStatusBean.product_type_id + "");
                bundleInvitation.putString("activity_name", "0元白拿");
                showActivity(getActivity(), ActivityGoosListActivity.class, bundleInvitation);

                break;
            case R.id.tv_add_rule:
                Bundle bundle = new Bundle();
                bundle.putString("title", "如何参与0元白拿");
                bundle.putString("home_url", InterFaceConst.BASEURL + "activity");//活动
                showActivity(getActivity(), WebActivity.class, bundle);
                break;
        }
    }

    private void refresh() {
        // Only one list request runs at a time. Pull-to-refresh, retries and tab taps that arrive
        // while one is in flight are dropped here.
        if (refreshing) {
            return;
        }
        // Refresh requests with page index 0 and, in activity mode, also reloads the activity
        // status and countdown.
        isrefresh = true;
        refreshing = true;
        startGetHomeList(secondType, 0);
        if (fistType == 0) {
            getActivityStatus();
        }
    }

    public void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;
        // The current item count is passed as the page index, and PhoneInfo.getPageInfo turns it
        // into paging parameters.
        startGetHomeList(secondType, mHomeListData.size());
    }

    /**
     * 首页列表
     */
    public void startGetHomeList(String type, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // A longitude of 0 is taken to mean no location fix yet, and then neither coordinate is
        // sent.
        if (DDApplication.getInstance().getLocation().getLongitude() != 0) {
            params.put("location_x", String.valueOf(DDApplication.getInstance().getLocation().getLongitude()));
            params.put("location_y", String.valueOf(DDApplication.getInstance().getLocation().getLatitude()));
        }
        // user_id is sent only when the user is logged in and a user object is available.
        if (DDApplication.getInstance().isLogin() && DDApplication.getInstance().getUser_2() != null)
            params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        params.putAll(PhoneInfo.getPageInfo(pageIndex));

        String url;
        // Activity mode reads the daily list endpoint; every other category reads the general home
        // list.
        if (fistType == 0) {
            url = InterFaceConst.HOME_LIST_DAILY;//每日一拼列表
        } else {
            url = InterFaceConst.HOME_LIST;//首页商品列表
        }
        HttpRequestUtils.getInstance().request(params, getActivity(), url, new FastCallback<HomeListBean>() {
            @Override
            public void onError(Call call, Exception e, int errorCode) {
                disLoadingDialog();
                // A reply for a type that is no longer current is dropped without touching
                // refreshing. tabClick has already cleared that flag for the new type.
                if (!type.equals(secondType)) {
                    return;
                }
                refreshing = false;
                ErrorHelper.getMessage(errorCode, e.getMessage(), getActivity());
                // LoadUtil uses isrefresh to decide whether to finish the header or the footer,
                // and uses the current data to choose its error or empty state.
                LoadUtil.canFailLoadMore(mHomeListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(HomeListBean baseBean, int id) {
                disLoadingDialog();
                if (!type.equals(secondType)) {
                    return;
                }

                try {
                    // A null reply is handled like an error: the request lock is released and the
                    // failure state is shown.
                    if (baseBean == null) {
                        refreshing = false;
                        LoadUtil.canFailLoadMore(mHomeListData, refreshLayout, loadingLayout, isrefresh);
                        return;
                    }
                    if (baseBean != null) {
                        DDToast.makeText(getActivity(), baseBean.getMsg());
                        // A refresh clears the old items before the new page is added, and shows
                        // the marquee only when the reply carries non-empty radio text.
                        if (isrefresh) {
                            mHomeListData.clear();
                            if (baseBean.getExtend() != null && (!TextUtils.isEmpty(baseBean.getExtend().getRadio()))) {
                                marqueeView.setVisibility(View.VISIBLE);
                                marqueeView.setText(baseBean.getExtend().getRadio());
                                marqueeView.requestFocus();//获取焦点  跑马灯才会动
                            } else {
                                marqueeView.setVisibility(View.GONE);
                            }
                        }
                        // Null data adds nothing, but the adapter is still notified, so a refresh
                        // with no data leaves an empty list.
                        if (baseBean.getData() != null) {
                            mHomeListData.addAll(baseBean.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    refreshing = false;
                    // Receives the reply's page info so LoadUtil can decide whether more pages
                    // exist and whether to show the empty view.
                    LoadUtil.canLoadMore(mHomeListData, baseBean.getPage(), refreshLayout, loadingLayout, isrefresh);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getActivityStatus() {
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(params, getActivity(), InterFaceConst.ACTIVITY_STATUS, new FastCallback<ActivityStatusBean>() {
            @Override
            public void onError(Call call, Exception e, int errorCode) {
                ErrorHelper.getMessage(errorCode, e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(ActivityStatusBean baseBean, int id) {
                // The banner and countdown are filled only for code 0 with data. Any other reply
                // hides the whole top bar.
                if (baseBean != null && baseBean.getCode() == 0 && baseBean.getData() != null) {
                    activityStatusBean = baseBean.getData();
                    iv_baina_img.setVisibility(View.VISIBLE);
                    GlideApp.with(getActivity())
                            .load(baseBean.getData().activity_image)
                            .into(iv_baina_img);
                    // Status 4 switches the bar to a different background drawable; every other
                    // status uses the round home-top shape.
                    ll_activity_bg.setBackgroundResource(baseBean.getData().status == 4 ? R.drawable.btn_bg_color_10 : R.drawable.shape_round_home_top_bg);
                    String startStatus = "";
                    if (baseBean.getData().status == 0) {//未开始
                        startStatus = "下期活动" + baseBean.getData().order_start_time + "开始";
                        ll_time.setVisibility(View.GONE);
                    } else if (baseBean.getData().status == 1) {//展示期
                        startStatus = "今日活动" + baseBean.getData().order_start_hour + "开始";
                        ll_time.setVisibility(View.GONE);
                    } else if (baseBean.getData().status == 2) {//下单期
                        ll_time.setVisibility(View.VISIBLE);
                        try {
                            String str = "yyyy-MM-dd HH:mm:ss";
                            SimpleDateFormat sdf = new SimpleDateFormat(str);
                            // Month and day are zero-padded to two digits, so March 5 becomes "03"
                            // and "05". The date string then matches the yyyy-MM-dd part of the
                            // pattern.
                            String mon = DateUtils.getMonth(null) < 10 ? "0" + DateUtils.getMonth(null) : DateUtils.getMonth(null) + "";  //月
                            String day = DateUtils.getDay(null) < 10 ? "0" + DateUtils.getDay(null) : DateUtils.getDay(null) + "";  //日
                            String nowadays = DateUtils.getYear(null) + "-" + mon + "-" + day;
                            // Today's date joined with order_end_hour is parsed with the full
                            // pattern. If now is 10:00:00 and the end hour is "12:30:00", useTime
                            // becomes 9,000,000 ms.
                            Date date = sdf.parse(nowadays + " " + activityStatusBean.order_end_hour);
                            useTime = date.getTime() - System.currentTimeMillis();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            // Removing before adding keeps one registration when the status is
                            // reloaded on each refresh, so the countdown does not tick twice per
                            // interval.
                            DownTimeUtils.getInstance().removeTimeListener(timeListener);
                            DownTimeUtils.getInstance().addTimeListener(timeListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startStatus = "今日参与仅剩";
                    } else if (baseBean.getData().status == 3) {//截单
                        ll_time.setVisibility(View.GONE);
                        startStatus = "今日活动已截止，请明天参与";
                    } else if (baseBean.getData().status == 4) {//这期下单已截止
                        ll_time.setVisibility(View.GONE);
                        startStatus = "本期活动下单已截止";
                    }
                    tv_activity_status_text.setText(startStatus);
                } else {
                    iv_baina_img.setVisibility(View.GONE);
                    // Hides the whole bar, including the countdown and rule link, not just the
                    // image.
                    ll_top_bar_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Registered with the shared DownTimeUtils instance and removed in onDestroyView.
     */
    private DownTimeUtils.OnDownTimeListener timeListener = new DownTimeUtils.OnDownTimeListener() {
        @Override
        public void onTime() {
            // The update is posted to the UI thread because it changes views.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Subtracts a fixed 1000 ms on each call, so the display stays accurate only
                    // if onTime fires once per second.
                    useTime = useTime - 1000;
                    // Once the time runs out, the expired text replaces the countdown.
                    if (useTime <= 0) {//停止
                        tv_activity_status_text.setText("今日活动已截止，请明天参与");
                        ll_time.setVisibility(View.GONE);
                    } else {
                        getHourSecondMinutes(useTime);
                    }
                }
            });
        }
    };

    public void getHourSecondMinutes(long useTime) {
        // Whole days are folded into the hour field. For 90,061,000 ms: 90,061 s gives 1 day, 1
        // hour, 1 minute and 1 second, shown as "25", "01", "01".
        long time = useTime / 1000;
        long day = time / 86400;
        long hour = time % 86400 / 3600;
        long minutes = time % 3600 / 60;
        long seconds = time % 60;
        String hours = "";
        //整天折算为小时
        if (day > 0) {
            hour = 24 * day + hour;
        }
        if (hour < 10) {
            hours = "0" + hour;
        } else {
            hours = hour + "";
        }
        String mminutes = "";
        if (minutes < 10) {
            mminutes = "0" + minutes;
        } else {
            mminutes = minutes + "";
        }
        String mSeconds = "";
        if (seconds < 10) {
            mSeconds = "0" + seconds;
        } else {
            mSeconds = seconds + "";
        }

        // Each field is zero-padded to two digits. Hours can exceed two digits for countdowns of
        // more than 99 hours.
        tv_hour.setText(hours);
        tv_minute.setText(mminutes);
        tv_seconds.setText(mSeconds);
    }

    /**
     * 首页定位成功后 自动刷新
     */
    public void locationAutoRefresh() {
        // The 200 ms delay comes before autoRefresh, which then goes through the normal onRefresh
        // → refresh path.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 200);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed before unbind, so later ticks no longer reach this fragment's text views.
        DownTimeUtils.getInstance().removeTimeListener(timeListener);
        unbinder.unbind();
    }

    @Override
    public void onErrorclick() {
        // Shows the loading state first, then retries through refresh after 200 ms. The retry is
        // skipped if a request is still marked as running.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }
}
