/*
 * Wires the views of a PartnerSendActivity layout to the activity's fields and routes its taps
 * back to the activity. The constructor finds each view by id in the source hierarchy and casts it
 * to the field's declared type. For six of the views it also installs a debouncing click listener
 * that forwards to the activity's onViewClicked. Those six views are kept here so that unbind can
 * detach their listeners. Call unbind at most once; afterwards every bound field on the activity
 * is null.
 */
package com.valvitec.red.view.activity.paratner;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class PartnerSendActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value here is how unbind
   * detects a second call.
   */
  private PartnerSendActivity target;

  /**
   * These views are held only so that unbind can remove their click listeners.
   */
  private View tvClassTypeView;
  private View tvAreaView;
  private View tvGetvercodeView;
  private View tvOkView;
  private View backLayoutView;
  private View tvProtocolView;

  /**
   * Looks views up from the window's decor view, so every id must already exist in the activity's
   * content; create this only after the layout has been set.
   */
  public PartnerSendActivity_ViewBinding(PartnerSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartnerSendActivity_ViewBinding(final PartnerSendActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, with the field
    // name in the message, so a layout mismatch fails at bind time rather than as a later null.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.iv_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'iv_head_bg'", ImageView.class);
    target.rl_class_type = Utils.findRequiredViewAsType(source, R.id.rl_class_type, "field 'rl_class_type'", RelativeLayout.class);
    target.rl_area = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rl_area'", RelativeLayout.class);
    // The view is found once and used both for the field cast and for the listener, so the field
    // and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_class_type, "field 'tv_class_type' and method 'onViewClicked'");
    target.tv_class_type = Utils.castView(view, R.id.tv_class_type, "field 'tv_class_type'", TextView.class);
    tvClassTypeView = view;
    // All six listeners call the same onViewClicked, so the activity must tell them apart by the
    // view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onViewClicked'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_vercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'et_vercode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getvercode, "field 'tv_getvercode' and method 'onViewClicked'");
    target.tv_getvercode = Utils.castView(view, R.id.tv_getvercode, "field 'tv_getvercode'", TextView.class);
    tvGetvercodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_parent_name = Utils.findRequiredViewAsType(source, R.id.rl_parent_name, "field 'rl_parent_name'", RelativeLayout.class);
    target.et_parent_name = Utils.findRequiredViewAsType(source, R.id.et_parent_name, "field 'et_parent_name'", EditText.class);
    target.rl_reason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rl_reason'", RelativeLayout.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // back_layout and tv_protocol get only a listener; the activity has no field for either of
    // them.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and cleared before any other step, so a repeated unbind
    // throws IllegalStateException instead of running the cleanup twice.
    PartnerSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.iv_head_bg = null;
    target.rl_class_type = null;
    target.rl_area = null;
    target.tv_class_type = null;
    target.tv_area = null;
    target.et_phone = null;
    target.et_vercode = null;
    target.tv_getvercode = null;
    target.rl_parent_name = null;
    target.et_parent_name = null;
    target.rl_reason = null;
    target.et_reason = null;
    target.ll_bottom_layout = null;
    target.tv_ok = null;
    target.checkbox = null;

    // Removing the listeners drops the detached views' references to the activity, which the
    // anonymous listeners hold through the captured target.
    tvClassTypeView.setOnClickListener(null);
    tvClassTypeView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvGetvercodeView.setOnClickListener(null);
    tvGetvercodeView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
