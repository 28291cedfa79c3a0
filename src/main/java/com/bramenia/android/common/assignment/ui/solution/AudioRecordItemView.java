/*
 * Renders one recorded voice comment as a play button, a seek bar, elapsed and total time labels
 * and a loading spinner. setVoice takes a voice marking, derives the audio URL through
 * VoicePresenter, and resets the time labels and the seek range. Playback itself is driven from
 * outside through the package-visible views and drawables, while the owner answers taps and seeks
 * through the delegate interface declared at the end.
 */
package com.bramenia.android.common.assignment.ui.solution;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.assignment.data.AssignmentMarking;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.injector.ViewInjector;
import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.network.data.ApiCall;

import okhttp3.ResponseBody;

/**
 * 音频（录音）播放item
 */
public class AudioRecordItemView extends YtkLinearLayout {
    @ViewId(resName = "play_indicator")
    ImageView playIndicator;
    @ViewId(resName = "seek_bar")
    SeekBar seekBar;
    @ViewId(resName = "progress")
    private ProgressBar progressBar;
    @ViewId(resName = "time")
    TextView timeText;
    @ViewId(resName = "duration")
    private TextView durationText;

    /**
     * The animation and thumb drawables are loaded once in init; the owning panel swaps them onto
     * playIndicator and seekBar when playback starts.
     */
    AnimationDrawable playAnimation;

    BitmapDrawable seekThumb;

    String url;
    /**
     * Voice length as returned by the marking; it is also the seek bar maximum, so progress values
     * share its units.
     */
    protected long duration;

    private AssignmentMarking.VoiceMarking voice;

    public ApiCall<ResponseBody> downloadPublicResourceApi;

    public AudioRecordItemView(Context context) {
        super(context);
    }

    public AudioRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(AssignmentResources.layout.tutor_assignment_view_audio_record_item, this);
        ViewInjector.inject(this, this);

        // Both casts assume the resources are an animation list and a bitmap; any other drawable
        // type would throw ClassCastException here.
        playAnimation = (AnimationDrawable) getResources().getDrawable(AssignmentResources.drawable.tutor_assignment_anim_voice_play);
        seekThumb = (BitmapDrawable) getResources().getDrawable(AssignmentResources.drawable.tutor_assignment_voice_seek_thumb);
        setOrientation(HORIZONTAL);

        playIndicator.setOnClickListener(new PlayClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekListener(this));
        seekBar.setOnTouchListener(new SeekTouchListener(this));
    }

    public void setVoice(AssignmentMarking.VoiceMarking voice) {
        this.voice = voice;
        // The URL is derived from the audio id; the panel later tests it as a local file path
        // before playing.
        setUrl(VoicePresenter.getAudioUrl(voice.getAudioId()));
        setDuration(voice.getDuration());
    }

    public AssignmentMarking.VoiceMarking getVoice() {
        return voice;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    private void setDuration(long duration) {
        this.duration = duration;
        // Elapsed time resets to 00:00, and the seek bar maximum becomes the duration cast to int,
        // so a duration above Integer.MAX_VALUE would wrap.
        timeText.setText(formatTime(0));
        durationText.setText(formatTime(this.duration));
        seekBar.setMax((int) this.duration);
    }

    /**
     * Spinner and play button are exclusive: exactly one is VISIBLE and the other GONE.
     */
    public final void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? VISIBLE : GONE);
        playIndicator.setVisibility(isLoading ? GONE : VISIBLE);
    }


    public void setDownloadPublicResourceApi(ApiCall<ResponseBody> downloadPublicResourceApi) {
        this.downloadPublicResourceApi = downloadPublicResourceApi;
    }

    /**
     * Negative input is clamped to 0, then whole seconds are split into minutes and seconds with
     * no hours field, e.g. 125400 ms gives 125 s and "02:05", while 3725000 ms gives "62:05".
     */
    static String formatTime(long totalMilliseconds) {
        if (totalMilliseconds < 0) {
            totalMilliseconds = 0;
        }
        long seconds = totalMilliseconds / 1000l;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    AudioRecordItemViewDelegate delegate;

    public final void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    /**
     * The position is read back from the seek bar, so a drag made before playing sets where the
     * player starts.
     */
    public int getCurrentPosition() {
        return seekBar.getProgress();
    }

    public void setDelegate(AudioRecordItemViewDelegate delegate) {
        this.delegate = delegate;
    }


    public interface AudioRecordItemViewDelegate {
        void onItemClick(AudioRecordItemView item);

        void onSeek(int progress, boolean ifPlaying);

        boolean isPlaying2(String url);
    }
}
