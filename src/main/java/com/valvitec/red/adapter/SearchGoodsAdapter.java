/*
 * Renders goods search results as cards in a RecyclerView, one row per HomeListBean.DataBean in
 * the list given at construction or through setListDate. onBindViewHolder fills each card from its
 * bean: two Glide loads for the product image and the shop avatar, text fields, and formatted
 * prices. It then wires three click targets. A tap on the card goes to the OnHomeClickListener set
 * through setListener, while a tap on the shop avatar or the shop name opens StoreDetailsActivity
 * directly with the bean's shop id. Any exception during binding is caught and printed, so a bad
 * bean leaves its card partly filled instead of crashing the list.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvitec.red.R;
import com.valvitec.red.bean.HomeListBean;
import com.valvitec.red.listener.OnHomeClickListener;
import com.valvitec.red.utils.BigDecimalUtils;
import com.valvitec.red.utils.ImageUtil;
import com.valvitec.red.utils.StringTextUtils;
import com.valvitec.red.view.activity.StoreDetailsActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;

import java.util.List;

public class SearchGoodsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Replaced wholesale by setListDate; may be null, in which case getItemCount reports zero
     * rows.
     */
    private List<HomeListBean.DataBean> mListDate;
    private OnHomeClickListener mListener;

    public List<HomeListBean.DataBean> getListDate() {
        return mListDate;
    }

    /**
     * Swaps in the new list and redraws every row, since notifyDataSetChanged carries no per-item
     * change information.
     */
    public void setListDate(List<HomeListBean.DataBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public SearchGoodsAdapter(Context mContext, List<HomeListBean.DataBean> mListDate) {
        this.mContext = mContext;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    /**
     * Optional; card taps are ignored until a listener is set.
     */
    public void setListener(OnHomeClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_search_goods_view, viewGroup, false);
        return new HomeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Catches anything thrown while binding, such as a null field on the bean. Steps after the
        // failing one are skipped, and the card keeps whatever an earlier binding left in those
        // views.
        try {
            final HomeListBean.DataBean dataBean = mListDate.get(position);

            // A new listener is set on every bind, so the click reports the bean and position of
            // the current binding, not of a row this recycled holder showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(dataBean, position);
                    }
                }
            });

            // Runs before the Glide load into the same image view.
            ImageUtil.setHomeImageView(mContext, ((HomeViewHolder) holder).imageview);
            // Corner radii are in pixels: 10 for the shop avatar, 8 for the product image.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(8));
            // Both loads show the default image while loading and on error; dontAnimate skips the
            // crossfade so recycled rows do not flash between images.
            GlideApp.with(mContext)
                    .load(dataBean.getBig_img_file())
                    .placeholder(R.mipmap.bg_default)
                    .error(R.mipmap.bg_default)
                    .dontAnimate()
                    .apply(options1)
                    .into(((HomeViewHolder) holder).imageview);
            GlideApp.with(mContext)
                    .load(dataBean.getShop_header())
                    .placeholder(R.mipmap.bg_default)
                    .error(R.mipmap.bg_default)
                    .dontAnimate()
                    .apply(options)
                    .into(((HomeViewHolder) holder).headimageview);
            ((HomeViewHolder) holder).itemDistance.setText(dataBean.getJuli());
            ((HomeViewHolder) holder).itemTitleNameTV.setText(dataBean.getProduct_title());
            ((HomeViewHolder) holder).itemShopNameTV.setText(dataBean.getShop_name());
            // The group price below goes through Double.parseDouble. A null or non-numeric group
            // price therefore throws here, and the group price is then left blank.
            SpannableString sp = StringTextUtils.changeTVsize(dataBean.getDiscount_price());
            ((HomeViewHolder) holder).item_home_price.setText(sp);
            // Example: a group price of "12.5" parses to 12.5 and is shown as the doller string
            // followed by BigDecimalUtils.format(12.5, 2).
            try {
                ((HomeViewHolder) holder).item_home_group_price.setText(mContext.getResources().getString(R.string.doller) + BigDecimalUtils.format((Double.parseDouble(dataBean.getGroup_price())), 2));
            } catch (Exception groupPriceException) {
                ((HomeViewHolder) holder).item_home_group_price.setText("");
            }
            ((HomeViewHolder) holder).tv_buy_num.setText("已售" + dataBean.getSale_num() + "件");
            ((HomeViewHolder) holder).item_home_tv2.setText("/月(期)");

            ((HomeViewHolder) holder).headimageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the avatar and the shop name open the same store page, passing the shop
                    // id under the key "shop_id".
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", dataBean.getShop_id());
                    BaseActivity.showActivity(mContext, StoreDetailsActivity.class, bundle);
                }
            });

            ((HomeViewHolder) holder).itemShopNameTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", dataBean.getShop_id());
                    BaseActivity.showActivity(mContext, StoreDetailsActivity.class, bundle);
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mListDate != null) {
            return mListDate.size();
        } else {
            return 0;
        }

    }

    /**
     * Holds the card's views, which are looked up once per inflated row so that binding needs no
     * findViewById calls.
     */
    private class HomeViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleNameTV;
        TextView itemShopNameTV;
        TextView item_home_price;
        TextView item_home_group_price;
        TextView itemDistance;
        ImageView imageview;
        ImageView headimageview;
        TextView tv_buy_num;
        TextView btn_buy;
        TextView item_home_tv2;

        public HomeViewHolder(View itemView) {
            super(itemView);
            itemTitleNameTV = itemView.findViewById(R.id.tv_home_wzred_shop_content);
            itemShopNameTV = itemView.findViewById(R.id.tv_home_wzred_shop_name);
            item_home_price = itemView.findViewById(R.id.item_home_price);
            item_home_group_price = itemView.findViewById(R.id.item_home_group_price);
            item_home_tv2 = itemView.findViewById(R.id.item_home_tv2);
            itemDistance = itemView.findViewById(R.id.tv_home_wzred_shop_distance);
            imageview = itemView.findViewById(R.id.iv_home_wzred_big_img);
            headimageview = itemView.findViewById(R.id.iv_home_wzred_shop_icon);
            tv_buy_num = itemView.findViewById(R.id.tv_buy_num);
            btn_buy = itemView.findViewById(R.id.btn_buy);
        }
    }
}
