/*
 * Lists income records, showing each record's name, bill date and bill amount formatted by
 * FormatUtils.format. Row taps are passed to an optional OnItemClickListener with the record and
 * its position. setListDate replaces the list and redraws every row. A null list shows nothing.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.SmallIncomeDateBean;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.FormatUtils;

import java.util.List;

public class SmallIncomeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SmallIncomeDateBean.DataBean> mListDate;
    private OnItemClickListener onItemClickListener;

    public SmallIncomeAdapter(Context context, List<SmallIncomeDateBean.DataBean> mListDate) {
        mContext = context;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener () {
        return onItemClickListener;
    }

    public void setOnItemClickListener (OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public List<SmallIncomeDateBean.DataBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<SmallIncomeDateBean.DataBean> listDate) {
        this.mListDate = listDate;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_small_income, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // position stays below getItemCount, so this get stays within the list's size.
        final SmallIncomeDateBean.DataBean entity = mListDate.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        // The listener is replaced on every bind, so a recycled row reports its current record.
        // Taps do nothing until setOnItemClickListener is called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entity, position);
                }
            }
        });

        viewHolder.itemTitleNameTV.setText(entity.getName());
        viewHolder.itemDateTV.setText(entity.getBill_date());
        // The bill amount is formatted by FormatUtils.format before display.
        viewHolder.itemMoneyTV.setText(FormatUtils.format(entity.getBill_fee_amount()));
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemTitleNameTV;
        TextView itemDateTV;
        TextView itemMoneyTV;

        public ViewHolder(View itemView) {
            super(itemView);
            // The three text views are found once per inflated row by their item_small_income ids.
            itemTitleNameTV = (TextView) itemView.findViewById(R.id.item_small_income_title);
            itemDateTV = (TextView) itemView.findViewById(R.id.item_small_income_date);
            itemMoneyTV = (TextView) itemView.findViewById(R.id.item_small_income_money);
        }
    }
}
