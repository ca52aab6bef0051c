/*
 * Lists group-buy entries with a live countdown to each entry's close time. A java.util.Timer
 * ticks every 100 ms on a background thread and posts to the UI thread. There it writes each
 * bean's remaining time (useTime) and time flag and notifies that row. Binding reads useTime back
 * through setTime and setTimeShow to fill the hour, minute, second and tenths fields, so the beans
 * in mListDate are mutable state shared by the tick and the bind. The timer is cancelled on
 * detach, started again on a later attach, and stops itself once the hosting activity is finishing
 * or destroyed.
 */
package com.valvitec.red.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvitec.red.R;
import com.valvitec.red.bean.GroupUserBean;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.TimeUtil;
import com.valvitec.red.view.base.GlideApp;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GroupUserAdapter extends RecyclerView.Adapter {
    private List<GroupUserBean> mListDate;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private Timer timer;

    public GroupUserAdapter(Context context, List<GroupUserBean> listDate){
        mContext = context;
        mListDate = listDate;
        // The timer starts as soon as the adapter exists, so the attach hook below finds it set
        // and does not start a second one.
        startTime();
    }

    public List<GroupUserBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<GroupUserBean> listDate) {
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
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (timer == null) {
            startTime();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancelling and clearing the field lets the next attach start a fresh timer, since a
        // cancelled Timer cannot be scheduled again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_group_buy_item_view,viewGroup,false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override  //当view划入到用户视野中的时候执行
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        final GroupUserBean entity = mListDate.get(i);
        ((ViewHolder)viewHolder).tvUserName.setText(entity.getFake_user_name());
        // The colour span covers characters 2 and 3 of the fixed text, which are drawn in #FF5151.
        SpannableString msp = new SpannableString("还差1人拼成");
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5151")), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((ViewHolder)viewHolder).tvGroupNum.setText(msp);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
        GlideApp.with(mContext).load(entity.getFake_img())
                .placeholder(R.mipmap.img_default_head)
                .error(R.mipmap.img_default_head)
                .dontAnimate()
                .apply(options)
                .into(((ViewHolder)viewHolder).ivUserImg);
        // Fills the countdown from the useTime stored by the last tick rather than from the clock.
        setTime(((ViewHolder)viewHolder),i);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entity, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if(mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivUserImg;
        TextView tvUserName,tvGroupNum,tvGoGroup,tvTimeH,tvTimeM,tvTimeS,tvTimeMS;
        public ViewHolder(View itemView) {
            super(itemView);
            ivUserImg = (ImageView) itemView.findViewById(R.id.iv_group_user_img);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_group_user_name);
            tvGroupNum = (TextView)itemView.findViewById(R.id.tv_dis_num_group);
            tvGoGroup = (TextView)itemView.findViewById(R.id.tv_go_group_buy);
            tvTimeH = (TextView)itemView.findViewById(R.id.tv_time_h);
            tvTimeM = (TextView)itemView.findViewById(R.id.tv_time_m);
            tvTimeS = (TextView)itemView.findViewById(R.id.tv_time_s);
            tvTimeMS = (TextView)itemView.findViewById(R.id.tv_time_ms);
        }
    }

    // 开始计时
    public void startTime() {
        // Any running timer is cancelled first, so repeated calls never leave two timers updating
        // the same beans.
        if (timer != null) {
            timer.cancel();
        }
        final Timer t = new Timer();
        timer = t;
        // With a delay of 0 and a period of 100 ms, the first tick runs at once and then ten more
        // run per second; the context must be an Activity, because the tick needs runOnUiThread
        // and the finishing checks.
        t.schedule(new TimerTask() {
            public void run() {
                Activity activity = (Activity) mContext;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    t.cancel();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        for (int i = 0; i < mListDate.size(); i++) {
                            // Remaining time is the close time from TimeUtil.getTimeS minus the
                            // current clock in milliseconds. Only rows with more than 1000 ms left
                            // are updated: their useTime is stored one second shorter and the row
                            // is redrawn, so with 5400 ms left the row shows 4400. Rows at or
                            // under 1000 ms keep their last stored value and are no longer
                            // notified.
                            Long newTime = TimeUtil.getTimeS(mListDate.get(i).getClose_time()) - System.currentTimeMillis();
                            if (newTime > 1000) {
                                newTime = newTime - 1000;
                                mListDate.get(i).setUseTime(newTime);
                                // The flag is cleared only when the shortened time is at most 1000
                                // ms and the flag was set; every other case sets it.
                                if(newTime <= 1000 && mListDate.get(i).isTimeFlag()) {
                                    mListDate.get(i).setTimeFlag(false);
                                } else {
                                    mListDate.get(i).setTimeFlag(true);
                                }
                                notifyItemChanged(i);
                            }
                        }
                    }
                });
            }
        }, 0, 100);
    }

    /**
     * 定时设置显示的时间
     * **/
    private void setTime(ViewHolder viewHoder,int position){
        GroupUserBean groupUserBean = mListDate.get(position);
        // A stored time of 1000 ms or less shows 00, 00, 00 and 0.
        if(groupUserBean.getUseTime() > 1000){
            setTimeShow(groupUserBean.getUseTime(),viewHoder);
        } else {
            viewHoder.tvTimeH.setText("00");
            viewHoder.tvTimeM.setText("00");
            viewHoder.tvTimeS.setText("00");
            viewHoder.tvTimeMS.setText("0");
        }
    }

    //计时时间显示
    private void setTimeShow(long newTime,ViewHolder viewHoder){
        // Splits the milliseconds into whole hours, minutes, seconds and tenths, subtracting each
        // larger unit before dividing. For 3,725,350 ms this gives hour 1, minute 2, second 5 and
        // tenths 3, shown as 01, 02, 05 and 3. Hours are padded only below 10 and are not capped,
        // so 100 hours show as 100.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;

        Long hour = (newTime) / hh;
        Long minute = (newTime - (hour * hh)) / (long) mi;
        Long second = (newTime - (hour * hh) - (minute * mi)) / (long) ss;
        Long milliSecond = (newTime - (hour * hh) - (minute * mi) - (second * ss)) / 100;

        String strHour = hour < 10 ? "0" + hour : "" + hour;
        String strMinute = minute < 10 ? "0" + minute : "" + minute;
        String strSecond = second < 10 ? "0" + second : "" + second;

        viewHoder.tvTimeH.setText(strHour);
        viewHoder.tvTimeM.setText(strMinute);
        viewHoder.tvTimeS.setText(strSecond);
        viewHoder.tvTimeMS.setText(""+milliSecond);

    }

}
