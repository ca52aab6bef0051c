/*
 * Opens the privacy policy screen, expects its content to mention the policy title and expects the
 * back button to finish the activity.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.click;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valvitec.red.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void showsThePolicyAndBackCloses() throws Exception {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // This is a contains check, so the content may hold far more than the title.
        assertTrue(((TextView) activity.findViewById(R.id.pp_content_tv)).getText().toString().contains("隐私政策"));
        click(activity.findViewById(R.id.pp_back));
        assertTrue(activity.isFinishing());
    }
}
