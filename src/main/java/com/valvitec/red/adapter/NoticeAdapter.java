/*
 * Binds notice entries to rows inflated from item_notice. Each row shows the shop name, a start
 * time with a suffix and an avatar. The row switches between a grey not-live style and an
 * animated-GIF live style based on the live flag. Tapping the avatar opens the store details
 * screen for that shop's id. Tapping elsewhere on the row hands the entry and its position to the
 * optional click listener. The list is kept by reference, so later changes by the caller appear
 * only after a notify call.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.NoticeBean;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.DataConversion;
import com.valvitec.red.view.activity.StoreDetailsActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.CircleImageView;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * RecyclerView adapter for notice rows; the context is used for inflating, reading assets, loading
 * images and starting activities.
 */
public class NoticeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<NoticeBean.DataBean> mListDate;
    private OnItemClickListener onItemClickListener;

    public NoticeAdapter(Context context, List<NoticeBean.DataBean> list) {
        this.mContext = context;
        this.mListDate = list;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false keeps the item's layout params without
        // adding the view twice.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_notice, viewGroup, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int x) {
        // The entity and position are captured as finals so the click listeners created below
        // refer to this binding's data.
        final NoticeBean.DataBean entity = mListDate.get(x);
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.itemTitleNameTV.setText(entity.getShop_name());
        // A flag of exactly "0" selects the grey button background and not-live label; every other
        // value takes the live branch with the GIF.
        if (entity.getLive_flag().equals("0")) {
            holder.itemBtn.setBackgroundResource(R.drawable.btn_bg_color_gray_15);
            holder.tv_no_live.setVisibility(View.VISIBLE);
            holder.gifImageView.setVisibility(View.GONE);
        } else {
            holder.itemBtn.setBackgroundResource(R.drawable.btn_bg_color_15);
            holder.tv_no_live.setVisibility(View.GONE);
            holder.gifImageView.setVisibility(View.VISIBLE);
            try {
                // A new GifDrawable is decoded from the assets each time a live row is bound, and
                // it is started only if it is not already playing.
                GifDrawable gifFromAssets = new GifDrawable(mContext.getAssets(), "gif_go_live.gif");
                holder.gifImageView.setImageDrawable(gifFromAssets);
                if (!gifFromAssets.isPlaying()) {
                    gifFromAssets.start();
                }
            } catch (IOException e) {
                // If the asset cannot be read, the error is logged and the GIF view stays visible
                // without a new drawable.
                e.printStackTrace();
            }
        }
        // DataConversion turns the live time into display text, and the fixed suffix is appended
        // to it.
        holder.itemTime.setText(DataConversion.dateTotime(entity.getLive_time()) + "开播");
        // Placeholder and error both use bg_default, so rows with a missing or failing avatar URL
        // still show an image; dontAnimate skips Glide's transition.
        GlideApp.with(mContext)
                .load(entity.getHead_img_file())
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .dontAnimate()
                .into(holder.itemImage);
        //点击头像跳转店铺
        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", entity.getShop_id());
                BaseActivity.showActivity(mContext, StoreDetailsActivity.class, bundle);
            }
        });
        // The listener is read when the click happens, not at bind time, so it can be set after
        // the rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entity, x);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows rather than failing.
        if (mListDate != null) {
            return mListDate.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up each row's views once per inflated item, so binding does not repeat findViewById
     * calls.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemTitleNameTV, itemTime, tv_no_live;
        RelativeLayout itemBtn;
        CircleImageView itemImage;
        GifImageView gifImageView;

        public ViewHolder(View mView) {
            super(mView);
            itemImage = (CircleImageView) mView.findViewById(R.id.notice_title_img);
            itemTitleNameTV = (TextView) mView.findViewById(R.id.notice_title_name);
            itemBtn = (RelativeLayout) mView.findViewById(R.id.notice_title_btn);
            gifImageView = mView.findViewById(R.id.gift_image);
            itemTime = (TextView) mView.findViewById(R.id.notice_title_time);
            tv_no_live = (TextView) mView.findViewById(R.id.tv_no_live);
        }
    }
}
