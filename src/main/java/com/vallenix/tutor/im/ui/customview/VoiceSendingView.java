/*
 * Shows a voice-recording hint overlay whose child views and flags are public for callers to
 * drive. showTipState switches it to the tip icon. Hiding it with GONE, whether directly or
 * through dismissAfterDelay, restores the default recording look and clears both flags.
 */
package com.vallenix.tutor.im.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.im.R;

/**
 * 声音发送提示view
 */
public class VoiceSendingView extends LinearLayout {
    public  ImageView microphoneIcon;
    public  ImageView cancelIcon;
    public  ImageView tipIcon;
    public  TextView  timeLeftText;
    public  TextView  recordDescText;

    /**
     * Both flags are reset to false each time the view is set GONE.
     */
    public boolean isSending;
    public boolean isCancelled;

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceSendingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = inflate(getContext(), R.layout.im_view_voice_sending, this);
        microphoneIcon = (ImageView) view.findViewById(R.id.im_microphone);
        cancelIcon = (ImageView) view.findViewById(R.id.im_cancel);
        tipIcon = (ImageView) view.findViewById(R.id.im_tip);
        timeLeftText = (TextView) view.findViewById(R.id.im_time_left);
        recordDescText = (TextView) view.findViewById(R.id.im_record_desc);
        setOrientation(VERTICAL);
        setClickable(true);
    }

    /**
     * Only the tip icon stays visible among the icons and the countdown. recordDescText is left as
     * it is.
     */
    public final void showTipState() {
        tipIcon.setVisibility(VISIBLE);
        microphoneIcon.setVisibility(GONE);
        cancelIcon.setVisibility(GONE);
        timeLeftText.setVisibility(GONE);
    }

    /**
     * After 500 ms this goes through the setVisibility override, so the view is also reset.
     */
    public final void dismissAfterDelay() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }, 500L);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only GONE resets the state; INVISIBLE hides the view but keeps its icons, texts and
        // flags.
        if (visibility == GONE) {
            recordDescText.setText(R.string.im_chat_tip_slide_up_to_cancel);
            timeLeftText.setText("");
            // The reset restores the slide-up-to-cancel hint with only the microphone icon
            // showing, ready for the next recording.
            timeLeftText.setVisibility(GONE);
            cancelIcon.setVisibility(View.GONE);
            tipIcon.setVisibility(View.GONE);
            microphoneIcon.setVisibility(View.VISIBLE);
            isCancelled = false;
            isSending = false;
        }
        super.setVisibility(visibility);
    }
}
