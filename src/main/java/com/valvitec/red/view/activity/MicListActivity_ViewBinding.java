/*
 * ButterKnife binding for MicListActivity. The constructor looks up the panel container, recycler
 * view and loading layout by id under source and assigns them to the activity. unbind clears those
 * fields once and throws if called again; no click listeners are wired here.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLiveLayout;

public class MicListActivity_ViewBinding implements Unbinder {
  private MicListActivity target;

  public MicListActivity_ViewBinding(MicListActivity target) {
    // The decor view is searched, so setContentView must run before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public MicListActivity_ViewBinding(MicListActivity target, View source) {
    this.target = target;

    target.dialogPayFl = Utils.findRequiredViewAsType(source, R.id.dialog_pay_fl, "field 'dialogPayFl'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLiveLayout.class);
  }

  @Override
  public void unbind() {
    MicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogPayFl = null;
    target.recycleview = null;
    target.loadingLayout = null;
  }
}
