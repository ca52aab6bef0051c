/*
 * Lists lucky users, each row showing an avatar, a nickname and a fee amount with 元 appended. The
 * LuckyUserBean list is kept by reference and replaced through setListDate, which redraws every
 * row. An OnAddressEditListener can be stored through setListener.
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
import com.valvitec.red.bean.LuckyUserListBean;
import com.valvitec.red.listener.OnAddressEditListener;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.CircleImageView;

import java.util.List;

public class LuckyUserAdapter extends RecyclerView.Adapter<LuckyUserAdapter.HomeViewHolder> {


    private List<LuckyUserListBean.LuckyUserBean> mListDate;//数据
    private Context mContext;
    private OnAddressEditListener mListener;

    public LuckyUserAdapter(Context context, List<LuckyUserListBean.LuckyUserBean> listDate) {
        this.mContext = context;
        this.mListDate = listDate;
        notifyDataSetChanged();
    }


    public List<LuckyUserListBean.LuckyUserBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<LuckyUserListBean.LuckyUserBean> listDate) {
        this.mListDate = listDate;
        notifyDataSetChanged();
    }

    public void setListener(OnAddressEditListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_lucky_user_list, parent, false);
        return new HomeViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull final LuckyUserAdapter.HomeViewHolder holder, final int position) {
        // Position is always within the list, because getItemCount bounds positions to its size.
        LuckyUserListBean.LuckyUserBean mItem = mListDate.get(position);
        // The default head image shows while the avatar loads and if it fails to load.
        GlideApp
                .with(mContext)
                .load(mItem.getImg_file())
                .placeholder(R.mipmap.img_default_head)
                .error(R.mipmap.img_default_head)
                .into(holder.iv_head);
        // The raw red_fee value is shown as is with 元 appended, e.g. "5" becomes "5元". No number
        // formatting happens here.
        holder.tv_money.setText(mItem.getRed_fee()+"元");
        holder.tv_name.setText(mItem.getNick_name());
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so onBindViewHolder never runs.
        if (mListDate != null) {
            return mListDate.size();
        } else {
            return 0;
        }
    }

    /**
     * Views are looked up by id once per holder, so binding only has to set content.
     */
    protected class HomeViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_head;
        TextView tv_money,tv_name;


        public HomeViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_money = itemView.findViewById(R.id.tv_money);
            
        }

    }

}
