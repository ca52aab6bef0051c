/*
 * Shows recharge amounts as selectable tiles, one per HomeListBean.DataBean, with the tile at
 * selectPos highlighted. setList replaces the backing list and redraws. bindItemData writes each
 * price with 元 appended, then picks the selected or normal background and text colour by comparing
 * the row's position with selectPos. Tapping a tile's background stores that position in selectPos
 * and rebinds every row, so the old choice reverts and the new one turns red.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.red.R;
import com.valvitec.red.bean.HomeListBean;
import com.valvitec.red.bean.NewBankListBean;

import java.util.ArrayList;
import java.util.List;

public class RechargeItemAdapter extends RecyclerView.Adapter {
  /**
   * Starts empty, so getItemCount returns 0 before setList is called; getItemCount and
   * bindItemData call this list directly, so setList needs a non-null list.
   */
  private List<HomeListBean.DataBean> list = new ArrayList<>();

  public List<HomeListBean.DataBean> getList() {
    return list;
  }

  public void setList(List<HomeListBean.DataBean> list) {
    this.list = list;
    notifyDataSetChanged();
  }

  private Context context;
  /**
   * Public so callers can read the chosen tile. It starts at 0, so the first tile is selected at
   * first; a value at or beyond the list size highlights no tile.
   */
  public int selectPos = 0;

  public RechargeItemAdapter(Context context) {
    this.context = context;
  }

  private RechargeItemAdapter.OnItemClickListener onItemClickListener;

  public RechargeItemAdapter.OnItemClickListener getOnItemClickListener() {
    return onItemClickListener;
  }

  public void setOnItemClickListener(RechargeItemAdapter.OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener {
    void onItemClick(NewBankListBean.DataBean data, int position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_recharge_view, parent, false);
    return new RechargeItemAdapter.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    RechargeItemAdapter.ViewHolder viewHolder = (RechargeItemAdapter.ViewHolder) holder;
    bindItemData(viewHolder, position);
  }

  private void bindItemData(RechargeItemAdapter.ViewHolder holder, int position) {
    HomeListBean.DataBean data = list.get(position);
    holder.tv_money.setText(data.getGroup_price() + "元");
    // Example: with selectPos 0, tapping the tile at position 2 sets selectPos to 2, and on redraw
    // row 2 gets the selected background and _ff5151 text while row 0 returns to the normal
    // background and _111111.
    if (selectPos == position){
      holder.view_bg.setBackgroundResource(R.drawable.shape_recharge_bg_selected);
      holder.tv_money.setTextColor(ContextCompat.getColor(context,R.color._ff5151));
    }else {
      holder.view_bg.setBackgroundResource(R.drawable.shape_recharge_bg_normal);
      holder.tv_money.setTextColor(ContextCompat.getColor(context,R.color._111111));
    }
    // The click is registered on view_bg, not itemView, so only taps on that view change the
    // selection.
    holder.view_bg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectPos = position;
        // Rebinding the whole set repaints both the previously selected row and the new one; the
        // old row is not tracked separately.
        notifyDataSetChanged();
      }
    });
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.view_bg)
    View view_bg;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}
