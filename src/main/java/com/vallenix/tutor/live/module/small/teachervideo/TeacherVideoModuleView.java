/*
 * Shows the teacher's video in two areas, a small remote panel with a status overlay and a larger
 * keynote zone. The presenter drives it through the contract methods and passes in a
 * VideoConnector; each method either opens that connector onto a renderer created on demand or
 * closes it. Each area keeps at most one renderer, as child 0 of its container. Tapping the panel
 * renderer toggles a selected state that swaps the panel's layout params and restyles the overlay.
 * setup must run before any other method, since it looks up every view field.
 */
package com.vallenix.tutor.live.module.small.teachervideo;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.vallenix.engine.sdk.api.VideoRenderConfig;
import com.vallenix.engine.sdk.api.VideoRenderViewFactory;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.module.capture.CaptureType;
import com.vallenix.tutor.live.module.small.teachervideo.TeacherVideoContract.VideoConnector;
import com.vallenix.tutor.live.module.small.teachervideo.TeacherVideoContract.VideoStatus;
import com.bramenia.android.common.helper2.ViewKt;
import com.bramenia.android.common.util.ScreenUtils;

import java.util.Collections;
import java.util.List;

public class TeacherVideoModuleView implements TeacherVideoContract.TeacherVideoView {
    private View remoteVideoContainer;
    private View cameraStatusView;
    private TextView cameraText;
    private ViewGroup innerVideoContainer;
    /**
     * Optional; while null the loading tip is neither shown nor hidden.
     */
    private StatusTipHelper statusTipHelper;

    private View keynoteZoneIndicator;
    private ViewGroup keynoteZoneContainer;
    /**
     * Built together with keynoteHintView and kept with it; null until the unsupported hint is
     * first needed.
     */
    private ValueAnimator hintAnimator;

    private SelectionListener selectionListener;
    /**
     * False means the panel uses its own layout params; true means the full-size params kept in
     * the tag are installed.
     */
    private boolean selected = false;

    private View keynoteHintView;

    /**
     * All fields except keynoteZoneContainer are looked up inside the remote container, so that
     * container must be in the passed layout.
     */
    @Override
    public void setup(View container) {
        remoteVideoContainer = container.findViewById(LiveResources.IdRes.live_remote_video_container);
        cameraStatusView = remoteVideoContainer.findViewById(LiveResources.IdRes.live_camera_status);
        cameraText = (TextView) remoteVideoContainer.findViewById(LiveResources.IdRes.live_camera_text);
        innerVideoContainer = (ViewGroup) remoteVideoContainer.findViewById(LiveResources.IdRes.live_inner_video_container);
        keynoteZoneIndicator = remoteVideoContainer.findViewById(LiveResources.IdRes.keynoteZoneLiveIndicator);
        keynoteZoneContainer = (ViewGroup) container.findViewById(LiveResources.IdRes.liveKeynoteZoneLiveContainer);
    }

    @Override
    public void release() {
    }

    @Override
    public void hideVideo() {
        ViewKt.setGone(remoteVideoContainer, true);
    }

    public void setStatusTipHelper(StatusTipHelper statusTipHelper) {
        this.statusTipHelper = statusTipHelper;
    }

    /**
     * Drives the small panel. While the keynote zone is live, only the indicator is raised and the
     * connector is left untouched, because the stream then renders in the keynote zone. Otherwise
     * PLAYING reveals the renderer, and any other status shows its caption: LOADING opens the
     * stream on the panel renderer and the rest close it.
     */
    @Override
    public void showStatusWithKeynote(VideoStatus status, boolean keyNoteZoneLive, final VideoConnector videoConnector) {
        ViewKt.setVisible(remoteVideoContainer, true);
        if (keyNoteZoneLive) {
            ViewKt.setVisible(keynoteZoneIndicator, true);
            keynoteZoneIndicator.bringToFront();
        } else {
            if (status == VideoStatus.PLAYING) {
                ViewKt.setVisible(innerVideoContainer, true);
                ViewKt.setGone(cameraStatusView, true);
                innerVideoContainer.bringToFront();
            } else {
                ViewKt.setGone(innerVideoContainer, true);
                ViewKt.setVisible(cameraStatusView, true);
                cameraText.setText(status.getMessage());
                cameraStatusView.bringToFront();
                if (status == VideoStatus.LOADING) {
                    // The stream is opened at LOADING rather than at PLAYING, because the
                    // presenter only reports PLAYING after a keyframe arrives on this already
                    // opened stream.
                    videoConnector.open(ensureRemoteRenderer());
                } else {
                    videoConnector.close();
                }
            }
        }
    }

