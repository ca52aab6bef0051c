/*
 * Connects ScoopActivity's @BindView fields and its click handler to the views in its layout. The
 * constructor looks up each id, casts it to the field's type and assigns it. It also attaches
 * debounced click listeners to the back, scoop and share views, all of which call onViewClicked.
 * unbind nulls the fields and removes the listeners, and works only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.valvitec.red.R;

public class ScoopActivity_ViewBinding implements Unbinder {
  private ScoopActivity target;

  private View backLayoutView;

  private View scoopButtonView;

  private View btnShareView;

  /**
   * Binds against the window's decor view, so setContentView must already have run, as
   * ScoopActivity does before ButterKnife.bind.
   */
  public ScoopActivity_ViewBinding(ScoopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoopActivity_ViewBinding(final ScoopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot start two digs
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", TextureMapView.class);
    target.leidaImage = Utils.findRequiredViewAsType(source, R.id.leida_image, "field 'leidaImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.scoop_button, "field 'scoopButton' and method 'onViewClicked'");
    target.scoopButton = Utils.castView(view, R.id.scoop_button, "field 'scoopButton'", TextView.class);
    scoopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'onViewClicked'");
    target.btn_share = Utils.castView(view, R.id.btn_share, "field 'btn_share'", TextView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radiusText = Utils.findRequiredViewAsType(source, R.id.radius_text, "field 'radiusText'", TextView.class);
    target.marquee_tv = Utils.findRequiredViewAsType(source, R.id.marquee_tv, "field 'marquee_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoopActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.titleRight = null;
    target.mMapView = null;
    target.leidaImage = null;
    target.scoopButton = null;
    target.btn_share = null;
    target.radiusText = null;
    target.marquee_tv = null;

    // The listeners are removed so the views no longer hold a reference to the activity after
    // unbinding.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    scoopButtonView.setOnClickListener(null);
    scoopButtonView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
