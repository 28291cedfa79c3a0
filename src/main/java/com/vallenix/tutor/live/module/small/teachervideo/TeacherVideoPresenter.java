/*
 * Turns room data and stream events into the state of the teacher video. onUserData caches
 * teacher, room and membership data by type and recomputes the small panel's VideoStatus. Room
 * data also yields the keynote-zone widget state; changes in that state open or close the keynote
 * zone and are reported through sendEvent48. The live and replay callback adapters forward
 * keyframe and error events, and the first teacher keyframe turns LOADING into PLAYING. init must
 * run before stream events arrive, since teacherId stays 0 until then.
 */
package com.vallenix.tutor.live.module.small.teachervideo;

import android.os.Message;
import android.view.View;

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.engine.agent.layout.ViewMeasurer;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.engine.EmptyLiveDataListener;
import com.vallenix.tutor.live.engine.common.userdata.PlayingState;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.widget.state.KeynoteZoneLiveWidgetState;
import com.vallenix.tutor.live.engine.ReplayStatusListener;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;
import com.vallenix.tutor.live.engine.small.userdata.Membership;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.small.userdata.TeacherInfo;
import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.small.teachervideo.TeacherVideoContract.VideoStatus;
import com.bramenia.android.common.util.ObjectFactory;

import org.jetbrains.annotations.NotNull;

/**
 * 老师视频模块
 */
