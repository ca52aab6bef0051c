/*
 * Robolectric walk through the hotel tab of HomeFragmentActivity. It fills city, stay dates, price
 * and star filters, and keyword through their pickers, then checks the extras the search button
 * hands to HotelListActivity. Pages opened for a result (city list, keyword history) are built
 * separately from the recorded intent, and their result intent is fed back with receiveResult.
 * Most taps go through click(), which flushes the main looper so dialogs and labels are updated
 * before the next assertion.
 */
package com.valvitec.red.hotel.fragment;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.hotel.activity.CityListActivity;
import com.valvitec.red.hotel.activity.HotelListActivity;
import com.valvitec.red.hotel.activity.HotelOrderListActivity;
import com.valvitec.red.hotel.activity.HotelSearchHistoryActivity;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.HomeFragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HotelFragmentTest {

    @Rule
    public final ApiServer api = new ApiServer();

    /**
     * Runs the main-looper tasks that are due, so posted UI updates land.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Same midnight-anchored date as HotelListActivityTest.day, but returned as a Calendar so its
     * year, month and day fields can be read.
     */
    private static Calendar day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return c;
    }

    /** Taps the cell of day on the open stay calendar. */
    static void tapDay(Dialog dialog, Calendar day) {
        // The calendar list holds one item per month, starting with the current month, so the
        // index is the month difference. With today in November and day in January of the next
        // year, the index is 1*12 + 0 - 10 = 2.
        RecyclerView months = dialog.findViewById(R.id.rv_hotel_stay_months);
        Calendar today = day(0);
        int index = (day.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - today.get(Calendar.MONTH);
        months.scrollToPosition(index);
        // An explicit measure and layout at 480×800 makes the RecyclerView bind children around
        // the scrolled position so they can be searched.
        months.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        months.layout(0, 0, 480, 800);
        // Month items are matched by their title, which is the year and the 1-based month in this
        // format.
        String title = String.format(Locale.CHINA, "%d年%d月", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1);
        for (int i = 0; i < months.getChildCount(); i++) {
            View month = months.getChildAt(i);
            if (!title.equals(text(month, R.id.tv_hotel_date_month_title))) continue;
            ViewGroup grid = month.findViewById(R.id.grid_hotel_date_month);
            // Cells without a day-number view are skipped; the first cell whose number equals the
            // day of month is clicked.
            for (int j = 0; j < grid.getChildCount(); j++) {
                View cell = grid.getChildAt(j);
                TextView num = cell.findViewById(R.id.tv_hotel_date_day_num);
                if (num != null && String.valueOf(day.get(Calendar.DAY_OF_MONTH)).equals(num.getText().toString())) {
                    cell.performClick();
                    idle();
                    return;
                }
            }
        }
        // Reached when the month was not among the laid-out children or had no matching cell.
        throw new AssertionError("no cell for " + day.getTime());
    }

    @Test
    public void searchHandsCityDatesKeywordAndFiltersToTheList() {
        // The tab requests an image from HOTEL_IMG when it starts; waiting for that request shows
        // the tab has loaded.
        api.answer(InterFaceConst.HOTEL_IMG, "{\"code\":0,\"data\":{\"url\":\"http://img.test/why.png\"}}");
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        waitFor(() -> api.lastSent(InterFaceConst.HOTEL_IMG) != null);
        // The tab's views are reached from the root of its title bar, so ids from any part of the
        // tab can be found.
        View tab = home.findViewById(R.id.hotel_title_bar).getRootView();
        assertEquals(home.getString(R.string.hotel_price_star_hint), text(tab, R.id.tv_hotel_price_star));

        // no city yet
        click(tab, R.id.tv_hotel_search_submit);
        // Searching without a city only shows a toast and starts nothing.
        assertTrue(ShadowToast.showedToast(home.getString(R.string.hotel_search_need_city)));

        // the city list: search by pinyin, pick
        click(tab, R.id.ll_hotel_select_city);
        Intent toCities = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CityListActivity.class.getName(), toCities.getComponent().getClassName());
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, toCities).setup().get();
        ((EditText) cities.findViewById(R.id.et_city_search)).setText("hangz");
        RecyclerView list = cities.findViewById(R.id.rv_city_list);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertTrue(cities.isFinishing());
        assertEquals("杭州", shadowOf(cities).getResultIntent().getStringExtra("hotel_city_name"));
        // Hands the city page's result to the home activity as if it had returned for the recorded
        // request.
        shadowOf(home).receiveResult(toCities, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        idle();
        assertEquals("杭州", text(tab, R.id.tv_hotel_city_label));

        // stay dates on the calendar
        click(tab, R.id.tv_hotel_checkin);
        Dialog calendar = ShadowDialog.getLatestDialog();
        // The first tap sets check-in and the second sets check-out, after which the dialog closes
        // itself. Days 2 to 5 ahead give 3 nights.
        tapDay(calendar, day(2));
        tapDay(calendar, day(5));
        assertTrue(!calendar.isShowing());
        SimpleDateFormat md = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        assertEquals(md.format(day(2).getTime()), text(tab, R.id.tv_hotel_checkin).trim());
        assertEquals(home.getString(R.string.hotel_nights_format, 3), text(tab, R.id.tv_hotel_nights));

        // price and stars
        click(tab, R.id.tv_hotel_price_star);
        Dialog filters = ShadowDialog.getLatestDialog();
        // The chips are found through the dialog's decor view. Price index 2 and stars 1 and 3 are
        // expected to read as the third price label and the 3- and 5-star labels.
        click(filters.getWindow().getDecorView(), R.id.chip_hotel_price_2);
        click(filters.getWindow().getDecorView(), R.id.chip_hotel_star_1);
        click(filters.getWindow().getDecorView(), R.id.chip_hotel_star_3);
        click(filters.getWindow().getDecorView(), R.id.btn_hotel_price_star_done);
        assertEquals(home.getString(R.string.hotel_filter_price_3) + " " + home.getString(R.string.hotel_filter_star_3_main)
                + " " + home.getString(R.string.hotel_filter_star_5_main), text(tab, R.id.tv_hotel_price_star));

        // keyword through the history page
        click(tab, R.id.et_hotel_keyword);
        Intent toKeyword = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(HotelSearchHistoryActivity.class.getName(), toKeyword.getComponent().getClassName());
        HotelSearchHistoryActivity history = Robolectric.buildActivity(HotelSearchHistoryActivity.class, toKeyword).setup().get();
        ((EditText) history.findViewById(R.id.et_hotel_search_history_keyword)).setText(" West Lake ");
        click(history.getWindow().getDecorView(), R.id.tv_hotel_search_history_submit);
        shadowOf(home).receiveResult(toKeyword, Activity.RESULT_OK, shadowOf(history).getResultIntent());
        idle();
        assertEquals("West Lake", text(tab, R.id.et_hotel_keyword));

        click(tab, R.id.tv_hotel_search_submit);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(HotelListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("杭州", search.getStringExtra("hotel_city_name"));
        assertEquals(day(2).getTimeInMillis(), search.getLongExtra("hotel_check_in_ms", 0));
        assertEquals(day(5).getTimeInMillis(), search.getLongExtra("hotel_check_out_ms", 0));
        assertEquals("West Lake", search.getStringExtra("hotel_keyword"));
        // Filters travel as chip indices (price 2, stars "1,3"), not as prices or star counts;
        // HotelListActivityTest checks how the list turns them into request values.
        assertEquals(2, search.getIntExtra("hotel_price_index", -1));
        assertEquals("1,3", search.getStringExtra("hotel_star_indices"));

        click(tab, R.id.tv_hotel_my_orders);
        assertEquals(HotelOrderListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
