/*
 * Binds the failure result activity to its layout. It stores the title TextView and attaches
 * debounced click listeners to back_layout and return_back, and both forward the clicked view to
 * target.onViewClicked. unbind nulls the field and detaches both listeners, and a second call
 * throws IllegalStateException.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class TiKuanFailedActivity_ViewBinding implements Unbinder {
  private TiKuanFailedActivity target;

  private View backLayoutClickView;
  private View returnBackClickView;

  /**
   * Looks up views from the window's decor view, so the content view must already be set.
   */
  public TiKuanFailedActivity_ViewBinding(TiKuanFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiKuanFailedActivity_ViewBinding(final TiKuanFailedActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // back_layout has no field on the activity, so its view is kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onViewClicked'");
    returnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TiKuanFailedActivity target = this.target;
    // A null target means unbind already ran, so the second call fails instead of calling into
    // detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
    returnBackClickView.setOnClickListener(null);
    returnBackClickView = null;
  }
}
