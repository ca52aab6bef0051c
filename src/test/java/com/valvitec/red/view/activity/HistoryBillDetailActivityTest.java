/*
 * Tests the screen for one past month. The screen is started with a repay_month_id extra, passes
 * that id on in the HISTORY_SUB_BILL request, and lists the answer's loans in the same list view
 * as the current bill screens.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static com.valvitec.red.view.activity.CreditTestSupport.loan;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
public class HistoryBillDetailActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void listsTheLoansOfThatMonth() {
        TestUtil.signIn();
        api.answer(InterFaceConst.HISTORY_SUB_BILL, "{\"code\":\"0\",\"data\":{\"loanList\":[" + loan("m1", "台灯") + "]}}");
        // The month id is handed on unchanged, so the request check below looks for the same
        // value.
        Intent start = new Intent().putExtra("repay_month_id", "202403");
        HistoryBillDetailActivity activity = Robolectric.buildActivity(HistoryBillDetailActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.current_issue_bill_recycler_view);
        // Waiting for the row first means the request has been sent before lastSent is read.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(api.lastSent(InterFaceConst.HISTORY_SUB_BILL).contains("repay_month_id=202403"));
    }
}
