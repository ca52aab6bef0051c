/*
 * Opens the overdue-interest page and checks its title and that the back control finishes it.
 */
package com.valvitec.red.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valvitec.red.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillOverdueInterestActivityTest {

    @Test
    public void showsTheOverdueInterestPageAndGoesBack() {
        // No API rule or sign-in is set up here, so the page must build and show its title without
        // either.
        BillOverdueInterestActivity activity = Robolectric.buildActivity(BillOverdueInterestActivity.class).setup().get();
        assertEquals("逾期利息", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        activity.findViewById(R.id.back_layout).performClick();
        assertTrue(activity.isFinishing());
    }
}
