/*
 * Tests the order list screen, whose ViewPager holds a product-order page and a scan-order page,
 * each backed by its own RecyclerView. The product page asks for order_type=1, shows a countdown
 * on unpaid rows and hides the buttons on written-off ones. Its pay button opens the cashier with
 * the order and its first product, a row tap opens the order detail in the same task, and a
 * confirmed cancel sends the cancel and reloads the list. An unpaid order with no products still
 * opens the cashier. An order_type extra of 2 opens the scan page, whose rows open
 * ScanDetailActivity. Each test idles the main looper 300 ms so the pages' first loads run, waits
 * for the adapter, then lays the list out.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    /**
     * Two product orders: o1 is unpaid with status 1, pay type 7 and 900 of end_pay_time, and o2
     * is written off with status 21; each carries one product, and o1's p1 is what the pay intent
     * must carry.
     */
    private static final String ORDERS = "{\"code\":\"0\",\"data\":["
            + "{\"order_id\":\"o1\",\"shop_id\":\"9\",\"shop_name\":\"Tea House\",\"order_fee\":\"25\",\"order_status\":\"1\",\"pay_type\":\"7\",\"end_pay_time\":900,\"send_type\":1,"
            + "\"products\":[{\"product_id\":\"p1\",\"product_title\":\"Tea\",\"num\":\"2\",\"price\":\"12.50\"}]},"
            + "{\"order_id\":\"o2\",\"shop_id\":\"9\",\"shop_name\":\"Tea House\",\"order_fee\":\"8\",\"order_status\":\"21\",\"pay_type\":\"8\",\"send_type\":1,"
            + "\"products\":[{\"product_id\":\"p2\",\"product_title\":\"Cake\",\"num\":\"1\",\"price\":\"8.00\"}]}],"
            + "\"page\":{\"has_next\":false}}";

    /**
     * Exact specs make the list lay out at 1080 by 1920 regardless of its parent, so rows get
     * bound even though the window itself has not been laid out.
     */
    private static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void productOrdersListWithACountdownPerUnpaidRowAndPayCancelOrOpenOne() {
        api.answer(InterFaceConst.ORDER_LIST, ORDERS);
        api.answer(InterFaceConst.CANCEL_ORDER, "{\"code\":\"0\",\"msg\":\"已取消\"}");
        OrderFragmentActivity activity = Robolectric.buildActivity(OrderFragmentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View page = activity.findViewById(R.id.order_commodity_recycler_view);
        // The adapter count is awaited before layout, since a layout pass before the data arrives
        // would leave no rows.
        waitFor(() -> ((RecyclerView) page).getAdapter().getItemCount() == 2);
        String asked = api.lastSent(InterFaceConst.ORDER_LIST);
        assertTrue(asked, asked.contains("order_type=1"));
        RecyclerView list = laidOut(activity.getWindow().getDecorView(), R.id.order_commodity_recycler_view);
        View unpaid = list.getChildAt(0);
        assertEquals("待支付", text(unpaid, R.id.item_order_commodity_type));
        // Rows count down from 900 as well, but this row is read at no fixed moment after idling,
        // so the regex allows 14 or 15 minutes and any seconds, with an optional hours field.
        assertTrue(text(unpaid, R.id.item_order_commodity_time), text(unpaid, R.id.item_order_commodity_time).matches("(\\d+:)?1[45]:\\d\\d"));
        assertEquals("25.00", text(unpaid, R.id.item_order_price));
        assertEquals("已核销", text(list.getChildAt(1), R.id.item_order_commodity_type));
        // A written-off row hides its pay and cancel button bar entirely.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.item_order_commodity_btn_rl).getVisibility());

        unpaid.findViewById(R.id.item_order_commodity_btn_sure).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayTypeActivity2.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("entry_type", 0));
        assertEquals("o1", pay.getStringExtra("order_id"));
        assertEquals("25", pay.getStringExtra("order_fee"));
        // Unlike the detail screen's pay intent, the list also passes the first product's id.
        assertEquals("p1", pay.getStringExtra("product_id"));

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o2", detail.getStringExtra("order_id"));
        assertEquals(0, detail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK); // same task, so its result comes back

        unpaid.findViewById(R.id.item_order_commodity_btn_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.conner_sure).performClick();
        // A second list request shows the list reloads after a confirmed cancel; the first came
        // from opening the screen.
        waitFor(() -> api.sent(InterFaceConst.ORDER_LIST).size() == 2);
        assertTrue(api.lastSent(InterFaceConst.CANCEL_ORDER).contains("order_id=o1"));
    }

    @Test
    public void anUnpaidOrderWithoutProductsStillOpensTheCashier() {
        // products is an empty array, so no first product exists; the test only checks that the
        // cashier still opens with the order id.
        api.answer(InterFaceConst.ORDER_LIST, "{\"code\":\"0\",\"data\":[{\"order_id\":\"o3\",\"shop_name\":\"Tea House\",\"order_fee\":\"9\",\"order_status\":\"1\",\"pay_type\":\"7\",\"end_pay_time\":900,\"products\":[]}],\"page\":{\"has_next\":false}}");
        OrderFragmentActivity activity = Robolectric.buildActivity(OrderFragmentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.order_commodity_recycler_view)).getAdapter().getItemCount() == 1);
        laidOut(activity.getWindow().getDecorView(), R.id.order_commodity_recycler_view).getChildAt(0).findViewById(R.id.item_order_commodity_btn_sure).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayTypeActivity2.class.getName(), pay.getComponent().getClassName());
        assertEquals("o3", pay.getStringExtra("order_id"));
    }

    @Test
    public void scanPaySuccessOpensTheScanOrders() {
        api.answer(InterFaceConst.ORDER_LIST, "{\"code\":\"0\",\"data\":[{\"order_id\":\"s1\",\"shop_name\":\"Noodles\",\"order_fee\":\"15.00\",\"order_status\":\"11\",\"create_time\":\"2026-01-02\"}],\"page\":{\"has_next\":false}}");
        // An order_type extra of 2 is expected to select the second page, at index 1.
        OrderFragmentActivity activity = Robolectric.buildActivity(OrderFragmentActivity.class, new Intent().putExtra("order_type", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        // anyMatch is used because both pages may request, so the order_type=2 body need not be
        // the last one sent.
        waitFor(() -> api.sent(InterFaceConst.ORDER_LIST).stream().anyMatch(b -> b.contains("order_type=2")));
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.order_sweep_code_recycler_view)).getAdapter().getItemCount() == 1);
        View row = laidOut(activity.getWindow().getDecorView(), R.id.order_sweep_code_recycler_view).getChildAt(0);
        assertEquals("Noodles", text(row, R.id.item_order_sweep_code_title_name));
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A scan row passes its order id to ScanDetailActivity rather than to OrderDetailActivity.
        assertEquals("s1", detail.getStringExtra("order_id"));
    }
}
