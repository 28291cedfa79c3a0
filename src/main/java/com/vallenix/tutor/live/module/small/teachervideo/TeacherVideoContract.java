/*
 * Defines what the teacher-video presenter and its view exchange: the view shows a VideoStatus in
 * a small panel or a keynote zone, and a VideoConnector supplied by the presenter opens or closes
 * the stream on a given render view.
 */
package com.vallenix.tutor.live.module.small.teachervideo;

import android.view.View;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.module.capture.VideoViewProvider;

public interface TeacherVideoContract {
    interface TeacherVideoView extends MvpView, VideoViewProvider {

        void setup(View container);

        void hideVideo();

        void bindConnector(VideoConnector videoConnector);

        void showStatus(VideoStatus status, VideoConnector videoConnector);

        void showStatusWithKeynote(VideoStatus status, boolean keyNoteZoneLive, VideoConnector videoConnector);

        void hideKeynoteZone(VideoConnector videoConnector);

        void showKeynoteUnsupported();
    }

    interface VideoConnector {

        void open(View videoView);

        void close();
    }

    enum VideoStatus {
        LOADING("视频加载中"),
        /**
         * The empty caption is never displayed, since the view hides its status overlay for
         * PLAYING.
         */
        PLAYING(""),
        TEACHER_ABSENCE("老师还没来"),
        TEACHER_LEAVED("老师已离开"),
        NO_CAMERA("老师未开启视频"),
        /**
         * Same caption as NO_CAMERA; the presenter picks one or the other by a different check.
         */
        CAMERA_CLOSE("老师未开启视频");

        private String message;

        VideoStatus(String msg) {
            this.message = msg;
        }

        public String getMessage() {
            return message;
        }

        public String toString() {
            return getMessage();
        }
    }

}
