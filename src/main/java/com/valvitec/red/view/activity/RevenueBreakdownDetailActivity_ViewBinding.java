/*
 * Connects a RevenueBreakdownDetailActivity's title, list, refresh layout and loading layout
 * fields to views found under a root view, and routes back-layout clicks to its onViewClicked.
 * Each lookup fails if the id is missing or the view has a different type. unbind clears the
 * fields and the listener once, and a second call throws.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class RevenueBreakdownDetailActivity_ViewBinding implements Unbinder {
  private RevenueBreakdownDetailActivity target;

  /**
   * Held so unbind can detach the click listener from the back layout.
   */
  private View backLayoutView;

  public RevenueBreakdownDetailActivity_ViewBinding(RevenueBreakdownDetailActivity target) {
    // The decor view root means the activity's content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RevenueBreakdownDetailActivity_ViewBinding(final RevenueBreakdownDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTV'", TextView.class);
    target.mRedEnvelopeRecyclerView = Utils.findRequiredViewAsType(source, R.id.red_envelope_recycler_view, "field 'mRedEnvelopeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    // The debouncing listener forwards one click at a time and ignores a repeat tap that arrives
    // too soon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RevenueBreakdownDetailActivity target = this.target;
    // The first unbind nulls the target, so a repeated call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.mRedEnvelopeRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    // Removing the listener releases the activity reference captured by the anonymous listener.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
