/*
 * Shows a full-screen red-packet ad that is either a still image or a video, plays a sound when it
 * opens, and then sends the user to a detail screen chosen by the ad type. The constructor sizes
 * the window, binds the views and calls initData. For images, a 5-second timer on jumpHandler
 * opens the destination and closes the dialog. For videos, the surface view's listener does the
 * same once playback completes. dismiss cancels any pending timer and stops the sound, so closing
 * early also cancels the timed jump.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valvitec.red.R;
import com.valvitec.red.bean.ReceiveRedBean;
import com.valvitec.red.bean.RedListBean;
import com.valvitec.red.utils.DipUtil;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.MediaPlayerUtiles;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.activity.ShopDetailActivity;
import com.valvitec.red.view.activity.StoreDetailsActivity;
import com.valvitec.red.view.activity.red.RedOperationActivity;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.MyOnClickListener;
import com.valvitec.red.widget.video.MyVideoSurfaceView;

public class RedScreenDialog extends Dialog {

    @BindView(R.id.red_ImageView)
    RoundedImageView redImageView;
    /**
     * Video surface; it is shown only when the screen type is 2.
     */
    @BindView(R.id.my_surfaceView)
    MyVideoSurfaceView my_surfaceView; //视频播放
    @BindView(R.id.ll_video_layout)
    LinearLayout ll_video_layout;  //视频播放根布局
    /**
     * Cast from the constructor's Context, so the dialog must be built with an Activity or the
     * cast throws ClassCastException.
     */
    private Activity activity;
    /**
     * Holds the 5-second jump posted for image ads; dismiss clears it, so nothing fires after the
     * dialog is closed.
     */
    private final Handler jumpHandler = new Handler();

    /**
     * Supplies the media type, the media URLs and the shop, product and is_super values for the
     * launch intent.
     */
    private RedListBean.DataBean dataBean;
    /**
     * Its adv_type chooses the destination in toJump, and it is passed whole as the "data" extra;
     * it must be non-null before the jump runs.
     */
    private ReceiveRedBean.DataBean receiveDataBean;


    /**
     * The transparent background is set again on every show, not only in the constructor.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Fixes the window at a pixel width from DipUtil.getwidthPx(690) and a height of that width
     * times 400/230. For example, a width of 600 px gives 600 × 400 / 230 = 1043.47, which becomes
     * a 1043 px height. Back presses and outside taps cannot close the dialog.
     */
    public RedScreenDialog(Context context, RedListBean.DataBean dataBean, ReceiveRedBean.DataBean receiveDataBean) {
        super(context, R.style.red_screen_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_red_screen);
        activity = (Activity) context;
        this.dataBean = dataBean;
        this.receiveDataBean = receiveDataBean;

        setCancelable(false);
        setCanceledOnTouchOutside(false);//外部不可点击
        ImmersionBarUtils.initDialogbar(activity, this);

        DisplayMetrics dm = new DisplayMetrics();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_red_screen, null);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The fields are bound to the view inflated just above, which is the one set as window
        // content at the end of this block, so they refer to the views that are displayed.
        ButterKnife.bind(this, v);
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.height = (int) (DipUtil.getwidthPx(690, context) * (400f / 230f));
        lp.width = DipUtil.getwidthPx(690, context);
        dialogWindow.setAttributes(lp);
        dialogWindow.setContentView(v);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Runs last, because it needs the bound views and the saved beans.
        initData(context, dataBean);
    }

    /**
     * Picks the destination by adv_type. Type 1 opens the product screen with source "3". Types 2,
     * 3 and 4 open the red-packet operation screen. Any other value opens the store screen with
     * only shop_id. Every branch starts the activity from the host activity.
     */
    private void toJump() {
        if (receiveDataBean.getAdv_type() == 1) { //商品
            Intent intent = new Intent(activity, ShopDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("product_id", dataBean.getAdv_product_id());
            bundle.putString("shop_id", dataBean.getShop_id());
            bundle.putSerializable("data", receiveDataBean);
            bundle.putString("sourese", "3"); // 3插屏广告
            bundle.putInt("is_super", dataBean.getIs_super());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else if (receiveDataBean.getAdv_type() == 2 || receiveDataBean.getAdv_type() == 3
                || receiveDataBean.getAdv_type() == 4) { //领取任务  h5   节目
            Intent intent = new Intent(activity, RedOperationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", dataBean.getShop_id());
            bundle.putString("product_id", dataBean.getAdv_product_id());
            bundle.putInt("is_super", dataBean.getIs_super());
            bundle.putSerializable("data", receiveDataBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, StoreDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", dataBean.getShop_id());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * The sound starts first in both branches. Screen type 2 reveals the video layout and starts
     * the video. Any other value loads the image, with red_default as the placeholder and error
     * image, and schedules the jump and dismiss after 5000 ms.
     */
    private void initData(Context context, RedListBean.DataBean dataBean) {
        playerMedail();
        if (dataBean.getScreen_type() == 2) {//视频
            ll_video_layout.setVisibility(View.VISIBLE);
            initVideoView(dataBean.getScreen_video());
        } else { //图片
            GlideApp.with(context)
                    .load(dataBean.getScreen_image())
                    .placeholder(R.mipmap.red_default)
                    .error(R.mipmap.red_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(redImageView);

            jumpHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toJump();
                    dismiss();
                }
            }, 5000);
        }
    }

    /**
     * The listener resizes the surface to the video's aspect ratio, starts playback once the
     * surface exists, and on completion jumps and then closes.
     */
    private void initVideoView(String url) {
        my_surfaceView.init(new MyVideoSurfaceView.onPlayerListener() {
            @Override
            public void sizeChange(int vWidth, int vHeight) {
                // The height keeps the video's aspect ratio at the fixed dialog width. For
                // example, a width of 600 px and a 1280×720 video give 600 × 720 / 1280 = 337.5,
                // which becomes 337 px.
                float dh = (float) DipUtil.getwidthPx(690, getContext()) * ((float) vHeight / vWidth);
                ViewGroup.LayoutParams layoutParams = my_surfaceView.getLayoutParams();
                layoutParams.height = (int) dh;
                my_surfaceView.setLayoutParams(layoutParams);
            }

            @Override
            public void created() {
                // The image is hidden only once the surface is created, so it stays visible while
                // the video prepares.
                redImageView.setVisibility(View.GONE);
                my_surfaceView.play(url, 0);
            }

            @Override
            public void playComplet() {
                my_surfaceView.stop();
                toJump();
                // dismiss is posted rather than called inline, so it runs after this callback
                // returns instead of inside the player's completion handling.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 0);
            }
        });
    }

    /**
     * Audio playback is posted to the activity's UI thread; dismiss stops it through
     * MediaPlayerUtiles.stopAudio.
     */
    private void playerMedail() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MediaPlayerUtiles.playAudio(activity, "cash_red.mp3");
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        jumpHandler.removeCallbacksAndMessages(null);
        MediaPlayerUtiles.stopAudio();
    }

    /**
     * Ties a click on the image to the listener and returns the dialog for chaining. A view holds
     * only one click listener, so calling either overload replaces what the other set.
     */
    public RedScreenDialog setEnsureClick(MyOnClickListener l) {
        redImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * Same as the overload above, but hands the callback the dialog itself instead of the clicked
     * view; a null callback makes clicks do nothing.
     */
    public RedScreenDialog setEnsureClick(OnClickCallback l) {
        redImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onClick(RedScreenDialog.this);
                }
            }
        });
        return this;
    }
}
