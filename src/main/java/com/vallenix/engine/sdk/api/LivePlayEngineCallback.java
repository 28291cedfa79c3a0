package com.vallenix.engine.sdk.api;

/**
 * 说明：LivePlayEngine 回调接口
 * <br>
 */
public interface LivePlayEngineCallback extends DeviceEventCallback,
        VolumeStreamChangedCallback {
    /**
     * 进入房间回调
     *
     * @param success true 成功 false 失败
     */
    void onEnterRoom(boolean success);

    /**
     * 视频数据接收回调
     * @param vWidth  视频宽度
     * @param vHeight 视频高度
     */
    void onVideoFrameReceived(final int vWidth, final int vHeight);

    /**
     * 语音频道连接中
     */
    void onRadioChannelConnecting();

    /**
     * 语音频道已连接
     */
    void onRadioChannelConnected();

    /**
     * 服务器时间与本地时间差
     * @param offset 时间差
     */
    void onServerTimestampOffset(long offset);

    /**
     * 媒体连接中
     */
    void onMediaConnecting();

    /**
     * 媒体连接已连接
     */
    void onMediaConnected();

    /**
     * 媒体连接被断开
     */
    void onMediaDisconnected(boolean active, int code, int subCode);

    /**
     * 媒体连接重连中
     */
    void onMediaReconnecting();

    /**
     * 指令连接中
     */
    void onCommandConnecting();

    /**
     * 指令连接已连接
     */
    void onCommandConnected();

    /**
     * 指令连接被断开
     */
    void onCommandDisconnected(int code, int subCode, String reason);

    /**
     * 指令连接重连中
     */
    void onCommandReconnecting(String reason);

    /**
     * 消息接收
     */
    void onRadioMessage(byte[] msg);

    /**
     * 音频共享连接状态变化
     */
    void onAudioSharedConnectionStateChanged(int count);

    /**
     * 视频共享连接状态变化
     */
    void onVideoSharedConnectionStateChanged(int count);

    /**
     * Raw bytes delivered to the receiving side; sendUserData is the sending counterpart.
     */
    void onUserData(byte[] data);
}
