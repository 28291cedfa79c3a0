/*
 * Declares the contract between the teacher video presenter and its views: a base view interface,
 * extensions for duration reporting and replay hints, the host that views call for analytics, and
 * the callback views use to hand over a render view or report it closed.
 */
package com.vallenix.tutor.live.module.large.teachervideo;

import android.view.View;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.common.mvp.Presenter;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.module.capture.VideoViewProvider;

public interface TeacherVideoContract {

    interface TeacherVideoView extends MvpView, VideoViewProvider {
        /**
         * 初始化摄像头的视频化宽度
         *
         * @param videoWidth 视频的宽度
         */
        void setVideoWidth(int videoWidth);

        /**
         * State codes are plain ints; the base view treats 100 specially and only clears loading
         * for the rest.
         */
        void setVideoState(int videoState, VideoSurfaceCallback videoSurfaceCallback);

        /**
         * When drawOnFreshContainer is true, the base view shows only the page-area indicator and
         * ignores the state.
         */
        void setRemoteState(int remoteVideoState, boolean drawOnFreshContainer, VideoSurfaceCallback videoSurfaceCallback);

        /**
         * The base view hides the page area and reports the surface closed through the given
         * callback.
         */
        void hideVideo(VideoSurfaceCallback videoSurfaceCallback);

        void setVideoEnabled(boolean enabled);

        void showRemoteVideo();

        /**
         * 退出全屏
         */
        void exitFullscreen();
    }

    /**
     * Adds a hook that reports how long the camera was on screen.
     */
    interface DurationReporter extends TeacherVideoView {
        void reportDuration();
    }

    /**
     * Replay views can also explain unavailable video with a toast or a page-area hint.
     */
    interface ReplayTeacherVideoView extends TeacherVideoView {
        void showVideoDisabledToast();

        void showKeynoteHint();
    }

    /**
     * Views read the logger and episode id from here to tag analytics events.
     */
    interface TeacherVideoHost<V extends TeacherVideoView> extends Presenter<V> {

        /**
         * 获取统计工具
         */
        FrogLogger getFrogLogger();

        int getEpisodeId();
    }

    /**
     * open receives a render view to draw into, which the view creates once and reuses;
     * onVideoClosed reports that the current surface was closed or replaced.
     */
    interface VideoSurfaceCallback {
        void open(View view);
        void onVideoClosed();
    }
}
