/*
 * Checks the next-period bill screen against a canned BILL_NEXT answer. After sign-in, the rule
 * serves one loan built by loan(). The activity runs through its lifecycle, and the test waits for
 * the list to fill before it reads the title and the row. Unlike the current and overdue bill
 * screens, tapping a row here starts no other activity.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.row;
import static com.valvitec.red.TestUtil.waitFor;
import static com.valvitec.red.view.activity.CreditTestSupport.loan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrentBillNextActivityTest {

    /**
     * Declared as a rule, so each test gets its own server. Answers are registered before the
     * activity is built, so they are in place when the screen's load goes out during setup.
     */
    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void listsNextPeriodsLoansOnly() {
        TestUtil.signIn();
        api.answer(InterFaceConst.BILL_NEXT, "{\"code\":\"0\",\"data\":{\"loanList\":[" + loan("s1", "电饭煲") + "]}}");
        CurrentBillNextActivity activity = Robolectric.buildActivity(CurrentBillNextActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.current_issue_bill_recycler_view);
        // The load finishes asynchronously, so the row count is polled rather than read once. One
        // loan in the answer must give exactly one row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(activity.getString(R.string.next_bill_tvs), ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        View first = row(list, 0);
        assertEquals("电饭煲", ((TextView) first.findViewById(R.id.item_current_issue_bill_title_name)).getText().toString());
        // A click that starts nothing leaves the shadow's queue of started intents empty, which
        // the next line checks.
        first.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
