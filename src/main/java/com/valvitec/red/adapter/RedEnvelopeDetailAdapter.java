/*
 * Shows the entries of red envelope detail records, one row per RedEnvelopDetailBean.DataBean.
 * Each row holds the shop name, the creation time, the fee passed through FormatUtils.format, and
 * the shop header image in a CircleImageView. ViewHolder gets its views through ButterKnife, which
 * relies on the matching binding class. setListDate replaces the list and redraws, and
 * getItemCount shows zero rows for a null list.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valvitec.red.R;
import com.valvitec.red.bean.RedEnvelopDetailBean;
import com.valvitec.red.listener.OnRedEnvelopeClickListener;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.CircleImageView;

import java.util.List;

public class RedEnvelopeDetailAdapter extends RecyclerView.Adapter {
  private Context mContext;
  private List<RedEnvelopDetailBean.DataBean> mListDate;
  private OnRedEnvelopeClickListener mListener;

  public RedEnvelopeDetailAdapter(Context mContext,
      List<RedEnvelopDetailBean.DataBean> mListDate) {
    this.mContext = mContext;
    this.mListDate = mListDate;
    this.notifyDataSetChanged();
  }

  public List<RedEnvelopDetailBean.DataBean> getListDate() {
    return mListDate;
  }

  public void setListDate(List<RedEnvelopDetailBean.DataBean> mListDate) {
    this.mListDate = mListDate;
    this.notifyDataSetChanged();
  }

  public void setListener(OnRedEnvelopeClickListener mListener) {
    this.mListener = mListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(mContext).inflate(R.layout.item_my_red_envelope_detail, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ViewHolder holder1 = (ViewHolder) holder;
    RedEnvelopDetailBean.DataBean dataBean = mListDate.get(position);
    holder1.itemRedTitle.setText(dataBean.getShop_name());
    // Appending the value to "" turns it into a String. That selects setText(CharSequence), so a
    // numeric time is shown as text instead of going to the setText(int) overload, which reads its
    // argument as a resource id.
    holder1.itemRedDate.setText("" + dataBean.getCreate_time());
    holder1.itemDugRedMoney.setText(FormatUtils.format(dataBean.getRed_fee()));
    // img_default_head is shown while the image loads and stays if the load fails.
    // DiskCacheStrategy.ALL makes Glide keep both the downloaded and the transformed image on
    // disk, so a recycled row for the same shop loads it again without another download.
    GlideApp.with(mContext).load(dataBean.getShop_header()).placeholder(R.mipmap.img_default_head)
        .error(R.mipmap.img_default_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder1.ivHead);
  }

  @Override
  public int getItemCount() {
    return mListDate != null ? mListDate.size() : 0;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.item_red_title)
    TextView itemRedTitle;
    @BindView(R.id.item_red_date)
    TextView itemRedDate;
    @BindView(R.id.item_dug_red_money)
    TextView itemDugRedMoney;

    public ViewHolder(View view) {
      super(view);
      // Binding happens once per inflated row, and recycled holders keep their views for later
      // binds.
      ButterKnife.bind(this, view);
    }
  }
}
