/*
 * Lists rebate bill entries, one row per entry of a caller-supplied list that setListDate can
 * replace. Each row shows the entry's base date and its base fee as formatted by
 * StringTools.getPrice. Rows have no click handling, and an exception thrown while a row is bound
 * is caught and printed.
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
import com.valvitec.red.bean.RebateBillDateBean;
import com.valvitec.red.utils.StringTools;

import java.util.List;

/**
 * 返利账单 适配器
 */

public class RebateBillAdapter extends RecyclerView.Adapter {

    /**
     * Passed to StringTools.getPrice as well as to the inflater.
     */
    private Context mContext;
    /**
     * May be null, in which case no rows are shown.
     */
    private List<RebateBillDateBean.DataBean> mListDate;

    public RebateBillAdapter(Context context, List<RebateBillDateBean.DataBean> listDate) {
        mContext = context;
        mListDate = listDate;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<RebateBillDateBean.DataBean> getListDate() {
        return mListDate;
    }

    /**
     * Replaces the data and rebinds every row.
     */
    public void setListDate(List<RebateBillDateBean.DataBean> listDate) {
        mListDate = listDate;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached to the parent here, and the RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rebate_bill, parent, false);
        ViewHolder homeViewHolder = new ViewHolder(view);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // If reading the entry or formatting the fee throws, the exception is printed and the row
        // keeps whatever text it last held, so a reused row may still show the previous entry's
        // date or amount.
        try {
            RebateBillDateBean.DataBean entity = mListDate.get(position);
            ((ViewHolder) holder).itemDateTV.setText(entity.getBase_date());
            ((ViewHolder) holder).itemMoneyTV.setText(StringTools.getPrice(mContext, entity.getBase_fee()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        if (mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }

    /**
     * Stores the date and amount views so each bind skips the id lookups.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemDateTV;
        TextView itemMoneyTV;

        public ViewHolder(View itemView) {
            super(itemView);
            itemDateTV = (TextView) itemView.findViewById(R.id.item_rebate_bill_date);
            itemMoneyTV = (TextView) itemView.findViewById(R.id.item_rebate_bill_money);
        }
    }

}
