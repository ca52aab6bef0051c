/*
 * Checks the child-order list of a bonus order. A canned one-row answer of the second-level bonus
 * endpoint is shown as a row, and tapping that row leads on according to the list's type. With
 * type 2 the row opens the reward list of that child order; with type 1 it opens the point-record
 * detail at once. ROW and rows are package-visible so that the reward-list test can reuse them.
 */
package com.valvitec.red.view.activity.supper;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupperOrderChildListActivityTest {

    /**
     * One child order. open swaps its type field for the type under test. Its order_id, order_sub
     * and role differ from the intent's extras, so the tests can tell which source each later
     * request or extra came from.
     */
    static final String ROW = "{\"msg\":\"Success\",\"data\":[{\"day\":\"2024-05-04\",\"order_fee\":\"80\",\"point\":\"6\",\"total_rebate_fee\":\"9\","
            + "\"num\":\"3\",\"rebate_fee\":\"0.5\",\"order_code_str\":\"B2\",\"typeStr\":\"分红\",\"order_code\":\"N-1\",\"create_time\":\"2024-05-04 10:00\","
            + "\"order_id\":\"o2\",\"order_sub\":\"s2\",\"type\":2,\"role\":2}]}";

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    /**
     * Waits until the adapter holds count rows, then lays out the whole window so that getChildAt
     * finds the row views; both tests read texts from those children.
     */
    static RecyclerView rows(android.app.Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        TestUtil.layout(activity.getWindow().getDecorView());
        return list;
    }

    private SupperOrderChildListActivity open(int type) {
        api.answer(InterFaceConst.HONUS_SECOND_LIST, ROW.replace("\"type\":2", "\"type\":" + type));
        // The intent gives order_id o1 and role 1, while the answer's row carries o2, s2 and role
        // 2.
        Intent intent = new Intent(DDApplication.getInstance(), SupperOrderChildListActivity.class)
                .putExtra("order_id", "o1").putExtra("type", type).putExtra("role", 1);
        return Robolectric.buildActivity(SupperOrderChildListActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheChildOrdersAndOpensTheRewardsOfOne() {
        SupperOrderChildListActivity activity = open(2);
        RecyclerView list = rows(activity, 1);
        assertEquals("子订单分红收益", text(activity.getWindow().getDecorView(), R.id.title_text));
        String sent = api.lastSent(InterFaceConst.HONUS_SECOND_LIST);
        // The request is built from the intent extras, not from any row: order_id o1, role 1,
        // first page.
        assertTrue(sent, sent.contains("order_id=o1") && sent.contains("role=1") && sent.contains("page=1") && sent.contains("user_id=42"));
        assertEquals("消费 80元", text(list.getChildAt(0), R.id.tv_consumer_text));
        assertEquals("9元", text(list.getChildAt(0), R.id.tv_total_money));
        // The reward line joins the month-day part of day, the period num 3 and rebate_fee 0.5.
        // The consumer line above uses order_fee 80, and the total line uses total_rebate_fee 9.
        assertEquals("05-04 第3期奖励0.5元", text(list.getChildAt(0), R.id.item_small_income_date));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupperOrderRewardListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o2", next.getStringExtra("order_id"));
        assertEquals("s2", next.getStringExtra("order_sub"));
        // The next screen gets the row's own order_id, order_sub and role 2, not the role 1 the
        // list was opened with.
        assertEquals(2, next.getIntExtra("role", 0));
    }

    @Test
    public void aPointListOpensThePointRecordItself() {
        SupperOrderChildListActivity activity = open(1);
        RecyclerView list = rows(activity, 1);
        assertEquals("子订单数值收益", text(activity.getWindow().getDecorView(), R.id.title_text));
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupperCallbackDetailActivity.class.getName(), next.getComponent().getClassName());
        android.view.View detail = Robolectric.buildActivity(SupperCallbackDetailActivity.class, next).setup().get().getWindow().getDecorView();
        assertEquals("数值收益详情", text(detail, R.id.title_text));
        // A point record shows point 6 as +6 and shows order_code N-1, not order_code_str B2.
        assertEquals("+6", text(detail, R.id.tv_money));
        assertEquals("获得数值", text(detail, R.id.tv_pocket_title));
        assertEquals("N-1", text(detail, R.id.tv_order_code));
    }
}
