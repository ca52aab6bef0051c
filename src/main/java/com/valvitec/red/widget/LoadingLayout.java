/*
 * Switches between content, empty and error states through one private show method, which the
 * three public show calls drive. The state views are recognised by identity, so their place among
 * the children doesn't matter, and every other child counts as content. Hiding the content records
 * each content child's own visibility, and returning to the content restores those values by
 * index, so a content child that was GONE stays GONE.
 */
package com.valvitec.red.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame that shows either its own children from the layout (the content), an empty view or an
 * error view. A tap on the error view calls the RetryListener. The empty and error views are
 * built here in code; the content state is the initial one.
 */
public class LoadingLayout extends FrameLayout {

    public interface RetryListener {
        void onErrorclick();
    }

    /**
     * Protected so that subclasses can restyle or extend the empty and error views after this
     * constructor has built them.
     */
    protected final LinearLayout emptyView;
    protected final ImageView emptyImage;
    protected final TextView emptyText;
    protected final Button emptyBtn;
    protected final TextView errorView;

    private RetryListener retryListener;
    /**
     * Tells show whether a visibility snapshot must be taken (leaving the content) or restored
     * (returning to it).
     */
    private boolean showingContent = true;
    // Visibility of each content child when the content was last hidden, restored on showContent.
    private final List<Integer> contentVisibility = new ArrayList<>();

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyImage = new ImageView(context);
        emptyImage.setVisibility(GONE);
        emptyView.addView(emptyImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emptyText = newText(context, "暂无数据");
        emptyView.addView(emptyText);
        emptyBtn = new Button(context);
        emptyBtn.setVisibility(GONE);
        emptyView.addView(emptyBtn, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        errorView = newText(context, "加载失败，点击重试");
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onErrorclick();
                }
            }
        });
        // These two views are added in the constructor, before any children from the layout XML
        // are inflated, so they come first in child order.
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Both start GONE, which makes the content the initial state.
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    private TextView newText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        // 12dp of padding on every side, converted to pixels with the screen density.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
        emptyImage.setVisibility(VISIBLE);
    }

    /** Shows a button under the empty text with this label. */
    public void setEmptyBtnText(String text) {
        emptyBtn.setText(text);
        emptyBtn.setVisibility(VISIBLE);
    }

    public void setEmptyBtnListener(OnClickListener listener) {
        emptyBtn.setOnClickListener(listener);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    private void show(View state) {
        boolean content = state == null;
        // A snapshot is taken only when leaving the content. Going from empty to error keeps the
        // earlier snapshot, which still holds the visibilities from before the content was first
        // hidden.
        boolean leavingContent = showingContent && !content;
        if (leavingContent) {
            contentVisibility.clear();
        }
        // k counts content children only, matching the order in which the snapshot was filled.
        int k = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == emptyView || child == errorView) {
                child.setVisibility(child == state ? VISIBLE : GONE);
                continue;
            }
            if (leavingContent) {
                contentVisibility.add(child.getVisibility());
            }
            // If showContent is called while the content is already shown, neither branch runs,
            // and content children keep whatever visibility they have.
            if (!content) {
                child.setVisibility(GONE);
            } else if (!showingContent) {
                // Example: content children A VISIBLE and B GONE. showEmpty stores [VISIBLE, GONE]
                // and hides both; showError stores nothing; showContent restores A to VISIBLE and
                // B to GONE. A content child added while hidden has no entry and becomes VISIBLE.
                child.setVisibility(k < contentVisibility.size() ? contentVisibility.get(k) : VISIBLE);
            }
            k++;
        }
        showingContent = content;
    }
}
