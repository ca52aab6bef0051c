/*
 * Shows the current period's loan entries in a RecyclerView, one item_current_issue_bill row per
 * LoanListBean from the list given at construction. Binding attaches a click handler that passes
 * the entry and its position to the optional OnItemClickListener. It then fills in the period as
 * current over total, the loan date, the repayment amount and a title chosen by order type. The
 * texts are set inside a try that prints failures, and the title comes last, so a failure there
 * leaves the period, date and amount already shown.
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

public class CurrentIssueBillAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CurrentIssueBillDateBean.DataBean.LoanListBean> mListDate;
    private OnItemClickListener onItemClickListener;

    public CurrentIssueBillAdapter(Context context, List<CurrentIssueBillDateBean.DataBean.LoanListBean> listDate) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_current_issue_bill, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CurrentIssueBillDateBean.DataBean.LoanListBean entity = mListDate.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Attached before the try, so taps still reach the listener when formatting fails.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(entity, position);
            }
        });
        try {
            // The period is split across two views. For example, curPeriod 2 and period 6 give
            // "2/" in one view and "6期" in the other.
            viewHolder.itemTypeTV.setText(entity.getCurPeriod() + "/");
            viewHolder.itemTypeTV1.setText(entity.getPeriod() + "期");
            viewHolder.itemdateTV.setText(DataConversion.dateTommdd(entity.getLoanDate()));
            viewHolder.itemNumberTV.setText(StringTools.getExecutePrice(entity.getRepyAmt()));
            // Types "1" and "6" take the first product's title, and "2" and "4" get fixed labels.
            // Any other type leaves the title empty.
            viewHolder.itemTitleNameTV.setText("");
            if (entity.getOrder_info().getOrder_type().equals("1") ||
                    entity.getOrder_info().getOrder_type().equals("6")) {
                // An empty products list throws here. The exception is caught below, and only the
                // title stays empty.
                CurrentIssueBillDateBean.DataBean.LoanListBean.OrderInfoBean.ProductsBean productsBean =
                        entity.getOrder_info().getProducts().get(0);
                viewHolder.itemTitleNameTV.setText(productsBean.getProduct_title());
            } else if (entity.getOrder_info().getOrder_type().equals("2")) {
                // Types "2" and "4" use fixed labels instead of product data, so they need no
                // products list.
                viewHolder.itemTitleNameTV.setText("扫码付款");
            } else if (entity.getOrder_info().getOrder_type().equals("4")) {
                viewHolder.itemTitleNameTV.setText("直接付款");
            }
        } catch (Exception e) {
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
     * Looks up the row's views by id once for each inflated row, so each bind reuses them.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemTitleNameTV;
        TextView itemTypeTV;
        TextView itemTypeTV1;
        TextView itemdateTV;
        TextView itemNumberTV;
        TextView itemImg;

        public ViewHolder(View itemView) {
            super(itemView);
            itemTitleNameTV = (TextView) itemView.findViewById(R.id.item_current_issue_bill_title_name);
            itemTypeTV = (TextView) itemView.findViewById(R.id.item_current_issue_bill_title_number);
            itemTypeTV1 = (TextView) itemView.findViewById(R.id.item_current_issue_bill_title_number1);
            itemImg = (TextView) itemView.findViewById(R.id.item_current_issue_bill_title_number1);
            itemdateTV = (TextView) itemView.findViewById(R.id.item_current_issue_bill_date);
            itemNumberTV = (TextView) itemView.findViewById(R.id.item_current_issue_bill_money);

        }
    }
}
