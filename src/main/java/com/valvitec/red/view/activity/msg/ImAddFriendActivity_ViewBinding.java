/*
 * Connects the activity's annotated view fields to views in its layout and routes back-button
 * clicks to onViewClicked through a debouncing listener. The one-argument constructor searches
 * from the window's decor view. Each lookup throws if the id is missing or the view has the wrong
 * type. unbind nulls every bound field and removes the click listener; calling it a second time
 * throws IllegalStateException.
 */
package com.valvitec.red.view.activity.msg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.HeaderRecyclerView;
import com.valvitec.red.widget.LoadingLayout;

public class ImAddFriendActivity_ViewBinding implements Unbinder {
  private ImAddFriendActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View backLayoutView;

  public ImAddFriendActivity_ViewBinding(ImAddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImAddFriendActivity_ViewBinding(final ImAddFriendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    // The debouncing wrapper ignores rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'homeRecyclerView'", HeaderRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ImAddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast at the check above.
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.titleRight = null;
    target.homeRecyclerView = null;
    target.loadingLayout = null;
    target.refreshLayout = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
