/*
 * Plays one video in landscape with an ExoPlayer that is created in onCreate and released in
 * onDestroy. It pauses in onPause and resumes in onResume. The start position arrives, and the
 * reached position leaves, in whole seconds, converted to and from the player's milliseconds.
 */
package com.valvitec.red.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;

/**
 * Full-screen (landscape) playback of the extra "url", starting at the extra "currentPostion"
 * (seconds, as VideoControl counts them). On leaving it hands the position reached back as
 * "currentPostion" with RESULT_OK.
 */
public class VideoPlayerActivity extends BaseActivity {

    private ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_video_player);
        findViewById(R.id.back_layout).setOnClickListener(v -> exit());
        String url = getIntent().getStringExtra("url");
        // Example: 75 seconds becomes seekTo(75000).
        int startSeconds = getIntent().getIntExtra("currentPostion", 0);
        player = new ExoPlayer.Builder(this).build();
        ((StyledPlayerView) findViewById(R.id.player_view)).setPlayer(player);
        // Without a url nothing is loaded, though onResume still calls play on the empty player.
        if (url != null) {
            player.setMediaItem(MediaItem.fromUri(url));
            player.seekTo(startSeconds * 1000L);
            player.prepare();
            player.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.play();
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // Integer division drops the fraction, so 75900 ms goes back as 75. The result must be set
        // before super.finish to reach the caller.
        data.putExtra("currentPostion", (int) (player.getCurrentPosition() / 1000));
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Released only here, after finish has already read the position.
        player.release();
        super.onDestroy();
    }
}
