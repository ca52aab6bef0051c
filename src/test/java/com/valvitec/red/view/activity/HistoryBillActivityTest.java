/*
 * Tests the past bills list. After sign-in it serves two loans from BILL_HISTORY and waits for
 * both rows, then checks the first row's title and date. It also checks that a tap opens the
 * repayment plan with that loan's number. This screen uses its own list id and shows the loan date
 * in a description view instead of the date view of the current bill rows.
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryBillActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void listsPastBillsAndOpensTheirPlan() {
        TestUtil.signIn();
        api.answer(InterFaceConst.BILL_HISTORY, "{\"code\":\"0\",\"data\":{\"loanList\":[" + loan("h1", "台灯") + "," + loan("h2", "电饭煲") + "]}}");
        HistoryBillActivity activity = Robolectric.buildActivity(HistoryBillActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("台灯", ((TextView) first.findViewById(R.id.item_current_issue_bill_title_name)).getText().toString());
        // As on the other bill lists, only the date part of loanDate is shown.
        assertEquals("2024-03-05", ((TextView) first.findViewById(R.id.item_current_bill_descripe)).getText().toString());
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CurrentIssueBillDetailActivity.class.getName(), next.getComponent().getClassName());
        // loan() builds loanNum as L plus sendNum, so h1 gives Lh1.
        assertEquals("Lh1", next.getStringExtra("loan_num"));
    }
}
