/*
 * Covers the search screen, which searches goods or shops by the trimmed keyword. Goods searches
 * also send the stored location, a sort order and a page, and they load the next page on scrolling
 * to the end and restart at page 1 when the sort changes. Rows open the product or the store. A
 * signed-in user also gets a history panel that loads on open and can be cleared after confirming.
 * A failed answer empties the list and hides the refresh layout, and a blank keyword is refused
 * before anything is sent.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.Location;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    /**
     * One goods page with has_next true, so scrolling to the end asks for page 2, and the same
     * answer serves that page too, giving two rows.
     */
    static final String GOODS = "{\"code\":0,\"msg\":\"ok\",\"page\":{\"has_next\":true},\"data\":["
            + "{\"product_id\":\"p7\",\"shop_id\":\"s3\",\"shop_name\":\"Tea House\",\"product_title\":\"Green tea\","
            + "\"group_price\":\"9.90\",\"discount_price\":\"12\",\"sale_num\":\"5\",\"support_num\":\"3\",\"live_flag\":\"0\"}]}";

    @Before
    public void setUp() {
        // Stored users are deleted and an empty user is set, so each test starts signed out unless
        // it signs in. The location set here is what the goods searches send.
        DaoUtils.getInstance().deleteAll(UserInfo.class);
        DDApplication.getInstance().setUser(new UserInfo());
        DDApplication.getInstance().setLocation(new Location(30.5, 114.25, "Main St"));
    }

    /** Lets a frame pass, so the lists are measured and laid out. */
    static void frame() {
        // 100 ms of main-looper time lets pending layout run before rows are looked up or
        // scrolled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private SearchActivity start(Integer type) {
        Intent intent = new Intent(DDApplication.getInstance(), SearchActivity.class);
        // The shop test passes type 2, and the other tests pass no type.
        if (type != null) {
            intent.putExtra("type", type);
        }
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void goodsSearchSendsKeywordPlaceAndSortPagesAndOpensTheProduct() {
        api.answer(InterFaceConst.GOODS_SEARCH, GOODS);
        SearchActivity activity = start(null);
        ((EditText) activity.findViewById(R.id.et_search)).setText("  tea ");
        activity.findViewById(R.id.tv_search_goods).performClick();
        RecyclerView goods = activity.findViewById(R.id.goodsRecyclerView);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        String sent = api.lastSent(InterFaceConst.GOODS_SEARCH);
        assertTrue(sent, sent.contains("goods_name=tea") && sent.contains("order_by=1") && sent.contains("page=1")
                && sent.contains("limit=20") && sent.contains("location_x=114.25") && sent.contains("location_y=30.5"));

        frame();
        goods.scrollBy(0, 10000); // to the end of the list: load more
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        assertTrue(api.lastSent(InterFaceConst.GOODS_SEARCH).contains("page=2"));

        // Sorting by sales sends order_by=2 and starts again at page 1, so the two rows are
        // replaced by one.
        activity.findViewById(R.id.tv_sort_sales).performClick();
        waitFor(() -> api.sent(InterFaceConst.GOODS_SEARCH).size() == 3);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        String sorted = api.lastSent(InterFaceConst.GOODS_SEARCH);
        assertTrue(sorted, sorted.contains("order_by=2") && sorted.contains("page=1"));

        frame();
        // The shop name in a row opens the store, while the rest of the row opens the product with
        // "sourese" set to "5".
        View row = goods.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.tv_home_wzred_shop_name).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("s3", store.getStringExtra("shop_id"));
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p7", next.getStringExtra("product_id"));
        assertEquals("s3", next.getStringExtra("shop_id"));
        assertEquals("5", next.getStringExtra("sourese"));
    }

    @Test
    public void shopSearchListsShopsWhoseRowAndAvatarOpenTheStore() {
        // has_next false and a single shop with its distance.
        api.answer(InterFaceConst.SHOPS_SEARCH, "{\"code\":0,\"page\":{\"has_next\":false},\"data\":[{\"shop_id\":\"s9\","
                + "\"shop_name\":\"Noodle Bar\",\"address\":\"1 Lake Rd\",\"juli\":\"1.2km\"}]}");
        SearchActivity activity = start(2);
        ((EditText) activity.findViewById(R.id.et_search)).setText("noodle");
        activity.findViewById(R.id.tv_search_shops).performClick();
        RecyclerView shops = activity.findViewById(R.id.shopsRecyclerView);
        waitFor(() -> shops.getAdapter().getItemCount() == 1);
        assertTrue(api.lastSent(InterFaceConst.SHOPS_SEARCH).contains("shop_name=noodle"));
        assertEquals(View.VISIBLE, shops.getVisibility());
        // The sort tabs should be hidden in shop results.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_sort_tab).getVisibility());

        frame();
        View row = shops.findViewHolderForAdapterPosition(0).itemView;
        // Both the avatar and the row open the store for s9.
        row.findViewById(R.id.iv_shop_header).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("s9", store.getStringExtra("shop_id"));
        row.performClick();
        assertEquals("s9", shadowOf(activity).getNextStartedActivity().getStringExtra("shop_id"));
    }

    @Test
    public void signedInUserSeesHistorySearchesFromItAndClearsIt() {
        // History is loaded on opening and requested with the signed-in user's id.
        TestUtil.signIn();
        api.answer(InterFaceConst.SEARCH_HIS, "{\"code\":\"0\",\"data\":[{\"title\":\"tea\"}]}");
        api.answer(InterFaceConst.GOODS_SEARCH, GOODS);
        api.answer(InterFaceConst.SEARCH_DEL, "{\"code\":\"0\",\"msg\":\"cleared\"}");
        SearchActivity activity = start(null);
        View panel = activity.findViewById(R.id.cl_histroy_layout);
        RecyclerView history = activity.findViewById(R.id.recycler_histroy);
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(api.lastSent(InterFaceConst.SEARCH_HIS).contains("user_id=42"));

        activity.findViewById(R.id.iv_del_histroy).performClick();
        // Clearing asks for confirmation first. Confirming sends SEARCH_DEL, empties the list,
        // toasts the msg and hides the panel.
        ShadowDialog.getLatestDialog().findViewById(R.id.conner_sure).performClick();
        waitFor(() -> history.getAdapter().getItemCount() == 0);
        assertEquals("cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(api.lastSent(InterFaceConst.SEARCH_DEL).contains("user_id=42"));
    }

    @Test
    public void aFailedAnswerEmptiesTheResultsAndShowsTheEmptyPage() {
        api.answer(InterFaceConst.GOODS_SEARCH, GOODS);
        SearchActivity activity = start(null);
        ((EditText) activity.findViewById(R.id.et_search)).setText("tea");
        activity.findViewById(R.id.tv_search_goods).performClick();
        RecyclerView goods = activity.findViewById(R.id.goodsRecyclerView);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        // The next goods answer is a failure, and the sort tap below is what triggers it.
        api.answer(InterFaceConst.GOODS_SEARCH, "{\"code\":1,\"msg\":\"busy\"}");
        frame();
        // Sorting by low price sends order_by=3, and the failed answer should empty the list and
        // hide the refresh layout.
        activity.findViewById(R.id.tv_sort_low_price).performClick();
        waitFor(() -> goods.getAdapter().getItemCount() == 0);
        assertTrue(api.lastSent(InterFaceConst.GOODS_SEARCH).contains("order_by=3"));
        assertEquals(View.GONE, activity.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void blankKeywordIsRefusedAndNothingIsSent() {
        SearchActivity activity = start(null);
        ((EditText) activity.findViewById(R.id.et_search)).setText("   ");
        activity.findViewById(R.id.tv_search_shops).performClick();
        // A keyword of only spaces counts as blank: the screen shows a toast and sends neither a
        // shop search nor a history request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertNull(api.lastSent(InterFaceConst.SHOPS_SEARCH));
        assertNull(api.lastSent(InterFaceConst.SEARCH_HIS));
    }
}
