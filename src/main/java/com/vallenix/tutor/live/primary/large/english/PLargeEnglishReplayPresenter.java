/*
 * Presenter for a replay room view. It builds one replay-engine callback on first request, then
 * forwards the engine's loading, media-info and sync events to the attached view through getV().
 */
package com.vallenix.tutor.live.primary.large.english;

import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.mvp.View2;
import com.vallenix.tutor.live.engine.MediaInfo;
import com.vallenix.tutor.live.engine.ReplayControllerCallback;
import com.vallenix.tutor.live.engine.ReplayControllerCallbackAdapter;

public class PLargeEnglishReplayPresenter extends RoomP<PLargeEnglishReplayPresenter.PLargeEnglishReplayView> {
    /**
     * Created lazily by getReplayControllerCallback and reused afterwards, so every caller gets
     * the same listener instance.
     */
    private ReplayControllerCallback replayControllerCallback;

    public interface PLargeEnglishReplayView extends View2 {
        void showLoading(boolean isShow);

        void showMediaInfo();

        void syncMedia();
    }

    public PLargeEnglishReplayPresenter() {
    }

    /**
     * Adds nothing of its own and only delegates to RoomP.attach.
     */
    @Override
    public void attach(PLargeEnglishReplayView v) {
        super.attach(v);
    }

    @Override
    public Class<PLargeEnglishReplayView> getViewClass() {
        return PLargeEnglishReplayView.class;
    }

    public ReplayControllerCallback getReplayControllerCallback() {
        // The null check means the adapter is built once per presenter, and each later call
        // returns the cached object.
        if (this.replayControllerCallback == null) {
            this.replayControllerCallback = new ReplayControllerCallbackAdapter() {
                @Override
                public final void onReplayLoadingStatus(boolean isReplayLoading) {
                    // The loading flag from the engine is passed through unchanged, so true shows
                    // and false hides.
                    PLargeEnglishReplayPresenter.this.getV().showLoading(isReplayLoading);
                }

                @Override
                public final void onMediaInfo(MediaInfo mediaInfo) {
                    // The MediaInfo argument is dropped, and the view is only told that media info
                    // arrived.
                    PLargeEnglishReplayPresenter.this.getV().showMediaInfo();
                }

                @Override
                public final void onSyncMedia() {
                    PLargeEnglishReplayPresenter.this.getV().syncMedia();
                }
            };
        }
        return this.replayControllerCallback;
    }
}
