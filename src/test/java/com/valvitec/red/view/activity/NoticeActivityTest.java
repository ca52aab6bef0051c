/*
 * Tests the live preview list. NoticeActivity fetches the signed-in shop owner's previews,
 * reformats each start time and marks rows that are not live. Tapping a live row asks the server
 * whether entry is allowed and opens the play room with the row's bean when is_allow is 1, or
 * shows a wait toast when it is 0. A row that is not live opens its shop page, and once the
 * application's user is replaced by an empty UserInfo, a tap opens login instead.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.bean.VideoListBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    /**
     * Two previews: the first has live_flag 2 and the second 0, and the tests expect only the
     * second to show the not-live marker and to open the shop.
     */
    private static final String NOTICES = "{\"code\":\"0\",\"msg\":\"\",\"page\":{\"has_next\":false},\"data\":["
            + "{\"shop_id\":\"61\",\"shop_name\":\"Noodle Bar\",\"live_flag\":\"2\",\"live_time\":\"2030-05-01 19:30:00\"},"
            + "{\"shop_id\":\"62\",\"shop_name\":\"Tea House\",\"live_flag\":\"0\",\"live_time\":\"2030-05-02 09:00:00\"}]}";

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        // This sign-in supplies the user whose id 42 the list request is checked for.
        LiveTestSupport.signInShopOwner();
    }

    private RecyclerView notices(NoticeActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits on laid-out child views rather than the adapter count, since later steps click
        // getChildAt(0) and getChildAt(1).
        waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    @Test
    public void previewsAreListedAndALiveOneOpensTheRoomOnceTheServerAllows() {
        api.answer(InterFaceConst.VIDEO_LIST_BOOK_INDEX, NOTICES)
                .answer(InterFaceConst.ALLOW_GO_PLAY, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"is_allow\":\"1\"}}");
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = notices(activity);
        assertTrue(api.lastSent(InterFaceConst.VIDEO_LIST_BOOK_INDEX).contains("user_id=42"));
        assertEquals("Noodle Bar", text(list.getChildAt(0), R.id.notice_title_name));
        // The start time is re-rendered as month, day and hour:minute with a suffix, dropping the
        // year and seconds.
        assertEquals("05月01日 19:30开播", text(list.getChildAt(0), R.id.notice_title_time));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_no_live).getVisibility());

        TestUtil.allowTap();
        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String sent = api.lastSent(InterFaceConst.ALLOW_GO_PLAY);
        // The JSON carries no stream id, so stream_id is derived from the shop id (cdn61 for shop
        // 61), and the row's live_flag goes out as flag.
        assertTrue(sent, sent.contains("shop_id=61") && sent.contains("flag=2") && sent.contains("stream_id=cdn61"));
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivityActivity.class.getName(), room.getComponent().getClassName());
        // The bean is read back from the intent's serializable extra, so the room receives the
        // row's own data.
        VideoListBean.DataBean bean = (VideoListBean.DataBean) room.getSerializableExtra("bean");
        assertEquals("Noodle Bar", bean.getShop_name());
        assertEquals("2", bean.getLive_flag());
    }

    @Test
    public void fullRoomWaitsNotLiveOpensTheShopAndSignedOutOpensLogin() {
        api.answer(InterFaceConst.VIDEO_LIST_BOOK_INDEX, NOTICES)
                .answer(InterFaceConst.ALLOW_GO_PLAY, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"is_allow\":\"0\"}}");
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = notices(activity);
        TestUtil.allowTap();
        list.getChildAt(0).performClick();
        waitFor(() -> "当前直播间顾客较多，请您稍等~".equals(TestUtil.toast()));

        TestUtil.allowTap();
        list.getChildAt(1).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("62", shop.getStringExtra("shop_id"));

        // Replacing the user with an empty UserInfo acts as signing out; login starts straight
        // from the tap, with no request awaited.
        DDApplication.getInstance().setUser(new UserInfo());
        TestUtil.allowTap();
        list.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
