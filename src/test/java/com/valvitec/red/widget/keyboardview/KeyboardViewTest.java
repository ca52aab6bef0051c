/*
 * Robolectric test of KeyboardView bound to an EditText. It lays out the 12-key grid and taps keys
 * by child index. It checks that digits insert at the cursor, that the last key deletes the
 * character before the cursor or the whole selection, and that setMaxLength caps the text.
 */
package com.valvitec.red.widget.keyboardview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardViewTest {

    @Test
    public void keysTypeAtTheCursorOfTheBoundFieldAndTheLastKeyDeletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        EditText amount = new EditText(activity);
        KeyboardView keyboard = new KeyboardView(activity);
        screen.addView(amount);
        screen.addView(keyboard);
        activity.setContentView(screen);
        keyboard.setMaxLength(8);
        keyboard.bindEditTextView(amount);
        RecyclerView keys = keyboard.findViewById(R.id.recycler_view);
        // The RecyclerView needs a size before it creates its twelve key views; without measure
        // and layout the child count is 0.
        keys.measure(0, 0);
        keys.layout(0, 0, 1080, 800);
        assertEquals(12, keys.getChildCount());

        keys.getChildAt(0).performClick();  // 1
        keys.getChildAt(10).performClick(); // 0
        keys.getChildAt(9).performClick();  // .
        keys.getChildAt(4).performClick();  // 5
        assertEquals("10.5", amount.getText().toString());
        amount.setSelection(1);
        keys.getChildAt(8).performClick();  // 9
        assertEquals("190.5", amount.getText().toString());
        // With the cursor at 2 after inserting 9, delete removes that 9 and leaves the cursor at
        // 1.
        keys.getChildAt(11).performClick(); // delete
        assertEquals("10.5", amount.getText().toString());
        assertEquals(1, amount.getSelectionEnd());

        amount.setSelection(0, 2);
        keys.getChildAt(11).performClick(); // delete the selection at the start
        assertEquals(".5", amount.getText().toString());
        keyboard.setMaxLength(3);
        keys.getChildAt(0).performClick();
        // The first tap turns ".5" into "1.5", which is three characters, so with the limit at 3
        // the second tap is refused.
        keys.getChildAt(0).performClick();  // a fourth character is not taken
        assertEquals("1.5", amount.getText().toString());
    }
}