public class TeacherVideoPresenter extends RoomP<TeacherVideoContract.TeacherVideoView>
        implements UserDataHandlers.UserDataHandler, TeacherVideoModule {
    private TeacherInfo teacherInfo;
    private RoomInfo roomInfo;
    private Membership membership;
    private int teacherId;
    /**
     * Holds LOADING back from PLAYING. It is cleared whenever the teacher drops to a non-streaming
     * state, the keynote zone switches, or an error arrives.
     */
    private boolean keyFrameReceived = false;
    // 标识是否需要播放老师流的视频
    private boolean isTeacherVideoPlayEnabled = true;
    /**
     * setVideoCtrl can replace this instance; the connector uses whichever one is current when it
     * is called.
     */
    private ViewMeasurer videoCtrl = ObjectFactory.create(ViewMeasurer.class);
    private KeynoteZoneLiveWidgetState keynoteZoneLiveWidgetState;
    /**
     * Tracks the keynote zone's last state, so opening and closing happen only on a change.
     */
    private boolean isKeynoteZonePlaying;
    private VideoIdentity videoIdentity = VideoIdentity.UNKNOWN;
    private LiveRoomCallback liveControllerCallback;
    private ReplayStatusListener replayControllerCallback;
    /**
     * Shared by both view areas. open hands the render view to videoCtrl.measureView keyed by
     * teacherId and track type; close calls computeSpan with the same key.
     */
    private TeacherVideoContract.VideoConnector videoConnector = new TeacherVideoContract.VideoConnector() {
        @Override
        public void open(View videoView) {
            videoIdentity = VideoIdentity.TEACHER;
            videoCtrl.measureView(teacherId, getVideoTrackType(), videoView);
        }

        @Override
        public void close() {
            videoCtrl.computeSpan(teacherId, getVideoTrackType());
        }
    };

    public void init() {
        teacherId = getRoomInterface().getRoomBundle().getTeacherId();
    }

    @Override
    protected Class<TeacherVideoContract.TeacherVideoView> getViewClass() {
        return TeacherVideoContract.TeacherVideoView.class;
    }

    public void setVideoCtrl(ViewMeasurer videoCtrl) {
        this.videoCtrl = videoCtrl;
    }


    /**
     * Null and unrecognised types return without a refresh. Every handled case falls through to
     * the teacher-zone refresh, including type 10002 when no roomInfo is cached yet.
     */
    @Override
    public void onUserData(IUserData data) {
        if (data == null) {
            return;
        }
        switch (data.getType()) {
            case 1004:
                teacherInfo = (TeacherInfo) data;
                break;
            case 1002:
                roomInfo = (RoomInfo) data;
                keynoteZoneLiveWidgetState = KeynoteZoneLiveWidgetState.getKeynoteZoneLiveWidgetState(roomInfo);
                updateKeynoteZoneLiveStatus();
                break;
            case 1008:
                membership = (Membership) data;
                break;
            case 10002:
                if (roomInfo != null) {
                    roomInfo.setPlayingState((PlayingState) data);
                }
                break;
            // Applies the widget state to the cached roomInfo and re-dispatches roomInfo through
            // this method. Without a cached roomInfo, the update is dropped and no refresh runs.
            case 11001:
                if (roomInfo == null) {
                    break;
                }
                final WidgetState widgetState = (WidgetState) data;
                roomInfo.updateGlobalWidgetState(widgetState);
                onUserData(roomInfo);
                break;
            default:
                return;
        }
        updateTeacherZoneVideoStatus();
    }

    @Override
    public void attach(@NotNull TeacherVideoContract.TeacherVideoView view) {
        // Registered after super.attach so that getV returns the attached view, which then serves
        // as a capture provider.
        super.attach(view);
        getScreenCaptureService().addVideoViewProvider(getV());
    }

    private CaptureProviderRegistry getScreenCaptureService() {
        return service(CaptureProviderRegistry.class);
    }

    private boolean isTeacherInRoom() {
        return membership != null && membership.isTeacherInRoom();
    }

    private boolean isKeynoteZoneLive() {
        // State 100 is the same value updateKeynoteZoneLiveStatus treats as open.
        return keynoteZoneLiveWidgetState != null && keynoteZoneLiveWidgetState.getState() == 100;
    }

    private void updateTeacherZoneVideoStatus() {
        // Skipped entirely once disableTeacherVideo has run.
        if (isTeacherVideoPlayEnabled) {
            getV().showStatusWithKeynote(calculateTeacherZoneVideoStatus(), isKeynoteZoneLive(), videoConnector);
        }
    }

    /**
     * The checks run in order. With no membership the result is TEACHER_ABSENCE. If the teacher is
     * out of the room, the result is TEACHER_LEAVED when the room's start time is above 0, else
     * TEACHER_ABSENCE. A missing teacherInfo gives LOADING. For example, with the camera
     * available, playback state 100 and the teacher present, a false allow flag gives NO_CAMERA. A
     * camera that is not sending gives CAMERA_CLOSE. Otherwise the keyframe flag decides between
     * LOADING and PLAYING.
     */
    private VideoStatus calculateTeacherZoneVideoStatus() {
        return membership == null ? VideoStatus.TEACHER_ABSENCE :
                !membership.isTeacherInRoom() ?
                        resetKeyFrame(roomInfo == null ? VideoStatus.TEACHER_ABSENCE :
                                roomInfo.getStartTime() > 0 ? VideoStatus.TEACHER_LEAVED : VideoStatus.TEACHER_ABSENCE) :
                        teacherInfo == null ? VideoStatus.LOADING :
                                !(teacherInfo.isCameraAvailable() && (supportMultiSSrc() || !isPlayingVideo())) ? resetKeyFrame(VideoStatus.NO_CAMERA) :
                                        !teacherInfo.isVideoSending() ? resetKeyFrame(VideoStatus.CAMERA_CLOSE) :
                                                !keyFrameReceived ? VideoStatus.LOADING : VideoStatus.PLAYING;
    }

    /**
     * Returns status unchanged, so the flag can be cleared inside the expression; the next LOADING
     * then waits for a new keyframe.
     */
    private VideoStatus resetKeyFrame(VideoStatus status) {
        keyFrameReceived = false;
        return status;
    }

    /**
     * State 100 opens the zone only when it was closed, and 0 closes it only when it was open;
     * both then refresh the panel. Any other state changes nothing.
     */
    private void updateKeynoteZoneLiveStatus() {
        if (keynoteZoneLiveWidgetState == null) {
            return;
        }
        switch (keynoteZoneLiveWidgetState.getState()) {
            case 100:
                if (!isKeynoteZonePlaying) {
                    resetKeyFrame();
                    if (isTeacherVideoPlayEnabled) {
                        openKeynoteZoneVideo(VideoStatus.LOADING);
                    } else {
                        openKeynoteZoneUnsupported();
                    }
                    isKeynoteZonePlaying = true;
                }
                updateTeacherZoneVideoStatus();
                break;
            case 0:
                if (isKeynoteZonePlaying) {
                    resetKeyFrame();
                    closeKeynoteZoneVideo();
                    isKeynoteZonePlaying = false;
                }
                updateTeacherZoneVideoStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Reports the open to the room controller by passing true to sendEvent48;
     * closeKeynoteZoneVideo passes false.
     */
    private void openKeynoteZoneVideo(VideoStatus status) {
        getV().showStatus(status, videoConnector);
        getRoomInterface().getRoomController().sendEvent48(true);
    }

    private void openKeynoteZoneUnsupported() {
        getV().showKeynoteUnsupported();
        getRoomInterface().getRoomController().sendEvent48(true);
    }

    private void closeKeynoteZoneVideo() {
        getV().hideKeynoteZone(videoConnector);
        getRoomInterface().getRoomController().sendEvent48(false);
    }

    private void resetKeyFrame() {
        keyFrameReceived = false;
    }

    /**
     * Only the first keyframe for teacherId on the track-0 stream counts; repeats are ignored
     * until the flag is reset. When the keynote zone is live, it switches that zone to PLAYING,
     * which drops the loading tip; otherwise the panel refresh turns LOADING into PLAYING.
     */
    public void onVideoKeyframeReceived(int id, int trackType) {
        if (id == teacherId && getVideoTrackType() == trackType) {
            if (!keyFrameReceived) {
                keyFrameReceived = true;
                if (isKeynoteZoneLive()) {
                    openKeynoteZoneVideo(VideoStatus.PLAYING);
                } else {
                    updateTeacherZoneVideoStatus();
                }
            }
        }
    }

    /**
     * Clears the keyframe flag, closes an open keynote zone and releases the stream through
     * computeSpan. The panel status is not redrawn here.
     */
    public void onError() {
        keyFrameReceived = false;
        if (isKeynoteZonePlaying) {
            closeKeynoteZoneVideo();
        }
        isKeynoteZonePlaying = false;
        videoCtrl.computeSpan(teacherId, getVideoTrackType());
    }

    /**
     * Hides the panel and closes the stream. Later panel refreshes are skipped, and a keynote zone
     * that goes live shows the unsupported hint instead of video.
     */
    public void disableTeacherVideo() {
        this.isTeacherVideoPlayEnabled = false;
        getV().bindConnector(videoConnector);
    }

    /**
     * Always 0; the connector and the keyframe matching all use this value.
     */
    private int getVideoTrackType() {
        return 0;
    }

    /**
     * 是否允许播放老师摄像头，播放状态未知时默认允许
     */
    private boolean supportMultiSSrc() {
        if (roomInfo != null && roomInfo.getPlayingState() != null) {
            return roomInfo.getPlayingState().getAllowPlayTeacherCamera();
        }
        return true;
    }

    /**
     * True only for playback state 100 with the teacher in the room. Combined with
     * supportMultiSSrc, the camera is refused only when playback is active and not allowed.
     */
    private boolean isPlayingVideo() {
        if (roomInfo != null && roomInfo.getPlayingState() != null) {
            return roomInfo.getPlayingState().getState() == 100 && isTeacherInRoom();
        }
        return false;
    }

    /**
     * 返回实时课回调适配器
     */
    public LiveRoomCallback getLiveControllerCallback() {
        // Built once and returned on each call. A new connection re-derives the keynote state
        // first, then the panel status.
        if (liveControllerCallback == null) {
            liveControllerCallback = new ForwardingLiveCallback() {
                @Override
                public void onError(int id, int subStreamId) {
                    TeacherVideoPresenter.this.onError();
                }

                @Override
                public void onConnected() {
                    TeacherVideoPresenter.this.updateKeynoteZoneLiveStatus();
                    TeacherVideoPresenter.this.updateTeacherZoneVideoStatus();
                }

                @Override
                public void onVideoKeyframeReceived(int id, int subStreamId) {
                    TeacherVideoPresenter.this.onVideoKeyframeReceived(id, subStreamId);
                }
            };
        }
        return liveControllerCallback;
    }

    /**
     * 回看回调适配器
     */
    public ReplayStatusListener getReplayControllerCallback() {
        // Unlike the live adapter, it does not react to connection events, only to errors and
        // keyframes.
        if (replayControllerCallback == null) {
            replayControllerCallback = new EmptyLiveDataListener() {
                @Override
                public void onError(int id, int subStreamId) {
                    TeacherVideoPresenter.this.onError();
                }

                @Override
                public void onVideoKeyframeReceived(int id, int subStreamId) {
                    TeacherVideoPresenter.this.onVideoKeyframeReceived(id, subStreamId);
                }
            };
        }
        return replayControllerCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 26 hides the panel only in the slim replay room; every other message goes to the
        // superclass.
        switch (msg.what) {
            case 26:
                // 需要隐藏老师流窗口
                if (getRoomInterface().getRoomBundle().isReplaySlim()) {
                    getV().hideVideo();
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    static enum VideoIdentity {
        UNKNOWN,
        TEACHER
    }

}
