/*
 * Tests VideoFragment, the tab at index 1 of HomeFragmentActivity, against answers for the trade
 * category endpoint and the video list endpoint. The TRADE answer decides the pager; the tests
 * expect one page per category. The hot page shows a grid, and a category page lists its first sub
 * type under a header of sub-type buttons. list() advances past the pages' delayed refresh and
 * waits until the recycler has the expected rows laid out. Tests follow taps to the started
 * activities, walk the QR button through sign-in and camera permission, and cover retry and empty
 * states, sub types paged ten to a header page, and a reload after a LocationEvent.
 */
package com.valvitec.red.view.fragment;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.Location;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.bean.VideoListBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.HomeFragmentActivity;
import com.valvitec.red.view.activity.CaptureActivity;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.activity.PlayActivityActivity;
import com.valvitec.red.view.activity.StoreDetailsActivity;
import com.valvitec.red.view.base.DDApplication;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;

import com.valvitec.red.listener.LocationEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class VideoFragmentTest {

    /**
     * Two categories. Hot, with id -1, is expected to be requested as type=-1. Food has one sub
     * type, 51, which its page requests instead of 5.
     */
    static final String TRADES = "{\"code\":\"0\",\"data\":[{\"trade_type_id\":\"-1\",\"trade_type_name\":\"Hot\"},"
            + "{\"trade_type_id\":\"5\",\"trade_type_name\":\"Food\",\"second_type\":[{\"trade_type_id\":\"51\",\"trade_type_name\":\"Tea\"}]}]}";
    /**
     * Two shops. The first has live_flag 2 and a live title; the second has live_flag 0.
     */
    static final String VIDEOS = "{\"code\":\"0\",\"msg\":\"ok\",\"page\":{\"has_next\":false},\"data\":["
            + "{\"shop_id\":\"61\",\"shop_name\":\"Tea House\",\"live_flag\":\"2\",\"live_title\":\"Tasting\",\"juli\":\"1.2km\"},"
            + "{\"shop_id\":\"62\",\"shop_name\":\"Noodle Bar\",\"live_flag\":\"0\",\"juli\":\"3km\"}]}";

    @Rule
    public final ApiServer api = new ApiServer();
    private HomeFragmentActivity home;

    @Before
    public void signIn() {
        TestUtil.signIn();
        // The street name of this location is expected as the tab title.
        DDApplication.getInstance().setLocation(new Location(31.2, 121.5, "Nanjing Road"));
    }

    /** Opens the home screen and taps its video tab. */
    private VideoFragment videoTab() {
        // home is kept so the tests can read the activities it starts.
        home = TestUtil.homeTab(1);
        return TestUtil.fragment(home, VideoFragment.class);
    }

    private static RecyclerView list(Fragment page, int count) {
        RecyclerView list = page.getView().findViewById(R.id.home_recycler_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the page refreshes 200 ms after it shows
        // The adapter is null until the pager page has set it up, so it is checked before the
        // count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    @Test
    public void videoTabShowsTheStreetAndAGridOfHotVideosWhoseLiveOneOpensTheRoom() {
        api.answer(InterFaceConst.TRADE, TRADES).answer(InterFaceConst.VIDEO_LIST_HOT, VIDEOS);
        VideoFragment tab = videoTab();
        assertEquals("Nanjing Road", ((TextView) tab.getView().findViewById(R.id.home_title_tv)).getText().toString());
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("Food", pager.getAdapter().getPageTitle(1));

        Fragment hot = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView list = list(hot, 2);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("Tea House", ((TextView) list.getChildAt(0).findViewById(R.id.store_title_name)).getText().toString());
        String sent = api.lastSent(InterFaceConst.VIDEO_LIST_HOT);
        // Hot's id -1 becomes the request's type, and the fixed location supplies both
        // coordinates.
        assertTrue(sent, sent.contains("type=-1") && sent.contains("location_x=121.5") && sent.contains("location_y=31.2"));

        TestUtil.allowTap();
        list.getChildAt(0).performClick();
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayActivityActivity.class.getName(), room.getComponent().getClassName());
        // A tap on the live row is expected to open the room with that row's bean, shop 61.
        assertEquals("61", ((VideoListBean.DataBean) room.getSerializableExtra("bean")).getShop_id());
    }

    @Test
    public void tradePageListsItsFirstSubTypeAndTapsOpenTheShopOrAskForSignIn() {
        api.answer(InterFaceConst.TRADE, TRADES).answer(InterFaceConst.VIDEO_LIST_HOT, VIDEOS);
        ViewPager pager = videoTab().getView().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Showing the Food page lets it start its own load.
        pager.setCurrentItem(1);
        Fragment food = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView list = list(food, 2);
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager && !(list.getLayoutManager() instanceof GridLayoutManager));
        assertEquals(View.VISIBLE, food.getView().findViewById(R.id.header_layout).getVisibility());
        // Some list request must carry the Food sub type 51.
        assertTrue(api.sent(InterFaceConst.VIDEO_LIST_HOT).stream().anyMatch(body -> body.contains("type=51")));
        assertEquals("Noodle Bar", ((TextView) list.getChildAt(1).findViewById(R.id.tv_shop_name)).getText().toString());

        TestUtil.allowTap();
        list.getChildAt(1).performClick();
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("62", shop.getStringExtra("shop_id"));

        // With a UserInfo whose fields are unset, a row tap is expected to open sign-in.
        DDApplication.getInstance().setUser(new UserInfo());
        TestUtil.allowTap();
        list.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qrButtonAsksForSignInThenForTheCameraThenScans() {
        api.answer(InterFaceConst.TRADE, TRADES);
        VideoFragment tab = videoTab();
        View qr = tab.getView().findViewById(R.id.home_qr_code);
        DDApplication.getInstance().setUser(new UserInfo());
        TestUtil.click(qr);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Calling signIn() again restores the signed-in user and the location.
        signIn();
        TestUtil.click(qr);
        // Signed in, the first tap starts nothing and shows a dialog; its conner_sure button then
        // requests the camera permission.
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.conner_sure).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is made on the shadow application and the result delivered by hand with the
        // recorded request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Once the permission is held, a later tap is expected to open the scanner directly.
        TestUtil.click(qr);
        assertEquals(CaptureActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The first page of the video tab once the trade categories have arrived. */
    private Fragment firstPage(String trades) {
        // Only TRADE is answered here; each caller registers its own list answer before calling.
        api.answer(InterFaceConst.TRADE, trades);
        ViewPager pager = videoTab().getView().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    @Test
    public void failedListShowsRetryWhichLoadsItAndAnEmptyListSaysSo() {
        // A 500 status makes the page's first list load fail.
        api.answer(InterFaceConst.VIDEO_LIST_HOT, new MockResponse().setResponseCode(500));
        Fragment page = firstPage(TRADES);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View retry = findText(page.getView(), "加载失败，点击重试");
        waitFor(() -> retry.isShown());

        api.answer(InterFaceConst.VIDEO_LIST_HOT, VIDEOS);
        retry.performClick();
        list(page, 2);
        // After a successful retry the retry label is no longer shown.
        assertTrue(!retry.isShown());

        // A successful answer with an empty data array is expected to show the no-shops text.
        api.answer(InterFaceConst.VIDEO_LIST_HOT, "{\"code\":\"0\",\"msg\":\"\",\"data\":[]}");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) page.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        View empty = findText(page.getView(), "暂未发现门店，选择其他行业看看~");
        waitFor(() -> empty.isShown());
    }

    @Test
    public void elevenSubTypesArePagedTenToAPageAndATapReloadsThatType() {
        // Eleven sub types whose ids are "7" followed by i: i = 1 gives 71 and i = 11 gives 711.
        // Their names run T1 to T11.
        StringBuilder types = new StringBuilder();
        for (int i = 1; i <= 11; i++) {
            types.append(i > 1 ? "," : "").append("{\"trade_type_id\":\"7").append(i).append("\",\"trade_type_name\":\"T").append(i).append("\"}");
        }
        api.answer(InterFaceConst.VIDEO_LIST_HOT, VIDEOS);
        Fragment page = firstPage("{\"code\":\"0\",\"data\":[{\"trade_type_id\":\"7\",\"trade_type_name\":\"Shops\",\"second_type\":[" + types + "]}]}");
        list(page, 2);
        // The check requires "type=71" followed by '&' or the end of the body, so a body carrying
        // type=711 does not pass.
        assertTrue(api.lastSent(InterFaceConst.VIDEO_LIST_HOT).contains("type=71&") || api.lastSent(InterFaceConst.VIDEO_LIST_HOT).endsWith("type=71"));
        ViewPager header = page.getView().findViewById(R.id.head_viewpager);
        // Eleven sub types at ten per page make 2 header pages; the indicator shows and the
        // single-row recycler is hidden.
        assertEquals(2, header.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.slide_indicator_point).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.header_recyclerview).getVisibility());

        header.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // T11 is the only item on the second header page.
        View last = findText(header, "T11");
        ((View) last.getParent()).performClick(); // the item, new_menu_item
        // The tap is expected to request that sub type's id, 711.
        waitFor(() -> api.lastSent(InterFaceConst.VIDEO_LIST_HOT).contains("type=711"));
    }

    @Test
    public void newLocationRetitlesTheTabAndReloadsTheShownPageThere() {
        api.answer(InterFaceConst.VIDEO_LIST_HOT, VIDEOS);
        Fragment hot = firstPage(TRADES);
        list(hot, 2);
        int sent = api.sent(InterFaceConst.VIDEO_LIST_HOT).size();
        DDApplication.getInstance().setLocation(new Location(22.5, 114.1, "Shennan Road"));
        // The event is posted after the location is stored, so the handlers read the new one.
        EventBus.getDefault().post(new LocationEvent());
        // The title is checked right after the post, with no idling, so the test expects the title
        // to update synchronously.
        assertEquals("Shennan Road", ((TextView) hot.getParentFragment().getView().findViewById(R.id.home_title_tv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Exactly one new request, sent with the new coordinates.
        waitFor(() -> api.sent(InterFaceConst.VIDEO_LIST_HOT).size() == sent + 1);
        assertTrue(api.lastSent(InterFaceConst.VIDEO_LIST_HOT).contains("location_x=114.1"));
    }

    private static View findText(View root, String text) {
        return TestUtil.findText(root, text);
    }
}
