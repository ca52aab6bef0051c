/*
 * Drives the statement-detail screens with canned POCKET_BILL_INFO replies and checks what they
 * display and which screen their title-bar button opens. The bill helper builds one reply in which
 * only order_type varies. The open helper starts the bill screen with a type and log id and waits
 * until the order number field is filled, which shows the reply has been applied. Each test queues
 * its reply before opening a screen, because the request is checked right after setup.
 */
package com.valvitec.red.view.activity.paymanger;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.WalletListBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.OrderDetailActivity;
import com.valvitec.red.view.activity.ScanDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The statement details PocketListActivity opens, with the extras it puts. */
@RunWith(RobolectricTestRunner.class)
public class PocketBillDetailActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    private static String bill(String orderType) {
        // Every case shares these fields; callers vary order_type here and patch busi_type or
        // insert to_user_info with String.replace, so edits to this text must keep those exact
        // substrings.
        return "{\"data\":{\"order_id\":\"o5\",\"busi_type\":1,\"order_type\":\"" + orderType + "\",\"orderTypeStr\":\"商品订单\","
                + "\"shop_name\":\"Shop\",\"price\":\"-12.00\",\"create_time\":\"2024-05-02 14:07:09\",\"order_no\":\"N1\"}}";
    }

    private PocketBillDetailActivity open(int type) {
        // The type extra is the busi_type the caller passes, and L1 is the log id the sent request
        // is later expected to contain.
        Intent intent = new Intent().putExtra("type", type).putExtra("log_id", "L1");
        PocketBillDetailActivity activity = Robolectric.buildActivity(PocketBillDetailActivity.class, intent).setup().get();
        // Readiness is tied to the order number N1 from the reply rather than a fixed delay; a
        // reply without order_no would leave this wait unsatisfied.
        waitFor(() -> "N1".equals(text(activity, R.id.tv_value_5)));
        return activity;
    }

    @Test
    public void showsAPaymentAndOpensItsOrder() {
        api.answer(InterFaceConst.POCKET_BILL_INFO, bill("1"));
        PocketBillDetailActivity activity = open(1);
        // The log_id extra is expected to reach the request in query form, log_id=L1.
        assertTrue(api.lastSent(InterFaceConst.POCKET_BILL_INFO).contains("log_id=L1"));
        assertEquals("Shop", text(activity, R.id.tv_pocket_title));
        assertEquals("-12.00", text(activity, R.id.tv_money));
        assertEquals("商品订单", text(activity, R.id.tv_value_3));
        assertEquals("--", text(activity, R.id.tv_value_6));
        click(activity.findViewById(R.id.title_right));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o5", next.getStringExtra("order_id"));
    }

    @Test
    public void theOrderButtonFollowsTheOrderType() {
        api.answer(InterFaceConst.POCKET_BILL_INFO, bill("4"));
        // With order_type 4 the button opens the scan-detail screen with jump_scan_type 2 instead
        // of the order screen.
        PocketBillDetailActivity scan = open(1);
        click(scan.findViewById(R.id.title_right));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("jump_scan_type"));

        api.answer(InterFaceConst.POCKET_BILL_INFO, bill("0"));
        // With order_type 0 there is no order to show, so both the button and the third key/value
        // row are hidden.
        PocketBillDetailActivity none = open(1);
        assertEquals(View.GONE, none.findViewById(R.id.title_right).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.rl_key_3).getVisibility());

        // busi_type 10 plus a to_user_info name makes the bill a gift to another user: the title
        // is a fixed label instead of the shop name, the first value is the receiver, and there is
        // no order button.
        api.answer(InterFaceConst.POCKET_BILL_INFO, bill("1").replace("\"busi_type\":1", "\"busi_type\":10").replace("\"order_id\"", "\"to_user_info\":\"Bob\",\"order_id\""));
        PocketBillDetailActivity gift = open(10);
        assertEquals("转赠他人", text(gift, R.id.tv_pocket_title));
        assertEquals("Bob", text(gift, R.id.tv_value_1));
        assertEquals(View.GONE, gift.findViewById(R.id.title_right).getVisibility());
    }

    @Test
    public void rechargeAndWithdrawalShowTheListEntry() {
        // The recharge and withdrawal screens take the list row itself as the serializable data
        // extra, so their money and order number come from this row and not from the reply.
        WalletListBean.WalletInfoData entry = new WalletListBean.WalletInfoData();
        entry.setBusi_type(7);
        entry.setLog_id("L7");
        entry.setWallet_fee("50");
        entry.setCreate_time("2024-05-02 14:07:09");
        entry.order_no = "N7";
        api.answer(InterFaceConst.POCKET_BILL_INFO, bill("1"));
        PocketRechargeDetailActivity recharge = Robolectric.buildActivity(PocketRechargeDetailActivity.class,
                new Intent().putExtra("data", entry)).setup().get();
        // wallet_fee 50 is shown with two decimals, as 50.00.
        assertEquals("50.00", text(recharge, R.id.tv_money));
        assertEquals("N7", text(recharge, R.id.tv_rn));
        // the order button works once POCKET_BILL_INFO has named the order
        waitFor(() -> {
            // A click made before the reply has named the order starts nothing, so the click is
            // retried inside the wait; peek leaves the started intent queued for the assert below.
            click(recharge.findViewById(R.id.title_right));
            return shadowOf(recharge).peekNextStartedActivity() != null;
        });
        assertEquals("o5", shadowOf(recharge).getNextStartedActivity().getStringExtra("order_id"));

        // The same row with busi_type 14 is expected to give the withdrawal screen a type label
        // chosen from that busi_type.
        entry.setBusi_type(14);
        PocketWithdrawDetailActivity withdraw = Robolectric.buildActivity(PocketWithdrawDetailActivity.class,
                new Intent().putExtra("data", entry)).setup().get();
        assertEquals("超级返利提现", text(withdraw, R.id.tv_type));
        assertEquals("50.00", text(withdraw, R.id.tv_money));
    }
}
