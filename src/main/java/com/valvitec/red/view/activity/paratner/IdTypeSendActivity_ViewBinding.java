/*
 * Connects IdTypeSendActivity's two view fields and five clickable views under a root view,
 * sending every click to onViewClicked(View) through debouncing listeners. The constructor does
 * all lookups and hookups; unbind() nulls the fields, detaches the listeners and may run only
 * once.
 */
package com.valvitec.red.view.activity.paratner;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class IdTypeSendActivity_ViewBinding implements Unbinder {
  private IdTypeSendActivity target;

  /**
   * Kept so unbind() can detach listeners. Four of the five views have no activity field, so these
   * are the only references to them here.
   */
  private View rlShipSendClickable;
  private View backLayoutClickable;
  private View rlFullLayoutClickable;
  private View rlPartJobClickable;
  private View rlZhuliLayoutClickable;

  public IdTypeSendActivity_ViewBinding(IdTypeSendActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IdTypeSendActivity_ViewBinding(final IdTypeSendActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // rl_ship_send is both a field and a click source: it is found once, cast to RelativeLayout
    // and kept raw.
    view = Utils.findRequiredView(source, R.id.rl_ship_send, "field 'rl_ship_send' and method 'onViewClicked'");
    target.rl_ship_send = Utils.castView(view, R.id.rl_ship_send, "field 'rl_ship_send'", RelativeLayout.class);
    rlShipSendClickable = view;
    // The debouncer's shared flag means quick successive taps on any of these views deliver only
    // the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_layout and the three type rows below are click-only; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_full_layout, "method 'onViewClicked'");
    rlFullLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_part_job, "method 'onViewClicked'");
    rlPartJobClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhuli_layout, "method 'onViewClicked'");
    rlZhuliLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdTypeSendActivity target = this.target;
    // A second unbind() throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's titleText and rl_ship_send are null.
    target.titleText = null;
    target.rl_ship_send = null;

    // Each listener captures target, so detaching it releases the activity from the views.
    rlShipSendClickable.setOnClickListener(null);
    rlShipSendClickable = null;
    backLayoutClickable.setOnClickListener(null);
    backLayoutClickable = null;
    rlFullLayoutClickable.setOnClickListener(null);
    rlFullLayoutClickable = null;
    rlPartJobClickable.setOnClickListener(null);
    rlPartJobClickable = null;
    rlZhuliLayoutClickable.setOnClickListener(null);
    rlZhuliLayoutClickable = null;
  }
}
