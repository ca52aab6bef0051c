/*
 * Binds SupperCallbackTipActivity's title and tips views and its back button to a layout's views,
 * and undoes that on unbind. Lookups fail at once if a view is missing or of another type, and
 * unbind may run only once.
 */
package com.valvitec.red.view.activity.supper;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class SupperCallbackTipActivity_ViewBinding implements Unbinder {
  private SupperCallbackTipActivity target;

  private View backLayoutView;

  /**
   * Uses the decor view as the root, so it must be built after setContentView.
   */
  public SupperCallbackTipActivity_ViewBinding(SupperCallbackTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupperCallbackTipActivity_ViewBinding(final SupperCallbackTipActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutView = view;
    // A debounced listener that forwards to the activity's onClick, which closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupperCallbackTipActivity target = this.target;
    // Once target is cleared, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_tips = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
