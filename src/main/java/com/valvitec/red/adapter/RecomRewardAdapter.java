/*
 * Fills adapter_recom_reward_view rows from RecomRewardBean.DataBean items with the account type,
 * order time and profit fee. The status passed to the constructor is fixed for the adapter's
 * lifetime and applies to every row. setListDate replaces the list and redraws. A tapped row sends
 * only its position to the listener set through setOnItemClicKListener.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.RecomRewardBean;

import java.util.List;

/**
 * 佣金收益
 * */
public class RecomRewardAdapter extends RecyclerView.Adapter {
  public interface OnItemClickListener {
    void onItemClick(int position);
  }
  
  private Context mContext;
  private List<RecomRewardBean.DataBean> mListDate;
  private OnItemClickListener listener;
  /**
   * Only 0 is checked; any other value is handled as credited, which hides the tip.
   */
  private int status;//0 待入账 1已入账
  
  public RecomRewardAdapter(Context mContext, List<RecomRewardBean.DataBean> mListDate, int status) {
    this.mContext = mContext;
    this.mListDate = mListDate;
    this.status = status;
    this.notifyDataSetChanged();
  }
  
  public void setListDate(List<RecomRewardBean.DataBean> mListDate) {
    this.mListDate = mListDate;
    this.notifyDataSetChanged();
  }
  
  public void setOnItemClicKListener(OnItemClickListener listener) {
    this.listener = listener;
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(mContext).inflate(R.layout.adapter_recom_reward_view, parent, false);
    return new HomeViewHolder(view);
  }
  
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    RecomRewardBean.DataBean dataBean = mListDate.get(position);
    HomeViewHolder viewHolder = (HomeViewHolder) holder;
    viewHolder.tv_name.setText(dataBean.account_type);
    viewHolder.tv_time.setText(dataBean.order_time);
    viewHolder.tv_money.setText(dataBean.profit_fee);
    // Both branches set the visibility explicitly, because a recycled row keeps whatever
    // visibility its last binding gave it.
    if (status == 0) {//0 待入账
      viewHolder.tv_no_tip.setVisibility(View.VISIBLE);
      // Example: days 3 produces the text "3天后入账".
      viewHolder.tv_no_tip.setText(dataBean.days + "天后入账");
    } else {
      viewHolder.tv_no_tip.setVisibility(View.GONE);
    }
    // The listener field is read at tap time, so a listener set after the rows are bound still
    // receives the taps.
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
    // A null list, from the constructor or from setListDate, shows as an empty list instead of
    // failing.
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
