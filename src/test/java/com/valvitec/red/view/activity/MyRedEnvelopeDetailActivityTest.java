/*
 * Exercises the red envelope records flow. The records screen's sub-fragment lists one row per day
 * from the wallet bill endpoint, and a tap on a day starts MyRedEnvelopeDetailActivity, which
 * loads that day's envelopes page by page from the detail endpoint. The second test drives the
 * detail screen directly with intents for two types. It checks the title and count text and the
 * LoadingLayout's empty and error states, including a retry tap after a server error. Responses
 * are queued on the ApiServer rule before the screen or action that sends the request, and the
 * helpers poll for async loads instead of asserting at once.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.layout;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.fragment.MyRedEnvelope_SubFragment;
import com.valvitec.red.widget.LoadingLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My dug envelopes: the records page of the red envelope wallet, and one day's envelopes. */
@RunWith(RobolectricTestRunner.class)
public class MyRedEnvelopeDetailActivityTest {

    /**
     * Template for one page of a day's envelopes holding a single row: the first %s fills has_next
     * as an unquoted JSON boolean and the second the shop name, so String.format(DAY, "true",
     * name) announces another page.
     */
    static final String DAY = "{\"msg\":\"ok\",\"page\":{\"has_next\":%s},\"data\":[{\"shop_name\":\"%s\",\"shop_header\":\"h\","
            + "\"create_time\":\"2024-05-01 10:00:00\",\"red_fee\":\"1.5\"}]}";

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    /**
     * Waits until the adapter reports exactly count items, then lays the list out so getChildAt
     * returns bound row views; without the layout call the RecyclerView has no children to read.
     */
    private static RecyclerView rows(View page, int id, int count) {
        RecyclerView list = page.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        layout(list);
        return list;
    }

