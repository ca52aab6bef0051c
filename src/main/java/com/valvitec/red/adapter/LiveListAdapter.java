/*
 * Shows a list of live-room messages, each row giving the sender name and, when present, the
 * message content. The LiveSendMessBean list is swapped as a whole through setMlist, which redraws
 * every row. Row views are bound through ButterKnife.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.red.R;
import com.valvitec.red.bean.LiveSendMessBean;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter {
    List<LiveSendMessBean> mlist = new ArrayList<>();
    private Context context;

    public List<LiveSendMessBean> getMlist() {
        return mlist;
    }

    public void setMlist(List<LiveSendMessBean> mlist) {
        this.mlist = mlist;
        notifyDataSetChanged();
    }

    public LiveListAdapter(Context context, List<LiveSendMessBean> mlist) {
        this.context = context;
        this.mlist = mlist;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holderView = (ViewHolder) holder;
        // TextUtils.isEmpty treats null and "" alike, so either one hides the content view instead
        // of showing a bare separator.
        if (TextUtils.isEmpty(mlist.get(position).getContent())) {
            holderView.contextTv.setVisibility(View.GONE);
        } else {
            holderView.contextTv.setVisibility(View.VISIBLE);
            // Visibility is set in both branches because recycled holders keep whatever state the
            // previous row left. Example: content "hi" displays as " : hi" after the sender name.
            holderView.contextTv.setText(" : " + mlist.get(position).getContent());
        }


        holderView.leftName.setText(mlist.get(position).getFromUserName());
    }

    @Override
    public int getItemCount() {
        // mlist must not be null here, since size() is called on it directly.
        return mlist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.left_name)
        TextView leftName;

        @BindView(R.id.context_tv)
        TextView contextTv;

        public ViewHolder(View view) {
            super(view);
            //这里一定要绑定
            ButterKnife.bind(this, view);
        }


    }
}
