/*
 * Binds the certification screen's views into the activity's fields and sends clicks on the back
 * area and the authentication button to the activity's onViewClicked. The constructor looks up
 * each required view by id, casts it and assigns it, so the layout must contain every id or
 * construction fails. unbind clears those fields and detaches both click listeners, and it may run
 * only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View backLayoutClickView;
  private View authenticationBtnClickView;

  /**
   * Uses the window's decor view as the root to search, so setContentView must already have been
   * called before this binding is built.
   */
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error message when the id is missing or has the
    // wrong type; here the same view is both stored in a field and wired to a click method.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutClickView = view;
    // The back area and the authentication button both call the same onViewClicked, so the
    // activity must switch on the view id to tell them apart; the debouncing base class drops
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.authenticationTrueNameEt = Utils.findRequiredViewAsType(source, R.id.authentication_true_name_et, "field 'authenticationTrueNameEt'", EditText.class);
    target.authenticationTrueNameNumberEt = Utils.findRequiredViewAsType(source, R.id.authentication_true_name_number_et, "field 'authenticationTrueNameNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.authentication_btn, "field 'authenticationBtn' and method 'onViewClicked'");
    target.authenticationBtn = Utils.castView(view, R.id.authentication_btn, "field 'authenticationBtn'", TextView.class);
    authenticationBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityAuthenticationInfoRl = Utils.findRequiredViewAsType(source, R.id.activity_authentication_info_rl, "field 'activityAuthenticationInfoRl'", LinearLayout.class);
    target.tv_top_content = Utils.findRequiredViewAsType(source, R.id.tv_top_content, "field 'tv_top_content'", TextView.class);
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    // A second unbind call finds target already null and throws, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.titleRight = null;
    target.authenticationTrueNameEt = null;
    target.authenticationTrueNameNumberEt = null;
    target.authenticationBtn = null;
    target.activityAuthenticationInfoRl = null;
    target.tv_top_content = null;

    // Only the two clickable views are remembered, because they are the only ones holding
    // listeners that point back at the activity.
    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
    authenticationBtnClickView.setOnClickListener(null);
    authenticationBtnClickView = null;
  }
}
