/*
 * Robolectric tests for hotel orders cover three flows: the list activity paged from
 * HOTEL_ORDER_LIST, the detail activity filled from HOTEL_ORDER_DETAIL, and cancelling through
 * HOTEL_ORDER_CANCEL after a HintDialog confirmation. Each test first signs a user in through
 * TestUtil.signIn, and request bodies are checked for that user as user_id=42. The first test
 * follows one order from a list row to its detail, then to its hotel, and through a successful
 * cancel. The second covers a refused cancel and a signed-out user, and the third opens a detail
 * from an order extra that parses to nothing.
 */
package com.valvitec.red.hotel.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.dialog.HintDialog;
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

@RunWith(RobolectricTestRunner.class)
public class HotelOrderListActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    /**
     * Runs before every test so requests carry a user and the order list does not take its
     * signed-out path.
     */
    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    /**
     * Builds one list row as JSON; only order_id and order_status vary, and the stay runs from
     * 12-18 to 12-21 for num 2 rooms.
     */
    private static String order(String id, int status) {
        return "{\"order_id\":\"" + id + "\",\"hotel_name\":\"Lake View\",\"plan_name\":\"Twin Room Flexible\",\"in_date\":\"2026-12-18\",\"out_date\":\"2026-12-21\","
                + "\"bed_type\":\"Twin\",\"breakfast\":\"2 breakfasts\",\"honus\":\"Reward 1800\",\"order_fee\":\"900.00\",\"image\":\"http://img.test/o.jpg\","
                + "\"order_status\":" + status + ",\"num\":2}";
    }

    /**
     * Builds the full detail answer, with orderStatus as its only variable. The tests read the
     * status back as the big status text: 1 as pending pay, 3 as confirmed, 8 as cancelled.
     * guestNames is itself a JSON array encoded inside a string, and pricePerDay holds one price
     * per night separated by '|'.
     */
    private static String detail(int status) {
        return "{\"code\":0,\"data\":{\"orderStatus\":" + status + ",\"hotelId\":\"h1\",\"hotelName\":\"Lake View\",\"hotelAddress\":\"1 Lake Road\","
                + "\"roomTypeName\":\"Twin Room\",\"bedTypeName\":\"Twin\",\"breakfastDesc\":\"2 breakfasts\",\"checkInDate\":\"2026-12-18 00:00:00\","
                + "\"checkOutDate\":\"2026-12-21\",\"guestNames\":\"[\\\"Li Lei\\\",\\\"Han Meimei\\\"]\",\"contactName\":\"Li Lei\",\"contactMobile\":\"13800000000\","
                + "\"orderNo\":\"NO9\",\"createTime\":\"2026-12-15 10:00\",\"pay_type\":9,\"orderAmount\":900,\"numberOfNights\":3,\"numberOfRooms\":2,"
                + "\"pricePerDay\":\"150|150|150\",\"cancelPolicyType\":2,\"freeCancelLatestTime\":\"2026-12-18 18:00:00\",\"cancelDesc\":\"Free before 18:00\"}}";
    }

    @Test
    public void listsTheOrdersPageByPageAndShowsAndCancelsOne() {
        api.answer(InterFaceConst.HOTEL_ORDER_LIST, "{\"code\":0,\"page\":{\"has_next\":true},\"data\":[" + order("o9", 1) + "," + order("o8", 8) + "]}");
        HotelOrderListActivity list = Robolectric.buildActivity(HotelOrderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_hotel_order_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0);
        String sent = api.lastSent(InterFaceConst.HOTEL_ORDER_LIST);
        // The first page is requested as page=1 with limit=10 for the signed-in user.
        assertTrue(sent, sent.contains("user_id=42") && sent.contains("page=1") && sent.contains("limit=10"));
        View first = rows.getChildAt(0);
        assertEquals(list.getString(R.string.hotel_order_status_pending_pay), ((TextView) first.findViewById(R.id.tv_hotel_order_status)).getText().toString());
        // The stay line joins the MM-dd dates with the nights piece (3, from the 18th to the 21st)
        // and the rooms suffix (num 2).
        assertEquals(list.getString(R.string.hotel_order_list_stay_line_fmt, "12-18", "12-21",
                list.getString(R.string.hotel_order_list_nights_piece_fmt, 3) + list.getString(R.string.hotel_order_list_rooms_suffix_fmt, 2)),
                ((TextView) first.findViewById(R.id.tv_hotel_order_stay)).getText().toString());
        assertEquals("¥ 900.00", ((TextView) first.findViewById(R.id.tv_hotel_order_price)).getText().toString());

        // This answer has no page object; it is appended as page 2 after the scroll.
        api.answer(InterFaceConst.HOTEL_ORDER_LIST, "{\"code\":0,\"data\":[" + order("o7", 5) + "]}");
        rows.scrollBy(0, 10000);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertTrue(api.lastSent(InterFaceConst.HOTEL_ORDER_LIST).contains("page=2"));
        // Scrolls back and flushes so that child 0 is again the first order, o9, before it is
        // clicked.
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        click(rows.getChildAt(0));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(HotelOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // Only the id is checked, because the detail page loads its own data from
        // HOTEL_ORDER_DETAIL.
        assertEquals("o9", open.getStringExtra("hotel_order_id"));

        api.answer(InterFaceConst.HOTEL_ORDER_DETAIL, detail(1));
        // Reuses the list's intent so the detail opens exactly as the list would start it.
        HotelOrderDetailActivity shown = Robolectric.buildActivity(HotelOrderDetailActivity.class, open).setup().get();
        // The pay amount is the field waited on; once it shows, the rest of the detail is expected
        // to be filled in.
        waitFor(() -> "900.00".equals(text(shown, R.id.tv_hotel_order_detail_pay_amount)));
        assertTrue(api.lastSent(InterFaceConst.HOTEL_ORDER_DETAIL).contains("order_id=o9"));
        assertEquals(shown.getString(R.string.hotel_order_status_pending_pay), text(shown, R.id.tv_hotel_order_detail_status_big));
        assertEquals("Reward 1800", text(shown, R.id.tv_room_reward_money));
        // Daily prices begin with "3晚2间", built from numberOfNights and numberOfRooms, followed by
        // each '|'-separated price as "¥150 " with separators between them.
        assertEquals("3晚2间" + shown.getString(R.string.hotel_order_detail_daily_label) + "¥150 |¥150 |¥150 ", text(shown, R.id.tv_hotel_order_detail_daily_prices));
        // The cancel deadline shows freeCancelLatestTime as month, day and hour:minute, without
        // the year or seconds.
        assertEquals("12月18日 18:00" + shown.getString(R.string.hotel_room_policy_suffix_before), text(shown, R.id.tv_hotel_order_detail_cancel_deadline));
        assertEquals("Twin | 2 breakfasts", text(shown, R.id.tv_hotel_order_detail_room_sub));
        // Check-in shows only the date part of checkInDate, followed by a fixed 14:00.
        assertEquals("12月18日 14:00后", text(shown, R.id.tv_hotel_order_detail_check_in));
        // The guest string is parsed as a JSON array and its names are joined with the 、
        // separator.
        assertEquals("Li Lei、Han Meimei", text(shown, R.id.tv_hotel_order_detail_guest_names));
        assertEquals(shown.getString(R.string.hotel_order_detail_sn_fmt, "NO9"), text(shown, R.id.tv_hotel_order_detail_sn));
        assertEquals(shown.getString(R.string.hotel_order_detail_pay_method_fmt, shown.getString(R.string.hotel_order_detail_pay_type_quick)),
                text(shown, R.id.tv_hotel_order_detail_pay_method));
        // Pay now is visible for status 1; the second test expects it gone for status 3.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_hotel_order_detail_pay_now).getVisibility());

        click(shown.findViewById(R.id.ll_hotel_order_detail_hotel_card));
        Intent hotel = shadowOf(shown).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("h1", hotel.getStringExtra("hotel_id"));

        // Both answers are queued before the click: the cancel succeeds, and the reload after it
        // returns status 8, which turns the status text to cancelled.
        api.answer(InterFaceConst.HOTEL_ORDER_CANCEL, "{\"code\":0}").answer(InterFaceConst.HOTEL_ORDER_DETAIL, detail(8));
        click(shown.findViewById(R.id.tv_hotel_order_detail_cancel));
        // Cancelling first shows a HintDialog, and only tapping its confirm button sends the
        // request.
        HintDialog confirm = (HintDialog) ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.conner_sure));
        waitFor(() -> shown.getString(R.string.hotel_order_status_cancelled).equals(text(shown, R.id.tv_hotel_order_detail_status_big)));
        String cancel = api.lastSent(InterFaceConst.HOTEL_ORDER_CANCEL);
        assertTrue(cancel, cancel.contains("user_id=42") && cancel.contains("order_id=o9"));
        assertTrue(ShadowToast.showedToast(shown.getString(R.string.hotel_order_detail_cancel_success)));
        // After the cancelled reload, the whole bottom action bar is hidden.
        assertEquals(View.GONE, shown.findViewById(R.id.ll_hotel_order_detail_bottom).getVisibility());
    }

    @Test
    public void aRefusedCancelKeepsTheOrderAndAGuestIsAskedToSignIn() {
        // Status 3 shows as confirmed. The cancel answer code 1 carries no msg, so a fixed failure
        // toast is expected instead.
        api.answer(InterFaceConst.HOTEL_ORDER_DETAIL, detail(3)).answer(InterFaceConst.HOTEL_ORDER_CANCEL, "{\"code\":1}");
        HotelOrderDetailActivity shown = Robolectric.buildActivity(HotelOrderDetailActivity.class, new Intent().putExtra("hotel_order_id", "o9")).setup().get();
        waitFor(() -> shown.getString(R.string.hotel_order_status_confirmed).equals(text(shown, R.id.tv_hotel_order_detail_status_big)));
        assertEquals(View.GONE, shown.findViewById(R.id.tv_hotel_order_detail_pay_now).getVisibility());
        click(shown.findViewById(R.id.tv_hotel_order_detail_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.conner_sure));
        waitFor(() -> "取消失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused cancel the status stays confirmed.
        assertEquals(shown.getString(R.string.hotel_order_status_confirmed), text(shown, R.id.tv_hotel_order_detail_status_big));

        // Deleting the stored users and setting an empty UserInfo leaves no signed-in user for the
        // list opened next.
        DaoUtils.getInstance().deleteAll(UserInfo.class);
        DDApplication.getInstance().setUser(new UserInfo());
        HotelOrderListActivity guest = Robolectric.buildActivity(HotelOrderListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a user, the list sends no request at all and hides its refreshable content.
        assertTrue(api.sent(InterFaceConst.HOTEL_ORDER_LIST).isEmpty());
        assertEquals(View.GONE, guest.findViewById(R.id.refreshLayout).getVisibility());
    }

    /** An order json that parses to nothing ("null") is skipped: the detail still opens and loads the order of hotel_order_id. */
    @Test
    public void aNullOrderJsonStillOpensTheDetailOfTheId() {
        api.answer(InterFaceConst.HOTEL_ORDER_DETAIL, detail(3));
        Intent open = new Intent().putExtra("hotel_order_id", "o9").putExtra("hotel_order_json", "null");
        HotelOrderDetailActivity shown = Robolectric.buildActivity(HotelOrderDetailActivity.class, open).setup().get();
        waitFor(() -> shown.getString(R.string.hotel_order_status_confirmed).equals(text(shown, R.id.tv_hotel_order_detail_status_big)));
        assertTrue(api.lastSent(InterFaceConst.HOTEL_ORDER_DETAIL).contains("order_id=o9"));
    }
}
