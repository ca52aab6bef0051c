/*
 * Binds ReportActivity's title, text box and image list fields to views found in the decor view or
 * in a given root. Clicks on the back layout and the submit button go to the one onViewClicked
 * handler through debounced listeners. The two clickable views are kept so that unbind can detach
 * their listeners. unbind then nulls the activity's fields and the stored views, and a second call
 * throws IllegalStateException because the target is already cleared.
 */
package com.valvitec.red.view.activity.msg;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view7f0a00f7;

  private View view7f0a0cd7;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so a mismatched
    // layout fails here at bind time rather than later at first use.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f0a0cd7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.edit_text = null;
    target.recycler_view = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    // Both views must be detached, since the submit listener would otherwise keep calling into the
    // activity whose fields were just nulled.
    view7f0a0cd7.setOnClickListener(null);
    view7f0a0cd7 = null;
  }
}
