/*
 * Lists FriendBean search results in rows of adapter_im_frend_send_view, each with avatar,
 * nickname, gender icon and a friend-status label. The label's background and text follow the
 * entry's status. The label is then hidden on the row whose user_id matches the signed-in user
 * read from DDApplication. Row taps pass their position to the listener set through setListener.
 * That listener is called without a null check, so it must be set before rows can be tapped.
 */
package com.valvitec.red.adapter.msg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvitec.red.R;
import com.valvitec.red.bean.msg.FriendBean;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.view.base.GlideRequest;

import java.util.List;

public class IMFriendSearchAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference; getItemCount treats null as an empty list.
     */
    private List<FriendBean> mListDate;


    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    private OnClickListener mListener;


    public IMFriendSearchAdapter(Context mContext, List<FriendBean> mListDate) {
        this.mContext = mContext;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and redraws every row, including each row's status label and its
     * visibility.
     */
    public void setListDate(List<FriendBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item_view = LayoutInflater.from(mContext).inflate(R.layout.adapter_im_frend_send_view, parent, false);
        return new HomeViewHolder(item_view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FriendBean entity = mListDate.get(position);
        // The request is built before the holder cast; the default image shows while the avatar
        // loads and when loading fails.
        GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(mContext).load(entity.img_file)
                .error(R.mipmap.bg_default)
                .placeholder(R.mipmap.bg_default);

        final HomeViewHolder homeHolder = (HomeViewHolder) holder;

        drawableGlideRequest.into(homeHolder.iv_avatar);

        homeHolder.tv_name.setText(entity.nick_name);
        // Sex 2 shows the female icon; every other value, including 0, shows the male icon.
        homeHolder.iv_sex.setImageResource(entity.sex == 2 ? R.mipmap.icon_gender_female : R.mipmap.icon_gender_male);
        // Status 0 gets the colored background, while status 2 and every other value get the gray
        // one. Each branch sets white text and its own label, and all three make the label
        // visible.
        if (entity.status == 0) {
            homeHolder.tv_status.setVisibility(View.VISIBLE);
            homeHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_color_26);
            homeHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
            homeHolder.tv_status.setText("申请添加");
        } else if(entity.status == 2){
            homeHolder.tv_status.setVisibility(View.VISIBLE);
            homeHolder.tv_status.setBackgroundResource(R.drawable.gray_btn_bg);
            homeHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
            homeHolder.tv_status.setText("已申请");
        } else {
            homeHolder.tv_status.setVisibility(View.VISIBLE);
            homeHolder.tv_status.setBackgroundResource(R.drawable.gray_btn_bg);
            homeHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
            homeHolder.tv_status.setText("已添加好友");
        }

        // This runs after the status branches, so it decides the final visibility: GONE on the
        // current user's own row and VISIBLE on every other row. The entry's user_id must be
        // non-null for equals to be called on it.
        homeHolder.tv_status.setVisibility(entity.user_id.equals(DDApplication.getInstance().getUser_2().getUser_id())?View.GONE:View.VISIBLE);

        homeHolder.ll_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the adapter position this row was bound at.
                mListener.onItemClick(position);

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

    /**
     * 子项ViewHolder
     */
    private static class HomeViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView iv_avatar;
        ConstraintLayout ll_item_view;
        TextView tv_name;
        TextView tv_status;
        ImageView iv_sex;

        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item_view = itemView.findViewById(R.id.ll_item_view);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_status = itemView.findViewById(R.id.tv_send_status);
            iv_sex = itemView.findViewById(R.id.iv_sex);
        }
    }


    public interface OnClickListener {
        void onItemClick(int position);
    }
}
