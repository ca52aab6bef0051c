/*
 * Connects InDirectRewardDetailActivity's view fields to its layout and sends the back button's
 * clicks to onViewClicked. The constructor does all the lookups at once and throws if any required
 * view is missing or has the wrong type. unbind clears the fields and the listener, and can run
 * only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.HeaderRecyclerView;
import com.valvitec.red.widget.LoadingLayout;

/**
 * ButterKnife's binding of InDirectRewardDetailActivity, written in the form of the given bindings
 * (the app runs no annotation processor): the same views as DirectRewardDetailActivity's.
 */
public class InDirectRewardDetailActivity_ViewBinding implements Unbinder {
  private InDirectRewardDetailActivity target;

  private View backLayoutView;

  public InDirectRewardDetailActivity_ViewBinding(InDirectRewardDetailActivity target) {
    // Uses the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InDirectRewardDetailActivity_ViewBinding(final InDirectRewardDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTV'", TextView.class);
    target.mRedEnvelopeRecyclerView = Utils.findRequiredViewAsType(source, R.id.red_envelope_recycler_view, "field 'mRedEnvelopeRecyclerView'", HeaderRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // The back button has no field on the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    // ButterKnife's debouncing listener ignores a click that comes while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InDirectRewardDetailActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.mRedEnvelopeRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    // Removing the listener drops the view's reference to the listener, which holds the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
