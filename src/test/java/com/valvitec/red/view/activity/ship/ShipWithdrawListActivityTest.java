/*
 * Drives the courier withdrawal list and its detail screen against canned answers of the
 * withdrawal-log endpoint. The first test loads page one, pulls up for page two, checks a row's
 * colour and opens that row's detail. The second test opens the detail for an id the log does not
 * hold. Each test answers the endpoint before building the activity, since the screen asks for its
 * data while it is set up.
 */
package com.valvitec.red.view.activity.ship;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.layout;
import static com.valvitec.red.TestUtil.pullUp;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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

/** The courier's withdrawals, 20 a page, and the detail a row opens. */
@RunWith(RobolectricTestRunner.class)
public class ShipWithdrawListActivityTest {

    /**
     * One log row with five placeholders: the id, the status code, the status text, the day digit
     * appended to the create_time prefix, and total_fee. Formatting it with "2" and "30.5"
     * therefore gives the day-2 time and the fee that the detail later shows.
     */
    private static final String ROW = "{\"withdrawal_id\":\"%s\",\"status\":\"%s\",\"statusStr\":\"%s\",\"create_time\":\"2024-05-0%s\",\"total_fee\":\"%s\"}";

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    private static String log(boolean hasNext, String rows) {
        // Wraps rows in the log envelope. has_next is what lets a pull-up ask for another page, so
        // the first answer says true and the second says false.
        return "{\"data\":{\"page\":{\"has_next\":" + hasNext + "},\"lists\":[" + rows + "]}}";
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void listsTwentyAPageAndARowOpensItsDetail() {
        api.answer(InterFaceConst.SHIP_WITHDRAW_LOG, log(true, ROW.formatted("w1", "1", "审核中", "1", "12")));
        ShipWithdrawListActivity activity = Robolectric.buildActivity(ShipWithdrawListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        String first = api.lastSent(InterFaceConst.SHIP_WITHDRAW_LOG);
        // The first request must be page 1 with size 20, for the user id that the signed-in test
        // user carries.
        assertTrue(first, first.contains("page=1") && first.contains("size=20") && first.contains("user_id=42"));

        api.answer(InterFaceConst.SHIP_WITHDRAW_LOG, log(false, ROW.formatted("w2", "3", "已到账", "2", "30.5")));
        pullUp(activity.findViewById(R.id.refreshLayout));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(api.lastSent(InterFaceConst.SHIP_WITHDRAW_LOG).contains("page=2"));
        // Lays the list out so that the view holder of the appended row exists; without a layout,
        // findViewHolderForAdapterPosition returns null.
        layout(list);
        TextView status = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_status);
        assertEquals("已到账", text(status));
        // A row with status code 3 is expected in the dark text colour.
        assertEquals(ContextCompat.getColor(activity, R.color._333333), status.getCurrentTextColor());

        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The row passes its own withdrawal_id, w2, to the detail screen.
        assertEquals("w2", open.getStringExtra("withdrawal_id"));
        ShipWithdrawDetailActivity detail = Robolectric.buildActivity(ShipWithdrawDetailActivity.class, open).setup().get();
        TextView money = detail.findViewById(R.id.tv_money);
        // The detail formats the fee to two decimals, so total_fee 30.5 appears as 30.50.
        waitFor(() -> "30.50".equals(text(money)));
        assertEquals("已到账", text(detail.findViewById(R.id.tv_status)));
        assertEquals("2024-05-02", text(detail.findViewById(R.id.tv_time)));
    }

    @Test
    public void aDetailMissingFromTheLogSaysSo() {
        api.answer(InterFaceConst.SHIP_WITHDRAW_LOG, log(false, ROW.formatted("w1", "1", "审核中", "1", "12")));
        // The log holds only w1, so the detail for w9 has nothing to show and must toast the
        // not-found text.
        Intent open = new Intent().putExtra("withdrawal_id", "w9");
        Robolectric.buildActivity(ShipWithdrawDetailActivity.class, open).setup();
        waitFor(() -> "未找到该提现记录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
