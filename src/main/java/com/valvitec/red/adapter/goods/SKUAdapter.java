/*
 * Shows SKU attribute labels, one per SKUBean. The entry whose index equals selectPos is
 * highlighted with a red border and red text, and the rest get a gray look. Taps report the index
 * to the OnSKUClickListener given in the constructor. The adapter never moves the highlight
 * itself, so the caller changes it with setSelectPos.
 */
package com.valvitec.red.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.goods.SKUBean;

import java.util.List;

public class SKUAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<SKUBean> mListDate;
    /**
     * Index of the highlighted entry; a value outside 0 to size minus 1, such as -1, leaves every
     * entry gray.
     */
    private int selectPos;
    /**
     * Called on every tap without a null check, so it must be given to the constructor before rows
     * can be tapped.
     */
    private OnSKUClickListener listener;

    public SKUAdapter(Context mContext, List<SKUBean> mListDate, int select, OnSKUClickListener listener) {
        this.mContext = mContext;
        this.mListDate = mListDate;
        this.listener = listener;
        selectPos = select;
        notifyDataSetChanged();
    }


    public List<SKUBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<SKUBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so that both the previously highlighted entry and the new one are
     * restyled.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item_view = LayoutInflater.from(mContext).inflate(R.layout.adapter_sku_item_view, parent, false);
        return new HomeViewHolder(item_view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final int pos = position;
        SKUBean entity = mListDate.get(position);
        final HomeViewHolder homeHolder = (HomeViewHolder) holder;

        homeHolder.tv_text.setText(entity.getAttr());

        // Both branches set background and text color because holders are recycled; with selectPos
        // 2, row 2 gets the red border while rows 0 and 1 get the gray one.
        if(selectPos == position){
            homeHolder.tv_text.setBackgroundResource(R.drawable.shape_btn_bg_round_border_red);
            homeHolder.tv_text.setTextColor(ContextCompat.getColor(mContext,R.color._ff5151));
        }else {
            homeHolder.tv_text.setBackgroundResource(R.drawable.shape_btn_bg_round_gray);
            homeHolder.tv_text.setTextColor(ContextCompat.getColor(mContext,R.color._333333));
        }


        homeHolder.tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Reports only the index. For example, a tap on row 0 while selectPos is 2 leaves
               // row 2 highlighted until setSelectPos(0) is called.
               listener.skuClick(pos);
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


        TextView tv_text;


        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
        }
    }


    public interface OnSKUClickListener{
        void skuClick(int pos);
    }
}
