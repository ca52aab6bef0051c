/*
 * Checks that the family card list shows its title and the right-hand payment action, and that its
 * button starts FamilyGiftActivity; that screen is then built from the same intent.
 */
package com.valvitec.red.view.activity.paymanger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvitec.red.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FamilyListActivityTest {

    @Test
    public void familyCardOpensTheGiftPage() {
        FamilyListActivity family = Robolectric.buildActivity(FamilyListActivity.class).setup().get();
        assertEquals("亲情卡", ((TextView) family.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.VISIBLE, family.findViewById(R.id.title_right_payment).getVisibility());
        family.findViewById(R.id.family_btn).performClick();
        Intent open = shadowOf(family).getNextStartedActivity();
        assertEquals(FamilyGiftActivity.class.getName(), open.getComponent().getClassName());
        // No assertion follows: building with the real intent is the check, and any exception
        // while the gift page is created fails the test.
        Robolectric.buildActivity(FamilyGiftActivity.class, open).setup();
    }
}
