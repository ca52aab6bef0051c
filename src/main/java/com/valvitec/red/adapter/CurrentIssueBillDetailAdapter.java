/*
 * Shows a loan's repayment plan as a vertical timeline in a RecyclerView, one
 * item_current_issue_bill_detail row per RepayPlanBean. setListDate stores the caller's list and
 * flags its first unpaid installment before refreshing. onBindViewHolder uses that flag to style
 * the current installment apart from later unpaid ones and paid ones. Row position decides which
 * connector pieces show, so the timeline starts at the first row and ends at the last. The list
 * stays null until setListDate runs, and getItemCount reports zero until then.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.CurrentIssueBillDetailDateBean;
import com.valvitec.red.utils.FormatUtils;

import java.util.List;

public class CurrentIssueBillDetailAdapter extends RecyclerView.Adapter {


    private Context mContext;
    private List<CurrentIssueBillDetailDateBean.DataBean.RepayPlanBean> mListDate;

    public CurrentIssueBillDetailAdapter(Context context) {
        this.mContext = context;
    }

    public List<CurrentIssueBillDetailDateBean.DataBean.RepayPlanBean> getListDate() {
        return mListDate;
    }

    /**
     * The list is kept rather than copied, and executeList sets the flag on its own entries, so
     * the caller's objects change too. A null list throws in executeList, which reads its size.
     */
    public void setListDate( List<CurrentIssueBillDetailDateBean.DataBean.RepayPlanBean> listDate) {
        this.mListDate = listDate;
        executeList();
    }

    // 标记第一个未付清的分期
    private void executeList() {
        // Stops at the first entry whose unpaid amount is above zero. For example, amounts 0, 0,
        // 150 and 150 flag only the third entry, and all zeros flag nothing. The loop only sets
        // flags and never clears one that is already true.
        for (int i = 0; i < mListDate.size(); i++) {
            if (Double.valueOf(mListDate.get(i).getUnrecAmt()) > 0) {
                mListDate.get(i).setIsshow(true);
                break;
            }
        }
        // Refreshes every row once after the flag is placed, since the flag changes how one row is
        // drawn.
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_current_issue_bill_detail, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurrentIssueBillDetailDateBean.DataBean.RepayPlanBean entity = mListDate.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemMoneyTV.setText(FormatUtils.format(entity.getRepyAmt()));
        // There are three cases. An unpaid, flagged entry is the current one and gets the current
        // icon and the _FF5151 amount color. Unpaid entries without the flag and paid entries both
        // get the next-term icon and the _999999 color, and differ only in the label.
        if (Double.valueOf(entity.getUnrecAmt()) > 0) {
            if (entity.isIsshow()) {
                viewHolder.itemContentTV.setText("待付款");
                viewHolder.itemImgProcess.setImageResource(R.mipmap.icon_repayment_current);
                viewHolder.itemMoneyTV.setTextColor(mContext.getResources().getColor(R.color._FF5151));
            } else {
                viewHolder.itemContentTV.setText("待付款");
                viewHolder.itemImgProcess.setImageResource(R.mipmap.icon_next_term);
                viewHolder.itemMoneyTV.setTextColor(mContext.getResources().getColor(R.color._999999));
            }

        } else {
            viewHolder.itemContentTV.setText("已付款");
            viewHolder.itemImgProcess.setImageResource(R.mipmap.icon_next_term);
            viewHolder.itemMoneyTV.setTextColor(mContext.getResources().getColor(R.color._999999));

        }
        // The first row shows the top piece; with a single row it also shows the bottom and hides
        // the line. The last row shows only the bottom, and middle rows only the line. With three
        // rows, row 0 shows top and line, row 1 shows the line and row 2 shows the bottom. Each
        // branch sets all three pieces because recycled rows keep the old ones.
        if (position == 0) {
            viewHolder.itemTop.setVisibility(View.VISIBLE);
            if (mListDate.size() == 1) {
                viewHolder.itemLine.setVisibility(View.GONE);
                viewHolder.itemBottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemLine.setVisibility(View.VISIBLE);
                viewHolder.itemBottom.setVisibility(View.GONE);
            }

        } else if (position == (mListDate.size() - 1)) {
            viewHolder.itemTop.setVisibility(View.GONE);
            viewHolder.itemLine.setVisibility(View.GONE);
            viewHolder.itemBottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemTop.setVisibility(View.GONE);
            viewHolder.itemLine.setVisibility(View.VISIBLE);
            viewHolder.itemBottom.setVisibility(View.GONE);
        }
        // The due date is shown as received after a fixed prefix, with no formatting.
        viewHolder.itemPayTimeTV.setText("付款日:" + entity.getDueDate());
    }

    @Override
    public int getItemCount() {
        // Null until setListDate runs, which counts as zero rows.
        if (mListDate != null)
            return mListDate.size();
        return 0;
    }

    /**
     * Looks up its seven views by id once for each inflated row, so each bind only sets values.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        ImageView itemImgProcess;
        TextView itemMoneyTV;
        TextView itemContentTV;
        TextView itemPayTimeTV;
        View itemLine;
        View itemTop;
        View itemBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImgProcess = (ImageView) itemView.findViewById(R.id.item_iv_process);
            itemLine = itemView.findViewById(R.id.v_line);
            itemTop = itemView.findViewById(R.id.top);
            itemBottom = itemView.findViewById(R.id.bottom);
            itemMoneyTV = (TextView) itemView.findViewById(R.id.item_tv_money);
            itemContentTV = (TextView) itemView.findViewById(R.id.item_tv_content);
            itemPayTimeTV = (TextView) itemView.findViewById(R.id.item_tv_pay_time);

        }
    }
}
