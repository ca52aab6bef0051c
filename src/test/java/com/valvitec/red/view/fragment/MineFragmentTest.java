/*
 * Exercises MineFragment as the tab at index 4 of HomeFragmentActivity, opened through
 * TestUtil.homeTab. Each test signs in a user with shop 7 and answers USER_INFO; mineTab() then
 * waits until the name from that answer is shown, so the profile has been applied before anything
 * is checked. Tests follow a click to the activity it starts, or read request bodies, to cover the
 * order entry, the credit application entry, the new-order badge fed by location system
 * properties, and the live screen.
 */
package com.valvitec.red.view.fragment;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.BankWebActivity;
import com.valvitec.red.view.activity.BroadcastLiveActivity;
import com.valvitec.red.view.activity.HomeFragmentActivity;
import com.valvitec.red.view.activity.OrderFragmentActivity;
import com.valvitec.red.view.base.DDApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final ApiServer api = new ApiServer();
    private HomeFragmentActivity home;

    @Before
    public void signIn() {
        // Shop 7 is set both on the local user and in the USER_INFO answer; the live test later
        // expects shop_id=7 in its request.
        TestUtil.signIn(u -> u.setShop_id("7"));
        api.answer(InterFaceConst.USER_INFO, "{\"code\":\"0\",\"data\":{\"user_id\":\"42\",\"token\":\"tok\",\"nick_name\":\"Ann\",\"mobile\":\"13800000000\",\"shop_id\":\"7\"}}");
    }

    @After
    public void noFix() {
        // Clears the amap properties that the badge test sets, so tests that run later in the same
        // JVM do not see them.
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
    }

    /** Opens the home screen, taps its mine tab and waits for the user's name. */
    private View mineTab() {
        // home is kept in a field so opened() can read the activities it starts.
        home = TestUtil.homeTab(4);
        View mine = TestUtil.fragment(home, MineFragment.class).getView();
        waitFor(() -> text(mine, R.id.mine_name).equals("Ann"));
        return mine;
    }

    private Intent opened() {
        // Some clicks start an activity only after a network answer, so this polls with peek,
        // which leaves the intent queued, and then takes it with get, which removes it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void mineTabShowsTheSignedInUserAndOpensItsEntries() {
        View mine = mineTab();
        assertEquals("13800000000", text(mine, R.id.mine_phone));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_user_data_ll).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.mine_promptly_btn).getVisibility());

        mine.findViewById(R.id.mine_order).performClick();
        assertEquals(OrderFragmentActivity.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void newApplicantsCreditEntryOpensTheApplication() {
        // For this credit status answer, the entry is expected to read "立即申请" and to open
        // BankWebActivity with CREDIT_H5 as home_url.
        api.answer(InterFaceConst.CREDIT_STATUS, "{\"code\":\"0\",\"data\":{\"greyListInd\":\"NO\",\"amtStas\":\"1\",\"credit_flag\":\"0\",\"open_flag\":\"0\"}}");
        View mine = mineTab();
        waitFor(() -> text(mine, R.id.mine_group_tv).equals("立即申请"));
        mine.findViewById(R.id.mine_group_rl).performClick();
        Intent apply = opened();
        assertEquals(BankWebActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(InterFaceConst.CREDIT_H5, apply.getStringExtra("home_url"));
    }

    @Test
    public void aNewOrderNearbyShowsTheCourierBadge() {
        // The test expects these property values to reach both the NEW_GRAB request and the app
        // location.
        System.setProperty("amap.latitude", "31.2");
        System.setProperty("amap.longitude", "121.5");
        // has is 1 in this answer, and the test expects the badge to become visible.
        api.answer(InterFaceConst.NEW_GRAB, "{\"code\":\"0\",\"data\":{\"has\":1}}");
        View mine = mineTab();
        waitFor(() -> mine.findViewById(R.id.tv_has_new_grab).getVisibility() == View.VISIBLE);
        String sent = api.lastSent(InterFaceConst.NEW_GRAB);
        assertTrue(sent, sent.contains("user_id=42") && sent.contains("location_x=121.5") && sent.contains("location_y=31.2"));
        // The delta of 0 requires the stored latitude to equal 31.2 exactly.
        assertEquals(31.2, DDApplication.getInstance().getLocation().getLatitude(), 0);
    }

    @Test
    public void bookedLiveOpensTheLiveScreen() {
        // With is_book 1 and is_live 0, tapping video_live is expected to open
        // BroadcastLiveActivity.
        api.answer(InterFaceConst.GETLIVESTATUS, "{\"code\":\"0\",\"data\":{\"is_book\":\"1\",\"is_live\":\"0\"}}");
        mineTab().findViewById(R.id.video_live).performClick();
        assertEquals(BroadcastLiveActivity.class.getName(), opened().getComponent().getClassName());
        assertTrue(api.lastSent(InterFaceConst.GETLIVESTATUS).contains("shop_id=7"));
    }
}
