/*
 * Lists LoanListBean entries in a RecyclerView with the item_overdue_bill row layout. The list
 * passed to the constructor is held as is, and its size is the item count, with a null list
 * counting as zero rows. Binding attaches a click handler that hands the tapped entry and its
 * position to the optional OnItemClickListener.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.red.R;
import com.valvitec.red.bean.CurrentIssueBillDateBean;
import com.valvitec.red.listener.OnItemClickListener;

import java.util.List;

public class BillOverdueAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CurrentIssueBillDateBean.DataBean.LoanListBean> mListDate;
    private OnItemClickListener onItemClickListener;

    public BillOverdueAdapter(Context context, List<CurrentIssueBillDateBean.DataBean.LoanListBean> listDate) {
        this.mContext = context;
        this.mListDate = listDate;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_overdue_bill, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CurrentIssueBillDateBean.DataBean.LoanListBean entity = mListDate.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The listener field is read when the tap happens, so setting it after the rows are bound
        // still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(entity, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before any data exists.
        if (mListDate != null)
            return mListDate.size();
        return 0;
    }

    /**
     * ButterKnife.bind fills the annotated fields through
     * BillOverdueAdapter$ViewHolder_ViewBinding, so they must stay non-private.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_overdue_money)
        TextView itemOverdueMoney;
        @BindView(R.id.item_overdue_date)
        TextView itemOverdueDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
