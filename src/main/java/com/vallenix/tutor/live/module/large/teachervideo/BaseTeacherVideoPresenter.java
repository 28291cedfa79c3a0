/*
 * Decides what the teacher video view shows in a room. User-data records go through onUserData,
 * which folds them into a cached RoomInfo and then recomputes a status code that goes to the view
 * through setRemoteState. The keynote zone widget state separately opens or closes the keynote
 * video and switches room controller event 48. The view reaches the engine through videoConnector,
 * which records the result of the last engine call. onVideoKeyframeReceived checks that record
 * before it promotes the status from waiting to showing. Slide menu items toggle the video and the
 * chat, and a type 128 record must arrive before the other updates have any effect.
 */
package com.vallenix.tutor.live.module.large.teachervideo;

import android.os.Message;

import com.vallenix.tutor.engine.agent.layout.ViewMeasurer;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.engine.common.userdata.Membership;
import com.vallenix.tutor.live.engine.common.userdata.PlayingState;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.widget.state.KeynoteZoneLiveWidgetState;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.mediator.a.FullScreenVideoListener;
import com.vallenix.tutor.live.module.placeholder.EmptyPlaceholder;
import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry;
import com.vallenix.tutor.live.module.capture.VideoViewProvider;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.menupanel.SlideMenu;
import com.vallenix.tutor.live.module.menupanel.SlideMenuItem;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.engine.VideoServiceProvider;
import com.bramenia.android.common.util.ObjectFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

