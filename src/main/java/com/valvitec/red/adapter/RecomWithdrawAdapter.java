/*
 * Fills adapter_recom_withdraw_view rows from RecomWithdrawBean.DataBean items: the status text
 * from getStatusStr, the creation time and the withdrawn amount. The status field picks the colour
 * of the status text. The list passed to the constructor is the only one this adapter uses and is
 * held by reference, so a caller that changes it must notify the adapter itself. A tapped row
 * sends only its position to the listener.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.RecomWithdrawBean;

import java.util.List;

/**
 * 推荐提现
 * */
public class RecomWithdrawAdapter extends RecyclerView.Adapter {
  public interface OnItemClickListener {
    void onItemClick(int position);
  }
  
  private Context mContext;
  private List<RecomWithdrawBean.DataBean> mListDate;
  private OnItemClickListener listener;
  
  public RecomWithdrawAdapter(Context mContext, List<RecomWithdrawBean.DataBean> mListDate) {
    this.mContext = mContext;
    this.mListDate = mListDate;
    this.notifyDataSetChanged();
  }
  
  
  public void setOnItemClicKListener(OnItemClickListener listener) {
    this.listener = listener;
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(mContext).inflate(R.layout.adapter_recom_withdraw_view, parent, false);
    return new HomeViewHolder(view);
  }
  
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    RecomWithdrawBean.DataBean dataBean = mListDate.get(position);
    HomeViewHolder viewHolder = (HomeViewHolder) holder;
    viewHolder.tv_name.setText(dataBean.getStatusStr());
    viewHolder.tv_time.setText(dataBean.create_time);
    viewHolder.tv_money.setText(dataBean.withdraw_fee);
    // Status 2 shows red (_ff5151) and every other status shows _111111. The else branch resets
    // the colour, which a recycled row needs: without it, a row first bound to status 2 and then
    // reused for status 1 would stay red.
    if (dataBean.status == 2) {
      viewHolder.tv_name.setTextColor(
          ContextCompat.getColor(mContext, R.color._ff5151));
    } else {
      viewHolder.tv_name.setTextColor(
          ContextCompat.getColor(mContext, R.color._111111));
    }
    
    // Registered on each bind, so the reported position is the one the row had at its latest
    // binding.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(position);
        }
      }
    });
  }
  
  @Override
  public int getItemCount() {
    // A null list shows zero rows.
    return mListDate != null ? mListDate.size() : 0;
  }
  
  private class HomeViewHolder extends RecyclerView.ViewHolder {
    TextView tv_name, tv_time, tv_money, tv_no_tip;
    
    public HomeViewHolder(View view) {
      super(view);
      tv_name = view.findViewById(R.id.tv_name);
      tv_time = view.findViewById(R.id.tv_time);
      tv_money = view.findViewById(R.id.tv_money);
      tv_no_tip = view.findViewById(R.id.tv_no_tip);
    }
  }
}
