/*
 * Sets StoreProductFragment's four view fields from the inflated layout by id and type, and unbind
 * sets them back to null, throwing if it is called twice. No click listeners are bound, so
 * unbinding only clears the fields.
 */
package com.valvitec.red.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;
import com.valvitec.red.widget.grouprecycleview.StickyHeaderLayout;

public class StoreProductFragment_ViewBinding implements Unbinder {
  private StoreProductFragment target;

  public StoreProductFragment_ViewBinding(StoreProductFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or not of the given class.
    target.leftList = Utils.findRequiredViewAsType(source, R.id.left_list, "field 'leftList'", RecyclerView.class);
    target.rightRecycleview = Utils.findRequiredViewAsType(source, R.id.right_recycleview, "field 'rightRecycleview'", RecyclerView.class);
    target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    StoreProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are why the fragment's onResponse checks loading_layout before updating the
    // screen.
    target.leftList = null;
    target.rightRecycleview = null;
    target.stickyLayout = null;
    target.loading_layout = null;
  }
}
