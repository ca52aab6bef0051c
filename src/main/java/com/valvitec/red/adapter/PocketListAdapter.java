package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.valvitec.red.R;
import com.valvitec.red.bean.WalletListBean;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.CircleImageView;

import java.util.List;

/**
 * Shows wallet records as a list, one row per WalletListBean entry. onCreateViewHolder inflates a
 * row, and ButterKnife fills the holder's fields. onBindViewHolder picks the icon, title and
 * amount colour from the record's business type, reformats the creation time and sets the amount.
 * A tap passes only the row position to an optional OnItemCallback.
 */
public class PocketListAdapter extends RecyclerView.Adapter {
    /**
     * Must not be null, since getItemCount calls size on it without a check.
     */
    private List<WalletListBean.WalletInfoData> mlist;
    private Context context;

    /**
     * Callback for row taps; it receives the position as it was at bind time, not the record
     * itself.
     */
    public interface OnItemCallback {
        public void onClick(int position);
    }

    /**
     * Null until setListener is called, and taps do nothing while it is null.
     */
    private OnItemCallback listener;

    public void setListener(OnItemCallback listener) {
        this.listener = listener;
    }

    /**
     * Unlike setMlist, this does not notify, because no rows exist yet when the adapter is built.
     */
    public PocketListAdapter(Context context, List<WalletListBean.WalletInfoData> list) {
        this.context = context;
        this.mlist = list;
    }

    /**
     * Replaces the data and redraws every row.
     */
    public void setMlist(List<WalletListBean.WalletInfoData> list) {
        this.mlist = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's size parameters apply without
        // adding the row to the parent here.
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_small_change_info_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mholder = (ViewHolder) holder;
        // Every branch below sets the image, the title and the amount colour, so a recycled row
        // keeps nothing from the record it showed before.
        WalletListBean.WalletInfoData userListBean = mlist.get(position);
        // Only type 1 loads a remote image; the other listed types use a local icon. Types 1 and
        // 10 colour the amount _333333, the rest _ff5151. A value with no branch, such as 13,
        // shows the default icon, an empty title and the _333333 colour.
        if (userListBean.getBusi_type() == 1) {
            // Uses the shop image from the record, with bg_default shown while it loads and on
            // failure.
            GlideApp.with(context).load(userListBean.getShop_image()).error(R.mipmap.bg_default).placeholder(R.mipmap.bg_default)
                    .into(mholder.iv_image);
            mholder.tv_info_title.setText(userListBean.getShop_name());
            mholder.tv_money.setTextColor(ContextCompat.getColor(context, R.color._333333));
        } else if (userListBean.getBusi_type() == 2) {
            mholder.iv_image.setImageResource(R.mipmap.ic_red_wallet);
            mholder.tv_info_title.setText("红包提现");
            mholder.tv_money.setTextColor(ContextCompat.getColor(context, R.color._ff5151));
        } else if (userListBean.getBusi_type() == 3) {
            mholder.iv_image.setImageResource(R.mipmap.ic_refund);
            mholder.tv_info_title.setText("订单退款");
            mholder.tv_money.setTextColor(ContextCompat.getColor(context, R.color._ff5151));
        } else if (userListBean.getBusi_type() == 4 || userListBean.getBusi_type() == 5 || userListBean.getBusi_type() == 6) {
            mholder.iv_image.setImageResource(R.mipmap.icon_reward_withdrawal);
            mholder.tv_info_title.setText("奖励提现");
            mholder.tv_money.setTextColor(ContextCompat.getColor(context, R.color._ff5151));
        } else if (userListBean.getBusi_type() == 7) {
            mholder.iv_image.setImageResource(R.mipmap.icon_bill_recharge);
            mholder.tv_info_title.setText("充值");
            mholder.tv_money.setTextColor(ContextCompat.getColor(context, R.color._ff5151));
        } else if (userListBean.getBusi_type() == 8) {
            mholder.iv_image.setImageResource(R.mipmap.icon_recommend_fulltime);
            mholder.tv_info_title.setText("推荐专职");
            mholder.tv_money.setTextColor(ContextCompat.getColor(context, R.color._ff5151));
        } else if (userListBean.getBusi_type() == 9) {
            mholder.iv_image.setImageResource(R.mipmap.icon_transfer_others);
            // The shop name comes first and the text "赠予" follows it, while type 10 puts "赠给"
            // before the name.
            mholder.tv_info_title.setText(userListBean.getShop_name() + "赠予");
            mholder.tv_money.setTextColor(ContextCompat.getColor(context, R.color._ff5151));
        } else if (userListBean.getBusi_type() == 10) {
            mholder.iv_image.setImageResource(R.mipmap.icon_transfer_others);
            mholder.tv_info_title.setText("赠给" + userListBean.getShop_name());
            mholder.tv_money.setTextColor(ContextCompat.getColor(context, R.color._333333));
        } else if (userListBean.getBusi_type() == 11) {
            mholder.iv_image.setImageResource(R.mipmap.icon_recommend_shop_rewards);
            mholder.tv_info_title.setText("推店奖励");
            mholder.tv_money.setTextColor(ContextCompat.getColor(context, R.color._ff5151));
        } else if (userListBean.getBusi_type() == 12) {
            mholder.iv_image.setImageResource(R.mipmap.icon_shop_transfer);
            mholder.tv_info_title.setText("商户转账");
            mholder.tv_money.setTextColor(ContextCompat.getColor(context, R.color._ff5151));
        }  else if (userListBean.getBusi_type() == 14) {
            mholder.iv_image.setImageResource(R.mipmap.icon_super_rebate_withdrawal);
            mholder.tv_info_title.setText("超级返利提现");
            mholder.tv_money.setTextColor(ContextCompat.getColor(context, R.color._ff5151));
        } else {
            // Cancels any image request still running for this reused view, so a late type 1 image
            // cannot replace the default icon set next.
            GlideApp.with(context).clear(mholder.iv_image);
            mholder.iv_image.setImageResource(R.mipmap.bg_default);
            mholder.tv_info_title.setText("");
            mholder.tv_money.setTextColor(ContextCompat.getColor(context, R.color._333333));
        }
        // Starts as the raw string, so if the conversion below throws, the unformatted value is
        // what the row shows.
        String time = userListBean.getCreate_time();
        try {
            // Parses with the pattern "yyyy-MM-dd HH:mm:ss" and formats with "MM-dd HH:mm", which
            // drops the year and the seconds from the display.
            time = TimeUtils.millis2String(TimeUtils.string2Millis(userListBean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"),
                    "MM-dd HH:mm");
        } catch (Exception e) {

        }
        mholder.tv_time.setText(time);
        // The wallet fee is shown as given, with no formatting.
        mholder.tv_money.setText(userListBean.getWallet_fee());
        // The handler captures this bind's position and is replaced on each bind, so a recycled
        // row reports its current position.
        mholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    /**
     * Counts the list directly, so the list must have been given before the view asks for rows.
     */
    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter. The annotated fields are filled by
     * ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        CircleImageView iv_image;
        @BindView(R.id.tv_info_title)
        TextView tv_info_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_money)
        TextView tv_money;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
