/*
 * Tests the courier's task screen, a pager with a grab tab (page 0, filled from DELIVE_ORDER) and
 * a delivery tab (page 1, filled from SEND_ORDER). The @Before step signs in, sets a location,
 * answers both lists and waits until both tab titles show their counts. Each test then lays out a
 * row of one tab, taps its button and works through the dialogs that follow, reached through
 * dialog(). Every row comes from the TASK template, and its ship_status picks the button: 1 grabs,
 * 2 picks up, 3 delivers.
 */
package com.valvitec.red.view.activity.ship;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.layout;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.Location;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The courier's tasks, as MineFragment and IdTypeSendActivity open them (no extras). */
@RunWith(RobolectricTestRunner.class)
public class ShipTaskListActivityTest {

    /**
     * Two %d slots fill ship_status and the number after "O" in order_no: TASK.formatted(2, 2)
     * gives ship_status 2 and order_no "O2". Shop coordinates are 120.1/30.1 and the customer's
     * are 120.2/30.2.
     */
    private static final String TASK = "{\"ship_status\":%d,\"order_no\":\"O%d\",\"ship_fee\":\"5\",\"shop_name\":\"Tea\","
            + "\"shop_address\":\"Shop St\",\"shop_mobile\":\"0571111\",\"shop_location_x\":\"120.1\",\"shop_location_y\":\"30.1\","
            + "\"user_address\":\"User Rd\",\"user_mobile\":\"13900000000\",\"user_location_x\":\"120.2\",\"user_location_y\":\"30.2\"}";

    @Rule
    public final ApiServer api = new ApiServer();
    private ShipTaskListActivity activity;

    @Before
    public void open() {
        TestUtil.signIn();
        Location here = new Location(30.0, 120.0, "");
        DDApplication.getInstance().setLocation(here);
        // The grab list holds one task, O1 with status 1; the delivery list holds O2 with status 2
        // and O3 with status 3, and its counts "2" becomes the tab title "待配送(2)".
        api.answer(InterFaceConst.DELIVE_ORDER, list(1, "1", TASK.formatted(1, 1)));
        api.answer(InterFaceConst.SEND_ORDER, list(1, "2", TASK.formatted(2, 2) + "," + TASK.formatted(3, 3)));
        activity = Robolectric.buildActivity(ShipTaskListActivity.class).setup().get();
        waitFor(() -> text(activity.findViewById(R.id.tv_tab_send)).equals("待配送(2)")
                && text(activity.findViewById(R.id.tv_tab_grab)).equals("待抢单(1)"));
    }

    /**
     * Wraps task objects in the list answer shape: counts feeds the tab title, and has_next false
     * makes it a single page.
     */
    private static String list(int page, String counts, String tasks) {
        return "{\"data\":{\"counts\":\"" + counts + "\",\"page\":{\"has_next\":false},\"lists\":[" + tasks + "]}}";
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row at index of the page's list, laid out so that it exists. */
    private View row(int page, int index) {
        // The tag format is the one FragmentPagerAdapter gives its page fragments, pager id plus
        // position, so page 0 finds the grab tab and 1 the delivery tab.
        View pageView = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
        RecyclerView list = pageView.findViewById(R.id.recyclerView);
        // A layout pass creates the view holders; without it findViewHolderForAdapterPosition
        // returns null.
        layout(list);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    private static Dialog dialog() {
        // Robolectric's latest dialog, so after a step that opens a second dialog this returns the
        // new one rather than the first.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void grabbingAnOrderSendsItAndTurnsToTheDeliveryTab() {
        View task = row(0, 0);
        assertEquals("抢单", text(task.findViewById(R.id.tv_submit)));
        // A task still to be grabbed shows no call button for the customer.
        assertEquals(View.GONE, task.findViewById(R.id.iv_user_call).getVisibility());
        api.answer(InterFaceConst.GRAB_ORDER, "{\"code\":\"0\"}");
        click(task.findViewById(R.id.tv_submit));
        // Grabbing asks for confirmation first; on success the pager moves to the delivery tab,
        // item 1.
        click(dialog().findViewById(R.id.conner_sure));
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem() == 1);
        String sent = api.lastSent(InterFaceConst.GRAB_ORDER);
        assertTrue(sent, sent.contains("order_no=O1") && sent.contains("user_id=42"));
    }

    @Test
    public void pickingUpSendsTheFixAndShowsThePickUpCode() {
        // Row 0 of the delivery tab is O2, status 2, whose button picks up the goods.
        View task = row(1, 0);
        assertEquals("取货", text(task.findViewById(R.id.tv_submit)));
        api.answer(InterFaceConst.PICK_UP, "{\"code\":\"0\",\"data\":{\"ship_no\":\"P-778\"}}");
        click(task.findViewById(R.id.tv_submit));
        // The pick-up code from ship_no appears in a message dialog; the condition checks for null
        // first because the latest dialog may not yet be that one.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.dialog_msg) != null
                && "P-778".equals(text(dialog().findViewById(R.id.dialog_msg))));
        String sent = api.lastSent(InterFaceConst.PICK_UP);
        // The pick-up request carries the location set in open: longitude 120.0 as location_x and
        // latitude 30.0 as location_y.
        assertTrue(sent, sent.contains("order_no=O2") && sent.contains("location_x=120.0") && sent.contains("location_y=30.0"));
    }

