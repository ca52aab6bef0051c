/*
 * Tests AddressListActivity against answers for ADDRESS_LIST, DEL_ADDRESS and SET_DEF_ADDRESS.
 * Started with entry_type 1, a tapped row returns its AddressBean as the result. Started without
 * it, a tap keeps the list open, and the row buttons delete an address, set the default or open
 * EditAddressActivity, each followed by a reload. The helpers lay out the RecyclerView so that
 * rows exist as children, wait for each reload through its toast, and tap the confirm button of
 * the latest dialog.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.AddressBean;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    /**
     * Two addresses, a1 and a2. Every list answer carries msg loaded, which reloaded() looks for
     * in the toasts.
     */
    private static final String TWO = "{\"code\":\"0\",\"msg\":\"loaded\",\"data\":["
            + "{\"address_id\":\"a1\",\"receive_user\":\"Li\",\"receive_mobile\":\"13800000000\",\"city_name\":\"Zhejiang Hangzhou Xihu\",\"address\":\"2 Lane\"},"
            + "{\"address_id\":\"a2\",\"receive_user\":\"Wang\",\"receive_mobile\":\"13900000000\",\"city_name\":\"Zhejiang Ningbo Haishu\",\"address\":\"3 St\"}]}";

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    /**
     * Polls until the adapter holds the given count, then measures and lays out the list at 1080
     * by 1920. Until that layout pass the RecyclerView has no child rows for getChildAt to return.
     */
    private static RecyclerView listed(Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Waits until the list has been loaded again (each load toasts its message). */
    private static void reloaded() {
        waitFor(() -> "loaded".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts makes the next call wait for a new load instead of matching this one
        // again.
        ShadowToast.reset();
    }

    private static void confirm() {
        // Taps the sure button on the most recent dialog, which is the delete confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.conner_sure).performClick();
    }

    @Test
    public void confirmOrderPicksAnAddressFromTheList() {
        api.answer(InterFaceConst.ADDRESS_LIST, TWO);
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, new Intent().putExtra("entry_type", 1)).setup().get();
        RecyclerView list = listed(activity, 2);
        View second = list.getChildAt(1);
        assertEquals("Wang", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        // tv_address shows city_name and address joined by a space.
        assertEquals("Zhejiang Ningbo Haishu 3 St", ((TextView) second.findViewById(R.id.tv_address)).getText().toString());
        second.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AddressBean picked = (AddressBean) shadowOf(activity).getResultIntent().getSerializableExtra("address_bean");
        assertEquals("a2", picked.getAddress_id());
    }

    @Test
    public void deletesSetsTheDefaultAndEditsThenReloads() {
        api.answer(InterFaceConst.ADDRESS_LIST, TWO);
        api.answer(InterFaceConst.DEL_ADDRESS, "{\"code\":0,\"msg\":\"删除成功\"}");
        api.answer(InterFaceConst.SET_DEF_ADDRESS, "{\"code\":0,\"msg\":\"设置成功\"}");
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView list = listed(activity, 2);
        // The first load also toasts, so that toast is consumed here before the reloads are
        // counted.
        reloaded();
        // Without entry_type 1, tapping a row does not pick an address or close the list.
        list.getChildAt(1).performClick();
        assertFalse(activity.isFinishing());

        // Row 0 holds a1 in the canned list, so the confirmed delete must send address_id=a1.
        list.getChildAt(0).findViewById(R.id.tv_del).performClick();
        confirm();
        reloaded();
        assertTrue(api.lastSent(InterFaceConst.DEL_ADDRESS).contains("address_id=a1"));

        list.getChildAt(1).findViewById(R.id.tv_default).performClick();
        reloaded();
        assertTrue(api.lastSent(InterFaceConst.SET_DEF_ADDRESS).contains("address_id=a2"));

        list.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("entry_type", 0));
        assertEquals("a2", ((AddressBean) edit.getSerializableExtra("address_bean")).getAddress_id());
        // A RESULT_OK from the editor triggers the fourth load: after the first load come the one
        // after the delete, the one after setting the default, and this one.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        reloaded();
        assertEquals(4, api.sent(InterFaceConst.ADDRESS_LIST).size());

        // Runs the pending main-looper tasks so that the title button accepts this tap after the
        // earlier clicks.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.title_right).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), add.getComponent().getClassName());
        // The add page gets entry_type 0 and is_set_def false. The defaults given to the getters
        // differ from both, so a missing extra would fail these asserts.
        assertEquals(0, add.getIntExtra("entry_type", -1));
        assertFalse(add.getBooleanExtra("is_set_def", true));
    }
}
