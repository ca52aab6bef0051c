/*
 * Shows saved hotel search keywords as tappable tags. Each tag displays
 * HotelSearchHistoryStore.displayLabel of its keyword, while a tap passes the raw keyword, not the
 * label, to OnTagClickListener.
 */
package com.valvitec.red.hotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.hotel.HotelSearchHistoryStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店搜索历史标签列表
 */
public class HotelSearchHistoryAdapter extends RecyclerView.Adapter<HotelSearchHistoryAdapter.TagHolder> {

    public interface OnTagClickListener {
        void onTagClick(String keyword);
    }

    private final List<String> keywords = new ArrayList<>();
    /**
     * Defaults to a no-op, so taps before setListener do nothing instead of failing on a null
     * listener.
     */
    private OnTagClickListener listener = keyword -> {};

    /**
     * The list must not be null, since addAll is called on it directly. Its items go into the
     * adapter's own list, so later edits by the caller are not shown until the next call.
     */
    public void setKeywords(List<String> list) {
        keywords.clear();
        keywords.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_search_history_tag, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        String keyword = keywords.get(position);
        holder.tvTag.setText(HotelSearchHistoryStore.displayLabel(keyword));
        // The keyword is captured at bind time, and each bind replaces the listener, so recycled
        // holders report their current tag.
        holder.itemView.setOnClickListener(v -> listener.onTagClick(keyword));
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    static final class TagHolder extends RecyclerView.ViewHolder {
        final TextView tvTag;

        TagHolder(@NonNull View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_hotel_search_history_tag);
        }
    }
}
