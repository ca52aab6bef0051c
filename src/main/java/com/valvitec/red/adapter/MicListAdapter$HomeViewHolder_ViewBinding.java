/*
 * Generated ButterKnife binder for MicListAdapter's HomeViewHolder. Construction finds the name,
 * status, image, speech layout and audio wave views by id and stores them on the holder, and
 * unbind clears all five references.
 */
package com.valvitec.red.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.AudioWaveView;

public class MicListAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private MicListAdapter.HomeViewHolder target;

  public MicListAdapter$HomeViewHolder_ViewBinding(MicListAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    target.micName = Utils.findRequiredViewAsType(source, R.id.mic_name, "field 'micName'", TextView.class);
    target.micStatus = Utils.findRequiredViewAsType(source, R.id.mic_status, "field 'micStatus'", TextView.class);
    target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
    target.micSpeechLayout = Utils.findRequiredViewAsType(source, R.id.mic_speech_layout, "field 'micSpeechLayout'", RelativeLayout.class);
    // Each required lookup throws if the view is missing or has the wrong type, and the message
    // names the field, such as audioview here.
    target.audioview = Utils.findRequiredViewAsType(source, R.id.audioview, "field 'audioview'", AudioWaveView.class);
  }

  @Override
  public void unbind() {
    MicListAdapter.HomeViewHolder target = this.target;
    // Unbinding a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.micName = null;
    target.micStatus = null;
    target.micImage = null;
    target.micSpeechLayout = null;
    target.audioview = null;
  }
}
