package com.valvitec.red.view.activity.paymanger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvitec.red.R;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FamilyListActivityTest {

    @Test
    public void familyCardOpensTheGiftPage() throws Exception {
        // ButterKnife lets one click through per main-loop turn; a turn dropped at a test's end
        // would leave clicks off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        FamilyListActivity family = Robolectric.buildActivity(FamilyListActivity.class).setup().get();
        assertEquals("亲情卡", ((TextView) family.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.VISIBLE, family.findViewById(R.id.title_right_payment).getVisibility());
        family.findViewById(R.id.family_btn).performClick();
        Intent open = shadowOf(family).getNextStartedActivity();
        assertEquals(FamilyGiftActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(FamilyGiftActivity.class, open).setup();
    }
}
