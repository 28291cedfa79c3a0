/*
 * Lists a marking's voice comments as AudioRecordItemView rows and coordinates their playback on
 * one shared player. setVoices builds a row for each voice marking and, on Wi-Fi, passes each one
 * to VoicePresenter.handleVoice at once. Taps and seeks on a row arrive at the inner
 * VoiceCommentPanelDelegate, which pauses the player and then either plays a file already present
 * locally or hands the row back to the presenter. playingView records the row that last started,
 * and resetPlayback restores that row's idle look.
 */
package com.bramenia.android.common.assignment.ui.solution;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.assignment.data.AssignmentMarking;
import com.bramenia.android.common.assignment.host.AssignmentHost;
import com.bramenia.android.common.util.DimensionUtils;
import com.bramenia.android.common.util.NetworkStateManager;
import com.bramenia.android.common.util.PlaybackController;
import com.zensazo.android.common.app.util.AppStatus;
import com.zensazo.android.common.app.util.Logger;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.injector.ViewInjector;
import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.media.data.MediaItem;
import com.zensazo.android.common.media.play.MediaPlayControl;
import com.zensazo.android.common.media.play.PlayStateListener;
import com.zensazo.android.common.ui.dimen.Dimens;
import com.zensazo.android.common.util.CollectionUtils;
import com.zensazo.android.common.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 语音点评
 */
public class VoiceCommentPanel extends YtkLinearLayout {

    @ViewId(resName = "label")
    private TextView labelView;
    @ViewId(resName = "tip")
    public TextView tipView;

    public VoiceCommentPanelDelegate delegate;

    private PlayStateListener playerListener = new VoicePlayerListener(this);

    /**
     * The row most recently chosen to play; it is not cleared when playback is reset, only
     * replaced by the next row that plays.
     */
    AudioRecordItemView playingView;
    Handler handler = new Handler();
    Runnable hideRunnable = new HideRunnable(this);

    public VoiceCommentPanel(Context context) {
        this(context, null);
    }

