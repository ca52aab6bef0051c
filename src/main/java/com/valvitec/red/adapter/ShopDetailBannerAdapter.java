/*
 * Feeds a banner pager with BannerBean pages that are either images, loaded by Glide, or videos
 * played through one shared MyPlayer2. The first video page bound gets the player and starts it
 * right away. The adapter keeps that page's player view, progress bar and pause icon, and moves
 * the player to a new view when that page is rebound. setSelect, player, pause and release let the
 * host start, stop and free playback as pages change. Page taps go to OnBannerClickListener.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.valvitec.red.R;
import com.valvitec.red.bean.BannerBean;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.videocard.MyPlayer2;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class ShopDetailBannerAdapter extends BaseBannerAdapter<BannerBean> {

    private Context context;
    private OnBannerClickListener clicklistener;

    private MyPlayer2 player;

    public ShopDetailBannerAdapter(Context context, OnBannerClickListener onBannerClickListener) {
        this.clicklistener = onBannerClickListener;
        this.context = context;
        // One player serves the whole adapter and is created in the constructor; its progress
        // callback writes to the progress bar of the video page that holds the player.
        player = new MyPlayer2(context, new MyPlayer2.OnPlayerListener() {
            @Override
            public void startPlayCallback() {

            }

            @Override
            public void onProgressChanged(int pro, int sec, int dur) {
                // dur becomes the bar's maximum and pro its position, so the bar fills as playback
                // goes on.
                progressBar.setMax(dur);
                progressBar.setProgress(pro);
            }

            @Override
            public void playComplete() {

            }
        });

    }

    /**
     * These four fields track the single video page that holds the player; they stay null or zero
     * until a video page is bound.
     */
    private ProgressBar progressBar;
    private ImageView ivVideoPause;
    private StyledPlayerView videoView;
    private int videoPosition;

    /**
     * pos must be a valid index into mList. A video page resumes playback only after a video page
     * has been bound, and any image page pauses.
     */
    public void setSelect(int pos) {
        if (mList == null || mList.size() == 0) return;
        if (mList.get(pos).isVideo) {
            if (videoView != null) {
                player();
            }
        } else {
            pause();
        }
    }

    public void player() {
        // Hides the pause icon while playing; pause shows it again.
        if (ivVideoPause != null) ivVideoPause.setVisibility(View.GONE);
        if (player != null) player.startPlayer();
    }

    public void pause() {
        if (ivVideoPause != null) ivVideoPause.setVisibility(View.VISIBLE);
        if (player != null) player.pause();
    }

    public void release() {
        // Frees the shared player; nothing in this adapter calls release itself.
        if (player != null) player.release();
    }

    @Override
    protected void bindData(BaseViewHolder<BannerBean> holder, BannerBean data, final int position, int pageSize) {
        ImageView ivImage = holder.findViewById(R.id.iv_image);
        ConstraintLayout fl_video_layout = (ConstraintLayout) holder.findViewById(R.id.cl_video_layout);
        StyledPlayerView video_view = (StyledPlayerView) holder.findViewById(R.id.video_view);
        ProgressBar progress = (ProgressBar) holder.findViewById(R.id.progress);
        ImageView ivPause = holder.findViewById(R.id.iv_pause);
        if (data.isVideo) {
            fl_video_layout.setVisibility(View.VISIBLE);
            // With controls hidden, playback is driven only by player and pause; the width is
            // fixed and the height follows the video's aspect ratio.
            video_view.setUseController(false);
            video_view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
            // Only the first video page gets bound to the shared player
            if (videoView == null) {
                videoView = video_view;
                videoPosition = position;
                progressBar = progress;
                ivVideoPause = ivPause;
                video_view.setPlayer(player.getPlayer());
                // Preloads the page's url and starts playback as soon as the first video page is
                // bound.
                player.preload(data.url);
                player();
            } else if (position == videoPosition && videoView != video_view) {
                // The first video page was rebound to another holder, so move the player to it.
                StyledPlayerView.switchTargetView(videoView.getPlayer(), videoView, video_view);
                // Copies the progress and the pause-icon state to the new views, so the rebound
                // page shows where playback stands.
                progress.setMax(progressBar.getMax());
                progress.setProgress(progressBar.getProgress());
                ivPause.setVisibility(ivVideoPause.getVisibility());
                videoView = video_view;
                progressBar = progress;
                ivVideoPause = ivPause;
            }
        } else {
            fl_video_layout.setVisibility(View.GONE);
            // Image pages show the default image while loading and on error.
            GlideApp.with(context).load(data.url).placeholder(R.mipmap.bg_default)
                    .error(R.mipmap.bg_default)
                    .into(ivImage);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the page position; the listener passed to the constructor must not be
                // null.
                clicklistener.onClick(position);
            }
        });

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_shop_detail_banner_item;
    }

    public interface OnBannerClickListener {

        void onClick(int location);

    }
}
