/*
 * Shows a splash advertisement image for about three seconds, then opens either a first-run
 * navigation screen or the home screen. onCreate binds the views and calls initUi, which reads the
 * image URL from the launching intent, starts a Glide load and schedules a countdown runnable on a
 * Handler. The runnable updates the skip label once per second and calls jumpActivity when the
 * count runs out. Tapping the label cancels the runnable and jumps at once, and onDestroy removes
 * it so it cannot fire after the activity is gone.
 */
package com.valvitec.red.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valvitec.red.R;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.PreferenceUtils;
import com.valvitec.red.view.base.BaseActivity;

public class ScreenAdvActivity extends BaseActivity {

    @BindView(R.id.iv_adv)
    ImageView iv_adv;
    @BindView(R.id.tv_jump)
    TextView tv_jump;

    private android.content.SharedPreferences mBaseSettings;

    private String advUrl;

    private String oldVersion = null;
    private String version;

    private Handler handler = new Handler();

    /**
     * The runnable decrements before it checks the count. From 3 the label shows 2s at one second
     * and 1s at two seconds, and the jump happens on the third tick.
     */
    private int downSeconds = 3;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            downSeconds--;
            if (downSeconds >= 1) {
                tv_jump.setText("跳过 " + downSeconds + "s");
                // The runnable reposts itself; only removeCallbacks in onClick or onDestroy stops
                // the chain early.
                handler.postDelayed(this, 1000);
            } else {
                jumpActivity();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBarUtils.initTranslBar(this);
        setContentView(R.layout.activity_screen_adv_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        advUrl = getIntent().getStringExtra("adv_img");

        setImageUrl();


        // The countdown does not wait for the image load, so the jump still happens on time if the
        // image never arrives.
        handler.postDelayed(runnable, 1000);
    }

    @OnClick({R.id.tv_jump})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump:
                // Cancelling the pending tick first stops the countdown from calling jumpActivity
                // a second time, which would start the next screen twice.
                handler.removeCallbacks(runnable);
                jumpActivity();
                break;
        }
    }

    /***
     * 设置广告信息
     */
    private void setImageUrl() {
        //动态修改图片布局的宽高
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_adv.getLayoutParams();
        Glide.with(this)
                .asBitmap()
                .load(advUrl)
                //长图 高会大于宽
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        //指定UI高度适配 params.height长图尽量全部显示，如果图太长就最多显示ScreenUtils.getScreenHeight()
                        float f = Float.parseFloat(String.valueOf(resource.getHeight()));
                        float width = resource.getWidth();
                        // Height-to-width ratio of the bitmap, so the image fills the screen width
                        // without distortion.
                        float h = f / width;
                        params.width = ScreenUtils.getScreenWidth();
                        int i = (int) (ScreenUtils.getScreenWidth() * h);
                        // Worked example: a 1080x2400 image on a 1080x1920 screen gives ratio
                        // 2.22, so i is 2400, which is capped to 1920. Long images are cut off
                        // rather than growing past the screen.
                        params.height = Math.min(i, ScreenUtils.getScreenHeight());
                        iv_adv.setImageBitmap(resource);
                        iv_adv.setLayoutParams(params);
                    }
                });
    }

    private void jumpActivity() {
        //如果是新安装的app
        if (PreferenceUtils.getPrefString(this, "version", "0").equals("0")) {//新安装
            Intent intent = new Intent(ScreenAdvActivity.this, NavigateActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(ScreenAdvActivity.this, HomeFragmentActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Placing the animation override here makes every finish, including the ones in
        // jumpActivity, use the splash transition.
        overridePendingTransition(R.anim.splash_animation_in, R.anim.splash_animation_out);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
