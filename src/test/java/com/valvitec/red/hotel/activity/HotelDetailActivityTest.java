/*
 * Robolectric tests for HotelDetailActivity, opened as the hotel list opens it, with the detail
 * and room-plan requests answered in signIn from DETAIL and PLANS. open waits until the server's
 * hotel name and one room row have appeared, and plan expands that room and returns one of its
 * plan rows. The tests read what the detail and its rows show, then follow each launch with what
 * it carries: the room-count picker, booking into HotelConfirmOrderActivity, the sign-in redirect,
 * the album, the policy page with its dial dialog, and the room detail. The last test answers a
 * failed detail and no rooms.
 */
package com.valvitec.red.hotel.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static com.valvitec.red.hotel.activity.HotelListActivityTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.BannerBean;
import com.valvitec.red.bean.HotelProductPlanBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.activity.PicShowDetailActivity;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HotelDetailActivityTest {

    /**
     * Detail data with edge cases: a service with an empty name, a picture with an empty name, a
     * picture with an empty path, an HTML description, and a phone with spaces and brackets.
     */
    static final String DETAIL = "{\"code\":0,\"data\":{\"hotelID\":\"h1\",\"hotelName\":\"Lake View\",\"hotelStarName\":\"Premium\",\"hotelStar\":4,"
            + "\"avgScore\":4.56,\"openDate\":\"2015-06-01\",\"decorationDate\":\"2020年装修\",\"phone\":\"+86 (0571) 8888\",\"description\":\"<b>Quiet</b> rooms\","
            + "\"mainImage\":\"http://img.test/main.jpg\",\"cityName\":\"杭州\",\"areaName\":\"West Lake\",\"address\":\"1 Lake Road\","
            + "\"services\":[{\"name\":\"WiFi\"},{\"name\":\"Parking\"},{\"name\":\"\"}],\"facilities\":[{\"name\":\"Pool\"}],"
            + "\"pictures\":[{\"name\":\"Lobby\",\"path\":\"http://img.test/a.jpg\"},{\"name\":\"\",\"path\":\"http://img.test/b.jpg\"},{\"name\":\"x\",\"path\":\"\"}]}}";
    /**
     * One room with one rate plan that has two price tiers, firstPrice 300 and secondPrice 150,
     * each with three daily prices.
     */
    static final String PLANS = "{\"code\":0,\"data\":{\"rooms\":[{\"roomId\":\"r1\",\"roomName\":\"Twin Room\",\"capacity\":\"2\",\"bedType\":\"Twin\","
            + "\"useableArea\":\"30㎡\",\"floor\":\"5\",\"windowType\":\"Window\",\"pictures\":[{\"path\":\"http://img.test/r1.jpg\"},{\"path\":\"http://img.test/r2.jpg\"}],"
            + "\"facilities\":[\"Kettle\",\"Desk\",\"Bath\"],\"ratePlans\":[{\"ratePlanId\":\"p1\",\"ratePlanName\":\"Flexible\",\"breakfast\":\"2 breakfasts\","
            + "\"confirmType\":1,\"firstPrice\":300,\"secondPrice\":150,\"pricePerDayOne\":\"300|300|300\",\"pricePerDayTwo\":\"150|150|150\",\"realPrice\":\"280\","
            + "\"cancelRule\":{\"type\":\"2\",\"desc\":\"Free before 18:00\",\"freeCancelLatestTime\":\"2026-12-18 18:00:00\"}}]}]}}";

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
        // Default answers for every test. The last test answers again, and its own answers are the
        // ones used.
        api.answer(InterFaceConst.HOTEL_DETAIL, DETAIL).answer(InterFaceConst.HOTEL_PRODUCT_PLAN, PLANS);
    }

    /** The detail as the list opens it, once the hotel and its rooms have come. */
    private static HotelDetailActivity open() {
        // The preview name "Lake" differs from the server's "Lake View", so seeing the latter
        // proves the detail answer was applied.
        Intent fromList = new Intent().putExtra("hotel_id", "h1").putExtra("hotel_name_preview", "Lake").putExtra("hotel_image_preview", "http://img.test/main.jpg")
                .putExtra("hotel_rating_score", "4.6").putExtra("hotel_location_preview", "1 Lake Road")
                .putExtra("hotel_check_in_ms", day(2)).putExtra("hotel_check_out_ms", day(5));
        HotelDetailActivity activity = Robolectric.buildActivity(HotelDetailActivity.class, fromList).setup().get();
        RecyclerView rooms = activity.findViewById(R.id.rv_detail_rooms);
        // Waiting for both conditions covers the two requests, which can arrive in either order.
        waitFor(() -> "Lake View".equals(text(activity, R.id.tv_detail_hotel_name)) && rooms.getChildCount() == 1);
        return activity;
    }

    /** Opens the room's plans and gives plan row i. */
    private static View plan(HotelDetailActivity activity, int i) {
        RecyclerView rooms = activity.findViewById(R.id.rv_detail_rooms);
        ViewGroup plans = rooms.getChildAt(0).findViewById(R.id.ll_room_plans);
        // Plans start collapsed. Clicking the room header expands them, and the plans view is
        // looked up again after the click.
        if (plans.getVisibility() != View.VISIBLE) {
            click(rooms.getChildAt(0).findViewById(R.id.ll_room_header));
            plans = rooms.getChildAt(0).findViewById(R.id.ll_room_plans);
        }
        assertEquals(View.VISIBLE, plans.getVisibility());
        return plans.getChildAt(i);
    }

    @Test
    public void showsTheHotelAndItsPlansAndBooksThePickedRooms() {
        HotelDetailActivity activity = open();
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Both requests carry the hotel id and the stay dates as yyyy-MM-dd.
        for (String url : new String[]{InterFaceConst.HOTEL_DETAIL, InterFaceConst.HOTEL_PRODUCT_PLAN}) {
            String sent = api.lastSent(url);
            assertTrue(sent, sent.contains("hotelID=h1") && sent.contains("checkInDate=" + ymd.format(day(2))) && sent.contains("checkOutDate=" + ymd.format(day(5))));
        }
        // The location joins cityName, areaName and address with " · ".
        assertEquals("杭州 · West Lake · 1 Lake Road", text(activity, R.id.tv_detail_location));
        assertEquals("4.6", text(activity, R.id.tv_detail_score_badge));
        // openDate 2015-06-01 gives the year 2015, and hotelStar 4 gives four star views.
        assertEquals(activity.getString(R.string.hotel_detail_open_year_format, 2015), text(activity, R.id.tv_detail_open_year));
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.ll_detail_star_strip)).getChildCount());
        // DETAIL lists three services, one of them with an empty name, and one facility. The tag
        // strip holds two views.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.ll_detail_tags)).getChildCount());
        // Three nights, from day 2 to day 5.
        assertEquals(activity.getString(R.string.hotel_nights_format, 3), text(activity, R.id.tv_detail_nights));

        View room = ((RecyclerView) activity.findViewById(R.id.rv_detail_rooms)).getChildAt(0);
        assertEquals("Twin Room", text(room, R.id.tv_room_title));
        // The room row shows firstPrice 300.
        assertEquals("300", text(room, R.id.tv_room_price));
        // one row a price tier: full price, then twice the reward
        View twice = plan(activity, 1);
        // The single rate plan becomes two rows.
        assertEquals(2, ((ViewGroup) twice.getParent()).getChildCount());
        assertEquals(activity.getString(R.string.hotel_room_plan_btn_2x), text(twice, R.id.btn_plan_book));
        // The second row's price is secondPrice 150, and its reward is 300. Its condition joins
        // the breakfast text with the cancel time 18:00.
        assertEquals("150", text(twice, R.id.tv_plan_price));
        assertEquals(activity.getString(R.string.hotel_room_plan_reward_fmt, "300"), text(twice, R.id.tv_plan_reward));
        assertEquals("2 breakfasts | " + activity.getString(R.string.hotel_room_cancel_same_day_fmt, "18:00"), text(twice, R.id.tv_plan_condition));

        // The room count row opens a picker of nine options. Tapping child 2, the third option,
        // sets three rooms and closes the picker.
        click(twice.findViewById(R.id.ll_room_count));
        Dialog count = ShadowDialog.getLatestDialog();
        RecyclerView options = count.findViewById(R.id.rv_hotel_room_count);
        assertEquals(9, options.getAdapter().getItemCount());
        click(options.getChildAt(2));
        assertFalse(count.isShowing());
        // The row is read again after the choice, so its updated count is seen.
        twice = plan(activity, 1);
        assertEquals(activity.getString(R.string.hotel_confirm_room_count_fmt, 3), text(twice, R.id.tv_plan_room_count));

        click(twice.findViewById(R.id.btn_plan_book));
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelConfirmOrderActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("h1", book.getStringExtra("hotel_id"));
        assertEquals("Lake View", book.getStringExtra("hotel_name_preview"));
        assertEquals(3, book.getIntExtra("hotel_room_count", 0));
        assertEquals(day(2), book.getLongExtra("hotel_check_in_ms", 0));
        assertEquals(day(5), book.getLongExtra("hotel_check_out_ms", 0));
        // The room handed on keeps only the picked tier as its single plan, marked with localType
        // 2.
        HotelProductPlanBean.RoomBean booked = new Gson().fromJson(book.getStringExtra("hotel_room_json"), HotelProductPlanBean.RoomBean.class);
        assertEquals(1, booked.ratePlans.size());
        assertEquals(2, booked.ratePlans.get(0).localType);

        // a guest is sent to sign in instead
        DDApplication.getInstance().getUser_2().setUser_id("");
        // The full-price row's button is used here. With an empty user id, it opens LoginActivity.
        click(plan(activity, 0).findViewById(R.id.btn_plan_book));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensTheAlbumThePolicyAndARoom() {
        HotelDetailActivity activity = open();

        click(activity.findViewById(R.id.ll_detail_album));
        Intent album = shadowOf(activity).getNextStartedActivity();
        // The three DETAIL pictures yield two album labels, "Lobby" and the room label string, and
        // two grid cells.
        assertEquals(Arrays.asList("Lobby", activity.getString(R.string.hotel_album_label_room)), album.getStringArrayListExtra("hotel_album_labels"));
        HotelPhotoActivity photos = Robolectric.buildActivity(HotelPhotoActivity.class, album).setup().get();
        RecyclerView grid = photos.findViewById(R.id.rv_hotel_photo_grid);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Lobby", text(grid.getChildAt(0), R.id.tv_hotel_photo_label));
        // Tapping the second cell opens the image viewer at index 1, with both images.
        click(grid.getChildAt(1));
        Intent viewer = shadowOf(photos).getNextStartedActivity();
        assertEquals(PicShowDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("image_index", -1));
        ArrayList<BannerBean> shown = viewer.getParcelableArrayListExtra("image_urls");
        assertEquals(2, shown.size());

        click(activity.findViewById(R.id.tv_detail_facilities));
        HotelPolicyActivity policy = Robolectric.buildActivity(HotelPolicyActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // openDate and decorationDate become "2015年" and "2020年", and hotelStarName fills the star
        // line.
        assertEquals(policy.getString(R.string.hotel_policy_open_fmt, "2015年"), text(policy, R.id.tv_hotel_policy_open));
        assertEquals(policy.getString(R.string.hotel_policy_decor_fmt, "2020年"), text(policy, R.id.tv_hotel_policy_decor));
        assertEquals(policy.getString(R.string.hotel_policy_star_fmt, "Premium"), text(policy, R.id.tv_hotel_policy_star));
        // HTML tags in the description are dropped from the intro text.
        assertEquals("Quiet rooms", text(policy, R.id.tv_hotel_policy_intro_body));
        assertEquals(1, ((ViewGroup) policy.findViewById(R.id.ll_hotel_policy_services)).getChildCount());
        // The phone opens a dial dialog. Dialing sends the number with its spaces and brackets
        // removed, so "+86 (0571) 8888" becomes "+8605718888".
        click(policy.findViewById(R.id.tv_hotel_policy_phone));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_hotel_phone_dial));
        Intent dial = shadowOf(policy).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+8605718888", dial.getData().getSchemeSpecificPart());

        // The full-price row's condition opens the room detail.
        click(plan(activity, 0).findViewById(R.id.tv_plan_condition));
        HotelRoomDetailActivity room = Robolectric.buildActivity(HotelRoomDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Twin Room", text(room, R.id.tv_room_detail_title));
        // The gallery index reads 1 of the room's two pictures.
        assertEquals(room.getString(R.string.hotel_room_gallery_index, 1, 2), text(room, R.id.tv_room_gallery_index));
        // 900.00 is the full-price daily 300 for three nights and one room.
        assertEquals("900.00", text(room, R.id.tv_room_bottom_price));
        assertEquals(room.getString(R.string.hotel_room_reward_detail_fmt, "900.00", "300", 3, 1), text(room, R.id.tv_room_reward_money));
        // Two of the room's three facilities go in the left column.
        assertEquals(2, ((ViewGroup) room.findViewById(R.id.ll_room_facilities_left)).getChildCount());
        // Booking from the room detail carries the same hotel and stay.
        click(room.findViewById(R.id.tv_room_book));
        Intent book = shadowOf(room).getNextStartedActivity();
        assertEquals(HotelConfirmOrderActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("h1", book.getStringExtra("hotel_id"));
        assertEquals(day(5), book.getLongExtra("hotel_check_out_ms", 0));
    }

    @Test
    public void beforeTheHotelComesThePolicyWaitsAndNoRoomsShowTheEmptyLine() {
        // The detail fails with code 1, and the room list is empty.
        api.answer(InterFaceConst.HOTEL_DETAIL, "{\"code\":1,\"msg\":\"busy\"}").answer(InterFaceConst.HOTEL_PRODUCT_PLAN, "{\"code\":0,\"data\":{\"rooms\":[]}}");
        // Opened with only a hotel id, with no previews or dates.
        HotelDetailActivity activity = Robolectric.buildActivity(HotelDetailActivity.class, new Intent().putExtra("hotel_id", "h1")).setup().get();
        // The empty-data line shows and the room list hides.
        waitFor(() -> activity.findViewById(R.id.tv_empty_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rv_detail_rooms).getVisibility());
        // Without hotel data the policy page does not open, and a toast shows the query tip
        // instead.
        click(activity.findViewById(R.id.tv_detail_facilities));
        assertEquals(activity.getString(R.string.hotel_query_placeholder_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
