/*
 * Presenter that gives the replay engine one lazily built callback and turns its three events
 * (loading status, media info, media sync) into calls on the view from getV().
 */
package com.vallenix.tutor.live.primary.large.large;

import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.mvp.View2;
import com.vallenix.tutor.live.engine.MediaInfo;
import com.vallenix.tutor.live.engine.ReplayControllerCallback;
import com.vallenix.tutor.live.engine.ReplayControllerCallbackAdapter;

public class PLargeReplayPresenter extends RoomP<PLargeReplayPresenter.PLargeReplayView> {
    /**
     * Cached after the first request, so the same callback object is returned each time.
     */
    private ReplayControllerCallback replayControllerCallback;

    public interface PLargeReplayView extends View2 {
        void showLoading(boolean isShow);

        void showMediaInfo();

        void syncMedia();
    }

    public PLargeReplayPresenter() {
    }

    @Override
    public void attach(PLargeReplayView v) {
        // Delegates to RoomP.attach with no extra work.
        super.attach(v);
    }

    @Override
    public Class<PLargeReplayView> getViewClass() {
        return PLargeReplayView.class;
    }

    public ReplayControllerCallback getReplayControllerCallback() {
        // A null field means the callback has not been built yet, and after the first build the
        // stored adapter is returned.
        if (this.replayControllerCallback == null) {
            this.replayControllerCallback = new ReplayControllerCallbackAdapter() {
                @Override
                public final void onReplayLoadingStatus(boolean isReplayLoading) {
                    // The loading flag reaches the view unchanged.
                    PLargeReplayPresenter.this.getV().showLoading(isReplayLoading);
                }

                @Override
                public final void onMediaInfo(MediaInfo mediaInfo) {
                    // The MediaInfo parameter is not used, and the view gets only the
                    // notification.
                    PLargeReplayPresenter.this.getV().showMediaInfo();
                }

                @Override
                public final void onSyncMedia() {
                    PLargeReplayPresenter.this.getV().syncMedia();
                }
            };
        }
        return this.replayControllerCallback;
    }
}
