/*
 * Checks the order-confirm screen opened as the product page opens it for a group buy (type 3) of
 * a product that ships. On the delivery tab it needs a default address and a shipping-fee quote.
 * It asks for a new quote whenever the quantity changes, and submit passes the order's figures to
 * the cashier. A product without SKUs can still be ordered. Without an address, or without a
 * quote, submit is refused with a toast.
 */
package com.valvitec.red.view.activity.order;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.AddressBean;
import com.valvitec.red.bean.ShopDetailBean;
import com.valvitec.red.bean.StoreBean;
import com.valvitec.red.bean.goods.SKUBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.AddressListActivity;
import com.valvitec.red.view.activity.PayTypeActivity2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Each test signs in and answers only the address and fee requests its case needs.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    /** What ShopDetailActivity puts when a SKU is picked: a group buy (type 3) of a product that ships. */
    private static Intent fromShopDetail() {
        // The SKU's group price 12.5 is the unit price the screen uses; the product's own 20 and
        // 25 do not appear in the submitted fee.
        Gson gson = new Gson();
        return new Intent()
                .putExtra("shop_bean", gson.fromJson("{\"shop_id\":\"9\",\"shop_name\":\"Tea House\",\"juli\":\"1.2km\",\"address\":\"1 Road\"}", StoreBean.DataBean.class))
                .putExtra("product_bean", gson.fromJson("{\"product_id\":\"p1\",\"product_title\":\"Tea\",\"rest_num\":\"9\",\"group_price\":\"20\",\"product_price\":\"25\",\"send_support\":\"1\",\"zy_pay\":1}", ShopDetailBean.DataBean.class))
                .putExtra("sku_info", gson.fromJson("{\"id\":\"s1\",\"attr\":\"Large\",\"group_price\":\"12.5\",\"product_price\":\"15\",\"total_num\":5}", SKUBean.class))
                .putExtra("product_type", 3)
                .putExtra("adv_type_id", "t7");
    }

    /**
     * Tabs are found by their visible text inside magic_indicator and the first match is clicked;
     * if no tab has that title, get(0) throws.
     */
    private static void clickTab(Activity activity, String title) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.magic_indicator).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void deliveryOrderWithDefaultAddressAndFeeOpensTheCashier() {
        api.answer(InterFaceConst.GET_DEF_ADDRESS, "{\"code\":0,\"data\":{\"address_id\":\"a1\",\"receive_user\":\"Li\",\"receive_mobile\":\"13800000000\",\"city_name\":\"Hangzhou\",\"address\":\"2 Lane\"}}");
        api.answer(InterFaceConst.GET_SHIP_FEE, "{\"code\":0,\"data\":{\"ship_fee\":\"5\",\"order_code\":\"sc1\",\"user_ship_rate\":3}}");
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, fromShopDetail()).setup().get();
        // The first quote's ship_fee "5" is shown with two decimals as 5.00.
        waitFor(() -> api.lastSent(InterFaceConst.GET_SHIP_FEE) != null && "5.00".equals(text(activity, R.id.tvDispatchMoney)));
        // The address is read only after the delivery tab is chosen, where the default address is
        // shown.
        clickTab(activity, "送货上门");
        assertEquals("Hangzhou 2 Lane", text(activity, R.id.tvUserAddr));
        click(activity, R.id.btn_sku_quantity_plus);
        // Raising the quantity to 2 sends a second fee request. The total becomes 2 × 12.5 + 5 =
        // 30.00.
        waitFor(() -> api.sent(InterFaceConst.GET_SHIP_FEE).size() == 2 && "30.00".equals(text(activity, R.id.tvTotalPrice)));
        String feeAsked = api.lastSent(InterFaceConst.GET_SHIP_FEE);
        // The new quote names the chosen address a1 and the shop 9.
        assertTrue(feeAsked, feeAsked.contains("product_price=25.0") && feeAsked.contains("address_id=a1") && feeAsked.contains("shop_id=9"));

        click(activity, R.id.btnSub);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayTypeActivity2.class.getName(), next.getComponent().getClassName());
        // The amounts go to the cashier as strings: product_num "2", unit product_fee "12.5",
        // order_fee "30.0" and the fee "5.0".
        assertEquals("0", next.getStringExtra("jump_pay_type"));
        assertEquals("2", next.getStringExtra("product_num"));
        assertEquals("12.5", next.getStringExtra("product_fee"));
        assertEquals("30.0", next.getStringExtra("order_fee"));
        assertEquals(2, next.getIntExtra("order_type", 0));
        // type forwards product_type 3; ship_order_code sc1 and ship_rate 3 are copied from the
        // fee answer.
        assertEquals(3, next.getIntExtra("type", 0));
        assertEquals("s1", next.getStringExtra("sku_id"));
        assertEquals("a1", next.getStringExtra("receive_address"));
        assertEquals("5.0", next.getStringExtra("dispathch_money"));
        assertEquals("sc1", next.getStringExtra("ship_order_code"));
        assertEquals(3, next.getIntExtra("ship_rate", 0));
    }

    @Test
    public void aProductWithoutSkusIsOrderedToo() {
        Intent open = fromShopDetail();
        // Without sku_info the screen still reaches the cashier, and sku_id is sent as an empty
        // string.
        open.removeExtra("sku_info");
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, open).setup().get();
        // Lets the startup requests settle before submitting.
        TestUtil.waitForAnswers();
        click(activity, R.id.btnSub);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayTypeActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("sku_id"));
    }

    @Test
    public void deliveryNeedsAnAddressPickedFromTheListAndAFeeQuote() {
        // Both requests are refused, so there is no default address and no fee quote.
        api.answer(InterFaceConst.GET_DEF_ADDRESS, "{\"code\":1,\"msg\":\"none\"}");
        api.answer(InterFaceConst.GET_SHIP_FEE, "{\"code\":1,\"msg\":\"too far\"}");
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, fromShopDetail()).setup().get();
        TestUtil.waitForAnswers();
        clickTab(activity, "送货上门");
        // Without an address the delivery tab offers the add-address row instead.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llAddAddress).getVisibility());
        click(activity, R.id.btnSub);
        assertEquals("请选择配送地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.llAddAddress);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        // The address list is opened with entry_type 1 and returns its choice under
        // "address_bean".
        assertEquals(1, pick.getIntExtra("entry_type", 0));
        AddressBean picked = new Gson().fromJson("{\"address_id\":\"a2\",\"city_name\":\"Ningbo\",\"address\":\"3 St\"}", AddressBean.class);
        // Returning an address sets it on the screen and asks for a quote, which is refused here
        // with "too far".
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address_bean", picked));
        waitFor(() -> "too far".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ningbo 3 St", text(activity, R.id.tvUserAddr));
        click(activity, R.id.btnSub);
        // Having an address is not enough: without an accepted fee quote, submit stays refused and
        // nothing opens.
        assertEquals("请确认收货地址和店铺距离", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
