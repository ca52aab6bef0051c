/*
 * Checks that the microphone list screen, opened with a parcelled list of joined users, shows each
 * row's speaking wave only when that row's stream reports a non-zero sound level. A Robolectric
 * shadow replaces the sound-level monitor's setCallback and stores the callback the screen
 * registers during setup. The test then calls that callback directly with levels it builds. The
 * shadow's static field is the only link between the two, so setup must run before the callback is
 * invoked, or the field is still null.
 */
package com.valvitec.red.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.JoinLiveUserInfo;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MicListActivityTest.ShadowSoundLevelMonitor.class)
public class MicListActivityTest {

    /** Keeps the sound-level callback the screen registers, as the live engine would call it. */
    @Implements(ZegoSoundLevelMonitor.class)
    public static class ShadowSoundLevelMonitor {
        /**
         * Static so the test method, which never holds the shadow instance, can reach the
         * callback; it keeps whatever the last setCallback stored and is not cleared between
         * tests.
         */
        static IZegoSoundLevelCallback callback;

        @Implementation
        protected void setCallback(IZegoSoundLevelCallback callback) {
            ShadowSoundLevelMonitor.callback = callback;
        }
    }

    /**
     * Builds one level entry keyed by stream ID; the IDs the test passes match the second field
     * given to each JoinLiveUserInfo, which is how a level is paired with a row.
     */
    private static ZegoSoundLevelInfo level(String streamID, float soundLevel) {
        ZegoSoundLevelInfo info = new ZegoSoundLevelInfo();
        info.streamID = streamID;
        info.soundLevel = soundLevel;
        return info;
    }

    /** Each row shows the speaking wave only for its own user's sound level. */
    @Test
    public void onlyTheSpeakingUsersRowShowsTheWave() {
        // as LivePublishActivity opens it with the joined customers
        ArrayList<JoinLiveUserInfo> users = new ArrayList<>();
        users.add(new JoinLiveUserInfo("77", "s-77", "Bob"));
        users.add(new JoinLiveUserInfo("78", "s-78", "Cat"));
        Intent intent = new Intent().putParcelableArrayListExtra("zegoUser", users);
        MicListActivity mic = Robolectric.buildActivity(MicListActivity.class, intent).setup().get();

        // The first user's stream reports 20 and the second's 0, so row 0 must show the wave and
        // row 1 must hide it: a level of 0 counts as silent.
        ShadowSoundLevelMonitor.callback.onSoundLevelUpdate(new ZegoSoundLevelInfo[]{level("s-77", 20), level("s-78", 0)});
        RecyclerView list = mic.findViewById(R.id.recycleview);
        assertEquals(View.VISIBLE, TestUtil.row(list, 0).findViewById(R.id.audioview).getVisibility());
        assertEquals(View.GONE, TestUtil.row(list, 1).findViewById(R.id.audioview).getVisibility());
    }
}
