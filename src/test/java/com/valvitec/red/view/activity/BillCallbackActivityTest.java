/*
 * Checks the bill-and-dividend screen: the bill figures, the overdue row, and dividend data
 * fetched for a city picked from a city list and kept in SPUtils. open() answers BILL_STATUS with
 * the overdue sum a test passes and waits until bill, dividend and city have all loaded. The tests
 * then read views, pick a city, and check the HONUS_DATA requests and the saved city.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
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

@RunWith(RobolectricTestRunner.class)
public class BillCallbackActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void answers() {
        // Signs in first so requests carry the user's id, expected below as user_id=42.
        TestUtil.signIn();
        api.answer(InterFaceConst.INTER_BASE, "{\"code\":\"0\",\"data\":{\"order_num\":\"3\",\"interest_rate\":\"12%\",\"today_alipay_base\":\"0\",\"today_base\":\"0\",\"interest_amount\":\"0\"}}");
        // Row 0 is the city shown when nothing is saved; row 1 is the one picked in the first
        // test.
        api.answer(InterFaceConst.SUPPER_CITY, "{\"data\":[{\"id\":\"7\",\"name\":\"杭州\"},{\"id\":\"8\",\"name\":\"宁波\"}]}");
        // honus_num 3 is expected as "3期", total_fee as the consume figure, and target_rate as the
        // first dividend text.
        api.answer(InterFaceConst.HONUS_DATA, "{\"code\":\"0\",\"data\":{\"status\":2,\"honus_status\":\"分红中\",\"target_rate\":\"80%\","
                + "\"now_point\":\"100\",\"target_point\":\"200\",\"start_time\":\"2024-01-01\",\"honus_num\":\"3\",\"user_point\":\"10\","
                + "\"total_point\":\"20\",\"total_num\":\"5\",\"total_fee\":\"300\",\"total_rebate\":\"1.5\"}}");
    }

    private BillCallbackActivity open(String ovRepySum) {
        api.answer(InterFaceConst.BILL_STATUS, "{\"code\":\"0\",\"data\":{\"repaySum\":\"100\",\"preRepySum\":\"150.5\",\"ovRepySum\":\""
                + ovRepySum + "\",\"repyFine\":\"1\"}}");
        BillCallbackActivity activity = Robolectric.buildActivity(BillCallbackActivity.class).setup().get();
        // Waits on three signs of loading: repaySum 100 shown as "100.00", the target rate, and
        // the city label no longer at its default text.
        waitFor(() -> "100.00".equals(text(activity, R.id.activity_bill_one_title_today_money))
                && "80%".equals(text(activity, R.id.tv_supper_text_one)) && !"选择城市".equals(text(activity, R.id.tv_city)));
        return activity;
    }

    @Test
    public void showsTheBillsAndTheDividendOfThePickedCity() {
        BillCallbackActivity activity = open("20");
        assertEquals("150.50", text(activity, R.id.activity_bill_one_title_next_stage_money));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_bill_one_title_overdue_rl).getVisibility());
        assertEquals("杭州", text(activity, R.id.tv_city));
        String first = api.lastSent(InterFaceConst.HONUS_DATA);
        // Before any city is chosen, the dividend request goes out with area_id=0 even though the
        // first city is shown.
        assertTrue(first, first.contains("user_id=42") && first.contains("area_id=0"));
        assertEquals("3期", text(activity, R.id.tv_supper_text_five));
        assertEquals("分红中", text(activity, R.id.tv_status_tip));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_supper_text_one_status).getVisibility());
        assertEquals("300", text(activity, R.id.tv_consume_money));
        // Polled, because the reward figure passes total_rebate 1.5 only some time after loading.
        waitFor(() -> Double.parseDouble(text(activity, R.id.tv_reward_money)) > 1.5);

        activity.findViewById(R.id.tv_city).performClick();
        // Picks the second row, the city with id 8.
        TestUtil.pickRow(1);
        assertEquals("宁波", text(activity, R.id.tv_city));
        waitFor(() -> api.lastSent(InterFaceConst.HONUS_DATA).contains("area_id=8"));
        // The choice is saved under SP_KEY_CITY_INFO in the city-row JSON shape, which the second
        // test seeds directly.
        assertTrue(SPUtils.getInstance().getString(BillCallbackActivity.SP_KEY_CITY_INFO).contains("宁波"));
    }

    @Test
    public void aSavedCityIsAskedFirstAndNoOverdueHidesItsRow() {
        SPUtils.getInstance().put(BillCallbackActivity.SP_KEY_CITY_INFO, "{\"id\":\"8\",\"name\":\"宁波\"}");
        BillCallbackActivity activity = open("0");
        assertEquals("宁波", text(activity, R.id.tv_city));
        // With a saved city, the very first dividend request already uses its area_id 8 rather
        // than 0.
        assertTrue(api.sent(InterFaceConst.HONUS_DATA).get(0).contains("area_id=8"));
        // An overdue sum of "0" hides the overdue row and disables its button.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_bill_one_title_overdue_rl).getVisibility());
        assertFalse(activity.findViewById(R.id.overdue_btn).isEnabled());
    }
}
