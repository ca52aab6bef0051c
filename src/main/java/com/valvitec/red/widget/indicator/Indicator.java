package com.valvitec.red.widget.indicator;

import android.view.View;
import android.widget.Adapter;

/**
 * A row of tab item views that a ScrollBar (see slidebar) follows.
 */
public interface Indicator {

    /** The adapter the tab views come from; null before one is set. */
    Adapter getAdapter();

    int getCurrentItem();

    /** The tab view at this position, or null if there is none. */
    View getItemView(int position);
}
