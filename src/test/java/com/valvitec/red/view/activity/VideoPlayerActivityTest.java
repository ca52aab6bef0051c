/*
 * Opens the video player the way a caller would, with a url and a "currentPostion" extra. It
 * checks that the player asks for landscape and that on back it finishes with RESULT_OK and
 * returns the position under the same key.
 */
package com.valvitec.red.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valvitec.red.TestUtil;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void playsLandscapeFromTheGivenSecondAndHandsThePositionBack() {
        // as the red envelope ad page opens it from its video's full-screen button
        Intent open = new Intent().putExtra("url", "https://v.example/a.mp4").putExtra("currentPostion", 12);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup().get();
        // Landscape must already be requested right after setup.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());

        // back_layout is the player's own back control; clicking it ends the activity with a
        // result.
        TestUtil.click(player.findViewById(com.valvitec.red.R.id.back_layout));
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        // The position comes back as the 12 sent in, since no playback time passes between opening
        // and the back click.
        assertEquals(12, shadowOf(player).getResultIntent().getIntExtra("currentPostion", -1));
    }
}
