/*
 * Shows the red-packet feed: each row loads an ad image and a shop avatar with Glide, labels the
 * collect button by get type, runs a countdown to the item's end time, and handles clicks on the
 * row, the collect button, the shop and the like button. Countdowns are shared state: each holder
 * keeps its current CountDownTimer and the adapter also records it in countDownMap, and
 * cancelAllTimers stops them. Row clicks, collect-button clicks and a finished countdown go to the
 * OnRedClickListener given through setListener. A like is sent to the server through goodLike.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvitec.red.R;
import com.valvitec.red.bean.PublishBean;
import com.valvitec.red.bean.RedListBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnRedClickListener;
import com.valvitec.red.utils.ImageUtil;
import com.valvitec.red.utils.TimeUtils;
import com.valvitec.red.view.activity.StoreDetailsActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RedPageAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<RedListBean.DataBean> mListData;
    private OnRedClickListener mListener;

    /**
     * Timers are keyed by the hash code of the row's countdown TextView. A recycled holder keeps
     * the same TextView, so rebinding overwrites its entry instead of adding one.
     */
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * Offset in milliseconds subtracted from the device clock before comparing it with each item's
     * end time. It is 0 unless setTempTime is called.
     */
    private long tempTime ;

    public long getTempTime() {
        return tempTime;
    }

    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }

    /**
     * Returns the adapter's own list reference, so changes made through it appear after the next
     * notify.
     */
    public List<RedListBean.DataBean> getListDate(){
        return this.mListData;
    }

    public RedPageAdapter(Context context, List<RedListBean.DataBean> list){
        mContext= context;
        mListData = list;
        countDownMap = new SparseArray<>();
    }

    /**
     * Replaces the list reference and redraws every row. Timers already running are not cancelled
     * here.
     */
    public void setListDate(List<RedListBean.DataBean> listDate){
        this.mListData = listDate;
        notifyDataSetChanged();
    }

    public void setListener(OnRedClickListener listener){
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_red_page,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            // dataBean and bean refer to the same element. dataBean is final so the listeners
            // below can capture it.
            final RedListBean.DataBean dataBean = mListData.get(i);
            final ViewHolder holder = ((ViewHolder)viewHolder);
            RedListBean.DataBean bean = mListData.get(i);
            ImageUtil.setHomeImageView(mContext,holder.ivHomeWzredBigImg);
            // Corner radius 10 is applied to the shop avatar and radius 8 to the large ad image.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            RequestOptions optionsH = RequestOptions.bitmapTransform(new RoundedCorners(8));
            GlideApp.with(mContext)
                    .load(bean.getAdv_home_file())
                    .placeholder(R.mipmap.bg_default)
                    .error(R.mipmap.bg_default)
                    .dontAnimate()
                    .apply(optionsH)
                    .into(holder.ivHomeWzredBigImg);

            GlideApp.with(mContext)
                    .load(bean.getShop_header())
                    .placeholder(R.mipmap.bg_default)
                    .error(R.mipmap.bg_default)
                    .dontAnimate()
                    .apply(options)
                    .into(holder.ivHomeWzredShopIcon);
            ((ViewHolder) viewHolder).tvHomeWzredShopName.setText(bean.getShop_name());
            ((ViewHolder) viewHolder).tvHomeWzredShopContent.setText(bean.getAdv_title());

            // Get types 3 and 4 show the reward red-packet label. Any other value, including null,
            // shows the plain collect label.
            if ("3".equals(bean.getGet_type()) || "4".equals(bean.getGet_type()) ) {
                ((ViewHolder) viewHolder).tvHomeWzredGet.setText("收奖励红包");
            } else {
                ((ViewHolder) viewHolder).tvHomeWzredGet.setText("收红包");
            }

            // Worked example: with end_get_time 1,000 s and now minus tempTime at 940,000 ms,
            // longTime is 1,000,000 − 940,000 = 60,000 ms. The countdown then runs for one minute,
            // ticking each second.
            long time = System.currentTimeMillis() - tempTime;
            long longTime = dataBean.getEnd_get_time()*1000L-time;
            //已防止因重用问题 如果会话中存在计数器 将之清除
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            // At or past the end time no new timer is started, so only the cancellation above
            // applies to this row.
            if(longTime>0) {
                holder.countDownTimer = new CountDownTimer(longTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The button is re-enabled and its active background restored on every
                        // tick. This also undoes a gray state left on this holder by an earlier
                        // item's onFinish.
                        holder.tvHomeWzredGetLayout.setEnabled(true);
                        holder.tvHomeWzredGet.setBackground(mContext.getResources().getDrawable(R.mipmap.bt_collar));
                        //设置时、分、秒
                        holder.dvDowntimer.setText(TimeUtils.getHourSecondMinutes(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        //计时结束 显示为刷新界面
                        holder.tvHomeWzredGetLayout.setEnabled(false);
                        holder.tvHomeWzredGet.setBackground(
                                mContext.getResources().getDrawable(R.drawable.shape_gray_round_border));
                        // Asks the host to refresh once this row's time is up.
                        mListener.onrefreshedClick();
                    }

                }.start();
                countDownMap.put(holder.dvDowntimer.hashCode(), holder.countDownTimer);
            }

            holder.tv_like.setText(dataBean.getLikeNumStr());

            // The bind-time position is stored as a tag and read back in the click handlers. Each
            // click therefore reports the position the row had when it was last bound.
            viewHolder.itemView.setTag(i);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int)v.getTag();
                    if(mListener!=null){
                        mListener.onItemClick(mListData.get(position),position);
                    }
                }
            });

            holder.tvHomeWzredGetLayout.setTag(i);
            holder.tvHomeWzredGetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int)v.getTag();
                    // The size check keeps a stale tag from indexing past a list that has since
                    // shrunk.
                    if(mListener!=null && position<mListData.size()){
                        mListener.onItemGetRedClick(mListData.get(position),position);
                    }
                }
            });


            //跳转到商户详情页
            holder.ivHomeWzredShopIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Both the avatar and the shop name open the shop details screen with this
                    // item's shop_id.
                    bundle.putString("shop_id", dataBean.getShop_id());
                    BaseActivity.showActivity(mContext, StoreDetailsActivity.class, bundle);
                }
            });

            holder.tvHomeWzredShopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", dataBean.getShop_id());
                    BaseActivity.showActivity(mContext, StoreDetailsActivity.class, bundle);
                }
            });

            //点赞
            holder.ll_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点过不能点
                    if (dataBean.isLike)
                        return;

                    // Example: support_num "12" becomes "13". The string must hold a plain integer
                    // for parseInt.
                    dataBean.support_num = dataBean.isLike ? dataBean.support_num + "" :
                            Integer.parseInt(dataBean.support_num) + 1 + "";
                    // The flag is set before the request, so a second tap is ignored while the
                    // request is pending or after it fails.
                    dataBean.isLike = true;

                    holder.tv_like.setText(dataBean.getLikeNumStr());

                    goodLike(dataBean.getGet_id());

                    holder.tv_add_like.setVisibility(View.VISIBLE);
                    // The "+1" label fades in over 200 ms, then fades out over 1800 ms and is
                    // hidden again, about two seconds in all.
                    holder.tv_add_like.animate()
                            .alpha(1.0f)
                            .setDuration(200)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    holder.tv_add_like.animate()
                                            .alpha(0)
                                            .setDuration(1800)
                                            .withEndAction(new Runnable() {
                                                @Override
                                                public void run() {
                                                    holder.tv_add_like.setVisibility(View.INVISIBLE);
                                                }
                                            })
                                            .start();
                                }
                            })
                            .start();
                }
            });
        }catch (Exception ex){
            // An exception while binding is only logged. The row keeps whatever was bound before
            // the failure.
            ex.printStackTrace();
        }
    }

    //停止所有定时器
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }

        // Every stored timer is cancelled, but the entries stay in the map.
        int len = countDownMap.size();
        for (int i = 0 ; i < len ; i++) {
            Integer cl = countDownMap.keyAt(i);

            CountDownTimer timer = countDownMap.get(cl);
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        if(mListData!=null)
            return mListData.size();
        else return 0;
    }



    /**
     * ButterKnife.bind fills the annotated fields through RedPageAdapter$ViewHolder_ViewBinding.
     * countDownTimer is managed by onBindViewHolder and persists while the holder is recycled.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_home_wzred_shop_icon)
        ImageView ivHomeWzredShopIcon;
        @BindView(R.id.tv_home_wzred_shop_name)
        TextView tvHomeWzredShopName;
        @BindView(R.id.tv_home_wzred_shop_content)
        TextView tvHomeWzredShopContent;
        @BindView(R.id.iv_home_wzred_big_img)
        ImageView ivHomeWzredBigImg;
        @BindView(R.id.tv_time_txt_status)
        TextView tvTimeTxtStatus;
        @BindView(R.id.countdown_text)
        TextView dvDowntimer;
        @BindView(R.id.ll_home_wzred_downtime_layout)
        LinearLayout llHomeWzredDowntimeLayout;
        @BindView(R.id.tv_home_wzred_get)
        TextView tvHomeWzredGet;
        @BindView(R.id.tv_home_wzred_get_layout)
        FrameLayout tvHomeWzredGetLayout;
        @BindView(R.id.btn_getRed)
        ImageView btnGetRed;
        @BindView(R.id.ll_like)
        LinearLayout ll_like;
        @BindView(R.id.iv_like)
        ImageView iv_like;
        @BindView(R.id.tv_like)
        TextView tv_like;
        @BindView(R.id.tv_add_like)
        TextView tv_add_like;
        public CountDownTimer countDownTimer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Posts draw_id to the like endpoint. Both callbacks are empty, so whatever the reply, the
     * count and flag already changed by the caller stay as they are.
     */
    public void goodLike(String draw_id) {

        Map<String, Object> params = new HashMap<>();
        params.put("draw_id", draw_id);

        HttpRequestUtils.getInstance().request(params, mContext, InterFaceConst.RED_SUPPORT, new FastCallback<PublishBean>() {
            @Override
            public void onError(Call call, Exception e, int id) { }

            @Override
            public void onResponse(PublishBean bean, int id) {

            }
        });


    }
}
