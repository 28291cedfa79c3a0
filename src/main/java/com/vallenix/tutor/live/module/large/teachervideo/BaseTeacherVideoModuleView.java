/*
 * Drives the teacher camera area of the room screen by showing either the teacher's video or a
 * status panel with text inside one container, and it can also draw the video into a second
 * container in the page area. Render views for both containers are created through
 * VideoRenderViewFactory the first time they are needed and are then reused as the container's
 * first child. Callers push states through setVideoState and setRemoteState and receive render
 * views back through a VideoSurfaceCallback. Fullscreen works by swapping the container's layout
 * params with a set kept in its tag, and a tap on the video toggles it.
 */
package com.vallenix.tutor.live.module.large.teachervideo;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.engine.sdk.api.VideoRenderConfig;
import com.vallenix.engine.sdk.api.VideoRenderViewFactory;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.helper.ToolbarPanel;
import com.vallenix.tutor.live.module.capture.CaptureType;
import com.bramenia.android.common.helper2.ViewKt;
import com.bramenia.android.common.util.ScreenUtils;

import java.util.Collections;
import java.util.List;

public class BaseTeacherVideoModuleView implements TeacherVideoContract.TeacherVideoView {
    /**
     * Supplies the Context for new render views and the Resources used for fullscreen styling.
     */
    private final View rootView;
    /**
     * Only setVideoWidth uses this view, to size it.
     */
    protected final View normalVideoRef;

    /**
     * remoteVideoContainer下只有两类child
     * 一类是innerVideoContainer，内容是老师摄像头视频，然后在看大屏的状态下被隐藏
     * 另一类是cameraStatusView，内容是老师不露脸的几张状态图片(e.g 老师已经离开了)，看大屏状态下展示
     */
    protected final ViewGroup remoteVideoContainer;
    /**
     * Shown whenever the camera video is not, including while it loads; fullscreen restyles it and
     * makes it clickable.
     */
    protected final View cameraStatusView;
    /**
     * Holds the status message; its text, icon, color, size and padding all change when fullscreen
     * is toggled.
     */
    protected final TextView cameraText;
    protected final ViewGroup innerVideoContainer;
    protected final View keynoteZoneIndicator;//翻页后顶部展示老师头像的view
    /**
     * Found on the root rather than inside remoteVideoContainer, so hiding the remote container
     * leaves it alone; setVideoState shows it and hideVideo hides it.
     */
    protected final ViewGroup keynoteZoneContainer;
    /**
     * Told first whenever fullscreen is entered.
     */
    protected final ToolbarPanel helper;

    /**
     * Supplies the logger and episode id that tag the fullscreen analytics event.
     */
    protected final TeacherVideoContract.TeacherVideoHost<?> host;

    /**
     * Created during field initialization with this, before the constructor body runs;
     * ClickListener only stores the reference, so no field is read too early. Every tap it
     * receives toggles fullscreen.
     */
    @NonNull
    private View.OnClickListener clickListener = new ClickListener(this);
    /**
     * Flipped only by toggleFullscreen; exitFullscreen reads it, so a second exit does nothing.
     */
    protected boolean fullscreen = false;
    /**
     * Set only when a loading tip was actually shown, so hideLoading never hides a tip that this
     * view did not show.
     */
    private boolean loadingShown = false;
    /**
     * While null, loading tips are skipped entirely.
     */
    private StatusTipHelper statusTipHelper;

    public BaseTeacherVideoModuleView(@NonNull View rootView, TeacherVideoContract.TeacherVideoHost<?> host, ToolbarPanel helper) {
        this.rootView = rootView;
        this.host = host;
        this.helper = helper;

        normalVideoRef = rootView.findViewById(R.id.live_video_normal_ref);

        remoteVideoContainer = rootView.findViewById(R.id.live_remote_video_container);
        cameraStatusView = remoteVideoContainer.findViewById(R.id.live_camera_status);
        cameraText = remoteVideoContainer.findViewById(R.id.live_camera_text);
        // 摄像头正常显示时的布局容器
        innerVideoContainer = remoteVideoContainer.findViewById(R.id.live_inner_video_container);
        // 文档包含摄像头时的指示view
        keynoteZoneIndicator = remoteVideoContainer.findViewById(R.id.keynoteZoneLiveIndicator);
        keynoteZoneContainer = rootView.findViewById(R.id.liveKeynoteZoneLiveContainer);

        // The remote container starts visible; showRemoteVideo is what sets it gone.
        ViewKt.setVisible(remoteVideoContainer, true);
    }

    @Override
    public void setVideoWidth(int width) {
        ViewGroup.LayoutParams lp = normalVideoRef.getLayoutParams();
        lp.width = width;
        // Keeps a 4:3 box: a width of 400 px gives a height of 300 px, and the cast truncates, so
        // 401 gives 300 rather than 300.75.
        lp.height = (int) (width * 0.75F);
        normalVideoRef.setLayoutParams(lp);
    }

    public void setStatusTipHelper(StatusTipHelper statusTipHelper) {
        this.statusTipHelper = statusTipHelper;
    }

