/*
 * Checks the friend picker opened from the change screen with "balance" = "20.0". The picker loads
 * the friend list for user 42 and shows it without a head row. Its give-to-another-account entry
 * opens WalletGiveActivity with no friend and keeps the picker open. Tapping a friend forwards the
 * balance and that friend's bean, then finishes the picker.
 */
package com.valvitec.red.view.activity.msg;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.layout;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.msg.IMFriendMsgBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.paymanger.WalletGiveActivity;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a friend to give change to, as the change screen opens it (the balance as "balance"). */
@RunWith(RobolectricTestRunner.class)
public class FriendSelectActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void listsFriendsAndHandsThePickedOneToTheGiveScreen() {
        TestUtil.signIn();
        api.answer(InterFaceConst.FRIENDS, FriendLinkActivityTest.FRIENDS);
        // The balance travels as a string and must reach the give screen unchanged as "20.0".
        Intent intent = new Intent(DDApplication.getInstance(), FriendSelectActivity.class).putExtra("balance", "20.0");
        FriendSelectActivity activity = Robolectric.buildActivity(FriendSelectActivity.class, intent).setup().get();
        assertEquals("零钱转赠", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The count is 2, one per friend; unlike FriendLinkActivity there is no head row.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(api.lastSent(InterFaceConst.FRIENDS).contains("user_id=42"));

        // another account: the give screen opens with no friend and this one stays
        click(activity.findViewById(R.id.ll_give));
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletGiveActivity.class.getName(), other.getComponent().getClassName());
        assertNull(other.getSerializableExtra("data"));
        // The screen stays on the back stack, so returning from the other-account path lands here
        // again.
        assertFalse(activity.isFinishing());

        layout(list);
        // Position 0 holds 张三, the first friend in the answer.
        assertEquals("张三", FriendLinkActivityTest.name(list, 0));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_view));
        Intent give = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletGiveActivity.class.getName(), give.getComponent().getClassName());
        assertEquals("20.0", give.getStringExtra("balance"));
        // The id "8" is 张三's user_id in FRIENDS, which ties the forwarded bean to the tapped row.
        assertEquals("8", ((IMFriendMsgBean.DataBean) give.getSerializableExtra("data")).user_id);
        // Picking a friend finishes the picker, unlike the other-account entry.
        assertTrue(activity.isFinishing());
    }
}
