/*
 * Pairs the replay loading view with its presenter. The view asks the presenter for dialog button
 * callbacks, and the view's retry path calls loadEpisodeReplayInfo again.
 */
package com.vallenix.tutor.live.module.replayloadepisode;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.common.mvp.Presenter;

public interface ReplayLoadEpisodeContract {

    interface ReplayLoadEpisodeView extends MvpView {
        void showFetchError();

        void showNotSupportDialog();

        void showUpdateDialog();

        void setLoadingVisible(boolean visible);

        /**
         * False while the offline web app bundles are being replaced, true once the repair has run.
         */
        void loadWebView(boolean isRepair);
    }

    interface ReplayLoadEpisodePresenter extends Presenter<ReplayLoadEpisodeView> {
        LiveAndroid.DialogButtonProvider getFeatureSetDialogCallback();

        LiveAndroid.DialogButtonProvider getNeedReplayUpdateDialogCallback();

        /**
         * Also reached from the view's fetch-error retry button, so it can run more than once for
         * one room.
         */
        void loadEpisodeReplayInfo();
    }
}
