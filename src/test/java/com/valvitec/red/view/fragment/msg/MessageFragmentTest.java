/*
 * Robolectric test that hosts MessageFragment in a bare FragmentActivity and checks that its child
 * container holds the conversation list. It then drives the title-bar popup menu and the
 * add-friend icon, and reads which activity each tap starts. pick opens the menu, clicks the row
 * whose label matches and confirms the menu closed. nextStarted takes the next launch recorded on
 * the application's shadow; because each call consumes that launch, every assertion sees only the
 * tap just made.
 */
package com.valvitec.red.view.fragment.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;
import com.valvitec.red.R;
import com.valvitec.red.view.activity.msg.FriendLinkActivity2;
import com.valvitec.red.view.activity.msg.FriendsSearchActivity;
import com.valvitec.red.view.activity.msg.ImSettingActivity;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message tab, hosted as a page is: in an activity, shown to the user. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    private FragmentActivity host;
    private MessageFragment fragment;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MessageFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null afterwards; idle
        // then runs whatever the fragment posted to the main looper while starting.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the title bar menu and taps the entry of that name. */
    private void pick(String name) {
        fragment.getView().findViewById(R.id.iv_title_right).performClick();
        idle();
        // The menu is read from the application's shadow as the most recently shown popup, not
        // from the fragment.
        PopupWindow menu = shadowOf(DDApplication.getInstance()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ViewGroup rows = (ViewGroup) menu.getContentView();
        // The menu must have exactly four rows; a row's label is taken from its last child, so the
        // label must stay the final view in each row layout.
        assertEquals(4, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            if (name.equals(((TextView) row.getChildAt(row.getChildCount() - 1)).getText().toString())) {
                row.performClick();
                idle();
                // The tap must also dismiss the menu, so that the next pick opens a fresh popup
                // rather than finding the old one.
                assertTrue(!menu.isShowing());
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    private String nextStarted() {
        Intent next = shadowOf(DDApplication.getInstance()).getNextStartedActivity();
        // Returns null when nothing was started, which is how the conversation entry below is
        // shown to launch nothing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsTheConversationListAndTheMenuOpensContactsAndSettings() {
        assertTrue(fragment.getChildFragmentManager().findFragmentById(R.id.container) instanceof TUIConversationFragment);

        pick("通讯录");
        assertEquals(FriendLinkActivity2.class.getName(), nextStarted());
        pick("设置");
        assertEquals(ImSettingActivity.class.getName(), nextStarted());
        // the IM kit's own chat pages are not in this app: the entry opens nothing
        pick("发起会话");
        assertNull(nextStarted());

        fragment.getView().findViewById(R.id.iv_title_add_friend).performClick();
        assertEquals(FriendsSearchActivity.class.getName(), nextStarted());
    }
}
