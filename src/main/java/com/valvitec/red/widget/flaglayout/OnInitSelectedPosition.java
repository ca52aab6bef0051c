/*
 * Callback answering, for each position, whether that item is selected.
 */
package com.valvitec.red.widget.flaglayout;

public interface OnInitSelectedPosition {
    public boolean isSelectedPosition(int position);
}
