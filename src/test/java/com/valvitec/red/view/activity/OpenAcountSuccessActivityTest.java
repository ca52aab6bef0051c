/*
 * Checks that the account-opening success screen shows its title and that its finish button ends
 * the activity.
 */
package com.valvitec.red.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valvitec.red.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenAcountSuccessActivityTest {

    @Test
    public void finishEndsOpening() {
        OpenAcountSuccessActivity activity = Robolectric.buildActivity(OpenAcountSuccessActivity.class).setup().get();
        assertEquals("授信开户", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        activity.findViewById(R.id.btn_finish).performClick();
        // isFinishing is true as soon as finish() has been called, so no looper idling is needed.
        assertTrue(activity.isFinishing());
    }
}
