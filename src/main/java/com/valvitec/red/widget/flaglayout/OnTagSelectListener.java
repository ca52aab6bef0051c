package com.valvitec.red.widget.flaglayout;

import java.util.List;

/**
 * Callback fired when the set of selected tags changes.
 */
public interface OnTagSelectListener
{
    /**
     * Listener when selected tag changed.
     * @param parent The FlowTagLayout.
     * @param position Selected tag position.
     * @param selectedList Current selected tags.
     */
    public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList);
}
