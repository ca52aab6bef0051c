/*
 * Shows loan bill entries, one item_current_bill_overdue row each, with the loan date formatted by
 * DataConversion.dateTommdd, the repayment amount by StringTools.getExecutePrice, and a title
 * picked from the entry's order type. The adapter keeps the caller's list reference, and a null
 * list counts as empty. A row click passes the bound entity and its position to the optional
 * OnItemClickListener.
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

public class HistoryBillAdapter extends RecyclerView.Adapter {
    private List<CurrentIssueBillDateBean.DataBean.LoanListBean> mListDate;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public HistoryBillAdapter(Context context, List<CurrentIssueBillDateBean.DataBean.LoanListBean> listDate){
        mContext = context;
        mListDate = listDate;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_current_bill_overdue,viewGroup,false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override  //当view划入到用户视野中的时候执行
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // The holder may be a recycled one that still shows another row's texts, so the three
        // texts are blanked before the guarded block; otherwise a failed bind would show stale
        // values.
        final CurrentIssueBillDateBean.DataBean.LoanListBean entity = mListDate.get(i);
        // Set on each bind so that a reused holder reports this row's entity and position, not
        // those of the row it showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entity, i);
                }
            }
        });
        // Any exception here is caught and logged, including a null order type, missing order info
        // or an empty product list. Views set before the failure keep the new text, and later ones
        // stay empty.
        ((ViewHolder)viewHolder).itemDescripeTV.setText("");
        ((ViewHolder)viewHolder).itemNumberTV.setText("");
        ((ViewHolder)viewHolder).itemTitleNameTV.setText("");
        try {
            ((ViewHolder)viewHolder).itemDescripeTV.setText(DataConversion.dateTommdd(entity.getLoanDate()));
            ((ViewHolder)viewHolder).itemNumberTV.setText(StringTools.getExecutePrice(entity.getRepyAmt()));
            // Order types "1" and "6" take the title of the first product, "2" and "4" get fixed
            // labels, and any other type leaves the title blank.
            if(entity.getOrder_info().getOrder_type().equals("1") || entity.getOrder_info().getOrder_type().equals("6")){
                CurrentIssueBillDateBean.DataBean.LoanListBean.OrderInfoBean.ProductsBean productBean = entity.getOrder_info().getProducts().get(0);
                ((ViewHolder)viewHolder).itemTitleNameTV.setText(productBean.getProduct_title());
            } else if(entity.getOrder_info().getOrder_type().equals("2")) {
                ((ViewHolder)viewHolder).itemTitleNameTV.setText("扫码付款");
            } else if(entity.getOrder_info().getOrder_type().equals("4")) {
                ((ViewHolder)viewHolder).itemTitleNameTV.setText("直接付款");
            } else {
                ((ViewHolder)viewHolder).itemTitleNameTV.setText("");
            }
        }catch (Exception e){
            // Binding ends normally after the catch, so the click listener set above stays on a
            // row that failed to fill.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if(mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        TextView itemTitleNameTV,itemDescripeTV,itemNumberTV;
        public ViewHolder(View itemView) {
            super(itemView);
            itemTitleNameTV = (TextView) itemView.findViewById(R.id.item_current_issue_bill_title_name);
            itemDescripeTV = (TextView)itemView.findViewById(R.id.item_current_bill_descripe);
            itemNumberTV = (TextView)itemView.findViewById(R.id.item_current_issue_bill_money);
        }
    }
}
