/*
 * Checks the revenue hub after sign-in: its title, that the recommend row opens a Share_Dialog
 * that is showing and sends a GET_CONTENT request, and that each of the other three rows starts
 * its own screen.
 */
package com.valvitec.red.view.activity.paratner;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.dialog.Share_Dialog;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The revenue hub, as the mine tab opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class RevenueActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void theHubSharesAndOpensTheRevenueScreens() {
        TestUtil.signIn();
        RevenueActivity activity = Robolectric.buildActivity(RevenueActivity.class).setup().get();
        assertEquals("创收", text(activity, R.id.title_text));
        click(activity, R.id.rl_recomm_layout);
        assertTrue(ShadowDialog.getLatestDialog() instanceof Share_Dialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Only the sending of the content request is awaited, not any answer to it.
        waitFor(() -> !api.sent(InterFaceConst.GET_CONTENT).isEmpty());

        // rows and screens are parallel arrays: the row at index i must start the screen at the
        // same index.
        int[] rows = {R.id.rl_id_send, R.id.rl_coope_shop, R.id.rl_reward_info};
        Class<?>[] screens = {IdTypeSendActivity.class, PaterShopsActivity.class, RewardInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the start caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
