/*
 * Checks the remark screen opened from a friend's card with a FriendBean whose user_id is 7.
 * Saving requires a remark, a phone and a description, and each empty field is refused with its
 * own toast before any request is made. When the server accepts, its message is toasted and the
 * screen closes. When the server refuses, its message is toasted and the screen stays open.
 */
package com.valvitec.red.view.activity.msg;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.toast;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.msg.FriendBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Remark, phone and description of a friend, as the friend's card opens it (the friend as "friendBean"). */
@RunWith(RobolectricTestRunner.class)
public class FriendSetMarkDescActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * A new screen is built in setUp for each test, so a test's typed fields never carry over into
     * another test.
     */
    private FriendSetMarkDescActivity activity;

    @Before
    public void setUp() {
        TestUtil.signIn();
        // Only user_id is set on the bean; it reaches the request as to_user_id=7.
        FriendBean friend = new FriendBean();
        friend.user_id = "7";
        Intent intent = new Intent(DDApplication.getInstance(), FriendSetMarkDescActivity.class).putExtra("friendBean", friend);
        activity = Robolectric.buildActivity(FriendSetMarkDescActivity.class, intent).setup().get();
    }

    /**
     * Fills all three fields and then presses save in the title's right corner, so every call is
     * one save attempt.
     */
    private void fill(String remark, String phone, String desc) {
        ((EditText) activity.findViewById(R.id.et_reason)).setText(remark);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_desc)).setText(desc);
        click(activity.findViewById(R.id.fl_right_layout));
    }

    @Test
    public void savesRemarkPhoneAndDescriptionAndCloses() {
        api.answer(InterFaceConst.FRIEND_REMARKS, "{\"code\":\"0\",\"msg\":\"保存成功\",\"data\":null}");
        fill("Bea at work", "13900002222", "met at the fair");
        waitFor(activity::isFinishing);
        assertEquals("保存成功", toast());
        String sent = api.lastSent(InterFaceConst.FRIEND_REMARKS);
        // The body carries the viewer as user_id, the friend as to_user_id, and the three fields
        // as remarks, phone and describe.
        assertTrue(sent, sent.contains("user_id=42") && sent.contains("to_user_id=7") && sent.contains("remarks=Bea at work")
                && sent.contains("phone=13900002222") && sent.contains("describe=met at the fair"));
    }

    @Test
    public void everyFieldIsRequiredAndARefusalKeepsTheScreen() {
        // The fields are checked in order: remark, then phone, then description. Each blank field
        // stops the save with its own toast.
        fill("", "13900002222", "d");
        assertEquals("请输入备注", toast());
        fill("r", "", "d");
        assertEquals("请输入手机号", toast());
        fill("r", "13900002222", "");
        assertEquals("请输入描述", toast());
        // Zero requests in total proves that all three refusals happen on the device, before
        // anything is sent.
        assertEquals(0, api.server.getRequestCount());

        // Code "1" is a server refusal: its msg is toasted and the screen does not finish.
        api.answer(InterFaceConst.FRIEND_REMARKS, "{\"code\":\"1\",\"msg\":\"备注过长\"}");
        fill("r", "13900002222", "d");
        waitFor(() -> "备注过长".equals(toast()));
        assertFalse(activity.isFinishing());
    }
}
