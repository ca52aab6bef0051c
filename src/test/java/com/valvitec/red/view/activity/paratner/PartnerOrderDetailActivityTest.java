/*
 * Signs in, scripts PARTNER_INCOME_DETAIL and opens the income detail screen with "income_id" and
 * "type", then checks the request sent, the fields shown and that the title's right button shows a
 * HintDialog.
 */
package com.valvitec.red.view.activity.paratner;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.dialog.HintDialog;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** One credited income, as the reward tabs open it ("income_id", "type"). */
@RunWith(RobolectricTestRunner.class)
public class PartnerOrderDetailActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void showsTheIncomeOfTheOrderAndItsRule() {
        TestUtil.signIn();
        api.answer(InterFaceConst.PARTNER_INCOME_DETAIL, "{\"code\":\"0\",\"data\":{\"type\":\"分润\",\"fee\":\"12.50\",\"order_time\":\"2026-03-01\","
                + "\"account_type\":\"兼职\",\"status\":\"已入账\",\"order_code\":\"NO77\",\"shop_name\":\"Tea House\",\"user_name\":\"Ann\"}}");
        PartnerOrderDetailActivity activity = Robolectric.buildActivity(PartnerOrderDetailActivity.class,
                new Intent().putExtra("income_id", "i9").putExtra("type", 3)).setup().get();
        // The fee is shown with a leading plus, so "12.50" becomes "+12.50"; waiting on it ensures
        // the response is bound before the other fields are read.
        waitFor(() -> text(activity, R.id.tv_money).equals("+12.50"));
        String sent = api.lastSent(InterFaceConst.PARTNER_INCOME_DETAIL);
        // income_id and type are sent as given in the extras, with the signed-in user's id.
        assertTrue(sent, sent.contains("income_id=i9") && sent.contains("type=3") && sent.contains("user_id=42"));
        assertEquals("NO77", text(activity, R.id.tv_order_no));
        assertEquals("Tea House", text(activity, R.id.tv_shop_name));
        assertEquals("兼职", text(activity, R.id.tv_order_type));

        click(activity, R.id.title_right);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HintDialog);
        // The dialog must be showing, not only created.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
