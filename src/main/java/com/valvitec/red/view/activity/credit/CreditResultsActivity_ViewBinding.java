/*
 * Connects a CreditResultsActivity to its layout. The constructor stores four views in the
 * activity's fields and sends clicks on credit_btn_tv and back_layout to target.onViewClicked.
 * Both views are kept here so unbind() can detach their listeners. unbind() clears everything and
 * throws if called a second time.
 */
package com.valvitec.red.view.activity.credit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class CreditResultsActivity_ViewBinding implements Unbinder {
    private CreditResultsActivity target;

    public CreditResultsActivity_ViewBinding(CreditResultsActivity target) {
        // Searches from the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CreditResultsActivity_ViewBinding(final CreditResultsActivity target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
        View view;
        // Looked up once as a View, then cast, so the stored field and the clicked view are the
        // same object.
        view = Utils.findRequiredView(source, R.id.credit_btn_tv, "field 'creditBtnTv' and method 'onViewClicked'");
        target.creditBtnTv = Utils.castView(view, R.id.credit_btn_tv, "field 'creditBtnTv'", TextView.class);
        // Held only so unbind() can clear its listener.
        viewRequiredIdOffsetOne316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // back_layout is bound for clicks only; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
        viewRequiredIdOffsetOne317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    }

    @Override
    public void unbind() {
        CreditResultsActivity target = this.target;
        // A null target means unbind() already ran; repeating it is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleText = null;
        target.tv_limit = null;
        target.creditBtnTv = null;
        target.recyclerView = null;
        // Detaching the listeners releases the captured target from both views.
        viewRequiredIdOffsetOne316.setOnClickListener(null);
        viewRequiredIdOffsetOne316 = null;
        viewRequiredIdOffsetOne317.setOnClickListener(null);
        viewRequiredIdOffsetOne317 = null;
    }

    private View viewRequiredIdOffsetOne316;

    private View viewRequiredIdOffsetOne317;
}
