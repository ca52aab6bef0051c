/*
 * Lists IMFriendMsgBean.DataBean friends as rows of adapter_msg_item_view showing avatar, nickname
 * and formatted mobile number. A caller-supplied head view can sit above them. View type 1 marks
 * the head at adapter position 0 and type 0 marks friend rows. getItemViewType, onBindViewHolder
 * and getItemCount all apply the same one-row offset when the head is present. Taps on a friend
 * row report its index in the list, not its adapter position, to the listener set through
 * setListener.
 */
package com.valvitec.red.adapter.msg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvitec.red.R;
import com.valvitec.red.bean.msg.IMFriendMsgBean;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.view.base.GlideRequest;

import java.util.List;

public class IMFriendsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<IMFriendMsgBean.DataBean> mListDate;


    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    private OnClickListener mListener;
    /**
     * Shown as the first row, ahead of every friend, when given.
     */
    private View headView;


    /**
     * Without a head view every position is a friend row and no offset applies.
     */
    public IMFriendsAdapter(Context mContext, List<IMFriendMsgBean.DataBean> mListDate) {
        this.mContext = mContext;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public IMFriendsAdapter(Context fmContext, List<IMFriendMsgBean.DataBean> listDate, View initView) {
        this.mContext = fmContext;
        this.mListDate = listDate;
        this.headView = initView;
        notifyDataSetChanged();
    }

    public void setListDate(List<IMFriendMsgBean.DataBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the head, and only when one was supplied; otherwise type 1 never
        // occurs.
        return headView != null && position == 0 ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Wraps the supplied view directly instead of inflating a layout, so the same View
            // instance is the head every time; onBindViewHolder leaves it untouched.
            return new RecyclerView.ViewHolder(headView) {
            };
        }
        View item_view = LayoutInflater.from(mContext).inflate(R.layout.adapter_msg_item_view, parent, false);
        return new HomeViewHolder(item_view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int adapterPosition) {
        if (getItemViewType(adapterPosition) == 1) {
            return;
        }
        // The position in the list: with a head view, the rows after it are one further on.
        final int position = headView != null ? adapterPosition - 1 : adapterPosition;
        // With a head view and adapter position 3 this reads list index 2; the head itself never
        // gets here because of the early return.
        IMFriendMsgBean.DataBean entity = mListDate.get(position);
        // No placeholder or error image is set on this request, unlike the other friend lists.
        GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(mContext).load(entity.img_file);
        final HomeViewHolder homeHolder = (HomeViewHolder) holder;
        drawableGlideRequest.into(homeHolder.iv_avatar);

        homeHolder.tv_name.setText(entity.nick_name);
        homeHolder.tv_mobile.setText(entity.format_mobile);

        homeHolder.ll_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toChatId = entity.user_id;

                // Passes the list index, not the adapter position; with a head view, a tap on
                // adapter row 1 reports 0. Taps are ignored while no listener is set.
                if(mListener!=null){
                    mListener.onItemClick(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty; the head view is one more row.
        int heads = headView != null ? 1 : 0;
        // With five friends and a head view this returns 6; with a null list and a head view it
        // returns 1.
        if (mListDate != null) {
            return mListDate.size() + heads;
        } else {
            return heads;
        }
    }

    /**
     * 子项ViewHolder
     */
    private class HomeViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView iv_avatar;
        LinearLayout ll_item_view;
        TextView tv_name;
        TextView tv_mobile;

        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item_view = itemView.findViewById(R.id.ll_item_view);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_mobile = itemView.findViewById(R.id.tv_phone);
        }
    }

    public interface OnClickListener {
        void onItemClick(int position);
    }
}
