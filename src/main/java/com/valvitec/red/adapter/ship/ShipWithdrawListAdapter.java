/*
 * Lists withdrawal records with their status text, creation time and formatted amount, and opens
 * ShipWithdrawDetailActivity for the tapped record. The status text is coloured by its code. The
 * list is set by the constructor, can be read back with getMlist and can be replaced through
 * setMlist, which redraws every row. getItemCount calls size on the list directly, so the list
 * must be non-null whenever the view asks for a count.
 */
package com.valvitec.red.adapter.ship;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.ShipWithdrawListBean;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.view.activity.ship.ShipWithdrawDetailActivity;

import java.util.List;

public class ShipWithdrawListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Package-private and returned by getMlist, so callers get the same list object the adapter
     * binds from.
     */
    List<ShipWithdrawListBean.WithdrawInfoBean> mlist;

    public ShipWithdrawListAdapter(Context context, List<ShipWithdrawListBean.WithdrawInfoBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    public List<ShipWithdrawListBean.WithdrawInfoBean> getMlist() {
        return mlist;
    }

    public void setMlist(List<ShipWithdrawListBean.WithdrawInfoBean> mlist) {
        this.mlist = mlist;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_ship_withdraw_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ShipWithdrawListBean.WithdrawInfoBean entity = mlist.get(position);
        viewHolder.tv_status.setText(entity.getStatusStr());
        viewHolder.tv_time.setText(entity.getCreate_time());
        viewHolder.tv_money.setText(FormatUtils.format(entity.getTotal_fee()));

        // 根据不同的状态, 设置不同的颜色
        if ("3".equals(entity.getStatus()) || "5".equals(entity.getStatus())) {
            viewHolder.tv_status.setTextColor(ContextCompat.getColor(context, R.color._333333));
        } else {
            viewHolder.tv_status.setTextColor(ContextCompat.getColor(context, R.color._ff5151));
        }

        // The final entity lets the click send this row's withdrawal_id extra to the detail
        // screen.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到提现详情
                Intent intent = new Intent(context, ShipWithdrawDetailActivity.class);
                intent.putExtra("withdrawal_id", entity.getWithdrawal_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_status;
        TextView tv_time;
        TextView tv_money;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }
}
