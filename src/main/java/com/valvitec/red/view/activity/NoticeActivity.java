/*
 * Lists upcoming live-stream entries, fetched page by page from the server into a pull-to-refresh
 * list, and sends a tap on an entry either to a store page or, after the server grants permission,
 * to the player. refresh and loadMore share one request method, startGetVideoList; isrefresh tells
 * the callback whether to replace the list or append to it, and refreshing blocks a second request
 * until a callback clears it. LoadUtil then sets the load-more state and the empty or error
 * display from the list and the paging info. A live entry needs a login, and startGoPlay asks the
 * server whether viewing is allowed.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.NoticeAdapter;
import com.valvitec.red.bean.NoticeBean;
import com.valvitec.red.bean.VideoGoPlayBean;
import com.valvitec.red.bean.VideoListBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 直播预告
 */

public class NoticeActivity extends BaseActivity implements LoadingLayout.RetryListener, OnItemClickListener {


    /**
     * These views are set by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recycler_view)
    RecyclerView listview;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NoticeAdapter mAdapter;



    private String type = "0";

    /**
     * True for a refresh, which replaces the list, and false for a load more, which appends. The
     * callback reads it, so it must not change while a request is in flight; the refreshing guard
     * ensures that.
     */
    private boolean isrefresh = false;
    private boolean refreshing = false;
    /**
     * Handed to the adapter in initRecyclerView; every change is followed by notifyDataSetChanged.
     */
    private List<NoticeBean.DataBean> mListData = new ArrayList<NoticeBean.DataBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // bind must follow setContentView so the views exist, and initUi must follow bind because
        // it writes titleText.
        ButterKnife.bind(this);
        initUi();
        initRecyclerView();
    }


    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //给listview设置管理器
        listview.setLayoutManager(layoutManager);

        // A retry tap on the error view calls onErrorclick.
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");

        // Starts a refresh whose onRefresh callback below loads the first page, so no manual pull
        // is needed.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(true);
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

        //创建adapter
        mAdapter = new NoticeAdapter(NoticeActivity.this, mListData);
        listview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }



    private void refresh() {
        // Ignored while a request is in flight; the flag is cleared only in the request callbacks.
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        // Offset 0 asks for the first page.
        startGetVideoList(type, 0);
    }

    public void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;
        // The offset is the number of items already held: with 20 loaded, the next request starts
        // at 20.
        startGetVideoList(type, mListData.size());
    }



    /**
     * 获取直播间列表
     */
    public void startGetVideoList(String type, int size) {

        Map<String, Object> mapLogin = new HashMap<>();

        mapLogin.put("user_id",DDApplication.getInstance().getUser_2().getUser_id());


        // The offset is turned into paging entries by PhoneInfo.getPageInfo and merged into the
        // request parameters.
        mapLogin.putAll(PhoneInfo.getPageInfo(size));

        //请求
        HttpRequestUtils.getInstance().request(mapLogin, this, InterFaceConst.VIDEO_LIST_BOOK_INDEX, new FastCallback<NoticeBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                //隐藏LoadingDialog
                disLoadingDialog();
                // Cleared on error so later refresh or loadMore calls are not blocked.
                refreshing = false;
                // 错误
                ErrorHelper.getMessage(id, e.getMessage(),NoticeActivity.this);
                // Lets LoadUtil choose the failure display from the current list and whether this
                // was a refresh.
                LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);

            }

            @Override
            public void onResponse(NoticeBean response, int id) {
                //隐藏LoadingDialog
                disLoadingDialog();

                if (response != null){
                    //弹出Toast
                    DDToast.makeText(NoticeActivity.this, response.getMsg());

                    // Code "0" means success; any other code only shows the message and leaves the
                    // list unchanged.
                    if (response.getCode().equals("0")){


                        // Cleared only on a refresh, so a load more appends to what is already
                        // shown.
                        if (isrefresh) {
                            mListData.clear();
                        }

                        if (response.getData() != null) {
                            mListData.addAll(response.getData());
                        }

                        mAdapter.notifyDataSetChanged();

                    }

                }
                if (response != null) {
                    // The page info is passed even when the code was not "0".
                    LoadUtil.canLoadMore(mListData, response.getPage(), refreshLayout, loadingLayout, isrefresh);
                } else {
                    LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                }
                // Cleared last, so the guard holds until the list and load state are updated.
                refreshing = false;

            }

        });
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("直播预告");
    }


    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();

                break;
        }
    }

    @Override
    public void onErrorclick() {
        // Shows loading, then refreshes after 200 ms.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }

    @Override
    public void onItemClick(Object itemData, int position) {

        NoticeBean.DataBean dataBean = (NoticeBean.DataBean) itemData;

        // The fast-click guard prevents repeated taps from opening several screens.
        if (!FastClickUtils.isFastClick()){

            // live_flag "0" opens the store details for shop_id; any other value is handled as
            // live.
            if (dataBean.getLive_flag().equals("0")){
                Bundle bl = new Bundle();
                bl.putString("shop_id", dataBean.getShop_id());
                showActivity(NoticeActivity.this, StoreDetailsActivity.class, bl);
            } else {

                //已登录才能看直播
                if (DDApplication.getInstance().isLogin()) {

                    //stream_id
                    String stream_id = "cdn"  + dataBean.getShop_id();


                    // Copies the four fields the player needs into the bean it receives under
                    // "bean".
                    VideoListBean.DataBean bigDatadBean = new VideoListBean.DataBean();

                    bigDatadBean.setShop_id(dataBean.getShop_id());
                    bigDatadBean.setShop_name(dataBean.getShop_name());
                    bigDatadBean.setHead_img_file(dataBean.getHead_img_file());
                    bigDatadBean.setLive_flag(dataBean.getLive_flag());

                    // Hidden again in both callbacks of startGoPlay.
                    showLoading();

                    startGoPlay(dataBean.getShop_id(), dataBean.getLive_flag(), stream_id, bigDatadBean);
                }else{
                    //没登录,跳转登录页
                    showActivity(NoticeActivity.this, LoginActivity.class);

                }

            }

        }


    }

    /**
     * * 去看直播
     */
    public void startGoPlay(String shop_id, String flag, String stream_id, VideoListBean.DataBean bigDatadBean) {

        // Sends shop_id, flag and stream_id.
        Map<String, Object> map = new HashMap<String, Object>();
        //new一个Map

        map.put("shop_id", shop_id);
        map.put("flag", flag);
        map.put("stream_id", stream_id);


        //请求
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.ALLOW_GO_PLAY, new FastCallback<VideoGoPlayBean>() {

            // On error the loading is hidden and nothing else is shown.
            @Override
            public void onError(Call call, Exception e, int id) {
                //隐藏LoadingDialog
                disLoadingDialog();

            }

            @Override
            public void onResponse(VideoGoPlayBean response, int id) {
                //隐藏LoadingDialog
                disLoadingDialog();

                if (response != null) {
                    //弹出Toast
                    DDToast.makeText(NoticeActivity.this, response.getMsg());

                    if (response.getCode().equals("0")) {

                        try {
                            // is_allow "1" opens the player. Otherwise the wait message depends on
                            // flag, "1" or "2", and other flags show nothing. An exception here,
                            // for example from null data, is caught and printed.
                            if (response.getData().getIs_allow().equals("1")) {

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", bigDatadBean);

                                showActivity(NoticeActivity.this, PlayActivityActivity.class, bundle);
                            } else {

                                if (flag.equals("1")){
                                    ToastUtils.showShort("店老板正在招待其他顾客，请您稍等~");
                                } else if (flag.equals("2")){
                                    ToastUtils.showShort("当前直播间顾客较多，请您稍等~");

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                }

            }

        });

    }


}
