/*
 * Lists FriendBean friend requests in rows of adapter_im_frend_send_view with avatar, nickname and
 * a status line. The status line's text and color follow the request's status code. The list is
 * held by reference and setListDate replaces it, which redraws every row.
 */
package com.valvitec.red.adapter.msg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvitec.red.R;
import com.valvitec.red.bean.msg.FriendBean;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.view.base.GlideRequest;

import java.util.List;

public class IMFriendSendAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * getItemCount reports a null list as zero rows.
     */
    private List<FriendBean> mListDate;


    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    private OnClickListener mListener;


    public IMFriendSendAdapter(Context mContext, List<FriendBean> mListDate) {
        this.mContext = mContext;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    /**
     * Stores the given list itself rather than a copy and rebinds all rows, so status changes made
     * to the entries show after this call.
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
        // The default image stands in while the avatar loads and when loading fails.
        GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(mContext).load(entity.img_file)
                .error(R.mipmap.bg_default)
                .placeholder(R.mipmap.bg_default);

        final HomeViewHolder homeHolder = (HomeViewHolder) holder;

        drawableGlideRequest.into(homeHolder.iv_avatar);

        homeHolder.tv_name.setText(entity.nick_name);
        // The gray color is reset first because holders are recycled; without it, a row reused
        // from a status 0 entry would keep its red text.
        homeHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color._666666));
        // Status 0 shows its label in red, and 1, 2 and 3 each show their own label in gray. Any
        // other value sets no text during this bind.
        if (entity.status == 0) {
            homeHolder.tv_status.setText("新好友申请");
            homeHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color._ff5151));
        } else if (entity.status == 1) {
            homeHolder.tv_status.setText("已添加");
        } else if (entity.status == 2) {
            homeHolder.tv_status.setText("已拒绝");
        } else if(entity.status == 3) {
            homeHolder.tv_status.setText("待对方验证");
        }

        homeHolder.ll_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    private class HomeViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView iv_avatar;
        ConstraintLayout ll_item_view;
        TextView tv_name;
        TextView tv_status;

        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item_view = itemView.findViewById(R.id.ll_item_view);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_status = itemView.findViewById(R.id.tv_send_status);
        }
    }


    public interface OnClickListener {
        void onItemClick(int position);
    }
}
