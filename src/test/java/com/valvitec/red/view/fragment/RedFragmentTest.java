/*
 * Covers RedFragment, attached to a bare activity and marked visible as a pager would mark it,
 * against answers for the wallet detail, envelope list and lucky user endpoints registered in
 * signIn. show() advances the clock past the page's delayed first load. list() then waits until
 * the adapter count and the laid-out child count both equal the rows plus the header, so
 * getChildAt can be used safely in the tests. Tests tap rows, header buttons and dialogs and check
 * the started activities, dialogs, toasts and requests. The cases are: receiving an envelope
 * through its ad, recovering from empty answers, paging the lucky user dialog, the header buttons,
 * a like, an ending countdown, a refused envelope and a signed-out user.
 */
package com.valvitec.red.view.fragment;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.ReceiveRedBean;
import com.valvitec.red.dialog.LuckyUserListDialog;
import com.valvitec.red.dialog.RedScreenDialog;
import com.valvitec.red.dialog.Share_Dialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.activity.RedDetailRecoredActivity;
import com.valvitec.red.view.activity.RedEnvelopeRankingActivity;
import com.valvitec.red.view.activity.ScoopActivity;
import com.valvitec.red.view.activity.red.RedOperationActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedFragmentTest {

    /**
     * red_fee "12.5" is expected in the header as "12.50", with two decimals.
     */
    static final String DETAIL = "{\"code\":\"0\",\"data\":{\"red_fee\":\"12.5\",\"power_surplus\":40,\"red_level\":\"2\","
            + "\"share_url\":\"https://share.example/r\",\"super_draw\":[\"Ann won 88\"]}}";
    /**
     * One envelope. Its get_id, shop_id, get_type and number are expected back in the receive
     * request, support_num 12 becomes 13 after a like, and end_get_time 3600 is expected to show a
     * countdown containing 59.
     */
    static final String ONE_ENVELOPE = "{\"code\":\"0\",\"page\":{\"has_next\":false},\"data\":[{\"get_id\":\"g7\",\"shop_id\":\"s3\","
            + "\"get_type\":\"3\",\"number\":\"n1\",\"shop_name\":\"Tea House\",\"adv_title\":\"Try our tea\",\"adv_product_id\":\"p9\","
            + "\"end_get_time\":3600,\"support_num\":\"12\",\"red_fee\":\"1.5\",\"screen_type\":1,\"screen_image\":\"https://img.example/a.png\"}]}";

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn(u -> u.setBirthday("1990-01-01"));
        // answer returns the server, so the three answers chain. The lucky user answer here has a
        // total of 0 and an empty list.
        api.answer(InterFaceConst.RED_DETAIL_INFO, DETAIL).answer(InterFaceConst.RED_LIST, ONE_ENVELOPE)
                .answer(InterFaceConst.SUPER_TAB, "{\"code\":\"0\",\"data\":{\"total\":0,\"list\":[]}}");
    }

    /** The red envelope page, shown as a pager shows its current page. */
    private static RedFragment show(FragmentActivity host) {
        RedFragment page = new RedFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Marking the fragment visible is what the delayed first load in the next line follows
        // from.
        page.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the page loads 200 ms after it shows
        return page;
    }

    private static RecyclerView list(RedFragment page, int rows) {
        RecyclerView list = page.getView().findViewById(R.id.recycleview);
        waitFor(() -> list.getAdapter().getItemCount() == rows + 1 && list.getChildCount() == rows + 1); // + the header
        return list;
    }

    @Test
    public void receivingAnEnvelopeShowsItsAdThenTheAdTargetAndReloadsTheList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedFragment page = show(host);
        // Child 0 is the header, so child 1 is the only envelope row.
        View row = list(page, 1).getChildAt(1);
        assertEquals("Tea House", ((TextView) row.findViewById(R.id.tv_home_wzred_shop_name)).getText().toString());
        assertEquals("收奖励红包", ((TextView) row.findViewById(R.id.tv_home_wzred_get)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.countdown_text)).getText().toString().contains("59"));
        TextView total = list(page, 1).getChildAt(0).findViewById(R.id.money_all);
        // The detail answer is handled separately from the list, so the total is polled until it
        // shows.
        waitFor(() -> total.getText().toString().equals("12.50"));

        api.answer(InterFaceConst.RECEIVE_RED, "{\"code\":\"0\",\"msg\":\"Got it\",\"data\":{\"adv_type\":2,\"red_fee\":\"1.5\","
                + "\"info_type\":1,\"user_header\":[]}}");
        // The list request count taken before the tap lets the wait below see the reload the
        // receive triggers.
        int lists = api.sent(InterFaceConst.RED_LIST).size();
        row.findViewById(R.id.tv_home_wzred_get_layout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedScreenDialog);
        String sent = api.lastSent(InterFaceConst.RECEIVE_RED);
        assertTrue(sent, sent.contains("get_id=g7") && sent.contains("shop_id=s3") && sent.contains("get_type=3") && sent.contains("number=n1"));
        // The answer's msg is expected as a toast.
        assertEquals("Got it", ShadowToast.getTextOfLatestToast());
        waitFor(() -> api.sent(InterFaceConst.RED_LIST).size() > lists);

        // the image ad stays five seconds, then its target opens: adv_type 2 is an operation page
        Dialog ad = ShadowDialog.getLatestDialog();
        // Idling five seconds of the Robolectric clock lets the ad's timer close it and start its
        // target.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(ad.isShowing());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RedOperationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s3", next.getStringExtra("shop_id"));
        assertEquals("p9", next.getStringExtra("product_id"));
        // The received data bean is passed on as a serializable extra and keeps adv_type 2.
        assertEquals(2, ((ReceiveRedBean.DataBean) next.getSerializableExtra("data")).getAdv_type());
    }

    @Test
    public void emptyAnswersLeaveThePageUsableForTheNextPull() {
        // A detail answer with no data and a list answer with an empty body; the page must survive
        // both.
        api.answer(InterFaceConst.RED_DETAIL_INFO, "{\"code\":\"0\"}").answer(InterFaceConst.RED_LIST, "");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedFragment page = show(host);
        // Both empty answers are consumed before the next line replaces them with real ones.
        TestUtil.waitForAnswers();
        api.answer(InterFaceConst.RED_DETAIL_INFO, DETAIL).answer(InterFaceConst.RED_LIST, ONE_ENVELOPE);
        ((SmartRefreshLayout) page.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // After the pull-to-refresh with real answers, the envelope row appears.
        assertEquals("Tea House", ((TextView) list(page, 1).getChildAt(1).findViewById(R.id.tv_home_wzred_shop_name)).getText().toString());
    }

    @Test
    public void luckyUsersDialogListsThemLoadsTheNextPageOf20AndLeadsToSharing() {
        // Twenty users, one full page of 20, while total says 21, so a second page is needed.
        StringBuilder users = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            users.append(i == 0 ? "" : ",").append("{\"nick_name\":\"U").append(i).append("\",\"red_fee\":\"8\"}");
        }
        api.answer(InterFaceConst.SUPER_TAB, "{\"code\":\"0\",\"data\":{\"total\":21,\"list\":[" + users + "]}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        show(host);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LuckyUserListDialog);
        Dialog lucky = ShadowDialog.getLatestDialog();
        assertEquals("幸运用户(21)", ((TextView) lucky.findViewById(R.id.tv_rank_title)).getText().toString());
        // The first request body must begin with the limit and page 1.
        assertTrue(api.lastSent(InterFaceConst.SUPER_TAB).startsWith("limit=20&page=1&"));

        api.answer(InterFaceConst.SUPER_TAB, "{\"code\":\"0\",\"data\":{\"total\":21,\"list\":[{\"nick_name\":\"Zed\",\"red_fee\":\"9\"}]}}");
        RecyclerView users20 = lucky.findViewById(R.id.recyclerView);
        // Scrolling to position 19, the twentieth user, is what should trigger loading the next
        // page.
        users20.scrollToPosition(19);
        waitFor(() -> users20.getAdapter().getItemCount() >= 21);
        assertTrue(api.sent(InterFaceConst.SUPER_TAB).size() >= 2);
        // The second body is URL-decoded before the check; the test expects page 2 with the same
        // limit of 20.
        assertTrue(java.net.URLDecoder.decode(api.sent(InterFaceConst.SUPER_TAB).get(1), java.nio.charset.StandardCharsets.UTF_8)
                .startsWith("limit=20&page=2&"));
        // Any further page request gets an empty list.
        api.answer(InterFaceConst.SUPER_TAB, "{\"code\":\"0\",\"data\":{\"total\":21,\"list\":[]}}");

        // The dig button is expected to close the lucky dialog and open the share dialog.
        lucky.findViewById(R.id.tv_dig_red).performClick();
        assertFalse(lucky.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof Share_Dialog);
    }

    @Test
    public void headerButtonsOpenDigRankingAndRecordsAndAnEndedCountdownReloads() {
        // end_get_time of 5 seconds makes the row's countdown end within this test.
        api.answer(InterFaceConst.RED_LIST, ONE_ENVELOPE.replace("3600", "5"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedFragment page = show(host);
        View row = list(page, 1).getChildAt(1);
        View header = list(page, 1).getChildAt(0);
        TextView total = header.findViewById(R.id.money_all);
        waitFor(() -> total.getText().toString().equals("12.50"));

        header.findViewById(R.id.red_layout).performClick();
        assertEquals(ScoopActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page's click guard
        header.findViewById(R.id.rank_layout).performClick();
        assertEquals(RedEnvelopeRankingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        header.findViewById(R.id.tocal_layout).performClick();
        assertEquals(RedDetailRecoredActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // a like counts at once and is sent
        api.answer(InterFaceConst.RED_SUPPORT, "{\"code\":\"0\"}");
        // The like count rises from 12 to 13 at once, before the RED_SUPPORT answer has arrived.
        row.findViewById(R.id.ll_like).performClick();
        assertEquals("13", ((TextView) row.findViewById(R.id.tv_like)).getText().toString());
        waitFor(() -> api.lastSent(InterFaceConst.RED_SUPPORT) != null);
        // The like is sent with the envelope's get_id g7 as draw_id.
        assertTrue(api.lastSent(InterFaceConst.RED_SUPPORT).contains("draw_id=g7"));

        // the row's countdown ends: its button goes off and the list reloads
        int lists = api.sent(InterFaceConst.RED_LIST).size();
        api.answer(InterFaceConst.RED_LIST, ONE_ENVELOPE.replace("3600", "0")); // reloaded, it has ended
        // The clock has advanced 0.25 s in show() and 1 s twice for the click guards, so 4 s more
        // gives 6.25 s, beyond the 5 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(row.findViewById(R.id.tv_home_wzred_get_layout).isEnabled());
        waitFor(() -> api.sent(InterFaceConst.RED_LIST).size() > lists);
    }

    @Test
    public void aRefusedEnvelopeOnlySaysWhyAndASignedOutUserIsSentToSignIn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedFragment page = show(host);
        View row = list(page, 1).getChildAt(1);
        // A non-zero code with a msg: the test expects only the toast and no ad dialog.
        api.answer(InterFaceConst.RECEIVE_RED, "{\"code\":\"1\",\"msg\":\"Already taken\"}");
        row.findViewById(R.id.tv_home_wzred_get_layout).performClick();
        waitFor(() -> "Already taken".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof RedScreenDialog);

        // signed out: no wallet details, and the empty list's dig button asks for signing in
        com.valvitec.red.database.DaoUtils.getInstance().deleteAll(com.valvitec.red.bean.UserInfo.class);
        // Signing out removes the stored UserInfo and clears the app's user, both before the new
        // page is shown.
        com.valvitec.red.view.base.DDApplication.getInstance().setUser(null);
        // An empty list, so only the header row exists and it shows the empty state.
        api.answer(InterFaceConst.RED_LIST, "{\"code\":\"0\",\"page\":{\"has_next\":false},\"data\":[]}");
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Counting detail requests first lets the check below show that a signed-out page sends
        // none.
        int details = api.sent(InterFaceConst.RED_DETAIL_INFO).size();
        RedFragment signedOut = show(other);
        com.valvitec.red.widget.LoadingHeaderLayout empty = list(signedOut, 0).getChildAt(0).findViewById(R.id.loading_layout);
        // The empty state is taken as child 0 of loading_layout, and its third child is the dig
        // button tapped below.
        waitFor(() -> empty.getChildAt(0).getVisibility() == View.VISIBLE);
        assertEquals(details, api.sent(InterFaceConst.RED_DETAIL_INFO).size());
        ((android.view.ViewGroup) empty.getChildAt(0)).getChildAt(2).performClick(); // "立即挖红包"
        assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page's click guard
        list(signedOut, 0).getChildAt(0).findViewById(R.id.red_layout).performClick(); // the header's dig button
        assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }
}
