/*
 * Callback pair asking the implementer to show or dismiss a picker.
 */
package com.valvitec.red.listener;

public interface PickshowListener {
    void showPicker();
    void dissmissPicker();
}
