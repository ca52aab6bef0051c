/*
 * Binds the list, refresh layout and loading layout of MyRedEnvelope_SubFragment by id.
 * ButterKnife's required-view lookup throws if any of them is missing or has the wrong type.
 * unbind undoes the binding.
 */
package com.valvitec.red.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class MyRedEnvelope_SubFragment_ViewBinding implements Unbinder {
  private MyRedEnvelope_SubFragment target;

  public MyRedEnvelope_SubFragment_ViewBinding(MyRedEnvelope_SubFragment target, View source) {
    this.target = target;

    target.mRedEnvelopeRecyclerView = Utils.findRequiredViewAsType(source, R.id.red_envelope_recycler_view, "field 'mRedEnvelopeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MyRedEnvelope_SubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw. The fragment's three view fields are then
    // cleared.
    this.target = null;

    target.mRedEnvelopeRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
