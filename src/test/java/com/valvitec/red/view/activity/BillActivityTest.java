/*
 * Drives the bill screen under Robolectric against canned API answers. It checks what the screen
 * shows, which dialogs its repayment buttons open, and where each confirmation leads. The @Before
 * step signs in, answers the four endpoints the screen reads at start, builds the activity and
 * blocks until the loaded figures appear, so each test starts from a filled screen. Tests then
 * click views, inspect the latest dialog through ShadowDialog and the next started activity
 * through the activity shadow. They also read back request bodies that the ApiServer rule
 * recorded.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.dialog.BillRepaymentDialog;
import com.valvitec.red.dialog.HintTitleDialog;
import com.valvitec.red.dialog.PaymentTipDialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.pass_listener.PassSetSuccessEvent;
import com.valvitec.red.view.activity.paymanger.PassWordActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {

    /**
     * Serves the JSON given to answer() for an endpoint key and records what was sent there, which
     * lastSent and sent read back.
     */
    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * Kept so a test can change the signed-in user's password and certification flags after the
     * screen has opened.
     */
    private UserInfo user;
    private BillActivity activity;

    @Before
    public void open() {
        user = TestUtil.signIn();
        // preRepySum 150.5 is expected on screen as "150.50" and in the current-period dialog as
        // "150.5"; ovRepySum 20 is what the overdue dialog shows.
        api.answer(InterFaceConst.BILL_STATUS, "{\"code\":\"0\",\"data\":{\"repaySum\":\"100\",\"preRepySum\":\"150.5\",\"ovRepySum\":\"20\",\"repyFine\":\"1\"}}");
        // The expected total 1200.00 matches today_alipay_base 200 plus today_base 1000; order_num
        // and interest_rate come back unchanged as "3" and "12%".
        api.answer(InterFaceConst.INTER_BASE, "{\"code\":\"0\",\"data\":{\"order_num\":\"3\",\"interest_rate\":\"12%\",\"today_alipay_base\":\"200\",\"today_base\":\"1000\",\"interest_amount\":\"0.5\"}}");
        // The last four digits of bank_number are expected in the repayment dialog as "(2233)".
        api.answer(InterFaceConst.CREDIT_STATUS, "{\"code\":\"0\",\"data\":{\"bank_number\":\"6222020200112233\",\"greyListInd\":\"NO\"}}");
        api.answer(InterFaceConst.SEND_BANK, "{\"code\":\"0\"}");
        activity = Robolectric.buildActivity(BillActivity.class).setup().get();
        // The figures are not necessarily in place when setup() returns, so this polls until both
        // formatted values show.
        waitFor(() -> "150.50".equals(text(R.id.activity_bill_one_title_next_stage_money)) && "1200.00".equals(text(R.id.tv_total_back_money)));
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a repayment button and returns the dialog it opens, once open. */
    private Dialog repaymentDialog(int button) {
        // Runs main-thread work left by earlier steps so the click lands on a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(button).performClick();
        // Only a showing BillRepaymentDialog counts, so an older dialog still reported as latest
        // is not returned.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BillRepaymentDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void repaysTheCurrentPeriodAfterThePasswordCheck() {
        assertEquals("3", text(R.id.tv_callback_order));
        assertEquals("12%", text(R.id.tv_year_rate));
        assertTrue(activity.findViewById(R.id.prerepy_btn).isEnabled());
        // Polled rather than asserted, because the figure is not necessarily at the answered
        // interest_amount of 0.5 right after setup.
        waitFor(() -> Double.parseDouble(text(R.id.tv_today_money)) >= 0.5);

        Dialog dialog = repaymentDialog(R.id.prerepy_btn);
        assertEquals("150.5", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_msg1)).getText().toString().contains("(2233)"));
        // For a user with a password, confirming closes the dialog and asks for the password
        // through VerifyPassWordActivity, started for a result.
        dialog.findViewById(R.id.conner_sure).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult verify = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VerifyPassWordActivity.class.getName(), verify.intent.getComponent().getClassName());
        assertEquals(1123, verify.requestCode);

        // Returning RESULT_OK under that request code lets the repayment go on to SEND_BANK; the
        // hint dialog that follows marks it done.
        shadowOf(activity).receiveResult(verify.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintTitleDialog);
        // The current-period repayment is sent with type=03, where the overdue path below sends
        // type=02.
        assertTrue(api.lastSent(InterFaceConst.SEND_BANK).contains("type=03"));
        ShadowDialog.getLatestDialog().findViewById(R.id.conner_sure).performClick();
        // Confirming the hint reloads the bill, seen as a second BILL_STATUS request after the one
        // from setup.
        waitFor(() -> api.sent(InterFaceConst.BILL_STATUS).size() == 2);
    }

    @Test
    public void overdueRepaymentSetsAPasswordFirstAndUncertifiedUsersCertify() {
        // An account_password of "0" makes confirmation start password setup instead of the verify
        // step.
        user.setAccount_password("0");
        Dialog dialog = repaymentDialog(R.id.overdue_btn);
        assertEquals("20", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        dialog.findViewById(R.id.conner_sure).performClick();
        // Started without a result; the repayment carries on only when the PassSetSuccessEvent
        // below arrives on the default EventBus.
        Intent setPassword = shadowOf(activity).getNextStartedActivity();
        assertEquals(PassWordActivity.class.getName(), setPassword.getComponent().getClassName());
        assertEquals("1", setPassword.getStringExtra("password_type"));
        EventBus.getDefault().post(new PassSetSuccessEvent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintTitleDialog);
        assertTrue(api.lastSent(InterFaceConst.SEND_BANK).contains("type=02"));

        // the card is kept: the next repayment asks CREDIT_STATUS no more
        user.setAuth_flag("0");
        Dialog again = repaymentDialog(R.id.prerepy_btn);
        assertEquals(1, api.sent(InterFaceConst.CREDIT_STATUS).size());
        again.findViewById(R.id.conner_sure).performClick();
        // With auth_flag "0", confirming opens CertificationActivity.
        assertEquals(CertificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payTipIsFetchedOnceAndRowsOpenTheirBills() {
        // Answered only here, because the tip is fetched on the first click rather than when the
        // screen opens.
        api.answer(InterFaceConst.BILL_SPECIAL_TIPS, "{\"code\":\"0\",\"data\":\"每月10日自动扣款\"}");
        activity.findViewById(R.id.tv_pay_tip).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PaymentTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("每月10日自动扣款", ((TextView) tip.findViewById(R.id.tv_tips)).getText().toString());
        assertTrue(api.lastSent(InterFaceConst.BILL_SPECIAL_TIPS).contains("type=1"));
        tip.findViewById(R.id.tv_i_down).performClick();
        assertFalse(tip.isShowing());
        // Lets the dismissal finish before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_pay_tip).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The second click reshows the tip already fetched, so only one tip request is made.
        assertEquals(1, api.sent(InterFaceConst.BILL_SPECIAL_TIPS).size());

        // rows[i] must open screens[i]; the two arrays are walked in step.
        int[] rows = {R.id.activity_bill_one_title_type_rl, R.id.activity_bill_one_title_overdue_type_rl, R.id.tv_go_history_bill};
        Class<?>[] screens = {CurrentBillNowActivity.class, CurrentBillOverdueActivity.class, HistoryBillActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Drains work from the previous click so the activity read next is the one this row
            // starts.
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
