/*
 * Replay room variant that adds an injected foreign-video presenter and exposes it through
 * getForeignVideo, which returns null in the parent class.
 */
package com.vallenix.tutor.live.primary.large.foreign;

import com.vallenix.tutor.live.module.foreignvideo.ReplayForeignVideoPresenter;
import com.vallenix.tutor.live.room.annotation.Injected;

public class ReplayForeignVideoRoom extends LargeReplayForeignRoom {
    @Injected
    ReplayForeignVideoPresenter foreignVideo;

    /**
     * The result is null until the field is assigned.
     */
    @Override
    public ReplayForeignVideoPresenter getForeignVideo() {
        return foreignVideo;
    }
}
