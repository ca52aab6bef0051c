/*
 * Checks the reward list of one child order. setUp answers it with the child-list test's one-row
 * ROW, whose type is 2. The first test follows a row to its detail; the second shows what is asked
 * for when no sub-order is passed.
 */
package com.valvitec.red.view.activity.supper;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.view.activity.supper.SupperOrderChildListActivityTest.ROW;
import static com.valvitec.red.view.activity.supper.SupperOrderChildListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
public class SupperOrderRewardListActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
        // Answered before any screen is built, because the list asks for its first page during
        // setup.
        api.answer(InterFaceConst.HONUS_DETAIL_LIST, ROW);
    }

    private SupperOrderRewardListActivity open(String orderSub) {
        Intent intent = new Intent(DDApplication.getInstance(), SupperOrderRewardListActivity.class)
                .putExtra("order_id", "o2").putExtra("type", 2).putExtra("role", 2).putExtra("order_sub", orderSub);
        return Robolectric.buildActivity(SupperOrderRewardListActivity.class, intent).setup().get();
    }

    @Test
    public void listsAnOrdersRewardsAndShowsOne() {
        SupperOrderRewardListActivity activity = open("s2");
        RecyclerView list = rows(activity, 1);
        assertEquals("订单分红收益", text(activity.getWindow().getDecorView(), R.id.title_text));
        String sent = api.lastSent(InterFaceConst.HONUS_DETAIL_LIST);
        // The request carries order_sub s2 and role 2 from the intent.
        assertTrue(sent, sent.contains("order_id=o2") && sent.contains("order_sub=s2") && sent.contains("role=2") && sent.contains("page=1"));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupperCallbackDetailActivity.class.getName(), next.getComponent().getClassName());
        View detail = Robolectric.buildActivity(SupperCallbackDetailActivity.class, next).setup().get().getWindow().getDecorView();
        assertEquals("分红收益详情", text(detail, R.id.title_text));
        // A bonus record shows rebate_fee 0.5 as +0.5, takes its title from the period num 3 and
        // takes its type from typeStr.
        assertEquals("+0.5", text(detail, R.id.tv_money));
        assertEquals("第3期奖励", text(detail, R.id.tv_pocket_title));
        assertEquals("分红", text(detail, R.id.tv_type));
        assertEquals("N-1", text(detail, R.id.tv_order_code));
        // The time is create_time as sent, unlike the list's month-day form.
        assertEquals("2024-05-04 10:00", text(detail, R.id.tv_time));
    }

    @Test
    public void withoutASubOrderTheOrderItselfIsAsked() {
        rows(open(null), 1);
        // With a null order_sub extra, the screen sends the order_id o2 as order_sub.
        assertTrue(api.lastSent(InterFaceConst.HONUS_DETAIL_LIST).contains("order_sub=o2"));
    }
}
