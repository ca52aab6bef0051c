/*
 * Checks the home tab's product lists against canned answers. The product-type endpoint decides
 * the tabs, and the first tab's page asks the list endpoint with a type id and the user's
 * location. The tests cover which id is sent, paging, taps on a row and on its shop name, and the
 * activity type, which uses the daily list and an activity-status bar instead. The location set in
 * signIn feeds both the request and the title.
 */
package com.valvitec.red.view.fragment;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.Location;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.HomeFragmentActivity;
import com.valvitec.red.view.activity.ShopDetailActivity;
import com.valvitec.red.view.activity.StoreDetailsActivity;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Two products on one page. has_next false is the only "false" in the text, so replacing it
     * turns paging on without touching any other field.
     */
    private static final String PRODUCTS = "{\"code\":0,\"page\":{\"has_next\":false},\"data\":["
            + "{\"product_id\":\"501\",\"shop_id\":\"61\",\"shop_name\":\"Hot Pot House\",\"product_title\":\"Hot pot for two\",\"group_price\":\"128\",\"live_flag\":\"0\",\"support_num\":\"12\"},"
            + "{\"product_id\":\"502\",\"shop_id\":\"62\",\"shop_name\":\"Noodle Bar\",\"product_title\":\"Beef noodles\",\"group_price\":\"36\",\"live_flag\":\"0\",\"support_num\":\"8\"}]}";

    @Rule
    public final ApiServer api = new ApiServer();
    private HomeFragmentActivity home;

    @Before
    public void signIn() {
        TestUtil.signIn();
        // The second coordinate, 121.5, is what the list request sends as location_x, and the
        // label becomes the home title.
        DDApplication.getInstance().setLocation(new Location(31.2, 121.5, "Nanjing Road"));
    }

    /** Opens the home screen and taps its home tab. */
    private HomeFragment homeTab() {
        home = TestUtil.homeTab(2);
        return TestUtil.fragment(home, HomeFragment.class);
    }

    /** The list of the first type's page, once it shows count rows (the page comes with the types' answer). */
    private static RecyclerView list(HomeFragment tab, int count) {
        waitFor(() -> {
            RecyclerView list = tab.getView().findViewById(R.id.home_recycler_view);
            // Requiring the child count as well as the adapter count makes sure the rows are laid
            // out before a test reads or clicks them.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count;
        });
        return tab.getView().findViewById(R.id.home_recycler_view);
    }

    @Test
    public void homeTabListsTheProductsTheServerSends() {
        api.answer(InterFaceConst.HOME_PAGE_TYPE, "{\"code\":\"0\",\"data\":[{\"type\":1,\"product_type_id\":\"20\",\"product_type_name\":\"Food\","
                + "\"second_type\":[{\"product_type_id\":\"201\",\"product_type_name\":\"Hot pot\"}]}]}")
                .answer(InterFaceConst.HOME_LIST, PRODUCTS);
        HomeFragment tab = homeTab();
        RecyclerView list = list(tab, 2);
        assertEquals("Hot pot for two", text(list.getChildAt(0), R.id.tv_home_wzred_shop_content));
        assertEquals("Noodle Bar", text(list.getChildAt(1), R.id.tv_home_wzred_shop_name));
        // The title shows the location label set in signIn.
        assertEquals("Nanjing Road", text(tab.getView(), R.id.home_title_tv));
        String sent = api.lastSent(InterFaceConst.HOME_LIST);
        // A category with second types lists by its first second type's id, 201, rather than by
        // its own id, 20.
        assertTrue(sent, sent.contains("type=201") && sent.contains("location_x=121.5") && sent.contains("user_id=42"));
    }

    @Test
    public void aCategoryWithoutSecondTypesListsByItsOwnId() {
        api.answer(InterFaceConst.HOME_PAGE_TYPE, "{\"code\":\"0\",\"data\":[{\"type\":1,\"product_type_id\":\"42\",\"product_type_name\":\"Fruit\",\"second_type\":[]}]}")
                .answer(InterFaceConst.HOME_LIST, PRODUCTS);
        list(homeTab(), 2);
        String sent = api.lastSent(InterFaceConst.HOME_LIST);
        // With an empty second_type, the category's own id 42 is sent.
        assertTrue(sent, sent.contains("type=42"));
    }

    @Test
    public void loadingMoreAppendsTheNextPage() {
        api.answer(InterFaceConst.HOME_PAGE_TYPE, "{\"code\":\"0\",\"data\":[{\"type\":2,\"product_type_id\":\"30\",\"product_type_name\":\"Beauty\"}]}")
                .answer(InterFaceConst.HOME_LIST, PRODUCTS.replace("false", "true"));
        HomeFragment tab = homeTab();
        list(tab, 2);
        assertTrue(api.lastSent(InterFaceConst.HOME_LIST).contains("page=1"));
        ((CommonSubFragment) tab.getChildFragmentManager().getFragments().get(0)).loadMore();
        // After loadMore on the first child page, the same answer returns again. The rows grow
        // from 2 to 4, and the request asks for page 2.
        list(tab, 4);
        assertTrue(api.lastSent(InterFaceConst.HOME_LIST).contains("page=2"));
    }

    @Test
    public void tapsOpenTheProductAndTheStore() {
        api.answer(InterFaceConst.HOME_PAGE_TYPE, "{\"code\":\"0\",\"data\":[{\"type\":2,\"product_type_id\":\"30\",\"product_type_name\":\"Beauty\"}]}")
                .answer(InterFaceConst.HOME_LIST, PRODUCTS);
        RecyclerView list = list(homeTab(), 2);
        // A tap on the second row opens that product with its own product and shop ids, 502 and
        // 62.
        list.getChildAt(1).performClick();
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("502", product.getStringExtra("product_id"));
        assertEquals("62", product.getStringExtra("shop_id"));

        // The shop name inside a row has its own listener, which opens the store instead of the
        // product.
        list.getChildAt(0).findViewById(R.id.tv_home_wzred_shop_name).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("61", store.getStringExtra("shop_id"));
    }

    @Test
    public void activityTypeListsTheDailyProductsUnderTheActivityBar() {
        // Type 0 is answered on the daily-list and activity-status endpoints. Status 1 with start
        // hour 10:00 is expected to show the bar with a start text built from that hour.
        api.answer(InterFaceConst.HOME_PAGE_TYPE, "{\"code\":\"0\",\"data\":[{\"type\":0,\"product_type_id\":\"10\",\"product_type_name\":\"Daily\",\"second_type\":[]}]}")
                .answer(InterFaceConst.HOME_LIST_DAILY, PRODUCTS)
                .answer(InterFaceConst.ACTIVITY_STATUS, "{\"code\":0,\"data\":{\"status\":1,\"order_start_hour\":\"10:00\",\"product_type_id\":\"10\"}}");
        HomeFragment tab = homeTab();
        list(tab, 2);
        View bar = tab.getView().findViewById(R.id.ll_top_bar_layout);
        waitFor(() -> text(tab.getView(), R.id.tv_activity_status_text).equals("今日活动10:00开始"));
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The daily category never asks the plain list endpoint.
        assertTrue(api.sent(InterFaceConst.HOME_LIST).isEmpty());
    }
}
