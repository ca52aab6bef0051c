/*
 * Lists order income records in the item_supper_income layout. Each row shows a title built from
 * the order code and type text, a shortened date, and the order's consumption amount. A type-1
 * record shows its point value. Other types show an accumulated rebate and a line for the current
 * installment. Both branches hide tv_money and show ll_callback. Taps go to an optional
 * OnItemClickListener with the record and its position.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.supper.SupperIncomeDateBean;
import com.valvitec.red.listener.OnItemClickListener;

import java.util.List;

public class SuperIncomeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SupperIncomeDateBean.DataBean> mListDate;
    private OnItemClickListener onItemClickListener;

    public SuperIncomeAdapter(Context context, List<SupperIncomeDateBean.DataBean> mListDate) {
        mContext = context;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public List<SupperIncomeDateBean.DataBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<SupperIncomeDateBean.DataBean> listDate) {
        this.mListDate = listDate;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_supper_income, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final SupperIncomeDateBean.DataBean entity = mListDate.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entity, position);
                }
            }
        });
        // A day longer than 6 characters loses its first five, so "YYYY-MM-DD" becomes "MM-DD".
        // Shorter strings are shown unchanged. day must be non-null, since length() is called on
        // it.
        String myDate = "";
        if (entity.day.length() > 6) {
            myDate = entity.day.substring(5, entity.day.length());
        } else {
            myDate = entity.day;
        }
        // For type 1 the total label reads "数值" with entity.point, and the date line adds a note
        // about the gifted digital asset value.
        if (entity.type == 1) {
            viewHolder.tv_money.setVisibility(View.GONE);
            viewHolder.ll_callback.setVisibility(View.VISIBLE);
            // The consumption amount is shown with no unit suffix in this adapter.
            viewHolder.tv_consumer_text.setText("消费 "+entity.order_fee);
            viewHolder.tv_total_text.setText("数值 ");
            viewHolder.tv_total_money.setText(entity.point);
            viewHolder.itemDateTV.setText(myDate + " 赠送数字资产价值");
        } else {
            viewHolder.tv_money.setVisibility(View.GONE);
            viewHolder.ll_callback.setVisibility(View.VISIBLE);
            viewHolder.tv_consumer_text.setText("消费 "+entity.order_fee );
            viewHolder.tv_total_text.setText("累计 ");
            viewHolder.tv_total_money.setText(entity.total_rebate_fee);
            // Builds "<date> 第<num>期分红<rebate_fee>元". For example, num 3 and rebate_fee 12.5 give
            // "MM-DD 第3期分红12.5元".
            viewHolder.itemDateTV.setText(myDate + " 第" + entity.num + "期分红" + entity.rebate_fee+"元");
        }
        // The title reads "订单" followed by order_code_str, a hyphen and getTypeStr().
        viewHolder.itemTitleNameTV.setText("订单"+entity.order_code_str + "-" + entity.getTypeStr());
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
        TextView tv_money;
        LinearLayout ll_callback;
        TextView tv_consumer_text;
        TextView tv_total_money;
        TextView tv_total_text;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title and date views use the item_small_income ids inside the item_supper_income
            // layout.
            itemTitleNameTV = (TextView) itemView.findViewById(R.id.item_small_income_title);
            itemDateTV = (TextView) itemView.findViewById(R.id.item_small_income_date);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            ll_callback = (LinearLayout) itemView.findViewById(R.id.ll_callback);
            tv_consumer_text = (TextView) itemView.findViewById(R.id.tv_consumer_text);
            tv_total_money = (TextView) itemView.findViewById(R.id.tv_total_money);
            tv_total_text = (TextView) itemView.findViewById(R.id.tv_total_text);
        }
    }
}
