/*
 * Checks the reward overview: it asks PARTNER_ACCOUNT for each of types 1, 2 and 3 and shows one
 * balance per kind, and each of its three rows opens RecommendRewardActivity with that kind as the
 * int extra "type".
 */
package com.valvitec.red.view.activity.paratner;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reward overview, as RevenueActivity opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class RewardInfoActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void eachIncomeKindShowsItsBalanceAndOpensItsRewards() {
        TestUtil.signIn();
        // One answer serves all three requests, so every balance must read 12.00; waiting on all
        // three shows that each response was applied.
        api.answer(InterFaceConst.PARTNER_ACCOUNT, "{\"code\":\"0\",\"data\":{\"balance_fee\":\"12.00\"}}");
        RewardInfoActivity activity = Robolectric.buildActivity(RewardInfoActivity.class).setup().get();
        waitFor(() -> text(activity, R.id.tv_recomm_num).equals("12.00") && text(activity, R.id.tv_zhuanzhi_num).equals("12.00")
                && text(activity, R.id.tv_jianzhi_num).equals("12.00"));
        String sent = String.join(" ", api.sent(InterFaceConst.PARTNER_ACCOUNT));
        assertTrue(sent, sent.contains("type=1") && sent.contains("type=2") && sent.contains("type=3"));

        // Row order matters: the row at index i must pass type i + 1.
        int[] rows = {R.id.rl_recomm_layout, R.id.rl_zhuanzhi, R.id.rl_jianzhi};
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(RecommendRewardActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i + 1, next.getIntExtra("type", 0));
        }
    }
}
