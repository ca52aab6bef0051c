/*
 * Robolectric test of the income list inside SupperWalletActivity, fed a canned HONUS_LIST reply
 * with one record of each type 1, 2 and 3. It checks the paging parameters of the request and the
 * text each row builds. It then checks which activity each row opens and with which extras.
 * Finally it checks that pulling up asks for page 2 and appends the rows. ApiServer gives every
 * request the same reply, so the second page adds the same three records again.
 */
package com.valvitec.red.view.fragment.supper;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.supper.SupperIncomeDateBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.supper.SupperCallbackDetailActivity;
import com.valvitec.red.view.activity.supper.SupperOrderChildListActivity;
import com.valvitec.red.view.activity.supper.SupperOrderRewardListActivity;
import com.valvitec.red.view.activity.supper.SupperWalletActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Supper_Income_FragmentTest {

    /**
     * Type 1 has have_sub 1 and shows point as its amount; type 2 carries order_sub; type 3 uses
     * the short day "0504". has_next true allows a further page to load.
     */
    private static final String ROWS = "{\"msg\":\"ok\",\"page\":{\"has_next\":true},\"data\":["
            + "{\"day\":\"2024-05-03\",\"order_fee\":\"300\",\"point\":\"12\",\"order_code_str\":\"A1\",\"typeStr\":\"数值\",\"order_id\":\"o1\",\"type\":1,\"role\":1,\"have_sub\":1},"
            + "{\"day\":\"2024-05-04\",\"order_fee\":\"80\",\"total_rebate_fee\":\"9\",\"num\":\"3\",\"rebate_fee\":\"0.5\",\"order_code_str\":\"B2\",\"typeStr\":\"分红\","
            + "\"order_id\":\"o2\",\"order_sub\":\"s2\",\"type\":2,\"role\":2,\"have_sub\":0},"
            + "{\"day\":\"0504\",\"order_fee\":\"5\",\"total_rebate_fee\":\"1\",\"num\":\"1\",\"rebate_fee\":\"0.1\",\"order_code_str\":\"C3\",\"typeStr\":\"奖励\",\"order_id\":\"o3\",\"type\":3}]}";

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    /**
     * Reads the view by on-screen child index, which is only valid after the list has been laid
     * out and has bound its rows.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theIncomeTabListsTwentyAPageAndOpensTheScreenOfEachRecord() {
        api.answer(InterFaceConst.HONUS_LIST, ROWS);
        SupperWalletActivity activity = Robolectric.buildActivity(SupperWalletActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the shown page loads 200 ms after it shows
        RecyclerView list = activity.findViewById(R.id.small_income_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        String first = api.lastSent(InterFaceConst.HONUS_LIST);
        assertTrue(first, first.contains("limit=20") && first.contains("page=1") && first.contains("user_id=42"));
        // Without this layout pass the RecyclerView creates no row views and getChildAt returns
        // null.
        TestUtil.layout(activity.getWindow().getDecorView());
        assertEquals("订单A1-数值", text(list, 0, R.id.item_small_income_title));
        // Day "2024-05-03" is shown as "05-03", with the year dropped.
        assertEquals("05-03 赠送数字资产价值", text(list, 0, R.id.item_small_income_date));
        assertEquals("12", text(list, 0, R.id.tv_total_money));
        // Worked example: day 2024-05-04, num 3 and rebate_fee 0.5 give "05-04 第3期分红0.5元".
        assertEquals("05-04 第3期分红0.5元", text(list, 1, R.id.item_small_income_date));
        assertEquals("累计 ", text(list, 1, R.id.tv_total_text));
        // A day shorter than a full date, "0504", is shown unchanged.
        assertEquals("0504 第1期分红0.1元", text(list, 2, R.id.item_small_income_date));

        list.getChildAt(0).performClick();
        // Each getNextStartedActivity call consumes one launch, so each check sees only the row
        // just clicked.
        Intent child = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupperOrderChildListActivity.class.getName(), child.getComponent().getClassName());
        assertEquals("o1", child.getStringExtra("order_id"));
        assertEquals(1, child.getIntExtra("role", 0));
        list.getChildAt(1).performClick();
        Intent reward = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupperOrderRewardListActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals("s2", reward.getStringExtra("order_sub"));
        assertEquals(2, reward.getIntExtra("type", 0));
        list.getChildAt(2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupperCallbackDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The type 3 row hands over its whole record as a Serializable extra instead of single
        // fields.
        assertEquals("o3", ((SupperIncomeDateBean.DataBean) detail.getSerializableExtra("data")).order_id);

        TestUtil.pullUp(activity.findViewById(R.id.refreshLayout));
        // Six means the three records of page 1 plus the same three answered again for page 2.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertTrue(api.lastSent(InterFaceConst.HONUS_LIST).contains("page=2"));
    }
}
