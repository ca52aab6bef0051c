/*
 * Drives the product detail screen under Robolectric, with canned answers from the ApiServer rule
 * for the detail, banner, detail-image and store endpoints. Each test opens the screen and then
 * checks three things: the request parameters, the rendered labels, and the intents that clicks
 * start. Buying always passes through the SKU dialog fragment tagged "1" and ends at
 * ConfirmOrderActivity. The extras of that order intent carry the chosen SKU, the product and the
 * store, and product_type tells a plain buy (1) from joining a group (3). The off-shelf and
 * signed-out cases replace the detail answer before the screen is built or opened.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.BannerBean;
import com.valvitec.red.bean.Location;
import com.valvitec.red.bean.ShopDetailBean;
import com.valvitec.red.bean.StoreBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.bean.goods.SKUBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.order.ConfirmOrderActivity;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    /**
     * Detail answer shared by every test. It has two SKUs with group prices 100 and 130, which the
     * dialog shows, and one group buyer whose close_time lies far ahead. The no-SKU test strips
     * the sku array with a regex, so that array must stay one bracketed block followed by a comma.
     * The off-shelf test swaps status "1" for "0".
     */
    static final String DETAIL = "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"product_id\":\"p7\",\"shop_id\":\"s3\",\"status\":\"1\","
            + "\"product_title\":\"Green tea\",\"sale_num\":\"12\",\"group_price\":\"100\",\"product_price\":\"120\","
            + "\"small_img_file\":\"http://img/s.png\",\"video_file\":\"http://v/p7.mp4\",\"use_rule\":\"Any day\","
            + "\"sku\":[{\"id\":\"k1\",\"attr\":\"Small\",\"product_price\":\"120\",\"group_price\":\"100\"},"
            + "{\"id\":\"k2\",\"attr\":\"Large\",\"product_price\":\"150\",\"group_price\":\"130\"}],"
            + "\"product_group_user\":[{\"fake_user_name\":\"Lily\",\"close_time\":\"2099-01-01 10:00:00\"}]}}";

    @Before
    public void setUp() {
        // The screen starts signed in, so buying goes straight to the SKU dialog; the sign-in test
        // swaps the user afterwards.
        TestUtil.signIn();
        // Gives the screen a position fix to measure the store distance from; the first test
        // asserts the result as the "1.5km" label.
        DDApplication.getInstance().setLocation(new Location(30.5, 114.25, "Main St"));
        // Answers are registered before any activity is built, because the screen sends its
        // requests while it is being created.
        api.answer(InterFaceConst.SHOP_DETAIL, DETAIL);
        api.answer(InterFaceConst.SHOP_DETAIL_BANNER, "{\"code\":\"0\",\"data\":[\"http://img/b1.png\",\"http://img/b2.png\"]}");
        api.answer(InterFaceConst.SHOP_DETAIL_IMAGE, "{\"code\":\"0\",\"data\":[\"http://img/d1.png\",\"http://img/d2.png\"]}");
        api.answer(InterFaceConst.SHOP_DETAIL_STORE, StoreDetailsActivityTest.STORE);
    }

    /**
     * Moves the paused main looper's clock forward by ms, running every posted or delayed task
     * that falls due within that span.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private ShopDetailActivity open() {
        // The extra key "sourese" is spelled the way the screen reads it; the detail request sends
        // it on as source=5.
        Intent intent = new Intent(DDApplication.getInstance(), ShopDetailActivity.class)
                .putExtra("product_id", "p7").putExtra("shop_id", "s3").putExtra("sourese", "5");
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        RecyclerView details = activity.findViewById(R.id.recycleview);
        // Polls until the header row shows the store name and the title, the banner's inner
        // ViewPager2 has an adapter, and the detail list holds the header plus both images, which
        // is more than 2 rows.
        waitFor(() -> {
            idle(20); // frames: the header is a row of the list, laid out with it
            TextView shop = activity.findViewById(R.id.shop_detail_middle_shop_title);
            TextView title = activity.findViewById(R.id.shop_detail_middle_title_name);
            return shop != null && "Tea House".contentEquals(shop.getText()) && "Green tea".contentEquals(title.getText())
                    && ((ViewPager2) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0)).getAdapter() != null
                    && details.getAdapter().getItemCount() > 2;
        });
        // Lets delayed work posted after binding run, so the banner and group rows exist before a
        // test looks them up.
        idle(500);
        return activity;
    }

    @Test
    public void showsTheProductAndBuysTheChosenSku() {
        ShopDetailActivity activity = open();
        String sent = api.lastSent(InterFaceConst.SHOP_DETAIL);
        assertTrue(sent, sent.contains("product_id=p7") && sent.contains("source=5"));
        assertTrue(api.lastSent(InterFaceConst.SHOP_DETAIL_IMAGE).contains("product_id=p7"));
        assertTrue(api.lastSent(InterFaceConst.SHOP_DETAIL_STORE).contains("shop_id=s3"));
        // The sold label joins a fixed prefix with sale_num "12"; the next two labels are fixed
        // texts, not data from the answer.
        assertEquals("已售12", text(activity, R.id.shop_detail_middle_sold));
        assertEquals("每期", text(activity, R.id.shop_detail_middle_title));
        assertEquals("现在下单，AI分红", text(activity, R.id.tv_bottom_text));
        assertEquals("8 Hill Rd", text(activity, R.id.shop_detail_middle_shop_address));
        assertEquals("1.5km", text(activity, R.id.shop_detail_middle_address_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_live_status).getVisibility());

        // The SKU dialog's views live in the dialog window's decor view, not in the activity's
        // hierarchy, so they are looked up through getDialog().
        activity.findViewById(R.id.go_buy_lauout).performClick();
        idle(100);
        DialogFragment sku = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("1");
        View dialog = sku.getDialog().getWindow().getDecorView();
        assertEquals("Green tea", ((TextView) dialog.findViewById(R.id.tv_sku_selling_name)).getText().toString());
        // The first SKU is preselected, so its group price 100 shows; tapping row 1 ("Large")
        // switches the price to 130.
        assertEquals("100", ((TextView) dialog.findViewById(R.id.pre_sku_selling_price)).getText().toString());
        RecyclerView skus = dialog.findViewById(R.id.rule_recyclerView);
        assertEquals(2, skus.getAdapter().getItemCount());
        skus.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_text).performClick();
        assertEquals("130", ((TextView) dialog.findViewById(R.id.pre_sku_selling_price)).getText().toString());
        // Submitting starts ConfirmOrderActivity with SKU k2, the product and store beans, and
        // product_type 1 for a plain purchase.
        dialog.findViewById(R.id.btn_submit).performClick();

        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("k2", ((SKUBean) order.getSerializableExtra("sku_info")).getId());
        assertEquals("p7", ((ShopDetailBean.DataBean) order.getSerializableExtra("product_bean")).getProduct_id());
        assertEquals("s3", ((StoreBean.DataBean) order.getSerializableExtra("shop_bean")).getShop_id());
        assertEquals(1, order.getIntExtra("product_type", 0));
    }

    @Test
    public void bannerPutsTheVideoFirstAndOpensTheViewerAndDetailImagesToo() {
        ShopDetailActivity activity = open();
        ViewPager2 pager = (ViewPager2) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        // Three pages: the video page from video_file comes first, then the two banner images.
        assertEquals(3, pager.getAdapter().getItemCount());
        // ViewPager2's only child is its internal RecyclerView, which is where the page view
        // holders are found.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertEquals(View.VISIBLE, pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_video_layout).getVisibility());
        // Passing false jumps without a smooth scroll; the idle lets page 1 bind before it is
        // clicked.
        pager.setCurrentItem(1, false);
        idle(100);
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        // The viewer list keeps the video as entry 0, so pager position 1 maps straight to b1 at
        // index 1.
        assertEquals(1, shown.getIntExtra("image_index", -1));
        ArrayList<BannerBean> pictures = shown.getParcelableArrayListExtra("image_urls");
        assertTrue(pictures.get(0).isVideo);
        assertEquals("http://img/b1.png", pictures.get(1).url);

        RecyclerView details = activity.findViewById(R.id.recycleview);
        assertEquals(3, details.getAdapter().getItemCount()); // the header and two images
        details.scrollToPosition(2);
        idle(100);
        // Position 2 of the detail list is the second image. The viewer index is 1 because the
        // header row is not part of the image list: 2 - 1 = 1, which selects d2.
        details.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicShowDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("image_index", -1));
        ArrayList<BannerBean> urls = viewer.getParcelableArrayListExtra("image_urls");
        assertEquals("http://img/d2.png", urls.get(1).url);
    }

    @Test
    public void groupBuysCountDownAndJoiningOneOpensTheSkuDialogForAGroupOrder() {
        ShopDetailActivity activity = open();
        RecyclerView groups = activity.findViewById(R.id.group_buy_recycler);
        // One row for the single product_group_user entry.
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_group_layout).getVisibility());
        View row = groups.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lily", ((TextView) row.findViewById(R.id.tv_group_user_name)).getText().toString());
        // With close_time far in the future, the hours field goes beyond 24 rather than wrapping
        // within a day.
        assertTrue(Integer.parseInt(((TextView) row.findViewById(R.id.tv_time_h)).getText().toString()) > 24);
        // Joining a group opens the same SKU dialog, but submitting it orders with product_type 3.
        row.performClick();
        idle(100);
        DialogFragment sku = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("1");
        sku.getDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("product_type", 0));
    }

    @Test
    public void storeHeaderOpensTheStoreNavigatesAndCalls() {
        ShopDetailActivity activity = open();
        // The shop row opens StoreDetailsActivity for shop s3.
        activity.findViewById(R.id.shop_detail_middle_shop_rl).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("s3", store.getStringExtra("shop_id"));

        idle(2000);
        activity.findViewById(R.id.shop_detail_middle_address_btn).performClick();
        // The address button offers a chooser dialog, and its dialog_album_btn entry starts a map
        // app by package. The destination comes from the store answer's coordinates, not from the
        // user's fix.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_album_btn).performClick();
        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navi.getPackage());
        assertTrue(navi.getDataString(), navi.getDataString().contains("destination=30.6,114.3"));

        activity.findViewById(R.id.store_mobile).performClick();
        // The phone row asks for confirmation in a dialog that shows the store number before any
        // call.
        android.app.Dialog call = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("02788886666", ((TextView) call.findViewById(R.id.dialog_msg)).getText().toString());
    }

    @Test
    public void aProductOffTheShelfShowsNoDataAndAsksNoBanner() {
        // With status "0" the header never binds, so open() is not used; the test builds the
        // screen directly and waits for the no-data view instead.
        api.answer(InterFaceConst.SHOP_DETAIL, DETAIL.replace("\"status\":\"1\"", "\"status\":\"0\""));
        Intent intent = new Intent(DDApplication.getInstance(), ShopDetailActivity.class).putExtra("product_id", "p7").putExtra("shop_id", "s3");
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        View noData = activity.findViewById(R.id.ll_no_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        // Gives any late banner request time to arrive, so the null check proves none was sent.
        idle(500);
        assertNull(api.lastSent(InterFaceConst.SHOP_DETAIL_BANNER));
    }

    @Test
    public void buyingAsksASignInAndWithoutSkusHandsOnTheProductPrice() {
        // The lazy match stops at the first "]," which ends the sku array, because the SKU objects
        // contain no brackets.
        api.answer(InterFaceConst.SHOP_DETAIL, DETAIL.replaceAll("\"sku\":\\[.*?\\],", ""));
        // A UserInfo with no user_id counts as signed out, so buying starts LoginActivity.
        DDApplication.getInstance().setUser(new UserInfo());
        ShopDetailActivity activity = open();
        activity.findViewById(R.id.go_buy_lauout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The screen reads the user at click time, so setting one with an id lets the same
        // instance proceed without a restart.
        UserInfo user = new UserInfo();
        user.setUser_id("42");
        DDApplication.getInstance().setUser(user);
        idle(100);
        activity.findViewById(R.id.go_buy_lauout).performClick();
        idle(100);
        DialogFragment sku = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("1");
        // With no SKUs the dialog falls back to product_price 120 rather than group price 100, and
        // the order carries no sku_info.
        assertEquals("120", ((TextView) sku.getDialog().findViewById(R.id.pre_sku_selling_price)).getText().toString());
        sku.getDialog().findViewById(R.id.btn_submit).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertNull(order.getSerializableExtra("sku_info"));
    }
}
