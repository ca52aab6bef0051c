/*
 * Generated ButterKnife binder for the LiveListAdapter row holder. It finds the name and content
 * text views by id on construction and nulls them on unbind.
 */
package com.valvitec.red.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class LiveListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.ViewHolder target;

  public LiveListAdapter$ViewHolder_ViewBinding(LiveListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.leftName = Utils.findRequiredViewAsType(source, R.id.left_name, "field 'leftName'", TextView.class);
    target.contextTv = Utils.findRequiredViewAsType(source, R.id.context_tv, "field 'contextTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftName = null;
    target.contextTv = null;
  }
}
