package com.vallenix.tutor.live.engine;

import android.os.Handler;

/**
 * 直播引擎回调接口
 */
public interface BaseEngineCallback {
    /**
     * This method is called by engine JNI to report user data
     */
    public final static int CALLBACK_ON_USER_DATA = 1000;

    /**
     * This method is called by engine JNI to report engine error
     */
    public final static int CALLBACK_ON_ERROR = 1001;

    /**
     * This method is called by engine JNI to report keyframe received
     */
    public final static int CALLBACK_ON_VIDEO_KEYFRAME = 1002;

    /**
     * This method is called by engine JNI to report engine trace string
     */
    public final static int CALLBACK_ON_ENGINE_TRACE = 1003;

    /**
     * This method is called by engine JNI to report bell play ended
     */
    public final static int CALLBACK_ON_BELL_PLAY_ENDED = 1004;

    /**
     * This method is called by engine JNI to report av service status changed
     */
    public final static int CALLBACK_ON_AV_SERVICE_STATUS_CHANGED = 1005;

    /**
     * Each method pairs with a CALLBACK_ON_* code; the engine posts these on the handler given to
     * setHandler.
     */
    void onBellPlayEnded();
    void onUserData(byte[] userData);
    /**
     * sender identifies which engine part raised the error; error is its code.
     */
    void onError(int sender, int error);
    void onVideoKeyframeReceived(int mediaIndex);
    void onEngineTrace(String traceString, int level);
    void onAVServiceStatusChanged(int avServiceType, int oldStatus, int newStatus);
    /**
     * Callbacks arrive from native threads, so implementations need this handler to deliver them
     * to the thread it belongs to.
     */
    void setHandler(Handler handler);
}
