/*
 * Connects ShipWithdrawListActivity's four view fields and its back button to the views of a
 * layout, and can later undo that. The constructor looks up each view by id under a root view and
 * stores it on the activity, failing if any view is missing or of the wrong type. unbind clears
 * those fields and the click listener, and may run only once.
 */
package com.valvitec.red.view.activity.ship;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class ShipWithdrawListActivity_ViewBinding implements Unbinder {
  private ShipWithdrawListActivity target;

  private View backLayoutView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  public ShipWithdrawListActivity_ViewBinding(ShipWithdrawListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShipWithdrawListActivity_ViewBinding(final ShipWithdrawListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutView = view;
    // Routes back-button clicks to the activity's onClick. DebouncingOnClickListener drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShipWithdrawListActivity target = this.target;
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
