/*
 * When speaking stops, this keeps the base stop handling, shows the widget and swaps the mic icon
 * and the submit background for their replay drawables; every other callback comes from
 * BaseSpeakingView.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

import android.view.View;

import com.vallenix.tutor.live.LiveResources;

public class ReplaySpeakingView extends BaseSpeakingView {
    public ReplaySpeakingView(View commonSpeakingView) {
        super(commonSpeakingView);
    }

    @Override
    public void onSpeakingStop() {
        super.onSpeakingStop();
        show();
        statusViewHolder.getMicPhoneView()
                .setImageResource(LiveResources.Drawable.live_p_icon_speaking_replay_microphone);
        statusViewHolder.getSubmitBgView()
                .setImageResource(LiveResources.Drawable.live_p_shape_speaking_inner_circle_bg_grey);
    }
}
