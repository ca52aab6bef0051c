/*
 * Robolectric tests drive the identity-choice screen against the scripted ApiServer, opening it
 * with no extras. Each test clicks a row and checks which screen is started and what was sent. For
 * the full-time and part-time rows, the PARTNER_DETAIL answer decides between the form and the
 * review screen. The courier row reads only the signed-in user's deliver status, which the test
 * changes on the returned UserInfo between clicks.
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

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.ship.SendCourierActivity;
import com.valvitec.red.view.activity.ship.ShipExamineActivity;
import com.valvitec.red.view.activity.ship.ShipTaskListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The identity choice, as RevenueActivity opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class IdTypeSendActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    private UserInfo user;
    private IdTypeSendActivity activity;

    @Before
    public void setUp() {
        // The returned UserInfo is the signed-in user the screen reads when a row is clicked, so
        // the later setters change what the next click does; its id shows up as user_id=42 in
        // requests.
        user = TestUtil.signIn();
        activity = Robolectric.buildActivity(IdTypeSendActivity.class).setup().get();
    }

    @Test
    public void aFullTimeApplicationUnderReviewShowsItsReviewState() {
        // Status 0 is the under-review case; the full-time row sends type=1, so a wrong type or
        // user would fail the assertion below, which prints the request as its message.
        api.answer(InterFaceConst.PARTNER_DETAIL, "{\"code\":0,\"data\":{\"status\":0,\"agency_fee\":\"100\",\"trade_type_name\":\"餐饮\"}}");
        click(activity, R.id.rl_full_layout);
        Intent exam = started(activity);
        assertEquals(RevenueExamActivity.class.getName(), exam.getComponent().getClassName());
        String sent = api.lastSent(InterFaceConst.PARTNER_DETAIL);
        assertTrue(sent, sent.contains("type=1") && sent.contains("user_id=42"));

        // The started intent is replayed into a real RevenueExamActivity, so the check covers the
        // extras it carries and not only the target class.
        RevenueExamActivity examScreen = Robolectric.buildActivity(RevenueExamActivity.class, exam).setup().get();
        assertEquals("您已成功提交申请！", text(examScreen, R.id.tv_exam_title));
        assertEquals("后台审核中，请耐心等待~", text(examScreen, R.id.tv_exam_msg));
    }

    @Test
    public void theStateDecidesBetweenTheFormAndTheReview() {
        // never applied part-time: the form, with the type only
        api.answer(InterFaceConst.PARTNER_DETAIL, "{\"code\":0,\"data\":{\"status\":-1}}");
        click(activity, R.id.rl_part_job);
        Intent form = started(activity);
        assertEquals(PartnerSendActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(2, form.getIntExtra("type", 0));
        assertNull(form.getSerializableExtra("partner_exam"));

        // 助力 always goes to the review screen with the data
        click(activity, R.id.rl_zhuli_layout);
        Intent zhuli = started(activity);
        assertEquals(RevenueExamActivity.class.getName(), zhuli.getComponent().getClassName());
        assertEquals(3, zhuli.getIntExtra("type", 0));

        // a refusal opens nothing
        api.answer(InterFaceConst.PARTNER_DETAIL, "{\"code\":1,\"msg\":\"no\"}");
        click(activity, R.id.rl_full_layout);
        // The refused full-time click is the third PARTNER_DETAIL request. Waiting for it and then
        // idling the main looper lets its callback run, so the null below means nothing was
        // started rather than nothing yet.
        waitFor(() -> api.sent(InterFaceConst.PARTNER_DETAIL).size() == 3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCourierRowFollowsTheDeliverStatus() {
        // With the deliver status left as signIn set it, the row opens SendCourierActivity; "1"
        // opens ShipExamineActivity and "2" opens ShipTaskListActivity.
        click(activity, R.id.rl_ship_send);
        assertEquals(SendCourierActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        user.setDeliver_status("1");
        click(activity, R.id.rl_ship_send);
        assertEquals(ShipExamineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        user.setDeliver_status("2");
        click(activity, R.id.rl_ship_send);
        assertEquals(ShipTaskListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
