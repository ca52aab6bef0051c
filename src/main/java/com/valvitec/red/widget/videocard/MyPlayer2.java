/*
 * Wraps an ExoPlayer that loops its media and reports playback events to one OnPlayerListener.
 * getPlayer builds a fresh player, tearing down any previous one, and must run before preload,
 * resume, isPlaying, setVolume or seekTo, which use the field without a null check. The player
 * listener re-evaluates a Handler loop on each play-when-ready or state change, and that loop
 * reports progress every 500 ms while the player is ready and playing.
 */
package com.valvitec.red.widget.videocard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

public final class MyPlayer2 {
    private Context context;
    private Player player;
    private OnPlayerListener playlistener;

    /**
     * The listener is called without null checks from the player callbacks and the progress loop,
     * so it must not be null.
     */
    public MyPlayer2(Context context, final OnPlayerListener listener) {
        this.context = context;
        this.playlistener = listener;
    }

    public interface OnPlayerListener {
        // 播放进度改变回调
        void onProgressChanged(int progress, int netSpeed, int length);

        // 播放结束回调
        void playComplete();

        void startPlayCallback();
    }

    public Player getPlayer() {
        if (null != player) {
            player.pause();
            player.release();
            player.removeListener(playerListener);
            player = null;
        }
        player = (new ExoPlayer.Builder(context)).build();
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.addListener(playerListener);
        return player;
    }

    public void preload(String url) {
        MediaItem mediaItem = MediaItem.fromUri(url);
        player.setMediaItem(mediaItem);
        player.prepare();
    }

    public void startPlayer() {
        if (null != player) {
            player.play();
        }
    }

    public void pause() {
        if (null != player) {
            player.pause();
        }
    }

    public void resume() {
        player.play();
    }

    public void release() {
        if (null != player) {
            player.release();
        }
    }

    public Boolean isPlaying() {
        return player.isPlaying();
    }

    public final void setVolume(float audioVolume) {
        player.setVolume(audioVolume);
    }

    public void seekTo(long time) {
        player.seekTo(time);
    }

    private Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            // startPlayCallback fires whenever play is requested, even before media is ready.
            if (playWhenReady) {
                playlistener.startPlayCallback();
            }
            updateProgressState();
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Player.Listener.super.onPlaybackStateChanged(playbackState);
            updateProgressState();
            if (playbackState == Player.STATE_ENDED) {
                // 播放完成通知
                playlistener.playComplete();
            }
        }

    };

    private void updateProgressState() {
        // Clearing queued messages here stops polling while the player is paused or buffering.
        if (player.getPlaybackState() != Player.STATE_READY || !player.isPlaying()) {
            progressHandler.removeCallbacksAndMessages(null);
            return;
        }
        // Clearing before sending keeps at most one polling chain alive when several events arrive
        // in a row.
        progressHandler.removeCallbacksAndMessages(null);
        progressHandler.sendEmptyMessage(1);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Player player = MyPlayer2.this.player;
            if (null != player && player.getPlaybackState() == Player.STATE_READY && player.isPlaying()) {
                // Positions and duration are cast to int milliseconds; the buffered position goes
                // into the listener's second argument.
                int progress = (int) player.getCurrentPosition();
                int bufferedProgress = (int) player.getBufferedPosition();
                int duration = (int) player.getDuration();
                playlistener.onProgressChanged(progress, bufferedProgress, duration);
                progressHandler.sendEmptyMessageDelayed(1, 500);
            }
        }
    };
}
