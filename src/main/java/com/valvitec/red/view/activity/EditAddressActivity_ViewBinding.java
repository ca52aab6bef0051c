/*
 * Connects EditAddressActivity's annotated fields to the views in its layout, and sends clicks on
 * etArea, etLocation, back_layout and tvSave to onViewClicked. The constructor looks each view up
 * under the given root and keeps the clickable ones, so unbind can detach their listeners and
 * clear the activity's fields again.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners later. back_layout
   * and tvSave have no matching field on the activity.
   */
  private View viewEtArea;

  private View viewEtLocation;

  private View viewBackLayout;

  private View viewTvSave;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field if the layout lacks the
    // id, so a missing view fails at bind time and not at first use.
    target.title_line = Utils.findRequiredView(source, R.id.title_line, "field 'title_line'");
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etArea, "field 'etArea' and method 'onViewClicked'");
    target.etArea = Utils.castView(view, R.id.etArea, "field 'etArea'", EditText.class);
    viewEtArea = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so for example a double tap on
    // tvSave does not send two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddr = Utils.findRequiredViewAsType(source, R.id.etDetailAddr, "field 'etDetailAddr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etLocation, "field 'etLocation' and method 'onViewClicked'");
    target.etLocation = Utils.castView(view, R.id.etLocation, "field 'etLocation'", EditText.class);
    viewEtLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_line = null;
    target.titleText = null;
    target.etName = null;
    target.etPhone = null;
    target.etArea = null;
    target.etDetailAddr = null;
    target.etLocation = null;

    // Detaching the listeners drops their references to the activity held through target.
    viewEtArea.setOnClickListener(null);
    viewEtArea = null;
    viewEtLocation.setOnClickListener(null);
    viewEtLocation = null;
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
