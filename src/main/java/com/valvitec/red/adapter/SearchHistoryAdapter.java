/*
 * Lists past search terms as tappable text rows, one per SearchHistoryBean.DataBean, and reports
 * each tap by position to an OnItemClickListener. Long titles are cut short to keep rows compact.
 * The list can be swapped at any time through setListDate.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.SearchHistoryBean;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<SearchHistoryBean.DataBean> mListDate;
    private int selectPos;

    private OnItemClickListener listener;


    public List<SearchHistoryBean.DataBean> getListDate() {
        return mListDate;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setListDate(List<SearchHistoryBean.DataBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public SearchHistoryAdapter(Context mContext, List<SearchHistoryBean.DataBean> mListDate) {
        this.mContext = mContext;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }


    /**
     * Must be set before any row is tapped, because the click handler calls the listener without a
     * null check.
     */
    public void setListener(OnItemClickListener listener) {

        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_history_item, viewGroup, false);
        return new HomeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        SearchHistoryBean.DataBean bean = mListDate.get(position);
        // Titles longer than 10 characters are shortened with an ellipsis
        ((HomeViewHolder) holder).tv_text.setText(bean.getTitle().length() > 10 ? bean.getTitle().substring(0, 10) + "..." : bean.getTitle());
        ((HomeViewHolder) holder).tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports only the position; the caller looks the entry up in getListDate.
                listener.onItem(position);
            }
        });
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

    private class HomeViewHolder extends RecyclerView.ViewHolder {

        TextView tv_text;

        public HomeViewHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
        }
    }

    /**
     * Callback for taps on a history entry; pos is the adapter position captured when the row was
     * bound.
     */
    public interface OnItemClickListener {

        void onItem(int pos);
    }
}
