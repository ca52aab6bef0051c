/*
 * Per-row callbacks for check, edit, click and delete, each given the position.
 */
package com.valvitec.red.listener;

public interface OnAddressEditListener {
    void onChecked(int position);
    void onEdit(int position);
    void onItemClick(int position);
    void onDel(int position);
}
