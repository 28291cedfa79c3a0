/*
 * Adapts replay-controller events for a view. The presenter lazily builds one callback object that
 * forwards loading-status, media-info and media-sync notifications to the attached view. Each
 * handler looks the view up through getV() only when its event fires, so the view must be attached
 * by then. The MediaInfo payload is not passed on, so the view learns only that media info
 * arrived.
 */
package com.vallenix.tutor.live.highschool.large;

import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.mvp.View2;
import com.vallenix.tutor.live.engine.MediaInfo;
import com.vallenix.tutor.live.engine.ReplayControllerCallback;
import com.vallenix.tutor.live.engine.ReplayControllerCallbackAdapter;

public class HLargeReplayPresenter extends RoomP<HLargeReplayPresenter.LargeReplayView> {
    public interface LargeReplayView extends View2 {
        void showLoading(boolean loading);

        void showMediaInfo();

        void syncMedia();
    }

    private ReplayControllerCallback replayControllerCallback;

    @Override
    public void attach(LargeReplayView LargeReplayView) {
        super.attach(LargeReplayView);
    }

    @Override
    public Class<LargeReplayView> getViewClass() {
        return LargeReplayView.class;
    }

    /**
     * Built on the first call and cached, so every later call hands the replay controller the same
     * instance.
     */
    public ReplayControllerCallback getReplayControllerCallback() {
        if (this.replayControllerCallback == null) {
            this.replayControllerCallback = new ReplayControllerCallbackAdapter() {
                @Override
                public final void onReplayLoadingStatus(boolean loading) {
                    getV().showLoading(loading);
                }

                @Override
                public final void onMediaInfo(MediaInfo mediaInfo) {
                    getV().showMediaInfo();
                }

                @Override
                public final void onSyncMedia() {
                    getV().syncMedia();
                }
            };
        }
        return this.replayControllerCallback;
    }
}
