/*
 * Adds replay events to the base engine callbacks, with codes from 3001 so they stay apart from
 * the base 1000-range codes. The events are media sync, a simulated room given as a list of byte
 * arrays, loading state for the replay and for its video, and media information.
 */
package com.vallenix.tutor.live.engine;

import java.util.List;

public interface IReplayEngineCallback extends IBaseEngineCallback
{
    public static final int CALLBACK_ON_SYNC_MEDIA = 3001;
    public static final int CALLBACK_ON_SROOM = 3002;
    public static final int CALLBACK_ON_REPLAY_LOADING_STATUS = 3003;
    public static final int CALLBACK_ON_MEDIA_INFO = 3004;
    public static final int CALLBACK_ON_VIDEO_LOADING_STATUS = 3005;
    
    public void onSyncMedia();

    public void onSimulatedRoom(List<byte[]> list);

    public void onReplayLoadingStatus(boolean isLoading);

    public void onMediaInfo(MediaInfo mediaInfo);
    
    /**
     * Video loading state arrives as an int, unlike the boolean used for replay loading.
     */
    public void onVideoLoadingStatus(int loadingStatus);
}
