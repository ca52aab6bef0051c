/*
 * Drives HomeSubFragment inside a bare FragmentActivity under Robolectric, with the ApiServer rule
 * answering the daily list endpoint with bodies built by page(). Each test first signs in and
 * fixes the app location, then show() attaches a new fragment for a given home_page_type.
 * Assertions read the recycler view, the marquee, the request bodies ApiServer recorded and the
 * intents the host started. The tests cover the request parameters, opening a product's detail
 * screen, loading a further page, and a failed first load that hides the list and offers a retry
 * which sends the request again.
 */
package com.valvitec.red.view.fragment;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.Location;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.ShopDetailActivity;
import com.valvitec.red.view.base.DDApplication;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class HomeSubFragmentTest {

    /**
     * %1$d is reused in every id-bearing field, so item 2 becomes product p2, shop s2, "Shop 2"
     * and "Tea 2". The detail-screen assertions depend on this pairing.
     */
    private static final String ITEM = "{\"product_id\":\"p%1$d\",\"shop_id\":\"s%1$d\",\"shop_name\":\"Shop %1$d\",\"product_title\":\"Tea %1$d\",\"group_price\":\"100\",\"support_num\":\"12\",\"max_honus\":\"Buy\",\"live_flag\":\"0\"}";

    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * host and daily are replaced on each show() call, so after a second show() list() and the
     * view lookups read the newer fragment.
     */
    private FragmentActivity host;
    private HomeSubFragment daily;

    @Before
    public void signIn() {
        TestUtil.signIn();
        // With this location the tests expect location_x to carry the second constructor value
        // (121.5) and location_y the first (31.2).
        DDApplication.getInstance().setLocation(new Location(31.2, 121.5, "Nanjing Road"));
    }

    /**
     * Builds one list response whose radio text feeds the marquee and whose has_next flag is taken
     * as given. For example, page(true, 1, 2) yields two items, p1 and p2, and page(false) yields
     * an empty data array.
     */
    private static String page(boolean hasNext, int... ids) {
        StringBuilder items = new StringBuilder();
        for (int id : ids) {
            // The comma goes only before the second and later items, because the builder is still
            // empty before the first append.
            items.append(items.length() == 0 ? "" : ",").append(String.format(ITEM, id));
        }
        return "{\"code\":0,\"msg\":\"ok\",\"extend\":{\"radio\":\"Free tea today\"},\"page\":{\"has_next\":" + hasNext + "},\"data\":[" + items + "]}";
    }

    private void show(String type) {
        // A fresh activity on each call, so the retry part of the second test does not reuse the
        // fragment that already holds three items.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        daily = new HomeSubFragment();
        Bundle args = new Bundle();
        args.putString("home_page_type", type);
        daily.setArguments(args);
        // commitNow makes the view exist on return, so callers can look up views at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, daily).commitNow();
    }

    private RecyclerView list() {
        return daily.getView().findViewById(R.id.home_recycler_view);
    }

    @Test
    public void listsTheDailyRecommendationsAndOpensAProduct() {
        // The answer must be registered before show(), because the fragment requests its list as
        // soon as it is attached.
        api.answer(InterFaceConst.HOME_LIST_DAILY, page(true, 1, 2));
        show("20");
        // The response arrives asynchronously, so the test polls until the adapter holds both
        // items.
        waitFor(() -> list().getAdapter().getItemCount() == 2);
        String sent = api.lastSent(InterFaceConst.HOME_LIST_DAILY);
        // The sent body is passed as the failure message, so a mismatch prints what was actually
        // sent. The first request is expected to ask for page 1 with a limit of 20.
        assertTrue(sent, sent.contains("type=20") && sent.contains("user_id=42") && sent.contains("location_x=121.5")
                && sent.contains("location_y=31.2") && sent.contains("page=1") && sent.contains("limit=20"));
        TextView marquee = daily.getView().findViewById(R.id.marquee_tv);
        assertEquals(View.VISIBLE, marquee.getVisibility());
        assertEquals("Free tea today", marquee.getText().toString());

        // Idling the main looper lets the recycler lay out its rows;
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the second item, so the started screen should carry p2 and s2.
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p2", next.getStringExtra("product_id"));
        assertEquals("s2", next.getStringExtra("shop_id"));
        assertEquals("5", next.getStringExtra("sourese"));
    }

    @Test
    public void loadMoreAppendsFromTheNumberHeldAndAFailedFirstLoadOffersARetry() {
        api.answer(InterFaceConst.HOME_LIST_DAILY, page(true, 1, 2));
        show("20");
        waitFor(() -> list().getAdapter().getItemCount() == 2);
        // The next answer holds one more item and no next page, so a successful loadMore brings
        // the count from 2 to 3. The second request is expected to ask for page 2.
        api.answer(InterFaceConst.HOME_LIST_DAILY, page(false, 3));
        daily.loadMore();
        waitFor(() -> list().getAdapter().getItemCount() == 3);
        assertTrue(api.lastSent(InterFaceConst.HOME_LIST_DAILY).contains("page=2"));

        // A 500 status makes the first load of type 21 fail.
        api.answer(InterFaceConst.HOME_LIST_DAILY, new MockResponse().setResponseCode(500));
        show("21");
        View content = daily.getView().findViewById(R.id.refreshLayout);
        // On that failure the fragment hides the refresh layout and leaves the adapter empty.
        waitFor(() -> content.getVisibility() == View.GONE);
        assertEquals(0, list().getAdapter().getItemCount());

        api.answer(InterFaceConst.HOME_LIST_DAILY, page(false));
        // The request count before the tap lets the wait below detect exactly one new request.
        int before = api.sent(InterFaceConst.HOME_LIST_DAILY).size();
        ViewGroup state = daily.getView().findViewById(R.id.loading_layout);
        // The retry label is taken as the second child of loading_layout, so this test depends on
        // that child order.
        TextView retry = (TextView) state.getChildAt(1);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("加载失败，点击重试", retry.getText().toString());
        retry.performClick();
        // Advancing 200 ms runs any delayed work the tap posted before the test waits for the
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> api.sent(InterFaceConst.HOME_LIST_DAILY).size() == before + 1);
        // The retry repeats the request for the same type, 21.
        assertTrue(api.lastSent(InterFaceConst.HOME_LIST_DAILY).contains("type=21"));
    }
}
