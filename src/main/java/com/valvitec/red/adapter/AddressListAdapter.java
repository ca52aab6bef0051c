/*
 * Inflates one row per address, showing the receiver, the phone and the combined address, and
 * wires four tap targets. None of the taps changes the list. Each only reports a position, and the
 * listener decides whether to set the default, open the editor or delete, and then updates the
 * data. The listener can be set or replaced at any time, because each click reads the field when
 * it fires.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.AddressBean;
import com.valvitec.red.listener.OnAddressEditListener;

import java.util.List;

/**
 * The user's delivery addresses. Row, "设为默认", "编辑" and "删除" taps go to the listener with the
 * row's position.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.Holder> {

    private final Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear after it calls a notify
     * method on the adapter.
     */
    private final List<AddressBean> list;
    private OnAddressEditListener listener;

    public AddressListAdapter(Context context, List<AddressBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(OnAddressEditListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AddressBean item = list.get(position);
        holder.tvName.setText(item.getReceive_user());
        holder.tvPhone.setText(item.getReceive_mobile());
        // getAllAddress joins the area names and the detailed address with one space.
        holder.tvAddress.setText(item.getAllAddress());
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time, so the position matches the list after
            // earlier insertions or removals have been laid out.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
        // A tap on a clickable child is consumed by that child rather than the row, so tapping
        // 设为默认 reports onChecked alone, without onItemClick.
        holder.tvDefault.setOnClickListener(v -> {
            if (listener != null) listener.onChecked(holder.getAdapterPosition());
        });
        holder.tvEdit.setOnClickListener(v -> {
            if (listener != null) listener.onEdit(holder.getAdapterPosition());
        });
        holder.tvDel.setOnClickListener(v -> {
            if (listener != null) listener.onDel(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvPhone;
        final TextView tvAddress;
        final TextView tvDefault;
        final TextView tvEdit;
        final TextView tvDel;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvDefault = itemView.findViewById(R.id.tv_default);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvDel = itemView.findViewById(R.id.tv_del);
        }
    }
}
