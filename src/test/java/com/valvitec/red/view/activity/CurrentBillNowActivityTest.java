/*
 * Tests the current-period bill screen. It checks the summary line built from repyDays and
 * repyCount, each row's fields as taken from the loan JSON, and the extras a row tap hands to the
 * repayment plan screen. It also checks the empty state when loanList has no entries. @Before
 * signs in so both tests run as a user, and each test registers its BILL_NOW answer before
 * building the activity.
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
import com.valvitec.red.bean.CurrentIssueBillDateBean;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrentBillNowActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @Test
    public void listsThisPeriodsLoansAndOpensTheirPlan() {
        // The two loans differ only in sendNum and title. Row 1 must therefore show the second
        // loan (s2, 台灯), and every other field comes from the shared template in loan().
        api.answer(InterFaceConst.BILL_NOW, "{\"code\":\"0\",\"data\":{\"repyDays\":\"5\",\"repyCount\":\"2\",\"loanList\":["
                + loan("s1", "电饭煲") + "," + loan("s2", "台灯") + "]}}");
        CurrentBillNowActivity activity = Robolectric.buildActivity(CurrentBillNowActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.current_issue_bill_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView title = activity.findViewById(R.id.activity_current_issue_bill_title_tv);
        // The summary resource takes two format arguments, filled with repyDays and then
        // repyCount: "5" and "2" here.
        assertEquals(String.format(activity.getString(R.string.bill_title_text), "5", "2"), title.getText().toString());
        View second = row(list, 1);
        assertEquals("台灯", ((TextView) second.findViewById(R.id.item_current_issue_bill_title_name)).getText().toString());
        // curPeriod "1" and period "12" are shown split across two views, as "1/" and "12期".
        assertEquals("1/", ((TextView) second.findViewById(R.id.item_current_issue_bill_title_number)).getText().toString());
        assertEquals("12期", ((TextView) second.findViewById(R.id.item_current_issue_bill_title_number1)).getText().toString());
        // Only the date part of loanDate is shown; the time is dropped.
        assertEquals("2024-03-05", ((TextView) second.findViewById(R.id.item_current_issue_bill_date)).getText().toString());
        // repyAmt "100" is shown with a currency sign and two decimals, giving ¥100.00.
        assertEquals("¥100.00", ((TextView) second.findViewById(R.id.item_current_issue_bill_money)).getText().toString());

        second.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CurrentIssueBillDetailActivity.class.getName(), next.getComponent().getClassName());
        // Each extra traces to a field of the second loan. send_num is s2, loan_num is L plus
        // sendNum, period_sort comes from curPeriod, and order_id is o plus sendNum. The whole
        // order_info object is passed as a Serializable under data, and its order_fee is 1200.
        assertEquals("s2", next.getStringExtra("send_num"));
        assertEquals("Ls2", next.getStringExtra("loan_num"));
        assertEquals("1", next.getStringExtra("period_sort"));
        assertEquals("os2", next.getStringExtra("order_id"));
        assertEquals("1200", ((CurrentIssueBillDateBean.DataBean.LoanListBean.OrderInfoBean) next.getSerializableExtra("data")).getOrder_fee());
    }

    @Test
    public void noLoansShowsTheEmptyStateWithoutTheSummary() {
        // repyDays is empty, repyCount is absent and loanList is empty. The test waits for the
        // summary to be hidden rather than formatted from these values.
        api.answer(InterFaceConst.BILL_NOW, "{\"code\":\"0\",\"data\":{\"repyDays\":\"\",\"loanList\":[]}}");
        CurrentBillNowActivity activity = Robolectric.buildActivity(CurrentBillNowActivity.class).setup().get();
        View summary = activity.findViewById(R.id.activity_current_issue_bill_title_tv);
        waitFor(() -> summary.getVisibility() == View.GONE);
        // The refresh layout that holds the list is hidden as well, leaving the empty state.
        assertEquals(View.GONE, activity.findViewById(R.id.refreshLayout).getVisibility());
    }
}
