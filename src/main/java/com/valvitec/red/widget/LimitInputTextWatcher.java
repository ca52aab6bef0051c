package com.valvitec.red.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps only Chinese characters, letters and digits in the watched field (for a name); anything
 * else typed or pasted is removed and the caret stays where it was.
 */
public class LimitInputTextWatcher implements TextWatcher {

    private static final String REMOVE = "[^a-zA-Z0-9\u4E00-\u9FA5]";
    private final EditText editText;

    public LimitInputTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String clean = text.replaceAll(REMOVE, "");
        if (!clean.equals(text)) {
            int removed = text.length() - clean.length();
            int selection = Math.max(0, Math.min(clean.length(), editText.getSelectionEnd() - removed));
            editText.removeTextChangedListener(this);
            editText.setText(clean);
            editText.setSelection(Math.min(selection, editText.length()));
            editText.addTextChangedListener(this);
        }
    }
}