@ServiceBindings(providers = FullScreenVideoListener.class)
public abstract class BaseTeacherVideoPresenter<View extends TeacherVideoContract.TeacherVideoView>
        extends RoomP<View>
        implements FullScreenVideoListener, UserDataHandlers.UserDataHandler, TeacherVideoContract.TeacherVideoHost<View> {

    /**
     * Protected so that subclasses can replace it; LiveTeacherVideoPresenter swaps it in attach.
     */
    protected FrogLogger logger = ObjectFactory.get(FrogLogger.class);
    private IDebugLog debugLog = FrogLog.createLog("TeacherVideoPresenter");

    /**
     * Set once the first key frame of the current teacher's track has arrived, and it picks status
     * 101 over 100. It is reset on every open, close and error, and on every status that is not
     * streaming.
     */
    protected boolean keyFrameReceived = false;

    /**
     * Stays null until a type 128 record arrives; until then, membership, camera, sending and
     * playing updates are dropped.
     */
    protected RoomInfo roomInfo = null;
    /**
     * Switch for the teacher video chosen by the user; while false, updateTeacherZoneVideoStatus
     * pushes nothing to the view.
     */
    protected boolean isVideoOpened = false;

    // 是否是已打开老师视频
    protected boolean isVideoOpenedStored = true;

    /**
     * Set by init(); key frames from any other sender are ignored, and it stays 0 until init runs.
     */
    protected int currentTeacherId;

    /**
     * Last engine interaction together with its integer result, checked when a key frame arrives.
     */
    private ActionRecord lastActionRecord;
    /**
     * Holds "errorCode:extraInfo" text, used only in the warning log.
     */
    private String lastEngineError;

    /**
     * Makes the next keynote state of 100 reopen the video even while isKeynoteZonePlaying is
     * already true.
     */
    private boolean forceOpenKeynoteZoneVideo = false;

    /**
     * When true, a key frame also needs the last open call to have returned a non-negative value.
     */
    protected abstract boolean isInLiveRoom();

    @Override
    public void attach(@NotNull View view) {
        super.attach(view);

        // The view must also implement VideoViewProvider, or this cast throws ClassCastException.
        getScreenCaptureService().addVideoViewProvider((VideoViewProvider) getV());
        // Registers for EmptyPlaceholder events; attach and detach must alternate, because
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detach() {
        super.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getEpisodeId() {
        return getRoomInterface().getRoomData().getEpisodeId();
    }

    /**
     * Any EmptyPlaceholder event opens the video; openVideo does nothing if it is already open.
     */
    @Subscribe
    public void onEvent(EmptyPlaceholder event) {
        openVideo();
    }

    private CaptureProviderRegistry getScreenCaptureService() {
        return service(CaptureProviderRegistry.class);
    }

    protected SlideMenu getSlideMenuService() {
        return service(SlideMenu.class);
    }

    private VideoServiceProvider getVideoCtrlProvider() {
        return service(VideoServiceProvider.class);
    }

    /**
     * Can return null, and every caller here checks for it before use.
     */
    protected final com.vallenix.tutor.engine.agent.layout.ViewMeasurer getVideoCtrl() {
        return getVideoCtrlProvider().getVideoService();
    }

    /**
     * Must run before key frames arrive, or the sender check compares against 0.
     */
    public void init() {
        currentTeacherId = getRoomInterface().getRoomData().getTeacherId();
    }

    @Override
    public void zoomOutFullScreenVideo() {
        getV().exitFullscreen();
    }

    /**
     * Dispatches on type code, and unknown codes are ignored. The codes come in pairs: 172/174
     * turn sending on and off, and 164/166 turn the camera on and off. Each cast assumes that the
     * type code matches the record's class.
     */
    @Override
    public void onUserData(IUserData data) {
        if (data == null) {
            return;
        }
        switch (data.getType()) {
            case 11001:
                onWidgetState((WidgetState) data);
                break;
            case 10002:
                onPlayingState((PlayingState) data);
                break;
            case 172:
                onSendingState(true);
                break;
            case 164:
                onToggleDevice(true);
                break;
            case 174:
                onSendingState(false);
                break;
            case 128:
                onRoomInfo((RoomInfo) data);
                break;
            case 130:
                onMembership((Membership) data);
                break;
            case 166:
                onToggleDevice(false);
                break;
        }
    }

    /**
     * Replaces the cached info wholesale. The keynote state is then derived from it, which for
     * states 0 and 100 already updates the teacher status, before the teacher status is updated
     * once more.
     */
    private void onRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        onKeynoteZoneLiveWidgetState(KeynoteZoneLiveWidgetState.getKeynoteZoneLiveWidgetState(roomInfo));
        updateTeacherZoneVideoStatus();
    }

    private void onMembership(Membership membership) {
        if (roomInfo != null) {
            roomInfo.setMembership(membership);
            updateTeacherZoneVideoStatus();
        }
    }

    protected void onToggleDevice(boolean enabled) {
        if (roomInfo != null) {
            roomInfo.setTeacherCameraAvailable(enabled);
            updateTeacherZoneVideoStatus();
        }
    }

    protected void onSendingState(boolean isSending) {
        if (roomInfo != null) {
            roomInfo.setTeacherVideoSending(isSending);
            updateTeacherZoneVideoStatus();
        }
    }

    private void onPlayingState(PlayingState playingState) {
        if (roomInfo != null) {
            roomInfo.setPlayingState(playingState);
            updateTeacherZoneVideoStatus();
        }
    }

    /**
     * Only the keynote state is recomputed here; the teacher status changes only if the new
     * keynote state is 0 or 100.
     */
    private void onWidgetState(WidgetState widgetState) {
        if (roomInfo != null) {
            roomInfo.updateGlobalWidgetState(widgetState);
            onKeynoteZoneLiveWidgetState(KeynoteZoneLiveWidgetState.getKeynoteZoneLiveWidgetState(roomInfo));
        }
    }

    /**
     * Uses the same engine call as onVideoClosed but discards its result, so lastActionRecord is
     * left as it was.
     */
    private void closeVideoFromEngine() {
        ViewMeasurer videoCtrl = getVideoCtrl();
        if (videoCtrl != null) {
            videoCtrl.computeSpan(currentTeacherId, getVideoTrackType());
        }
    }

    /**
     * With no playing state yet, this returns true, so playback never forces status 106 before the
     * room reports it.
     */
    private boolean supportMultiSSrc() {
        if (roomInfo == null || roomInfo.getPlayingState() == null) {
            return true;
        }

        return roomInfo.getPlayingState().getAllowPlayTeacherCamera();
    }

    /**
     * Counts as playing only when the playing state is 100 and the teacher is in the room.
     */
    private boolean isPlayingVideo() {
        if (roomInfo == null || roomInfo.getPlayingState() == null) {
            return false;
        }

        return roomInfo.getPlayingState().getState() == 100 && isTeacherInRoom();
    }

    private boolean isTeacherInRoom() {
        return roomInfo != null && roomInfo.getMembership() != null && roomInfo.getMembership().isTeacherInRoom();
    }


    /**
     * Track 0 by default; key frames and engine calls use this value, so an override switches
     * every one of them to another track.
     */
    protected int getVideoTrackType() {
        return 0;
    }

    protected boolean isKeynoteZoneLive() {
        return keynoteZoneLiveWidgetState != null && keynoteZoneLiveWidgetState.getState() == 100;
    }

    private KeynoteZoneLiveWidgetState keynoteZoneLiveWidgetState;
    /**
     * Whether this presenter has the keynote video open; it guards against repeated open and close
     * calls on repeated states.
     */
    private boolean isKeynoteZonePlaying;

    private void onKeynoteZoneLiveWidgetState(KeynoteZoneLiveWidgetState keynoteZoneLiveWidgetState) {
        this.keynoteZoneLiveWidgetState = keynoteZoneLiveWidgetState;
        updateKeynoteZoneVideoStatus();
    }

    /**
     * Only the transitions matter: state 0 closes the video if it is playing, and state 100 opens
     * it if it is not playing or a reopen was forced. Any other state changes nothing, not even
     * the teacher status. For example, after onError, state 100 reopens the video even though
     * isKeynoteZonePlaying is true.
     */
    protected void updateKeynoteZoneVideoStatus() {
        if (keynoteZoneLiveWidgetState == null) {
            return;
        }

        int state = keynoteZoneLiveWidgetState.getState();
        switch (state) {
            case 0:
                if (isKeynoteZonePlaying) {
                    // A new or closed stream must wait for a fresh key frame.
                    keyFrameReceived = false;
                    closeKeynoteZoneVideo();
                    isKeynoteZonePlaying = false;
                }

                updateTeacherZoneVideoStatus();
                break;
            case 100:
                if (!isKeynoteZonePlaying || forceOpenKeynoteZoneVideo) {
                    keyFrameReceived = false;
                    openKeynoteZoneVideo(100);
                    isKeynoteZonePlaying = true;
                    forceOpenKeynoteZoneVideo = false;
                }

                updateTeacherZoneVideoStatus();
                break;
            default:
        }
    }

    /**
     * The room controller is disabled while the keynote zone video is shown and enabled again on
     * close (message 48 with true blocks the room's speech input, as a group's wandering message does).
     */
    protected void openKeynoteZoneVideo(int state) {
        // The state is 100 when the keynote zone goes live and 101 once a key frame has arrived
        // for it.
        getV().setVideoState(state, videoConnector);
        getRoomInterface().getRoomController().sendEvent48(true);
    }

    private void closeKeynoteZoneVideo() {
        getV().hideVideo(videoConnector);
        getRoomInterface().getRoomController().sendEvent48(false);
    }

    /**
     * The view gets the status, whether the keynote zone is live, and the connector it uses to
     * open or close the surface.
     */
    protected void updateTeacherZoneVideoStatus() {
        if (!isVideoOpened) {
            return;
        }

        int state = calculateTeacherVideoStatus();

        getV().setRemoteState(state, isKeynoteZoneLive(), videoConnector);
    }

    /**
     * The checks run in order, and the first that fails sets the code. 102 means no info or
     * membership, or an absent teacher with no start time, and 103 means an absent teacher once
     * the start time is above 0. 104 means the camera is off. 106 means not sending, or
     * teacher-camera playback disallowed while playing. Otherwise the result is 100 or 101. For
     * example, with the teacher present, camera on and sending, but playing state 100 disallowing
     * the teacher camera, the result is 106.
     */
    private int calculateTeacherVideoStatus() {
        if (roomInfo == null || roomInfo.getMembership() == null) {
            return 102;
        }
        if (!roomInfo.getMembership().isTeacherInRoom()) {
            keyFrameReceived = false;
            return roomInfo.getStartTime() > 0
                    ? 103 : 102;
        }
        if (!roomInfo.isTeacherCameraAvailable()) {
            keyFrameReceived = false;
            return 104;
        }

        if (!roomInfo.isTeacherVideoSending() || (!supportMultiSSrc() && isPlayingVideo())) {
            keyFrameReceived = false;

            return 106;
        }
        return keyFrameReceived ? 101 : 100;
    }

    /**
     * The view calls open with its surface, and the result of measureView is stored as OPEN_VIDEO;
     * onVideoClosed stores the result of computeSpan as CLOSE_VIDEO.
     */
    private TeacherVideoContract.VideoSurfaceCallback videoConnector = new TeacherVideoContract.VideoSurfaceCallback() {
        @Override
        public void open(android.view.View teacherVideoSurfaceView) {
            com.vallenix.tutor.engine.agent.layout.ViewMeasurer videoCtrl = getVideoCtrl();
            if (videoCtrl != null) {
                int videoSpan = videoCtrl.measureView(currentTeacherId, getVideoTrackType(), teacherVideoSurfaceView);
                lastActionRecord = new ActionRecord(Action.OPEN_VIDEO, videoSpan);
            }
        }

        @Override
        public void onVideoClosed() {
            com.vallenix.tutor.engine.agent.layout.ViewMeasurer videoCtrl = getVideoCtrl();
            if (videoCtrl != null) {
                int videoSpan = videoCtrl.computeSpan(currentTeacherId, getVideoTrackType());
                lastActionRecord = new ActionRecord(Action.CLOSE_VIDEO, videoSpan);
            }
        }
    };

    private void innerOpenVideo() {
        keyFrameReceived = false;
        // Set before the update, because updateTeacherZoneVideoStatus returns early while the
        // video is closed.
        isVideoOpened = true;
        updateTeacherZoneVideoStatus();
    }

    /**
     * The engine-side close is skipped while the keynote zone is live (state 100).
     */
    protected void innerCloseVideo() {
        isVideoOpened = false;
        keyFrameReceived = false;
        getV().showRemoteVideo();
        closeVideoFromEngineIfNeed();
    }

    private void closeVideoFromEngineIfNeed() {
        if (!isKeynoteZoneLive()) {
            closeVideoFromEngine();
        }
    }

    /**
     * Only the first key frame after a reset counts. It is accepted only if the last action was
     * OPEN_VIDEO, and in live rooms only if that open returned a result of 0 or more. If the open
     * returned -1 in a live room, a warning is logged and the status stays at 100. An accepted
     * frame either reopens the keynote video with 101 or pushes status 101 to the teacher view.
     */
    protected void onVideoKeyframeReceived(int sender, int videoTrackType) {
        // 判断是否是目标的老师
        if (currentTeacherId != sender || getVideoTrackType() != videoTrackType) {
            return;
        }

        if (!keyFrameReceived) {
            boolean isVideoValid = lastActionRecord != null && lastActionRecord.action == Action.OPEN_VIDEO;
            if (isInLiveRoom()) {
                isVideoValid = isVideoValid && lastActionRecord.actionResult >= 0;
            }
            if (isVideoValid) {
                keyFrameReceived = true;
                if (isKeynoteZoneLive()) {
                    openKeynoteZoneVideo(101);
                } else {
                    updateTeacherZoneVideoStatus();
                }
            } else {
                debugLog.putField("lastActionRecord", lastActionRecord).putField("lastEngineError", lastEngineError)
                        .putField("senderId", sender).putField("videoTrackType", videoTrackType)
                        .warn("onVideoKeyframeReceivedWhenVideoNotOpened");
            }
        }
    }

    /**
     * Records the error as the last action, so later key frames are rejected until another open
     * succeeds.
     */
    protected void onError(int errorCode, int extraInfo) {
        keyFrameReceived = false;
        lastActionRecord = new ActionRecord(Action.ENGINE_ERROR, errorCode);
        lastEngineError = errorCode + ":" + extraInfo;

        // reopen the keynote zone video on its next live update
        forceOpenKeynoteZoneVideo = true;
        if (isVideoOpened) {
            // Status 105 is shown only while the user has the video open.
            getV().setRemoteState(105, isKeynoteZoneLive(), videoConnector);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 25 carries the video width in arg1; every other message goes to the superclass.
        if (msg.what == 25) {
            getV().setVideoWidth(msg.arg1);
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();

        // Services are ready at this point, so the slide menu can take the click listener here
        // rather than in attach.
        getSlideMenuService().addMenuItemClickListener(new Function1<SlideMenuItem, Unit>() {
            @Override
            public Unit invoke(SlideMenuItem item) {
                handleMenuItemToggleMessage(item);
                return Unit.INSTANCE;
            }
        });
    }

    public void onMenuItemToggleMessage(SlideMenuItem message) {
        handleMenuItemToggleMessage(message);
    }

    /**
     * A null on-value is ignored; id 1 toggles video, id 0 toggles chat, and any other id is
     * ignored.
     */
    protected void handleMenuItemToggleMessage(SlideMenuItem message) {
        Boolean isChecked = message.getOn();

        if (isChecked == null) {
            return;
        }

        if (message.getId() == 1) {
            onMenuItemToggleVideo(isChecked);
        } else if (message.getId() == 0) {
            onMenuItemToggleChat(isChecked);
        }
    }

    /**
     * True means pause. Either way, menu item 1 is then refreshed with the resulting open flag.
     */
    protected void onMenuItemToggleVideo(boolean paused) {
        if (paused) {
            closeVideo();
        } else {
            openVideo();
        }
        updateSlideMenu();
    }

    protected void updateSlideMenu() {
        getSlideMenuService().updateMenuItem(new SlideMenuItem(
                1, null, null, null, isVideoOpened
        ));
    }

    /**
     * A checked chat item means closing it, so the flag is inverted before handling.
     */
    private void onMenuItemToggleChat(boolean shouldClose) {
        handleChatToggle(!shouldClose);
    }

    /**
     * Closing saves whether the video was open, so restoring reopens it only if it was. For
     * example, if the user closes the video and then closes the chat, the saved flag is false, so
     * reopening the chat leaves the video closed.
     */
    private void handleChatToggle(boolean shouldOpen) {
        if (shouldOpen) {
            restoreVideo();
        } else {
            isVideoOpenedStored = isVideoOpened;
            closeVideo();
        }
        getSlideMenuService().updateMenuItem(new SlideMenuItem(
                1, null, null, shouldOpen, isVideoOpened
        ));
    }

    /**
     * 根据 isVideoOpenedStored 恢复视频
     */
    protected void restoreVideo() {
        if (isVideoOpenedStored) {
            openVideo();
        }
    }

    /**
     * Opening only from closed keeps repeated calls from resetting the key frame state.
     */
    protected void openVideo() {
        if (!isVideoOpened) {
            innerOpenVideo();
        }
    }

    /**
     * Closing only from open keeps repeated calls from issuing extra engine closes.
     */
    protected void closeVideo() {
        if (isVideoOpened) {
            innerCloseVideo();
        }
    }

    /**
     * Changing this alters whether the next keynote state of 0 or 100 triggers a close or an open.
     */
    public void setIsKeynoteZonePlaying(boolean isKeynoteZonePlaying){
        this.isKeynoteZonePlaying = isKeynoteZonePlaying;
    }

    public void setKeyFrameReceived(boolean keyFrameReceived) {
        this.keyFrameReceived = keyFrameReceived;
    }

    /**
     * Kinds of engine interaction stored in lastActionRecord.
     */
    private enum Action {
        OPEN_VIDEO,
        CLOSE_VIDEO,
        ENGINE_ERROR
    }

    /**
     * Pairs an action with its integer result, an engine return value or error code; toString
     * feeds the debug log field.
     */
    private static class ActionRecord {

        private Action action;
        private int actionResult;

        private ActionRecord(Action action, int actionResult) {
            this.action = action;
            this.actionResult = actionResult;
        }

        @Override
        public String toString() {
            return "ActionRecord{" +
                    "action=" + action +
                    ", actionResult=" + actionResult +
                    '}';
        }
    }
}
