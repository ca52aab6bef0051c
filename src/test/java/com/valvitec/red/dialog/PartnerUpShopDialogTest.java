/*
 * Drives PartnerUpShopDialog as an activity that Robolectric runs around an instance built with a
 * host and a listener. Canned answers cover the area list, the file upload and the shop-add call.
 * A 9-digit phone is submitted first and must be refused by toast with no PARTNER_SHOP_ADD
 * request. Then an 11-digit phone, the first area in the picker and an address are submitted, and
 * the listener must report success with a request carrying the district id and the uploaded image
 * URL.
 */
package com.valvitec.red.dialog;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.paratner.PartnerPayResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The shop report form in its listener form. Nothing in the app creates it (it has no default
 * constructor, so it can't be started as an activity); a host would make it with itself and a
 * listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerUpShopDialogTest {

    /**
     * One province holding one city holding one district, with ids 1, 11 and 111. Confirming the
     * picker on its first items therefore selects district 111.
     */
    private static final String AREAS = "{\"code\":\"0\",\"data\":[{\"area_id\":\"1\",\"area_name\":\"浙江\",\"second_area\":"
            + "[{\"area_id\":\"11\",\"area_name\":\"杭州\",\"third_area\":[{\"area_id\":\"111\",\"area_name\":\"西湖\"}]}]}]}";

    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void aCompleteReportTellsTheListenerAndAShortPhoneIsRefused() throws Exception {
        TestUtil.signIn();
        api.answer(InterFaceConst.AREA_INFO_LIST, AREAS);
        api.answer(InterFaceConst.UPLOAD_FILE, "{\"code\":\"0\",\"msg\":\"uploaded\",\"data\":\"http://img/s1.png\"}");
        api.answer(InterFaceConst.PARTNER_SHOP_ADD, "{\"code\":\"0\",\"msg\":\"ok\"}");
        PartnerPayResultActivity host = Robolectric.buildActivity(PartnerPayResultActivity.class, new Intent()).setup().get();
        String[] outcome = new String[1];
        // ActivityController.of wraps this ready-made instance, so Robolectric runs its lifecycle
        // without constructing it.
        PartnerUpShopDialog form = ActivityController.of(new PartnerUpShopDialog(host, new PartnerUpShopDialog.UpShopListener() {
            @Override
            public void upSuccess(String msg) {
                outcome[0] = "success " + msg;
            }

            @Override
            public void upFail(String msg) {
                outcome[0] = "fail " + msg;
            }
        }), new Intent()).setup().get();
        TestUtil.waitForAnswers(); // the areas for the picker

        TestUtil.pickPhoto(form);
        ((EditText) form.findViewById(R.id.et_shopname)).setText("Noodle Bar");
        ((EditText) form.findViewById(R.id.et_username)).setText("Li");
        ((EditText) form.findViewById(R.id.et_phone)).setText("139000011");
        // With 9 digits the form refuses the phone by toast, and lastSent being null shows no
        // PARTNER_SHOP_ADD call went out.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入正确格式手机号", TestUtil.toast());
        assertNull(api.lastSent(InterFaceConst.PARTNER_SHOP_ADD));

        ((EditText) form.findViewById(R.id.et_phone)).setText("13900001111");
        form.findViewById(R.id.tv_area).performClick();
        // The picker opens on the first item of each column, so confirming takes ids 1, 11 and
        // 111.
        TestUtil.confirmPicker();
        ((EditText) form.findViewById(R.id.et_address)).setText("1 Lake Rd");
        form.findViewById(R.id.tv_submit).performClick();
        // outcome is filled only once the PARTNER_SHOP_ADD answer reaches the main looper.
        waitFor(() -> outcome[0] != null);
        // The listener gets 商户上报成功 from the dialog, not the answer's msg "ok".
        assertEquals("success 商户上报成功", outcome[0]);
        String sent = api.lastSent(InterFaceConst.PARTNER_SHOP_ADD);
        // The whole request body is the assertion message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("area_id=111") && sent.contains("head_img_file=http://img/s1.png"));
    }
}
