/*
 * Declares the two interfaces that pair the video mic presenter and view through the shared MVP
 * base types. The presenter answers live or replay questions, handles mic applications, starts and
 * stops volume counting and stops a user's video. The view renders on-mic users, apply state and
 * container visibility, and it hands out per-user video views and volume updates.
 */
package com.vallenix.tutor.live.module.large.videomic;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.View;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.common.mvp.Presenter;
import com.vallenix.tutor.live.engine.common.userdata.UserEntry;
import com.vallenix.tutor.live.module.capture.MaskViewProvider;
import com.vallenix.tutor.live.module.capture.VideoViewProvider;

public class VideoMicContract {
    public interface VideoMicPresenter extends Presenter<VideoMicView> {
        boolean isLive();

        int getEpisodeId();

        int getUserId();

        void tryApplyMic();

        boolean isApplying();

        void cancelApplyMic();

        boolean hasUserOnMic();

        void volumeCountStart();

        void volumeCountStop();

        void stopVideo(int userId);
    }

    /**
     * An implementation must also satisfy MaskViewProvider and VideoViewProvider, so the same
     * object supplies those views as well.
     */
    public interface VideoMicView extends MvpView, MaskViewProvider, VideoViewProvider {

        void updateOnMicUser(UserEntry userEntry);

        void clearVideoViews();

        void showOnMicUserInfo(UserEntry userEntry);

        void addOnMicUser(UserEntry userEntry);

        void updateApplyState(UserOnVideoMicApplyState userOnVideoMicApplyState);

        void setContainerVisible(boolean isShow, boolean isAnimate);

        /**
         * Looked up by user id in the replay presenter and passed straight to the player when that
         * user's video starts being received.
         */
        View getUserVideoView(int userId);

        void removeUserVideo(int userId);

        Activity getActivity();

        void updateVolumes(ArrayMap<Integer, Integer> volumeMap);
    }
}
