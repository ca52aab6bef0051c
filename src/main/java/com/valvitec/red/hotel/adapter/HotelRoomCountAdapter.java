/*
 * Shows room count choices from 1 up to a maximum and highlights the selected one. A tap makes
 * that count the selection, redraws the list and then reports the count to the listener, so the
 * highlight is already updated when the listener runs.
 */
package com.valvitec.red.hotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店订房数选项列表
 */
public class HotelRoomCountAdapter extends RecyclerView.Adapter<HotelRoomCountAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int count);
    }

    private final List<Integer> counts = new ArrayList<>();
    /**
     * Starts at 1, the smallest option in the list.
     */
    private int selected = 1;
    private OnItemClickListener listener;

    /**
     * The maximum is clamped to at least 1, so the list is never empty: maxCount 0 gives [1], and
     * 5 gives 1 through 5.
     */
    public HotelRoomCountAdapter(int maxCount) {
        int max = Math.max(1, maxCount);
        for (int i = 1; i <= max; i++) {
            counts.add(i);
        }
    }

    /**
     * Values below 1 become 1, and a value above the maximum highlights no option.
     */
    public void setSelected(int count) {
        this.selected = Math.max(1, count);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_room_count_option, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        int count = counts.get(position);
        holder.tvOption.setText(String.valueOf(count));
        // The selected option gets the selected background and theme red text, and the others get
        // the normal background and color.
        boolean isSelected = count == selected;
        holder.tvOption.setBackgroundResource(isSelected
                ? R.drawable.shape_hotel_room_count_item_selected
                : R.drawable.shape_hotel_room_count_item_normal);
        int textColor = ContextCompat.getColor(holder.itemView.getContext(),
                isSelected ? R.color.hotel_theme_red : R.color._111111);
        holder.tvOption.setTextColor(textColor);
        holder.itemView.setOnClickListener(v -> {
            selected = count;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(count);
            }
        });
    }

    @Override
    public int getItemCount() {
        return counts.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView tvOption;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvOption = itemView.findViewById(R.id.tv_room_count_option);
        }
    }
}
