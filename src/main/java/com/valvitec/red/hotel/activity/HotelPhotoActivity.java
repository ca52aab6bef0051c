/*
 * Shows hotel photos in a two-column grid and opens a full-screen viewer at the photo that was
 * tapped. URLs and optional labels come from the launching intent and are paired by index into the
 * photos list. If the intent has no URLs, a fixed album of six entries is used instead. The same
 * photos list is given to the adapter and read again on each tap to build the viewer's image list,
 * so its order decides which image opens.
 */
package com.valvitec.red.hotel.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.BannerBean;
import com.valvitec.red.hotel.adapter.HotelPhotoGridAdapter;
import com.valvitec.red.hotel.model.HotelAlbumPhoto;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.view.activity.PicShowDetailActivity;
import com.valvitec.red.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示酒店相册 URL 的二列网格；单击跳转 {@link PicShowDetailActivity} 大图浏览。
 */
public class HotelPhotoActivity extends BaseActivity {

    @BindView(R.id.rv_hotel_photo_grid)
    RecyclerView rvGrid;

    /**
     * Final, so the reference given to the adapter and the one read on each tap remain the same
     * list.
     */
    private final List<HotelAlbumPhoto> photos = new ArrayList<>();
    private HotelPhotoGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBarUtils.reset(this);
        ImmersionBarUtils.initBaseBar(this);
        setContentView(R.layout.activity_hotel_photo);
        ButterKnife.bind(this);

        photos.clear();
        photos.addAll(resolvePhotosFromIntent());

        adapter = new HotelPhotoGridAdapter(this);
        adapter.setData(photos);
        // The adapter reports a grid position, which openLargeImageAt uses as an index into
        // photos.
        adapter.setOnPhotoClickListener(this::openLargeImageAt);
        rvGrid.setLayoutManager(new GridLayoutManager(this, 2));
        rvGrid.setAdapter(adapter);
    }

    private List<HotelAlbumPhoto> resolvePhotosFromIntent() {
        java.util.ArrayList<String> urls =
                getIntent().getStringArrayListExtra("hotel_album_urls");
        java.util.ArrayList<String> labels =
                getIntent().getStringArrayListExtra("hotel_album_labels");
        // A missing or empty URL list falls back to the fixed album, so the grid is never empty.
        if (urls == null || urls.isEmpty()) {
            return buildPlaceholderAlbum();
        }
        List<HotelAlbumPhoto> list = new ArrayList<>(urls.size());
        for (int i = 0; i < urls.size(); i++) {
            String u = urls.get(i);
            // Labels line up with URLs by index, and URL entries are kept as given. A shorter
            // label list or a null entry yields an empty label; for example, three URLs and one
            // label give labels [label0, "", ""].
            String lab = labels != null && i < labels.size() && labels.get(i) != null ? labels.get(i) : "";
            list.add(new HotelAlbumPhoto(u, lab));
        }
        return list;
    }

    private static List<HotelAlbumPhoto> buildPlaceholderAlbum() {
        List<HotelAlbumPhoto> list = new ArrayList<>();
        list.add(new HotelAlbumPhoto("https://picsum.photos/seed/hotel_ext/800/600", "酒店外部"));
        list.add(new HotelAlbumPhoto("https://picsum.photos/seed/hotel_room1/800/600", "房间"));
        list.add(new HotelAlbumPhoto("https://picsum.photos/seed/hotel_room2/800/600", "房间"));
        list.add(new HotelAlbumPhoto("https://picsum.photos/seed/hotel_room3/800/600", "房间"));
        list.add(new HotelAlbumPhoto("https://picsum.photos/seed/hotel_room4/800/600", "房间"));
        list.add(new HotelAlbumPhoto("https://picsum.photos/seed/hotel_room5/800/600", "房间"));
        return list;
    }

    private void openLargeImageAt(int position) {
        // Positions outside the list are ignored and open nothing.
        if (position < 0 || position >= photos.size()) return;
        java.util.ArrayList<BannerBean> bannerList = new java.util.ArrayList<>();
        for (HotelAlbumPhoto p : photos) {
            // Each photo becomes one entry, with a null or empty URL sent as "", so entry indices
            // match grid positions.
            bannerList.add(new BannerBean(
                    TextUtils.isEmpty(p.getImageUrl()) ? "" : p.getImageUrl(),
                    false));
        }
        // After the range check, idx equals position; for example, tapping the third cell sends 2.
        int idx = Math.min(position, bannerList.size() - 1);
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", idx);
        bundle.putParcelableArrayList("image_urls", bannerList);
        showActivity(this, PicShowDetailActivity.class, bundle);
    }

    @OnClick(R.id.fl_hotel_photo_back)
    public void onBack() {
        finish();
    }
}
