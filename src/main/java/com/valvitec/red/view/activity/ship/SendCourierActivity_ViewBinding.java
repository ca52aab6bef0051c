/*
 * Connects SendCourierActivity's annotated fields and click handler to its layout, and undoes that
 * on unbind. The constructor looks up each view by id and stores it on the activity. It routes
 * clicks on title_right, tv_get_vercode, back_layout and tv_send to the activity's onClick. unbind
 * clears those fields and listeners.
 */
package com.valvitec.red.view.activity.ship;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class SendCourierActivity_ViewBinding implements Unbinder {
  private SendCourierActivity target;

  /**
   * Clickable views are held here so that unbind can remove their listeners; back_layout and
   * tv_send have no field on the activity.
   */
  private View titleRightView;

  private View getVercodeView;

  private View backLayoutView;

  private View sendView;

  @UiThread
  public SendCourierActivity_ViewBinding(SendCourierActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCourierActivity_ViewBinding(final SendCourierActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is of another type; the quoted
    // text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_ver_code = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'et_ver_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_vercode, "field 'tv_get_vercode' and method 'onClick'");
    target.tv_get_vercode = Utils.castView(view, R.id.tv_get_vercode, "field 'tv_get_vercode'", TextView.class);
    getVercodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_area = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCourierActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.title_right = null;
    target.et_phone = null;
    target.et_ver_code = null;
    target.tv_get_vercode = null;
    target.et_area = null;

    // Listeners are removed so that the views no longer call into the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    getVercodeView.setOnClickListener(null);
    getVercodeView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
