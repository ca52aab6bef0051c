/*
 * Wraps an Android MediaPlayer that draws into this SurfaceView and reports size changes, surface
 * creation and completion through onPlayerListener. init must run first: it creates the player and
 * registers the surface callback. The first surfaceCreated calls listener.created(), which the
 * caller uses to call play. play resets the player and prepares it asynchronously, and onPrepared
 * then seeks and starts it. The prepared and startWhenPrepared flags are shared by the player
 * callbacks and the public controls, so calls made before preparation finishes are held back or
 * recorded.
 */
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
    // prepareAsync returns at once, so calls that need a prepared player wait for onPrepared.
    private boolean prepared;
    /**
     * Set by play. While the player is still preparing, start sets it and pause clears it, so the
     * last of those calls decides whether onPrepared starts playback.
     */
    private boolean startWhenPrepared;


    public MyVideoSurfaceView(Context context) {
        super(context);
    }

    public MyVideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Must run before play, which uses mediaPlayer without a null check.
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
        // What completion means is left to the listener; VideoControl restarts playback here when
        // looping.
        listener.playComplet();
    }

    private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A surface made again (back from the background) only gets the prepared player
            // back, which keeps its place; the first one starts playback.
            if (mediaPlayer != null && prepared) {
                mediaPlayer.setDisplay(holder);
            } else {
                listener.created();
            }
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
            // Zero sizes are dropped so the listener's aspect-ratio arithmetic never gets a zero
            // term.
            if (width != 0 && height != 0) {
                listener.sizeChange(width, height);
            }
        }
    };

    public void play(String videoUrl, int postion) {
        try {
            prepared = false;
            startWhenPrepared = true;
            // reset returns a player that has already played to the idle state, which
            // setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDisplay(holder);
            // 设置要播放的视频url
            mediaPlayer.setDataSource(videoUrl);
            final int startPosition = postion;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    // Position is in seconds. A pause() while preparing leaves it paused here.
                    if (startPosition > 0) {
                        // Converts to milliseconds, e.g. a position of 12 seeks to 12000 ms.
                        mp.seekTo(startPosition * 1000);
                    }
                    if (startWhenPrepared) {
                        mp.start();
                    }
                }
            });
            // 异步准备缓冲
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures are only printed; prepared stays false, so the getters report 0 and seek is
            // ignored.
            e.printStackTrace();
        }
    }


    public void start() {
        if (mediaPlayer != null) {
            if (prepared) mediaPlayer.start(); else startWhenPrepared = true;
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            if (prepared) mediaPlayer.pause(); else startWhenPrepared = false;
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            // Once mediaPlayer is null, every method here except play does nothing or returns 0 or
            // false.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // 参数单位为秒
    public void seek(int second) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(second * 1000);
            // Seeking also resumes playback, even if the player was paused.
            mediaPlayer.start();
        }
    }

    public int getDuration() {
        if (mediaPlayer == null || !prepared)
            return 0;
        // Integer division truncates, e.g. 90500 ms gives 90.
        return mediaPlayer.getDuration() / 1000;
    }

    public int getCurrentPosition() {
        if (mediaPlayer == null || !prepared)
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
