/*
 * Drives the partner shops screen against the ApiServer rule's canned answers. setUp signs in and
 * answers both list endpoints before the activity is built, so the two pager tabs find answers for
 * their first requests. page reaches a tab fragment's view through the FragmentPagerAdapter, and
 * row waits until that tab's RecyclerView has bound a holder. The second test follows the report
 * flow into PartnerUpShopActivity and checks the add request. It then hands the form's result back
 * to the shops screen and expects a toast, a switch to the reported tab and one more request for
 * that tab's list.
 */
package com.valvitec.red.view.activity.paratner;

import static com.valvitec.red.TestUtil.confirmPicker;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Partner shops, as RevenueActivity and RecommendRewardActivity open it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class PaterShopsActivityTest {

    /**
     * One province holding one city holding one district; the confirmed picker shows the three
     * names joined by spaces and sends the innermost area_id, 111.
     */
    static final String AREAS = "{\"code\":\"0\",\"data\":[{\"area_id\":\"1\",\"area_name\":\"浙江\",\"second_area\":"
            + "[{\"area_id\":\"11\",\"area_name\":\"杭州\",\"third_area\":[{\"area_id\":\"111\",\"area_name\":\"西湖\"}]}]}]}";

    @Rule
    public final ApiServer api = new ApiServer();
    private PaterShopsActivity activity;

    @Before
    public void setUp() {
        // The list request is expected to carry user_id=42 from this sign-in.
        TestUtil.signIn();
        // type 1 is expected to hide the part-time marker on the row, and page.total_num feeds the
        // count label.
        api.answer(InterFaceConst.PATNER_SHOPS, "{\"code\":\"0\",\"data\":[{\"shop_name\":\"Tea House\",\"create_time\":\"2026-01-02\",\"rate\":\"5%\",\"type\":1}],"
                + "\"page\":{\"total_num\":\"1\",\"has_next\":false}}");
        // Status 2 is expected to show as the not-approved label on the reported tab.
        api.answer(InterFaceConst.PATNER_SHOPS_ING, "{\"code\":\"0\",\"data\":[{\"shop_name\":\"Noodle Bar\",\"status\":2}],\"page\":{\"total_num\":\"1\"}}");
        activity = Robolectric.buildActivity(PaterShopsActivity.class).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition returns null until the list has loaded and laid out that
     * row, so it is polled before use.
     */
    private static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.recyclerview);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * getItem must return the fragment the pager already attached; a fresh fragment would have no
     * view.
     */
    private View page(int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void theTwoTabsListOnlineAndReportedShops() {
        View online = page(0);
        assertEquals("Tea House", text(row(online, 0), R.id.tv_shop));
        assertEquals("5%", text(row(online, 0), R.id.tv_fenyong));
        assertEquals(View.GONE, row(online, 0).findViewById(R.id.tv_jianzhi).getVisibility());
        // The count label is a fixed prefix followed by page.total_num from the response.
        assertEquals("总数量 1", ((TextView) online.findViewById(R.id.tv_total_num)).getText().toString());
        assertEquals("审核不通过", text(row(page(1), 0), R.id.tv_exam_status));
        assertTrue(api.lastSent(InterFaceConst.PATNER_SHOPS).contains("user_id=42"));
    }

    @Test
    public void aReportedShopGoesToTheReportedTab() throws Exception {
        api.answer(InterFaceConst.AREA_INFO_LIST, AREAS);
        api.answer(InterFaceConst.UPLOAD_FILE, "{\"code\":\"0\",\"msg\":\"uploaded\",\"data\":\"http://img/s1.png\"}");
        api.answer(InterFaceConst.PARTNER_SHOP_ADD, "{\"code\":\"0\",\"msg\":\"ok\"}");
        // The report button sits on the online tab's page.
        page(0).findViewById(R.id.tv_ok).performClick();
        Intent report = TestUtil.started(activity);
        assertEquals(PartnerUpShopActivity.class.getName(), report.getComponent().getClassName());

        PartnerUpShopActivity form = Robolectric.buildActivity(PartnerUpShopActivity.class, report).setup().get();
        TestUtil.waitForAnswers(); // the areas for the picker
        // Picking a photo makes the form upload it, and the upload's data URL is later sent as
        // head_img_file.
        TestUtil.pickPhoto(form);

        ((EditText) form.findViewById(R.id.et_shopname)).setText("Noodle Bar");
        ((EditText) form.findViewById(R.id.et_username)).setText("Li");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900001111");
        form.findViewById(R.id.tv_area).performClick();
        confirmPicker();
        assertEquals("浙江 杭州 西湖", text(form, R.id.tv_area));
        ((EditText) form.findViewById(R.id.et_address)).setText("1 Lake Rd");
        form.findViewById(R.id.tv_submit).performClick();
        // Waiting for the form to finish lets the upload and add requests complete before the
        // request body is read.
        waitFor(form::isFinishing);
        String sent = api.lastSent(InterFaceConst.PARTNER_SHOP_ADD);
        assertTrue(sent, sent.contains("shop_name=Noodle Bar") && sent.contains("user_name=Li") && sent.contains("mobile=13900001111")
                && sent.contains("head_img_file=http://img/s1.png") && sent.contains("address=1 Lake Rd") && sent.contains("area_id=111"));

        // Earlier reported-tab requests are counted so the reload below can be checked as exactly
        // one more.
        int before = api.sent(InterFaceConst.PATNER_SHOPS_ING).size();
        // The form and the shops screen were built separately, so the form's result code and
        // intent are delivered to the shops screen by hand.
        shadowOf(activity).receiveResult(report, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("商户上报成功", TestUtil.toast());
        // Index 1 is the reported tab.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        waitFor(() -> api.sent(InterFaceConst.PATNER_SHOPS_ING).size() == before + 1);
    }
}
