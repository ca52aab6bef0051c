package com.valvitec.red.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that shows the views given to addHeaderView above the adapter's items and those
 * given to addFooterView below them. The adapter set is joined with the two view lists in a
 * ConcatAdapter, so the adapter's own notify calls and positions stay its own.
 */
public class HeaderRecyclerView extends RecyclerView {

    private final ViewListAdapter headers = new ViewListAdapter();
    private final ViewListAdapter footers = new ViewListAdapter();

    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(view);
    }

    public void addFooterView(View view) {
        footers.add(view);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter == null) {
            super.setAdapter(null);
        } else {
            super.setAdapter(new ConcatAdapter(headers, adapter, footers));
        }
    }

    private static class ViewListAdapter extends Adapter<ViewHolder> {
        private final List<View> views = new ArrayList<>();

        void add(View view) {
            views.add(view);
            notifyItemInserted(views.size() - 1);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = views.get(viewType);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewHolder holder = new ViewHolder(view) {
            };
            // Each view exists once, so its holder is dropped rather than pooled when it leaves.
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return views.size();
        }
    }
}
