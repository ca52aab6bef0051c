/*
 * Checks that the IM settings screen shows the signed-in user's profile as a name line and an
 * account line, and that the back button finishes it.
 */
package com.valvitec.red.view.activity.msg;

import static com.valvitec.red.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The IM settings, as the message tab's menu opens them (no extras). */
@RunWith(RobolectricTestRunner.class)
public class ImSettingActivityTest {

    /**
     * Collects texts depth-first in child order. A TextView counts as a leaf, so the texts of its
     * subclasses are gathered too.
     */
    private static void texts(View view, List<String> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void showsTheSignedInUsersImProfile() {
        TestUtil.signIn();
        ImSettingActivity activity = Robolectric.buildActivity(ImSettingActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        texts(activity.findViewById(R.id.profile_view), shown);
        // List equality also checks order, so the name must come before the account line and no
        // other text may appear in the profile view.
        assertEquals(List.of("Ann", "账号：user42"), shown);
        click(activity.findViewById(R.id.fl_left_back));
        assertTrue(activity.isFinishing());
    }
}
