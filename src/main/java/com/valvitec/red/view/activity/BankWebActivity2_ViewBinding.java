/*
 * Puts the layout's views into BankWebActivity2's fields and clears them again. Each lookup is
 * required, so a missing id or a view of the wrong type fails at bind time, with the field name in
 * the message. unbind nulls every bound field and can run only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class BankWebActivity2_ViewBinding implements Unbinder {
  private BankWebActivity2 target;

  @UiThread
  public BankWebActivity2_ViewBinding(BankWebActivity2 target) {
    // Searches the window's decor view, so setContentView must have run first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankWebActivity2_ViewBinding(BankWebActivity2 target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankWebActivity2 target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.ivFinish = null;
    target.toolbarTitle = null;
    target.mLinearLayout = null;
    target.mWebView = null;
    target.progressBar = null;
  }
}