    /** Lets the requests under way come back. */
    private static void settle() {
        // The deadline is wall-clock time, so this keeps waitFor polling for about 500 ms while
        // pending responses arrive.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void myEnvelopesListTheDaysAndADayListsItsEnvelopesPageByPage() {
        api.answer(InterFaceConst.RED_DETAIL_INFO, "{\"code\":\"0\",\"data\":{}}");
        api.answer(InterFaceConst.RED_WALLET_BILL, "{\"data\":[{\"profit_date\":\"2024-05-01 00:00:00\",\"profit_fee_format\":\"1.20\","
                + "\"profit_num\":\"3\",\"profit_daily_id\":\"d1\"}],\"page\":{\"has_next\":false}}");
        RedDetailRecoredActivity records = Robolectric.buildActivity(RedDetailRecoredActivity.class).setup().get();
        // idleFor advances the paused looper's clock rather than sleeping, and 300 ms clears that
        // 200 ms delay with margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the shown page loads 200 ms after it shows
        View page = TestUtil.fragment(records, MyRedEnvelope_SubFragment.class).getView();
        View day = rows(page, R.id.red_envelope_recycler_view, 1).getChildAt(0);
        // The day's profit_fee_format is shown with a leading plus sign, and the date string is
        // shown as sent.
        assertEquals("+1.20", ((TextView) day.findViewById(R.id.item_dug_red_money)).getText().toString());
        assertEquals("2024-05-01 00:00:00", ((TextView) day.findViewById(R.id.item_red_date)).getText().toString());
        assertTrue(api.lastSent(InterFaceConst.RED_WALLET_BILL).contains("type=2"));

        click(day);
        // The intent the day row started is replayed into a new detail activity, since Robolectric
        // records started activities but does not launch them.
        Intent open = shadowOf(records).getNextStartedActivity();
        api.answer(InterFaceConst.RED_WALLET_BILL_DEATIL, String.format(DAY, "true", "Tea House"));
        MyRedEnvelopeDetailActivity detail = Robolectric.buildActivity(MyRedEnvelopeDetailActivity.class, open).setup().get();
        View envelope = rows(detail.getWindow().getDecorView(), R.id.red_envelope_recycler_view, 1).getChildAt(0);
        assertEquals("Tea House", ((TextView) envelope.findViewById(R.id.item_red_title)).getText().toString());
        // red_fee 1.5 is rendered with two decimals as 1.50 and, unlike the day row, without a
        // plus sign.
        assertEquals("1.50", ((TextView) envelope.findViewById(R.id.item_dug_red_money)).getText().toString());
        // The header keeps only the date part of the day's time, dropping the trailing clock part.
        assertEquals("2024-05-01", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        String sent = api.lastSent(InterFaceConst.RED_WALLET_BILL_DEATIL);
        // The bill row's profit_daily_id is forwarded as the detail request's key, and the first
        // load asks for page 1; passing sent as the message prints the body on failure.
        assertTrue(sent, sent.contains("profit_daily_id=d1") && sent.contains("page=1"));

        // the next page follows the rows held
        api.answer(InterFaceConst.RED_WALLET_BILL_DEATIL, String.format(DAY, "false", "Noodle Bar"));
        // Settling first makes loadMore run only after those first-page requests have been
        // answered.
        settle(); // the screen may load its first page twice (its own refresh, then the layout's auto refresh)
        detail.loadMore();
        // Two rows are expected: the first page's row is kept and the next page's row is appended
        // after it, not swapped in.
        RecyclerView list = rows(detail.getWindow().getDecorView(), R.id.red_envelope_recycler_view, 2);
        assertEquals("Noodle Bar", ((TextView) list.getChildAt(1).findViewById(R.id.item_red_title)).getText().toString());
    }

    @Test
    public void aDayOfDugOrRewardEnvelopesIsTitledByTypeAndAnEmptyOrFailedDayShowsSo() {
        // The type extra picks the title and the count label, and num is printed after the label.
        Intent dug = new Intent().putExtra("type", "2").putExtra("num", "4").putExtra("id", "d2").putExtra("time", "2024-05-02 00:00:00");
        api.answer(InterFaceConst.RED_WALLET_BILL_DEATIL, "{\"msg\":\"ok\",\"data\":[]}");
        MyRedEnvelopeDetailActivity detail = Robolectric.buildActivity(MyRedEnvelopeDetailActivity.class, dug).setup().get();
        assertEquals("我挖到的红包", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
        assertEquals("挖红包数：4", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());
        LoadingLayout state = detail.findViewById(R.id.loading_layout);
        // The LoadingLayout's children are read by index: 0 is the empty view, 1 the error view
        // and 2 the content, as the later checks rely on.
        waitFor(() -> state.getChildAt(0).getVisibility() == View.VISIBLE); // the layout's empty view: "暂无记录"
        assertTrue(api.lastSent(InterFaceConst.RED_WALLET_BILL_DEATIL).contains("profit_daily_id=d2"));

        Intent reward = new Intent().putExtra("type", "3").putExtra("num", "2").putExtra("id", "d3").putExtra("time", "2024-05-03 00:00:00");
        // A 500 status with no body drives the screen's failure path instead of its parser.
        api.answer(InterFaceConst.RED_WALLET_BILL_DEATIL, new okhttp3.mockwebserver.MockResponse().setResponseCode(500));
        MyRedEnvelopeDetailActivity failed = Robolectric.buildActivity(MyRedEnvelopeDetailActivity.class, reward).setup().get();
        assertEquals("好友奖励红包", ((TextView) failed.findViewById(R.id.title_text)).getText().toString());
        assertEquals("奖励红包数：2", ((TextView) failed.findViewById(R.id.tv_num)).getText().toString());
        LoadingLayout error = failed.findViewById(R.id.loading_layout);
        waitFor(() -> error.getChildAt(1).getVisibility() == View.VISIBLE); // the layout's error view, a tap retries
        api.answer(InterFaceConst.RED_WALLET_BILL_DEATIL, String.format(DAY, "false", "Tea House"));
        click(error.getChildAt(1));
        // Idles the main looper after the retry tap so any delayed reload runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        rows(failed.getWindow().getDecorView(), R.id.red_envelope_recycler_view, 1);
        // Once the retry succeeds, child 2, the content view, is visible again.
        assertEquals(View.VISIBLE, error.getChildAt(2).getVisibility());
    }
}
