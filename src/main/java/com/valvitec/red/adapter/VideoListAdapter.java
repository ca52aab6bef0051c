/*
 * Lists shop video and live entries as cards in a RecyclerView. Each card shows the shop name, a
 * status badge chosen by the live flag, the max_honus text, a rounded cover, the shop avatar, the
 * title and the getJuli text. Taps go three ways. The avatar and the shop-detail icon open
 * StoreDetailsActivity with the shop id. The whole card goes to the optional OnItemClickListener.
 * The chat icon opens a shop chat when the application reports a login, and the login screen
 * otherwise. setListDate swaps in a new list and refreshes every row.
 */
package com.valvitec.red.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valvitec.red.R;
import com.valvitec.red.bean.VideoListBean;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.tim.LocalImUtil;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.activity.StoreDetailsActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class VideoListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * May be null; getItemCount then reports no rows, so binding is never reached.
     */
    private List<VideoListBean.DataBean> mListDate;
    private OnItemClickListener mListener;


    public VideoListAdapter(Context context, List<VideoListBean.DataBean> list) {
        this.mContext = context;
        this.mListDate = list;
        notifyDataSetChanged();
    }


    public List<VideoListBean.DataBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<VideoListBean.DataBean> listDate) {
        this.mListDate = listDate;
        // A full refresh is used because the new list may differ from the old one in size and
        // order.
        notifyDataSetChanged();
    }

    public OnItemClickListener getmListener() {
        return mListener;
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_page, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeViewHolder hodler = (HomeViewHolder) holder;
        final VideoListBean.DataBean entity = mListDate.get(position);
        hodler.titleName.setText(entity.getShop_name());
        // Comparing against the literal keeps a null flag safe: "1" and "2" each show the badge
        // with their own GIF, and any other value, null included, hides it with INVISIBLE, which
        // keeps its layout space.
        if ("1".equals(entity.getLive_flag())) {
            hodler.videoStatus.setVisibility(View.VISIBLE);
            try {
                // A new GifDrawable is opened from assets on every bind; if opening fails, the
                // trace is printed and the badge stays visible without a new image.
                GifDrawable gifFromAssets = new GifDrawable(mContext.getAssets(), "gif_video.gif");
                hodler.gift_image.setImageDrawable(gifFromAssets);
                // Starts the animation only if it is not already running.
                if (!gifFromAssets.isPlaying()) {
                    gifFromAssets.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if ("2".equals(entity.getLive_flag())) {
            hodler.videoStatus.setVisibility(View.VISIBLE);
            try {
                GifDrawable gifFromAssets = new GifDrawable(mContext.getAssets(), "gif_liveing.gif");
                hodler.gift_image.setImageDrawable(gifFromAssets);
                if (!gifFromAssets.isPlaying()) {
                    gifFromAssets.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            hodler.videoStatus.setVisibility(View.INVISIBLE);
        }
        hodler.video_item_honus.setText(entity.max_honus);


        // A 10-pixel corner radius is applied as a bitmap transform to the cover only; the avatar
        // load below has no transform.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        GlideApp.with(mContext).load(entity.getLive_img_file()).placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default).apply(options)
                .dontAnimate().into(hodler.videoItemImageView);
        GlideApp.with(mContext).load(entity.getHead_img_file()).placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .dontAnimate().into(hodler.storeImageView);
        hodler.videoItemText.setText(entity.getLive_title());
        hodler.locationText.setText(entity.getJuli());

        hodler.storeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Both shop entry points pass the same shop id under the "shop_id" key.
                bundle.putString("shop_id", entity.getShop_id());
                BaseActivity.showActivity(mContext, StoreDetailsActivity.class, bundle);
            }
        });
        hodler.iv_go_shop_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", entity.getShop_id());
                BaseActivity.showActivity(mContext, StoreDetailsActivity.class, bundle);
            }
        });

        // The listener receives the bean together with the position from this bind.
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(entity, position);
                }
            }
        });
        hodler.iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login is checked at tap time, not at bind time; the chat target is "shop" plus
                // the shop id, so shop id 42 gives "shop42", and mContext must be an Activity for
                // the cast.
                if (DDApplication.getInstance().isLogin()) {
                    LocalImUtil.toShopChat((Activity) mContext, "shop" + entity.getShop_id(), entity.getHead_img_file(), entity.getShop_name());

                } else {
                    BaseActivity.showActivity(mContext, LoginActivity.class);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mListDate != null ? mListDate.size() : 0;

    }


    /**
     * Declared static, so holders keep no reference to the adapter.
     */
    static
    class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_item_ImageView)
        com.valvitec.red.widget.RoundImage.RoundedImageView videoItemImageView;
        @BindView(R.id.store_title_name)
        TextView titleName;
        @BindView(R.id.location)
        ImageView location;
        @BindView(R.id.store_ImageView)
        RoundedImageView storeImageView;
        @BindView(R.id.video_item_honus)
        TextView video_item_honus;

        @BindView(R.id.video_item_text)
        TextView videoItemText;
        @BindView(R.id.location_text)
        TextView locationText;
        @BindView(R.id.video_status)
        RelativeLayout videoStatus;
        @BindView(R.id.gift_image)
        GifImageView gift_image;
        @BindView(R.id.iv_go_shop_detail)
        RoundedImageView iv_go_shop_detail;
        @BindView(R.id.iv_chat)
        ImageView iv_chat;

        public HomeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

}
