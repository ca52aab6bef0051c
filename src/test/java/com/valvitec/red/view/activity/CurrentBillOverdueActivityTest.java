/*
 * Tests the overdue bill screen against BILL_EXPRICE. A served loan shows with the overdue tip
 * visible and opens its repayment plan with the same extras as the current bill list. A server
 * error reaches the user as a toast while the list area is hidden. Sign-in runs before each test.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.row;
import static com.valvitec.red.TestUtil.waitFor;
import static com.valvitec.red.view.activity.CreditTestSupport.loan;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class CurrentBillOverdueActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @Test
    public void listsOverdueLoansAndOpensTheirPlan() {
        api.answer(InterFaceConst.BILL_EXPRICE, "{\"code\":\"0\",\"data\":{\"loanList\":[" + loan("s7", "电饭煲") + "]}}");
        CurrentBillOverdueActivity activity = Robolectric.buildActivity(CurrentBillOverdueActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.current_issue_bill_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View first = row(list, 0);
        // On this screen the overdue tip view is visible on the row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_yuqi_tip).getVisibility());
        assertEquals("¥100.00", ((TextView) first.findViewById(R.id.item_current_issue_bill_money)).getText().toString());
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CurrentIssueBillDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s7", next.getStringExtra("send_num"));
        // Only send_num and order_id are checked here; the current bill list's test covers the
        // other extras.
        assertEquals("os7", next.getStringExtra("order_id"));
    }

    @Test
    public void failedLoadTellsTheUserAndShowsTheEmptyState() {
        // A bare 500 status with no body, so the screen's failure path runs instead of its check
        // of a code field.
        api.answer(InterFaceConst.BILL_EXPRICE, new MockResponse().setResponseCode(500));
        CurrentBillOverdueActivity activity = Robolectric.buildActivity(CurrentBillOverdueActivity.class).setup().get();
        // The toast text must be exactly "HTTP 500", so the failure message carries the status
        // code. The wait lasts until that toast has appeared.
        waitFor(() -> "HTTP 500".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the refresh layout is gone, the same outcome as an empty answer.
        assertEquals(View.GONE, activity.findViewById(R.id.refreshLayout).getVisibility());
    }
}
