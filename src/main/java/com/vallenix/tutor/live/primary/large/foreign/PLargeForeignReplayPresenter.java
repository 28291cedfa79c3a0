/*
 * Replay presenter whose single cached engine callback relays loading status, media-info arrival
 * and media sync to the view returned by getV(). The nested view interface lists exactly the three
 * calls that relay makes.
 */
package com.vallenix.tutor.live.primary.large.foreign;

import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.mvp.View2;
import com.vallenix.tutor.live.engine.MediaInfo;
import com.vallenix.tutor.live.engine.ReplayControllerCallback;
import com.vallenix.tutor.live.engine.ReplayControllerCallbackAdapter;

public class PLargeForeignReplayPresenter extends RoomP<PLargeForeignReplayPresenter.PLargeForeignReplayView> {
    /**
     * Built on the first getReplayControllerCallback call and kept, so every registration receives
     * one shared instance.
     */
    private ReplayControllerCallback replayControllerCallback;

    public interface PLargeForeignReplayView extends View2 {
        void showLoading(boolean isShow);

        void showMediaInfo();

        void syncMedia();
    }

    public PLargeForeignReplayPresenter() {
    }

    @Override
    public void attach(PLargeForeignReplayView v) {
        // Only delegates to RoomP.attach.
        super.attach(v);
    }

    @Override
    public Class<PLargeForeignReplayView> getViewClass() {
        return PLargeForeignReplayView.class;
    }

    public ReplayControllerCallback getReplayControllerCallback() {
        // A null field is the only trigger for creating the adapter, so repeated calls never build
        // a second one.
        if (this.replayControllerCallback == null) {
            this.replayControllerCallback = new ReplayControllerCallbackAdapter() {
                @Override
                public final void onReplayLoadingStatus(boolean isReplayLoading) {
                    // The boolean is relayed as is: true asks the view to show loading and false
                    // to hide it.
                    PLargeForeignReplayPresenter.this.getV().showLoading(isReplayLoading);
                }

                @Override
                public final void onMediaInfo(MediaInfo mediaInfo) {
                    // The engine's MediaInfo is ignored, and the view only hears that it arrived.
                    PLargeForeignReplayPresenter.this.getV().showMediaInfo();
                }

                @Override
                public final void onSyncMedia() {
                    PLargeForeignReplayPresenter.this.getV().syncMedia();
                }
            };
        }
        return this.replayControllerCallback;
    }
}
