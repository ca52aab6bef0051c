/*
 * Checks the contacts screen opened from the message tab's menu. It hosts the IM kit's contact
 * fragment in R.id.container, and its right title icon shows a popup menu with two rows. The first
 * row only closes the menu and starts nothing, and the back button finishes the screen.
 */
package com.valvitec.red.view.activity.msg;

import static com.valvitec.red.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.TUIContactFragment;
import com.valvitec.red.R;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The IM contacts, as the message tab's menu opens them (no extras). */
@RunWith(RobolectricTestRunner.class)
public class FriendLinkActivity2Test {

    @Test
    public void hostsTheImContactsAndItsMenu() {
        FriendLinkActivity2 activity = Robolectric.buildActivity(FriendLinkActivity2.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TUIContactFragment);
        click(activity.findViewById(R.id.iv_title_right));
        // The popup is not an activity, so it is fetched through the application's shadow as the
        // latest popup window.
        PopupWindow menu = shadowOf(DDApplication.getInstance()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ViewGroup rows = (ViewGroup) menu.getContentView();
        assertEquals(2, rows.getChildCount());
        // the IM kit's "add" page is not in this app: the entry closes the menu and opens nothing
        click(rows.getChildAt(0));
        assertTrue(!menu.isShowing());
        // No activity is queued after the first row is tapped; closing the menu is its only
        // effect.
        assertNull(shadowOf(DDApplication.getInstance()).getNextStartedActivity());
        click(activity.findViewById(R.id.fl_left_back));
        assertTrue(activity.isFinishing());
    }
}
