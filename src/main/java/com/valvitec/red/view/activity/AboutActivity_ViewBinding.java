/*
 * Connects AboutActivity's two TextView fields and its onViewClicked handler to real views. The
 * constructor looks each view up in a source view, sends clicks on the three clickable views to
 * the activity through debouncing listeners, and keeps those views so unbind can detach them.
 * unbind works once; the target is cleared first, so a second call throws.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View backLayoutView;
  private View llProtocolView;
  private View llProposalView;

  /**
   * The one-argument form searches the whole window's decor view, so it only works once the
   * activity's content view has been set; a required view that is missing makes the lookup throw.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.aboutAppCode = Utils.findRequiredViewAsType(source, R.id.about_app_code, "field 'aboutAppCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocol, "method 'onViewClicked'");
    llProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_proposal, "method 'onViewClicked'");
    llProposalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target doubles as the "still bound" flag; nulling it first makes any later unbind call fail
    // here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.aboutAppCode = null;

    // Removing the listeners breaks the link from each view back to the activity held by the
    // anonymous listener classes.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    llProtocolView.setOnClickListener(null);
    llProtocolView = null;
    llProposalView.setOnClickListener(null);
    llProposalView = null;
  }
}
