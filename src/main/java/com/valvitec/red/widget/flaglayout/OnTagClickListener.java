package com.valvitec.red.widget.flaglayout;

import android.view.View;

/**
 * Callback for a click on a single tag in a FlowTagLayout.
 */
public interface OnTagClickListener
{
    /**
     * Listener when tag be clicked.
     * @param parent The FlowTagLayout.
     * @param view Clicked tag view.
     * @param position Clicked tag position.
     */
    public void onItemClick(FlowTagLayout parent, View view, int position);
}
