/*
 * Binds the title and right title views of ScanResultsFailedActivity and sends taps on back_layout
 * and rescan_tv to its onViewClicked; unbind undoes both.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class ScanResultsFailedActivity_ViewBinding implements Unbinder {
  private ScanResultsFailedActivity target;

  private View view2131362039;

  private View view2131364007;

  public ScanResultsFailedActivity_ViewBinding(ScanResultsFailedActivity target) {
    // Uses the decor view as the root, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ScanResultsFailedActivity_ViewBinding(final ScanResultsFailedActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    // back_layout is not stored on the target; it is looked up only to receive the click listener,
    // yet a missing id still throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rescan_tv, "method 'onViewClicked'");
    view2131364007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanResultsFailedActivity target = this.target;
    // unbind may run once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.titleRight = null;

    // Detaching the listeners drops the anonymous classes' reference to the target activity.
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
    view2131364007.setOnClickListener(null);
    view2131364007 = null;
  }
}
