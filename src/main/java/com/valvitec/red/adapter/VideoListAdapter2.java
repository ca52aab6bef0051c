/*
 * Binds a list of VideoListBean.DataBean entries to rows of item_video_list_view, one row per
 * entry. Each bind loads the entry's head image through Glide with rounded corners and fills five
 * text fields. It also picks an animated GIF badge from the app assets according to the entry's
 * live flag. Taps pass the bound position to an optional OnClickListener set through setListener.
 * setListDate can swap the list at any time and rebinds every row.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvitec.red.R;
import com.valvitec.red.bean.VideoListBean;
import com.valvitec.red.view.base.GlideApp;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class VideoListAdapter2 extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference, not copied, and may be null; getItemCount reports a null list as zero
     * rows.
     */
    private List<VideoListBean.DataBean> mListDate;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnClickListener mListener;

    public VideoListAdapter2(Context mContext, List<VideoListBean.DataBean> mListDate) {
        this.mContext = mContext;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter reads from, so edits made through it show only after a
     * notify call such as the one setListDate makes.
     */
    public List<VideoListBean.DataBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<VideoListBean.DataBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item_view = LayoutInflater.from(mContext).inflate(R.layout.item_video_list_view, parent, false);
        return new HomeViewHolder(item_view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int pos = position;
        final HomeViewHolder homeHolder = (HomeViewHolder) holder;
        final VideoListBean.DataBean entity = mListDate.get(pos);

        // Glide's RoundedCorners takes its radius in pixels, so the 8 here is not scaled by screen
        // density.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(8));
        // The same default image serves as placeholder while loading and as fallback on failure;
        // dontAnimate drops the cross-fade, so a recycled row switches straight to the new
        // picture.
        GlideApp.with(mContext)
                .load(entity.getHead_img_file())
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .dontAnimate()
                .apply(options)
                .into(homeHolder.iv_shop_header);

        homeHolder.tv_shop_name.setText(entity.getShop_name());
        homeHolder.tv_shop_hous.setText(entity.max_honus);
        homeHolder.tv_shop_class.setText(entity.trade_type_name);
        homeHolder.tv_shop_addr.setText(entity.address);
        homeHolder.tv_shop_dis.setText(entity.getJuli());
        // Live flag "1" shows the gif_video.gif asset and "2" shows gif_liveing.gif; any other
        // value hides the badge. Calling equals on the literal means a null flag falls through to
        // the hidden case. A new GifDrawable is decoded from assets on every bind.
        if("1".equals(entity.getLive_flag())){
            homeHolder.videoStatus.setVisibility(View.VISIBLE);
            GifDrawable gifDrawable = null;
            try {
                gifDrawable = new GifDrawable(mContext.getAssets(), "gif_video.gif");
                homeHolder.gift_image.setImageDrawable(gifDrawable);
                if (!gifDrawable.isPlaying()) {
                    gifDrawable.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if("2".equals(entity.getLive_flag())){
            homeHolder.videoStatus.setVisibility(View.VISIBLE);
            GifDrawable gifDrawable = null;
            try {
                gifDrawable = new GifDrawable(mContext.getAssets(), "gif_liveing.gif");
                homeHolder.gift_image.setImageDrawable(gifDrawable);
                if (!gifDrawable.isPlaying()) {
                    gifDrawable.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            // INVISIBLE keeps the badge's space in the layout rather than collapsing it. Setting
            // it here matters because a recycled holder may still show the badge from an earlier
            // row.
            homeHolder.videoStatus.setVisibility(View.INVISIBLE);
        }

        // The listener field is read at tap time, so a listener set after binding still receives
        // clicks; the position reported is the one captured when the row was bound.
        homeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mListDate != null) {
            return mListDate.size();
        } else {
            return 0;
        }
    }

    /**
     * 提供点击事件接口供点击调用处实现
     */
    public interface OnClickListener {
        void onItemClick(int position);
    }

    /**
     * 子项ViewHolder
     */
    private class HomeViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_shop_header;
        TextView tv_shop_name;
        TextView tv_shop_class;
        TextView tv_shop_addr;
        TextView tv_shop_dis;
        TextView tv_shop_hous;

        FrameLayout videoStatus;
        GifImageView gift_image;

        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_shop_header = (ImageView) itemView.findViewById(R.id.iv_shop_header);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_shop_class = (TextView) itemView.findViewById(R.id.tv_shop_class);
            tv_shop_addr = (TextView) itemView.findViewById(R.id.tv_shop_addr);
            tv_shop_dis = (TextView) itemView.findViewById(R.id.tv_shop_dis);
            tv_shop_hous = (TextView) itemView.findViewById(R.id.tv_shop_hous);

            videoStatus = itemView.findViewById(R.id.video_status);
            gift_image = itemView.findViewById(R.id.gift_image);

        }
    }
}
