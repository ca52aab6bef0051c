/*
 * Shows second-level trade types in a RecyclerView as icon-and-title cells and keeps a single
 * selection among them. Binding loads each type's image with Glide and colours the title from the
 * bean's select flag. A tap first calls the optional listener, then clears every flag, marks the
 * tapped bean and redraws all rows. The selection lives in the beans of the caller's list, which
 * the constructor stores without copying, so those flags decide the highlight on every later bind.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.TradeBean;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.view.base.GlideApp;

import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Rows are read from this list by position, and a tap changes its select flags in place.
     */
    private List<TradeBean.DataBean.SecondTypeBean> mStrings;
    private OnItemClickListener listener;
    /**
     * Built once in the constructor from the given context and reused for every row.
     */
    LayoutInflater inflater;


    public TypeAdapter(Context context, List<TradeBean.DataBean.SecondTypeBean> strings) {
        this.mContext = context;
        this.mStrings = strings;
        inflater = LayoutInflater.from(context);
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the parent's layout params apply while RecyclerView attaches the view
        // itself.
        return new TViewHolder(inflater.inflate(R.layout.adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TradeBean.DataBean.SecondTypeBean secondTypeBean = mStrings.get(position);
        TViewHolder viewHolder = (TViewHolder) holder;
        // Placeholder and error images replace the old drawable, so a recycled row does not keep
        // the previous row's icon while loading or after a failed load.
        GlideApp.with(mContext).load(secondTypeBean.getImage_file()).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(viewHolder.iconImg);
        viewHolder.title.setText(secondTypeBean.getTrade_type_name());
        // Both branches set a colour because holders are recycled; setting only the selected
        // colour would leave a reused row red.
        if (secondTypeBean.isSelect()) {
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color._FF5151));
        } else {
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color._333333));
        }



        ((TViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before the flags change, so inside it the previous
                    // selection is still marked.
                    listener.onItemClick(secondTypeBean, position);
                }
                // Clearing every flag and then setting the tapped one leaves exactly one bean
                // selected; with item 2 selected, tapping item 4 clears 2 and sets 4.
                for (TradeBean.DataBean.SecondTypeBean secondTypeBean1 : mStrings) {
                    if (secondTypeBean1.isSelect()){
                        secondTypeBean1.setSelect(false);
                    }
                }
                secondTypeBean.setSelect(true);
                // A full refresh repaints both the old and the new row, since the old position is
                // not kept.
                TypeAdapter.this.notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return mStrings == null ? 0 : mStrings.size();
    }

    /**
     * item对应的ViewHolder
     */
    class TViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconImg;
        private TextView title;
        View mView;

        public TViewHolder(View itemView) {
            super(itemView);
            iconImg = (ImageView) itemView.findViewById(R.id.tv_img);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            // Taps are taken on this inner view found by id, not on the whole item root.
            mView = itemView.findViewById(R.id.new_menu_item);
        }
    }


}