    @Test
    public void deliveryIsConfirmedWithTheReceivingCode() {
        // Row 1 is O3, status 3; delivering asks for the receiving code in a dialog whose
        // dialog_msg is an editable field.
        View task = row(1, 1);
        assertEquals("交货", text(task.findViewById(R.id.tv_submit)));
        api.answer(InterFaceConst.SURE_SERVICE, "{\"code\":\"0\"}");
        click(task.findViewById(R.id.tv_submit));
        Dialog code = dialog();
        ((EditText) code.findViewById(R.id.dialog_msg)).setText("8866");
        click(code.findViewById(R.id.conner_sure));
        waitFor(() -> dialog() != code && dialog().findViewById(R.id.dialog_msg) != null); // past the loading dialog
        assertTrue(text(dialog().findViewById(R.id.dialog_msg)).startsWith("恭喜订单送达成功"));
        String sent = api.lastSent(InterFaceConst.SURE_SERVICE);
        // The typed code is sent as receive_no.
        assertTrue(sent, sent.contains("order_no=O3") && sent.contains("receive_no=8866"));
    }

    @Test
    public void navigationGoesToTheShopAndTheCallToTheCustomer() {
        View task = row(1, 0);
        // The shop address opens a dialog whose dialog_camera_btn starts the route to the shop:
        // dlat 30.1 from shop_location_y and dlon 120.1 from shop_location_x.
        click(task.findViewById(R.id.tv_ship_shop_address));
        click(dialog().findViewById(R.id.dialog_camera_btn));
        Intent nav = shadowOf(activity).getNextStartedActivity();
        assertEquals("amapuri://route/plan/?dlat=30.1&dlon=120.1&dev=0&t=0", nav.getDataString());

        click(task.findViewById(R.id.iv_user_call));
        // The call takes two confirmations, each one a new latest dialog, before the dial intent
        // with the customer's user_mobile.
        click(dialog().findViewById(R.id.conner_sure));
        click(dialog().findViewById(R.id.conner_sure));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900000000", call.getDataString());
    }

    @Test
    public void refusalsAreShownAndATakenOrderReloadsTheList() {
        // Counts the list loads so far, so that a reload shows up as growth in the sent count.
        int loads = api.sent(InterFaceConst.DELIVE_ORDER).size();
        // Code -2 on a grab shows the msg and reloads the grab list, leaving the pager on item 0.
        api.answer(InterFaceConst.GRAB_ORDER, "{\"code\":\"-2\",\"msg\":\"已被抢\"}");
        click(row(0, 0).findViewById(R.id.tv_submit));
        click(dialog().findViewById(R.id.conner_sure));
        waitFor(() -> "已被抢".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> api.sent(InterFaceConst.DELIVE_ORDER).size() > loads);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());

        // A refused pick-up puts the server msg into the message dialog rather than a toast.
        api.answer(InterFaceConst.PICK_UP, "{\"code\":\"1\",\"msg\":\"未到取货时间\"}");
        click(row(1, 0).findViewById(R.id.tv_submit));
        waitFor(() -> dialog().findViewById(R.id.dialog_msg) != null
                && "未到取货时间".equals(text(dialog().findViewById(R.id.dialog_msg))));

        api.answer(InterFaceConst.SURE_SERVICE, "{\"code\":\"1\",\"msg\":\"收货码错误\"}");
        click(row(1, 1).findViewById(R.id.tv_submit));
        Dialog code = dialog();
        ((EditText) code.findViewById(R.id.dialog_msg)).setText("0000");
        click(code.findViewById(R.id.conner_sure));
        waitFor(() -> "收货码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused delivery shows a toast and keeps the code dialog showing.
        assertTrue(code.isShowing());
    }
}
