/*
 * Shows a list of delivery income entries and opens ShipBillDetailActivity for the tapped order.
 * Each row gives a fixed income label, the order time and the formatted delivery fee. The list
 * comes from the constructor or is replaced as a whole through setListDate, which redraws every
 * row. A null list shows no rows because getItemCount then reports zero.
 */
package com.valvitec.red.adapter.ship;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.ShipIncomeListBean;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.view.activity.ship.ShipBillDetailActivity;

import java.util.List;

public class ShipIncomeListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Backing rows for the list; may be null, in which case the adapter reports no items.
     */
    private List<ShipIncomeListBean.ShipIncomeBean> mListDate;

    public ShipIncomeListAdapter(Context mContext, List<ShipIncomeListBean.ShipIncomeBean> mListDate) {
        this.mContext = mContext;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public void setListDate(List<ShipIncomeListBean.ShipIncomeBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the withdrawal row layout, so the holder looks up the same tv_status, tv_time and
        // tv_money ids as ShipWithdrawListAdapter.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_ship_withdraw_item, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ShipIncomeListBean.ShipIncomeBean entity = mListDate.get(position);
        HomeViewHolder viewHolder = (HomeViewHolder) holder;
        // Every row shows the same fixed label rather than a status taken from the entry.
        viewHolder.tv_status.setText("配送收益");
        viewHolder.tv_time.setText(entity.getOrder_time());
        viewHolder.tv_money.setText(FormatUtils.format(entity.getShip_fee()));

        // The entity is final and captured here, so a click opens details for the order this row
        // was bound to, passing its order number under the key order_no.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转to billDetail
                Intent intent = new Intent(mContext, ShipBillDetailActivity.class);
                intent.putExtra("order_no", entity.getOrder_no());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mListDate != null) {
            return mListDate.size();
        } else {
            return 0;
        }
    }

    private class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_status;
        TextView tv_time;
        TextView tv_money;

        public HomeViewHolder(View itemView) {
            super(itemView);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }
}
