package com.vallenix.tutor.live.engine;

/**
 * Replay codes use the 3000 range, apart from the base 1000s and live 2000s.
 */
public interface ReplayEngineCallback extends BaseEngineCallback {
    /**
     * This method is called by engine JNI to report user data array
     */
    public final static int CALLBACK_ON_USER_DATA_ARRAY = 3000;

    /**
     * This method is called by engine JNI to report simulated room interval event
     */
    public final static int CALLBACK_ON_SYNC_MEDIA = 3001;

    /**
     * This method is called by engine JNI to report simulated room start event
     */
    public final static int CALLBACK_ON_SROOM_START = 3002;

    /**
     * This method is called by engine JNI to report simulated room finished event
     */
    public final static int CALLBACK_ON_SROOM_FINISHED = 3003;

    /**
     * This method is called by engine JNI to report replay loading change
     */
    public final static int CALLBACK_ON_REPLAY_LOADING_STATUS = 3004;

    /**
     * This method is called by engine JNI to report media info
     */
    public final static int CALLBACK_ON_MEDIA_INFO = 3005;

    /**
     * This method is called by engine JNI to report video player loading change
     */
    public final static int CALLBACK_ON_VIDEO_LOADING_STATUS = 3006;

    /**
     * Batch form of onUserData: each inner array is one user data packet.
     */
    void onUserDataArray(byte[][] userDataArray);
    void onSyncMedia();
    /**
     * uid arrives as raw bytes from the engine, not as a string.
     */
    void onSimulatedRoomStart(byte[] uid);
    void onSimulatedRoomFinished();
    /**
     * true while replay is loading, false once it has finished.
     */
    void onReplayLoadingStatus(boolean status);
    void onMediaInfo(MediaInfo mediaInfo);
    void onVideoLoadingStatus(boolean status);
}
