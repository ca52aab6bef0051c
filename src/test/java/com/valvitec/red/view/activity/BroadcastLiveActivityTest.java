/*
 * Tests the live-broadcast application screen, the review-status page it leads to, and the rules
 * page. apply() answers LIVE_BALANCE with a balance and waits until it shows. Tests then fill in
 * the date, start time and person count and check the derived cost, the minimum charge and the
 * submit button. Submitting sends LIVE_APPLY and starts the review page with an intent that a test
 * then builds directly. The review page shows one of three panels, chosen by the status in its
 * "data" extra.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.bean.LiveStatusBean;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BroadcastLiveActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        // The shop owner's shop is expected as shop_id=9 in both the balance and the apply
        // requests.
        LiveTestSupport.signInShopOwner();
    }

    private BroadcastLiveActivity apply(String balance) {
        api.answer(InterFaceConst.LIVE_BALANCE, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"balance\":\"" + balance + "\"}}");
        BroadcastLiveActivity activity = Robolectric.buildActivity(BroadcastLiveActivity.class).setup().get();
        // The balance appearing in its view shows the LIVE_BALANCE answer has been applied.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.broadcast_live_balance).equals(balance));
        return activity;
    }

    @Test
    public void filledApplicationIsSentAndOpensTheReviewState() {
        api.answer(InterFaceConst.LIVE_APPLY, "{\"code\":\"0\",\"msg\":\"申请成功\"}");
        BroadcastLiveActivity activity = apply("100");
        assertTrue(api.lastSent(InterFaceConst.LIVE_BALANCE).contains("shop_id=9"));
        View root = activity.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.broadcast_live_time)).setText("2030年05月01日");
        ((EditText) root.findViewById(R.id.broadcast_live_start)).setText("19:30");
        // Date and time alone leave the button disabled; it enables once a person count is set.
        assertFalse(root.findViewById(R.id.broadcast_live_btn).isEnabled());
        ((EditText) root.findViewById(R.id.broadcast_live_person)).setText("300");
        // The expected figures fit cost = persons × 0.50 and minimum = cost − balance: 300 people
        // cost 150.00, and a balance of 100 leaves 50.00.
        assertEquals("150.00", text(root, R.id.broadcast_live_cost));
        assertEquals("50.00", text(root, R.id.broadcast_live_cost_minimum));
        assertTrue(root.findViewById(R.id.broadcast_live_btn).isEnabled());

        root.findViewById(R.id.broadcast_live_btn).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String sent = api.lastSent(InterFaceConst.LIVE_APPLY);
        // The separate date and time fields are joined into one live_time with seconds, and the
        // cost goes as live_max_fee exactly as displayed.
        assertTrue(sent, sent.contains("live_time=2030-05-01 19:30:00") && sent.contains("user_max_num=300")
                && sent.contains("live_max_fee=150.00") && sent.contains("live_seconds=7200") && sent.contains("shop_id=9"));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // Kept so the review page is then built from the exact intent the application screen
        // started.
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());

        BroadcastLiveTypeActivity type = Robolectric.buildActivity(BroadcastLiveTypeActivity.class, review).setup().get();
        assertEquals(View.VISIBLE, type.findViewById(R.id.broadcast_live_type_under_review).getVisibility());
        assertEquals(View.GONE, type.findViewById(R.id.broadcast_live_type_audit_successful).getVisibility());
    }

    @Test
    public void personCountIsCappedAtOneThousandAndABalanceThatCoversTheCostLeavesNoMinimum() {
        View root = apply("1000").getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.broadcast_live_person)).setText("1200");
        assertEquals("超出最大人数", ShadowToast.getTextOfLatestToast());
        assertEquals("1000", text(root, R.id.broadcast_live_person));
        // 1000 × 0.50 is 500.00; the balance of 1000 covers it, so the minimum shows "0" with no
        // decimals.
        assertEquals("500.00", text(root, R.id.broadcast_live_cost));
        assertEquals("0", text(root, R.id.broadcast_live_cost_minimum));
        ((EditText) root.findViewById(R.id.broadcast_live_person)).setText("");
        // Clearing the count clears the cost rather than showing zero.
        assertEquals("", text(root, R.id.broadcast_live_cost));
    }

    @Test
    public void reviewPageShowsTheStatusTheMineTabPassesAndPublishingAgainOpensTheApplication() {
        // Statuses are strings; panels[i] goes with ids[i].
        String[] panels = {"0", "1", "2"};
        int[] ids = {R.id.broadcast_live_type_under_review, R.id.broadcast_live_type_audit_successful, R.id.broadcast_live_type_sudit_failed};
        for (int i = 0; i < panels.length; i++) {
            LiveStatusBean.DataBean data = new LiveStatusBean.DataBean();
            data.setStatus(panels[i]);
            // The status arrives as a LiveStatusBean.DataBean in the "data" extra, so DataBean
            // must be Serializable or Parcelable for putExtra to accept it.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BroadcastLiveTypeActivity.class).putExtra("data", data);
            BroadcastLiveTypeActivity type = Robolectric.buildActivity(BroadcastLiveTypeActivity.class, intent).setup().get();
            for (int j = 0; j < ids.length; j++) {
                // Only the panel for status i is visible; the other two are gone.
                assertEquals(i == j ? View.VISIBLE : View.GONE, type.findViewById(ids[j]).getVisibility());
            }
            assertEquals("直播审核", text(type.getWindow().getDecorView(), R.id.title_text));
            // Only the failed state is expected to offer publishing again, which reopens the
            // application and finishes.
            if (i == 2) {
                type.findViewById(R.id.btn_publish).performClick();
                assertEquals(BroadcastLiveActivity.class.getName(), shadowOf(type).getNextStartedActivity().getComponent().getClassName());
                assertTrue(type.isFinishing());
            }
        }
    }

    @Test
    public void rulesPageShowsItsTitleAndGoesBack() {
        BroadcastLiveDescActivity desc = Robolectric.buildActivity(BroadcastLiveDescActivity.class).setup().get();
        assertEquals("发布直播规则说明", text(desc.getWindow().getDecorView(), R.id.title_text));
        desc.findViewById(R.id.back_layout).performClick();
        assertTrue(desc.isFinishing());
    }
}
