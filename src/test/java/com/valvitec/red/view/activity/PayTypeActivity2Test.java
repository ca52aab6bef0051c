/*
 * Tests the payment chooser PayTypeActivity2 end to end against stubbed endpoints. The start
 * Intent says what is being paid: a new product, scan or direct order, or an existing order_id.
 * The GET_CONFIG answer decides which method rows appear. The chosen method decides which submit
 * and pay endpoints are called and which page starts next. Each test signs in and stubs an open
 * credit line with a limit of 1000; one test stubs CREDIT_STATUS again with closed credit. Request
 * bodies are checked by substring, and labels filled from endpoint answers are awaited with
 * waitFor before any click.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.started;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.dialog.PayDialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.pay.PayInterfaceActivity;
import com.valvitec.red.view.activity.paymanger.PassWordActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayTypeActivity2Test {

    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * Kept so a test can change the signed-in user's pay password or auth flag before it opens the
     * page.
     */
    private UserInfo user;

    @Before
    public void signIn() {
        user = TestUtil.signIn();
        // The wzCanUseLimtAmt of 1000 is the limit that the 1500 case in the stages-refusal test
        // goes over.
        api.answer(InterFaceConst.CREDIT_STATUS, "{\"code\":\"0\",\"data\":{\"greyListInd\":\"NO\",\"amtStas\":\"1\",\"credit_flag\":\"1\",\"open_flag\":\"1\",\"wzCanUseLimtAmt\":1000}}");
    }

    /**
     * Wraps the method flags in the data object of a config answer. Methods left out are expected
     * to stay hidden, as the GONE checks show.
     */
    private static String config(String ways) {
        return "{\"data\":{" + ways + "}}";
    }

    /** What ConfirmOrderActivity puts for an in-store group buy. */
    private static Intent productOrder(String fee) {
        // putExtra on the returned Intent replaces a key, which is how the stages test turns type
        // 3 into 2.
        return new Intent().putExtra("jump_pay_type", "0").putExtra("shop_id", "9").putExtra("product_id", "p1")
                .putExtra("product_num", "2").putExtra("product_fee", "12.5").putExtra("order_type", 1)
                .putExtra("order_fee", fee).putExtra("type", 3).putExtra("sku_id", "s1")
                .putExtra("adv_type_id", "t7").putExtra("support_zy_pay", 1);
    }

    private static PayTypeActivity2 open(Intent start) {
        return Robolectric.buildActivity(PayTypeActivity2.class, start).setup().get();
    }

    @Test
    public void productOrderShowsTheAllowedWaysThenIsCreatedAndPaidByAlipay() {
        // Only AliPay and Balance are on, so only those two rows show, and AliPay starts out
        // selected.
        api.answer(InterFaceConst.GET_CONFIG, config("\"AliPay\":true,\"Balance\":true"));
        api.answer(InterFaceConst.WALLET_INFO, "{\"code\":\"0\",\"data\":{\"money\":\"100\"}}");
        api.answer(InterFaceConst.SUBMIT_GROUP_ORDER, "{\"code\":\"0\",\"data\":{\"order_id\":\"o1\"}}");
        api.answer(InterFaceConst.ALI_PAY, "{\"code\":\"0\",\"data\":{\"jump_id\":\"alipays://platformapi/startapp?o1\"}}");
        PayTypeActivity2 activity = open(productOrder("25.0"));
        // 25.0 is shown as 25.00. 12.5 × 2 is also 25, so this check cannot tell the order fee
        // from the product total.
        assertEquals("25.00", text(activity, R.id.tv_total_money));
        // The balance label comes from the WALLET_INFO answer, so it is awaited rather than read
        // at once.
        waitFor(() -> "可用余额 ¥100".equals(text(activity, R.id.tv_pay_pocket_money)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_parent_pocket_pay).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_parent_alipay_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_parent_weizhi_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_jichu_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_parent_zhongyuan).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_ali_select).getVisibility());
        String asked = api.lastSent(InterFaceConst.GET_CONFIG);
        // The config request names the product, and sends adv_type_id as product_type_id.
        assertTrue(asked, asked.contains("product_id=p1") && asked.contains("product_type_id=t7"));

        // Confirming creates the group order first. The ALI_PAY request carries the new order_id
        // o1, so payment can only follow the submit. Then the pay page starts and this page
        // finishes.
        click(activity, R.id.pay_type_sure_pay_btn);
        Intent next = started(activity);
        String order = api.lastSent(InterFaceConst.SUBMIT_GROUP_ORDER);
        // The AliPay choice is sent as pay_type=7, and order_fee is reformatted to 25.00. products
        // is a one-entry JSON array built from the product extras.
        assertTrue(order, order.contains("pay_type=7") && order.contains("order_fee=25.00") && order.contains("send_type=1")
                && order.contains("products=[{\"product_id\":\"p1\",\"product_num\":\"2\",\"sku_id\":\"s1\"}]"));
        assertTrue(api.lastSent(InterFaceConst.ALI_PAY).contains("order_id=o1"));
        assertTrue(api.lastSent(InterFaceConst.ALI_PAY).contains("part_pay_type=0"));
        assertEquals(PayInterfaceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("pay_type"));
        assertEquals("o1", next.getStringExtra("order_id"));
        assertEquals("0", next.getStringExtra("jump_pay_type"));
        // The ALI_PAY jump_id is passed on unchanged as order_info.
        assertEquals("alipays://platformapi/startapp?o1", next.getExtras().get("order_info"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void existingOrderIsPaidFromTheBalanceAfterThePayPassword() {
        api.answer(InterFaceConst.GET_CONFIG, config("\"Balance\":true,\"WeChat\":true"));
        api.answer(InterFaceConst.WALLET_INFO, "{\"code\":\"0\",\"data\":{\"money\":\"80\"}}");
        api.answer(InterFaceConst.BALANCE_PAY, "{\"code\":\"0\"}");
        // entry_type 1 with an order_id stands for an existing order. The config request is made
        // by order_id, and no order is submitted.
        Intent start = new Intent().putExtra("entry_type", 1).putExtra("order_id", "o5").putExtra("order_fee", "50").putExtra("jump_pay_type", "0");
        PayTypeActivity2 activity = open(start);
        waitFor(() -> text(activity, R.id.tv_pay_pocket_money).contains("80"));
        assertTrue(api.lastSent(InterFaceConst.GET_CONFIG).contains("order_id=o5"));
        // Here a balance of 80 covers the 50 fee, so the button turns on. In a later test, 99.50
        // against a fee of 100 leaves it off.
        click(activity, R.id.ll_pocket_pay);
        assertTrue(activity.findViewById(R.id.pay_type_sure_pay_btn).isEnabled());
        click(activity, R.id.pay_type_sure_pay_btn);
        // The pay password page comes first. SUBMIT_ORDER staying null shows that no order was
        // created on the way.
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyPassWordActivity.class.getName(), verify.getComponent().getClassName());
        assertNull(api.lastSent(InterFaceConst.SUBMIT_ORDER));

        // Only a RESULT_OK from the password page leads to BALANCE_PAY and then to the pay page
        // with pay_type 8.
        shadowOf(activity).receiveResult(verify, Activity.RESULT_OK, new Intent());
        Intent next = started(activity);
        String paid = api.lastSent(InterFaceConst.BALANCE_PAY);
        assertTrue(paid, paid.contains("order_id=o5") && paid.contains("part_pay_type=0"));
        assertEquals(PayInterfaceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("pay_type"));
        assertEquals(1, next.getIntExtra("entry_type", 0));
    }

    @Test
    public void balanceWithoutAPayPasswordAsksToSetOneFirst() {
        // With account_password "0", confirming opens PassWordActivity with password_type "1"
        // instead of the verify page.
        user.setAccount_password("0");
        api.answer(InterFaceConst.GET_CONFIG, config("\"Balance\":true"));
        api.answer(InterFaceConst.WALLET_INFO, "{\"code\":\"0\",\"data\":{\"money\":\"80\"}}");
        PayTypeActivity2 activity = open(new Intent().putExtra("entry_type", 1).putExtra("order_id", "o5").putExtra("order_fee", "50"));
        waitFor(() -> text(activity, R.id.tv_pay_pocket_money).contains("80"));
        click(activity, R.id.ll_pocket_pay);
        click(activity, R.id.pay_type_sure_pay_btn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PassWordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("password_type"));
    }

    @Test
    public void scanOrderIsPaidByCardWithTheTextedCode() {
        // Only QuickPay is on. The card row shows the first BANK_LIST_NEW entry as
        // bank_name(last_code) and starts out selected.
        api.answer(InterFaceConst.GET_CONFIG, config("\"QuickPay\":true"));
        api.answer(InterFaceConst.BANK_LIST_NEW, "{\"code\":\"0\",\"data\":[{\"id\":\"c3\",\"bank_name\":\"ICBC\",\"last_code\":\"1234\"}]}");
        api.answer(InterFaceConst.SCAN_SUBMIT_ORDER, "{\"code\":\"0\",\"data\":{\"order_id\":\"o2\"}}");
        api.answer(InterFaceConst.CARD_PAY, "{\"code\":0}");
        Intent start = new Intent().putExtra("jump_pay_type", "1").putExtra("shop_id", "9").putExtra("order_fee", "66.00")
                .putExtra("scan_remark", "table 4").putExtra("support_zy_pay", 1);
        PayTypeActivity2 activity = open(start);
        waitFor(() -> "ICBC(1234)".equals(text(activity, R.id.tv_weizhi_bank)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_weizhi_select).getVisibility());
        // Confirming submits the scan order with pay_type 9, sending scan_remark as order_notes.
        // It then sends card c3 to CARD_PAY and shows the code panel with the fee.
        click(activity, R.id.pay_type_sure_pay_btn);
        waitFor(() -> activity.findViewById(R.id.layout_pass_view).getVisibility() == View.VISIBLE);
        String order = api.lastSent(InterFaceConst.SCAN_SUBMIT_ORDER);
        assertTrue(order, order.contains("pay_type=9") && order.contains("order_notes=table 4") && order.contains("order_fee=66.00"));
        assertTrue(api.lastSent(InterFaceConst.CARD_PAY).contains("card_id=c3"));
        assertEquals("66.00", text(activity, R.id.tv_order_money));

        ((TextView) activity.findViewById(R.id.pwd_edit_text)).setText("123456");
        // Setting the code text alone, with no click, starts the pay page, and the code goes along
        // as ver_code.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayInterfaceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123456", next.getStringExtra("ver_code"));
        assertEquals("9", next.getStringExtra("pay_type"));
        assertEquals("o2", next.getStringExtra("order_id"));
        // An error_msg in the pay page's result is shown in tv_code_error on this page.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("error_msg", "验证码错误"));
        assertEquals("验证码错误", text(activity, R.id.tv_code_error));
    }

    @Test
    public void directOrderIsPaidThroughTheHyPayPage() {
        // jump_pay_type 4 is a direct order. It is submitted through ORDER_SUBMIT_DIRECT with
        // pay_type 3, and HY_PAY's redirectUrl becomes the pay page's home_url.
        api.answer(InterFaceConst.GET_CONFIG, config("\"WeChat\":true"));
        api.answer(InterFaceConst.ORDER_SUBMIT_DIRECT, "{\"code\":\"0\",\"data\":{\"order_id\":\"o3\"}}");
        api.answer(InterFaceConst.HY_PAY, "{\"code\":\"0\",\"data\":{\"redirectUrl\":\"https://pay.example/o3\"}}");
        Intent start = new Intent().putExtra("jump_pay_type", "4").putExtra("shop_id", "9").putExtra("order_fee", "8.00");
        PayTypeActivity2 activity = open(start);
        waitFor(() -> activity.findViewById(R.id.iv_wechat_select).getVisibility() == View.VISIBLE);
        click(activity, R.id.pay_type_sure_pay_btn);
        Intent next = started(activity);
        assertTrue(api.lastSent(InterFaceConst.ORDER_SUBMIT_DIRECT).contains("pay_type=3"));
        assertTrue(api.lastSent(InterFaceConst.HY_PAY).contains("order_id=o3"));
        assertEquals("https://pay.example/o3", next.getStringExtra("home_url"));
        assertEquals("3", next.getStringExtra("pay_type"));
    }

    @Test
    public void stagesPayByHuabeiOrByTheFirstPartChosenInThePayDialog() {
        api.answer(InterFaceConst.GET_CONFIG, config("\"HuaBei\":true,\"ZyPay\":true"));
        api.answer(InterFaceConst.PART_GET_CONFIG, config("\"AliPay\":true"));
        api.answer(InterFaceConst.SUBMIT_ORDER, "{\"code\":\"0\",\"data\":{\"order_id\":\"o4\"}}");
        api.answer(InterFaceConst.ALI_PAY_STAGES, "{\"code\":\"0\",\"data\":{\"result\":\"stages-info\"}}");
        api.answer(InterFaceConst.ALI_PAY, "{\"code\":\"0\",\"data\":{\"jump_id\":\"alipays://first\"}}");
        // type 2 with a fee of 300: HuaBei shows a stages fee of 100.00, a third of 300. It is
        // paid through ALI_PAY_STAGES with pay_type 6, and no dialog appears.
        PayTypeActivity2 huabei = open(productOrder("300").putExtra("type", 2));
        // Waiting for this label lets the credit answer arrive before the click.
        waitFor(() -> "查看额度".equals(text(huabei, R.id.tv_zhongyuan_pay_apply)));
        click(huabei, R.id.cl_ali_stages);
        assertEquals("100.00", text(huabei, R.id.tv_tab_stagess_fee));
        click(huabei, R.id.pay_type_sure_pay_btn);
        Intent next = started(huabei);
        assertTrue(api.lastSent(InterFaceConst.SUBMIT_ORDER).contains("pay_type=6"));
        assertEquals("stages-info", next.getExtras().get("order_info"));
        assertEquals("6", next.getStringExtra("pay_type"));

        PayTypeActivity2 zhongyuan = open(productOrder("300").putExtra("type", 2));
        waitFor(() -> "查看额度".equals(text(zhongyuan, R.id.tv_zhongyuan_pay_apply)));
        // ZyPay shows 30.00, a tenth of 300. Confirming opens a PayDialog rather than starting a
        // page, and its button shows that amount.
        click(zhongyuan, R.id.cl_zhongyuan_pay);
        assertTrue(zhongyuan.findViewById(R.id.pay_type_sure_pay_btn).isEnabled());
        assertEquals("30.00", text(zhongyuan, R.id.tv_tab_stagess_fee));
        click(zhongyuan, R.id.pay_type_sure_pay_btn);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认支付 ¥30.00", ((TextView) dialog.findViewById(R.id.sure_pay)).getText().toString());
        // Paying in the dialog submits the order with pay_type 1 and pays the first part through
        // ALI_PAY with part_pay_type 1. The pay page then starts with pay_type 7 and is_stages
        // true.
        dialog.findViewById(R.id.sure_pay).performClick();
        next = started(zhongyuan);
        assertTrue(api.lastSent(InterFaceConst.SUBMIT_ORDER).contains("pay_type=1"));
        assertTrue(api.lastSent(InterFaceConst.ALI_PAY).contains("part_pay_type=1"));
        assertEquals("7", next.getStringExtra("pay_type"));
        assertTrue(next.getBooleanExtra("is_stages", false));
    }

    @Test
    public void waysThatCannotPayKeepTheButtonOffAndApplyOpensTheCreditPage() {
        // credit_flag and open_flag of 0 make the apply label read 立即申请. A balance of 99.50 below
        // the fee of 100 makes tv_pocket_tip visible.
        api.answer(InterFaceConst.CREDIT_STATUS, "{\"code\":\"0\",\"data\":{\"greyListInd\":\"NO\",\"amtStas\":\"1\",\"credit_flag\":\"0\",\"open_flag\":\"0\",\"credit_next_time\":\"\"}}");
        api.answer(InterFaceConst.GET_CONFIG, config("\"Balance\":true,\"ZyPay\":true,\"AliPay\":true"));
        api.answer(InterFaceConst.WALLET_INFO, "{\"code\":\"0\",\"data\":{\"money\":\"99.50\"}}");
        user.setAuth_flag("1");
        PayTypeActivity2 activity = open(productOrder("100"));
        waitFor(() -> activity.findViewById(R.id.tv_pocket_tip).getVisibility() == View.VISIBLE
                && "立即申请".equals(text(activity, R.id.tv_zhongyuan_pay_apply)));
        // Picking a method that cannot pay must leave the confirm button disabled.
        click(activity, R.id.ll_pocket_pay);
        assertFalse(activity.findViewById(R.id.pay_type_sure_pay_btn).isEnabled());
        click(activity, R.id.cl_zhongyuan_pay);
        assertFalse(activity.findViewById(R.id.pay_type_sure_pay_btn).isEnabled());
        // The apply label is clickable and opens BankWebActivity on CREDIT_H5.
        click(activity, R.id.tv_zhongyuan_pay_apply);
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankWebActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(InterFaceConst.CREDIT_H5, apply.getStringExtra("home_url"));
    }

    @Test
    public void stagesOutsideTenToTwoThousandOrOverTheLimitAreRefused() {
        api.answer(InterFaceConst.GET_CONFIG, config("\"ZyPay\":true"));
        // Each pair is an order fee and the refusal text expected for it. 2000.01 is just over
        // 2000, 9.99 is just under 10, and 1500 is over the limit of 1000 stubbed in @Before.
        String[][] cases = {{"2000.01", "当前分期金额大于2000元，不可使用"}, {"9.99", "当前分期金额小于10元，不可使用"}, {"1500", "额度不足，本次消费不可使用"}};
        for (String[] c : cases) {
            // A new page is built for each case from the same config stub.
            PayTypeActivity2 activity = open(productOrder(c[0]));
            waitFor(() -> "查看额度".equals(text(activity, R.id.tv_zhongyuan_pay_apply)));
            click(activity, R.id.cl_zhongyuan_pay);
            assertEquals(c[1], text(activity, R.id.tv_zhongyuan_pay_tip));
            assertFalse(activity.findViewById(R.id.pay_type_sure_pay_btn).isEnabled());
        }
    }
}
