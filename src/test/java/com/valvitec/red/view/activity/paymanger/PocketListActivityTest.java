/*
 * Exercises the monthly wallet statement list: its first WALLET_LIST request, the in and out
 * totals, tap routing by row kind, paging and the month filter. page wraps rows into a reply with
 * fixed totals and a has_next flag, and row builds one entry whose busi_type decides which detail
 * screen a tap opens. Each test queues the next reply before the action that sends the request,
 * then reads the last sent request to check month, page and limit.
 */
package com.valvitec.red.view.activity.paymanger;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.layout;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.WalletListBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.widget.DateWheelDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PocketListActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    /**
     * has_next decides whether a pull-up should fetch another page; every reply carries the same
     * totals, 30.00 in and 12.00 out.
     */
    private static String page(boolean hasNext, String... rows) {
        return "{\"data\":{\"total\":{\"in\":\"30.00\",\"out\":\"12.00\"},\"lists\":[" + String.join(",", rows)
                + "]},\"page\":{\"has_next\":" + hasNext + "}}";
    }

    private static String row(int busiType, String logId) {
        return "{\"busi_type\":" + busiType + ",\"log_id\":\"" + logId + "\",\"shop_name\":\"Shop\",\"wallet_fee\":\"-12.00\","
                + "\"create_time\":\"2024-05-02 14:07:09\",\"order_no\":\"N1\"}";
    }

    /**
     * RecyclerView children exist only after a layout pass, so layout runs before getChildAt; the
     * position is a child index, which matches the row order here because the list is not
     * scrolled.
     */
    private Intent tap(PocketListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        layout(list);
        click(list.getChildAt(position));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheMonthAndOpensTheDetailOfEachKind() {
        api.answer(InterFaceConst.WALLET_LIST, page(false, row(1, "L1"), row(7, "L7"), row(4, "L4")));
        PocketListActivity activity = Robolectric.buildActivity(PocketListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The reply has three rows, with busi_type 1, 7 and 4, and each is expected to open a
        // different detail screen.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        Calendar now = Calendar.getInstance();
        String sent = api.lastSent(InterFaceConst.WALLET_LIST);
        // Calendar.MONTH counts from zero, so one is added, and the month is expected unpadded:
        // month index 4 is sent as year-5.
        assertTrue(sent, sent.contains("month=" + now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1))
                && sent.contains("page=1") && sent.contains("limit=20"));
        assertEquals("收入：30.00", ((TextView) activity.findViewById(R.id.tv_income_money)).getText().toString());
        assertEquals("支出：12.00", ((TextView) activity.findViewById(R.id.tv_expend_money)).getText().toString());

        Intent bill = tap(activity, 0);
        assertEquals(PocketBillDetailActivity.class.getName(), bill.getComponent().getClassName());
        // busi_type 1 opens the bill detail with type and log id, 7 hands over the whole row as
        // the data extra, and 4 opens the withdrawal detail.
        assertEquals(1, bill.getIntExtra("type", 0));
        assertEquals("L1", bill.getStringExtra("log_id"));
        Intent recharge = tap(activity, 1);
        assertEquals(PocketRechargeDetailActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("L7", ((WalletListBean.WalletInfoData) recharge.getSerializableExtra("data")).getLog_id());
        assertEquals(PocketWithdrawDetailActivity.class.getName(), tap(activity, 2).getComponent().getClassName());
    }

    @Test
    public void aPickedMonthReloadsFromTheFirstPageAndLaterPagesAppend() {
        // has_next true lets the pull-up below fetch page 2, whose single row is appended, giving
        // two items.
        api.answer(InterFaceConst.WALLET_LIST, page(true, row(1, "L1")));
        PocketListActivity activity = Robolectric.buildActivity(PocketListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        api.answer(InterFaceConst.WALLET_LIST, page(false, row(2, "L2")));
        TestUtil.pullUp(activity.findViewById(R.id.refreshLayout));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(api.lastSent(InterFaceConst.WALLET_LIST).contains("page=2"));

        // The dialog's views are reached by index: content child 1 holds the wheels, with year at
        // 0 and month at 2, and child 0 is a bar whose child 2 confirms; any change to the dialog
        // layout breaks these indices.
        click(activity.findViewById(R.id.tv_date_filter));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DateWheelDialog);
        ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        ViewGroup wheels = (ViewGroup) content.getChildAt(1);
        // Last year and month 3 are picked so that the request differs from the default current
        // month.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        ((NumberPicker) wheels.getChildAt(0)).setValue(lastYear);
        ((NumberPicker) wheels.getChildAt(2)).setValue(3);
        // The reply is queued before confirming, because confirming sends the request.
        api.answer(InterFaceConst.WALLET_LIST, page(false, row(3, "L3")));
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
        // A count back at one shows that the new month replaced the list instead of appending, and
        // the request restarts at page 1.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(lastYear + "年3月", ((TextView) activity.findViewById(R.id.tv_date_filter)).getText().toString());
        String sent = api.lastSent(InterFaceConst.WALLET_LIST);
        assertTrue(sent, sent.contains("month=" + lastYear + "-3") && sent.contains("page=1"));
    }
}
