/*
 * Draws marks on the replay progress strip and shows a detail bubble for a chosen mark. It runs in
 * one of two modes, fixed at construction by getDelegate().isPastReplay(). Showing a mark installs
 * a fresh delegate on that mode's bubble. The delegate's callbacks seek, delete or log through the
 * host, and when the bubble hides they clear the selection. showBubbleView then reports the show,
 * visible and settled stages to viewState. Only the chosen mode's bubble field is assigned; the
 * other stays null.
 */
package com.vallenix.tutor.live.module.mark;

import android.view.View;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.NetworkHelper2;
import com.vallenix.tutor.live.highschool.module.logging.TrialLessonLogger;
import com.vallenix.tutor.live.module.mark.pastreplay.PastReplayMarkPoint;
import com.vallenix.tutor.live.module.mark.pastreplay.ui.PastReplayMarkBubbleView;
import com.vallenix.tutor.live.ui.PlayBar;
import com.vallenix.tutor.live.ui.ProgressStrip;
import com.bramenia.android.common.util.ToastUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 标注常驻进度条
 */
public class MarkPanelPresenter extends MarkBaseView implements MarkContract.ReplayMarkView {

    private MarkBubbleView markBubble;
    private PastReplayMarkBubbleView pastReplayMarkBubble;
    /**
     * The replay mark currently selected. selectMark deselects the previous one before replacing
     * it, and the bubble's onHidden sets this back to null.
     */
    private ReplayMarkPoint activeMark;
    private ProgressStrip progressStrip;
    /**
     * The past-replay mark whose bubble was last shown. hidePastMarkDetail compares against it by
     * reference.
     */
    private PastReplayMarkPoint activePastReplayMark;

    public MarkPanelPresenter(MarkContract.MarkHostContract host, View root, PlayBar playbar) {
        super(host, root, playbar);
        this.progressStrip = root.findViewById(LiveResources.IdRes.live_progress_strip);
        if (getDelegate().isPastReplay()) {
            pastReplayMarkBubble = root.findViewById(LiveResources.IdRes.pastReplayMarkBubble);
            // Bubbles start deactivated. showBubbleView activates them and each delegate's
            // onHidden deactivates them again.
            pastReplayMarkBubble.setActivated(false);
        } else {
            markBubble = root.findViewById(LiveResources.IdRes.mark_bubble);
            markBubble.setActivated(false);
            // markView comes from MarkBaseView and joins the play bar only outside past-replay
            // mode.
            playbar.addItem(markView);
        }
    }

