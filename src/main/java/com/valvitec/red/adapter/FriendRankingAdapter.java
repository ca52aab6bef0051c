/*
 * Shows a ranked list of friends in a RecyclerView, one item_friend_ranking row per RankBean, with
 * the avatar, the name, an amount prefixed by the doller string resource, and the level name and
 * image. The list is held by reference and replaced with setListDate, which redraws every row, and
 * getItemCount treats a null list as empty. Each bind computes a 1-based rank from the position
 * and lets initRank pick a rank icon for the first three rows or a plain number for the rest. A
 * click on a row passes the bound entity and position to the optional OnItemClickListener, and
 * mType 3 adds a line with the entry's create time.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valvitec.red.R;
import com.valvitec.red.bean.FriendsRankBean;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.view.base.GlideRequest;

import java.util.List;

public class FriendRankingAdapter extends RecyclerView.Adapter {
    private List<FriendsRankBean.DataBean.RankBean> mListDate;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Display mode fixed at construction; only the value 3 changes the rows, by showing the time
     * line.
     */
    private int mType;

    /**
     * Keeps the caller's list reference itself, so later edits to that list appear after the next
     * notify.
     */
    public FriendRankingAdapter(Context context, List<FriendsRankBean.DataBean.RankBean> listDate, int type){
        mContext = context;
        mListDate = listDate;
        mType = type;
        notifyDataSetChanged();
    }

    public List<FriendsRankBean.DataBean.RankBean> getListDate() {
        return mListDate;
    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the view because
     * getItemCount then returns 0.
     */
    public void setListDate(List<FriendsRankBean.DataBean.RankBean> listDate) {
        mListDate = listDate;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_friend_ranking,viewGroup,false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override  //当view划入到用户视野中的时候执行
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // The click listener is set again on each bind because holders are reused; the entity and
        // position it reports are the ones captured at this bind, so i is not updated if rows
        // shift without a rebind.
        final FriendsRankBean.DataBean.RankBean entity = mListDate.get(i);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entity, i);
                }
            }
        });
        // The rank shown is the position plus one, so the row at i = 0 gets rank 1 and the
        // icon_ranking_one image.
        initRank(viewHolder, i+1);
        // The avatar shows the default head image both while loading and on error, and Glide
        // caches both the source and the transformed image on disk (DiskCacheStrategy.ALL).
        GlideRequest<Drawable> request = GlideApp.with(mContext).load(entity.getUser_header())
                .placeholder(R.mipmap.img_default_head)
                .error(R.mipmap.img_default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        request.into(((ViewHolder)viewHolder).ivHead);
        ((ViewHolder)viewHolder).tvName.setText(entity.getUser_name());
        ((ViewHolder)viewHolder).tvMoney.setText(mContext.getResources().getString(R.string.doller)+ entity.getIn_red());
        ((ViewHolder)viewHolder).rankBottomTv.setVisibility(View.GONE);
        ((ViewHolder)viewHolder).ll_level_layout.setVisibility(View.VISIBLE);
        ((ViewHolder)viewHolder).tv_level_text.setText(entity.getLevel_name());
        GlideApp.with(mContext).load(entity.getLevel_image().small).into(((ViewHolder)viewHolder).iv_level_img);
        // Both branches set the visibility because the holder may come from a row in the other
        // state; with mType 3 the create time follows a fixed label, and any other type hides the
        // line.
        if (mType == 3) {
            ((ViewHolder)viewHolder).tv_time.setVisibility(View.VISIBLE);
            ((ViewHolder)viewHolder).tv_time.setText("最近获奖 " + entity.getCreate_time());
        } else {
            ((ViewHolder)viewHolder).tv_time.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the rank image and the number text, and each case sets the visibility of
     * both views so a recycled holder never keeps the other form. For example, num 3 hides the
     * number and shows icon_rank_third, while num 4 hides the icon and shows the text "4".
     */
    private void initRank(RecyclerView.ViewHolder viewHolder, int num){
        switch (num){
            case 1:
                ((ViewHolder)viewHolder).tvRanknum.setVisibility(View.GONE);
                ((ViewHolder)viewHolder).rank_flag_icon.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).rank_flag_icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_ranking_one));
                break;
            case 2:
                ((ViewHolder)viewHolder).tvRanknum.setVisibility(View.GONE);
                ((ViewHolder)viewHolder).rank_flag_icon.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).rank_flag_icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_rank_second));
                break;
            case 3:
                ((ViewHolder)viewHolder).tvRanknum.setVisibility(View.GONE);
                ((ViewHolder)viewHolder).rank_flag_icon.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).rank_flag_icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_rank_third));
                break;
            default:
                ((ViewHolder)viewHolder).tvRanknum.setVisibility(View.VISIBLE);
                ((ViewHolder)viewHolder).rank_flag_icon.setVisibility(View.GONE);
                ((ViewHolder)viewHolder).tvRanknum.setText(String.valueOf(num));
                break;
        }
    }

    @Override
    public int getItemCount() {
        if(mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvRanknum,tvName,tvMoney,rankBottomTv,tv_time,tv_level_text;
        ImageView ivHead,rank_flag_icon,iv_level_img;
        LinearLayout ll_level_layout;
        public ViewHolder(View itemView) {
            super(itemView);
            tvRanknum = (TextView) itemView.findViewById(R.id.tv_rank_num);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView)itemView.findViewById(R.id.tv_name);
            tvMoney = (TextView)itemView.findViewById(R.id.tv_money);
            rank_flag_icon = (ImageView)itemView.findViewById(R.id.rank_flag_icon);
            rankBottomTv = (TextView) itemView.findViewById(R.id.rank_bottom_tv);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            ll_level_layout = (LinearLayout)itemView.findViewById(R.id.ll_level_layout);
            iv_level_img = (ImageView)itemView.findViewById(R.id.iv_level_img);
            tv_level_text = (TextView)itemView.findViewById(R.id.tv_level_text);
        }
    }
}
