/*
 * Tests giving wallet money to another user: looking up the receiver by mobile with
 * WALLET_USER_QUERY, checking the amount, confirming with the pay password through
 * VerifyPassWordActivity, and sending RED_PRESENT. The @Before signs in and queues a found-user
 * reply, which individual tests replace. The helpers are used in the order open, then query, then
 * give, because giving is refused until a lookup succeeds. give returns the latest toast so that
 * each refusal is asserted by its message.
 */
package com.valvitec.red.view.activity.paymanger;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.msg.IMFriendMsgBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.msg.FriendSelectActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletGiveActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
        // user_id 77 is the receiver id later expected in RED_PRESENT, and user_name supplies the
        // real name shown in brackets.
        api.answer(InterFaceConst.WALLET_USER_QUERY, "{\"code\":\"0\",\"data\":{\"user_id\":\"77\",\"nick_name\":\"Bob\",\"mobile\":\"13900000000\",\"user_name\":\"Bo\"}}");
    }

    /** The give screen as FriendSelectActivity opens it from the change screen's "give" button. */
    private WalletGiveActivity openFromRecharge() {
        // An empty VOUCHERS list is enough here, since this path only needs the balance.
        api.answer(InterFaceConst.WALLET_INFO, "{\"code\":\"0\",\"data\":{\"money\":\"20.00\",\"button_show\":1,\"top_up\":1}}");
        api.answer(InterFaceConst.VOUCHERS, "{\"code\":0,\"data\":[]}");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitFor(() -> "20.00".equals(((TextView) recharge.findViewById(R.id.tv_balance)).getText().toString()));
        click(recharge.findViewById(R.id.tv_give));
        // The give button opens the friend picker and passes the balance on; the picker itself is
        // not run, and the give screen is started with the same balance extra.
        Intent select = shadowOf(recharge).getNextStartedActivity();
        assertEquals(FriendSelectActivity.class.getName(), select.getComponent().getClassName());
        Intent give = new Intent().putExtra("balance", select.getStringExtra("balance"));
        return Robolectric.buildActivity(WalletGiveActivity.class, give).setup().get();
    }

    private void query(WalletGiveActivity activity) {
        ((EditText) activity.findViewById(R.id.et_account)).setText("13900000000");
        // The query reads the account field, so the text is set first; the wait needs both the
        // name and a visible result card.
        click(activity.findViewById(R.id.tv_query));
        waitFor(() -> "Bob".equals(((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString())
                && activity.findViewById(R.id.cl_query_result).getVisibility() == View.VISIBLE);
    }

    private String give(WalletGiveActivity activity, String money) {
        ((EditText) activity.findViewById(R.id.et_money)).setText(money);
        click(activity.findViewById(R.id.tv_give));
        // ShadowToast returns the most recent toast even if this click showed none, so callers
        // rely on the result only where a refusal is expected.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void findsTheReceiverAndGivesTheAmountWithThePayPassword() {
        WalletGiveActivity activity = openFromRecharge();
        // The reply's 20.00 is shown as 20.0, so the screen displays a parsed number rather than
        // the raw string.
        assertEquals("20.0", ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());
        query(activity);
        assertTrue(api.lastSent(InterFaceConst.WALLET_USER_QUERY).contains("mobile=13900000000"));
        assertEquals("(Bo)", ((TextView) activity.findViewById(R.id.tv_real_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_remark)).setText("lunch");
        give(activity, "5");
        // A valid give does not send RED_PRESENT directly; it first asks for the pay password
        // through a result request.
        Intent verify = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VerifyPassWordActivity.class.getName(), verify.getComponent().getClassName());

        api.answer(InterFaceConst.RED_PRESENT, "{\"code\":0}");
        // RESULT_OK with the password extra triggers RED_PRESENT with receiver id, amount,
        // password and remark; the screen then finishes and starts the success screen.
        shadowOf(activity).receiveResult(verify, Activity.RESULT_OK, new Intent().putExtra("password", "md5pass"));
        waitFor(activity::isFinishing);
        String sent = api.lastSent(InterFaceConst.RED_PRESENT);
        assertTrue(sent, sent.contains("to_user_id=77") && sent.contains("money=5") && sent.contains("account_password=md5pass")
                && sent.contains("notes=lunch"));
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallGiveSuccessActivity.class.getName(), success.getComponent().getClassName());
        WallGiveSuccessActivity done = Robolectric.buildActivity(WallGiveSuccessActivity.class, success).setup().get();
        // The given amount 5 is shown as 5.00 on the success screen.
        assertEquals("5.00", ((TextView) done.findViewById(R.id.installment_money)).getText().toString());
    }

    @Test
    public void refusesAGiftWithoutReceiverOrWithAZeroOrTooLargeAmount() {
        WalletGiveActivity activity = Robolectric.buildActivity(WalletGiveActivity.class, new Intent().putExtra("balance", "20")).setup().get();
        // Refusals are checked in this order: receiver looked up, amount present (a lone dot
        // counts as empty), amount not zero, amount not above the balance, so 20.01 against 20 is
        // refused.
        assertEquals("请先查询用户", give(activity, "5"));
        query(activity);
        assertEquals("请输入转赠金额", give(activity, ""));
        assertEquals("请输入转赠金额", give(activity, "."));
        assertEquals("转赠金额不能为0", give(activity, "0"));
        assertEquals("转赠金额不能大于余额", give(activity, "20.01"));
        // None of the refused attempts started a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity.findViewById(R.id.tv_all_give));
        // Give-all copies the balance extra exactly as passed, 20, not a formatted value.
        assertEquals("20", ((EditText) activity.findViewById(R.id.et_money)).getText().toString());

        // A failed lookup shows the not-found text, hides the result card and drops the earlier
        // receiver, so giving is refused again.
        api.answer(InterFaceConst.WALLET_USER_QUERY, "{\"code\":\"1\",\"msg\":\"no such user\"}");
        click(activity.findViewById(R.id.tv_query));
        waitFor(() -> activity.findViewById(R.id.tv_user_not_exist).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.cl_query_result).getVisibility());
        assertEquals("请先查询用户", give(activity, "5"));

        api.answer(InterFaceConst.WALLET_USER_QUERY, "{\"code\":\"0\",\"data\":{\"user_id\":\"77\",\"nick_name\":\"Bob\"}}");
        query(activity);
        give(activity, "5");
        // A RED_PRESENT reply with a nonzero code shows its msg as a toast and leaves the screen
        // open for another try.
        api.answer(InterFaceConst.RED_PRESENT, "{\"code\":1,\"msg\":\"余额不足\"}");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("password", "p"));
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aUserWithoutPayPasswordSetsOneFirst() {
        // account_password 0 on the signed-in user means no pay password is set, so giving opens
        // password setup with password_type 1 instead of verification.
        TestUtil.signIn().setAccount_password("0");
        WalletGiveActivity activity = Robolectric.buildActivity(WalletGiveActivity.class, new Intent().putExtra("balance", "20")).setup().get();
        query(activity);
        give(activity, "5");
        Intent set = shadowOf(activity).getNextStartedActivity();
        assertEquals(PassWordActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("1", set.getStringExtra("password_type"));
    }

    @Test
    public void aFriendPickedFromTheListIsLookedUpAtOnce() {
        // A friend passed in the data extra is looked up by its mobile at startup, and the manual
        // account entry is hidden.
        IMFriendMsgBean.DataBean friend = new IMFriendMsgBean.DataBean();
        friend.mobile = "13900000000";
        WalletGiveActivity activity = Robolectric.buildActivity(WalletGiveActivity.class,
                new Intent().putExtra("balance", "20").putExtra("data", friend)).setup().get();
        waitFor(() -> "Bob".equals(((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString()));
        assertTrue(api.lastSent(InterFaceConst.WALLET_USER_QUERY).contains("mobile=13900000000"));
        assertEquals(View.GONE, activity.findViewById(R.id.cl_query_account).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_query_result).getVisibility());
    }
}
