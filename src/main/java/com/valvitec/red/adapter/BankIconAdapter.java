/*
 * Shows a fixed list of bank names, one inflated cell per entry. Nothing is loaded at run time and
 * there is no click handling.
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

/**
 * The banks whose cards the credit account supports, one cell each on the credit result screen.
 */
public class BankIconAdapter extends RecyclerView.Adapter<BankIconAdapter.Holder> {

    /**
     * Holds seven names. The array order is the display order, and its length is the item count.
     */
    private static final String[] BANKS = {"工商银行", "农业银行", "中国银行", "建设银行", "交通银行", "招商银行", "邮储银行"};
    private final Context context;

    public BankIconAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_bank_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The position runs from 0 to 6 and indexes the array directly.
        holder.tvName.setText(BANKS[position]);
    }

    @Override
    public int getItemCount() {
        return BANKS.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
