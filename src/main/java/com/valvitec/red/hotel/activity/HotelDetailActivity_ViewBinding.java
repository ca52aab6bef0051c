/*
 * Connects a HotelDetailActivity to its layout through ButterKnife. The constructor looks up each
 * required view, stores it in the activity's fields and attaches click listeners that forward to
 * the activity's handlers. unbind() later nulls those fields and detaches the listeners. The five
 * view fields keep the clicked views so unbind() can reach them, including the two views the
 * activity has no field for. Construction must happen after the layout is set, and unbind() may
 * run only once.
 */
package com.valvitec.red.hotel.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class HotelDetailActivity_ViewBinding implements Unbinder
{
	private HotelDetailActivity target;

	/**
	 * Holds the back button so unbind() can detach its listener; the other four view fields below
	 * do the same for the check-in, check-out, album and facilities views.
	 */
	private View view7f08040a;

	private View view7f0804dd;

	private View view7f0804df;

	private View view7f080412;

	private View view7f0804de;
    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity window.
     */
    public HotelDetailActivity_ViewBinding(HotelDetailActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }
	/**
	 * Each lookup fails with the quoted description if the id is missing or the view has the wrong
	 * type, so the layout must contain every view listed here. Clickable views get a
	 * DebouncingOnClickListener, so a rapid repeat tap does not run the handler twice.
	 */
	public HotelDetailActivity_ViewBinding(final HotelDetailActivity target, View source)
	{
		this.target = target;

		View view;
		target.ivDetailCover = Utils.findRequiredViewAsType(source, R.id.iv_detail_cover, "field 'ivDetailCover'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.fl_detail_back, "field 'flDetailBack' and method 'onBack'");
		target.flDetailBack = Utils.castView(view, R.id.fl_detail_back, "field 'flDetailBack'", FrameLayout.class);
		view7f08040a = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onBack();
			}
		});
		target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_detail_hotel_name, "field 'tvHotelName'", TextView.class);
		target.llStarStrip = Utils.findRequiredViewAsType(source, R.id.ll_detail_star_strip, "field 'llStarStrip'", LinearLayout.class);
		target.tvOpenYear = Utils.findRequiredViewAsType(source, R.id.tv_detail_open_year, "field 'tvOpenYear'", TextView.class);
		target.tvScoreBadge = Utils.findRequiredViewAsType(source, R.id.tv_detail_score_badge, "field 'tvScoreBadge'", TextView.class);
		target.tvScoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_detail_score_desc, "field 'tvScoreDesc'", TextView.class);
		target.llDetailTags = Utils.findRequiredViewAsType(source, R.id.ll_detail_tags, "field 'llDetailTags'", LinearLayout.class);
		target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_detail_location, "field 'tvLocation'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_detail_checkin, "field 'tvCheckin' and method 'onCheckInClick'");
		target.tvCheckin = Utils.castView(view, R.id.tv_detail_checkin, "field 'tvCheckin'", TextView.class);
		view7f0804dd = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onCheckInClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_detail_checkout, "field 'tvCheckout' and method 'onCheckOutClick'");
		target.tvCheckout = Utils.castView(view, R.id.tv_detail_checkout, "field 'tvCheckout'", TextView.class);
		view7f0804df = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onCheckOutClick();
			}
		});
		target.tvNights = Utils.findRequiredViewAsType(source, R.id.tv_detail_nights, "field 'tvNights'", TextView.class);
		target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rv_detail_rooms, "field 'rvRooms'", RecyclerView.class);
		target.tv_empty_data = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tv_empty_data'", TextView.class);
		// Album and facilities get only a click handler and no activity field, so the stored view
		// is the only reference left for unbind().
		view = Utils.findRequiredView(source, R.id.ll_detail_album, "method 'onAlbum'");
		view7f080412 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onAlbum();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_detail_facilities, "method 'onFacilities'");
		view7f0804de = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onFacilities();
			}
		});
	}

	@Override
	public void unbind()
	{
		HotelDetailActivity target = this.target;
		// Clearing target first makes a second unbind() throw here instead of touching fields that
		// are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivDetailCover = null;
		target.flDetailBack = null;
		target.tvHotelName = null;
		target.llStarStrip = null;
		target.tvOpenYear = null;
		target.tvScoreBadge = null;
		target.tvScoreDesc = null;
		target.llDetailTags = null;
		target.tvLocation = null;
		target.tvCheckin = null;
		target.tvCheckout = null;
		target.tvNights = null;
		target.rvRooms = null;
		target.tv_empty_data = null;

		// Removing the listeners stops these views from holding the anonymous listeners, which
		// capture the activity.
		view7f08040a.setOnClickListener(null);
		view7f08040a = null;
		view7f0804dd.setOnClickListener(null);
		view7f0804dd = null;
		view7f0804df.setOnClickListener(null);
		view7f0804df = null;
		view7f080412.setOnClickListener(null);
		view7f080412 = null;
		view7f0804de.setOnClickListener(null);
		view7f0804de = null;
	}
}
