package com.valvitec.red.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a number in groups: after every groupSize digits a space is inserted (e.g. groups of 4
 * give "6222 0200 1234"). The spaces are display only; readers strip them. The caret keeps its
 * place among the digits.
 */
public class NumSpaceTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int groupSize;

    public NumSpaceTextWatcher(EditText editText, int groupSize) {
        this.editText = editText;
        this.groupSize = groupSize;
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
        int caret = editText.getSelectionEnd();
        // Characters other than spaces before the caret, to put the caret back after regrouping.
        int digitsBeforeCaret = 0;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ') {
                digits.append(c);
                if (i < caret) {
                    digitsBeforeCaret++;
                }
            }
        }
        StringBuilder grouped = new StringBuilder();
        int newCaret = 0;
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % groupSize == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
            if (i < digitsBeforeCaret) {
                newCaret = grouped.length();
            }
        }
        if (!grouped.toString().equals(text)) {
            editText.removeTextChangedListener(this);
            editText.setText(grouped.toString());
            editText.setSelection(Math.min(newCaret, editText.length()));
            editText.addTextChangedListener(this);
        }
    }
}
