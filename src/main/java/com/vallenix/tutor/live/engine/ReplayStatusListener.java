/*
 * Extends PlaybackEventListener with replay notices for media info, loading state, the user data
 * list of a simulated room and media sync.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.engine.agent.userdata.IUserData;

import java.util.List;

public interface ReplayStatusListener extends PlaybackEventListener {

    void onMediaInfo(MediaInfo mediaInfo);

    void onReplayLoadingStatus(boolean loading);

    void onSimulatedRoom(List<IUserData> userDatas);

    /**
     * 同步播放
     */
    void onSyncMedia();
}
