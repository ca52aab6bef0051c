package com.valvitec.red.widget.grouprecycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of groups laid out flat: each group is an optional header, its children, then an
 * optional footer. Subclasses give the counts, layouts and binding; header view types returned by
 * getHeaderViewType must differ from TYPE_FOOTER and TYPE_CHILD.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = -2;
    public static final int TYPE_FOOTER = -3;
    public static final int TYPE_CHILD = -4;

    protected Context mContext;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public int getHeaderViewType(int groupPosition) {
        return TYPE_HEADER;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupItems(i);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int group = getGroupPositionForPosition(position);
        int offset = position - getPositionForGroup(group);
        if (hasHeader(group) && offset == 0) {
            return getHeaderViewType(group);
        }
        if (hasFooter(group) && offset == countGroupItems(group) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_CHILD) {
            layout = getChildLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getHeaderLayout(viewType);
        }
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int group = getGroupPositionForPosition(position);
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CHILD) {
            int first = getPositionForGroup(group) + (hasHeader(group) ? 1 : 0);
            onBindChildViewHolder(holder, group, position - first);
        } else if (viewType == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
        } else {
            onBindHeaderViewHolder(holder, group);
        }
    }

    /** Group holding the adapter position, or -1 when the position is past the last group. */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            start += countGroupItems(i);
            if (position < start) {
                return i;
            }
        }
        return -1;
    }

    /** Adapter position of the group's first row (its header when it has one). */
    public int getPositionForGroup(int groupPosition) {
        int position = 0;
        for (int i = 0; i < groupPosition && i < getGroupCount(); i++) {
            position += countGroupItems(i);
        }
        return position;
    }

    /** True when the adapter position is a group header. */
    public boolean isHeader(int position) {
        int group = getGroupPositionForPosition(position);
        return group >= 0 && hasHeader(group) && position == getPositionForGroup(group);
    }

    /** A header holder made outside the RecyclerView, for a sticky copy of a group header. */
    public BaseViewHolder createHeaderHolder(ViewGroup parent, int groupPosition) {
        return onCreateViewHolder(parent, getHeaderViewType(groupPosition));
    }

    private int countGroupItems(int groupPosition) {
        int count = getChildrenCount(groupPosition);
        if (hasHeader(groupPosition)) count++;
        if (hasFooter(groupPosition)) count++;
        return count;
    }
}
