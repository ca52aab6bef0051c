/*
 * Checks both outcomes of the certification result screen, chosen by the "isSuccess" string extra.
 * "0" shows the failure text with a button that starts FaceLivenessExpActivity and finishes. "1"
 * shows the success text with a button that only finishes.
 */
package com.valvitec.red.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.view.activity.face.FaceLivenessExpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertResultActivityTest {

    /**
     * isSuccess is passed as a String; the tests use "0" and "1".
     */
    private CertResultActivity start(String isSuccess) {
        Intent intent = new Intent().putExtra("isSuccess", isSuccess);
        return Robolectric.buildActivity(CertResultActivity.class, intent).setup().get();
    }

    @Test
    public void failureOffersAnotherFaceCheck() {
        CertResultActivity activity = start("0");
        // Each outcome hides the other outcome's button, so only one action is offered.
        assertEquals(View.GONE, activity.findViewById(R.id.authentication_adopt_btn).getVisibility());
        assertEquals(activity.getString(R.string.authentication_adopt_tvs_error),
                ((TextView) activity.findViewById(R.id.authentication_adopt_tv)).getText().toString());
        activity.findViewById(R.id.authentication_adopt_error_btn).performClick();
        assertEquals(FaceLivenessExpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void successIsConfirmedAndCloses() {
        CertResultActivity activity = start("1");
        assertEquals(View.GONE, activity.findViewById(R.id.authentication_adopt_error_btn).getVisibility());
        // The text is compared with the string resource, so the check follows any change to the
        // wording.
        assertEquals(activity.getString(R.string.authentication_adopt_tvs),
                ((TextView) activity.findViewById(R.id.authentication_adopt_tv)).getText().toString());
        activity.findViewById(R.id.authentication_adopt_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
