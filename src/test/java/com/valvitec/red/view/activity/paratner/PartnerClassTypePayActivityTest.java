/*
 * Tests the agency-fee payment screen on each route: the balance after the pay password, a bank
 * card confirmed by an SMS code, and Alipay through PartnerPayInterfaceActivity. A fourth test
 * covers the checks that come before a balance payment. setUp signs in and scripts a 150.00 wallet
 * and a pay status of 1. open() passes a PartnerDetailBean.DataBean as "partnerBean", waits for
 * the balance to show and ticks the agreement. Results from started screens are fed back with
 * receiveResult, and the result page is built from the intent the screen starts.
 */
package com.valvitec.red.view.activity.paratner;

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
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.PartnerDetailBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.pay.PartnerPayInterfaceActivity;
import com.valvitec.red.view.activity.paymanger.PassWordActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;
import com.valvitec.red.widget.PwdEditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying the agency fee, as RevenueExamActivity opens it for an approved full-time partner. */
@RunWith(RobolectricTestRunner.class)
public class PartnerClassTypePayActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    private UserInfo user;

    @Before
    public void setUp() {
        user = TestUtil.signIn();
        api.answer(InterFaceConst.WALLET_INFO, "{\"code\":\"0\",\"data\":{\"money\":\"150.00\"}}");
        // The status-1 answer is what makes the bank-card route end with result type 1; the Alipay
        // test replaces it with status 0 to reach the failure page.
        api.answer(InterFaceConst.PARTNER_PAY_STATUS, "{\"code\":\"0\",\"data\":{\"status\":1,\"pay_fee\":\"100\"}}");
    }

    private PartnerClassTypePayActivity open() {
        PartnerDetailBean.DataBean partner = new PartnerDetailBean.DataBean();
        partner.status = 1;
        partner.agency_fee = "100";
        partner.trade_type_name = "餐饮";
        PartnerClassTypePayActivity activity = Robolectric.buildActivity(PartnerClassTypePayActivity.class,
                new Intent().putExtra("partnerBean", partner)).setup().get();
        // Waiting for the balance text makes sure the WALLET_INFO answer was applied before any
        // click. Without the ticked checkbox, tv_pay stops at the agreement toast instead.
        waitFor(() -> text(activity, R.id.tv_balance).equals("剩余¥150.00"));
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        return activity;
    }

    /** The pay screen's request 2 comes back with what PartnerPayInterfaceActivity returned. */
    private static Intent payThrough(Activity paying, Intent toPay) {
        // The real pay activity is built from the started intent and left to finish by itself. Its
        // result code and intent are then handed back to the paying screen as request results,
        // after which that screen starts the result page that started() returns.
        assertEquals(PartnerPayInterfaceActivity.class.getName(), toPay.getComponent().getClassName());
        PartnerPayInterfaceActivity pay = Robolectric.buildActivity(PartnerPayInterfaceActivity.class, toPay).setup().get();
        waitFor(pay::isFinishing);
        shadowOf(paying).receiveResult(toPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        return started(paying);
    }

    @Test
    public void theBalancePaysTheFeeAfterThePayPassword() {
        api.answer(InterFaceConst.PAY_BALANCE, "{\"code\":\"0\"}");
        PartnerClassTypePayActivity activity = open();
        assertEquals("餐饮", text(activity, R.id.tv_class_type));
        assertEquals("100", text(activity, R.id.tv_money));
        // A 150.00 balance covers the 100 fee, so pay is enabled; the 50.00 case below shows it
        // disabled.
        assertTrue(activity.findViewById(R.id.tv_pay).isEnabled());
        click(activity, R.id.tv_pay);
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyPassWordActivity.class.getName(), verify.getComponent().getClassName());

        // RESULT_OK from the verify screen stands for a correct password, and only after it is
        // PAY_BALANCE sent.
        shadowOf(activity).receiveResult(verify, Activity.RESULT_OK, new Intent());
        Intent result = started(activity);
        assertTrue(api.lastSent(InterFaceConst.PAY_BALANCE).contains("user_id=42"));
        assertEquals(PartnerPayResultActivity.class.getName(), result.getComponent().getClassName());
        // After starting the result page the pay screen finishes, and the result page shows
        // success with the fee as amount.
        assertTrue(activity.isFinishing());
        PartnerPayResultActivity page = Robolectric.buildActivity(PartnerPayResultActivity.class, result).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_success).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_fail).getVisibility());
        assertEquals("100", text(page, R.id.tv_amount));
        // The success button ends the result page with RESULT_OK.
        click(page, R.id.tv_success_comple);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aBankCardPaysWithTheCodeSentToItsPhone() {
        // The single card c7 is shown as bank name with the last digits in brackets, here
        // "ICBC(1234)".
        api.answer(InterFaceConst.BANK_LIST_NEW, "{\"code\":\"0\",\"data\":[{\"id\":\"c7\",\"bank_name\":\"ICBC\",\"last_code\":\"1234\"}]}");
        api.answer(InterFaceConst.PARTNER_QUICK, "{\"code\":0,\"msg\":\"sent\"}");
        api.answer(InterFaceConst.PARTNER_QUICK_PASS, "{\"code\":0}");
        PartnerClassTypePayActivity activity = open();
        // Choosing the card row loads BANK_LIST_NEW; waiting on the label makes sure the card is
        // chosen before pay is clicked.
        click(activity, R.id.cl_weizhi_pay);
        waitFor(() -> text(activity, R.id.tv_weizhi_bank).equals("ICBC(1234)"));
        click(activity, R.id.tv_pay);
        // Pay with a card sends PARTNER_QUICK for card c7 and then shows the code-entry layout
        // with the fee as order money.
        waitFor(() -> activity.findViewById(R.id.layout_pass_view).getVisibility() == View.VISIBLE);
        assertTrue(api.lastSent(InterFaceConst.PARTNER_QUICK).contains("card_id=c7"));
        assertEquals("100", text(activity, R.id.tv_order_money));

        ((PwdEditText) activity.findViewById(R.id.pwd_edit_text)).setText("123456");
        // Typing six digits into the PwdEditText starts the pay activity at once, with pay_type
        // "9", so no further click is needed.
        Intent toPay = shadowOf(activity).getNextStartedActivity();
        assertEquals("9", toPay.getStringExtra("pay_type"));
        Intent result = payThrough(activity, toPay);
        // The typed digits reach PARTNER_QUICK_PASS as verify_code.
        assertTrue(api.lastSent(InterFaceConst.PARTNER_QUICK_PASS).contains("verify_code=123456"));
        assertEquals(1, result.getIntExtra("type", 0));
        assertEquals("100", result.getStringExtra("amount"));
    }

    @Test
    public void alipayEndsUnpaidOnTheFailurePage() {
        // The server's order string is passed on unchanged as order_info, with pay_type "7".
        api.answer(InterFaceConst.PARTNER_ALI_PAY, "{\"code\":\"0\",\"data\":{\"result\":\"alipay_sdk=x&biz=o1\"}}");
        // Status 0 overrides setUp's 1, so after the pay screen returns the page opens with type
        // 2, the failure layout.
        api.answer(InterFaceConst.PARTNER_PAY_STATUS, "{\"code\":\"0\",\"data\":{\"status\":0}}");
        PartnerClassTypePayActivity activity = open();
        click(activity, R.id.ll_ali_pay);
        click(activity, R.id.tv_pay);
        Intent toPay = started(activity);
        assertEquals("7", toPay.getStringExtra("pay_type"));
        assertEquals("alipay_sdk=x&biz=o1", toPay.getStringExtra("order_info"));
        Intent result = payThrough(activity, toPay);
        assertEquals(PartnerPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getIntExtra("type", 0));
        PartnerPayResultActivity page = Robolectric.buildActivity(PartnerPayResultActivity.class, result).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_fail).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_success).getVisibility());
    }

    @Test
    public void theAgreementTheBalanceAndThePasswordGuardTheBalancePayment() {
        // A 50.00 balance is below the 100 fee, so the shortfall tip shows and pay starts
        // disabled.
        api.answer(InterFaceConst.WALLET_INFO, "{\"code\":\"0\",\"data\":{\"money\":\"50.00\"}}");
        api.answer(InterFaceConst.PAY_BALANCE, "{\"code\":\"1\",\"msg\":\"no\"}");
        PartnerDetailBean.DataBean partner = new PartnerDetailBean.DataBean();
        partner.agency_fee = "100";
        PartnerClassTypePayActivity activity = Robolectric.buildActivity(PartnerClassTypePayActivity.class,
                new Intent().putExtra("partnerBean", partner)).setup().get();
        waitFor(() -> activity.findViewById(R.id.tv_balance_no_tip).getVisibility() == View.VISIBLE);
        assertFalse(activity.findViewById(R.id.tv_pay).isEnabled());

        // Pay is re-enabled by hand to reach the agreement check, which still refuses while the
        // checkbox is unticked.
        activity.findViewById(R.id.tv_pay).setEnabled(true);
        click(activity, R.id.tv_pay);
        assertEquals(activity.getString(R.string.read_protocol), ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        // Account password "0" sends the user to PassWordActivity with password_type "1" instead
        // of the verify screen.
        user.setAccount_password("0");
        click(activity, R.id.tv_pay);
        Intent password = shadowOf(activity).getNextStartedActivity();
        assertEquals(PassWordActivity.class.getName(), password.getComponent().getClassName());
        assertEquals("1", password.getStringExtra("password_type"));

        // With a password set and verified, PAY_BALANCE is sent but refused with code "1". After
        // its callback runs no page is started and the screen stays open.
        user.setAccount_password("1");
        click(activity, R.id.tv_pay);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        waitFor(() -> api.sent(InterFaceConst.PAY_BALANCE).size() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
