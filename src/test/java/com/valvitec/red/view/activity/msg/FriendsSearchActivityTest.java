/*
 * Checks the add-friend search. An empty box is refused before any request. A search sends type=1,
 * the key, user 42, page 1 and limit 20, swaps the QR block for the result list, and labels each
 * row by relation, except the user's own row. Pulling up loads page 2. Tapping a row opens the
 * card for that id. An empty answer shows the not-found block and hides both the list and the QR
 * block.
 */
package com.valvitec.red.view.activity.msg;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Adding a friend, as the message tab opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class FriendsSearchActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * Built anew in setUp for each test together with its list, so every test starts from the
     * untouched screen.
     */
    private FriendsSearchActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestUtil.signIn();
        activity = Robolectric.buildActivity(FriendsSearchActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    private void search(String key) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(key);
        TestUtil.click(activity.findViewById(R.id.tv_search));
    }

    /**
     * Builds one user JSON entry; status 0 is the stranger whose row reads 申请添加.
     */
    private static String user(String id, String name, int status) {
        return "{\"user_id\":\"" + id + "\",\"nick_name\":\"" + name + "\",\"sex\":2,\"status\":" + status + "}";
    }

    private View row(int position) {
        // Runs the main looper for 100 ms so that pending binding runs before the holder is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchListsUsersTwentyAPageAndOpensTheTappedOne() {
        // Before any search the QR block is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_qrcode).getVisibility());
        // has_next true is what allows the pull-up to ask for another page.
        api.answer(InterFaceConst.SEARCH_USER, "{\"code\":0,\"page\":{\"has_next\":true},\"data\":["
                + user("7", "Bea", 0) + "," + user("42", "Ann", 1) + "]}");
        search("13800001111");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        String sent = api.lastSent(InterFaceConst.SEARCH_USER);
        // The first request asks for page 1 with limit 20, and search_name is the typed text.
        assertTrue(sent, sent.contains("type=1") && sent.contains("search_name=13800001111") && sent.contains("user_id=42")
                && sent.contains("page=1") && sent.contains("limit=20"));
        assertEquals(View.GONE, activity.findViewById(R.id.cl_qrcode).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_search_result).getVisibility());
        assertEquals("Bea", text(row(0), R.id.tv_name));
        assertEquals("申请添加", text(row(0), R.id.tv_send_status));
        // no label on the user's own entry
        assertEquals(View.GONE, row(1).findViewById(R.id.tv_send_status).getVisibility());

        TestUtil.pullUp(activity.findViewById(R.id.refreshLayout)); // the next page
        // Only one answer was queued, so the count of 4 means the same two rows were appended
        // again for page 2 instead of replacing page 1.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(api.lastSent(InterFaceConst.SEARCH_USER).contains("page=2"));

        row(0).findViewById(R.id.ll_item_view).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id goes as "userId", the extra FriendDetailActivity reads.
        assertEquals("7", next.getStringExtra("userId"));
    }

    @Test
    public void anEmptyBoxIsRefusedAndNoMatchShowsTheNotice() {
        search("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The empty key is refused without any request reaching the server.
        assertEquals(0, api.server.getRequestCount());

        api.answer(InterFaceConst.SEARCH_USER, "{\"code\":0,\"data\":[]}");
        search("nobody");
        waitFor(() -> activity.findViewById(R.id.ll_user_not_exist).getVisibility() == View.VISIBLE);
        // No match hides the result list and the QR block, leaving only the not-found notice.
        assertEquals(View.GONE, activity.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_qrcode).getVisibility());
    }
}