    public VoiceCommentPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceCommentPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Field initializers run after the superclass constructor, in textual order, so presenter
        // and playerCallback both exist here and the presenter's callback can be wired.
        presenter.callback = playerCallback;
    }

    public final void setVoices(List<? extends MediaItem> voices) {
        // Null or empty input returns early and leaves the tip as it was; with no network the tip
        // shows and no rows are added. Each call appends rows after any existing ones.
        if (CollectionUtils.isEmpty(voices)) {
            return;
        }

        if (!AppStatus.isNetworkAvailable()) {
            tipView.setVisibility(VISIBLE);
            return;
        }

        tipView.setVisibility(GONE);
        boolean isWifi = AppStatus.isWifi();

        for (int i = 0; i < voices.size(); i++) {
            MediaItem voiceData = voices.get(i);
            // Entries that are not voice markings are skipped, but lastItem still counts them by
            // index, so the 24dp bottom margin goes to a row only when the list's final entry is
            // itself a voice marking.
            if (voiceData instanceof AssignmentMarking.VoiceMarking) {
                AssignmentMarking.VoiceMarking voiceMarking = (AssignmentMarking.VoiceMarking) voiceData;
                boolean lastItem = (i == voices.size() - 1) ? true : false;
                AudioRecordItemView item = new AudioRecordItemView(getContext());
                item.setVoice(voiceMarking);
                // Each row keeps the delegate set at this moment; a later setDelegate does not
                // reach rows already built.
                item.setDelegate(delegate);

                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = DimensionUtils.dp2px(lastItem ? 24 : 12);
                layoutParams.leftMargin = Dimens.horizontalMargin;
                layoutParams.rightMargin = Dimens.horizontalMargin;
                addView(item, layoutParams);

                // On Wi-Fi every row goes to the presenter immediately, with false; on other
                // networks this waits until the row is tapped and is not yet local, and then true
                // is passed.
                if (isWifi) {
                    presenter.handleVoice((AssignmentMarking.VoiceMarking) voiceData, item, false);
                }
            }
        }
    }

    private void resetPlayback(boolean isClearSeekBarThumb) {
        if (playingView != null) {
            AudioRecordItemView itemView = playingView;
            itemView.playAnimation.stop();
            itemView.playIndicator.setImageResource(AssignmentResources.drawable.tutor_assignment_voice_play_3);
            // With the flag set, progress returns to 0 and the thumb becomes a transparent
            // drawable, which hides it until the next play restores seekThumb.
            if (isClearSeekBarThumb) {
                itemView.setProgress(0);
                itemView.seekBar.setThumb(itemView.getResources().getDrawable(android.R.color.transparent));
            }
        }
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(AssignmentResources.layout.tutor_assignment_view_voice_comment_panel, this);
        ViewInjector.inject(this, this);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending hide callback, so it cannot run after the view has been detached.
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(labelView, AssignmentResources.color.tutor_mine_shaft);
        getThemePlugin().applyTextColor(tipView, AssignmentResources.color.tutor_color_5a626b);
    }


    public void setDelegate(VoiceCommentPanelDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Non-static inner class: its methods use the panel's playingView, playerListener and
     * presenter, and take the player from the panel's delegate field rather than from this
     * instance.
     */
    public abstract class VoiceCommentPanelDelegate implements AudioRecordItemView.AudioRecordItemViewDelegate {

        public abstract MediaPlayControl getPlayer();

        public abstract PlaybackController getPlaybackListener();

        @Override
        public final void onItemClick(AudioRecordItemView item) {
            if (delegate != null) {
                MediaPlayControl player = delegate.getPlayer();
                PlaybackController playbackController = delegate.getPlaybackListener();
                if (player != null) {
                    // play is false only when the tapped row is the current one and the player is
                    // playing. For example, tapping a playing row only pauses it, while tapping
                    // the paused current row or any other row starts playback.
                    boolean play = (item == playingView && !player.isPlaying()) || item != playingView;

                    if (player.isPlaying()) {
                        player.pause();
                        NetworkStateManager.getInstance().onPlayPause();
                    }

                    String url = item.getUrl();
                    if (play) {
                        playingView = item;

                        // The URL counts as downloaded only when it is non-empty and names an
                        // existing local file; otherwise the row is passed to the presenter with
                        // true instead of to the player.
                        boolean alreadyDownloaded = false;
                        if (StringUtils.isNotEmpty(item.url)) {
                            File file = new File(item.url);
                            if (file.exists()) {
                                alreadyDownloaded = true;
                            }
                        }
                        if (alreadyDownloaded) {
                            item.playIndicator.setImageDrawable(item.playAnimation);
                            item.playAnimation.start();

                            item.seekBar.setThumb(item.seekThumb);
                            player.setPlayListener(playerListener);
                            try {
                                player.play(url);
                                // Playback resumes from the row's seek bar position, so a drag
                                // made while paused takes effect.
                                player.seekTo(item.getCurrentPosition());
                            } catch (IOException e) {
                                Logger.error(VoiceCommentPanel.this, "", e);
                                // A failed play resets the row and clears its thumb; the playback
                                // controller and the network state manager are still told below
                                // that playback started.
                                resetPlayback(true);
                            }
                            if (playbackController != null) {
                                playbackController.onPlaybackStarted();
                            }
                            NetworkStateManager.getInstance().onPlayStart();
                        } else {
                            presenter.handleVoice(item.getVoice(), item, true);
                        }
                    }
                }
            }

            // The host is notified of every tap, whether or not anything played.
            if (getContext() instanceof AssignmentHost) {
                ((AssignmentHost) getContext()).onAudioItemClicked();
            }
        }

        @Override
        public final void onSeek(int progress, boolean fromUser) {
            // The interface names this flag ifPlaying. When it is true, the shared player seeks to
            // the progress; when it is false, a finished seek is reported to the panel's own
            // player listener.
            if (fromUser) {
                delegate.getPlayer().seekTo(progress);
            } else {
                playerListener.onSeekComplete();
            }
        }

        @Override
        public final boolean isPlaying2(String url) {
            // Returns true only when a row has played, that row's URL equals the given one, and
            // the delegate's player exists and is playing.
            return playingView != null
                    && playingView.getUrl().equals(url)
                    && delegate != null
                    && delegate.getPlayer() != null && delegate.getPlayer().isPlaying();
        }

    }


    private VoicePresenter.PlayerCallback playerCallback = new PanelPlayerCallback(this);

    public VoicePresenter presenter = new VoicePresenter();
}