    @Override
    public void release() {

    }

    @Override
    public void setVideoEnabled(boolean isEnable) {

    }

    /**
     * Handles the page-area video. For state 100 it first leaves fullscreen, tells the callback
     * the current surface is closed, shows the loading tip and then hands over the page-area
     * render view to open; any other state only clears the loading tip. The page-area container is
     * made visible in both cases.
     */
    @Override
    public void setVideoState(int videoState, TeacherVideoContract.VideoSurfaceCallback callback) {
        ViewKt.setVisible(keynoteZoneContainer, true);
        if (videoState == 100) {
            exitFullscreen();
            callback.onVideoClosed();
            showLoading();
            callback.open(getKeynoteRenderView());
        } else {
            hideLoading();
        }
    }

    /**
     * Creates and adds the page-area render view on the first call; later calls return child 0 as
     * it is.
     */
    @NonNull
    private View getKeynoteRenderView() {
        View renderView;
        if (keynoteZoneContainer.getChildCount() == 0) {
            final VideoRenderConfig renderConfig = new VideoRenderConfig.Build().createRectangleRenderer();
            renderView = VideoRenderViewFactory.CreateRenderer(rootView.getContext(), renderConfig);
            keynoteZoneContainer.addView(renderView);
        } else {
            renderView = keynoteZoneContainer.getChildAt(0);
        }
        return renderView;
    }

    /**
     * Clears loading, hides the page-area indicator and container, then reports the surface
     * closed; the remote container keeps its visibility.
     */
    @Override
    public void hideVideo(TeacherVideoContract.VideoSurfaceCallback callback) {
        hideLoading();
        ViewKt.setGone(keynoteZoneIndicator, true);
        ViewKt.setGone(keynoteZoneContainer, true);
        callback.onVideoClosed();
    }

