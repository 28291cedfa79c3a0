/*
 * Replay room variant that adds an injected play-video presenter and exposes it through
 * getPlayVideo, which returns null in the parent class.
 */
package com.vallenix.tutor.live.primary.large.foreign;

import com.vallenix.tutor.live.module.playvideo.ReplayPlayVideoPresenter;
import com.vallenix.tutor.live.room.annotation.Injected;

public class ReplayPlayVideoRoom extends LargeReplayForeignRoom {
    @Injected
    ReplayPlayVideoPresenter playVideo;

    /**
     * The result is null until the field is assigned.
     */
    @Override
    public ReplayPlayVideoPresenter getPlayVideo() {
        return playVideo;
    }
}
