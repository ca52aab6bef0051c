/*
 * Adds a dig button and a share link to LoadingLayout's empty state. Both forward taps to a single
 * ScoopListener that is set later, so taps made before setScoopListener are ignored.
 */
package com.valvitec.red.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * LoadingLayout for the red-envelope list header: its empty view also offers a dig button
 * (ScoopListener.ongoScoopclick) and a share link (ScoopListener.onShare), and its empty image
 * can be loaded from a URL.
 */
public class LoadingHeaderLayout extends LoadingLayout {

    public interface ScoopListener {
        void ongoScoopclick();

        void onShare();
    }

    private ScoopListener scoopListener;

    public LoadingHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setEmptyBtnText also makes the button visible, so this empty state always shows it.
        setEmptyBtnText("立即挖红包");
        setEmptyBtnListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scoopListener != null) {
                    scoopListener.ongoScoopclick();
                }
            }
        });
        // The superclass constructor has already built emptyView, so the addView below appends
        // this link under the empty text and the button.
        TextView share = new TextView(context);
        share.setText("分享给好友");
        share.setTextColor(Color.parseColor("#FF5151"));
        share.setGravity(Gravity.CENTER);
        // 10dp of padding on every side enlarges the tap area of the link.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        share.setPadding(pad, pad, pad, pad);
        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scoopListener != null) {
                    scoopListener.onShare();
                }
            }
        });
        emptyView.addView(share, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setScoopListener(ScoopListener scoopListener) {
        this.scoopListener = scoopListener;
    }

    public void setEmptyImage(String url) {
        // The image is made visible before Glide starts loading, because LoadingLayout keeps it
        // GONE until an image is set.
        emptyImage.setVisibility(VISIBLE);
        Glide.with(this).load(url).into(emptyImage);
    }
}
