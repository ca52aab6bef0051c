/*
 * Tests the recently browsed products screen against a stub PRODUCTS_LIST endpoint. The first test
 * returns two products and checks their name and price texts and the user id sent. The second
 * starts with a server error and expects the LoadingLayout to show its error child. It then swaps
 * the reply for an empty list, taps the error view and expects the empty child and a second
 * request.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.widget.LoadingLayout;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My footprints, which the mine tab opens for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class RecentBrowsingActivityTest {

    /**
     * Two products, so an adapter count of 2 shows the reply has loaded; the item_recent_pic view
     * carries group_price, for example "12.00".
     */
    static final String BROWSED = "{\"code\":\"0\",\"data\":[{\"product_title\":\"Green Tea\",\"group_price\":\"9.90\",\"small_img_file\":\"i\"},"
            + "{\"product_title\":\"Noodles\",\"group_price\":\"12.00\",\"small_img_file\":\"j\"}]}";

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @Test
    public void listsTheProductsRecentlyBrowsed() {
        api.answer(InterFaceConst.PRODUCTS_LIST, BROWSED);
        RecentBrowsingActivity screen = Robolectric.buildActivity(RecentBrowsingActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recent_browsing_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        TestUtil.layout(list);
        assertEquals("Green Tea", ((TextView) list.getChildAt(0).findViewById(R.id.item_recent_name)).getText().toString());
        assertEquals("12.00", ((TextView) list.getChildAt(1).findViewById(R.id.item_recent_pic)).getText().toString());
        assertTrue(api.lastSent(InterFaceConst.PRODUCTS_LIST).contains("user_id=42"));
    }

    @Test
    public void aFailedLoadShowsTheErrorWhoseTapLoadsAgainAndNothingBrowsedShowsEmpty() {
        // A 500 status makes the first load fail; in LoadingLayout, child 1 is the error view and
        // child 0 is the empty view.
        api.answer(InterFaceConst.PRODUCTS_LIST, new MockResponse().setResponseCode(500));
        RecentBrowsingActivity screen = Robolectric.buildActivity(RecentBrowsingActivity.class).setup().get();
        LoadingLayout state = screen.findViewById(R.id.loading_layout);
        waitFor(() -> state.getChildAt(1).getVisibility() == View.VISIBLE); // the error view
        // The new answer is set before the tap, so the reload gets the empty list rather than the
        // error again.
        api.answer(InterFaceConst.PRODUCTS_LIST, "{\"code\":\"0\",\"data\":[]}");
        TestUtil.click(state.getChildAt(1));
        waitFor(() -> state.getChildAt(0).getVisibility() == View.VISIBLE); // the empty view
        // Exactly two requests are made: the failed first load and the reload from the tap.
        assertEquals(2, api.sent(InterFaceConst.PRODUCTS_LIST).size());
    }
}
