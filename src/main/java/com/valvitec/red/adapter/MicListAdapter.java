/*
 * Shows the users currently on mic seats in a live room, one row per JoinLiveUserInfo, with the
 * user name and an audio wave indicator. The set of speaking stream IDs, updated through
 * setShow(streamID, show), decides which rows show the wave when they are bound. Taps on a row's
 * speech layout or image go to an OnLiveMicClickListener. Row views are bound through ButterKnife
 * in HomeViewHolder.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.red.R;
import com.valvitec.red.bean.JoinLiveUserInfo;
import com.valvitec.red.listener.OnLiveMicClickListener;
import com.valvitec.red.widget.AudioWaveView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Mic seat list. Each row shows the audio wave while its own user speaks.
 */
public class MicListAdapter extends RecyclerView.Adapter {

    public boolean isShow() {
        return isShow;
    }

    private boolean isShow;

    public void setShow(boolean show) {
        isShow = show;
    }

    // Streams whose users are speaking now: each row shows its own user's audio wave.
    private final Set<String> speakingStreams = new HashSet<>();

    /**
     * Like setShow, for the one user of streamID.
     */
    public void setShow(String streamID, boolean show) {
        // Adding an ID that is already present, or removing one that is absent, changes nothing.
        // No redraw is requested here, so a row's wave changes only when the row is next bound,
        // for example after setListDate or a notify call from the caller.
        if (show) speakingStreams.add(streamID); else speakingStreams.remove(streamID);
    }

    private List<JoinLiveUserInfo> mListDate;//数据
    private Context mContext;
    private OnLiveMicClickListener mListener;

    public MicListAdapter(Context context, List<JoinLiveUserInfo> listDate) {
        this.mContext = context;
        this.mListDate = listDate;
        notifyDataSetChanged();
    }

    public List<JoinLiveUserInfo> getListDate() {
        return mListDate;
    }

    public void setListDate(List<JoinLiveUserInfo> listDate) {
        this.mListDate = listDate;
        notifyDataSetChanged();
    }

    public void setListener(OnLiveMicClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_mic_page, parent, false);
        return new HomeViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final HomeViewHolder homeViewHolder = (HomeViewHolder) holder;
        // The speech layout and the image both report the same item and the position captured at
        // this bind.
        homeViewHolder.micSpeechLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(mListDate.get(position), position);
                }
            }
        });
        homeViewHolder.micName.setText(mListDate.get(position).getUserName());
        homeViewHolder.micImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(mListDate.get(position), position);
                }
            }
        });
        // The row's stream ID is matched against speakingStreams. The else branch hides the wave,
        // so a recycled row that belonged to a speaking user doesn't keep showing it.
        if (speakingStreams.contains(mListDate.get(position).getStreamID())) {
            homeViewHolder.audioview.setVisibility(View.VISIBLE);
        } else {
            homeViewHolder.audioview.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never runs.
        if (mListDate != null) {
            return mListDate.size();
        } else {
            return 0;
        }

    }


    static
    class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mic_name)
        TextView micName;
        @BindView(R.id.mic_status)
        TextView micStatus;
        @BindView(R.id.mic_image)
        ImageView micImage;
        @BindView(R.id.mic_speech_layout)
        RelativeLayout micSpeechLayout;
        @BindView(R.id.audioview)
        AudioWaveView audioview;


        public HomeViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated HomeViewHolder binder; the fields
            // stay null until this call.
            ButterKnife.bind(this, view);
        }

    }
}
