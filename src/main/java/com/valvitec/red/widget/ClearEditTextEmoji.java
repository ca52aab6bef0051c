/*
 * Appends one InputFilter that walks each inserted stretch of text by code point. The filter keeps
 * only the code points that isEmoji does not match.
 */
package com.valvitec.red.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * ClearEditText that refuses emoji: typed or pasted text loses its pictographic symbols (emoji,
 * skin-tone modifiers and the joiners and selectors that build emoji sequences) before it is
 * entered.
 */
public class ClearEditTextEmoji extends ClearEditText {

    public ClearEditTextEmoji(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The existing filters, such as a length limit from the layout, are kept, and the emoji
        // filter runs after them.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                int i = start;
                // Stepping by code point keeps both halves of a surrogate pair together: charCount
                // gives 2 for such a symbol and 1 for a plain letter.
                while (i < end) {
                    int cp = Character.codePointAt(source, i);
                    int n = Character.charCount(cp);
                    if (isEmoji(cp)) {
                        changed = true;
                    } else {
                        kept.append(source, i, i + n);
                    }
                    i += n;
                }
                // Returning null accepts the input unchanged, so a new string is returned only
                // when something was removed.
                return changed ? kept : null;
            }
        };
        setFilters(filters);
    }

    private static boolean isEmoji(int cp) {
        int type = Character.getType(cp);
        // Modifier symbols are rejected only outside the basic plane, so keyboard marks such as ^
        // still pass. The three listed code points are matched by value because their categories
        // are not caught above.
        return type == Character.OTHER_SYMBOL
                || type == Character.SURROGATE
                || (type == Character.MODIFIER_SYMBOL && Character.isSupplementaryCodePoint(cp))
                || cp == 0xFE0F || cp == 0x200D || cp == 0x20E3;
    }
}
