/*
 * Checks the credit-result screen against the credit status answer. With bsinSttn 04 it shows the
 * limit with two decimals and a seven-item list, and its button opens the bank web page at OPEN_H5
 * and closes the screen. With another status the button only closes the screen. When the status
 * call fails, the button leaves the screen open.
 */
package com.valvitec.red.view.activity.credit;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.BankWebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreditResultsActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @Test
    public void grantedCreditShowsTheLimitAndOpensTheBankPage() {
        // wzLimtAmt 8000 shows as 8000.00. The pending case below sends the same 8000 yet shows
        // 0.00, so the limit is displayed only for status 04.
        api.answer(InterFaceConst.CREDIT_STATUS, "{\"code\":\"0\",\"data\":{\"bsinSttn\":\"04\",\"wzLimtAmt\":8000}}");
        CreditResultsActivity activity = Robolectric.buildActivity(CreditResultsActivity.class).setup().get();
        TextView button = activity.findViewById(R.id.credit_btn_tv);
        // The button label comes from the response. Waiting on it ensures the status is applied
        // before the other views are read.
        waitFor(() -> "立即开户".equals(button.getText().toString()));
        assertEquals("8000.00", ((TextView) activity.findViewById(R.id.tv_limit)).getText().toString());
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        button.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(InterFaceConst.OPEN_H5, next.getStringExtra("home_url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherStatusOnlyClosesAndNoStatusKeepsTheScreen() {
        api.answer(InterFaceConst.CREDIT_STATUS, "{\"code\":\"1\",\"msg\":\"查询失败\"}");
        CreditResultsActivity failed = Robolectric.buildActivity(CreditResultsActivity.class).setup().get();
        waitFor(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()));
        // With the call failed there is no status, and the button leaves the screen open.
        failed.findViewById(R.id.credit_btn_tv).performClick();
        assertFalse(failed.isFinishing());

        api.answer(InterFaceConst.CREDIT_STATUS, "{\"code\":\"0\",\"data\":{\"bsinSttn\":\"02\",\"wzLimtAmt\":8000}}");
        CreditResultsActivity pending = Robolectric.buildActivity(CreditResultsActivity.class).setup().get();
        // The latest dialog closing marks the response as handled, since no label is waited on for
        // this status.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pending.findViewById(R.id.credit_btn_tv).performClick();
        assertTrue(pending.isFinishing());
        // For a status other than 04, closing is all the button does; no activity is started.
        assertNull(shadowOf(pending).getNextStartedActivity());
        assertEquals("0.00", ((TextView) pending.findViewById(R.id.tv_limit)).getText().toString());
    }
}
