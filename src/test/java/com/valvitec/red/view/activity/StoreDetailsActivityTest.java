/*
 * Exercises the store detail screen against stubbed shop, product-list and video-list endpoints.
 * Before each test it sets a blank user and a fixed location. open() builds the activity for shop
 * s3 and waits until the stubbed shop name is shown, which marks the detail answer as handled. The
 * tests then walk the product tab's two linked lists, the paged video tab, the entries that start
 * other screens or apps, a recreated activity, an empty product list and a refused store request.
 * Between clicks, idle advances the main looper so posted and delayed work runs first.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.Location;
import com.valvitec.red.bean.StoreBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoreDetailsActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    /**
     * Shop s3 as the detail endpoint returns it. location_x 114.3 and location_y 30.6 become the
     * navigation destination, contact_number the number dialled, and license_img_file the licence
     * page's url.
     */
    static final String STORE = "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"shop_id\":\"s3\",\"shop_name\":\"Tea House\","
            + "\"trade_type_name\":\"Drinks\",\"open_time\":\"09:00-21:00\",\"address\":\"8 Hill Rd\",\"juli\":\"1.5km\","
            + "\"city\":\"Wuhan\",\"live_flag\":\"1\",\"license_img_file\":\"http://img/licence.png\",\"contact_number\":\"02788886666\","
            + "\"head_img_file\":\"http://img/head.png\",\"location_x\":\"114.3\",\"location_y\":\"30.6\",\"max_honus\":\"up to 10%\"}}";

    @Before
    public void setUp() {
        // Stored users are cleared and a blank UserInfo is set; the report and pay tests expect
        // this user to be sent to sign-in.
        DaoUtils.getInstance().deleteAll(UserInfo.class);
        DDApplication.getInstance().setUser(new UserInfo());
        // The detail request is expected to send 114.25 as location_x and 30.5 as location_y, so
        // the second constructor argument ends up as x and the first as y.
        DDApplication.getInstance().setLocation(new Location(30.5, 114.25, "Main St"));
        api.answer(InterFaceConst.SHOP_DETAIL_STORE, STORE);
        // Two categories, Tea with one product and Cakes with two. The right list gets 2 headers
        // plus 3 products, giving 5 rows in order Tea, Green tea, Cakes, Moon cake, Tart.
        api.answer(InterFaceConst.SHOP_DETAIL_LIST, "{\"code\":\"0\",\"data\":["
                + "{\"shop_id\":\"s3\",\"type_name\":\"Tea\",\"products\":[{\"product_id\":\"p7\",\"product_title\":\"Green tea\",\"group_price\":\"9.90\"}]},"
                + "{\"shop_id\":\"s3\",\"type_name\":\"Cakes\",\"products\":[{\"product_id\":\"p8\",\"product_title\":\"Moon cake\",\"group_price\":\"6\"},"
                + "{\"product_id\":\"p9\",\"product_title\":\"Tart\",\"group_price\":\"5\"}]}]}");
    }

    /**
     * Builds a video-list answer with count entries titled "Brewing i" and has_next set to more.
     * For example, videos(2, false) gives two entries and tells the screen there is no further
     * page.
     */
    private static String videos(int count, boolean more) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // A comma goes before every entry but the first, which keeps the JSON array valid;
            // count 0 yields an empty array.
            list.append(i == 0 ? "" : ",").append("{\"title\":\"Brewing ").append(i).append("\",\"video\":\"http://v/").append(i).append(".mp4\"}");
        }
        return "{\"code\":\"0\",\"page\":{\"has_next\":" + more + "},\"data\":{\"video\":[" + list + "]}}";
    }

    /**
     * Moves the main looper's clock forward by ms, running every post that falls due in that span.
     */
    private static void idle(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private StoreDetailsActivity open() {
        Intent intent = new Intent(DDApplication.getInstance(), StoreDetailsActivity.class).putExtra("shop_id", "s3");
        StoreDetailsActivity activity = Robolectric.buildActivity(StoreDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.activity_store_details_content_name);
        // The name view fills only once the detail answer arrives, so waiting on it puts the rest
        // of the test after that request.
        waitFor(() -> "Tea House".contentEquals(name.getText()));
        return activity;
    }

    @Test
    public void showsTheStoreAndItsProductsByCategoryAndItsVideos() {
        api.answer(InterFaceConst.VIDEO_LIST, videos(9, true));
        StoreDetailsActivity activity = open();
        String sent = api.lastSent(InterFaceConst.SHOP_DETAIL_STORE);
        // The request must carry the shop id from the intent and the location from setUp, as
        // x=114.25 and y=30.5.
        assertTrue(sent, sent.contains("shop_id=s3") && sent.contains("location_x=114.25") && sent.contains("location_y=30.5"));
        assertEquals("09:00-21:00", ((TextView) activity.findViewById(R.id.activity_store_details_content_time_tv)).getText().toString());
        assertEquals("8 Hill Rd", ((TextView) activity.findViewById(R.id.activity_store_details_content_address_tv)).getText().toString());
        assertEquals("1.5km", ((TextView) activity.findViewById(R.id.activity_store_details_content_address_number)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_store_details_vi).getVisibility());

        // products tab: categories on the left, grouped products on the right
        RecyclerView left = activity.findViewById(R.id.left_list);
        RecyclerView right = activity.findViewById(R.id.right_recycleview);
        // Two categories on the left means the product answer has been bound.
        waitFor(() -> left.getAdapter().getItemCount() == 2);
        // The token parameter is stripped whether it is empty or not. "shop_id=s3&token=" loses it
        // in the first step, "shop_id=s3&token=abc" in the regex, and exactly "shop_id=s3" must
        // remain.
        assertEquals("shop_id=s3", api.lastSent(InterFaceConst.SHOP_DETAIL_LIST).replace("&token=", "").replaceAll("&?token=[^&]*", ""));
        assertEquals(5, right.getAdapter().getItemCount()); // two headers, three products
        idle(100);
        // Clicks the second category, Cakes.
        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(100);
        // Only the selected category shows its left_view marker; the first one's is hidden.
        assertEquals(View.VISIBLE, left.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.left_view).getVisibility());
        assertEquals(View.GONE, left.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.left_view).getVisibility());
        // Adapter position 2 is the Cakes header and position 3 is Moon cake, p8, which the click
        // below opens.
        assertEquals("Cakes", ((TextView) right.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.name)).getText().toString());
        right.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p8", product.getStringExtra("product_id"));
        assertEquals("s3", product.getStringExtra("shop_id"));
        assertEquals("2", product.getStringExtra("sourese"));

        // videos tab: loads when first shown, three to a row
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // 300 ms lets the page change settle and the tab's first load start before the list is
        // read.
        idle(300);
        RecyclerView videos = activity.findViewById(R.id.recyclerview);
        waitFor(() -> videos.getAdapter().getItemCount() == 9);
        String first = api.lastSent(InterFaceConst.VIDEO_LIST);
        assertTrue(first, first.contains("shop_id=s3") && first.contains("page=1"));
        assertEquals(3, ((GridLayoutManager) videos.getLayoutManager()).getSpanCount());
        // The second-page answer is registered before the scroll that asks for it. Its two items
        // and has_next false make 9 + 2 = 11 rows and end paging.
        api.answer(InterFaceConst.VIDEO_LIST, videos(2, false));
        idle(100);
        videos.scrollBy(0, 10000); // to the end: the next page
        waitFor(() -> videos.getAdapter().getItemCount() == 11);
        assertTrue(api.lastSent(InterFaceConst.VIDEO_LIST).contains("page=2"));
        // Scrolls back so position 1 has a bound view holder; the 2000 ms idle lets pending work
        // finish before the click.
        videos.scrollToPosition(1);
        idle(2000);
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        // The player receives the clicked adapter position and the shop name taken from the detail
        // answer.
        assertEquals(1, video.getIntExtra("position", -1));
        assertEquals("Tea House", video.getStringExtra("shop_name"));
    }

    /** Recreated by the system (rotation, process death), the store still asks its products and videos for the shop. */
    @Test
    public void aRecreatedStoreStillAsksItsListsForTheShop() {
        Intent intent = new Intent(DDApplication.getInstance(), StoreDetailsActivity.class).putExtra("shop_id", "s3");
        ActivityController<StoreDetailsActivity> store = Robolectric.buildActivity(StoreDetailsActivity.class, intent).setup();
        // The first product-list request must be recorded before recreating, so the count of 2
        // afterwards can only come from the new instance.
        waitFor(() -> api.sent(InterFaceConst.SHOP_DETAIL_LIST).size() == 1);
        store.recreate();
        waitFor(() -> api.sent(InterFaceConst.SHOP_DETAIL_LIST).size() == 2);
        assertTrue(api.lastSent(InterFaceConst.SHOP_DETAIL_LIST), api.lastSent(InterFaceConst.SHOP_DETAIL_LIST).contains("shop_id=s3"));
        ((ViewPager) store.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        idle(300);
        // The video tab sends its request asynchronously after the page change, so the test polls
        // for it.
        waitFor(() -> api.lastSent(InterFaceConst.VIDEO_LIST) != null);
        assertTrue(api.lastSent(InterFaceConst.VIDEO_LIST), api.lastSent(InterFaceConst.VIDEO_LIST).contains("shop_id=s3"));
    }

    @Test
    public void aStoreWithoutProductsShowsTheEmptyPageWhosePayButtonAsksASignIn() {
        // An empty data array replaces the product answer from setUp for this test.
        api.answer(InterFaceConst.SHOP_DETAIL_LIST, "{\"code\":\"0\",\"data\":[]}");
        StoreDetailsActivity activity = open();
        View lists = activity.findViewById(R.id.left_list);
        // The lists are hidden once the answer holds no products, which is when the empty page is
        // up.
        waitFor(() -> !lists.isShown());
        // The test relies on the LoadingLayout being the left list's grandparent in this layout.
        com.valvitec.red.widget.LoadingLayout loading = (com.valvitec.red.widget.LoadingLayout) ((View) lists.getParent()).getParent();
        // The first visible button inside the loading layout is the empty page's pay button.
        View button = findButton(loading);
        assertEquals("付款给商家", ((TextView) button).getText().toString());
        button.performClick();
        // With the blank user from setUp, paying asks for sign-in first.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search in child order that returns the first shown Button, or null if there is
     * none. isShown also needs every ancestor visible, so buttons on hidden pages are skipped.
     */
    private static View findButton(View view) {
        if (view instanceof android.widget.Button && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void withoutTheStoreItsEntriesWaitInsteadOfFailing() {
        // Signing in first means the report entry cannot just route to sign-in, so every entry
        // meets the missing store data.
        TestUtil.signIn();
        // Code "1" makes the detail request fail, so none of the store's fields are filled.
        api.answer(InterFaceConst.SHOP_DETAIL_STORE, "{\"code\":\"1\",\"msg\":\"closed\"}");
        Intent intent = new Intent(DDApplication.getInstance(), StoreDetailsActivity.class).putExtra("shop_id", "s3");
        StoreDetailsActivity activity = Robolectric.buildActivity(StoreDetailsActivity.class, intent).setup().get();
        // Lets the failed answer be handled before any entry is clicked.
        TestUtil.waitForAnswers();
        // Each entry is clicked after a short idle; none may throw.
        for (int id : new int[]{R.id.activity_store_details_content_address, R.id.call_mobile, R.id.tv_reprot}) {
            idle(100);
            activity.findViewById(id).performClick();
        }
        activity.toScanPay();
        // getNextStartedActivity returns the earliest start in the queue, so null proves no entry
        // and no pay call started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void navigationCallLicenceAndReportEntries() {
        StoreDetailsActivity activity = open();
        // 2000 ms lets the screen's pending work finish before the first entry is clicked.
        idle(2000);
        activity.findViewById(R.id.activity_store_details_content_address).performClick();
        // The dialog's first button is the one the test expects to launch the navigation app.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_camera_btn).performClick();
        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // Destination latitude comes from location_y (30.6) and longitude from location_x (114.3).
        assertTrue(navi.getDataString(), navi.getDataString().contains("dlat=30.6&dlon=114.3"));

        idle(100);
        activity.findViewById(R.id.call_mobile).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("02788886666", ((TextView) call.findViewById(R.id.dialog_msg)).getText().toString());
        // Confirming the dialog dials the shown number through a tel: URI.
        call.findViewById(R.id.conner_sure).performClick();
        assertEquals("tel:02788886666", shadowOf(activity).getNextStartedActivity().getDataString());

        idle(100);
        activity.findViewById(R.id.activity_store_details_content_type).performClick();
        Intent licence = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopZizhiActivity.class.getName(), licence.getComponent().getClassName());
        assertEquals("http://img/licence.png", licence.getStringExtra("url"));

        // reporting needs a signed-in user
        idle(100);
        // The blank user from setUp is sent to sign-in; after TestUtil.signIn the same click opens
        // the report screen.
        activity.findViewById(R.id.tv_reprot).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestUtil.signIn();
        idle(100);
        activity.findViewById(R.id.tv_reprot).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives the whole store record as a serializable extra, not just the
        // id.
        assertEquals("s3", ((StoreBean.DataBean) report.getSerializableExtra("dataBean")).getShop_id());

        idle(100);
        // The title's search entry searches inside this shop only, so it passes the shop id.
        activity.findViewById(R.id.title_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopInSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("s3", search.getStringExtra("shop_id"));
    }
}
