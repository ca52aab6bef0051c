/*
 * Connects CancelAccountVerActivity's fields and click handlers to views in its layout. It assigns
 * titleText, tv_phone, et_ver_code and tv_get_vercode, and adds debouncing listeners on
 * tv_get_vercode, back_layout and tv_next that all call onViewClicked. unbind clears those fields,
 * removes the listeners and nulls the stored views, and may run only once.
 */
package com.valvitec.red.view.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class CancelAccountVerActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so a repeated unbind is caught.
   */
  private CancelAccountVerActivity target;

  /**
   * Stored only so unbind can detach this view's listener.
   */
  private View view2131166321;

  private View view2131165735;

  private View view2131166232;

  public CancelAccountVerActivity_ViewBinding(CancelAccountVerActivity target) {
    // Without an explicit root, views are searched for in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountVerActivity_ViewBinding(final CancelAccountVerActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // Each required lookup throws, naming the field, when the id is absent or the view has an
    // unexpected type, so layout changes surface at bind time.
    target.et_ver_code = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'et_ver_code'", EditText.class);
    // tv_get_vercode is both a bound field, which the countdown updates, and a click source for
    // requesting a code.
    view = Utils.findRequiredView(source, R.id.tv_get_vercode, "field 'tv_get_vercode' and method 'onViewClicked'");
    target.tv_get_vercode = Utils.castView(view, R.id.tv_get_vercode, "field 'tv_get_vercode'", TextView.class);
    view2131166321 = view;
    // Debouncing drops a click that arrives right after another, so a quick double tap sends only
    // one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view2131165735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_next has no field, so it is kept only locally for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131166232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountVerActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws here instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_phone = null;
    target.et_ver_code = null;
    target.tv_get_vercode = null;

    // Detaching the listeners drops the anonymous classes that reference the activity, so the
    // views no longer keep it reachable.
    view2131166321.setOnClickListener(null);
    view2131166321 = null;
    view2131165735.setOnClickListener(null);
    view2131165735 = null;
    view2131166232.setOnClickListener(null);
    view2131166232 = null;
  }
}
