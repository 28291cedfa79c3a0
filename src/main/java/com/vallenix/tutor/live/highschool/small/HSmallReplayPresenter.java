/*
 * Uses the same pattern for a different view contract, one that also extends SmallRoomView. One
 * lazily created replay callback forwards loading, media-info and sync notifications to the view.
 * Handlers fetch the view when each event arrives, so it must be attached by then, and the
 * MediaInfo argument is dropped.
 */
package com.vallenix.tutor.live.highschool.small;

import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.engine.MediaInfo;
import com.vallenix.tutor.live.engine.ReplayControllerCallback;
import com.vallenix.tutor.live.engine.ReplayControllerCallbackAdapter;
import com.vallenix.tutor.live.room.small.SmallRoomView;

public class HSmallReplayPresenter extends RoomP<HSmallReplayPresenter.SmallReplayView> {
    /**
     * Package-private, so only code in this package can implement this view contract.
     */
    interface SmallReplayView extends SmallRoomView {
        void showLoading(boolean loading);

        void showMediaInfo();

        void syncMedia();
    }

    private ReplayControllerCallback replayControllerCallback;

    @Override
    public Class<SmallReplayView> getViewClass() {
        return SmallReplayView.class;
    }

    /**
     * The first call creates the adapter and later calls return the same object; callbacks not
     * overridden here keep the adapter's inherited behavior.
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