    private void showLoading() {
        if (statusTipHelper != null) {
            // Marked before the tip is shown so that hideLoading pairs with exactly this tip.
            loadingShown = true;
            statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.VIDEO_LOADING);
        }
    }

    private void hideLoading() {
        if (loadingShown && statusTipHelper != null) {
            loadingShown = false;
            statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.VIDEO_LOADING);
        }
    }

    /**
     * 直播中远端收到老师图像改变
     *
     * @param state       新的视频状态
     * @param keynoteZone 显示老师大图于翻页区
     */
    public void setRemoteState(int state, boolean keynoteZone, TeacherVideoContract.VideoSurfaceCallback videoSurfaceCallback) {
        // When keynoteZone is true, only the page-area indicator is shown and raised; the video
        // and status panel keep their current visibility, and the state is ignored. Otherwise the
        // video is hidden and the status panel raised first, so every state except 101 leaves the
        // status text on screen. States 100, 102, 103 and 106 also talk to the callback, 104 and
        // 105 only change the text, and unknown states keep the previous text.
        ViewKt.setVisible(remoteVideoContainer, true);
        if (keynoteZone) {
            ViewKt.setVisible(keynoteZoneIndicator, true);
            keynoteZoneIndicator.bringToFront();
        } else {
            ViewKt.setInvisible(innerVideoContainer, true);//通通不显示

            ViewKt.setVisible(cameraStatusView, true);
            cameraStatusView.bringToFront();
            switch (state) {
                case 100:
                    showTeacherLoading(videoSurfaceCallback);
                    break;
                case 101:
                    showInnerVideo();
                    break;
                case 102:
                    showTeacherNotCome(videoSurfaceCallback);
                    break;
                case 103:
                    showTeacherLeft(videoSurfaceCallback);
                    break;
                case 104:
                    showTeacherClosed();
                    break;
                case 105:
                    showServerDisconnected();
                    break;
                case 106:
                    showTeacherClosedEnd(videoSurfaceCallback);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reverses the default set by setRemoteState by raising the video and hiding the status panel,
     * which is the condition findVisibleView checks.
     */
    private void showInnerVideo() {
        ViewKt.setVisible(innerVideoContainer, true);
        innerVideoContainer.bringToFront();
        ViewKt.setInvisible(cameraStatusView, true);
    }

    protected void showTeacherNotCome(TeacherVideoContract.VideoSurfaceCallback videoSurfaceCallback) {
        cameraText.setText(R.string.live_teacher_not_come);
        videoSurfaceCallback.onVideoClosed();
    }

    protected void showTeacherLeft(TeacherVideoContract.VideoSurfaceCallback videoSurfaceCallback) {
        cameraText.setText(R.string.live_teacher_leaved);
        videoSurfaceCallback.onVideoClosed();
    }

    /**
     * Unlike showTeacherClosedEnd, this only changes the text and does not report the surface
     * closed.
     */
    protected void showTeacherClosed() {
        cameraText.setText(R.string.live_teacher_close);
    }

    protected void showTeacherClosedEnd(TeacherVideoContract.VideoSurfaceCallback videoSurfaceCallback) {
        cameraText.setText(R.string.live_teacher_close);
        videoSurfaceCallback.onVideoClosed();
    }

    protected void showServerDisconnected() {
        cameraText.setText(R.string.live_server_disconnect);
    }

    /**
     * Opens the camera render view while the loading text stays on the status panel behind it.
     */
    protected void showTeacherLoading(TeacherVideoContract.VideoSurfaceCallback videoSurfaceCallback) {
        cameraText.setText(R.string.live_teacher_loading);
        videoSurfaceCallback.open(getInnerRenderView());
    }

    /**
     * On first creation it also wires the tap-to-fullscreen listener and stores full-size layout
     * params in the remote container's tag; toggleFullscreen swaps with that tag, so it depends on
     * this having run.
     */
    @NonNull
    protected View getInnerRenderView() {
        View renderView;
        if (innerVideoContainer.getChildCount() == 0) {
            final VideoRenderConfig renderConfig = new VideoRenderConfig.Build().createRectangleRenderer();
            renderView = VideoRenderViewFactory.CreateRenderer(rootView.getContext(), renderConfig);
            renderView.setOnClickListener(clickListener);
            innerVideoContainer.addView(renderView);
            remoteVideoContainer.setTag(createRemoteLayoutParams());
        } else {
            renderView = innerVideoContainer.getChildAt(0);
        }
        return renderView;
    }

    /**
     * Overridable to change the size used in fullscreen; the default fills a RelativeLayout
     * parent.
     */
    protected ViewGroup.LayoutParams createRemoteLayoutParams() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Leaves fullscreen before hiding the container, so the container's normal layout params are
     * back in place while it is gone.
     */
    @Override
    public void showRemoteVideo() {
        exitFullscreen();
        ViewKt.setGone(remoteVideoContainer, true);
    }

    /**
     * Only toggles when currently fullscreen, so repeated calls have no further effect.
     */
    @Override
    public void exitFullscreen() {
        if (fullscreen) {
            toggleFullscreen();
        }
    }

    /**
     * Hook run on entering fullscreen, before the layout swap.
     */
    protected void notifyFullscreenEnter() {
        helper.onVideoFullscreen();
    }

    /**
     * Returns null, not an empty list, when no video surface is visible.
     */
    @Override
    public List<View> getVisibleVideoView(CaptureType captureType) {
        View view = findVisibleView();
        return view == null ? null : Collections.singletonList(view);
    }

    /**
     * The page area wins over the camera area, and the camera area counts only if its container is
     * visible and the status panel is not. Both getters create a render view if none exists yet.
     */
    @Nullable
    private View findVisibleView() {
        if (ViewKt.isVisible(keynoteZoneContainer)) {
            return getKeynoteRenderView();
        } else if (ViewKt.isVisible(remoteVideoContainer) && !ViewKt.isVisible(cameraStatusView)) {
            return getInnerRenderView();
        } else {
            return null;
        }
    }

    /**
     * Flips the flag and restyles the status panel to match. Entering fullscreen also notifies the
     * toolbar panel and logs an event, and leaving does neither.
     */
    protected void toggleFullscreen() {
        fullscreen = !fullscreen;

        if (fullscreen) {
            notifyFullscreenEnter();
        }

        // Swaps the params in use with those in the tag, so calls alternate: normal params A in
        // use with full-size B in the tag become B in use and A in the tag, and the next call
        // restores A.
        ViewGroup.LayoutParams lp = remoteVideoContainer.getLayoutParams();
        remoteVideoContainer.setLayoutParams((ViewGroup.LayoutParams) remoteVideoContainer.getTag());
        remoteVideoContainer.setTag(lp);

        // In fullscreen a tap on the status panel toggles too, so a tap there leaves fullscreen;
        // in normal mode the panel takes no clicks.
        cameraStatusView.setOnClickListener(fullscreen ? clickListener : null);
        cameraStatusView.setBackgroundResource(fullscreen ? R.color.live_video_status_bg_selected
                : R.color.live_video_status_bg_normal);

        cameraText.setCompoundDrawablesWithIntrinsicBounds(0,
                fullscreen ? R.drawable.live_no_camera_selected : R.drawable.live_no_camera_normal,
                0, 0);
        cameraText.setTextColor(rootView.getResources().getColor(
                fullscreen ? R.color.live_video_status_text_selected : R.color.live_video_status_text_normal));
        // The dimension is read in pixels and applied as pixels, so no extra scaling happens.
        cameraText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                rootView.getResources().getDimension(
                        fullscreen ? R.dimen.live_text_size_36 : R.dimen.live_text_size_24));
        // Padding is given in dp and converted to pixels for the current screen.
        cameraText.setCompoundDrawablePadding(ScreenUtils.dp2px(fullscreen ? 20.0F : 10.0F));
        if (fullscreen) {
            // 教师摄像头全屏
            logFullscreenEvent();
        }
    }

    /**
     * Sends one webcamFullscreen event tagged with the host's episode id.
     */
    private void logFullscreenEvent() {
        host.getFrogLogger()
                .withParam("episodeId", Integer.valueOf(host.getEpisodeId()))
                .logEvents(new String[]{"webcamFullscreen"});
    }
}
