/*
 * Loads the rebate bill screen against a stub list reply. It checks that the request asks for the
 * current month, that the header names that month and that the returned row is shown. Both month
 * strings come from the test's own clock.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.layout;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RebateBillActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @Test
    public void listsThisMonthsRebates() {
        // One row is returned, so an adapter count of 1 shows the reply has been handled.
        api.answer(InterFaceConst.INTERLIST_BASE, "{\"data\":[{\"base_date\":\"2024-05-02\",\"base_fee\":\"3.5\"}]}");
        RebateBillActivity activity = Robolectric.buildActivity(RebateBillActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_rebate_bill_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Date now = new Date();
        // In May 2024, for example, the request must carry date=2024-05 and the header must read
        // 2024年05月.
        assertTrue(api.lastSent(InterFaceConst.INTERLIST_BASE).contains("date=" + new SimpleDateFormat("yyyy-MM").format(now)));
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(now),
                ((TextView) activity.findViewById(R.id.activity_rebate_bill_date)).getText().toString());
        // Laying out the list creates the row views, so child 0 can be read.
        layout(list);
        assertEquals("2024-05-02", ((TextView) list.getChildAt(0).findViewById(R.id.item_rebate_bill_date)).getText().toString());
    }
}
