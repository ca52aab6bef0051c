/*
 * Tests the repayment plan screen that the bill lists open. @Before signs in and registers a
 * three-entry plan. open() starts the screen with the same extras a list row puts, then waits for
 * the three rows, so tests that use it start from a filled plan. The tests check the request sent,
 * the totals and product name, how each timeline row is drawn by its state, and which screen the
 * order row opens for order types 1 and 2. One test overrides the plan answer with a refusal.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.row;
import static com.valvitec.red.TestUtil.text;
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
import com.valvitec.red.bean.CurrentIssueBillDateBean.DataBean.LoanListBean.OrderInfoBean;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CurrentIssueBillDetailActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
        // In the assertions below, the first entry (unrecAmt 0) shows as paid and the second, the
        // first still owed, shows as current. The third shows as later. repySum and repidSum feed
        // the remaining and paid totals.
        api.answer(InterFaceConst.BILL_DETAIL, "{\"code\":\"0\",\"data\":{\"repySum\":\"200\",\"repidSum\":\"100\",\"repayPlan\":["
                + "{\"repyAmt\":\"100\",\"dueDate\":\"2024-04-10\",\"unrecAmt\":\"0\"},"
                + "{\"repyAmt\":\"100\",\"dueDate\":\"2024-05-10\",\"unrecAmt\":\"100\"},"
                + "{\"repyAmt\":\"100\",\"dueDate\":\"2024-06-10\",\"unrecAmt\":\"100\"}]}}");
    }

    /** Opens the plan with the extras the bill lists put. */
    private CurrentIssueBillDetailActivity open(String orderType) {
        // The order is built through setters, giving the data extra the same Serializable bean
        // type a list row puts.
        OrderInfoBean order = new OrderInfoBean();
        order.setOrder_id("o9");
        order.setOrder_type(orderType);
        order.setOrder_fee("300");
        OrderInfoBean.ProductsBean product = new OrderInfoBean.ProductsBean();
        product.setProduct_title("台灯");
        order.setProducts(Collections.singletonList(product));
        // send_num and loan_num from this intent reappear in the BILL_DETAIL request, and
        // period_sort is 2 here.
        Intent start = new Intent().putExtra("send_num", "s9").putExtra("loan_num", "L9")
                .putExtra("period_sort", "2").putExtra("order_id", "o9").putExtra("data", order);
        CurrentIssueBillDetailActivity activity = Robolectric.buildActivity(CurrentIssueBillDetailActivity.class, start).setup().get();
        RecyclerView plan = activity.findViewById(R.id.current_issue_bill_detail_recycler_view);
        // Waits until all three plan entries are bound, so callers can read rows without waiting
        // again.
        waitFor(() -> plan.getAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void showsTheRepaymentPlanTimelineAndOpensTheOrder() {
        CurrentIssueBillDetailActivity activity = open("1");
        String sent = api.lastSent(InterFaceConst.BILL_DETAIL);
        // sent doubles as the assertion message, so a failure prints the whole request.
        assertTrue(sent, sent.contains("sendNum=s9") && sent.contains("loanNum=L9"));
        // Amounts are shown with two decimals. repySum 200 is the remaining amount, repidSum 100
        // is the paid amount, and order_fee 300 from the intent's order is the total.
        assertEquals("200.00", text(activity, R.id.current_remaining_payable));
        assertEquals("100.00", text(activity, R.id.current_issue_bill_detail_paid_money));
        assertEquals("300.00", text(activity, R.id.current_issue_bill_detail_all_money));
        // For order type 1 the name row shows the first product's title after a label.
        assertEquals("商品名称：台灯", text(activity, R.id.current_issue_bill_detail_name_tv));

        RecyclerView plan = activity.findViewById(R.id.current_issue_bill_detail_recycler_view);
        // Rows 0, 1 and 2 line up with the three plan entries in the order they were served.
        View paid = row(plan, 0), current = row(plan, 1), later = row(plan, 2);
        assertEquals("已付款", text(paid, R.id.item_tv_content));
        // The first row shows its top marker and the connecting line. The last row, checked below,
        // shows its bottom marker and hides the line.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.top).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.v_line).getVisibility());
        assertEquals("待付款", text(current, R.id.item_tv_content));
        // The amount colour sets the current entry apart from later ones.
        assertEquals(activity.getColor(R.color._FF5151), ((TextView) current.findViewById(R.id.item_tv_money)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color._999999), ((TextView) later.findViewById(R.id.item_tv_money)).getCurrentTextColor());
        assertEquals(View.VISIBLE, later.findViewById(R.id.bottom).getVisibility());
        assertEquals(View.GONE, later.findViewById(R.id.v_line).getVisibility());
        // The due date is shown after a label.
        assertEquals("付款日:2024-06-10", text(later, R.id.item_tv_pay_time));

        // Order type 1 opens the order detail screen with the order id.
        activity.findViewById(R.id.rl_shop_detail).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o9", next.getStringExtra("order_id"));
    }

    /** A refused plan (code other than "0") ends the pull and shows the empty state instead of spinning on. */
    @Test
    public void aRefusedPlanEndsTheRefreshWithTheEmptyState() {
        // Registered after @Before, so this refusal takes the place of that plan for this test.
        api.answer(InterFaceConst.BILL_DETAIL, "{\"code\":\"1\",\"msg\":\"no plan\"}");
        // No period_sort or data extra is given, so the screen starts with only the ids.
        Intent start = new Intent().putExtra("send_num", "s9").putExtra("loan_num", "L9").putExtra("order_id", "o9");
        CurrentIssueBillDetailActivity activity = Robolectric.buildActivity(CurrentIssueBillDetailActivity.class, start).setup().get();
        waitFor(() -> activity.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        // findText searches inside the loading layout, and isShown requires the no-records text
        // and all its parents to be visible.
        assertTrue(TestUtil.findText(activity.findViewById(R.id.loading_layout), "暂无记录").isShown());
        // The request still carries the loan number from the intent.
        assertTrue(api.lastSent(InterFaceConst.BILL_DETAIL).contains("loanNum=L9"));
    }

    @Test
    public void scanPaymentsAreNamedAndOpenTheScanOrder() {
        // Order type 2 uses the same plan; only the name row and the order row's target change.
        CurrentIssueBillDetailActivity activity = open("2");
        assertEquals("扫码付款", text(activity, R.id.current_issue_bill_detail_name_tv));
        activity.findViewById(R.id.rl_shop_detail).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("jump_scan_type"));
    }
}
