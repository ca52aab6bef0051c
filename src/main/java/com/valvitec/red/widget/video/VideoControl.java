/*
 * Builds a video player widget from an inflated layout: a MyVideoSurfaceView, a play/pause button,
 * a full-screen button, time labels and a seek bar. initVideoView wires the surface's callbacks:
 * the first surface creation starts playback, and size changes resize the surface and the control
 * overlay. It also starts a one-second Timer that mirrors the position and duration, in whole
 * seconds, into the labels and seek bar. Seek-bar drags pause the player, then seek and resume it.
 * isSeeking stops the timer from moving the thumb during a drag. The overlay auto-hides three
 * seconds after a show or resume, but only while the video is playing.
 */
package com.valvitec.red.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvitec.red.R;
import com.valvitec.red.utils.ScreenUtil;

import java.util.Timer;
import java.util.TimerTask;

public class VideoControl extends FrameLayout {

    private Context context;
    private MyVideoSurfaceView myVideoSurfaceView;
    private FrameLayout fl_parent_layout;
    private LinearLayout ll_video_layout;
    private ConstraintLayout cl_control_layout;
    private ImageView iv_video_play_status;
    private ImageView iv_video_full;
    private TextView tv_now_time;
    private TextView tv_total_time;
    private SeekBar seekBar;
    /**
     * Created on the constructing thread and used only to post the delayed overlay hide.
     */
    private Handler handler = new Handler();
    private boolean controlViewShowState = true;
    private OnFullListener fullListener;
    private Timer timer;
    /**
     * True from touch down to touch up on the seek bar, so the timer tick does not overwrite the
     * thumb being dragged.
     */
    private boolean isSeeking;
    /**
     * Latest seek-bar value in seconds, because the timer sets the bar's max to the duration in
     * seconds.
     */
    private int progress;

