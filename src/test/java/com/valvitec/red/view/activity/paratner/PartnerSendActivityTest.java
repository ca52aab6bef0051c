/*
 * Tests the partner application form for type 2 (part-time) and type 1 (full-time). Part-time
 * needs the agreement, real-name status and an SMS code; full-time also needs a trade type, an
 * area, an introducer name and a reason. Every test scripts AREA_INFO_LIST and waits for it, so
 * the area picker has data. confirmPicker accepts the picker's choice, and the checks read toasts,
 * the PARTNER_APPLY request and the started screen.
 */
package com.valvitec.red.view.activity.paratner;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.confirmPicker;
import static com.valvitec.red.TestUtil.started;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.CertificationActivity;
import com.valvitec.red.view.activity.WebActivity;
import com.valvitec.red.view.activity.ship.ShipExamineActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The application form, as IdTypeSendActivity and RevenueExamActivity open it (extra "type"). */
@RunWith(RobolectricTestRunner.class)
public class PartnerSendActivityTest {

    /**
     * One province, one city and one district, so confirming the picker yields "浙江 杭州 西湖" and
     * sends area_id 111, the district's id.
     */
    private static final String AREAS = "{\"code\":\"0\",\"data\":[{\"area_id\":\"1\",\"area_name\":\"浙江\",\"second_area\":"
            + "[{\"area_id\":\"11\",\"area_name\":\"杭州\",\"third_area\":[{\"area_id\":\"111\",\"area_name\":\"西湖\"}]}]}]}";

    @Rule
    public final ApiServer api = new ApiServer();
    private UserInfo user;

    @Before
    public void setUp() {
        user = TestUtil.signIn();
        api.answer(InterFaceConst.AREA_INFO_LIST, AREAS);
    }

    private PartnerSendActivity open(int type) {
        PartnerSendActivity activity = Robolectric.buildActivity(PartnerSendActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        // Lets the area request finish before the test clicks anything.
        TestUtil.waitForAnswers(); // the areas for the picker
        return activity;
    }

    @Test
    public void aPartTimeApplicationSendsTheCodeAndApplies() {
        api.answer(InterFaceConst.SEND_CODE, "{\"code\":\"0\",\"msg\":\"sent\"}");
        api.answer(InterFaceConst.PARTNER_APPLY, "{\"code\":\"0\",\"msg\":\"ok\"}");
        PartnerSendActivity activity = open(2);
        // Type 2 gives the part-time title.
        assertEquals("兼职行业代理人申请", text(activity, R.id.title_text));
        click(activity, R.id.tv_getvercode);
        waitFor(() -> "sent".equals(ShadowToast.getTextOfLatestToast()));
        String code = api.lastSent(InterFaceConst.SEND_CODE);
        // The code goes to the signed-in user's mobile with sms_type 7, and after the send the
        // button is no longer clickable.
        assertTrue(code, code.contains("mobile=13812345678") && code.contains("sms_type=7"));
        assertFalse(activity.findViewById(R.id.tv_getvercode).isClickable());

        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_vercode)).setText("1234");
        click(activity, R.id.tv_ok);
        Intent next = started(activity);
        // A successful apply starts ShipExamineActivity and finishes the form.
        assertEquals(ShipExamineActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        String apply = api.lastSent(InterFaceConst.PARTNER_APPLY);
        // A part-time apply carries no area_id.
        assertTrue(apply, apply.contains("user_id=42") && apply.contains("captcha=1234") && apply.contains("type=2")
                && !apply.contains("area_id"));
    }

    @Test
    public void aFullTimeApplicationSendsTheChosenTradeAndArea() {
        // Although the list starts with 全部 (id 0), the confirmed choice ends as "餐饮 火锅" and
        // trade_type_id 51, the second-level id.
        api.answer(InterFaceConst.TRADE_TYPE_PARTNER, "{\"code\":\"0\",\"data\":[{\"trade_type_id\":\"0\",\"trade_type_name\":\"全部\"},"
                + "{\"trade_type_id\":\"5\",\"trade_type_name\":\"餐饮\",\"second_type\":[{\"trade_type_id\":\"51\",\"trade_type_name\":\"火锅\"}]}]}");
        api.answer(InterFaceConst.PARTNER_APPLY, "{\"code\":\"0\",\"msg\":\"ok\"}");
        PartnerSendActivity activity = open(1);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_vercode)).setText("1234");

        // The area picker refuses to open before a trade type is chosen, and submit refuses for
        // the same reason.
        click(activity, R.id.tv_area);
        assertEquals("请选择行业分类进行匹配", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.tv_ok);
        assertEquals("请选择行业分类", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.tv_class_type);
        confirmPicker(); // once the trade types have come

        assertEquals("餐饮 火锅", text(activity, R.id.tv_class_type));
        click(activity, R.id.tv_area);
        confirmPicker();
        assertEquals("浙江 杭州 西湖", text(activity, R.id.tv_area));

        click(activity, R.id.tv_ok);
        // After trade and area, the introducer name is the next check.
        assertEquals("请填写介绍人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_parent_name)).setText("Bob");
        ((EditText) activity.findViewById(R.id.et_reason)).setText("local shops");
        click(activity, R.id.tv_ok);
        started(activity);
        String apply = api.lastSent(InterFaceConst.PARTNER_APPLY);
        // The reason is sent as typed, space included.
        assertTrue(apply, apply.contains("type=1") && apply.contains("trade_type_id=51") && apply.contains("area_id=111")
                && apply.contains("invite_name=Bob") && apply.contains("reason=local shops"));
    }

    @Test
    public void theAgreementTheRealNameAndTheCodeComeFirst() {
        api.answer(InterFaceConst.PARTNER_APPLY, "{\"code\":\"1\",\"msg\":\"code wrong\"}");
        PartnerSendActivity activity = open(2);
        click(activity, R.id.tv_protocol);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The agreement link opens WebActivity at BASEURL plus dist/partner.html as home_url.
        assertEquals(InterFaceConst.BASEURL + "dist/partner.html", web.getStringExtra("home_url"));

        click(activity, R.id.tv_ok);
        assertEquals(activity.getString(R.string.read_protocol), ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        // auth_flag "0" sends the user to CertificationActivity; "2" passes on to the code check.
        user.setAuth_flag("0");
        click(activity, R.id.tv_ok);
        assertEquals(CertificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        user.setAuth_flag("2");
        click(activity, R.id.tv_ok);
        assertEquals(activity.getString(R.string.code_unnull), ShadowToast.getTextOfLatestToast());
        // None of the refusals above sent PARTNER_APPLY.
        assertTrue(api.sent(InterFaceConst.PARTNER_APPLY).isEmpty());

        ((EditText) activity.findViewById(R.id.et_vercode)).setText("9999");
        click(activity, R.id.tv_ok);
        // A refused apply shows the server's message; the form stays open and starts nothing.
        waitFor(() -> "code wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
