/*
 * Checks the recharge screen: the balance from WALLET_INFO, a grid of items from VOUCHERS, paying
 * for the chosen item, and how the wallet flags hide controls. The first test picks the second of
 * two items and expects the payment screen to receive that item's product and price. The second
 * test expects zero flags and a refused item list to leave no way to give or recharge.
 */
package com.valvitec.red.view.activity.paymanger;

import static com.valvitec.red.TestUtil.waitFor;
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
import com.valvitec.red.view.activity.PayTypeActivity2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @Test
    public void showsBalanceAndItemsAndPaysTheChosenOne() {
        api.answer(InterFaceConst.WALLET_INFO, "{\"code\":\"0\",\"data\":{\"money\":\"12.50\",\"button_show\":1,\"top_up\":1}}");
        api.answer(InterFaceConst.VOUCHERS, "{\"code\":0,\"data\":[{\"product_id\":\"p1\",\"shop_id\":\"s1\",\"group_price\":\"50\",\"sku_id\":\"k1\"},"
                + "{\"product_id\":\"p2\",\"shop_id\":\"s1\",\"group_price\":\"100\",\"sku_id\":\"k2\"}]}");
        Intent start = new Intent().putExtra("balance", "12.50");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, start).setup().get();
        TextView balance = activity.findViewById(R.id.tv_balance);
        RecyclerView grid = activity.findViewById(R.id.recharge_recy);
        // Both replies are applied after setup returns, so the wait covers the balance text and
        // the two grid items together.
        waitFor(() -> "12.50".equals(balance.getText().toString()) && grid.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_recharge).getVisibility());
        // The grid is not laid out on its own in this test, so measure and a fixed 1080 by 600
        // layout create the child views that getChildAt reads.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        grid.getChildAt(1).findViewById(R.id.view_bg).performClick();
        // This pass is repeated after the click so the rebound rows show the new choice before
        // their colors are read.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        // the chosen item is marked
        assertEquals(activity.getColor(R.color._ff5151), ((TextView) grid.getChildAt(1).findViewById(R.id.tv_money)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color._111111), ((TextView) grid.getChildAt(0).findViewById(R.id.tv_money)).getCurrentTextColor());
        TestUtil.click(activity.findViewById(R.id.tv_recharge));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayTypeActivity2.class.getName(), next.getComponent().getClassName());
        // Item 1 is p2 at group_price 100, which becomes product_id and order_fee; jump_pay_type 0
        // is expected for a recharge.
        assertEquals("p2", next.getStringExtra("product_id"));
        assertEquals("100", next.getStringExtra("order_fee"));
        assertEquals("0", next.getStringExtra("jump_pay_type"));
    }

    @Test
    public void theWalletFlagsHideGivingAndRecharging() {
        // button_show 0 and top_up 0 are expected to hide the give button, the item section and
        // the recharge button.
        api.answer(InterFaceConst.WALLET_INFO, "{\"code\":\"0\",\"data\":{\"money\":\"3.00\",\"button_show\":0,\"top_up\":0}}");
        api.answer(InterFaceConst.VOUCHERS, "{\"code\":1,\"data\":[{\"group_price\":\"50\"}]}");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitFor(() -> "3.00".equals(((TextView) activity.findViewById(R.id.tv_balance)).getText().toString()));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_give).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_recharge_items).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_recharge).getVisibility());
        // a refused item list leaves the grid empty
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recharge_recy)).getAdapter().getItemCount());
    }
}
