/*
 * Binds the scanner view, back layout and flashlight checkbox of the capture screen into the
 * activity, and sends clicks on the back layout and the checkbox to onViewClicked. unbind clears
 * those fields and click listeners once; a second call throws.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.valvitec.red.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View view7f0a00f3;

  private View view7f0a057a;

  public CaptureActivity_ViewBinding(CaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    // back and lightSwitch are each both a field and a click target, so the same found view is
    // cast into the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view7f0a00f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox keeps the checked-change listener set by the activity; this click listener is a
    // separate one on the same view.
    view = Utils.findRequiredView(source, R.id.light_switch, "field 'lightSwitch' and method 'onViewClicked'");
    target.lightSwitch = Utils.castView(view, R.id.light_switch, "field 'lightSwitch'", CheckBox.class);
    view7f0a057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
    target.back = null;
    target.lightSwitch = null;

    // Detaching the listeners needs these stored views, because the activity's fields were just
    // set to null.
    view7f0a00f3.setOnClickListener(null);
    view7f0a00f3 = null;
    view7f0a057a.setOnClickListener(null);
    view7f0a057a = null;
  }
}
