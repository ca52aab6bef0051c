/*
 * Binds FamilyListActivity's title, right title text, right title area and familyNoLayout into its
 * fields, then sends back_layout and family_btn clicks to onViewClicked. Both clickable views are
 * kept so unbind can remove their listeners. unbind also nulls the four fields, and it throws if
 * it runs a second time.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class FamilyListActivity_ViewBinding implements Unbinder {
  private FamilyListActivity target;

  private View view7f0a00f7;

  private View view7f0a0340;

  public FamilyListActivity_ViewBinding(FamilyListActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyListActivity_ViewBinding(final FamilyListActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    // Cast to RelativeLayout; if the layout has another view type at this id, the lookup throws
    // instead of assigning.
    target.titleRightPayment = Utils.findRequiredViewAsType(source, R.id.title_right_payment, "field 'titleRightPayment'", RelativeLayout.class);
    target.familyNoLayout = Utils.findRequiredViewAsType(source, R.id.family_no_layout, "field 'familyNoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_btn, "method 'onViewClicked'");
    view7f0a0340 = view;
    // Debounced, so a rapid double tap opens FamilyGiftActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyListActivity target = this.target;
    // The null check makes unbind single-use, because target is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.titleRightText = null;
    target.titleRightPayment = null;
    target.familyNoLayout = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a0340.setOnClickListener(null);
    view7f0a0340 = null;
  }
}
