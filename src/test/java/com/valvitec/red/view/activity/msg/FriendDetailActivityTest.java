/*
 * Tests the user card screen against a canned API. Each test queues a user-detail answer carrying
 * a relation status, opens the screen with an id, and waits until the detail request has gone out
 * and the name is bound. It then drives the action that fits the status: apply to a stranger (0),
 * accept an applicant (2), delete a friend (1), or view the user's own card. Where the screen
 * refetches the detail after an action succeeds, the test queues the reloaded detail before
 * clicking. Request bodies are checked for user_id=42, the id that follows TestUtil.signIn, and
 * for the target's id.
 */
package com.valvitec.red.view.activity.msg;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.msg.FriendBean;
import com.valvitec.red.dialog.FriendDelBottomDialog;
import com.valvitec.red.dialog.HintTitleDialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A user's card, as the search list opens it (the user id as "userId"). */
@RunWith(RobolectricTestRunner.class)
public class FriendDetailActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void setUp() {
        // Every request asserted below carries user_id=42, so each test starts signed in.
        TestUtil.signIn();
    }

    /**
     * Queues the detail answer, and status is the field the screen branches on. For example,
     * user("7", 2) yields ..."user_id":"7",..."status":2}, which shows the accept button in
     * anApplicantIsAcceptedWithStatusOne.
     */
    private void user(String id, int status) {
        api.answer(InterFaceConst.IM_USER_DETAIL, "{\"code\":0,\"data\":{\"user_id\":\"" + id + "\",\"nick_name\":\"Bea\","
                + "\"remarks\":\"\",\"mobile\":\"13900002222\",\"sex\":2,\"status\":" + status + "}}");
    }

    private FriendDetailActivity open(String id) {
        Intent intent = new Intent(DDApplication.getInstance(), FriendDetailActivity.class);
        intent.putExtra("userId", id);
        FriendDetailActivity activity = Robolectric.buildActivity(FriendDetailActivity.class, intent).setup().get();
        // Waits for both conditions because the answer is bound asynchronously. Counting requests
        // alone could read the views before they are filled, and a non-empty tv_name shows the
        // binding is done.
        waitFor(() -> api.sent(InterFaceConst.IM_USER_DETAIL).size() == 1 && !"".contentEquals(text(activity, R.id.tv_name)));
        return activity;
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void aStrangerIsShownAndAppliedTo() {
        user("7", 0);
        FriendDetailActivity activity = open("7");
        String asked = api.lastSent(InterFaceConst.IM_USER_DETAIL);
        // Two different ids are sent: user_id is the viewer (42) and to_user_id is the viewed user
        // (7).
        assertTrue(asked, asked.contains("user_id=42") && asked.contains("to_user_id=7"));
        assertEquals("Bea", text(activity, R.id.tv_name).toString());
        assertEquals("账号：13900002222", text(activity, R.id.tv_account).toString());
        // With status 0 only the apply button is offered, and the send-message row stays hidden.
        assertEquals(View.VISIBLE, shown(activity, R.id.tv_button_one));
        assertEquals(View.GONE, shown(activity, R.id.ll_send_message));

        // Both answers are queued before the click: the apply result and a detail with status 2,
        // which the screen fetches after the apply succeeds.
        api.answer(InterFaceConst.APPLY_FRIEND, "{\"code\":0,\"msg\":\"ok\"}");
        user("7", 2);
        click(activity.findViewById(R.id.tv_button_one));
        waitFor(() -> "好友申请已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sent = api.lastSent(InterFaceConst.APPLY_FRIEND);
        assertTrue(sent, sent.contains("user_id=42") && sent.contains("to_user_id=7"));
        // reloaded: the relation is now the server's status 2
        waitFor(() -> shown(activity, R.id.tv_button_two) == View.VISIBLE);
        assertEquals(View.GONE, shown(activity, R.id.tv_button_one));
    }

    @Test
    public void anApplicantIsAcceptedWithStatusOne() {
        user("7", 2);
        FriendDetailActivity activity = open("7");
        // Accepting answers through FRIEND_OPERATION, and the next detail says status 1, which
        // makes the send-message row visible.
        api.answer(InterFaceConst.FRIEND_OPERATION, "{\"code\":0,\"msg\":\"accepted\",\"data\":\"\"}");
        user("7", 1);
        click(activity.findViewById(R.id.tv_button_two));
        waitFor(() -> shown(activity, R.id.ll_send_message) == View.VISIBLE);
        String sent = api.lastSent(InterFaceConst.FRIEND_OPERATION);
        // Here the applicant's id goes as apply_user_id, and status=1 marks the choice as accept.
        assertTrue(sent, sent.contains("user_id=42") && sent.contains("apply_user_id=7") && sent.contains("status=1"));
        assertEquals(View.GONE, shown(activity, R.id.tv_button_two));
    }

    @Test
    public void aFriendIsDeletedAfterTheSheetAndTheConfirmation() {
        user("7", 1);
        FriendDetailActivity activity = open("7");
        assertEquals(View.VISIBLE, shown(activity, R.id.ll_send_message));
        api.answer(InterFaceConst.DEL_FRIEND, "{\"code\":0,\"msg\":\"deleted\",\"data\":\"\"}");
        // Deleting takes two steps: the title's right corner opens a bottom sheet, and its delete
        // entry opens a confirmation dialog.
        click(activity.findViewById(R.id.fl_right_layout));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof FriendDelBottomDialog);
        click(sheet.findViewById(R.id.tv_del_friend));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof HintTitleDialog);
        // Nothing is sent before the confirmation is accepted.
        assertTrue(api.sent(InterFaceConst.DEL_FRIEND).isEmpty());
        click(confirm.findViewById(R.id.conner_sure));
        // After the delete succeeds the screen finishes with RESULT_OK, which the opener can read
        // as its result.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(api.lastSent(InterFaceConst.DEL_FRIEND).contains("to_user_id=7"));
    }

    @Test
    public void theUsersOwnCardHasNoActionsAndTheRemarkRowOpensTheRemarkScreen() {
        // The id 42 is the signed-in user's own id, so the card shows no relation actions.
        user("42", 1);
        FriendDetailActivity activity = open("42");
        for (int id : new int[]{R.id.fl_right_layout, R.id.ll_send_message, R.id.tv_button_one, R.id.tv_button_two}) {
            assertEquals(View.GONE, shown(activity, id));
        }
        click(activity.findViewById(R.id.ll_remark_and_desc));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendSetMarkDescActivity.class.getName(), next.getComponent().getClassName());
        // The remark screen receives a FriendBean under "friendBean" whose user_id is the card's
        // id.
        assertEquals("42", ((FriendBean) next.getSerializableExtra("friendBean")).user_id);
    }
}
