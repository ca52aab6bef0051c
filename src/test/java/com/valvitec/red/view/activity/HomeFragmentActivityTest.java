/*
 * Tests the home screen as a signed-out user. @Before empties the stored users and gives the
 * application a blank UserInfo, so each test starts signed out. The helpers build the activity,
 * tap a tab by index and read the pager's current page. The tests cover the tab that needs
 * sign-in, returning home from another screen, the service area dialog, the trade type picker, and
 * a sign-in that arrives by event after the screen is up.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.database.UserDaoUtils;
import com.valvitec.red.dialog.NoUsedDialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.LoginSuggessEvent;
import com.valvitec.red.view.base.DDApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signedOut() {
        // Both the stored rows and the in-memory user are reset, so neither carries a user over
        // from an earlier test.
        DaoUtils.getInstance().deleteAll(UserInfo.class);
        DDApplication.getInstance().setUser(new UserInfo());
    }

    private static ActivityController<HomeFragmentActivity> home() {
        return Robolectric.buildActivity(HomeFragmentActivity.class).setup();
    }

    private static void tapTab(HomeFragmentActivity home, int position) {
        // Tabs are reached by child index of the tab layout; with five tabs the last is index 4.
        home.tabLayout.getChildAt(position).performClick();
    }

    private static int page(HomeFragmentActivity home) {
        return ((ViewPager) home.findViewById(R.id.vp_home)).getCurrentItem();
    }

    @Test
    public void signedOutTapOnTheMineTabOpensLogin() {
        HomeFragmentActivity home = home().get();
        assertEquals(5, home.tabLayout.getChildCount());
        // Tapping the last tab while signed out opens login, and the pager stays on page 0.
        tapTab(home, 4);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, page(home));

        // Other tabs need no sign-in: the pager moves and nothing is started.
        tapTab(home, 1);
        assertEquals(1, page(home));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void goHomeActivityBringsTheHomeScreenBack() {
        ActivityController<HomeFragmentActivity> controller = home();
        HomeFragmentActivity home = controller.get();
        tapTab(home, 1);
        // WebActivity is used here as the calling screen for goHomeActivity.
        WebActivity other = Robolectric.buildActivity(WebActivity.class).setup().get();

        other.goHomeActivity();
        // The start goes through the application, so the application's shadow is polled instead of
        // the activity's.
        waitFor(() -> shadowOf(DDApplication.getInstance()).peekNextStartedActivity() != null);
        Intent back = shadowOf(DDApplication.getInstance()).getNextStartedActivity();
        assertEquals(HomeFragmentActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("type"));
        // The intent carries FLAG_ACTIVITY_CLEAR_TOP, and the calling screen finishes itself.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(other.isFinishing());
        // The recorded intent is delivered by hand through the controller. The pager then returns
        // to page 0 even though tab 1 was selected.
        controller.newIntent(back);
        waitFor(() -> page(home) == 0);
    }

    @Test
    public void outsideTheServiceAreaShowsNoUsedDialog() {
        // With realization false, the test expects the no-service dialog.
        api.answer(InterFaceConst.AREA_LIMIT, "{\"code\":\"0\",\"data\":{\"realization\":false}}");
        home();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoUsedDialog);
        // The area check is sent with a location_x parameter; its value is not checked.
        assertTrue(api.lastSent(InterFaceConst.AREA_LIMIT).contains("location_x="));
    }

    @Test
    public void tradePickerShowsTheServersTradeTypes() {
        api.answer(InterFaceConst.TRADE, "{\"code\":\"0\",\"data\":[{\"trade_type_id\":\"1\",\"trade_type_name\":\"Food\",\"second_type\":"
                + "[{\"trade_type_id\":\"11\",\"trade_type_name\":\"Noodles\"}]},{\"trade_type_id\":\"2\",\"trade_type_name\":\"Shops\",\"second_type\":[]}]}");
        HomeFragmentActivity home = home().get();
        // Waits until the trade request has gone out before the picker is opened.
        waitFor(() -> !api.sent(InterFaceConst.TRADE).isEmpty());
        // showPicker is called again on each poll, because the wheels carry names only once the
        // answer has been parsed. The latest dialog is searched each time.
        waitFor(() -> {
            home.showPicker();
            List<NumberPicker> wheels = new ArrayList<>();
            wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
            // The first wheel's displayed values stay null until it has been filled.
            return wheels.get(0).getDisplayedValues() != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        // The first wheel lists the first-level names. The second lists the children of the
        // selected first entry, Food, which gives only Noodles; Shops has no second types.
        assertArrayEquals(new String[]{"Food", "Shops"}, wheels.get(0).getDisplayedValues());
        assertArrayEquals(new String[]{"Noodles"}, wheels.get(1).getDisplayedValues());
    }

    /**
     * A depth-first walk that collects NumberPickers in layout order, so index 0 is the
     * first-level wheel and index 1 the second.
     */
    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void laterSignInFetchesTheUserAndSignsInToIm() {
        api.answer(InterFaceConst.USER_INFO, "{\"code\":\"0\",\"data\":{\"user_id\":\"42\",\"token\":\"tok\",\"nick_name\":\"Ann\"}}")
                .answer(InterFaceConst.TENCENT_USER_SIG, "{\"code\":\"0\",\"data\":{\"sig\":\"s1\"}}");
        home();
        // The trade request marks start-up as done, and no user info request went out while signed
        // out.
        waitFor(() -> !api.sent(InterFaceConst.TRADE).isEmpty());
        assertTrue(api.sent(InterFaceConst.USER_INFO).isEmpty());

        // Signing in by itself goes unnoticed by the running screen. Posting LoginSuggessEvent
        // makes it fetch the user and sign in to IM.
        TestUtil.signIn();
        EventBus.getDefault().post(new LoginSuggessEvent());
        waitFor(() -> !api.sent(InterFaceConst.TENCENT_USER_SIG).isEmpty());
        assertTrue(api.lastSent(InterFaceConst.TENCENT_USER_SIG).contains("user_id=42"));
        // The fetched nick name is written to the user table, and the first stored user is polled
        // until it matches.
        waitFor(() -> "Ann".equals(((UserInfo) UserDaoUtils.getInstance().queryAllUser().get(0)).getNick_name()));
        // The application's user object carries the new nick name as well.
        assertEquals("Ann", DDApplication.getInstance().getUser_2().getNick_name());
    }
}
