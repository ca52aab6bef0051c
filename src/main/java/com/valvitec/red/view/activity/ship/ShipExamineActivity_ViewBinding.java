/*
 * Wires ShipExamineActivity's views and clicks once its layout is set. The constructor looks up
 * each view by id under a root view and stores it in the activity's fields. It gives tv_send and
 * back_layout debounced listeners that both call the activity's single onClick, which tells them
 * apart by the view passed in. unbind undoes this by nulling the activity's fields and removing
 * both listeners, and it may run only once.
 */
package com.valvitec.red.view.activity.ship;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

/**
 * Binds the views and the two click targets of ShipExamineActivity. Every lookup is required, so
 * a layout missing any of these ids throws during binding.
 */
public class ShipExamineActivity_ViewBinding implements Unbinder {
  private ShipExamineActivity target;

  /**
   * sendView and backLayoutView are kept only so that unbind can remove the listeners set on them.
   */
  private View sendView;

  private View backLayoutView;

  @UiThread
  public ShipExamineActivity_ViewBinding(ShipExamineActivity target) {
    // The search starts from the window's decor view, which holds the activity's content, so this
    // form works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipExamineActivity_ViewBinding(final ShipExamineActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tv_title'", TextView.class);
    target.iv_exam_status = Utils.findRequiredViewAsType(source, R.id.iv_exam_status, "field 'iv_exam_status'", ImageView.class);
    target.tv_exam_title = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tv_exam_title'", TextView.class);
    target.tv_exam_msg = Utils.findRequiredViewAsType(source, R.id.tv_exam_msg, "field 'tv_exam_msg'", TextView.class);
    // The view is first looked up as a plain View because it both fills tv_send and receives the
    // click listener; the typed cast comes on the next line.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // back_layout is only clicked and is not stored in the activity, so no cast is made.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutView = view;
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
    ShipExamineActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_exam_status = null;
    target.tv_exam_title = null;
    target.tv_exam_msg = null;
    target.tv_send = null;
    target.ll_content = null;

    sendView.setOnClickListener(null);
    sendView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
