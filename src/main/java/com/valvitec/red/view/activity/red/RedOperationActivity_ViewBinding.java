/*
 * Binds eleven fields of RedOperationActivity from a root view and sends clicks on btn_ok and
 * back_layout to the activity's onViewClicked. The two clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after nulling the activity's fields.
 * unbind may run only once, because the target reference is cleared on the first call.
 */
package com.valvitec.red.view.activity.red;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.video.VideoControl;

public class RedOperationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind, which makes any later call throw.
   */
  private RedOperationActivity target;

  /**
   * Holds btn_ok only so that unbind can remove its listener.
   */
  private View view7f0a015f;

  private View view7f0a00f7;

  @UiThread
  public RedOperationActivity_ViewBinding(RedOperationActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // it does in the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedOperationActivity_ViewBinding(final RedOperationActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_people = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'll_people'", LinearLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.more_text = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'more_text'", TextView.class);
    target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgRecyclerView, "field 'imgRecyclerView'", RecyclerView.class);
    // A view that has both a field and a click handler is looked up once; the cast copy goes into
    // the field and the plain reference is kept here.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    view7f0a015f = view;
    // The debouncing listener ignores a second tap that lands before it re-enables, so one quick
    // double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_video_layout = Utils.findRequiredViewAsType(source, R.id.ll_video_layout, "field 'll_video_layout'", LinearLayout.class);
    target.video_control = Utils.findRequiredViewAsType(source, R.id.video_control, "field 'video_control'", VideoControl.class);
    // back_layout is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedOperationActivity target = this.target;
    // A repeated unbind fails loudly rather than passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_money = null;
    target.tv_content = null;
    target.ll_people = null;
    target.tv_num = null;
    target.recycleview = null;
    target.more_text = null;
    target.imgRecyclerView = null;
    target.btn_ok = null;
    target.ll_video_layout = null;
    target.video_control = null;

    // Listeners are removed before the references are dropped, because each one captures the
    // activity.
    view7f0a015f.setOnClickListener(null);
    view7f0a015f = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
