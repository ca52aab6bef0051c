/*
 * Binds RedFragment's three @BindView fields to their views, looked up by id in the given root
 * view when this object is constructed, and sets the same three fields back to null in unbind().
 */
package com.valvitec.red.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.HeaderRecyclerView;

public class RedFragment_ViewBinding implements Unbinder {
  private RedFragment target;

  public RedFragment_ViewBinding(RedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", HeaderRecyclerView.class);
    target.recyclevLayout = Utils.findRequiredViewAsType(source, R.id.recyclev_layout, "field 'recyclevLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RedFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws; RedFragment calls it once,
    // in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
    target.recyclevLayout = null;
  }
}
