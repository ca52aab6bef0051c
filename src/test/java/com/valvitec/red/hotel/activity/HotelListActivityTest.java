/*
 * Robolectric tests drive the hotel result list against the ApiServer rule. Each test queues a
 * canned SEARCH_HOTEL answer, opens the list with the extras the hotel tab's search passes, and
 * waits for rows. The first test checks the request parameters, how a row is formatted, paging on
 * scroll, that a sort tap restarts at page one, and the extras handed to the detail page. The
 * second checks a refused search's toast and its retry. Expected dates are recomputed from day()
 * when asserting, so day() and open() must produce the same midnight values.
 */
package com.valvitec.red.hotel.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HotelListActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    /**
     * Returns midnight today plus fromToday days, in local time, as epoch millis; day(2) is 00:00
     * two days ahead. Zeroing the time fields first makes repeated calls within a test return
     * equal values, so extras and expected strings compare exactly.
     */
    static long day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return c.getTimeInMillis();
    }

    /**
     * Builds one search hit as JSON with a fixed star "4", score 4.56 and a facilities list
     * holding an empty entry; only id, name and price vary.
     */
    private static String hotel(String id, String name, String price) {
        return "{\"hotelID\":\"" + id + "\",\"hotelName\":\"" + name + "\",\"hotelStar\":\"4\",\"hotelStarName\":\"Premium\",\"cityName\":\"杭州\","
                + "\"address\":\"1 Lake Road\",\"startingPrice\":\"" + price + "\",\"avgScore\":4.56,\"lstServiceFacilities\":[\"WiFi\",\"\"]}";
    }

    /** The list as the hotel tab's search opens it. */
    private static HotelListActivity open() {
        // Price index 2 and star indices "1,3" are what the test later expects to turn into
        // minPrice=300, maxPrice=450 and hotelStars=3,5 in the request.
        Intent fromSearch = new Intent().putExtra("hotel_city_name", "杭州").putExtra("hotel_check_in_ms", day(2))
                .putExtra("hotel_check_out_ms", day(5)).putExtra("hotel_keyword", "West Lake")
                .putExtra("hotel_price_index", 2).putExtra("hotel_star_indices", "1,3");
        // setup() takes the activity through create, start and resume, and the first search
        // request is expected to go out by then.
        return Robolectric.buildActivity(HotelListActivity.class, fromSearch).setup().get();
    }

    /**
     * Waits until the adapter holds exactly count items and at least one row has been laid out, so
     * callers can read getChildAt(0) at once.
     */
    private static RecyclerView rows(HotelListActivity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.rv_hotel_list);
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void listsTheSearchPageByPageSortsAndOpensAHotel() {
        // has_next true is what lets the later scroll ask for page 2.
        api.answer(InterFaceConst.SEARCH_HOTEL, "{\"code\":0,\"page\":{\"has_next\":true},\"data\":[" + hotel("h1", "Lake View", "199.5") + "," + hotel("h2", "Hill Inn", "88") + "]}");
        HotelListActivity activity = open();
        RecyclerView list = rows(activity, 2);
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String sent = api.lastSent(InterFaceConst.SEARCH_HOTEL);
        for (String part : new String[]{"cityName=杭州", "checkInDate=" + ymd.format(day(2)), "checkOutDate=" + ymd.format(day(5)),
                "queryText=West Lake", "minPrice=300", "maxPrice=450", "hotelStars=3,5", "sort=0", "pageIndex=1", "pageSize=20"}) {
            assertTrue(sent, sent.contains(part));
        }
        View first = list.getChildAt(0);
        assertEquals("Lake View", ((TextView) first.findViewById(R.id.tv_hotel_item_name)).getText().toString());
        // Price "199.5" is expected to show as "200" and avgScore 4.56 as "4.6"; the four diamonds
        // follow the hotel's star value "4".
        assertEquals("200", ((TextView) first.findViewById(R.id.tv_hotel_item_price_value)).getText().toString());
        assertEquals("4.6", ((TextView) first.findViewById(R.id.tv_hotel_item_score_badge)).getText().toString());
        assertEquals(4, ((android.view.ViewGroup) first.findViewById(R.id.ll_hotel_item_diamonds)).getChildCount());

        // The next answer is queued before scrolling so the page-2 request gets it; has_next false
        // means no page 3 should follow.
        api.answer(InterFaceConst.SEARCH_HOTEL, "{\"code\":0,\"page\":{\"has_next\":false},\"data\":[" + hotel("h3", "Tea House", "300") + "]}");
        // A scroll far past two rows reaches the bottom and triggers the next page, which is
        // appended, so the list grows to 3 items.
        list.scrollBy(0, 10000);
        rows(activity, 3);
        assertTrue(api.lastSent(InterFaceConst.SEARCH_HOTEL).contains("pageIndex=2"));

        // Changing the sort drops the loaded pages: the request carries sort=1 and pageIndex=1,
        // and the last queued answer (Tea House) is served again, so the list shrinks to that one
        // row.
        click(activity.findViewById(R.id.tv_hotel_sort_low_price));
        waitFor(() -> api.lastSent(InterFaceConst.SEARCH_HOTEL).contains("sort=1"));
        list = rows(activity, 1);
        assertTrue(api.lastSent(InterFaceConst.SEARCH_HOTEL).contains("pageIndex=1"));

        // The detail gets id, name, address, the rating as formatted on the card, and the stay
        // dates unchanged.
        click(list.getChildAt(0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("h3", detail.getStringExtra("hotel_id"));
        assertEquals("Tea House", detail.getStringExtra("hotel_name_preview"));
        assertEquals("1 Lake Road", detail.getStringExtra("hotel_location_preview"));
        assertEquals("4.6", detail.getStringExtra("hotel_rating_score"));
        assertEquals(day(2), detail.getLongExtra("hotel_check_in_ms", 0));
        assertEquals(day(5), detail.getLongExtra("hotel_check_out_ms", 0));
    }

    @Test
    public void aRefusedSearchShowsTheServersWordsAndRetryReloads() {
        // code 1 with a msg is the refused case, and the msg text itself is expected as the toast.
        api.answer(InterFaceConst.SEARCH_HOTEL, "{\"code\":1,\"msg\":\"city not served\"}");
        HotelListActivity activity = open();
        waitFor(() -> "city not served".equals(ShadowToast.getTextOfLatestToast()));
        // Flushes the main looper so the loading layout shows its failure state before its text is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The retry view is found by its text inside the loading layout rather than by an id.
        TextView retry = findText(activity.findViewById(R.id.loading_layout), "加载失败，点击重试");
        assertEquals(View.VISIBLE, retry.getVisibility());

        // This answer has no page object, and a single row must still load.
        api.answer(InterFaceConst.SEARCH_HOTEL, "{\"code\":0,\"data\":[" + hotel("h1", "Lake View", "199") + "]}");
        click(retry);
        rows(activity, 1);
        assertEquals(View.GONE, retry.getVisibility());
    }

    /**
     * Depth-first search from root for the first TextView whose text equals text. It returns null
     * when nothing matches, which the caller would then hit as a NullPointerException at
     * getVisibility.
     */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
