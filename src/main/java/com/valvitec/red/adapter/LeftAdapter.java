/*
 * Drives a list of category names from StoreDetailList.DataBean items, highlighting one selected
 * row and reporting taps to an OnItemClickListener. The selected index lives in mSelect.
 * setmSelect redraws the new row and the row remembered in oldposition, and onBindViewHolder
 * refreshes oldposition whenever it draws the selected row. Row views are bound through
 * ButterKnife in ViewHolder.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.red.R;
import com.valvitec.red.bean.StoreDetailList;
import com.valvitec.red.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter {
    List<StoreDetailList.DataBean> mlist = new ArrayList<>();
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until setmSelect is called.
     */
    private int mSelect;//选中的position
    /**
     * Index of the row last drawn as selected; setmSelect uses it to repaint that row in its
     * unselected style.
     */
    private int oldposition;
    private OnItemClickListener onItemClickListener;

    public int getmSelect() {
        return mSelect;
    }

    //刷新
    public void setmSelect(int select) {
        // Example: with row 2 selected, setmSelect(5) redraws rows 5 and 2. Row 2 falls into the
        // grey branch, and row 5 sets oldposition to 5 when it is rebound.
        mSelect = select;
        notifyItemChanged(select);
        notifyItemChanged(oldposition);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<StoreDetailList.DataBean> getMlist() {
        return mlist;
    }

    public void setMlist(List<StoreDetailList.DataBean> mlist) {
        this.mlist = mlist;
        notifyDataSetChanged();
    }

    public LeftAdapter(Context context, List<StoreDetailList.DataBean> mlist) {
        this.context = context;
        this.mlist = mlist;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_left_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holderView = (ViewHolder) holder;
        // Assumes position is within mlist. The list is used as given, so a null list passed to
        // the constructor or setter fails here and in getItemCount.
        holderView.leftName.setText(mlist.get(position).getType_name());
        if (mSelect == position) {//判断被选中索引，改变选中背景色
            // Recording this here keeps oldposition pointing at whichever row currently shows the
            // highlight.
            oldposition = mSelect;
            holderView.leftRl.setBackgroundColor(context.getResources().getColor(R.color.white));
            holderView.leftView.setVisibility(View.VISIBLE);
            holderView.leftName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holderView.leftName.setTextColor(ContextCompat.getColor(context, R.color._111111));
        } else {
            holderView.leftRl.setBackgroundColor(context.getResources().getColor(R.color._F5F5F5));
            holderView.leftView.setVisibility(View.GONE);
            // A null typeface resets the bold style that a recycled, previously selected row may
            // still carry.
            holderView.leftName.setTypeface(null);
            holderView.leftName.setTextColor(ContextCompat.getColor(context, R.color._666666));
        }

        //点击的监听
        holderView.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Reports the item and index captured when this row was last bound.
                    onItemClickListener.onItemClick(mlist.get(position), position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.left_rl)
        RelativeLayout leftRl;
        @BindView(R.id.left_view)
        View leftView;
        @BindView(R.id.left_name)
        TextView leftName;


        public ViewHolder(View view) {
            super(view);
            //这里一定要绑定
            ButterKnife.bind(this, view);
        }


    }
}
