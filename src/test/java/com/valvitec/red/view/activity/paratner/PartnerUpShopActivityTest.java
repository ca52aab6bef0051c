/*
 * Tests the shop report form's field checks and a refused report. setUp scripts the areas (reusing
 * PaterShopsActivityTest.AREAS) and an UPLOAD_FILE answer, builds the form and waits for the
 * areas. submit() clicks tv_submit and returns the latest toast. The first test fills the fields
 * one at a time to show the order of checks; the second shows that a refusal still ends the form
 * with RESULT_OK.
 */
package com.valvitec.red.view.activity.paratner;

import static com.valvitec.red.TestUtil.confirmPicker;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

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

/** The shop report form, as the partner shop tabs open it (request 1000, no extras). */
@RunWith(RobolectricTestRunner.class)
public class PartnerUpShopActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    private PartnerUpShopActivity form;

    @Before
    public void setUp() {
        TestUtil.signIn();
        api.answer(InterFaceConst.AREA_INFO_LIST, PaterShopsActivityTest.AREAS);
        // An UPLOAD_FILE success answer is in place before the tests call pickPhoto.
        api.answer(InterFaceConst.UPLOAD_FILE, "{\"code\":\"0\",\"msg\":\"uploaded\",\"data\":\"http://img/s1.png\"}");
        form = Robolectric.buildActivity(PartnerUpShopActivity.class).setup().get();
        TestUtil.waitForAnswers(); // the areas for the picker
    }

    private String submit() {
        form.findViewById(R.id.tv_submit).performClick();
        return TestUtil.toast();
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void eachMissingFieldIsRefusedInScreenOrder() throws Exception {
        // The door photo is checked first, so the form reports it before any text field.
        assertEquals("请拍摄门头照片", submit());
        TestUtil.pickPhoto(form);
        assertEquals("请输入商户名称", submit());
        type(R.id.et_shopname, "Noodle Bar");
        assertEquals("请输入联系人", submit());
        type(R.id.et_username, "Li");
        // A ten-digit number is refused as a wrong format.
        type(R.id.et_phone, "1390000111");
        assertEquals("请输入正确格式手机号", submit());
        // Eleven digits with surrounding spaces pass on to the area check.
        type(R.id.et_phone, " 13900001111 ");
        assertEquals("请选择地区", submit());
        form.findViewById(R.id.tv_area).performClick();
        confirmPicker();
        assertEquals("请输入详细地址", submit());
        // No PARTNER_SHOP_ADD was sent, and the form stays open while a field is missing.
        assertNull(api.lastSent(InterFaceConst.PARTNER_SHOP_ADD));
        assertFalse(form.isFinishing());
    }

    @Test
    public void aRefusedReportGoesBackWithTheServersMessage() throws Exception {
        api.answer(InterFaceConst.PARTNER_SHOP_ADD, "{\"code\":\"1\",\"msg\":\"shop exists\"}");
        TestUtil.pickPhoto(form);
        type(R.id.et_shopname, "Noodle Bar");
        type(R.id.et_username, "Li");
        type(R.id.et_phone, "13900001111");
        form.findViewById(R.id.tv_area).performClick();
        confirmPicker();
        type(R.id.et_address, "1 Lake Rd");
        form.findViewById(R.id.tv_submit).performClick();
        waitFor(form::isFinishing);
        // A refused report still returns RESULT_OK, with isSuccess false and the server's msg, so
        // the caller must read the extras to tell refusal from success.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertFalse(shadowOf(form).getResultIntent().getBooleanExtra("isSuccess", true));
        assertEquals("shop exists", shadowOf(form).getResultIntent().getStringExtra("msg"));
    }
}
