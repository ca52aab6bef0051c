/*
 * Shows a shop's qualification image. The URL comes from the intent extra "url". An empty or
 * missing URL shows the loading layout's empty state; otherwise the image is loaded with a default
 * placeholder. Tapping the image opens PicShowDetailActivity with a one-item list starting at
 * index 0, and the back area calls exit().
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.BannerBean;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopZizhiActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.loading_layout)
    LoadingLayout loading_layout;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    private String urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_zhizi_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // Defaults to an empty string when the key is absent. With no extras at all, urls
            // stays null, and TextUtils.isEmpty treats both cases the same way.
            urls = arguments.getString("url","");
        }
        title_text.setText("商家资质");

        if (TextUtils.isEmpty(urls)){
            loading_layout.showEmpty();
        }else {
            loading_layout.showContent();
            // The same default image is shown while loading and when the load fails.
            GlideApp.with(this).load(urls).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(iv_image);
        }
    }

    @OnClick({R.id.back_layout, R.id.iv_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.iv_image:
                List<BannerBean> banners=new ArrayList<BannerBean>();
                // A single BannerBean wraps the URL, so index 0 is the only valid start position
                // for the viewer.
                banners.add(new BannerBean(urls,false));

                Bundle arg2 = new Bundle();
                arg2.putInt("image_index", 0);
                // The cast relies on banners being an ArrayList and on BannerBean being
                // Parcelable.
                arg2.putParcelableArrayList("image_urls"
                        , (ArrayList<? extends Parcelable>)banners);
                showActivity(this, PicShowDetailActivity.class
                        , arg2);
                break;
        }
    }
}
