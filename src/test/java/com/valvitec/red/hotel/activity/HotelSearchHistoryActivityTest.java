/*
 * Robolectric test of the hotel keyword history page and HotelSearchHistoryStore. Each search()
 * opens a fresh page, submits a keyword and flushes the looper, and the store carries the history
 * from one page to the next. The test checks that keywords are trimmed, blanks dropped, a repeat
 * moved to the front only once, long keywords shortened for display, a tapped tag returned as the
 * result, and that clearing after confirmation empties the store.
 */
package com.valvitec.red.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.hotel.HotelSearchHistoryStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HotelSearchHistoryActivityTest {

    /**
     * Emptying the store before each test keeps history from other tests out of the counts.
     */
    @Before
    public void noHistory() {
        HotelSearchHistoryStore.clear(RuntimeEnvironment.getApplication());
    }

    private static HotelSearchHistoryActivity open() {
        HotelSearchHistoryActivity page = Robolectric.buildActivity(HotelSearchHistoryActivity.class, new Intent()).setup().get();
        // Idling lets the page's posted work, such as filling the history list, finish before
        // callers inspect it.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void search(String keyword) {
        HotelSearchHistoryActivity page = open();
        ((EditText) page.findViewById(R.id.et_hotel_search_history_keyword)).setText(keyword);
        page.findViewById(R.id.tv_hotel_search_history_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keepsTheLatestKeywordsFirstOnceEachAndClearsThem() {
        search("Xixi");
        search("Grand Canal Hotel Street");
        // Once trimmed, " Xixi " equals an earlier keyword, so it moves to the front instead of
        // adding a third tag; "  " trims to empty and is not stored.
        search(" Xixi ");
        search("  ");

        HotelSearchHistoryActivity page = open();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_hotel_search_history_panel).getVisibility());
        RecyclerView tags = page.findViewById(R.id.rv_hotel_search_history);
        assertEquals(2, tags.getChildCount());
        assertEquals("Xixi", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_hotel_search_history_tag)).getText().toString());
        // The tag here shows the first eight characters plus "...", while the result intent
        // carries the full keyword.
        assertEquals("Grand Ca...", ((TextView) tags.getChildAt(1).findViewById(R.id.tv_hotel_search_history_tag)).getText().toString());
        tags.getChildAt(1).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("Grand Canal Hotel Street", shadowOf(page).getResultIntent().getStringExtra("hotel_keyword"));

        page = open();
        page.findViewById(R.id.fl_hotel_search_history_clear).performClick();
        // Clearing asks for confirmation, and the panel hides only after the dialog's confirm is
        // tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.conner_sure).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.rl_hotel_search_history_panel).getVisibility());
        assertTrue(HotelSearchHistoryStore.load(page).isEmpty());
    }
}
