/*
 * Pairs a mic-apply presenter with the view it drives: the presenter answers room and apply-state
 * queries and starts or stops apply and volume counting, while the view renders apply state,
 * volumes, a countdown and the user on mic.
 */
package com.vallenix.tutor.live.module.large.mic;

import android.app.Activity;
import android.util.ArrayMap;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.common.mvp.Presenter;
import com.vallenix.tutor.live.engine.common.userdata.UserEntry;
import com.vallenix.tutor.live.module.capture.MaskViewProvider;

public interface MicContract {

    interface MicPresenter extends Presenter<MicView> {

        boolean isApplied();

        boolean isMentorRoom();

        boolean isLive();

        boolean hasUserOnMic();

        int getUserId();

        int getEpisodeId();

        void tryApplyMic();

        /**
         * Unlike tryApplyMic, this reports an outcome to the caller as a boolean.
         */
        boolean cancelApplyMic();

        void volumeCountStart();

        void volumeCountStop();
    }

    /**
     * Also a MaskViewProvider, so one view object serves both roles.
     */
    interface MicView extends MvpView, MaskViewProvider {

        void setApplyState(boolean hasUserOnMic, boolean isLive);

        void updateVolumes(ArrayMap<Integer, Integer> micVolumeState);

        void showCountdown(int seconds);

        void showUserOnMic(UserEntry user);

        void hideApplyTip();

        void showApplyTip();

        Activity getActivity();

        void showMicState(UserMicApplyState state);
    }
}
