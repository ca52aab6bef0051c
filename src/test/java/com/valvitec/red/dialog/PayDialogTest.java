/*
 * Opens PayDialog the way the cashier does. PayTypeActivity2 starts for an order of 200, the
 * cl_zhongyuan_pay row is chosen once its label reads 查看额度, and the pay button is tapped. The
 * Before method answers the config, credit-status, part-config and wallet calls, and a test may
 * answer WALLET_INFO again or add BANK_LIST_NEW before open. The tests check which payment rows
 * leave the confirm button enabled: the wallet only when its balance covers the 20 due, and the
 * card row only when a card is listed.
 */
package com.valvitec.red.dialog;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.PayTypeActivity2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** PayDialog as the cashier opens it for the first part of a stage payment. */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
        // Each call made while the cashier and dialog open gets an answer here, so the waits in
        // open do not time out.
        api.answer(InterFaceConst.GET_CONFIG, "{\"data\":{\"ZyPay\":true,\"AliPay\":true}}");
        api.answer(InterFaceConst.CREDIT_STATUS, "{\"code\":\"0\",\"data\":{\"greyListInd\":\"NO\",\"amtStas\":\"1\","
                + "\"credit_flag\":\"1\",\"open_flag\":\"1\",\"wzCanUseLimtAmt\":5000}}");
        api.answer(InterFaceConst.PART_GET_CONFIG, "{\"data\":{\"QuickPay\":true,\"AliPay\":true,\"Balance\":true}}");
        // The default balance of 15 is below the 20 due. The equality test answers 20 instead, and
        // the later answer is the one used.
        api.answer(InterFaceConst.WALLET_INFO, "{\"code\":\"0\",\"data\":{\"money\":\"15\"}}");
    }

    private Dialog open() {
        // order_type is put as an int, while every other extra is a string.
        Intent start = new Intent().putExtra("jump_pay_type", "0").putExtra("shop_id", "s1").putExtra("product_id", "p1")
                .putExtra("product_num", "1").putExtra("order_fee", "200").putExtra("product_fee", "200").putExtra("order_type", 1);
        PayTypeActivity2 cashier = Robolectric.buildActivity(PayTypeActivity2.class, start).setup().get();
        // The credit row is tapped only after its label changes, which needs the CREDIT_STATUS
        // answer to have been handled.
        waitFor(() -> "查看额度".equals(((TextView) cashier.findViewById(R.id.tv_zhongyuan_pay_apply)).getText().toString()));
        TestUtil.click(cashier.findViewById(R.id.cl_zhongyuan_pay));
        TestUtil.click(cashier.findViewById(R.id.pay_type_sure_pay_btn));
        // The dialog appears after the pay tap's work reaches the main looper, so it is awaited by
        // type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmWaitsForTheCardAndTheChosenWayIsPaid() {
        api.answer(InterFaceConst.BANK_LIST_NEW, "{\"code\":\"0\",\"data\":[{\"id\":\"c1\",\"bank_name\":\"ICBC\",\"last_code\":\"1234\"}]}");
        Dialog dialog = open();
        TextView sure = dialog.findViewById(R.id.sure_pay);
        TextView bank = dialog.findViewById(R.id.tv_weizhi_bank);
        // The button shows the 20.00 due at once, before the card list arrives.
        assertEquals("确认支付 ¥20.00", sure.getText().toString());
        // Confirm becomes enabled only after BANK_LIST_NEW supplies a card, whose bank_name and
        // last_code then show in tv_weizhi_bank.
        waitFor(() -> sure.isEnabled());
        assertEquals("ICBC(1234)", bank.getText().toString());
        // the balance 15 does not cover the 20 due: the wallet cannot pay
        waitFor(() -> "剩余 ¥15".equals(((TextView) dialog.findViewById(R.id.tv_pay_pocket_money)).getText().toString()));
        TestUtil.click(dialog.findViewById(R.id.ll_pocket_pay));
        // 15 < 20, so choosing the wallet disables confirm; choosing ll_ali_pay enables it again.
        assertFalse(sure.isEnabled());
        TestUtil.click(dialog.findViewById(R.id.ll_ali_pay));
        assertTrue(sure.isEnabled());
        api.answer(InterFaceConst.SUBMIT_GROUP_ORDER, "{\"code\":\"0\",\"data\":{\"order_id\":\"o9\"}}");
        // SUBMIT_GROUP_ORDER is answered before the tap. Confirming closes the dialog at once, and
        // the ALI_PAY request that follows must carry part_pay_type=1.
        sure.performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> api.lastSent(InterFaceConst.ALI_PAY) != null);
        assertTrue(api.lastSent(InterFaceConst.ALI_PAY).contains("part_pay_type=1"));
    }

    @Test
    public void aBalanceEqualToTheAmountDuePaysFromTheWallet() {
        api.answer(InterFaceConst.WALLET_INFO, "{\"code\":\"0\",\"data\":{\"money\":\"20\"}}");
        api.answer(InterFaceConst.BANK_LIST_NEW, "{\"code\":\"0\",\"data\":[]}");
        Dialog dialog = open();
        waitFor(() -> "剩余 ¥20".equals(((TextView) dialog.findViewById(R.id.tv_pay_pocket_money)).getText().toString()));
        TestUtil.click(dialog.findViewById(R.id.ll_pocket_pay));
        // 20 >= 20: a balance equal to the amount due is enough, so the wallet leaves confirm
        // enabled.
        assertTrue(dialog.findViewById(R.id.sure_pay).isEnabled());
    }

    @Test
    public void withoutACardTheCardWayCannotPay() {
        api.answer(InterFaceConst.BANK_LIST_NEW, "{\"code\":\"0\",\"data\":[]}");
        Dialog dialog = open();
        TextView bank = dialog.findViewById(R.id.tv_weizhi_bank);
        // There is no field to poll here, so the test waits for every HTTP call to finish, which
        // means the empty card list has been handled.
        TestUtil.waitForAnswers();
        // Starting from ll_ali_pay, which enables confirm, shows that choosing the card row is
        // what disables it.
        TestUtil.click(dialog.findViewById(R.id.ll_ali_pay));
        TestUtil.click(dialog.findViewById(R.id.cl_weizhi_pay));
        // With an empty list, the bank label shows 添加银行卡支付 instead of a card.
        assertEquals("添加银行卡支付", bank.getText().toString());
        assertFalse(dialog.findViewById(R.id.sure_pay).isEnabled());
    }
}
