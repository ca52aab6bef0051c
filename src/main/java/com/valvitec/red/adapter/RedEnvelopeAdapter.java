/*
 * Lists red envelope earnings of one category, chosen by the mType string passed to the
 * constructor. Each row shows a title that depends only on the type, the profit date, and the
 * formatted amount with a plus sign in front. setListDate replaces the list and redraws. A tapped
 * row sends its DataBean and position to the generic OnItemClickListener set through setListener.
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
import com.valvitec.red.bean.RedWalletListBean;
import com.valvitec.red.listener.OnItemClickListener;

import java.util.List;

public class RedEnvelopeAdapter extends RecyclerView.Adapter {
  private Context mContext;
  private List<RedWalletListBean.DataBean> mListDate;
  private OnItemClickListener<RedWalletListBean.DataBean> mListener;
  /**
   * Must not be null: onBindViewHolder calls equals on it for every row.
   */
  private String mType;

  public RedEnvelopeAdapter(Context mContext, List<RedWalletListBean.DataBean> mListDate,
      String mType) {
    this.mContext = mContext;
    this.mListDate = mListDate;
    this.mType = mType;
    this.notifyDataSetChanged();
  }

  public List<RedWalletListBean.DataBean> getListDate() {
    return mListDate;
  }

  public void setListDate(List<RedWalletListBean.DataBean> mListDate) {
    this.mListDate = mListDate;
    this.notifyDataSetChanged();
  }

  public void setListener(OnItemClickListener<RedWalletListBean.DataBean> mListener) {
    this.mListener = mListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(mContext).inflate(R.layout.item_my_red_envelope, parent, false);
    return new HomeViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Declared final so the click listener below can capture the exact entity bound to this row.
    final RedWalletListBean.DataBean entity = mListDate.get(position);

    ((HomeViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
          mListener.onItemClick(entity, position);
        }
      }
    });
    // Only "2" and "3" set a title; for any other type, the title keeps the layout's text or the
    // text from the row's last binding.
    if (mType.equals("2")) {
      ((HomeViewHolder) holder).itemTitleNameTV.setText("我挖到的红包");
    } else if (mType.equals("3")) {
      ((HomeViewHolder) holder).itemTitleNameTV.setText("好友奖励红包");
    }
    final HomeViewHolder itemHolder = ((HomeViewHolder) holder);
    itemHolder.itemDateTV.setText(entity.getProfit_date());
    // Example: if getProfit_fee_format returns "1.50", the row shows "+1.50"; the value is not
    // checked for sign first.
    itemHolder.itemMoneyTV.setText("+"+entity.getProfit_fee_format());
  }

  @Override
  public int getItemCount() {
    return mListDate != null ? mListDate.size() : 0;
  }

  private class HomeViewHolder extends RecyclerView.ViewHolder {
    TextView itemTitleNameTV,itemDateTV,itemMoneyTV;
    public HomeViewHolder(View view) {
      super(view);
      itemTitleNameTV = view.findViewById(R.id.item_red_title);
      itemDateTV = view.findViewById(R.id.item_red_date);
      itemMoneyTV = view.findViewById(R.id.item_dug_red_money);
    }
  }
}
