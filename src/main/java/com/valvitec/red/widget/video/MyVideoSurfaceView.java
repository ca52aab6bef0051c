package com.valvitec.red.widget.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MyVideoSurfaceView extends SurfaceView implements MediaPlayer.OnCompletionListener {

    private MediaPlayer mediaPlayer = null;
    private SurfaceHolder holder;
    private onPlayerListener listener;


    public MyVideoSurfaceView(Context context) {
        super(context);
    }

    public MyVideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Must run before any other call. It creates the player and registers the surface callback,
     * and created() is where playback can begin.
     */
    public void init(onPlayerListener listener) {
        this.listener = listener;
        holder = this.getHolder();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
        mediaPlayer.setOnCompletionListener(this);
        holder.addCallback(callback);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.playComplet();
    }

    private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            listener.created();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    };

    // 当播放的视频尺寸变化时的监听器
    private MediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(MediaPlayer arg0, int width, int height) {
            // Zero sizes are skipped because the listener divides by width.
            if (width != 0 && height != 0) {
                listener.sizeChange(width, height);
            }
        }
    };

    public void play(String videoUrl, int postion) {
        try {
            // Returns the player to idle so a new data source can be set on a reused player.
            mediaPlayer.reset();
            // The surface must already exist here, so play is meant to follow created().
            mediaPlayer.setDisplay(holder);
            // 设置要播放的视频url
            mediaPlayer.setDataSource(videoUrl);
            // 同步准备缓冲
            mediaPlayer.prepare();
            // Position is in seconds. seek starts playback itself, so start is needed only in the
            // other branch.
            if (postion > 0) {
                seek(postion);
            } else {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * After this the player is gone. Later calls do nothing or return 0, and init must run again
     * to play.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // 参数单位为秒
    public void seek(int second) {
        if (mediaPlayer != null) {
            // Seconds to milliseconds: 90 becomes 90000.
            mediaPlayer.seekTo(second * 1000);
            mediaPlayer.start();
        }
    }

    public int getDuration() {
        if (mediaPlayer == null)
            return 0;
        // Milliseconds to whole seconds, truncated: 125900 gives 125.
        return mediaPlayer.getDuration() / 1000;
    }

    public int getCurrentPosition() {
        if (mediaPlayer == null)
            return 0;
        return mediaPlayer.getCurrentPosition() / 1000;
    }

    public boolean isPlaying() {
        if (mediaPlayer == null)
            return false;
        return mediaPlayer.isPlaying();
    }


    public interface onPlayerListener {
        void sizeChange(int width, int height);

        void created();

        void playComplet();
    }


}
