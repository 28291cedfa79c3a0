/*
 * Extends LargeLiveForeignRoom so that getPlayVideo returns the @Injected LivePlayVideoPresenter
 * field; the live activity picks this room when the episode is not in student-download mode.
 */
package com.vallenix.tutor.live.primary.large.foreign;

import com.vallenix.tutor.live.module.playvideo.LivePlayVideoPresenter;
import com.vallenix.tutor.live.room.annotation.Injected;

/**
 * 大班直播
 * 在 LargeLiveForeignRoom 的基础上加上了 LivePlayVideoPresenter
 */
public class LivePlayVideoRoom extends LargeLiveForeignRoom {

    @Injected
    LivePlayVideoPresenter presenter;

    @Override
    public LivePlayVideoPresenter getPlayVideo() {
        return presenter;
    }
}
