/*
 * Tests the address editor in its two modes and its validation. entry_type 0 creates a new address
 * and sends it to ADD_ADDRESS. entry_type 1 edits the AddressBean passed in and sends it to
 * MODIFY_ADDRESS, and in both modes the screen finishes once the save answer arrives. The area
 * picker is filled from AREA_INFO_LIST, registered in @Before for every test, and the place comes
 * back from the map screen as an activity result.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.AddressBean;
import com.valvitec.red.bean.Location;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditAddressActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
        // One province with one city and one district, so confirming the picker at its defaults
        // yields those three names.
        api.answer(InterFaceConst.AREA_INFO_LIST, "{\"data\":[{\"area_id\":\"1\",\"area_name\":\"浙江\",\"second_area\":["
                + "{\"area_id\":\"11\",\"area_name\":\"杭州\",\"third_area\":[{\"area_id\":\"111\",\"area_name\":\"西湖\"}]}]}]}");
    }

    /**
     * Sets the text directly instead of sending key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void newAddressTakesItsAreaFromThePickerAndItsPlaceFromTheMap() {
        api.answer(InterFaceConst.ADD_ADDRESS, "{\"code\":0}");
        // is_set_def true is expected to come back as is_default=1 in the request.
        Intent fromList = new Intent().putExtra("entry_type", 0).putExtra("is_set_def", true);
        EditAddressActivity activity = Robolectric.buildActivity(EditAddressActivity.class, fromList).setup().get();
        // The picker needs the area list, so the answer must have arrived before the area field is
        // tapped.
        TestUtil.waitForAnswers(); // the areas for the picker
        type(activity, R.id.etName, "Li");
        type(activity, R.id.etPhone, "13800000000");
        click(activity, R.id.etArea);
        TestUtil.confirmPicker();
        // The three area levels are joined by single spaces.
        assertEquals("浙江 杭州 西湖", ((TextView) activity.findViewById(R.id.etArea)).getText().toString());

        click(activity, R.id.etLocation);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        // The map screen is started for a result with entry_type 1.
        assertEquals(1, map.getIntExtra("entry_type", 0));
        Location place = new Location();
        place.setLatitude(30.25);
        place.setLongitude(120.16);
        place.setStreet("Wensan Road");
        // Feeds the map result back as if the user had picked a place. The street fills the
        // location field, and the coordinates go into the request.
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("loc_data", place));
        assertEquals("Wensan Road", ((TextView) activity.findViewById(R.id.etLocation)).getText().toString());
        type(activity, R.id.etDetailAddr, "Room 5");

        click(activity, R.id.tvSave);
        waitFor(activity::isFinishing);
        String sent = api.lastSent(InterFaceConst.ADD_ADDRESS);
        // location_x carries the longitude 120.16 and location_y the latitude 30.25. The joined
        // area goes as city_name.
        assertTrue(sent, sent.contains("city_name=浙江 杭州 西湖") && sent.contains("receive_user=Li") && sent.contains("receive_mobile=13800000000")
                && sent.contains("address=Room 5") && sent.contains("location_x=120.16") && sent.contains("location_y=30.25")
                && sent.contains("street=Wensan Road") && sent.contains("is_default=1"));
        // The editor hands RESULT_OK back to the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void editedAddressIsSentWithItsId() {
        api.answer(InterFaceConst.MODIFY_ADDRESS, "{\"code\":0}");
        // The bean's fields fill the form on start, as the name check shows, so only the detail
        // address is retyped.
        AddressBean address = new Gson().fromJson("{\"address_id\":\"a2\",\"receive_user\":\"Wang\",\"receive_mobile\":\"13900000000\","
                + "\"city_name\":\"浙江 杭州 西湖\",\"address\":\"3 St\",\"street\":\"Wensan Road\",\"location_x\":\"120.1\",\"location_y\":\"30.2\"}", AddressBean.class);
        EditAddressActivity activity = Robolectric.buildActivity(EditAddressActivity.class,
                new Intent().putExtra("entry_type", 1).putExtra("address_bean", address)).setup().get();
        assertEquals("Wang", ((TextView) activity.findViewById(R.id.etName)).getText().toString());
        type(activity, R.id.etDetailAddr, "4 St");
        click(activity, R.id.tvSave);
        waitFor(activity::isFinishing);
        String sent = api.lastSent(InterFaceConst.MODIFY_ADDRESS);
        // The edit request names the address by address_id and carries no is_default field.
        assertTrue(sent, sent.contains("address_id=a2") && sent.contains("address=4 St") && !sent.contains("is_default"));
    }

    @Test
    public void missingFieldsAreRefusedOneAtATime() {
        // Started with no extras and with no answers registered for the save endpoints.
        EditAddressActivity activity = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        // Each step names the field to fill before saving and the toast expected afterwards. With
        // nothing filled, the name prompt appears. Each later step fills the field the previous
        // toast asked for and expects the next prompt, so the order must match the order of the
        // screen's checks.
        String[][] steps = {{null, "请填写姓名"}, {"etName", "请填写正确手机号"}, {"etPhone", "请定位收货地址"}, {"etLocation", "请选择所在地区"},
                {"etArea", "请填写正确详细地址"}};
        for (String[] step : steps) {
            if ("etName".equals(step[0])) type(activity, R.id.etName, "Li");
            if ("etPhone".equals(step[0])) {
                // A seven-digit number gets the same phone prompt before the full number is put
                // in.
                type(activity, R.id.etPhone, "1380000");
                click(activity, R.id.tvSave);
                assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
                type(activity, R.id.etPhone, "13800000000");
            }
            if ("etLocation".equals(step[0])) type(activity, R.id.etLocation, "Wensan Road");
            if ("etArea".equals(step[0])) type(activity, R.id.etArea, "浙江 杭州 西湖");
            click(activity, R.id.tvSave);
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        // No step got past validation, so nothing reached ADD_ADDRESS and lastSent gives null.
        assertNull(api.lastSent(InterFaceConst.ADD_ADDRESS));
    }
}
