/*
 * Checks the withdraw screen opened with an amount and withdraw_type 7. A tap on the withdraw
 * button first starts password verification, and only a RESULT_OK from it sends the withdrawal. On
 * success the screen toasts the server's msg, posts one MoneyEventListener, opens the balance
 * detail and finishes; a refused answer only toasts. The last test covers a zero amount and a user
 * without a payment password.
 */
package com.valvitec.red.view.activity.supper;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.PocketWithDrawBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.MoneyEventListener;
import com.valvitec.red.view.activity.SmallBalanceDetailActivity;
import com.valvitec.red.view.activity.paymanger.PassWordActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;
import com.valvitec.red.view.base.DDApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupperWithdrawActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    /**
     * Counts the MoneyEventListener posts seen while this test object is registered on the default
     * EventBus. The test application clears that default instance for each test, so a registration
     * does not leak into the next test.
     */
    private int moneyEvents;

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @Subscribe
    public void onEvent(MoneyEventListener event) {
        moneyEvents++;
    }

    private static SupperWithdrawActivity open(String money) {
        Intent intent = new Intent(DDApplication.getInstance(), SupperWithdrawActivity.class)
                .putExtra("money", money).putExtra("withdraw_type", 7);
        return Robolectric.buildActivity(SupperWithdrawActivity.class, intent).setup().get();
    }

    @Test
    public void withdrawsTheMoneyAfterThePasswordIsVerified() {
        api.answer(InterFaceConst.SUPPER_WITHDRAW, "{\"code\":\"0\",\"msg\":\"提现成功\",\"data\":{\"fee\":\"12.5\",\"order_no\":\"W9\"}}");
        EventBus.getDefault().register(this);
        SupperWithdrawActivity activity = open("12.5");
        // The amount 12.5 from the extra is shown with two decimals.
        assertEquals("12.50", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        TestUtil.click(activity.findViewById(R.id.btn_withdraw));
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyPassWordActivity.class.getName(), verify.getComponent().getClassName());
        // Nothing is sent before the password is verified.
        assertTrue(api.sent(InterFaceConst.SUPPER_WITHDRAW).isEmpty());

        // Feeding RESULT_OK back as the verification result is what triggers the withdrawal
        // request.
        shadowOf(activity).receiveResult(verify, Activity.RESULT_OK, new Intent());
        waitFor(activity::isFinishing);
        String sent = api.lastSent(InterFaceConst.SUPPER_WITHDRAW);
        // withdraw_fee carries the extra's string 12.5 unformatted.
        assertTrue(sent, sent.contains("user_id=42") && sent.contains("withdraw_fee=12.5"));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, moneyEvents);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmallBalanceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("type", 0));
        // The detail gets type 1 and the answer's data as a PocketWithDrawBean, so order_no W9
        // comes through.
        assertEquals("W9", ((PocketWithDrawBean) detail.getSerializableExtra("data")).order_no);
    }

    @Test
    public void aRefusedWithdrawalStaysAndTellsWhy() {
        // A code other than 0 counts as a refusal, and its msg becomes the toast.
        api.answer(InterFaceConst.SUPPER_WITHDRAW, "{\"code\":\"1\",\"msg\":\"余额不足\"}");
        EventBus.getDefault().register(this);
        SupperWithdrawActivity activity = open("12.5");
        TestUtil.click(activity.findViewById(R.id.btn_withdraw));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(0, moneyEvents);
        // No balance detail is opened after a refusal.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noMoneyOrNoPasswordStartsNoWithdrawal() {
        SupperWithdrawActivity empty = open("0");
        assertFalse(empty.findViewById(R.id.btn_withdraw).isEnabled());
        // performClick runs the click listener even on a disabled view. This proves that the
        // handler itself rejects a zero amount and shows the hint toast.
        empty.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(empty.getString(R.string.withdraw_money_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());

        // An account_password of "0" is the case this test treats as having no payment password.
        // The tap then opens the password-setting screen with password_type 1 instead of
        // verification.
        DDApplication.getInstance().getUser_2().setAccount_password("0");
        SupperWithdrawActivity noPassword = open("3");
        TestUtil.click(noPassword.findViewById(R.id.btn_withdraw));
        Intent set = shadowOf(noPassword).getNextStartedActivity();
        assertEquals(PassWordActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("1", set.getStringExtra("password_type"));
    }
}
