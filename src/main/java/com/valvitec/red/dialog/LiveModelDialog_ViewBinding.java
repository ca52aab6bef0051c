/*
 * Connects LiveModelDialog to its layout for ButterKnife. It looks up two check boxes and four
 * other clickable views by id, stores the boxes in the dialog's fields and routes every click to
 * onViewClicked. Each view reference is kept so that unbind can clear its listener. The binding
 * can be undone only once; a second unbind throws.
 */
package com.valvitec.red.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class LiveModelDialog_ViewBinding implements Unbinder {
  private LiveModelDialog target;

  private View liveOneView;

  private View liveTwoView;

  private View connerCancelView;

  private View connerSureView;

  private View liveTwoLayoutView;

  private View liveOneLayoutView;

  public LiveModelDialog_ViewBinding(LiveModelDialog target) {
    // When no source is given, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LiveModelDialog_ViewBinding(final LiveModelDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, with a message naming the field or
    // method that needed it. castView throws if the view is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.live_one, "field 'liveOne' and method 'onViewClicked'");
    target.liveOne = Utils.castView(view, R.id.live_one, "field 'liveOne'", CheckBox.class);
    liveOneView = view;
    // DebouncingOnClickListener ignores further clicks until its previous click has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_two, "field 'liveTwo' and method 'onViewClicked'");
    target.liveTwo = Utils.castView(view, R.id.live_two, "field 'liveTwo'", CheckBox.class);
    liveTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four views only get click handling; no dialog field is assigned for them.
    view = Utils.findRequiredView(source, R.id.conner_cancel, "method 'onViewClicked'");
    connerCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.conner_sure, "method 'onViewClicked'");
    connerSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_two_layout, "method 'onViewClicked'");
    liveTwoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_one_layout, "method 'onViewClicked'");
    liveOneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveModelDialog target = this.target;
    // Clearing target first makes any second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog fields are nulled and the listeners removed, so these views no longer call into
    // the dialog.
    target.liveOne = null;
    target.liveTwo = null;

    liveOneView.setOnClickListener(null);
    liveOneView = null;
    liveTwoView.setOnClickListener(null);
    liveTwoView = null;
    connerCancelView.setOnClickListener(null);
    connerCancelView = null;
    connerSureView.setOnClickListener(null);
    connerSureView = null;
    liveTwoLayoutView.setOnClickListener(null);
    liveTwoLayoutView = null;
    liveOneLayoutView.setOnClickListener(null);
    liveOneLayoutView = null;
  }
}
