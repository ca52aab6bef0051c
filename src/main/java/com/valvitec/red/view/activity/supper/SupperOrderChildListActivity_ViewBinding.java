/*
 * Binds the order child list screen's title, list, refresh and loading views from a root view into
 * the activity's fields, and sends debounced clicks on the back area to the activity's onClick.
 * The one-argument constructor uses the window's decor view as that root. unbind releases
 * everything, and it may run only once per binding.
 */
package com.valvitec.red.view.activity.supper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class SupperOrderChildListActivity_ViewBinding implements Unbinder {
  private SupperOrderChildListActivity target;

  /**
   * Keeps the back view so unbind can detach the click listener set on it.
   */
  private View view7f0a00f7;

  public SupperOrderChildListActivity_ViewBinding(SupperOrderChildListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupperOrderChildListActivity_ViewBinding(final SupperOrderChildListActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.smallIncomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'smallIncomeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // A missing back_layout view makes this lookup fail at bind time, not at click time.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupperOrderChildListActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.smallIncomeRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    // Dropping the listener stops a late click from reaching an activity whose fields are already
    // null.
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
