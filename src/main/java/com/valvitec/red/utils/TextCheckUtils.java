/*
 * One TextWatcher is shared by all fields; after any edit it checks every field again and passes
 * the result to whatever listener is set at that moment. Nothing is reported at construction or
 * when the listener is set, so the caller sets the starting state itself.
 */
package com.valvitec.red.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches a set of fields and reports, on every text change, whether all of them hold text
 * (surrounding spaces do not count).
 */
public class TextCheckUtils {

    public interface OnCompleteListener {
        void isComplete(boolean complete);
    }

    private final EditText[] editTexts;
    private OnCompleteListener listener;

    public TextCheckUtils(EditText... editTexts) {
        this.editTexts = editTexts;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener may be set after construction; edits made before that are not
                // reported.
                if (listener != null) {
                    listener.isComplete(isComplete());
                }
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    private boolean isComplete() {
        for (EditText editText : editTexts) {
            // A field holding only spaces, such as "  ", trims to length 0 and counts as empty.
            if (editText.getText().toString().trim().length() == 0) {
                return false;
            }
        }
        return true;
    }
}
