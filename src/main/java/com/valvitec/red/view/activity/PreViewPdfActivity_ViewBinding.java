/*
 * Binds the single PDFView of PreViewPdfActivity's layout into its field and clears it on unbind.
 * No click handling is wired.
 */
package com.valvitec.red.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.valvitec.red.R;

public class PreViewPdfActivity_ViewBinding implements Unbinder {
  private PreViewPdfActivity target;

  public PreViewPdfActivity_ViewBinding(PreViewPdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreViewPdfActivity_ViewBinding(PreViewPdfActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    PreViewPdfActivity target = this.target;
    // A second unbind() throws, since the first nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
  }
}
