/*
 * Connects MyRedEnvelopeDetailActivity to its layout. The constructor finds each required view in
 * source, casts it and stores it in the activity's fields, and it gives the back layout a
 * debounced click listener that calls onViewClicked. unbind may run only once; it clears those
 * fields and detaches the listener.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class MyRedEnvelopeDetailActivity_ViewBinding implements Unbinder {
  private MyRedEnvelopeDetailActivity target;

  /**
   * Holds the back layout so that unbind can remove its click listener after the activity's field
   * is cleared.
   */
  private View view2131362039;

  public MyRedEnvelopeDetailActivity_ViewBinding(MyRedEnvelopeDetailActivity target) {
    // When no root is given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyRedEnvelopeDetailActivity_ViewBinding(final MyRedEnvelopeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTV'", TextView.class);
    target.mRedEnvelopeRecyclerView = Utils.findRequiredViewAsType(source, R.id.red_envelope_recycler_view, "field 'mRedEnvelopeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // The description string names both the field and the click method, and it appears in the
    // error if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRedEnvelopeDetailActivity target = this.target;
    // target is nulled first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.mRedEnvelopeRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.backLayout = null;
    target.tvDate = null;
    target.tvNum = null;

    view2131362039.setOnClickListener(null);
    view2131362039 = null;
  }
}
