/*
 * Plays a list of product videos one page at a time, starting at a chosen index. The list is read
 * from the shared CommonCache.mProductVideos, so it must be filled before this screen starts. The
 * shop name, shop image and start position come from the intent extras. A PagerLayoutManager pages
 * the RecyclerView and reports page changes to the adapter. The adapter is paused in onPause and
 * released in onDestroy.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.adapter.VideoDeailAdapter;
import com.valvitec.red.bean.ShopGoodVideoBean;
import com.valvitec.red.constant.CommonCache;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.videocard.PagerLayoutManager;

import java.util.List;

/**
 * Description 商品视频列表播放页
 */

public class ProductVideoDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerview;
    private VideoDeailAdapter adapter;
    private List<ShopGoodVideoBean.DataBean> mVideoList;
    private String shopName;
    private String shopImg;
    private int playPosition;
    private PagerLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_video_view);
        ButterKnife.bind(this);
        // Takes the same list object held in the cache, so later changes to the cached list are
        // seen by the adapter.
        mVideoList = CommonCache.mProductVideos;
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        // getExtras() is null when the intent carries no extras, so the caller must always supply
        // a bundle; a missing "position" key gives 0.
        shopName = getIntent().getExtras().getString("shop_name");
        shopImg = getIntent().getExtras().getString("shop_img");
        playPosition = getIntent().getExtras().getInt("position");
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter receives the RecyclerView as well as the data and shop details.
        adapter = new VideoDeailAdapter(this, recyclerview, mVideoList, shopName, shopImg);
        recyclerview.setAdapter(adapter);
        layoutManager = new PagerLayoutManager(this);
        layoutManager.setRecyclerView(recyclerview);
        // Registering the adapter as page listener lets it react to each page change the layout
        // manager reports.
        layoutManager.setOnPageChangeListener(adapter);
        recyclerview.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
        // Starts on the requested video: a position of 3 shows the fourth entry of the list.
        recyclerview.scrollToPosition(playPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        adapter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's playback resources once the activity is being destroyed.
        adapter.release();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exit();
                break;
            default:
                break;
        }
    }
}
