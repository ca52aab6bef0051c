/*
 * Checks that the revenue breakdown screen, opened with a day in its "time" extra, asks the
 * breakdown endpoint for that day and shows the date in its header. It also checks that the screen
 * lists one row per returned bill, with each fee shown after a plus sign.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.layout;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevenueBreakdownDetailActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @Test
    public void listsTheDaysIncomeByKind() {
        // Two bills of different types, so the list should end up with exactly two rows, and the
        // first fee "1.20" should render as "+1.20".
        api.answer(InterFaceConst.RENVENUE_BREAKDOWN, "{\"data\":[{\"bill_type\":1,\"bill_fee\":\"1.20\"},{\"bill_type\":2,\"bill_fee\":\"0.80\"}]}");
        RevenueBreakdownDetailActivity activity = Robolectric.buildActivity(RevenueBreakdownDetailActivity.class,
                new Intent().putExtra("time", "2024-05-02")).setup().get();
        RecyclerView list = activity.findViewById(R.id.red_envelope_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(api.lastSent(InterFaceConst.RENVENUE_BREAKDOWN).contains("bill_date=2024-05-02"));
        assertEquals("2024-05-02", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        // A RecyclerView creates its row views during layout, so this layout call has to come
        // before getChildAt(0) can return the first row.
        layout(list);
        assertEquals("+1.20", ((TextView) list.getChildAt(0).findViewById(R.id.item_dug_red_money)).getText().toString());
    }
}
