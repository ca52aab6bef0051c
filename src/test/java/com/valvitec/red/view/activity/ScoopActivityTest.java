/*
 * Tests the dig-for-red-envelopes screen, which needs a signed-in user with a birthday and a
 * location fix. setUp supplies the fix through two system properties, grants location permissions
 * and queues the radius and winner-ticker answers, and every request checked here carries that
 * fix. A dig that finds packets turns the button into a view-results prompt, and a second tap
 * leaves the screen. Code 10003 opens a notes dialog filled from GET_CONTENT, other codes toast
 * the server's msg, and a missing birthday leads to profile completion. With location providers
 * off, a location dialog appears and no radius is requested.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.RedDetailBean;
import com.valvitec.red.dialog.LocationDialog;
import com.valvitec.red.dialog.RedNoManualDialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.account.PerfectInfoActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoopActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void setUp() {
        // A birthday is set because a dig is refused without one, as the last part of the second
        // test shows.
        TestUtil.signIn(u -> u.setBirthday("1990-01-01"));
        // Every request in these tests carries latitude 31.23 and longitude 121.47, the values set
        // here.
        System.setProperty("amap.latitude", "31.23");
        System.setProperty("amap.longitude", "121.47");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // All tests share a 3000 m radius and two winners, and the ticker names the winners in the
        // order the answer gives them.
        api.answer(InterFaceConst.SCOOP_RED_RADIUS, "{\"code\":\"0\",\"data\":{\"radius\":\"3000\"}}")
                .answer(InterFaceConst.RED_RADIO, "{\"code\":\"0\",\"data\":[{\"nick_name\":\"Ann\",\"red_fee\":\"5\"},"
                        + "{\"nick_name\":\"Bob\",\"red_fee\":\"10\"}]}");
    }

    @After
    public void clearFix() {
        // Cleared so that later tests do not inherit this fix.
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
    }

    /** Opened from the red envelope page's dig button, which hands over its loaded details. */
    private ScoopActivity open() {
        Bundle extras = new Bundle();
        // The screen receives a serialized RedDetailBean under "data"; a bean with no fields set
        // is enough for these tests.
        extras.putSerializable("data", new RedDetailBean());
        return Robolectric.buildActivity(ScoopActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    private static void dig(ScoopActivity screen) {
        TestUtil.click(screen.findViewById(R.id.scoop_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the dig request leaves 300 ms after the tap
    }

    @Test
    public void digTakesTheFixShowsRadiusAndWinnersAndDigsPacketsAroundIt() {
        // red_num 2 with two positions near the fix; the button text should report the count.
        api.answer(InterFaceConst.SCOOP_RED, "{\"code\":\"0\",\"data\":{\"red_num\":\"2\",\"show_data\":["
                + "{\"latitude\":31.231,\"longitude\":121.471},{\"latitude\":31.229,\"longitude\":121.469}]}}");
        ScoopActivity screen = open();
        TextView radius = screen.findViewById(R.id.radius_text);
        TextView marquee = screen.findViewById(R.id.marquee_tv);
        waitFor(() -> radius.getText().toString().equals("您的挖红包半径为3000米"));
        // The radius request ends with the fix's coordinates as its last two parameters.
        assertTrue(api.lastSent(InterFaceConst.SCOOP_RED_RADIUS).endsWith("latitude=31.23&longitude=121.47"));
        waitFor(() -> marquee.getVisibility() == View.VISIBLE);
        assertEquals("恭喜用户Ann挖到大奖红包5元，Bob挖到大奖红包10元", marquee.getText().toString());

        dig(screen);
        TextView button = screen.findViewById(R.id.scoop_button);
        waitFor(() -> button.getText().toString().equals("恭喜挖出2个红包 点击查看"));
        assertTrue(api.lastSent(InterFaceConst.SCOOP_RED).endsWith("latitude=31.23&longitude=121.47"));
        assertEquals(View.VISIBLE, button.getVisibility());
        // After a successful dig the radar image is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.leida_image).getVisibility());

        // the second tap on a successful dig leaves the screen
        TestUtil.click(button);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void digAnswersNothingFoundNoRedCodeAndMissingBirthday() {
        // red_num 0 means nothing was found, which should be toasted.
        api.answer(InterFaceConst.SCOOP_RED, "{\"code\":\"0\",\"data\":{\"red_num\":\"0\"}}");
        ScoopActivity screen = open();
        TextView radius = screen.findViewById(R.id.radius_text);
        waitFor(() -> radius.getText().toString().startsWith("您的挖红包半径"));
        dig(screen);
        waitFor(() -> "未发现红包,请重新挖取".equals(ShadowToast.getTextOfLatestToast()));

        // 10003: no red code yet; the notes dialog fills in from GET_CONTENT
        api.answer(InterFaceConst.SCOOP_RED, "{\"code\":\"10003\",\"msg\":\"no code\"}")
                .answer(InterFaceConst.GET_CONTENT, "{\"code\":\"0\",\"data\":{\"power\":\"8\",\"invite\":\"3\",\"red\":\"5\"}}");
        dig(screen);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedNoManualDialog);
        Dialog notes = ShadowDialog.getLatestDialog();
        TextView tip1 = notes.findViewById(R.id.manual_tip1);
        // invite 3 fills the first tip and power 8 fills the content line.
        waitFor(() -> tip1.getText().toString().equals("邀请好友满3人即可挖红包"));
        assertEquals("当前能量值：8", ((TextView) notes.findViewById(R.id.tv_content)).getText().toString());
        // GET_CONTENT sends the user id as its first parameter.
        assertTrue(api.lastSent(InterFaceConst.GET_CONTENT).startsWith("user_id=42&"));

        // any other code shows the server's message
        api.answer(InterFaceConst.SCOOP_RED, "{\"code\":\"1\",\"msg\":\"too often\"}");
        dig(screen);
        waitFor(() -> "too often".equals(ShadowToast.getTextOfLatestToast()));

        // without a birthday the user completes the profile first and nothing is dug
        int digs = api.sent(InterFaceConst.SCOOP_RED).size();
        // Signing in again with an empty birthday, without reopening the screen, shows that the
        // birthday is checked on each tap.
        TestUtil.signIn(u -> u.setBirthday(""));
        dig(screen);
        assertEquals(PerfectInfoActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The dig count is unchanged, so no dig request was sent.
        assertEquals(digs, api.sent(InterFaceConst.SCOOP_RED).size());
    }

    @Test
    public void locationServicesOffAreToldAndNoFixNoRadius() {
        // Both providers are switched off and the latitude property is cleared, so there is no
        // fix.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        System.clearProperty("amap.latitude");
        ScoopActivity screen = open();
        // Idles the main looper so the location dialog is shown before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof LocationDialog && shown.isShowing());
        // Without a fix, no radius request is sent.
        assertTrue(api.sent(InterFaceConst.SCOOP_RED_RADIUS).isEmpty());
    }
}