    /**
     * Creates the panel renderer on first use and reuses child 0 after that, so repeated LOADING
     * calls never stack renderers.
     */
    private View ensureRemoteRenderer() {
        View child;
        if (innerVideoContainer.getChildCount() == 0) {
            child = VideoRenderViewFactory.CreateRenderer(remoteVideoContainer.getContext(), new VideoRenderConfig.Build().createRectangleRenderer());
            // 点击视频切换选中状态
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelected();
                }
            });
            innerVideoContainer.addView(child);
            // Example: the panel starts with its layout's params A, and the tag gets these
            // MATCH_PARENT params B. The first toggle installs B and tags A; the second toggle
            // puts A back.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            );
            // 暂存另一套布局参数，切换选中状态时与当前参数互换
            remoteVideoContainer.setTag(layoutParams);
        } else {
            child = innerVideoContainer.getChildAt(0);
        }
        return child;
    }

    /**
     * Called when teacher video is turned off. It returns the panel to normal size before hiding
     * it, then closes the stream.
     */
    @Override
    public void bindConnector(VideoConnector videoConnector) {
        resetSelected();
        ViewKt.setGone(remoteVideoContainer, true);
        videoConnector.close();
    }

    /**
     * Drives the keynote zone. LOADING first restores the panel size and closes the stream, then
     * reopens the stream on the keynote renderer with the loading tip up. Any other status only
     * drops the tip.
     */
    @Override
    public void showStatus(VideoStatus status, VideoConnector videoConnector) {
        ViewKt.setVisible(keynoteZoneContainer, true);
        if (status == VideoStatus.LOADING) {
            resetSelected();
            videoConnector.close();
            showLoadingTip();
            // showKeynoteUnsupported left the hint as the container's only child, so removing it
            // empties the container and ensureKeynoteRenderer builds a fresh renderer.
            if (keynoteHintView != null) {
                keynoteZoneContainer.removeView(keynoteHintView);
                if (hintAnimator != null) {
                    hintAnimator.cancel();
                }
            }
            videoConnector.open(ensureKeynoteRenderer());

        } else {
            hideLoadingTip();
        }
    }

    /**
     * Treats child 0 as the renderer; showStatus removes the hint beforehand so that this holds
     * there.
     */
    private View ensureKeynoteRenderer() {
        View child;
        if (keynoteZoneContainer.getChildCount() == 0) {
            child = VideoRenderViewFactory.CreateRenderer(keynoteZoneContainer.getContext(), new VideoRenderConfig.Build().createRectangleRenderer());
            keynoteZoneContainer.addView(child);
        } else {
            child = keynoteZoneContainer.getChildAt(0);
        }
        return child;
    }

    /**
     * Replaces any renderer with the hint and starts the arrow pulse; the stream itself is not
     * touched here.
     */
    @Override
    public void showKeynoteUnsupported() {
        keynoteZoneContainer.removeAllViews();
        keynoteZoneContainer.addView(getKeynoteHintView());
        ViewKt.setVisible(keynoteZoneContainer, true);
        if (hintAnimator != null) {
            hintAnimator.start();
        }
    }

    private View getKeynoteHintView() {
        // Inflated once, using the container only for layout params (attachToRoot false), so the
        // same view can be added and removed repeatedly.
        if (keynoteHintView == null) {
            keynoteHintView = LayoutInflater.from(keynoteZoneContainer.getContext())
                    .inflate(LiveResources.Layout2.live_view_no_keynote_zone_video_hint, keynoteZoneContainer, false);
            final View arrow = keynoteHintView.findViewById(LiveResources.IdRes.teacherVideoHintArrow);
            // Fades the arrow's alpha between 1 and 0.45. Each 240 ms pass runs one way, and
            // REVERSE with INFINITE repeats gives a 480 ms pulse that lasts until cancel.
            hintAnimator = ValueAnimator.ofFloat(1, 0.45f);
            hintAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    arrow.setAlpha((Float) animation.getAnimatedValue());
                }
            });
            hintAnimator.setDuration(240);
            hintAnimator.setInterpolator(PathInterpolatorCompat.create(0.34f, 0, 0.66f, 1.0f));
            hintAnimator.setRepeatCount(ValueAnimator.INFINITE);
            hintAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }
        return keynoteHintView;
    }

    /**
     * Undoes both keynote paths: hides the indicator and the zone, closes the stream and stops the
     * pulse. The hint view stays inside the hidden container.
     */
    @Override
    public void hideKeynoteZone(VideoConnector videoConnector) {
        hideLoadingTip();
        ViewKt.setGone(keynoteZoneIndicator, true);
        ViewKt.setGone(keynoteZoneContainer, true);
        videoConnector.close();
        if (hintAnimator != null) {
            hintAnimator.cancel();
        }
    }

    /**
     * Set only when the tip was actually shown, so hideLoadingTip never hides a tip this view did
     * not show.
     */
    private boolean loadingTipShown = false;

    private void showLoadingTip() {
        if (statusTipHelper != null) {
            loadingTipShown = true;
            statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.VIDEO_LOADING);
        }
    }

    private void hideLoadingTip() {
        if (loadingTipShown && statusTipHelper != null) {
            loadingTipShown = false;
            statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.VIDEO_LOADING);
        }
    }

    /**
     * Returns at most one view and ignores captureType. It returns the keynote renderer while that
     * zone is visible, otherwise the panel renderer when the status overlay is hidden, otherwise
     * null. Calling it may create a renderer.
     */
    @Override
    public List<View> getVisibleVideoView(CaptureType captureType) {
        View view = getVisibleView();
        return view != null ?
                Collections.singletonList(view) : null;
    }

    private View getVisibleView() {
        if (ViewKt.isVisible(keynoteZoneContainer)) {
            return ensureKeynoteRenderer();
        } else if (ViewKt.isVisible(remoteVideoContainer)) {
            if (!ViewKt.isVisible(cameraStatusView)) {
                return ensureRemoteRenderer();
            }
        }
        return null;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Toggles back rather than just clearing the flag, so the layout params and styling change
     * along with it.
     */
    private void resetSelected() {
        if (selected) {
            toggleSelected();
        }
    }

    /**
     * Attached to the status overlay only while selected, so tapping the enlarged overlay
     * deselects it; at normal size the overlay ignores taps.
     */
    private View.OnClickListener statusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleSelected();
        }
    };

    /**
     * Flips the flag, notifies the listener and swaps the panel's layout params with the ones in
     * the tag. It then restyles the overlay: selected uses the larger icon, the size-36 text
     * resource and 20 dp padding; normal uses the size-24 resource and 10 dp. It reads the tag set
     * by ensureRemoteRenderer.
     */
    final void toggleSelected() {
        selected = !selected;
        if (selectionListener != null) {
            selectionListener.onSelectedChanged(selected);
        }
        ViewGroup.LayoutParams layoutParams = remoteVideoContainer.getLayoutParams();
        remoteVideoContainer.setLayoutParams((ViewGroup.LayoutParams) remoteVideoContainer.getTag());
        remoteVideoContainer.setTag(layoutParams);
        cameraStatusView.setOnClickListener(selected ? statusClickListener : null);
        cameraStatusView.setBackgroundResource(selected ?
                LiveResources.ColorRes.live_video_status_bg_selected :
                LiveResources.ColorRes.live_video_status_bg_normal);

        cameraText.setCompoundDrawablesWithIntrinsicBounds(0,
                selected ?
                        LiveResources.DrawableRes.live_no_camera_selected :
                        LiveResources.DrawableRes.live_no_camera_normal,
                0, 0);
        cameraText.setTextColor(remoteVideoContainer.getResources().getColor(
                selected ?
                        LiveResources.ColorRes.live_video_status_text_selected :
                        LiveResources.ColorRes.live_video_status_text_normal));
        cameraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, remoteVideoContainer.getResources().getDimension(
                selected ?
                        LiveResources.Dimen.live_text_size_36 :
                        LiveResources.Dimen.live_text_size_24
        ));
        cameraText.setCompoundDrawablePadding(ScreenUtils.dp2px(selected ? 20.0f : 10.0f));
    }

    public interface SelectionListener {
        void onSelectedChanged(boolean selected);
    }
}
