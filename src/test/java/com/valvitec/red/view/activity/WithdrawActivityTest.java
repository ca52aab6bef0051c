/*
 * Drives the withdraw screen through the ApiServer rule. It covers entry from the change screen,
 * the amount check against the balance, the pay-password round trip, and the form each withdrawal
 * kind sends. Each test answers an endpoint before the screen calls it, then reads the last
 * request body sent there to check its fields. Around a withdrawal the test object itself is
 * registered on the default EventBus, to catch the money event the screen posts.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.NewBankListBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.MoneyEventListener;
import com.valvitec.red.view.activity.paratner.PartnerWithdrawDetailActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;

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
public class WithdrawActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * Set only by onEvent, and only while this object is registered on the bus. It stays null if
     * no MoneyEventListener is posted in that window.
     */
    private MoneyEventListener moneyEvent;

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    /**
     * Delivered only between the register and unregister calls in the first test.
     */
    @Subscribe
    public void onEvent(MoneyEventListener event) {
        moneyEvent = event;
    }

    /** Clears the amount and types it key by key, as the number pad does. */
    private static void type(WithdrawActivity activity, String amount) {
        // The cursor is moved to the end first, so the loop below deletes from the back.
        EditText field = activity.findViewById(R.id.withdraw_money);
        field.setSelection(field.length());
        // Each pass deletes the one character before the cursor, through the same edit path a
        // backspace uses. The loop stops when the cursor reaches 0, which an empty field already
        // satisfies.
        while (field.getSelectionEnd() > 0) {
            field.getText().delete(field.getSelectionStart() - 1, field.getSelectionEnd());
        }
        // Each character is inserted at the cursor, which then moves past it. A text watcher
        // therefore re-checks after every key: "60.5" arrives as "6", "60", "60." and then "60.5".
        for (char c : amount.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
    }

    /** Taps withdraw and answers the pay-password check it opens. */
    private static void withdraw(WithdrawActivity activity) {
        // The withdraw tap must open the pay-password screen for a result, not call the API.
        // Answering it with RESULT_OK and a password extra is what lets the request go out.
        click(activity.findViewById(R.id.btn_withdraw));
        Intent verify = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VerifyPassWordActivity.class.getName(), verify.getComponent().getClassName());
        shadowOf(activity).receiveResult(verify, Activity.RESULT_OK, new Intent().putExtra("password", "p"));
    }

    @Test
    public void withdrawsTheChangeFromTheChangeScreen() {
        // rest_money 100 shows as 100.00 on the change screen. The later amount checks agree with
        // it as the ceiling: 120 is refused and 60.5 is accepted.
        api.answer(InterFaceConst.WALLET_DETAIL, "{\"code\":\"0\",\"data\":{\"rest_money\":\"100\",\"yesterday_amount\":\"1\",\"in_interest\":\"2\",\"out_interest_user\":\"3\"}}");
        api.answer(InterFaceConst.BANK_LIST_NEW, "{\"data\":[{\"id\":\"c1\",\"bank_name\":\"ICBC\",\"last_code\":\"1234\"}]}");
        SmallChangeActivity change = Robolectric.buildActivity(SmallChangeActivity.class).setup().get();
        // Waiting for the formatted balance ensures the wallet response has been applied before
        // the withdraw entry is tapped.
        waitFor(() -> "100.00".equals(((TextView) change.findViewById(R.id.tv_withdraw_money)).getText().toString()));
        click(change.findViewById(R.id.tv_withdraw));
        // The start is polled with peek, which does not consume it, and only then taken with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        Intent start = shadowOf(change).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), start.getComponent().getClassName());

        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, start).setup().get();
        assertEquals("提现到零钱", ((TextView) activity.findViewById(R.id.tv_withdraw_txt)).getText().toString());
        TextView button = activity.findViewById(R.id.btn_withdraw);
        // 120 is above the 100 balance, so the status text is set and the button disabled. Typing
        // 60.5 then clears the text and enables the button.
        type(activity, "120");
        assertEquals("超出最大金额", ((TextView) activity.findViewById(R.id.status_text)).getText().toString());
        assertFalse(button.isEnabled());
        type(activity, "60.5");
        assertEquals("", ((TextView) activity.findViewById(R.id.status_text)).getText().toString());
        assertTrue(button.isEnabled());

        api.answer(InterFaceConst.WITHDRAWAL, "{\"code\":\"0\",\"msg\":\"提现成功\",\"data\":{\"total_fee\":\"60.50\",\"status\":\"1\",\"wallet_type\":2}}");
        // The finally block unregisters even when an assertion fails. The default bus outlives
        // this test, so a left registration would keep this object receiving events.
        EventBus.getDefault().register(this);
        try {
            withdraw(activity);
            waitFor(activity::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        String sent = api.lastSent(InterFaceConst.WITHDRAWAL);
        // total_fee is the typed 60.5, unformatted. card_id= followed by & shows that a change
        // withdrawal sends the card field empty.
        assertTrue(sent, sent.contains("total_fee=60.5") && sent.contains("type=2") && sent.contains("card_id=&"));
        assertTrue(moneyEvent != null);
        // The detail screen is fed by the response: total_fee 60.50 is shown verbatim, and
        // wallet_type 2 gives the change label.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmallBalanceDetailActivity.class.getName(), detail.getComponent().getClassName());
        SmallBalanceDetailActivity shown = Robolectric.buildActivity(SmallBalanceDetailActivity.class, detail).setup().get();
        assertEquals("60.50", ((TextView) shown.findViewById(R.id.small_balance_detail_get_money)).getText().toString());
        assertEquals("零钱", ((TextView) shown.findViewById(R.id.small_balance_detail_card)).getText().toString());
    }

    @Test
    public void aCardWithdrawalTakesTheChosenCardAndPartnersUseTheirEndpoint() {
        api.answer(InterFaceConst.BANK_LIST_NEW, "{\"data\":[{\"id\":\"c1\",\"bank_name\":\"ICBC\",\"last_code\":\"1234\"}]}");
        // Starts with money 50 and withdraw_type 5; the test expects this type to send to
        // PARTNER_WITHDRAW. The first card of the bank list is labelled as name(last code).
        Intent start = new Intent().putExtra("money", "50").putExtra("withdraw_type", 5);
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, start).setup().get();
        TextView bank = activity.findViewById(R.id.withdraw_bank_name);
        waitFor(() -> "ICBC(1234)".equals(bank.getText().toString()));
        click(activity.findViewById(R.id.btn_withdraw_type));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BankCardListActivity.class.getName(), pick.getComponent().getClassName());
        NewBankListBean.DataBean card = new NewBankListBean.DataBean();
        card.setId("c2");
        card.setBank_name("BOC");
        card.setLast_code("9876");
        // The picked card comes back under the data extra. Its label replaces the default, and its
        // id c2 is what the request later carries.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", card));
        assertEquals("BOC(9876)", bank.getText().toString());

        api.answer(InterFaceConst.PARTNER_WITHDRAW, "{\"code\":\"0\",\"data\":{}}");
        withdraw(activity);
        waitFor(activity::isFinishing);
        String sent = api.lastSent(InterFaceConst.PARTNER_WITHDRAW);
        // No amount is typed here, so withdraw_fee is the money extra 50 with two decimals.
        assertTrue(sent, sent.contains("card_id=c2") && sent.contains("withdraw_fee=50.00") && sent.contains("type=2"));
        assertEquals(PartnerWithdrawDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aZeroAmountIsRefusedAndARefusedWithdrawalStays() {
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent().putExtra("money", "50").putExtra("withdraw_type", 2)).setup().get();
        // A zero amount is stopped with the hint toast before anything starts, so no password
        // check opens.
        type(activity, "0");
        click(activity.findViewById(R.id.btn_withdraw));
        assertEquals(activity.getString(R.string.withdraw_money_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);

        type(activity, "10");
        // code 1 is a refusal. Its msg is toasted and the screen stays open.
        api.answer(InterFaceConst.WITHDRAWAL, "{\"code\":\"1\",\"msg\":\"超过当日限额\"}");
        withdraw(activity);
        waitFor(() -> "超过当日限额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
