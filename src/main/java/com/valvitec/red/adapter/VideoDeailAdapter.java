/*
 * Pages through a shop's product videos in a RecyclerView, one card per video, all played by a
 * single shared MyPlayer2. Binding fills only static content (title, cover, shop name and avatar)
 * and installs tap-to-toggle and seek handlers. Playback is driven by onPageSelected, which moves
 * the shared player onto the selected card's view, preloads that video and starts it. currHolder
 * and currentPos record the selected card; the player callbacks, player() and pause() all write
 * into currHolder, so a page must be selected before any of them run.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.valvitec.red.R;
import com.valvitec.red.bean.NewBankListBean;
import com.valvitec.red.bean.ShopGoodVideoBean;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.videocard.DateUtils;
import com.valvitec.red.widget.videocard.MyPlayer2;
import com.valvitec.red.widget.videocard.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class VideoDeailAdapter extends RecyclerView.Adapter<VideoDeailAdapter.ViewHolder> implements OnPageChangeListener {

    /**
     * Null until the first onPageSelected; player(), pause() and the player callbacks all
     * dereference it.
     */
    private ViewHolder currHolder; // 当前页的holder

    private List<ShopGoodVideoBean.DataBean> list = new ArrayList<>();

    private RecyclerView recyclerView;

    /**
     * -1 means no page selected yet, so the first call with index 0 is not taken for a repeat.
     */
    private int currentPos = -1; // 当前的索引

    private String shopName;
    private String shopImg;
    private Context context;

    /**
     * One player for the whole adapter; only the selected card's StyledPlayerView is attached to
     * it.
     */
    private MyPlayer2 currentPlayer;

    public VideoDeailAdapter(Context context, RecyclerView recyclerView, List<ShopGoodVideoBean.DataBean> list, String shopName, String shopImg) {
        this.context = context;
        this.recyclerView = recyclerView;
        // The caller's list replaces the initial empty list and must not be null, because
        // getItemCount calls size() on it.
        this.list = list;
        this.shopName = shopName;
        this.shopImg = shopImg;
        // playerListener is a field initializer, which runs before this constructor body, so it is
        // already set here.
        currentPlayer = new MyPlayer2(context, playerListener);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_product_video_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The built-in controller is hidden; the card's own pause icon, seek bar and time labels
        // take its place.
        holder.video_view.setUseController(false);
        // The width stays fixed and the height follows the video's aspect ratio.
        holder.video_view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        holder.tv_product_dec.setText(list.get(position).title);
        GlideApp.with(context).load(list.get(position).cover).placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .dontAnimate()
                .into(holder.iv_cover);
        holder.tv_shop_name.setText(shopName);
        GlideApp.with(context).load(shopImg).placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .dontAnimate()
                .into(holder.iv_shop_img);
        // Toggles the shared player whichever card is tapped; the pause icon that changes is
        // always the one on currHolder.
        holder.video_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (currentPlayer.isPlaying()) {
                    pause();
                } else {
                    player();
                }

            }
        });

        holder.seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends; the bar's max is set to the duration in
                // onProgressChanged, so its progress is in the player's position units.
                currentPlayer.seekTo(seekBar.getProgress());
            }
        });

    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_view)
        StyledPlayerView video_view;
        @BindView(R.id.iv_pause)
        ImageView iv_pause;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_cur_time)
        TextView tv_cur_time;
        @BindView(R.id.tv_total_time)
        TextView tv_total_time;
        @BindView(R.id.seek_bar)
        SeekBar seek_bar;
        @BindView(R.id.tv_shop_name)
        TextView tv_shop_name;
        @BindView(R.id.tv_product_dec)
        TextView tv_product_dec;
        @BindView(R.id.iv_shop_img)
        ImageView iv_shop_img;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private MyPlayer2.OnPlayerListener playerListener = new MyPlayer2.OnPlayerListener() {

        @Override
        public void playComplete() {

        }

        @Override
        public void onProgressChanged(int currentPostion, int currrentBufferedPosition, int duration) {
            currHolder.tv_cur_time.setText(DateUtils.getHourSecondMinutes2(currentPostion));
            currHolder.tv_total_time.setText(DateUtils.getHourSecondMinutes2(duration));

            // 设置进度条
            currHolder.seek_bar.setProgress(currentPostion);
            // Progress and max come from the same callback, so the bar's fill is the current
            // position over the duration.
            currHolder.seek_bar.setMax(duration);
        }

        @Override
        public void startPlayCallback() {
            // The cover stays visible until the player reports that playback has started.
            currHolder.iv_cover.setVisibility(View.GONE);
        }
    };

    @Override
    public void onPageSelected(int index, View view) {

        // Selecting the current page again does nothing, so a repeated callback does not restart
        // the video.
        if (index == currentPos) {
            return;
        }

        currentPos = index;
        // The holder is found from the given child view, so that view must belong to recyclerView.
        currHolder = (ViewHolder) recyclerView.getChildViewHolder(view);
        // The cover is shown again because this holder may be a recycled one whose cover was
        // hidden.
        currHolder.iv_cover.setVisibility(View.VISIBLE);
        // Moves the single player onto this card's view before the new video is loaded.
        currHolder.video_view.setPlayer(currentPlayer.getPlayer());
        currentPlayer.preload(list.get(currentPos).video);

        // 开始播放
        player();
    }

    // 播放
    public void player() {
        currHolder.iv_pause.setVisibility(View.GONE);
        currentPlayer.startPlayer();
    }

    // 暂停
    public void pause() {
        currHolder.iv_pause.setVisibility(View.VISIBLE);
        currentPlayer.pause();
    }

    public void release() {
        currentPlayer.release();
    }

    public interface OnItemClickListener {
        void onItemClick(NewBankListBean.DataBean item, int position);

        void onEditClick(NewBankListBean.DataBean item, int position);
    }

}
