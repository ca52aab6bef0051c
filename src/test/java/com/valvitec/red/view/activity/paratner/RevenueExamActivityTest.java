/*
 * Covers the review result screen, which takes the partner kind as the int extra "type" and a
 * PartnerDetailBean.DataBean as "partner_exam". The bean's status picks the title, the button text
 * and what the button does. open builds both extras with a fixed agency fee and trade name so they
 * can be traced into the next screen. The tests walk the approved, in-review and rejected states
 * across the three kinds. They also cover the part-time extension, which asks PARTNER_TIME_STATUS
 * first and starts nothing when the answer's code is not 0.
 */
package com.valvitec.red.view.activity.paratner;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.started;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.PartnerDetailBean;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The review state, as IdTypeSendActivity opens it ("type" and "partner_exam"). */
@RunWith(RobolectricTestRunner.class)
public class RevenueExamActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void setUp() {
        TestUtil.signIn();
    }

    /**
     * As the assertions show, status 0 is in review, 1 is approved and 2 is rejected.
     */
    private static RevenueExamActivity open(int type, int status) {
        PartnerDetailBean.DataBean partner = new PartnerDetailBean.DataBean();
        partner.status = status;
        // agency_fee is expected to reach the pay screen inside the partnerBean extra, and
        // trade_type_name shows as the message.
        partner.agency_fee = "100";
        partner.trade_type_name = "餐饮";
        return Robolectric.buildActivity(RevenueExamActivity.class,
                new Intent().putExtra("type", type).putExtra("partner_exam", partner)).setup().get();
    }

    @Test
    public void anApprovedFullTimePartnerGoesOnToPayTheAgencyFee() {
        RevenueExamActivity activity = open(1, 1);
        assertEquals("恭喜您，审核已通过！", text(activity, R.id.tv_exam_title));
        assertEquals("餐饮", text(activity, R.id.tv_exam_msg));
        // An approved type 1 partner is offered payment of the agency fee.
        assertEquals("缴纳行业代理费", text(activity, R.id.tv_send));
        click(activity, R.id.tv_send);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartnerClassTypePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("100", ((PartnerDetailBean.DataBean) pay.getSerializableExtra("partnerBean")).agency_fee);
    }

    @Test
    public void eachStateOffersItsOwnNextStep() {
        RevenueExamActivity review = open(1, 0);
        // In review there is no next step, so the button is hidden.
        assertEquals(View.GONE, review.findViewById(R.id.tv_send).getVisibility());

        RevenueExamActivity rejected = open(2, 2);
        assertEquals("抱歉，您的审核未通过！", text(rejected, R.id.tv_exam_title));
        click(rejected, R.id.tv_send);
        Intent again = shadowOf(rejected).getNextStartedActivity();
        assertEquals(PartnerSendActivity.class.getName(), again.getComponent().getClassName());
        // A rejected partner applies again through PartnerSendActivity with the same type, and
        // this screen finishes so back does not return to it.
        assertEquals(2, again.getIntExtra("type", 0));
        assertTrue(rejected.isFinishing());

        // For type 3, status 2 leads to the trade list instead of a new application.
        RevenueExamActivity zhuli = open(3, 2);
        assertEquals("查看代理行业", text(zhuli, R.id.tv_send));
        click(zhuli, R.id.tv_send);
        assertEquals(ZhuliClassTypeActivity.class.getName(), shadowOf(zhuli).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anApprovedPartTimePartnerExtendsWithTheServersDateAndFee() {
        RevenueExamActivity activity = open(2, 1);
        // A non-zero code shows msg as a toast and starts nothing.
        api.answer(InterFaceConst.PARTNER_TIME_STATUS, "{\"code\":\"1\",\"msg\":\"not yet\"}");
        click(activity, R.id.tv_send);
        waitFor(() -> "not yet".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With code 0, the extension screen opens and receives this data as the status_bean extra.
        api.answer(InterFaceConst.PARTNER_TIME_STATUS, "{\"code\":\"0\",\"data\":{\"date\":\"2026-09-01 00:00:00\",\"money\":\"30\"}}");
        click(activity, R.id.tv_send);
        Intent delay = started(activity);
        assertEquals(PartnerJianzhiDelayActivity.class.getName(), delay.getComponent().getClassName());
        assertTrue(api.lastSent(InterFaceConst.PARTNER_TIME_STATUS).contains("user_id=42"));
        assertEquals("30", ((com.valvitec.red.bean.PartnerTimeStatusBean.DataBean) delay.getSerializableExtra("status_bean")).money);
    }
}
