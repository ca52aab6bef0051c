/*
 * Takes the first RecyclerView added as a child, hooks a scroll listener to it and adds a
 * FrameLayout over it for the pinned header copy. On each scroll, updateStickyHeader finds the
 * group of the first visible row and binds that group's header into a holder cached per header
 * view type. When the next header reaches the pinned one, pushOffset shifts the copy up.
 * currentGroup records which group is bound, and the data observer resets it to -1 so the next
 * scroll rebinds. Adapters other than GroupedRecyclerViewAdapter leave the sticky layer untouched.
 */
package com.valvitec.red.widget.grouprecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a RecyclerView with a GroupedRecyclerViewAdapter and keeps a copy of the header of the
 * group at the top pinned over it. The next group's header pushes the pinned one up, and the
 * listener hears the first visible position whenever the pinned group changes.
 */
public class StickyHeaderLayout extends FrameLayout {

    public interface StickListener {
        void showStickView(int position);
    }

    private RecyclerView recyclerView;
    private FrameLayout stickyLayout;
    /**
     * Keyed by header view type, so groups sharing a type reuse one inflated view, which is
     * rebound whenever the pinned group changes.
     */
    private final SparseArray<BaseViewHolder> headerHolders = new SparseArray<>();
    private RecyclerView.Adapter<?> observedAdapter;
    /**
     * -1 means no group is bound, which makes the next update rebind even if the group index is
     * unchanged.
     */
    private int currentGroup = -1;
    private StickListener stickListener;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Same group index may now hold other data, so the pinned header is rebound.
            currentGroup = -1;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // A changed item may be the pinned group's header, so it is rebound.
            currentGroup = -1;
        }
    };

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickListener(StickListener stickListener) {
        this.stickListener = stickListener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only the first RecyclerView is hooked, and the sticky FrameLayout is appended after it
        // so it draws over the list.
        if (recyclerView == null && child instanceof RecyclerView) {
            recyclerView = (RecyclerView) child;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    updateStickyHeader();
                }
            });
            stickyLayout = new FrameLayout(getContext());
            super.addView(stickyLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void updateStickyHeader() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (!(adapter instanceof GroupedRecyclerViewAdapter)) {
            return;
        }
        GroupedRecyclerViewAdapter grouped = (GroupedRecyclerViewAdapter) adapter;
        // The observer is registered on the first scroll after an adapter is set or swapped. The
        // old adapter is unregistered so it no longer resets currentGroup.
        if (observedAdapter != adapter) {
            if (observedAdapter != null) observedAdapter.unregisterAdapterDataObserver(dataObserver);
            adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
            currentGroup = -1;
        }
        int first = firstVisiblePosition();
        int group = first == RecyclerView.NO_POSITION ? -1 : grouped.getGroupPositionForPosition(first);
        // A group without a header, or a position outside every group, clears the pinned copy.
        if (group < 0 || !grouped.hasHeader(group)) {
            stickyLayout.removeAllViews();
            currentGroup = -1;
            return;
        }
        if (group != currentGroup) {
            int viewType = grouped.getHeaderViewType(group);
            BaseViewHolder holder = headerHolders.get(viewType);
            if (holder == null) {
                // recyclerView is passed as the parent only for inflation, so the header gets
                // matching layout params without being attached to the list.
                holder = grouped.createHeaderHolder(recyclerView, group);
                headerHolders.put(viewType, holder);
            }
            grouped.onBindHeaderViewHolder(holder, group);
            // The view is swapped only when the header view type changed; a holder that is already
            // shown stays attached.
            if (holder.itemView.getParent() != stickyLayout) {
                stickyLayout.removeAllViews();
                stickyLayout.addView(holder.itemView);
            }
            currentGroup = group;
            if (stickListener != null) {
                // The listener receives the adapter position of the first visible row, not the
                // group index, and only when the pinned group changes.
                stickListener.showStickView(first);
            }
        }
        // The offset is set on every scroll, even within the same group, so the push follows the
        // next header smoothly.
        stickyLayout.setTranslationY(pushOffset(grouped, group));
    }

    private int firstVisiblePosition() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // The first child whose bottom is below the list's top edge is the first one still
            // partly visible.
            if (child.getBottom() > 0) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** Negative offset while a later group's header overlaps the pinned one. */
    private int pushOffset(GroupedRecyclerViewAdapter grouped, int group) {
        int height = stickyLayout.getHeight();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && grouped.isHeader(position)
                    && grouped.getGroupPositionForPosition(position) > group) {
                // Example: sticky height 40 and a next header top of 25 give -15, moving the copy
                // 15px up; a top of 60 gives min(0, 20) = 0.
                return Math.min(0, child.getTop() - height);
            }
        }
        return 0;
    }
}
