/*
 * Butter Knife binding for PocketWithdrawDetailActivity. It looks up the title, type icon, amount,
 * time and type views into the activity's fields and sends back-button clicks to onClick. unbind
 * clears the fields and the listener, and throws if called again.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class PocketWithdrawDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  private PocketWithdrawDetailActivity target;

  private View backLayoutView;

  @UiThread
  public PocketWithdrawDetailActivity_ViewBinding(PocketWithdrawDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PocketWithdrawDetailActivity_ViewBinding(final PocketWithdrawDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The view under iv_type_image must be a CircleImageView; a view of another type under that id
    // fails the cast check at bind time.
    target.iv_type_image = Utils.findRequiredViewAsType(source, R.id.iv_type_image, "field 'iv_type_image'", CircleImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutView = view;
    // The debounced listener drops clicks arriving before it resets, so a quick double tap calls
    // exit once.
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
    PocketWithdrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.iv_type_image = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_type = null;

    // Detaching the listener releases the view's hold on the activity through the anonymous
    // listener.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
