package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.engine.agent.userdata.IUserData;

/**
 * 直播间状态回调
 */
public interface PlaybackEventListener {

    /**
     * 接收到用户数据
     */
    void onUserData(IUserData userData);

    /**
     * 发生错误时
     */
    void onError(int error, int extra);

    /**
     * 接收到视频关键帧
     */
    void onVideoKeyframeReceived(int id, int index);

}
