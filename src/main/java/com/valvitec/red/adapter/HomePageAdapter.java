/*
 * Shows a scrolling list of product cards, each with images, price, like count, live badge and a
 * countdown. The list and the recommend flag come in through the constructor, and onBindViewHolder
 * fills the HomeViewHolder for each row. The countdown runs through the listener field: on each
 * tick it recalculates every item's remaining time on the UI thread, stores it in the bean and
 * rebinds that row, and setTime/setTimeShow then format it. Taps go out through
 * OnHomeClickListener and OnClickShopHeadListener. Likes update the bean and the view at once and
 * then notify the server through goodLike.
 */
package com.valvitec.red.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvitec.red.R;
import com.valvitec.red.bean.HomeListBean;
import com.valvitec.red.bean.PublishBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnHomeClickListener;
import com.valvitec.red.utils.DownTimeUtils;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.StringTextUtils;
import com.valvitec.red.utils.TimeUtil;
import com.valvitec.red.utils.tim.LocalImUtil;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.CircleImageView;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HomePageAdapter extends RecyclerView.Adapter {

    /**
     * Cast to Activity when opening chat and when posting countdown ticks to the UI thread, so it
     * must be an Activity for those paths.
     */
    private final Context mContext;
    private List<HomeListBean.DataBean> mListDate;
    private OnClickShopHeadListener shopListener;
    private OnHomeClickListener mListener;

    /**
     * Set from the constructor's isRecomand flag. It hides the divider above row 0 and makes the
     * countdown read each item's own close time instead of its product group's close time.
     */
    boolean isFirst;
    public HomePageAdapter(Context context, List<HomeListBean.DataBean> mListDate,boolean isRecomand) {
        mContext = context;
        this.mListDate = mListDate;
        isFirst = isRecomand;
        notifyDataSetChanged();
    }

    public List<HomeListBean.DataBean> getListDate() {
        return mListDate;
    }

    /**
     * Replaces the list reference rather than copying into it, then redraws every row.
     */
    public void setListDate(List<HomeListBean.DataBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    /**
     * Caches the card's child views once per inflated row so rebinding a recycled row does no
     * further view lookups.
     */
    private class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView itemTitleNameTV;
        TextView itemShopNameTV;
        TextView item_home_price;
        TextView item_home_group_price;
        TextView item_home_tv2;
        TextView itemDistance;
        ImageView imageview;
        ImageView headimageview;
        View line_view;
        TextView tv_buy_num;
        TextView btn_buy;
        LinearLayout ll_group_user;
        CircleImageView iv_user_head;
        TextView tv_group_tip;
        TextView tv_hour,tv_minute,tv_seconds;
        RelativeLayout video_status;
        GifImageView gift_image;
        ImageView iv_chat;
        LinearLayout ll_like;
        ImageView iv_like;
        TextView tv_like;
        TextView tv_like_add;

        public HomeViewHolder(View itemView) {
            super(itemView);
            itemTitleNameTV = (TextView) itemView.findViewById(R.id.tv_home_wzred_shop_content);
            itemShopNameTV = (TextView) itemView.findViewById(R.id.tv_home_wzred_shop_name);
            item_home_price = (TextView) itemView.findViewById(R.id.item_home_price);
            item_home_group_price = (TextView) itemView.findViewById(R.id.item_home_group_price);
            item_home_tv2 = (TextView) itemView.findViewById(R.id.item_home_tv2);
            itemDistance = (TextView) itemView.findViewById(R.id.tv_home_wzred_shop_distance);
            imageview = (ImageView) itemView.findViewById(R.id.iv_home_wzred_big_img);
            headimageview = (ImageView) itemView.findViewById(R.id.iv_home_wzred_shop_icon);
            line_view = itemView.findViewById(R.id.line_view);
            tv_buy_num = itemView.findViewById(R.id.tv_buy_num);
            btn_buy = itemView.findViewById(R.id.btn_buy);
            ll_group_user = itemView.findViewById(R.id.ll_group_user);
            iv_user_head = itemView.findViewById(R.id.iv_user_head);
            tv_group_tip = itemView.findViewById(R.id.tv_group_tip);
            tv_hour = itemView.findViewById(R.id.tv_hour);
            tv_minute = itemView.findViewById(R.id.tv_minute);
            tv_seconds = itemView.findViewById(R.id.tv_seconds);
            video_status = itemView.findViewById(R.id.video_status);
            gift_image = itemView.findViewById(R.id.gift_image);
            iv_chat = itemView.findViewById(R.id.iv_chat);
            ll_like = itemView.findViewById(R.id.ll_like);
            iv_like = itemView.findViewById(R.id.iv_like);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_like_add = itemView.findViewById(R.id.tv_add_like);
        }
    }

    public void setListener(OnHomeClickListener mListener) {
        this.mListener = mListener;
    }
    public void setShopListener(OnClickShopHeadListener mListener) {
        this.shopListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        view = LayoutInflater.from(mContext).inflate(R.layout.item_home_page, parent, false);
        HomeViewHolder viewHolder = new HomeViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholer, int position) {
        try {
            HomeListBean.DataBean entity = mListDate.get(position);
            // Only the first row of the recommend list hides its divider; every other row shows
            // it, including row 0 when isFirst is false.
            if(position == 0 && isFirst){
                ((HomeViewHolder) viewholer).line_view.setVisibility(View.GONE);
            }else{
                ((HomeViewHolder) viewholer).line_view.setVisibility(View.VISIBLE);
            }
            ((HomeViewHolder) viewholer).tv_like.setText(entity.getLikeNumStr());
            ((HomeViewHolder) viewholer).btn_buy.setText(entity.max_honus);
            // Takes 90% of group_price, formatted, to pick the suffix only. For example "100"
            // gives 90, which is inside 10..2000, so "/月" is shown. Both branches show the full
            // group_price. A null or non-numeric group_price leaves the price and suffix blank.
            try {
                double d = Double.parseDouble(FormatUtils.format(Double.parseDouble(entity.getGroup_price())*0.9 + ""));
                if(d>=10&&d<=2000){
                    ((HomeViewHolder) viewholer).item_home_tv2.setText("/月");
                    SpannableString ss = StringTextUtils.changeTVsize(entity.getGroup_price());
                    ((HomeViewHolder) viewholer).item_home_price.setText(ss);
                    ((HomeViewHolder) viewholer).btn_buy.setText(entity.max_honus);
                }else{
                    ((HomeViewHolder) viewholer).item_home_tv2.setText("");
                    SpannableString ss = StringTextUtils.changeTVsize(entity.getGroup_price());
                    ((HomeViewHolder) viewholer).item_home_price.setText(ss);
                    ((HomeViewHolder) viewholer).btn_buy.setText(entity.max_honus);
                }
            } catch (Exception groupPriceException) {
                ((HomeViewHolder) viewholer).item_home_price.setText("");
                ((HomeViewHolder) viewholer).item_home_tv2.setText("");
            }


            // The countdown has its own try block, so a bad time value does not stop the click
            // listeners and images below from binding.
            try {
                setTime((HomeViewHolder) viewholer,position);
            }catch (Exception e){
                e.printStackTrace();
            }
            ((HomeViewHolder) viewholer).headimageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(shopListener != null)
                        shopListener.onClick(entity);
                }
            });
            ((HomeViewHolder)viewholer).itemShopNameTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(shopListener != null)
                        shopListener.onClick(entity);
                }
            });
            viewholer.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null)
                        mListener.onItemClick(entity, position);
                }
            });
            ((HomeViewHolder) viewholer).iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到聊天界面
                    if (DDApplication.getInstance().isLogin()) {
                        LocalImUtil.toShopChat((Activity) mContext, "shop"+entity.getShop_id(),entity.getShop_header(),entity.getShop_name());
                    } else {
                        BaseActivity.showActivity(mContext, LoginActivity.class);
                    }
                }
            });
            ((HomeViewHolder) viewholer).ll_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row can be liked only once; later taps do nothing because isLike stays
                    // true on the bean.
                    if(entity.isLike){
                        return;
                    }
                    // isLike is always false here, so the count is always incremented, e.g. "12"
                    // becomes "13". A non-numeric support_num throws at tap time, outside the
                    // bind's try block.
                    String like_num = entity.isLike ? entity.support_num : String.valueOf((Integer.parseInt(entity.support_num) + 1));
                    entity.support_num = like_num;
                    entity.isLike = true;
                    ((HomeViewHolder) viewholer).tv_like.setText(entity.getLikeNumStr());
                    // The count and flag are updated before the request is sent. goodLike ignores
                    // the reply, so the row stays liked even if the server call fails.
                    goodLike(entity.getProduct_id());

                    ((HomeViewHolder) viewholer).tv_like_add.setVisibility(View.VISIBLE);
                    ((HomeViewHolder) viewholer).tv_like_add.animate().alpha(1f).setDuration(200).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            ((HomeViewHolder) viewholer).tv_like_add.animate().alpha(0f).setDuration(1800).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    ((HomeViewHolder) viewholer).tv_like_add.setVisibility(View.INVISIBLE);
                                }
                            }).start();
                        }
                    }).start();

                }
            });

            // Glide's RoundedCorners takes its radius in pixels: 10 for the shop header, 8 for the
            // large product image.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(8));
            GlideApp.with(mContext).load(entity.getBig_img_file()).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).dontAnimate().apply(options1).into(((HomeViewHolder) viewholer).imageview);
            GlideApp.with(mContext).load(entity.getShop_header()).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).dontAnimate().apply(options).into(((HomeViewHolder) viewholer).headimageview);
            ((HomeViewHolder) viewholer).itemDistance.setText(entity.getJuli());
            ((HomeViewHolder) viewholer).itemTitleNameTV.setText(entity.getProduct_title());
            ((HomeViewHolder) viewholer).itemShopNameTV.setText(entity.getShop_name());
            // A live_flag of "1" shows the video gif and "2" the live gif, both loaded from
            // assets; any other value hides the badge. A null flag throws here and is caught by
            // the outer block.
            if (entity.getLive_flag().equals("1")) {
                ((HomeViewHolder) viewholer).video_status.setVisibility(View.VISIBLE);
                try {

                    // A new GifDrawable is decoded from assets on each bind of a live row.
                    GifDrawable gifDrawable = new GifDrawable(mContext.getAssets(),"gif_video.gif");
                    ((HomeViewHolder) viewholer).gift_image.setImageDrawable(gifDrawable);
                    if(!gifDrawable.isPlaying()){
                        gifDrawable.start();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (entity.getLive_flag().equals("2")) {
                ((HomeViewHolder) viewholer).video_status.setVisibility(View.VISIBLE);
                try {
                    GifDrawable gifDrawable = new GifDrawable(mContext.getAssets(),"gif_liveing.gif");
                    ((HomeViewHolder) viewholer).gift_image.setImageDrawable(gifDrawable);
                    if(!gifDrawable.isPlaying()){
                        gifDrawable.start();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                ((HomeViewHolder) viewholer).video_status.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getUseTime is in milliseconds. Values of 1000 or less show "00:00:00"; larger values are
     * passed on as whole seconds.
     */
    private void setTime(HomeViewHolder viewholer,int position){
        HomeListBean.DataBean dataBean = mListDate.get(position);
        if(dataBean.getUseTime() > 1000) {
            setTimeShow(dataBean.getUseTime() / 1000, viewholer);
        }else{
            viewholer.tv_hour.setText("00");
            viewholer.tv_minute.setText("00");
            viewholer.tv_seconds.setText("00");
        }
    }

    /**
     * The hour field is the total number of hours, not hours within a day, so 100 or more hours
     * shows three digits. One second is subtracted before display, borrowing from minutes and
     * hours. For example, 3661 s shows 01:01:00, and 3600 s shows 00:59:59. Callers pass at least
     * 1 second, so the hour never goes negative.
     */
    private void setTimeShow(long second,HomeViewHolder viewholer){
        //剩余小时数
        long hour = second / 3600;
        //剩余分钟数
        long minute = second / 60 % 60;
        //剩余秒数
        long sencond = second % 60;
        long day = hour / 24;
        sencond--;
        if (sencond < 0) {
            sencond = 59;
            minute--;
            if (minute < 0) {
                minute = 59;
                hour--;
            }
        }
        String h = "";
        String m = "";
        String s = "";



            if (hour < 10) {
                h = "0" + hour;
            } else {
                h = "" + hour;
            }
            if (minute < 10) {
                m = "0" + minute;
            } else {
                m = "" + minute;
            }
            if (sencond < 10) {
                s = "0" + sencond;
            } else {
                s = "" + sencond;
            }

        viewholer.tv_hour.setText(h);
        viewholer.tv_minute.setText(m);
        viewholer.tv_seconds.setText(s);
    }

    @Override
    public int getItemCount() {
        if (mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }

    /**
     * Sends the product id to the support endpoint. Both callbacks are empty, so neither success
     * nor failure changes any state.
     */
    public void goodLike(String product_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", product_id );

        HttpRequestUtils.getInstance().request(params, mContext, InterFaceConst.PRODUCT_SUPPORT, new FastCallback<PublishBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublishBean bean, int id) {
            }
        });
    }

    /**
     * Called with the row's bean when its shop icon or shop name is tapped.
     */
    public interface OnClickShopHeadListener {
        void onClick(HomeListBean.DataBean value);
    }
    /**
     * On each tick it computes each item's remaining time as close time minus the current time in
     * milliseconds. If more than 1000 remains, it stores that value minus 1000 and rebinds the
     * row. Items at 1000 or less are left unchanged and keep their last stored value.
     */
    private final DownTimeUtils.OnDownTimeListener listener = new DownTimeUtils.OnDownTimeListener() {

        @Override
        public void onTime() {
            /**
             * UI线程
             */
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mListDate.size(); i++) {
                        long use_time = (isFirst ? TimeUtil.getTimeS(mListDate.get(i).getClose_time() ):TimeUtil.getTimeS(mListDate.get(i).getProduct_group().getClose_time())) - System.currentTimeMillis();
                        if (use_time > 1000) {
                            mListDate.get(i).setUseTime(use_time-1000);
                            // The flag becomes true while more than 1000 ms remain after the
                            // subtraction; otherwise it flips. For example, 1500 stores 500 and
                            // inverts the current flag.
                            mListDate.get(i).setTimeFlag(use_time-1000 > 1000 || !mListDate.get(i).isTimeFlag());
                            notifyItemChanged(i);
                        }
                    }
                }
            });

        }
    };
}