    @Override
    public void setMarkItems(final List<MarkItem> markItems) {
        // Wrapping the loop in one Runnable lets the same work run at once or later from the
        // layout callback.
        class Runner implements Runnable {

            @Override
            public void run() {
                for (MarkItem mark : markItems) {
                    progressStrip.addMarkListener(mark);
                }
            }
        }
        final Runner runner = new Runner();
        // marks can only be placed once the strip has a measured width
        if (progressStrip.getMeasuredWidth() > 0) {
            runner.run();
        } else {
            progressStrip.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    runner.run();
                    // The listener removes itself after its first call, so later layouts do not
                    // add every mark to the strip again.
                    progressStrip.removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    @Override
    public void addMarkItem(MarkItem markItem) {
        // Unlike setMarkItems, this adds the item at once without waiting for the strip to have a
        // width.
        progressStrip.addMarkListener(markItem);
    }

    @Override
    public void showMarkDetail(ReplayMarkPoint mark) {
        final ReplayMarkPoint markPoint = mark;
        selectMark(markPoint);
        getDelegate().sendReplayMarkShowingMessage();
        // markBubble is only assigned outside past-replay mode, so this method relies on that
        // mode. Each call replaces the delegate with one bound to this markPoint.
        markBubble.setDelegate(new MarkBubbleView.LiveReplayMarkDialogDelegate() {
            @Override
            public int getRoomId() {
                return host.getEpisodeId();
            }

            @Override
            public long getCreateTime() {
                return markPoint.getInfo().getNpt();
            }

            @Override
            public String getImageId() {
                return markPoint.getInfo().getImageId();
            }

            @Override
            public String getDescription() {
                return "";
            }

            @Override
            public boolean isImageUploaded() {
                return false;
            }

            @Override
            public int[] getAnchorPosition() {
                return markPoint.getCenterInWindow();
            }

            @Override
            public void onDelete() {
                // Deletion is refused with a toast only when the host is offline and no network is
                // available. In any other case the mark is deleted and the bubble hidden.
                if (getDelegate().isOffline() && !NetworkHelper2.isNetworkAvailable(LiveAndroid.getApplication().getApplicationContext())) {
                    ToastUtils.show("无网络连接，删除失败");
                } else {
                    getDelegate().deleteMark(markPoint);
                    markBubble.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlay() {
                getDelegate().onMarkSeek(markPoint.getInfo().getNpt());
                // The seek is logged as event seekMark with the episode id as an extra.
                host.getFrogLogger().extra("episodeId", host.getEpisodeId()).logEvent("seekMark");
                viewState.onMarkPlayed();
            }

            @Override
            public boolean canDelete() {
                return true;
            }

            @Override
            public void onHidden() {
               // Undoes what showMarkDetail set up: the bubble is deactivated, the mark deselected
               // and activeMark cleared, and viewState is told which bubble went away.
               markBubble.setActivated(false);
               markPoint.setSelected(false);
               activeMark = null;
               viewState.onBubbleHidden(markBubble);
            }
        });
        showBubbleView(markBubble);
    }

    @Override
    public void showPastMarkDetail(final PastReplayMarkPoint markPoint) {
        // Deselects the point of a bubble shown earlier before the new one takes its place.
        if (activePastReplayMark != null) {
            activePastReplayMark.setPointSelected(false);
        }
        pastReplayMarkBubble.setPastReplayMarkInfo(markPoint.getMarkInfo());
        pastReplayMarkBubble.setDelegate(new PastReplayMarkBubbleView.PastReplayMarkBubbleDelegate() {
            @NotNull
            @Override
            public int[] getAnchorLocation() {
                return markPoint.getPointLocation();
            }

            @Override
            public void onPlayClicked() {
                getDelegate().onMarkSeek(markPoint.getMarkInfo().getTime());
                viewState.onMarkPlayed();
                TrialLessonLogger.INSTANCE.withParam("lessonId", getDelegate().getLessonId()).logEvent("/click/trialLesson/trialLessonBubble");
            }

            @Override
            public void onHidden() {
                pastReplayMarkBubble.setActivated(false);
                markPoint.setPointSelected(false);
                activePastReplayMark = null;
                viewState.onBubbleHidden(pastReplayMarkBubble);
            }
        });
        // Recorded so hidePastMarkDetail can tell whether a given point owns the bubble now
        // showing.
        activePastReplayMark = markPoint;
        showBubbleView(pastReplayMarkBubble);
    }

    @Override
    public void hidePastMarkDetail(PastReplayMarkPoint point) {
        // This is a reference comparison, so a point other than the active one leaves the bubble
        // as it is.
        if (activePastReplayMark == point) {
            pastReplayMarkBubble.setVisibility(View.GONE);
        }
    }

    @Override
    public void release() {
    }

    private void showBubbleView(View bubble) {
        // onBubbleShow runs before the bubble is activated and made visible, and onBubbleVisible
        // runs after.
        viewState.onBubbleShow(bubble);
        bubble.setActivated(true);
        bubble.setVisibility(View.VISIBLE);
        viewState.onBubbleVisible();
        final View tempView = bubble;
        // After 100 ms, onBubbleSettled fires only if the bubble is still visible. A bubble hidden
        // within that delay, for example by onDelete, reports no settled stage.
        bubble.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tempView.getVisibility() == View.VISIBLE) {
                    viewState.onBubbleSettled();
                }
            }
        }, 100);
    }

    @Override
    public void selectMark(ReplayMarkPoint mark) {
        if (activeMark != null) {
            activeMark.setSelected(false);
        }
        activeMark = mark;
    }

    private MarkContract.ReplayMarkContract getDelegate() {
        // host must implement MarkContract.ReplayMarkContract; otherwise this cast throws
        // ClassCastException.
        return (MarkContract.ReplayMarkContract) host;
    }
}
