/*
 * Exercises the pay-by-scan amount screen without any server. The amount is either typed on the
 * on-screen keypad or preset from extras, and paying starts the cashier screen with the shop, the
 * amount in two-decimal form, the remark and a jump type. type() finds keys by their label text
 * and clicks them, and payKey() takes the keypad's second child as the pay key. Amounts are
 * checked both as the typed text and as the order_fee extra.
 */
package com.valvitec.red.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.widget.keyboardview.KeyboardViewPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanPayActivityTest {

    @Before
    public void reset() throws Exception {
    }

    /** Opens the screen with the extras the scanner (type "1") or a live room (type "3") puts. */
    private static ScanPayActivity open(String jumpScanType, String price, String remark) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanPayActivity.class)
                .putExtra("shop_id", "7").putExtra("shop_name", "Tea House")
                .putExtra("shop_header", "http://img/7.png").putExtra("jump_scan_type", jumpScanType);
        // Only the live-room case passes a preset price. With a null price the screen opens with
        // an empty amount and the keypad in use.
        if (price != null) {
            intent.putExtra("scan_price", price).putExtra("scan_remark", remark);
        }
        // Unlike the other screen tests, this one also makes the activity visible, so its views
        // are attached to a window before any keys are tapped.
        return Robolectric.buildActivity(ScanPayActivity.class, intent).setup().visible().get();
    }

    /** Taps the keypad's keys by their labels ("删除" is delete). */
    private static void type(ScanPayActivity activity, String... keys) {
        // The keypad's first child is the RecyclerView grid holding one TextView per key.
        RecyclerView grid = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.keyboard_view)).getChildAt(0);
        for (String key : keys) {
            // The main looper is idled before each key so the grid reflects the previous tap, and
            // every child whose label matches is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView view = (TextView) grid.getChildAt(i);
                if (key.equals(view.getText().toString())) {
                    view.performClick();
                }
            }
        }
    }

    private static View payKey(ScanPayActivity activity) {
        // The pay key is the keypad's second child, next to the key grid.
        return ((ViewGroup) activity.findViewById(R.id.keyboard_view)).getChildAt(1);
    }

    @Test
    public void amountFromKeypadAndRemarkOpenTheCashier() {
        ScanPayActivity activity = open("1", null, null);
        assertEquals("Tea House", ((TextView) activity.findViewById(R.id.shop_name)).getText().toString());
        // With no preset amount the separate pay button stays hidden, so paying goes through the
        // keypad's pay key.
        assertEquals(View.GONE, activity.findViewById(R.id.pay_btn).getVisibility());
        // Keys 1, 2, "." and 5 give 12.5, which should be sent as "12.50".
        type(activity, "1", "2", ".", "5");
        ((EditText) activity.findViewById(R.id.remark)).setText("table 4");
        payKey(activity).performClick();

        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayTypeActivity2.class.getName(), cashier.getComponent().getClassName());
        assertEquals("1", cashier.getStringExtra("jump_pay_type"));
        assertEquals("7", cashier.getStringExtra("shop_id"));
        assertEquals("12.50", cashier.getStringExtra("order_fee"));
        assertEquals("table 4", cashier.getStringExtra("scan_remark"));
        // support_zy_pay is read with a default of 0, so the extra must be present and set to 1
        // for this check to pass.
        assertEquals(1, cashier.getIntExtra("support_zy_pay", 0));
    }

    @Test
    public void payKeyWorksOnlyForAnAmountAboveZero() {
        ScanPayActivity activity = open("1", null, null);
        // Paying with an empty amount and then with "0" should start nothing.
        payKey(activity).performClick();
        type(activity, "0");
        payKey(activity).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Typing "." and 3 makes "0.3", and three deletes empty the field, one character per tap.
        // Typing 8 then leaves "8", which pays as "8.00".
        type(activity, ".", "3", "删除", "删除", "删除", "8");
        assertEquals("8", ((EditText) activity.findViewById(R.id.recharge_money)).getText().toString());
        payKey(activity).performClick();
        assertEquals("8.00", shadowOf(activity).getNextStartedActivity().getStringExtra("order_fee"));
    }

    @Test
    public void presetAmountIsLockedAndPaidDirectly() {
        // Type 3 with a preset price and remark: the amount is fixed in a disabled field, the
        // remark becomes a prefixed hint, the keypad is hidden, and pay_btn pays with
        // jump_pay_type 4.
        ScanPayActivity activity = open("3", "66", "live deal");
        EditText amount = activity.findViewById(R.id.recharge_money);
        assertEquals("66", amount.getText().toString());
        assertFalse(amount.isEnabled());
        assertEquals("商家备注：live deal", ((EditText) activity.findViewById(R.id.remark)).getHint().toString());
        assertFalse(((KeyboardViewPay) activity.findViewById(R.id.keyboard_view)).isVisible());
        activity.findViewById(R.id.pay_btn).performClick();
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals("4", cashier.getStringExtra("jump_pay_type"));
        assertEquals("66.00", cashier.getStringExtra("order_fee"));
    }
}
