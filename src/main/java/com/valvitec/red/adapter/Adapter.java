/*
 * Builds each cell in code as a centred, one-line TextView, with no layout file, and colours it
 * from the item's select flag. The selection is stored on the beans themselves, so the list passed
 * in is also where the chosen type is kept and read back.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.HomePageType;
import com.valvitec.red.listener.OnItemClickListener;

import java.util.List;

/**
 * Header grid of second-level product types, one name per cell. For fistType 0 (the free-gift
 * activity) a tap only reports the cell; for other types the tapped cell becomes the one
 * highlighted selection.
 */
public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<HomePageType.DataBean.SecondTypeBean> mList;
    private final int fistType;
    private OnItemClickListener listener;

    public Adapter(Context context, List<HomePageType.DataBean.SecondTypeBean> list, int fistType) {
        this.mContext = context;
        this.mList = list;
        this.fistType = fistType;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        // Converts 10 dp to pixels. On a screen of density 3 this gives 30 px top and bottom,
        // truncated by the int cast.
        int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(0, pad, 0, pad);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextSize(13);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HomePageType.DataBean.SecondTypeBean bean = mList.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(bean.getProduct_type_name());
        // With fistType 0, no cell is ever red, even when a bean's select flag is set.
        boolean highlight = fistType != 0 && bean.isSelect();
        textView.setTextColor(ContextCompat.getColor(mContext, highlight ? R.color._FF5151 : R.color._333333));
        textView.setOnClickListener(v -> {
            if (fistType != 0) {
                for (HomePageType.DataBean.SecondTypeBean item : mList) {
                    // Compares by reference, so only the tapped bean is marked and all others are
                    // cleared, even if two beans hold equal data.
                    item.setSelect(item == bean);
                }
                // A full refresh is needed because the previously selected cell, wherever it sits
                // in the list, must turn back to grey.
                notifyDataSetChanged();
            }
            // Runs after the selection update, so the listener already sees the tapped bean marked
            // as selected.
            if (listener != null) {
                listener.onItemClick(bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
