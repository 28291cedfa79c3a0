/*
 * Callback contract for the native engines. The constants number each callback kind in the 1000
 * range. Each method receives one kind of event: service status changes, bell completion, engine
 * traces, errors, user data or video keyframes.
 */
package com.vallenix.tutor.live.engine;

import android.os.Handler;

public interface IBaseEngineCallback
{
    /**
     * IReplayEngineCallback numbers its own codes from 3001, which keeps them apart from these.
     */
    public static final int CALLBACK_ON_USER_DATA = 1000;
    public static final int CALLBACK_ON_ERROR = 1001;
    public static final int CALLBACK_ON_VIDEO_KEYFRAME = 1002;
    public static final int CALLBACK_ON_ENGINE_TRACE = 1003;
    public static final int CALLBACK_ON_BELL_PLAY_ENDED = 1004;
    public static final int CALLBACK_ON_AV_SERVICE_STATUS_CHANGED = 1005;

    /**
     * Both status values arrive as raw ints; AVServiceStatus.AudioVideoType.get and
     * ServiceStatus.get decode such codes into enums.
     */
    public void onAVServiceStatusChanged(int userId, int audioVideoType, int serviceStatus);

    public void onBellCompletion(int bellId);

    public void onEngineTrace(String message, int level);

    public void onError(int errorType, int errorCode);

    public void onUserData(byte[] data);

    public void onVideoKeyframeReceived(int userId, int videoId);

    public void setHandler(Handler handler);
}
