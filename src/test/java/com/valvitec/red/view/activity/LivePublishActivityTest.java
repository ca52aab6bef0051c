/*
 * Exercises LivePublishActivity, the host's live screen, with shop owner 42 of shop 9 signed in
 * before every test. The ApiServer rule answers the live endpoints and records what was sent. The
 * screen is opened with liveType "1" or "2", and each test checks the mode's button text, request
 * flag and online-count wording. Server-side room events and online counts are injected through
 * the callbacks LiveTestSupport pulls from the live engine. Confirmation dialogs are read with
 * TestUtil.hint and answered with tapDialog.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.hint;
import static com.valvitec.red.TestUtil.tapDialog;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.adapter.LiveListAdapter;
import com.valvitec.red.bean.JoinLiveUserInfo;
import com.valvitec.red.bean.LiveSendMessBean;
import com.valvitec.red.dialog.LiveModelDialog;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LivePublishActivityTest {

    /**
     * Smallest success reply the endpoints accept: code is the string "0".
     */
    private static final String OK = "{\"code\":\"0\",\"msg\":\"ok\"}";

    /**
     * Answers each endpoint with the registered body; lastSent returns that endpoint's last
     * request as text, or null until one arrives, which the waitFor checks rely on.
     */
    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        // Must run before any activity is built, so the screen reads shop 9 and its name, and the
        // live engine is initialised.
        LiveTestSupport.signInShopOwner();
    }

    private static LivePublishActivity publish(String liveType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePublishActivity.class).putExtra("liveType", liveType);
        LivePublishActivity activity = Robolectric.buildActivity(LivePublishActivity.class, intent).setup().get();
        // Runs work posted during setup so the callbacks and labels are in place before a test
        // touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types text into the message popup the send field opens and submits it. */
    private static void say(LivePublishActivity activity, String words) {
        // The send field opens a PopupWindow rather than a dialog, so it is found through the
        // application shadow's latest popup.
        activity.findViewById(R.id.send_data).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) popup.getContentView().findViewById(R.id.commenContent)).setText(words);
        popup.getContentView().findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void modeTwoFromTheDialogStartsTakesMessagesAndStopsTheBroadcast() {
        // Both answers are registered up front, since the start and the stop requests happen later
        // in the same flow.
        api.answer(InterFaceConst.START_LIVE, OK).answer(InterFaceConst.STOP_LIVE, OK);
        BroadcastLiveDescActivity host = Robolectric.buildActivity(BroadcastLiveDescActivity.class).setup().get();
        // Hosting the dialog on BroadcastLiveDescActivity records the started Intent on that
        // activity's shadow.
        LiveModelDialog dialog = new LiveModelDialog(host);
        dialog.show();
        // Choosing the second mode and confirming starts LivePublishActivity with liveType "2".
        TestUtil.click(dialog.findViewById(R.id.live_two_layout));
        dialog.findViewById(R.id.conner_sure).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("liveType"));

        LivePublishActivity activity = Robolectric.buildActivity(LivePublishActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The title comes from the signed-in shop name set by signInShopOwner.
        assertEquals("Tea House", text(activity.getWindow().getDecorView(), R.id.title_name));
        assertEquals("开始直播售卖", text(activity.getWindow().getDecorView(), R.id.start_publish_btn));
        TestUtil.click(activity.findViewById(R.id.start_publish_btn));
        // The start request completes asynchronously, so waitFor polls until ApiServer has
        // recorded it.
        waitFor(() -> api.lastSent(InterFaceConst.START_LIVE) != null);
        String sent = api.lastSent(InterFaceConst.START_LIVE);
        // The flag mirrors the mode: 2 here, 1 in the mode-one test below.
        assertTrue(sent, sent.contains("shop_id=9") && sent.contains("flag=2"));
        assertEquals(View.GONE, activity.findViewById(R.id.start_btn_rl).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.two_view).getVisibility());

        say(activity, "Welcome");
        RecyclerView messages = activity.findViewById(R.id.live_recycleview);
        List<LiveSendMessBean> lines = ((LiveListAdapter) messages.getAdapter()).getMlist();
        // Two lines: one already in the list, and the new message appended at index 1 under the
        // signed-in user's name.
        assertEquals(2, lines.size());
        assertEquals("Ann", lines.get(1).getFromUserName());
        assertEquals("Welcome", lines.get(1).getContent());

        // Closing while live asks for confirmation first; only after confirming is STOP_LIVE sent
        // with the same flag and the screen finished.
        activity.findViewById(R.id.send_close).performClick();
        assertEquals("您当前正在直播售卖中，确定关闭吗？", hint());
        tapDialog(R.id.conner_sure);
        waitFor(() -> api.lastSent(InterFaceConst.STOP_LIVE) != null);
        assertTrue(api.lastSent(InterFaceConst.STOP_LIVE).contains("flag=2"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void joinedCustomersShowOnTheMicListWhichCanDisconnectThem() {
        api.answer(InterFaceConst.START_LIVE, OK);
        LivePublishActivity activity = publish("1");
        assertEquals("开始视频营业", text(activity.getWindow().getDecorView(), R.id.start_publish_btn));
        TestUtil.click(activity.findViewById(R.id.start_publish_btn));
        waitFor(() -> api.lastSent(InterFaceConst.START_LIVE) != null);
        assertTrue(api.lastSent(InterFaceConst.START_LIVE).contains("flag=1"));
        // A stream from user 77 in room 9 arrives with update code 2001; the same stream sent
        // later with 2002 removes it, and the mic list arrives empty.
        LiveTestSupport.room().onStreamUpdated(2001, LiveTestSupport.stream("77", "s-77", "Bob"), "9");
        activity.findViewById(R.id.title_in_preson).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The participant header opens MicListActivity with the joined users as a parcelable list
        // under "zegoUser".
        assertEquals(MicListActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<JoinLiveUserInfo> users = intent.getParcelableArrayListExtra("zegoUser");
        assertEquals("s-77", users.get(0).getStreamID());

        MicListActivity mic = Robolectric.buildActivity(MicListActivity.class, intent).setup().get();
        RecyclerView list = mic.findViewById(R.id.recycleview);
        assertEquals("Bob", text(list.getChildAt(0), R.id.mic_name));
        // Tapping the row's mic image asks before disconnecting; confirming finishes the list
        // screen.
        list.getChildAt(0).findViewById(R.id.mic_image).performClick();
        assertEquals("断开该顾客连麦吗？", hint());
        tapDialog(R.id.conner_sure);
        assertTrue(mic.isFinishing());

        LiveTestSupport.room().onStreamUpdated(2002, LiveTestSupport.stream("77", "s-77", "Bob"), "9");
        activity.findViewById(R.id.title_in_preson).performClick();
        Intent none = shadowOf(activity).getNextStartedActivity();
        // After the 2002 update the list sent is empty, and the list screen then shows its
        // no-users text.
        assertTrue(none.getParcelableArrayListExtra("zegoUser").isEmpty());
        MicListActivity empty = Robolectric.buildActivity(MicListActivity.class, none).setup().get();
        assertTrue(TestUtil.findText(empty.getWindow().getDecorView(), "当前暂无连麦用户").isShown());
    }

    @Test
    public void onlineCountShowsTheCustomersWithoutTheHostAndReportsTheFullCount() {
        api.answer(InterFaceConst.START_LIVE_PERSON, OK);
        LivePublishActivity activity = publish("1");
        // A count of 3 shows 2 in mode one, with the host left out, while the report sends num=3;
        // stream_id joins "anchor" with shop id 9.
        LiveTestSupport.im().onUpdateOnlineCount("9", 3);
        assertEquals("当前2名连麦顾客", text(activity.getWindow().getDecorView(), R.id.title_in_tv));
        waitFor(() -> api.lastSent(InterFaceConst.START_LIVE_PERSON) != null);
        String sent = api.lastSent(InterFaceConst.START_LIVE_PERSON);
        assertTrue(sent, sent.contains("num=3") && sent.contains("stream_id=anchor9") && sent.contains("flag=1") && sent.contains("shop_id=9"));

        // Mode two uses its own wording but still subtracts the host: 5 online shows 4.
        LivePublishActivity selling = publish("2");
        LiveTestSupport.im().onUpdateOnlineCount("9", 5);
        assertEquals("4名顾客在直播店", text(selling.getWindow().getDecorView(), R.id.title_in_tv));
    }

    @Test
    public void pushedOrderNeedsAnAmountAndARemark() {
        LivePublishActivity activity = publish("1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.un_mute_push).getVisibility());
        TestUtil.click(activity.findViewById(R.id.un_mute_push));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Validation order is amount first, then remark; the dialog stays open until both are
        // filled and only closes on the final confirm.
        dialog.findViewById(R.id.conner_sure).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.dialog_push_money_et)).setText("88");
        dialog.findViewById(R.id.conner_sure).performClick();
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.dialog_push_text_et)).setText("Tea set");
        TestUtil.allowTap();
        dialog.findViewById(R.id.conner_sure).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void endOfTimeCommandFromTheOwnAccountEndsTheLiveAndOthersAreIgnored() {
        LivePublishActivity activity = publish("2");
        // The end command from user 77 is ignored; only the one from 42, the signed-in owner,
        // shows the end dialog, and confirming it finishes the screen.
        LiveTestSupport.room().onRecvCustomCommand("77", "Bob", "end", "9");
        assertEquals(null, ShadowDialog.getLatestDialog());
        LiveTestSupport.room().onRecvCustomCommand("42", "Ann", "end", "9");
        assertEquals("您本次直播结束时间已到，可以申请\n下次直播预告~", hint());
        tapDialog(R.id.conner_sure);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backArrowLeavesAtOnceAndReportsTheStopWhileCloseBeforeStartingJustLeaves() {
        api.answer(InterFaceConst.STOP_LIVE, OK);
        LivePublishActivity activity = publish("1");
        // Before the live has started, close finishes at once with no confirmation dialog.
        activity.findViewById(R.id.send_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());

        LivePublishActivity other = publish("1");
        // The back arrow finishes at once and still reports STOP_LIVE for shop 9, although the
        // live was never started.
        other.findViewById(R.id.back_layout).performClick();
        assertTrue(other.isFinishing());
        waitFor(() -> api.lastSent(InterFaceConst.STOP_LIVE) != null);
        assertTrue(api.lastSent(InterFaceConst.STOP_LIVE).contains("shop_id=9"));
    }
}
