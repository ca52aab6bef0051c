/*
 * Checks the friend list. The server's answer gives two friends, 张三 first and Bea second. The list
 * shows a head row at position 0 and then the friends in pinyin order, so Bea comes before 张三. The
 * head row's new-friends entry and the title's right icon each open their own screen. FRIENDS and
 * name are reused by FriendSelectActivityTest.
 */
package com.valvitec.red.view.activity.msg;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.layout;
import static com.valvitec.red.TestUtil.nextScreen;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The friend list with its head rows (no extras). */
@RunWith(RobolectricTestRunner.class)
public class FriendLinkActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    /**
     * Shared canned answer with code given as the string "0". The friends come in the reverse of
     * the expected display order, so the test fails unless the list really sorts them.
     */
    static final String FRIENDS = "{\"code\":\"0\",\"data\":[{\"user_id\":\"8\",\"nick_name\":\"张三\",\"format_mobile\":\"139****2222\"},"
            + "{\"user_id\":\"7\",\"nick_name\":\"Bea\",\"format_mobile\":\"138****1111\"}]}";

    /**
     * Reads a row's tv_name; the list must be laid out first, because
     * findViewHolderForAdapterPosition returns null for positions that have not been bound.
     */
    static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void listsFriendsByPinyinUnderTheHeadRows() {
        TestUtil.signIn();
        api.answer(InterFaceConst.FRIENDS, FRIENDS);
        FriendLinkActivity activity = Robolectric.buildActivity(FriendLinkActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The count is 3: one head row plus the two friends.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(api.lastSent(InterFaceConst.FRIENDS).contains("user_id=42"));
        layout(list);
        // Bea sorts before 张三 (zhang), so Bea takes position 1 and 张三 takes position 2.
        assertEquals("Bea", name(list, 1));
        assertEquals("张三", name(list, 2));
        assertEquals("139****2222", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_phone)).getText().toString());

        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_new_friend));
        assertEquals(FriendSendListActivity.class.getName(), nextScreen(activity));
        click(activity.findViewById(R.id.iv_title_right));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is opened with type 2 here, while the applications screen opens the same
        // picker with type 1.
        assertEquals(2, pick.getIntExtra("type", 0));
    }
}
