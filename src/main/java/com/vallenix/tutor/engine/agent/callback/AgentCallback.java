/*
 * Callbacks that report errors, client user data and video keyframe arrival back to a listener.
 */
package com.vallenix.tutor.engine.agent.callback;

import com.vallenix.tutor.engine.agent.userdata.IUserData;

public interface AgentCallback {

    /**
     * Reports a failure as a pair of int codes, the function and the error.
     */
    void onError(int func, int errCode);

    /**
     * 回调 userDataCallback.
     *
     * @param userData 客户端参数.
     */
    void onUserData(IUserData userData);

    /**
     * video关键帧是否收到
     *
     * @param videoSsrc ssrc
     * @param keyFrameType 关键帧type
     */
    void onVideoKeyframeReceived(int videoSsrc, int keyFrameType);
}
