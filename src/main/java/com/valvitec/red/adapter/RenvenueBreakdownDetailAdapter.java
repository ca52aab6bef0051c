/*
 * Lists revenue breakdown entries, one row per bean, showing an icon and title chosen by bill type
 * plus the amount. The list comes from the constructor or setListDate, each of which requests a
 * redraw. Rows are inflated from item_revenue_breakdown_detail, and their views are looked up once
 * in ViewHolder.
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
import com.valvitec.red.bean.RevenueBreakdownBean;
import com.valvitec.red.listener.OnRedEnvelopeClickListener;

import java.util.List;

public class RenvenueBreakdownDetailAdapter extends RecyclerView.Adapter  {
    private OnRedEnvelopeClickListener mListener;
    private Context mContext;
    private List<RevenueBreakdownBean.DataBean> mListDate;


    /**
     * The list is stored by reference. A null list gives an empty adapter through getItemCount.
     */
    public RenvenueBreakdownDetailAdapter(Context Context, List<RevenueBreakdownBean.DataBean> list){
        mContext= Context;
        mListDate= list;
        this.notifyDataSetChanged();
    }

    public List<RevenueBreakdownBean.DataBean> getListDate(){
        return this.mListDate;
    }

    public void setListDate(List<RevenueBreakdownBean.DataBean> listDate){
        this.mListDate= listDate;
        this.notifyDataSetChanged();
    }

    public void setListener(OnRedEnvelopeClickListener listener){
        mListener =  listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_revenue_breakdown_detail,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Indexes the current list directly, using the position RecyclerView passes, which stays
        // below getItemCount.
        final RevenueBreakdownBean.DataBean bean = mListDate.get(i);

        // Type 1 is rebate income and type 2 is bonus income. Other types clear both, so a reused
        // row does not keep the icon and title of its previous item. The amount is always shown with a
        // plus, e.g. bill_fee 12.5 shows "+12.5".
        if (bean.getBill_type() == 1) {
            ((ViewHolder)holder).itemHead.setImageResource(R.mipmap.icon_rebate_income);
            ((ViewHolder) holder).itemTitleNameTV.setText("返利收益（元）");
        } else if (bean.getBill_type() == 2) {
            ((ViewHolder)holder).itemHead.setImageResource(R.mipmap.icon_bonus_income);
            ((ViewHolder) holder).itemTitleNameTV.setText("红包收益（元）");
        } else {
            ((ViewHolder)holder).itemHead.setImageDrawable(null);
            ((ViewHolder) holder).itemTitleNameTV.setText("");
        }
        ((ViewHolder) holder).itemMoneyTV.setText("+"+bean.getBill_fee());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        if(mListDate!=null){
            return mListDate.size();
        }
        return 0;
    }

    /**
     * Views are found once per inflated row and reused on every rebind. The cast in
     * onBindViewHolder works because onCreateViewHolder creates only this type.
     */
    private class ViewHolder extends RecyclerView.ViewHolder  {
        ImageView itemHead;
        TextView itemTitleNameTV;
        TextView itemDateTV;
        TextView itemMoneyTV;


        public ViewHolder(View view) {
            super(view);
            itemHead = view.findViewById(R.id.iv_title);
            itemTitleNameTV = view.findViewById(R.id.item_red_title);
            itemDateTV  = view.findViewById(R.id.item_red_date);
            itemMoneyTV = view.findViewById(R.id.item_dug_red_money);
        }
    }
}
