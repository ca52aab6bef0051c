/*
 * Connects an OpenResultsActivity to its layout. The constructor fills five display fields and
 * sends clicks on back_layout and credit_btn to target.onViewClicked. The two clickable views are
 * held here only so unbind() can remove their listeners. unbind() nulls the fields, detaches the
 * listeners, and rejects a second call.
 */
package com.valvitec.red.view.activity.credit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class OpenResultsActivity_ViewBinding implements Unbinder {
    private OpenResultsActivity target;

    public OpenResultsActivity_ViewBinding(OpenResultsActivity target) {
        // Searches the decor view, so this works only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public OpenResultsActivity_ViewBinding(final OpenResultsActivity target, View source) {
        this.target = target;

        // None of these five views gets a click listener; they are only looked up and stored.
        target.backLayoutAll = Utils.findRequiredViewAsType(source, R.id.back_layout_all, "field 'backLayoutAll'", RelativeLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.creditTitleTv = Utils.findRequiredViewAsType(source, R.id.credit_title_tv, "field 'creditTitleTv'", TextView.class);
        target.creditTv = Utils.findRequiredViewAsType(source, R.id.credit_tv, "field 'creditTv'", TextView.class);
        target.creditBtnTv = Utils.findRequiredViewAsType(source, R.id.credit_btn_tv, "field 'creditBtnTv'", TextView.class);
        View view;
        // back_layout is clickable but has no activity field, so this binding keeps the only
        // reference.
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
        viewRequiredIdOffsetZero308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // credit_btn is a different id from credit_btn_tv; this view is bound for clicks only.
        view = Utils.findRequiredView(source, R.id.credit_btn, "method 'onViewClicked'");
        viewRequiredIdOffsetZero309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    }

    @Override
    public void unbind() {
        OpenResultsActivity target = this.target;
        // A null target marks bindings already cleared, so a repeat unbind() throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.backLayoutAll = null;
        target.titleText = null;
        target.creditTitleTv = null;
        target.creditTv = null;
        target.creditBtnTv = null;
        // Clearing each listener lets the views drop the anonymous listener that holds target.
        viewRequiredIdOffsetZero308.setOnClickListener(null);
        viewRequiredIdOffsetZero308 = null;
        viewRequiredIdOffsetZero309.setOnClickListener(null);
        viewRequiredIdOffsetZero309 = null;
    }

    /**
     * Set by the constructor and nulled again by unbind().
     */
    private View viewRequiredIdOffsetZero308;

    private View viewRequiredIdOffsetZero309;
}
