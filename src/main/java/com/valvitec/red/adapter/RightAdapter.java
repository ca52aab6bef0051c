/*
 * Feeds a grouped product list for a store: each DataBean is a group whose header shows its type
 * name, and its products are child rows showing image, title and group price. Counts come from
 * data, which setData replaces before redrawing. The base GroupedRecyclerViewAdapter uses
 * getGroupCount, getChildrenCount, hasHeader and hasFooter to lay out rows, then calls the bind
 * methods. A tap on a product reports its group bean and child index to the OnItemClickListener.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valvitec.red.R;
import com.valvitec.red.bean.StoreDetailList;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.RoundImage.RoundedImageView;
import com.valvitec.red.widget.grouprecycleview.BaseViewHolder;
import com.valvitec.red.widget.grouprecycleview.GroupedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RightAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Starts empty rather than null. setData may still store null, which getGroupCount treats as
     * zero groups.
     */
    private List<StoreDetailList.DataBean> data = new ArrayList<>();
    private Context context;
    private LinearLayoutManager mLayoutManager;
    private OnItemClickListener onItemClickListener;

    public List<StoreDetailList.DataBean> getData() {
        return data;
    }

    public void setData(List<StoreDetailList.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public RightAdapter(Context context) {

        super(context);
    }


    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with null products has no children, though it still gets a header.
        List<StoreDetailList.DataBean.ProductsBean> products = data.get(groupPosition).getProducts();
        return products == null ? 0 : products.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group has a header and none has a footer, which is why the footer layout and
        // footer bind below do nothing.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_header_top;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_right_list;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.name, data.get(groupPosition).getType_name());

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(final BaseViewHolder holder, final int groupPosition, final int childPosition) {
        // Reads products without a null check. Any group with children has a non-null list, since
        // getChildrenCount reports zero otherwise.
        StoreDetailList.DataBean.ProductsBean productsBean = data.get(groupPosition).getProducts().get(childPosition);
        GlideApp.with(mContext)
                .load(productsBean.getSmall_img_file())
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .dontAnimate()
                .diskCacheStrategy( DiskCacheStrategy.ALL )
                .into((RoundedImageView)holder.get(R.id.right_img));
        holder.setText(R.id.right_name, productsBean.getProduct_title());
        holder.setText(R.id.right_price, productsBean.getGroup_price());
        // The listener captures the positions from this bind, so a click reports them as they were
        // when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data.get(groupPosition), childPosition);
                }
            }
        });
    }

    @Override
    public int getHeaderViewType(int groupPosition) {
        // Each group position is its own header view type. getHeaderLayout ignores the type and
        // returns the same layout for all of them.
        return groupPosition;
    }
}
