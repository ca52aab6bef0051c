/*
 * Connects the broadcast scheduling screen's layout to its fields and sends taps from seven views
 * to its onViewClicked. These views are the date and start-time fields with their surrounding
 * rows, the submit button, the back bar and the title's right text. Four of them are only click
 * targets and have no activity field, so this class keeps its own reference to each clickable
 * view. unbind nulls the nine activity fields, detaches all seven listeners and may run only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class BroadcastLiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind clears it so that a second call is rejected.
   */
  private BroadcastLiveActivity target;

  /**
   * Each of these seven references exists only so unbind can remove the listener set in the
   * constructor.
   */
  private View broadcastLiveTimeView;
  private View broadcastLiveStartView;
  private View broadcastLiveBtnView;
  private View backLayoutView;
  private View titleRightTextView;
  private View broadcastLiveTimeRlView;
  private View broadcastLiveStartRlView;

  public BroadcastLiveActivity_ViewBinding(BroadcastLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BroadcastLiveActivity_ViewBinding(final BroadcastLiveActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type throws here with this description, so a
    // layout change that drops an id fails when the screen opens.
    view = Utils.findRequiredView(source, R.id.broadcast_live_time, "field 'broadcastLiveTime' and method 'onViewClicked'");
    // The date field is both a stored field and a click target; its taps go to onViewClicked,
    // which opens the date picker.
    target.broadcastLiveTime = Utils.castView(view, R.id.broadcast_live_time, "field 'broadcastLiveTime'", EditText.class);
    broadcastLiveTimeView = view;
    // Debouncing drops repeat taps that come before the next frame, so a double tap opens a picker
    // or submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcast_live_start, "field 'broadcastLiveStart' and method 'onViewClicked'");
    target.broadcastLiveStart = Utils.castView(view, R.id.broadcast_live_start, "field 'broadcastLiveStart'", EditText.class);
    broadcastLiveStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four fields are stored without listeners; the viewer count gets its text watcher
    // later, in initUi.
    target.broadcastLivePerson = Utils.findRequiredViewAsType(source, R.id.broadcast_live_person, "field 'broadcastLivePerson'", EditText.class);
    target.broadcastLiveBalance = Utils.findRequiredViewAsType(source, R.id.broadcast_live_balance, "field 'broadcastLiveBalance'", EditText.class);
    target.broadcastLiveCost = Utils.findRequiredViewAsType(source, R.id.broadcast_live_cost, "field 'broadcastLiveCost'", EditText.class);
    target.broadcastLiveCostMinimum = Utils.findRequiredViewAsType(source, R.id.broadcast_live_cost_minimum, "field 'broadcastLiveCostMinimum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.broadcast_live_btn, "field 'broadcastLiveBtn' and method 'onViewClicked'");
    target.broadcastLiveBtn = Utils.castView(view, R.id.broadcast_live_btn, "field 'broadcastLiveBtn'", RelativeLayout.class);
    broadcastLiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    // Bound as a plain View because the activity only passes it to ViewUtils.setViewLayoutParams.
    target.titlebarView = Utils.findRequiredView(source, R.id.titlebar_view, "field 'titlebarView'");
    // The back bar is only a click target, so only this class holds a reference to it.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_text, "method 'onViewClicked'");
    titleRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcast_live_time_rl, "method 'onViewClicked'");
    broadcastLiveTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcast_live_start_rl, "method 'onViewClicked'");
    broadcastLiveStartRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BroadcastLiveActivity target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.broadcastLiveTime = null;
    target.broadcastLiveStart = null;
    target.broadcastLivePerson = null;
    target.broadcastLiveBalance = null;
    target.broadcastLiveCost = null;
    target.broadcastLiveCostMinimum = null;
    target.broadcastLiveBtn = null;
    target.contentLayout = null;
    target.titlebarView = null;

    // Listeners are removed so the views hold no reference back to the activity after unbind.
    broadcastLiveTimeView.setOnClickListener(null);
    broadcastLiveTimeView = null;
    broadcastLiveStartView.setOnClickListener(null);
    broadcastLiveStartView = null;
    broadcastLiveBtnView.setOnClickListener(null);
    broadcastLiveBtnView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
    broadcastLiveTimeRlView.setOnClickListener(null);
    broadcastLiveTimeRlView = null;
    broadcastLiveStartRlView.setOnClickListener(null);
    broadcastLiveStartRlView = null;
  }
}