    public VideoControl(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public VideoControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // Inflated with no root and then attached by addView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_control, null);
        fl_parent_layout = view.findViewById(R.id.fl_parent_layout);
        ll_video_layout = view.findViewById(R.id.ll_video_layout);
        cl_control_layout = view.findViewById(R.id.cl_control_layout);
        myVideoSurfaceView = view.findViewById(R.id.my_surfaceView);
        iv_video_play_status = view.findViewById(R.id.iv_video_play_status);
        iv_video_full = view.findViewById(R.id.iv_video_full);
        tv_now_time = view.findViewById(R.id.tv_now_time);
        tv_total_time = view.findViewById(R.id.tv_total_time);
        seekBar = view.findViewById(R.id.seekBar);


        fl_parent_layout.setOnClickListener(listener);
        iv_video_full.setOnClickListener(listener);
        iv_video_play_status.setOnClickListener(listener);

        addView(view);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VideoControl.this.progress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.i("test", "onStartTrackingTouch");
                isSeeking = true;
                // Playback is paused for the whole drag; onStopTrackingTouch resumes it through
                // seek.
                myVideoSurfaceView.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i("test", "onStopTrackingTouch  pro=" + seekBar.getProgress());
                // The stored progress is used as seconds; the seek is skipped if the player is not
                // prepared yet.
                myVideoSurfaceView.seek(VideoControl.this.progress);
                VideoControl.this.isSeeking = false;
            }
        });
    }

    public void setFullImageResource(int imageResoureId){
        iv_video_full.setImageResource(imageResoureId);
    }

    /**
     * postion is the start offset in seconds. isLoop restarts playback on completion. Each call
     * schedules timerTask on a new Timer.
     */
    public void initVideoView(String videoUrl, int postion, boolean isLoop) {
        myVideoSurfaceView.init(new MyVideoSurfaceView.onPlayerListener() {
            @Override
            public void sizeChange(int width, int height) {

                Configuration mConfiguration = getResources().getConfiguration();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myVideoSurfaceView.getLayoutParams();
                ViewGroup.LayoutParams params2 = cl_control_layout.getLayoutParams();
                if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {//处于横屏
                    // Landscape fills the screen height plus the status bar, and the width follows
                    // the video's aspect ratio. For example, a 1920x1080 video with a 1080 px
                    // total height gives a width of 1080 / (1080/1920) = 1920.
                    params.height = ScreenUtil.getScreenHeight(context) + ScreenUtil.getStatusBarHeight(context);
                    params.width = (int) (params.height / ((float) height / width));
                    params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {//处于竖屏
                    // Portrait fits the screen width. For example, a 1080 px width and a 1920x1080
                    // video give 1080 * 0.5625 = 607 after truncation, and the overlay takes the
                    // same height.
                    params.height = (int) (ScreenUtil.getWidth(context) * ((float) height / width));
                    params2.height = params.height;
                }
                myVideoSurfaceView.setLayoutParams(params);
                cl_control_layout.setLayoutParams(params2);
            }

            @Override
            public void created() {
                // Reached on the first surface creation, which is why playback begins only after
                // the view is laid out.
                myVideoSurfaceView.play(videoUrl, postion);
                iv_video_play_status.setImageResource(R.mipmap.ic_video_player);
                showHindControlView(false);
            }

            @Override
            public void playComplet() {
                if (isLoop) {
                    myVideoSurfaceView.start();
                }
            }
        });

        timer = new Timer();
        // Ticks immediately and then every 1000 ms on the Timer's own thread.
        timer.schedule(timerTask, 0, 1000);
    }

    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("test", "pos" + myVideoSurfaceView.getCurrentPosition());
                    tv_total_time.setText(calculateTime(myVideoSurfaceView.getDuration()));
                    tv_now_time.setText(calculateTime(myVideoSurfaceView.getCurrentPosition()));
                    // Until the player is prepared, the duration and position read as 0, so the
                    // bar has a max of 0.
                    seekBar.setMax(myVideoSurfaceView.getDuration());
                    if (!isSeeking) {
                        seekBar.setProgress(myVideoSurfaceView.getCurrentPosition());
                    }
                }
            });
        }
    };

    /**
     * Passing true shows the overlay; false leaves its visibility unchanged. Either way, a hide is
     * scheduled three seconds later if the video is playing.
     */
    private void showHindControlView(boolean controlViewShowState) {
        if (controlViewShowState) {
            cl_control_layout.setVisibility(VISIBLE);
        }
        if (!myVideoSurfaceView.isPlaying()) {
            return;
        }
        // Posts are not cancelled, so several quick calls each hide the overlay when their own
        // delay ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cl_control_layout.setVisibility(GONE);
            }
        }, 3000);
    }

    /**
     * Formats whole seconds as two fields, "minutes:seconds". For example, 125 gives "02:05", 7
     * gives "00:07" and 3700 gives "61:40".
     */
    public String calculateTime(int time) {
        String string = "";
        if (time >= 60) {
            int h = time / 60;
            int m = time % 60;
            if (h < 10) {
                if (m < 10) {
                    string = "0" + h + ":0" + m;
                } else {
                    string = "0" + h + ":" + m;
                }
            } else {
                if (m < 10) {
                    string = h + ":0" + m;
                } else {
                    string = h + ":" + m;
                }
            }
        } else if (time >= 0 && time < 10) {
            string = "00:0" + time;
        } else {
            string = "00:" + time;
        }

        return string;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_video_play_status:
                    if (myVideoSurfaceView.isPlaying()) {
                        onPause();
                    } else {
                        onResume();
                    }
                    break;
                case R.id.fl_parent_layout:
                    boolean shown = cl_control_layout.isShown();
                    // A tap on a visible overlay only schedules the timed hide, and does so only
                    // while playing.
                    showHindControlView(!shown);
                    break;
                case R.id.iv_video_full:
                    if (fullListener != null) {
                        fullListener.onFull();
                    }
                    break;
            }

        }
    };

    public void onPause() {
        myVideoSurfaceView.pause();
        iv_video_play_status.setImageResource(R.mipmap.ic_video_pause);
        showHindControlView(true);
    }

    public void onResume() {
        myVideoSurfaceView.start();
        iv_video_play_status.setImageResource(R.mipmap.ic_video_player);
        showHindControlView(false);
    }

    /**
     * Requires initVideoView to have run first, because the timer is created only there.
     */
    public void release() {
        myVideoSurfaceView.stop();
        timer.cancel();
        timer = null;
    }

    /**
     * Returns the last seek-bar value, in seconds.
     */
    public int getProgress() {
        return progress;
    }

    public void setFullListener(OnFullListener listener) {
        this.fullListener = listener;
    }

    public interface OnFullListener {
        void onFull();
    }

}
