/*
 * Checks the in-shop goods search when there is no position fix. Typing "tea" and pressing search
 * sends GOODS_SEARCH for shop s3, with page 1 and limit 20 but no location_x. Clicking the single
 * result then opens ShopDetailActivity for that product, with source "5".
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.bean.Location;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopInSearchActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void searchesGoodsOfTheOneShopWithoutPlaceWhenThereIsNoFixAndOpensTheProduct() {
        // A Location built with no arguments stands for having no fix, which is why location_x
        // must be absent from the request.
        DDApplication.getInstance().setLocation(new Location());
        // Reuses SearchActivityTest's answer, whose one item has product_id p7.
        api.answer(InterFaceConst.GOODS_SEARCH, SearchActivityTest.GOODS);
        Intent intent = new Intent(DDApplication.getInstance(), ShopInSearchActivity.class).putExtra("shop_id", "s3");
        ShopInSearchActivity activity = Robolectric.buildActivity(ShopInSearchActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("tea");
        activity.findViewById(R.id.tv_search_goods).performClick();
        RecyclerView goods = activity.findViewById(R.id.goodsRecyclerView);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        String sent = api.lastSent(InterFaceConst.GOODS_SEARCH);
        assertTrue(sent, sent.contains("shop_id=s3") && sent.contains("goods_name=tea") && sent.contains("page=1") && sent.contains("limit=20"));
        assertFalse(sent, sent.contains("location_x"));

        // Lays the list out so that a view holder exists at position 0.
        SearchActivityTest.frame();
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p7", next.getStringExtra("product_id"));
        // "5" is the same source value the detail screen forwards as source=5.
        assertEquals("5", next.getStringExtra("sourese"));
    }
}
