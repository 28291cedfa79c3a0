/*
 * Implements each listener callback with an empty body, so code holding this object takes every
 * replay event (room, media, user data, loading, errors, keyframes) and discards it without any
 * side effect.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.engine.agent.userdata.IUserData;

import java.util.List;

public class EmptyLiveDataListener implements ReplayStatusListener {
    @Override
    public void onSimulatedRoom(List<IUserData> userDataList) {
    }

    @Override
    public void onSyncMedia() {
    }

    @Override
    public void onUserData(IUserData userData) {
    }

    @Override
    public void onMediaInfo(MediaInfo mediaInfo) {
    }

    @Override
    public void onReplayLoadingStatus(boolean isLoading) {
    }

    @Override
    public void onError(int code, int subCode) {
    }

    @Override
    public void onVideoKeyframeReceived(int userId, int streamType) {
    }
}
