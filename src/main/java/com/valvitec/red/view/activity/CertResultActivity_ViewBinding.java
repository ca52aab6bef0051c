/*
 * Binds eight views of the verification result screen into CertResultActivity and sends clicks on
 * the back layout, confirm button and retry button to onViewClicked. Each clickable view is kept
 * in its own field so unbind can detach its listener after clearing the activity's fields.
 * Bindings run in order, and the first missing id throws, leaving the later fields unset.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class CertResultActivity_ViewBinding implements Unbinder {
  private CertResultActivity target;

  private View view7f0a00f7;

  private View view7f0a00e4;

  private View view7f0a00e5;

  /**
   * Searches from the decor view, so setContentView must have run first, as it does before
   * ButterKnife.bind in onCreate.
   */
  public CertResultActivity_ViewBinding(CertResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertResultActivity_ViewBinding(final CertResultActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception raised when the id is missing or the
    // view has another type.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view7f0a00f7 = view;
    // Debouncing drops a repeat click that arrives before the main thread has handled the previous
    // one, so a double tap on retry opens one liveness screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_adopt_btn, "field 'authenticationAdoptBtn' and method 'onViewClicked'");
    target.authenticationAdoptBtn = Utils.castView(view, R.id.authentication_adopt_btn, "field 'authenticationAdoptBtn'", TextView.class);
    view7f0a00e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings with no listener, so unbind only has to clear the fields.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.authenticationAdoptImg = Utils.findRequiredViewAsType(source, R.id.authentication_adopt_img, "field 'authenticationAdoptImg'", ImageView.class);
    target.authenticationAdoptTv = Utils.findRequiredViewAsType(source, R.id.authentication_adopt_tv, "field 'authenticationAdoptTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authentication_adopt_error_btn, "field 'authenticationAdoptErrorBtn' and method 'onViewClicked'");
    target.authenticationAdoptErrorBtn = Utils.castView(view, R.id.authentication_adopt_error_btn, "field 'authenticationAdoptErrorBtn'", TextView.class);
    view7f0a00e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.authenticationAdoptRl = Utils.findRequiredViewAsType(source, R.id.authentication_adopt_rl, "field 'authenticationAdoptRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CertResultActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of detaching the
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.authenticationAdoptBtn = null;
    target.titleText = null;
    target.titleRight = null;
    target.authenticationAdoptImg = null;
    target.authenticationAdoptTv = null;
    target.authenticationAdoptErrorBtn = null;
    target.authenticationAdoptRl = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a00e4.setOnClickListener(null);
    view7f0a00e4 = null;
    view7f0a00e5.setOnClickListener(null);
    view7f0a00e5 = null;
  }
}
