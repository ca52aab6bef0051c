/*
 * Binds the pending-status activity to its layout. It stores seven views in the activity's fields,
 * and back_layout is both a field and a debounced click source that forwards to
 * target.onViewClicked. unbind nulls every field and detaches the listener, and a second call
 * throws IllegalStateException.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

import pl.droidsonroids.gif.GifImageView;

public class TiKuanLoadingActivity_ViewBinding implements Unbinder {
  private TiKuanLoadingActivity target;

  private View backLayoutClickView;

  public TiKuanLoadingActivity_ViewBinding(TiKuanLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing ID or a wrong widget type throws IllegalStateException,
   * with the quoted description naming the field.
   */
  public TiKuanLoadingActivity_ViewBinding(final TiKuanLoadingActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.backLayoutAll = Utils.findRequiredViewAsType(source, R.id.back_layout_all, "field 'backLayoutAll'", RelativeLayout.class);
    target.stateType = Utils.findRequiredViewAsType(source, R.id.tikuan_state_type, "field 'stateType'", TextView.class);
    target.stateNumber = Utils.findRequiredViewAsType(source, R.id.tikuan_state_number, "field 'stateNumber'", TextView.class);
    // The same back_layout instance is cast into the field and kept for unbind, so the listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gifImageview = Utils.findRequiredViewAsType(source, R.id.gif_imageview, "field 'gifImageview'", GifImageView.class);
    target.tikuanImg = Utils.findRequiredViewAsType(source, R.id.tikuan_img, "field 'tikuanImg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TiKuanLoadingActivity target = this.target;
    // Nulling target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.backLayoutAll = null;
    target.stateType = null;
    target.stateNumber = null;
    target.backLayout = null;
    target.gifImageview = null;
    target.tikuanImg = null;

    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
  }
}
