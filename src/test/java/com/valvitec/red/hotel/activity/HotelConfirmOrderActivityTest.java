/*
 * Robolectric tests for HotelConfirmOrderActivity, opened as the hotel detail's book button opens
 * it: two rooms of a plan whose nights cost 150 each, checking in on day(2) and out on day(5).
 * ApiServer answers decide which payment methods the config offers and whether a card exists. The
 * tests follow the paths that result: card payment through the password pad into
 * PayInterfaceActivity, HotelPaySuccessActivity and the order detail; Alipay through the price
 * sheet into a pay screen that finishes at once; and refusals for missing input, no offered method
 * and no card.
 */
package com.valvitec.red.hotel.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static com.valvitec.red.hotel.activity.HotelListActivityTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.pay.PayInterfaceActivity;
import com.valvitec.red.view.activity.BankCardListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HotelConfirmOrderActivityTest {

    /** The twice-the-reward plan of the detail's room, as its book button hands it on. */
    private static final String ROOM = "{\"roomId\":\"r1\",\"roomName\":\"Twin Room\",\"bedType\":\"Twin\",\"ratePlans\":[{\"ratePlanId\":\"p1\","
            + "\"ratePlanName\":\"Flexible\",\"breakfast\":\"2 breakfasts\",\"confirmType\":1,\"firstPrice\":300,\"secondPrice\":150,\"localType\":2,"
            + "\"pricePerDayTwo\":\"150|150|150\",\"realPrice\":\"280\",\"cancelRule\":{\"type\":\"2\",\"desc\":\"Free before 18:00\",\"freeCancelLatestTime\":\"2026-12-18 18:00:00\"}}]}";
    /**
     * One saved card. Its bank name and last digits form the quick-pay title "ICBC(1234)", and its
     * id c1 goes into the card payment request.
     */
    private static final String CARDS = "{\"code\":\"0\",\"data\":[{\"id\":\"c1\",\"bank_name\":\"ICBC\",\"last_code\":\"1234\"}]}";

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        // The signed-in user's name and mobile prefill the first guest field and the contact
        // phone.
        TestUtil.signIn(u -> {
            u.setMobile("13800000000");
            u.user_name = "Li Lei";
        });
    }

    private static HotelConfirmOrderActivity open() {
        // Three nights, from day 2 to day 5, and two rooms. The room JSON carries only the plan
        // being booked.
        Intent fromDetail = new Intent().putExtra("hotel_id", "h1").putExtra("hotel_name_preview", "Lake View").putExtra("hotel_room_json", ROOM)
                .putExtra("hotel_check_in_ms", day(2)).putExtra("hotel_check_out_ms", day(5)).putExtra("hotel_room_count", 2);
        return Robolectric.buildActivity(HotelConfirmOrderActivity.class, fromDetail).setup().get();
    }

    /**
     * Guest rows are the children of the names container, and each row holds its own name field.
     * Rows 0 and 1 are used here, one for each of the two rooms.
     */
    private static EditText guest(HotelConfirmOrderActivity activity, int i) {
        return ((ViewGroup) activity.findViewById(R.id.ll_guest_names_container)).getChildAt(i).findViewById(R.id.et_hotel_confirm_guest_name);
    }

    @Test
    public void booksWithTheCardAndShowsTheAmountPaid() {
        // Card payment is offered and Alipay is not. The order submit returns o9, and the card
        // payment call succeeds.
        api.answer(InterFaceConst.GET_CONFIG, "{\"data\":{\"QuickPay\":true,\"AliPay\":false}}").answer(InterFaceConst.BANK_LIST_NEW, CARDS)
                .answer(InterFaceConst.HOTEL_ORDER_SUBMIT, "{\"code\":\"0\",\"data\":{\"order_id\":\"o9\"}}").answer(InterFaceConst.CARD_PAY, "{\"code\":0}");
        HotelConfirmOrderActivity activity = open();
        waitFor(() -> "ICBC(1234)".equals(text(activity, R.id.tv_pay_quick_title)));
        // The config request is keyed by the hotel id sent as shop_id.
        assertTrue(api.lastSent(InterFaceConst.GET_CONFIG).contains("shop_id=h1"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_pay_alipay).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_pay_quick_check).getVisibility());
        // The total is 900.00: the three daily prices of 150 sum to 450, times two rooms.
        assertEquals("900.00", text(activity, R.id.tv_confirm_total_price));
        assertEquals(activity.getString(R.string.hotel_confirm_nights_detail_fmt, 3, 2), text(activity, R.id.tv_confirm_nights_detail));
        // In the reward line, 1800.00 is firstPrice 300 times three nights times two rooms,
        // followed by 300, 3 and 2 as the other arguments.
        assertEquals(activity.getString(R.string.hotel_room_reward_detail_fmt, "1800.00", "300", 3, 2), text(activity, R.id.tv_confirm_reward_money));
        assertEquals("Li Lei", guest(activity, 0).getText().toString());
        assertEquals("13800000000", text(activity, R.id.et_confirm_phone));

        // Only the first guest is prefilled, so the second must be typed before paying.
        guest(activity, 1).setText("Han Meimei");
        click(activity.findViewById(R.id.tv_confirm_pay_now));
        // Paying submits the order and then requests the card payment. The password pad shows once
        // both answers have arrived.
        waitFor(() -> activity.findViewById(R.id.layout_pass_view).getVisibility() == View.VISIBLE);
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String sent = api.lastSent(InterFaceConst.HOTEL_ORDER_SUBMIT);
        // pay_type 9 is the card method. The dates go out as yyyy-MM-dd, and the guest names go
        // out as a JSON array in row order.
        for (String part : new String[]{"user_id=42", "pay_type=9", "hotelID=h1", "hotelName=Lake View", "ratePlanID=p1", "roomNum=2",
                "checkInDate=" + ymd.format(day(2)), "checkOutDate=" + ymd.format(day(5)), "guestNames=[\"Li Lei\",\"Han Meimei\"]",
                "orderAmount=900.00", "contactName=Li Lei", "contactMobile=13800000000", "orderAmountType=2"}) {
            // The sent body is the failure message, so a missing field is visible in the report.
            assertTrue(sent, sent.contains(part));
        }
        assertTrue(api.lastSent(InterFaceConst.CARD_PAY).contains("card_id=c1"));
        assertEquals("900.00", text(activity, R.id.tv_order_money));

        ((EditText) activity.findViewById(R.id.pwd_edit_text)).setText("123456");
        // Typing six digits starts PayInterfaceActivity for a result, carrying the card method and
        // the typed code.
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PayInterfaceActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9", pay.getStringExtra("pay_type"));
        assertEquals("123456", pay.getStringExtra("ver_code"));
        shadowOf(activity).getNextStartedActivity();

        // These are answered before PayInterfaceActivity is built, since it confirms the card
        // payment and looks the order up by itself.
        api.answer(InterFaceConst.CONFIRM_CARD_PAY, "{\"code\":0}")
                .answer(InterFaceConst.HY_FIND_ORDER, "{\"code\":\"0\",\"data\":[{\"order_id\":\"o9\",\"pay_fee\":\"900\"}]}");
        ActivityController<PayInterfaceActivity> paying = Robolectric.buildActivity(PayInterfaceActivity.class, pay).setup();
        // A one-element array lets the lambda keep the intent it polled for.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(paying.get()).getNextStartedActivity()) != null);
        paying.pause();
        assertEquals(HotelPaySuccessActivity.class.getName(), next[0].getComponent().getClassName());
        HotelPaySuccessActivity paid = Robolectric.buildActivity(HotelPaySuccessActivity.class, next[0]).setup().get();
        // pay_fee "900" from the order lookup is shown with two decimals.
        assertEquals("900.00", text(paid, R.id.tv_hotel_pay_success_amount));
        click(paid.findViewById(R.id.tv_hotel_pay_success_view_order));
        Intent order = shadowOf(paid).getNextStartedActivity();
        assertEquals(HotelOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The order id o9 from the submit answer reaches the order detail.
        assertEquals("o9", order.getStringExtra("hotel_order_id"));
    }

    @Test
    public void booksWithAlipayFromThePriceSheetAndEndsUnpaid() {
        // Alipay only: once the config arrives, the card row hides and the Alipay row shows.
        api.answer(InterFaceConst.GET_CONFIG, "{\"data\":{\"QuickPay\":false,\"AliPay\":true}}")
                .answer(InterFaceConst.HOTEL_ORDER_SUBMIT, "{\"code\":\"0\",\"data\":{\"order_id\":\"o9\"}}")
                .answer(InterFaceConst.ALI_PAY, "{\"code\":\"0\",\"data\":{\"jump_id\":\"alipays://platformapi/startapp?o9\"}}");
        HotelConfirmOrderActivity activity = open();
        waitFor(() -> activity.findViewById(R.id.ll_pay_alipay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.cl_pay_quick).getVisibility());
        guest(activity, 1).setText("Han Meimei");

        // The nights line opens the price sheet, which shows the total and each night's price.
        click(activity.findViewById(R.id.tv_confirm_nights_detail));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.hotel_confirm_money_prefix, "900.00"), ((android.widget.TextView) sheet.findViewById(R.id.tv_dialog_pay_total_top)).getText().toString());
        // pricePerDayTwo "150|150|150" is shown with ¥ signs, separated by " | " and padded with a
        // space at each end.
        assertEquals(" ¥150 | ¥150 | ¥150 ", ((android.widget.TextView) sheet.findViewById(R.id.tv_dialog_pay_daily_prices)).getText().toString());
        click(sheet.findViewById(R.id.btn_dialog_pay_confirm));
        // Confirming in the sheet submits the order and pays, and the activity finishes after
        // starting the pay screen.
        waitFor(activity::isFinishing);
        // pay_type 7 is Alipay. The order id from the submit goes into the Alipay request, and its
        // jump_id comes back as order_info.
        assertTrue(api.lastSent(InterFaceConst.HOTEL_ORDER_SUBMIT).contains("pay_type=7"));
        assertTrue(api.lastSent(InterFaceConst.ALI_PAY).contains("order_id=o9"));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("7", pay.getStringExtra("pay_type"));
        assertEquals("alipays://platformapi/startapp?o9", pay.getStringExtra("order_info"));

        ActivityController<PayInterfaceActivity> paying = Robolectric.buildActivity(PayInterfaceActivity.class, pay).setup();
        // Given the Alipay intent, the pay screen finishes during setup and starts nothing, so the
        // booking ends unpaid.
        assertTrue(paying.get().isFinishing());
        assertNull(shadowOf(paying.get()).getNextStartedActivity());
        paying.pause();
    }

    @Test
    public void refusesMissingGuestOrPhoneAndUnofferedOrCardlessPayment() {
        // Neither method is offered. The checks run in order: guests first, then the phone, then
        // the payment method.
        api.answer(InterFaceConst.GET_CONFIG, "{\"data\":{\"QuickPay\":false,\"AliPay\":false}}");
        HotelConfirmOrderActivity activity = open();
        TestUtil.waitForAnswers();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_pay_alipay).getVisibility());

        click(activity.findViewById(R.id.tv_confirm_pay_now));
        // The second guest is still empty.
        assertEquals("请填写所有住客姓名", ShadowToast.getTextOfLatestToast());
        guest(activity, 1).setText("Han Meimei");
        ((EditText) activity.findViewById(R.id.et_confirm_phone)).setText(" ");
        // A phone made only of a space counts as missing.
        click(activity.findViewById(R.id.tv_confirm_pay_now));
        assertEquals("请填写联系手机", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_confirm_phone)).setText("13800000000");
        click(activity.findViewById(R.id.tv_confirm_pay_now));
        // All input is present but no method is offered, so the booking is refused and no order is
        // submitted.
        assertEquals("暂不支持该支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(api.lastSent(InterFaceConst.HOTEL_ORDER_SUBMIT));

        // card payment offered but no card: the card list opens
        api.answer(InterFaceConst.GET_CONFIG, "{\"data\":{\"QuickPay\":true,\"AliPay\":false}}").answer(InterFaceConst.BANK_LIST_NEW, "{\"code\":\"0\",\"data\":[]}");
        // Card payment is offered, but the card list comes back empty.
        HotelConfirmOrderActivity cardless = open();
        waitFor(() -> cardless.findViewById(R.id.cl_pay_quick).getVisibility() == View.VISIBLE);
        guest(cardless, 1).setText("Han Meimei");
        click(cardless.findViewById(R.id.tv_confirm_pay_now));
        // Paying without a card opens the card list for a result, with type 1.
        assertEquals("请先添加银行卡", ShadowToast.getTextOfLatestToast());
        Intent cards = shadowOf(cardless).getNextStartedActivityForResult().intent;
        assertEquals(BankCardListActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals(1, cards.getIntExtra("type", 0));
    }
}
