/*
 * Connects a RedEnvelopeRankingActivity's title, tab strip and pager fields to views found under a
 * root view, and routes back-layout clicks to its onViewClicked. unbind reverses this once, and a
 * second call throws.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.valvitec.red.R;

public class RedEnvelopeRankingActivity_ViewBinding implements Unbinder {
  private RedEnvelopeRankingActivity target;

  /**
   * Held only so unbind can take off the listener attached to the back layout.
   */
  private View backLayoutView;

  public RedEnvelopeRankingActivity_ViewBinding(RedEnvelopeRankingActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RedEnvelopeRankingActivity_ViewBinding(final RedEnvelopeRankingActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTV'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.smallVp = Utils.findRequiredViewAsType(source, R.id.small_vp, "field 'smallVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    // The debouncing listener drops a rapid repeat tap before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopeRankingActivity target = this.target;
    // The target is gone after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.mTabLayout = null;
    target.smallVp = null;

    // Detaching the listener drops its captured reference to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
