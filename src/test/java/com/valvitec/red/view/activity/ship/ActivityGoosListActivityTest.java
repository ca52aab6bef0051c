/*
 * Checks the free-goods list screen against canned answers from the ApiServer rule: one for the
 * goods list and one for the activity's state. Each test calls open with a status fragment, which
 * builds the screen with type "7" and waits until the top layout is shown. The tests then read the
 * texts, the request the screen sent, and the screens a tap starts.
 */
package com.valvitec.red.view.activity.ship;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.layout;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.Location;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.ShopDetailActivity;
import com.valvitec.red.view.activity.WebActivity;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The free-goods activity, as CommonSubFragment opens it (type and activity_name). */
@RunWith(RobolectricTestRunner.class)
public class ActivityGoosListActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    private ActivityGoosListActivity activity;

    @Before
    public void signIn() {
        TestUtil.signIn();
        // 30.0 is later sent as location_y and 120.0 as location_x.
        DDApplication.getInstance().setLocation(new Location(30.0, 120.0, ""));
    }

    /**
     * status holds the "status" and "activity_status" pair spliced into the status JSON; the rest
     * of that answer is fixed: 12 members, a target of 50, a start at 10:00 and an end at
     * 00:00:00.
     */
    private void open(String status) {
        api.answer(InterFaceConst.ACTIVITY_LIST, "{\"code\":0,\"page\":{\"has_next\":false},\"data\":[{\"product_id\":\"p1\",\"shop_id\":\"s1\","
                + "\"product_title\":\"Tea\",\"discount_price\":\"0\",\"sale_num\":\"8\"}]}");
        api.answer(InterFaceConst.ACTIVITY_STATUS, "{\"code\":0,\"data\":{" + status + ",\"activity_member\":\"12\",\"activity_num\":\"50\","
                + "\"order_start_time\":\"05-02\",\"order_start_hour\":\"10:00\",\"order_end_hour\":\"00:00:00\"}}");
        Intent start = new Intent().putExtra("type", "7").putExtra("activity_name", "0元白拿");
        // type is sent as product_type_id=7 in the list request and passed on to a product page as
        // both sourese and adv_type_id.
        activity = Robolectric.buildActivity(ActivityGoosListActivity.class, start).setup().get();
        // The top layout turning visible marks that the status answer has been applied; reading
        // the texts earlier could see the layout defaults.
        waitFor(() -> activity.findViewById(R.id.ll_top_layout).getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheGoodsWithTheActivityStateAndARowOpensTheProduct() {
        // status 1 with activity_status 1 gives the start line built from order_start_hour, 10:00,
        // and activity_num 50 fills the group target line.
        open("\"status\":1,\"activity_status\":1");
        assertEquals("0元白拿", text(R.id.title_text));
        assertEquals("12", text(R.id.tv_canyu_num));
        assertEquals("满50人即可成团", text(R.id.tv_man_num));
        assertEquals("今日活动10:00开始", text(R.id.tv_activity_status_text));
        String sent = api.lastSent(InterFaceConst.ACTIVITY_LIST);
        // user_id=42 is the id sent for the user TestUtil.signIn signs in.
        assertTrue(sent, sent.contains("product_type_id=7") && sent.contains("location_x=120.0") && sent.contains("user_id=42"));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list may fill after the header, so the test waits for the one row before laying the
        // list out to get its view holder.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tea", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        click(row);
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p1", product.getStringExtra("product_id"));
        assertEquals("s1", product.getStringExtra("shop_id"));
        assertEquals("7", product.getStringExtra("sourese"));
        assertEquals("7", product.getStringExtra("adv_type_id"));

        click(activity.findViewById(R.id.tv_add_rule));
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOpenActivityCountsDownToItsEndAndAFailedGroupSaysSo() {
        // status 2 shows the failed-group result, and activity_status 2 starts a countdown toward
        // order_end_hour.
        open("\"status\":2,\"activity_status\":2");
        assertEquals("成团失败", text(R.id.tv_group_result));
        assertEquals("今日参与仅剩", text(R.id.tv_activity_status_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_time).getVisibility());
        // today's end (00:00:00) has passed: the first tick closes the countdown
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertEquals("今日活动已截止，请明天参与", text(R.id.tv_activity_status_text));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_time).getVisibility());
    }
}
