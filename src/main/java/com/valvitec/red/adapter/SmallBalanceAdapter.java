/*
 * Shows withdrawal records, each row with a status label, a creation time and a formatted amount.
 * The type field chosen at construction picks one of two status-code schemes and one of two amount
 * fields. The two-argument constructor leaves type at 0, which selects the second scheme. Row taps
 * go to an optional OnItemClickListener with the entry and its position.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.PocketWithDrawBean;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.FormatUtils;

import java.util.List;

public class SmallBalanceAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<PocketWithDrawBean> mListDate;
    private OnItemClickListener onItemClickListener;

    /**
     * A value of 1 selects status codes "0"/"1"/"2" and the fee field. Any other value, including
     * the default 0, selects codes "1"/"2"/"3" and getTotal_fee().
     */
    private int type;

    public SmallBalanceAdapter(Context context, List<PocketWithDrawBean> mListDate) {
        mContext = context;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public SmallBalanceAdapter(Context context, List<PocketWithDrawBean> mListDate, int type) {
        mContext = context;
        this.mListDate = mListDate;
        this.type = type;
        notifyDataSetChanged();
    }

    public List<PocketWithDrawBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<PocketWithDrawBean> listDate) {
        this.mListDate = listDate;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener () {
        return onItemClickListener;
    }

    public void setOnItemClickListener (OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_small_balance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final PocketWithDrawBean entity = mListDate.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        // A new listener is set on each bind, so a reused row reports the entry and position bound
        // last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entity, position);
                }
            }
        });

        // initStatus only touches the title view. Date and amount are set separately below.
        initStatus(viewHolder, entity);

        viewHolder.itemDateTV.setText(entity.getCreate_time());

        // For type 1 the amount comes from the fee field. Otherwise it comes from getTotal_fee().
        // Both are passed through FormatUtils.format.
        if (type == 1) {
            viewHolder.itemMoneyTV.setText(FormatUtils.format(entity.fee));
        } else {
            viewHolder.itemMoneyTV.setText(FormatUtils.format(entity.getTotal_fee()));
        }
    }

    /**
     * Each branch switches on the status string. A status matching no case leaves the title as the
     * recycled view already had it.
     */
    private void initStatus(ViewHolder viewHolder, PocketWithDrawBean item) {
        if (type == 1) {
            switch (item.getStatus()) {
                case "0":
                    // "0" means withdrawal pending review. It is shown in red at 0.7 alpha.
                    viewHolder.itemTitleNameTV.setText("提现待审核");
                    viewHolder.itemTitleNameTV.setTextColor(ContextCompat.getColor(mContext, R.color._ff5151));
                    viewHolder.itemTitleNameTV.setAlpha(0.7f);
                    break;
                case "1":
                    viewHolder.itemTitleNameTV.setText("提现成功");
                    viewHolder.itemTitleNameTV.setTextColor(ContextCompat.getColor(mContext, R.color._333333));
                    // Alpha is set in every type-1 case, so a row reused from a pending entry
                    // returns to full opacity.
                    viewHolder.itemTitleNameTV.setAlpha(1f);
                    break;
                case "2":
                    viewHolder.itemTitleNameTV.setText("提现失败");
                    viewHolder.itemTitleNameTV.setTextColor(ContextCompat.getColor(mContext, R.color._ff5151));
                    viewHolder.itemTitleNameTV.setAlpha(1f);
                    break;
            }
        } else {
            // Here "1" means applying, "2" means failed and "3" means succeeded. These cases set
            // only text and colour.
            switch (item.getStatus()) {
                case "1":
                    viewHolder.itemTitleNameTV.setText("申请中");
                    viewHolder.itemTitleNameTV.setTextColor(ContextCompat.getColor(mContext, R.color._ff5151));
                    break;
                case "2":
                    viewHolder.itemTitleNameTV.setText("提现失败");
                    viewHolder.itemTitleNameTV.setTextColor(ContextCompat.getColor(mContext, R.color._ff5151));
                    break;
                case "3":
                    viewHolder.itemTitleNameTV.setText("提现成功");
                    viewHolder.itemTitleNameTV.setTextColor(ContextCompat.getColor(mContext, R.color._333333));
                    break;
            }
        }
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
            itemTitleNameTV = (TextView) itemView.findViewById(R.id.item_small_balance_title);
            itemDateTV = (TextView) itemView.findViewById(R.id.item_small_balance_date);
            itemMoneyTV = (TextView) itemView.findViewById(R.id.item_small_balance_money);
        }
    }
}
