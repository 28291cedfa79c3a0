/*
 * Decides what the teacher-video area shows from the last room info, membership and teacher info
 * plus a started flag, and opens or closes the engine's video to match. handleUserData stores
 * those three message types and re-evaluates unless paused; start, stop and the replay activity's
 * pause handling drive the started and paused flags. Proxies from ProxyUtils.createEmpty keep view
 * and engine fields non-null until setVideoView and the player field are assigned.
 */
package com.vallenix.tutor.live.small;

import android.view.View;

import com.vallenix.tutor.live.common.base.view.BaseView;
import com.vallenix.tutor.live.common.util.ProxyUtils;
import com.vallenix.tutor.live.engine.LiveEngine;
import com.vallenix.tutor.live.engine.small.userdata.ChatMessage;
import com.vallenix.tutor.live.engine.small.userdata.Membership;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.small.userdata.TeacherInfo;

public final class VideoModule {
    private TeacherInfo teacherInfo;
    private RoomInfo roomInfo;
    private Membership membership;
    private VideoView videoView;
    LiveEngine player;
    /**
     * Set by start; cleared by stop, by onVideoPaused in the activity, and whenever the status
     * leaves LOADING and PLAYING.
     */
    boolean started;
    /**
     * While true, incoming data is stored but the status is not refreshed.
     */
    boolean paused;

    /**
     * Each status carries the text shown for it; NO_CAMERA and CAMERA_CLOSE share one text and
     * PLAYING has none.
     */
    public enum VideoStatus {
        LOADING("视频加载中"),
        PLAYING(""),
        TEACHER_ABSENCE("老师还没来"),
        TEACHER_LEAVED("老师已离开"),
        NO_CAMERA("老师未开启视频"),
        CAMERA_CLOSE("老师未开启视频");

        private String message;

        VideoStatus(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return this.message;
        }
    }

    public VideoModule() {
        this.videoView = ProxyUtils.createEmpty(VideoView.class);
        this.player = ProxyUtils.createEmpty(LiveEngine.class);
        this.started = false;
    }

    public final void handleUserData(ChatMessage message) {
        // Other message types return early without a status refresh.
        if (message == null) {
            return;
        }
        switch (message.getType()) {
            case ROOM_INFO: {
                this.roomInfo = (RoomInfo) message;
                break;
            }
            case MEMBERSHIP: {
                this.membership = (Membership) message;
                break;
            }
            case TEACHER_INFO: {
                this.teacherInfo = (TeacherInfo) message;
                break;
            }
            default: {
                return;
            }
        }
        if (!paused) {
            updateStatus();
        }
    }

    final void updateStatus() {
        VideoStatus status;

        // Checks in priority order: membership, teacher presence with leave time, teacher info,
        // camera, then started; e.g. teacher not in room with teacherLeaveTime 1 gives
        // TEACHER_LEAVED. Video is opened only for LOADING, and every non-video status closes it
        // and clears started, so start must be called again.
        if (membership == null) {
            status = VideoStatus.TEACHER_ABSENCE;
        } else if (!membership.teacherInRoom) {
            if (roomInfo == null) {
                status = VideoStatus.TEACHER_ABSENCE;
            } else if (roomInfo.teacherLeaveTime > 0) {
                status = VideoStatus.TEACHER_LEAVED;
            } else {
                status = VideoStatus.TEACHER_ABSENCE;
            }
        } else if (teacherInfo == null) {
            status = VideoStatus.LOADING;
        } else if (!teacherInfo.hasCamera) {
            status = VideoStatus.NO_CAMERA;
        } else if (!teacherInfo.cameraOpened) {
            status = VideoStatus.CAMERA_CLOSE;
        } else if (!started) {
            status = VideoStatus.LOADING;
        } else {
            status = VideoStatus.PLAYING;
        }

        if (status == VideoStatus.LOADING || status == VideoStatus.PLAYING) {
            if (status == VideoStatus.LOADING && !player.isVideoOpened()) {
                player.openVideo(videoView.getView());
            }
        } else {
            if (player.isVideoOpened()) {
                player.closeVideo();
            }
            started = false;
        }

        videoView.setStatus(status);
    }

    /**
     * Gives PLAYING only if the teacher is in the room with a camera that is opened.
     */
    public final void start() {
        started = true;
        updateStatus();
    }

    /**
     * Does not refresh the shown status.
     */
    public final void stop() {
        if (player.isVideoOpened()) {
            player.closeVideo();
        }
        started = false;
    }

    /**
     * The view must implement VideoView or the cast throws ClassCastException.
     */
    public final void setVideoView(BaseView _videoView) {
        this.videoView = (VideoView) _videoView;
    }

    public final void resetVideoView() {
        this.videoView = ProxyUtils.createEmpty(VideoView.class);
    }

    interface VideoView extends BaseView {
        void setStatus(VideoStatus status);

        View getView();
    }
}
