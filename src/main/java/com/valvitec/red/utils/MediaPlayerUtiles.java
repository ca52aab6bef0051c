/*
 * Plays sound files from the assets folder through one static MediaPlayer, which playAudio
 * replaces each time and stopAudio halts; getMediaPlayer returns that same field, creating a
 * player only if none exists yet.
 */
package com.valvitec.red.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

public class MediaPlayerUtiles {

    static MediaPlayer mMediaPlayer;

    public static MediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        return mMediaPlayer;
    }

    /**
     * 播放来自assets目录的音频
     */
    public static void playAudio(final Context context, String filePath) {
        try {

            // Halts the current player before the field is pointed at a new one, so two sounds do
            // not overlap.
            stopAudio();

            AssetFileDescriptor[] fileDescriptor = {context.getAssets().openFd(filePath)};
            // The new player is stored in the static field so later stopAudio and getMediaPlayer
            // calls reach it.
            final MediaPlayer mPlayer = mMediaPlayer = new MediaPlayer();
            mPlayer.setDataSource(fileDescriptor[0].getFileDescriptor(), fileDescriptor[0].getStartOffset(), fileDescriptor[0].getLength());
            mPlayer.setLooping(false);
            // prepare is synchronous, so start can be called directly afterwards; any failure
            // here, including a missing asset, is caught and playback simply does not happen.
            mPlayer.prepare();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override public void onPrepared(MediaPlayer mp) {
                    mPlayer.start();
                }
            });
            mPlayer.start();
        } catch (Exception e) {
            Log.e("", "");
        }
    }

    // 停止播放
    public static void stopAudio() {
        try {
            // Acts only while playing; a paused or finished player is left as it is.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                // 有可能出现非法状态异常，这里最好try catch下
                mMediaPlayer.pause();
                mMediaPlayer.stop();
                // reset returns the player to its idle state, ready for a new data source.
                mMediaPlayer.reset();
            }

        } catch (Exception e) {
            Log.e("stopAudio", e.getMessage());
        }
    }
}
