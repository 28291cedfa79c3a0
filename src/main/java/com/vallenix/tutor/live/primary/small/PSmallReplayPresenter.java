/*
 * Replay presenter whose view extends SmallRoomView. It builds one engine callback on demand and
 * forwards loading, media-info and sync events to getV().
 */
package com.vallenix.tutor.live.primary.small;

import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.engine.MediaInfo;
import com.vallenix.tutor.live.engine.ReplayControllerCallback;
import com.vallenix.tutor.live.engine.ReplayControllerCallbackAdapter;

public class PSmallReplayPresenter extends RoomP<PSmallReplayPresenter.PSmallReplayView> {
    /**
     * Filled on the first getReplayControllerCallback call and then reused, so the same instance
     * is always returned.
     */
    private ReplayControllerCallback replayControllerCallback;

    /**
     * Package-private, so only types in this package can implement this view.
     */
    interface PSmallReplayView extends com.vallenix.tutor.live.room.small.SmallRoomView {
        void showLoading(boolean isShow);

        void showMediaInfo();

        void syncMedia();
    }

    @Override
    public Class<PSmallReplayView> getViewClass() {
        return PSmallReplayView.class;
    }

    public ReplayControllerCallback getReplayControllerCallback() {
        // The adapter is built only while the field is null.
        if (this.replayControllerCallback == null) {
            this.replayControllerCallback = new ReplayControllerCallbackAdapter() {
                @Override
                public final void onReplayLoadingStatus(boolean isReplayLoading) {
                    // The engine's loading flag is passed straight to the view.
                    PSmallReplayPresenter.this.getV().showLoading(isReplayLoading);
                }

                @Override
                public final void onMediaInfo(MediaInfo mediaInfo) {
                    // MediaInfo is discarded, and the view is only signalled.
                    PSmallReplayPresenter.this.getV().showMediaInfo();
                }

                @Override
                public final void onSyncMedia() {
                    PSmallReplayPresenter.this.getV().syncMedia();
                }
            };
        }
        return this.replayControllerCallback;
    }
}
