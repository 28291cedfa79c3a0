/*
 * Extends LargeLiveForeignRoom so that getForeignVideo returns the @Injected
 * LiveForeignVideoPresenter field; the live activity picks this room when the episode is in
 * student-download mode.
 */
package com.vallenix.tutor.live.primary.large.foreign;

import com.vallenix.tutor.live.module.foreignvideo.LiveForeignVideoPresenter;
import com.vallenix.tutor.live.room.annotation.Injected;

/**
 * 大班直播
 * 在 LargeLiveForeignRoom 的基础上加上了 LiveForeignVideoPresenter
 */
public class LiveForeignVideoRoom extends LargeLiveForeignRoom {

    @Injected
    LiveForeignVideoPresenter presenter;

    @Override
    public LiveForeignVideoPresenter getForeignVideo() {
        return presenter;
    }
}
