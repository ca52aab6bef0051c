/*
 * Assigns the three views that DirectReward_SubFragment declares with @BindView, looking each up
 * by id in the inflated layout, and clears them again in unbind.
 */
package com.valvitec.red.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class DirectReward_SubFragment_ViewBinding implements Unbinder {
  private DirectReward_SubFragment target;

  @UiThread
  public DirectReward_SubFragment_ViewBinding(DirectReward_SubFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is of another
    // type, so the layout must contain all three views.
    target.mRedEnvelopeRecyclerView = Utils.findRequiredViewAsType(source, R.id.red_envelope_recycler_view, "field 'mRedEnvelopeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    DirectReward_SubFragment target = this.target;
    // unbind works once: a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRedEnvelopeRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
