/*
 * Holds no data until setList is called. It then shows one inflated cell per trade with its type
 * name. There is no click handling.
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
import com.valvitec.red.bean.TradeBean;

import java.util.List;

/**
 * Grid of a 助力 partner's trades, one name per cell. A null list shows nothing.
 */
public class ZhuliClassTypeAdapter extends RecyclerView.Adapter<ZhuliClassTypeAdapter.Holder> {

    private final Context context;
    /**
     * Null until setList is called. It is replaced as a whole and never edited here.
     */
    private List<TradeBean.DataBean> list;

    public ZhuliClassTypeAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<TradeBean.DataBean> list) {
        this.list = list;
        // A full refresh is used because the new list can differ in length and order.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_zhuli_class_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Only reached for positions below getItemCount, which is zero while the list is null, so
        // the list is non-null here.
        holder.tvName.setText(list.get(position).getTrade_type_name());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
