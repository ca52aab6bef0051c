/*
 * Follows an income row to its bill. The first test hosts ShipIncomeListAdapter in a bare
 * activity, taps the row, and builds the bill screen from the intent that tap started; the second
 * starts the bill screen directly with an order_no that the server refuses. The INCOME_DETAIL
 * answer is registered before the bill screen is built, since the screen asks for it as it opens.
 */
package com.valvitec.red.view.activity.ship;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.layout;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.adapter.ship.ShipIncomeListAdapter;
import com.valvitec.red.bean.ShipIncomeListBean;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** An income row (ShipIncomeListAdapter) opens its bill (INCOME_DETAIL). */
@RunWith(RobolectricTestRunner.class)
public class ShipBillDetailActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @Test
    public void anIncomeRowOpensItsBill() {
        ShipIncomeListBean.ShipIncomeBean income = new ShipIncomeListBean.ShipIncomeBean();
        income.setOrder_no("O7");
        income.setOrder_time("2024-05-01 10:00");
        income.setShip_fee("6");
        // A plain Activity is enough to host the list; the RecyclerView needs a layout manager and
        // a layout pass before any view holder exists.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new ShipIncomeListAdapter(host, Collections.singletonList(income)));
        host.setContentView(list);
        layout(list);
        TextView money = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_money);
        // ship_fee "6" is shown with two decimals as "6.00".
        assertEquals("6.00", money.getText().toString());
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ShipBillDetailActivity.class.getName(), open.getComponent().getClassName());

        api.answer(InterFaceConst.INCOME_DETAIL, "{\"code\":\"0\",\"data\":{\"receive_money\":\"6\",\"transaction_type\":\"配送收益\","
                + "\"transaction_status\":\"已到账\",\"receive_time\":\"2024-05-01 11:00\",\"order_no\":\"O7\",\"shop_address\":\"Shop St\",\"user_address\":\"User Rd\"}}");
        // The bill screen is built from the row's intent, and its request carries order_no=O7, the
        // order of the tapped row.
        ShipBillDetailActivity bill = Robolectric.buildActivity(ShipBillDetailActivity.class, open).setup().get();
        // receive_money "6" shows as "6.00"; the test waits for the amount before reading the
        // other fields.
        waitFor(() -> "6.00".equals(text(bill, R.id.tv_amount)));
        assertTrue(api.lastSent(InterFaceConst.INCOME_DETAIL).contains("order_no=O7"));
        assertEquals("已到账", text(bill, R.id.tv_status));
        assertEquals("O7", text(bill, R.id.tv_code));
        assertEquals("User Rd", text(bill, R.id.tv_user_address));
    }

    @Test
    public void aRefusedBillShowsTheServerMessage() {
        api.answer(InterFaceConst.INCOME_DETAIL, "{\"code\":\"1\",\"msg\":\"订单不存在\"}");
        ShipBillDetailActivity bill = Robolectric.buildActivity(ShipBillDetailActivity.class,
                new Intent().putExtra("order_no", "O0")).setup().get();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On a refusal the amount keeps its initial "0.00" and the server's msg is shown as a
        // toast.
        assertEquals("0.00", text(bill, R.id.tv_amount));
    }
}
