/*
 * Both reward screens share the list and refresh layout ids, so one helper checks each. The test
 * registers no server answers and reads the counts right after setup, without waiting.
 */
package com.valvitec.red.view.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The direct and indirect reward detail screens: five rows a load, a refresh starts again. */
@RunWith(RobolectricTestRunner.class)
public class DirectRewardDetailActivityTest {

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    /**
     * Takes any Activity, so both screen classes can pass through it.
     */
    private static void pagesFiveAtATime(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.red_envelope_recycler_view);
        // the header row, then the rows
        assertEquals(1 + 5, list.getAdapter().getItemCount());
        // A pull-up appends the next page instead of replacing the list: the count grows from 1 +
        // 5 to 1 + 10.
        TestUtil.pullUp(activity.findViewById(R.id.refreshLayout));
        assertEquals(1 + 10, list.getAdapter().getItemCount());
    }

    @Test
    public void directRewardsShowFiveRowsALoad() {
        pagesFiveAtATime(Robolectric.buildActivity(DirectRewardDetailActivity.class).setup().get());
    }

    @Test
    public void indirectRewardsShowFiveRowsALoad() {
        pagesFiveAtATime(Robolectric.buildActivity(InDirectRewardDetailActivity.class).setup().get());
    }
}
