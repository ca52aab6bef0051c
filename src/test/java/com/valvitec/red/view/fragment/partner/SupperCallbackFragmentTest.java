/*
 * Robolectric tests for the dividend tab, opened as tab 3 of HomeFragmentActivity, with ApiServer
 * answering the app's requests with canned JSON. signIn stubs a two-city list before any screen
 * opens. dividendTab waits until the data request has gone out and the city label has left its
 * placeholder. The tests check the fields drawn from DATA, the counter that rises through the day,
 * switching and saving the city, the notice and wallet screens the tab opens, and a city saved
 * beforehand combined with a zero rebate.
 */
package com.valvitec.red.view.fragment.partner;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.HomeFragmentActivity;
import com.valvitec.red.view.activity.supper.SupperCallbackTipActivity;
import com.valvitec.red.view.activity.supper.SupperWalletActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

@RunWith(RobolectricTestRunner.class)
public class SupperCallbackFragmentTest {

    /**
     * Canned HONUS_DATA reply: status 2, a non-empty honus_status and total_rebate 1.5 make the
     * status views show and the counter move; the last test rewrites exactly these three values.
     */
    private static final String DATA = "{\"code\":\"0\",\"data\":{\"status\":2,\"notice\":\"Read this\",\"honus_status\":\"分红中\","
            + "\"target_rate\":\"80%\",\"now_point\":\"100\",\"target_point\":\"200\",\"start_time\":\"2024-01-01\",\"honus_num\":\"3\","
            + "\"user_point\":\"10\",\"total_point\":\"20\",\"total_num\":\"5\",\"total_fee\":\"300\",\"recom_point\":\"4\","
            + "\"platform_ave\":\"1.2\",\"platform_num\":\"9\",\"platform_count\":\"6\",\"total_rebate\":\"1.5\"}}";

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
        // Registered before the tab opens so its city request is answered; the first entry, 杭州 (id
        // 7), is the city shown when none is saved.
        api.answer(InterFaceConst.SUPPER_CITY, "{\"data\":[{\"id\":\"7\",\"name\":\"杭州\"},{\"id\":\"8\",\"name\":\"宁波\"}]}");
    }

    /** The home screen with its dividend tab tapped, once the tab has shown its city. */
    private HomeFragmentActivity dividendTab() {
        HomeFragmentActivity home = TestUtil.homeTab(3);
        // Both conditions are needed: the request alone can go out before the city label is
        // filled, and the label alone can change before data is asked for.
        waitFor(() -> !api.sent(InterFaceConst.HONUS_DATA).isEmpty() && !"选择城市".equals(text(home, R.id.tv_city)));
        return home;
    }

    @Test
    public void theTabShowsTheDividendOfThePickedCityWithARisingCounter() {
        api.answer(InterFaceConst.HONUS_DATA, DATA);
        HomeFragmentActivity home = dividendTab();
        waitFor(() -> "80%".equals(text(home, R.id.tv_supper_text_one)));
        assertEquals("AI分红", text(home, R.id.title_text));
        assertEquals("杭州", text(home, R.id.tv_city));
        String first = api.sent(InterFaceConst.HONUS_DATA).get(0);
        // Although 杭州 is shown, the first request carries area_id=0; a real city id is only sent
        // once one is picked or saved.
        assertTrue(first, first.contains("user_id=42") && first.contains("area_id=0"));
        assertEquals("3期", text(home, R.id.tv_supper_text_five));
        assertEquals("分红中", text(home, R.id.tv_status_tip));
        // "6" is platform_count from DATA, not platform_num.
        assertEquals("6", text(home, R.id.tv_per_fenhong_num));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_supper_text_one_status).getVisibility());
        // the counter adds 0.01 a day to total_rebate, counted from local midnight
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long sinceMidnight = System.currentTimeMillis()
                - LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Worked example: at noon, sinceMidnight is 43,200,000 ms, so the expected value is 1.5 +
        // 0.01 × 0.5 = 1.505.
        assertEquals(1.5 + 0.01 * sinceMidnight / 86_400_000, Double.parseDouble(text(home, R.id.tv_reward_money)), 1e-8);

        home.findViewById(R.id.tv_city).performClick();
        // Row 1 of the picker is 宁波 (id 8), so the next request must carry area_id=8.
        TestUtil.pickRow(1);
        assertEquals("宁波", text(home, R.id.tv_city));
        waitFor(() -> api.lastSent(InterFaceConst.HONUS_DATA).contains("area_id=8"));
        // The picked city is stored as JSON under SP_KEY_CITY_INFO; the last test seeds that same
        // key to start from a saved city.
        assertTrue(SPUtils.getInstance().getString(SupperCallbackFragment.SP_KEY_CITY_INFO).contains("宁波"));
    }

    @Test
    public void theNoticeAndTheWalletOpenFromTheTab() {
        api.answer(InterFaceConst.HONUS_DATA, DATA);
        HomeFragmentActivity home = dividendTab();
        waitFor(() -> "80%".equals(text(home, R.id.tv_supper_text_one)));
        home.findViewById(R.id.title_right).performClick();
        // The notice travels in the intent: the tip activity is built from this intent, and its
        // text must equal DATA's notice.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SupperCallbackTipActivity.class.getName(), next.getComponent().getClassName());
        SupperCallbackTipActivity tip = Robolectric.buildActivity(SupperCallbackTipActivity.class, next).setup().get();
        assertEquals("Read this", ((TextView) tip.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals("重要提示", ((TextView) tip.findViewById(R.id.title_text)).getText().toString());

        home.findViewById(R.id.tv_supper_callback).performClick();
        assertEquals(SupperWalletActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedCityIsAskedAndAZeroRebateStaysStill() {
        // Seeded in the same id/name JSON form the picker saves, so the tab starts on 宁波 and its
        // very first request already asks for area 8.
        SPUtils.getInstance().put(SupperCallbackFragment.SP_KEY_CITY_INFO, "{\"id\":\"8\",\"name\":\"宁波\"}");
        // Status 1, an empty honus_status and total_rebate 0 should hide both status views and
        // leave the counter at 0.00 rather than rising.
        api.answer(InterFaceConst.HONUS_DATA, DATA.replace("\"status\":2", "\"status\":1")
                .replace("分红中", "").replace("\"total_rebate\":\"1.5\"", "\"total_rebate\":\"0\""));
        HomeFragmentActivity home = dividendTab();
        waitFor(() -> "80%".equals(text(home, R.id.tv_supper_text_one)));
        assertEquals("宁波", text(home, R.id.tv_city));
        assertTrue(api.sent(InterFaceConst.HONUS_DATA).get(0).contains("area_id=8"));
        assertEquals("0.00", text(home, R.id.tv_reward_money));
        assertEquals(View.GONE, home.findViewById(R.id.tv_status_tip).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_supper_text_one_status).getVisibility());
    }
}
