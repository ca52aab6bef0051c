/*
 * Checks the friend-applications list. It loads the user's applications, shows one status label
 * per row, and opens the friend picker in its type-1 mode from the title's right text.
 */
package com.valvitec.red.view.activity.msg;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.layout;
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

/** Friend applications, as the friend list's "new friends" row opens them (no extras). */
@RunWith(RobolectricTestRunner.class)
public class FriendSendListActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    private static String status(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_send_status)).getText().toString();
    }

    @Test
    public void listsApplicationsByStatusAndOpensTheFriendPicker() {
        TestUtil.signIn();
        // Builds four rows for statuses 0 to 3, with ids status+10 and names U+status. For
        // example, status 2 gives {"user_id":"12","nick_name":"U2","status":2}. The first row has
        // no leading comma, so the array stays valid JSON.
        StringBuilder rows = new StringBuilder();
        for (int status = 0; status < 4; status++) {
            rows.append(status == 0 ? "" : ",").append("{\"user_id\":\"").append(status + 10).append("\",\"nick_name\":\"U")
                    .append(status).append("\",\"status\":").append(status).append("}");
        }
        api.answer(InterFaceConst.APPLY_LIST, "{\"code\":\"0\",\"data\":[" + rows + "]}");
        FriendSendListActivity activity = Robolectric.buildActivity(FriendSendListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(api.lastSent(InterFaceConst.APPLY_LIST).contains("user_id=42"));
        layout(list);
        // Each status has its own label: 0 is a new application, 1 added, 2 refused, 3 waiting for
        // the other side to confirm.
        assertEquals("新好友申请", status(list, 0));
        assertEquals("已添加", status(list, 1));
        assertEquals("已拒绝", status(list, 2));
        assertEquals("待对方验证", status(list, 3));

        click(activity.findViewById(R.id.tv_title_right));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendSelectActivity.class.getName(), next.getComponent().getClassName());
        // The picker gets type 1 from here; the friend list opens it with type 2.
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
