/*
 * Shows overdue loan entries in a RecyclerView, one item_current_bill_overdue row per LoanListBean
 * from the list held since construction. Each bound row gets a click handler that passes its entry
 * and position to the optional OnItemClickListener. The row then shows its tip view and fills in a
 * title chosen by order type, the loan date formatted by DataConversion.dateTommdd and the
 * repayment amount formatted by StringTools.getExecutePrice. Failures while filling the texts are
 * caught and printed, and the click handler is already in place by then.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.CurrentIssueBillDateBean;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.DataConversion;
import com.valvitec.red.utils.StringTools;

import java.util.List;

public class CurrentBillOverdueAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CurrentIssueBillDateBean.DataBean.LoanListBean> mListDate;
    private OnItemClickListener onItemClickListener;

    public CurrentBillOverdueAdapter(Context context, List<CurrentIssueBillDateBean.DataBean.LoanListBean> listDate) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_current_bill_overdue, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CurrentIssueBillDateBean.DataBean.LoanListBean entity = mListDate.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Attached before the try, so a row whose data fails to format still forwards taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(entity, position);
            }
        });
        try {
            // Set on every bind, so a recycled row always shows the tip.
            viewHolder.tv_yuqi_tip.setVisibility(View.VISIBLE);
            // Types "1" and "6" take the first product's title, and "2" and "4" get fixed labels.
            // Any other type gets an empty title.
            if (entity.getOrder_info().getOrder_type().equals("1") ||
                    entity.getOrder_info().getOrder_type().equals("6")) {
                // An empty products list throws here, which skips the date and amount lines below,
                // so those views keep whatever they held before this bind.
                CurrentIssueBillDateBean.DataBean.LoanListBean.OrderInfoBean.ProductsBean productsBean =
                        entity.getOrder_info().getProducts().get(0);
                viewHolder.itemTitleNameTV.setText(productsBean.getProduct_title());
            } else if (entity.getOrder_info().getOrder_type().equals("2")) {
                viewHolder.itemTitleNameTV.setText("扫码付款");
            } else if (entity.getOrder_info().getOrder_type().equals("4")) {
                viewHolder.itemTitleNameTV.setText("直接付款");
            } else {
                // Clearing the title matters for recycled rows, which would otherwise keep the
                // title of an earlier entry.
                viewHolder.itemTitleNameTV.setText("");
            }
            viewHolder.itemDescripeTV.setText(DataConversion.dateTommdd(entity.getLoanDate()));
            viewHolder.itemNumberTV.setText(StringTools.getExecutePrice(entity.getRepyAmt()));

        } catch (Exception e) {
            // Only the stack trace is printed, so this row stays as far as it got and the other
            // rows still bind.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mListDate != null)
            return mListDate.size();
        return 0;
    }

    /**
     * Looks up its four text views by id once for each inflated row, so each bind only sets
     * values.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemTitleNameTV;
        TextView itemDescripeTV;
        TextView itemNumberTV;
        TextView tv_yuqi_tip;

        public ViewHolder(View itemView) {
            super(itemView);
            itemTitleNameTV = (TextView) itemView.findViewById(R.id.item_current_issue_bill_title_name);
            itemDescripeTV = (TextView) itemView.findViewById(R.id.item_current_bill_descripe);
            itemNumberTV = (TextView) itemView.findViewById(R.id.item_current_issue_bill_money);
            tv_yuqi_tip = (TextView) itemView.findViewById(R.id.tv_yuqi_tip);
        }
    }
}
