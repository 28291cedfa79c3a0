package com.vallenix.engine.sdk.api;

/**
 * Events from the live connection, playback and the radio channel; inherits the volume-stream
 * callback.
 */
public interface TvEngineCallback extends VolumeStreamChangedCallback {

    /**
     * 与《直播服务》长连接失败重连操作
     * @param errorMsg
     */
    void onCommandReconnecting(String errorMsg);

    /**
     * 进入房间成功回调
     * @param leftSec
     * @param engineMaskStart
     */
    void onEnterRoom(int leftSec, int engineMaskStart);

    /**
     * 与直播服务长连接重连成功回调
     */
    void onCommandConnected();

    /**
     * 连接音频通道回调
     */
    void onRadioChannelConnected();

    /**
     * 音视频加载播放成功回调
     */
    void onPrepared();

    /**
     * 音视频播放完毕
     */
    void onComplete();

    /**
     * 收到自定义消息
     * @param message
     */
    void onUserData(byte[] message);

    /**
     * 播放帧回调，视频：callback解码后的帧, 音频：onAudioRendered扬声器马上要播放的音频
     * @param currentMs
     */
    void onFrameReceived(long currentMs);

    /**
     * 音视频加载开始缓冲
     * @param percent
     */
    void onBufferingBegin(int percent);

    /**
     * 音视频缓冲加载完毕
     */
    void onBufferingEnd();

    /**
     * 与直播服务器长连接的服务器 时间戳 回调
     * @param ms
     */
    void onServerTimestampOffset(long ms);

    /**
     * 收到电台消息信息
     * @param bytes
     */
    void onRadioMessage(byte[] bytes);

    /**
     * 引擎内部错误消息回调
     * @param errorId
     * @param mediaEvent
     */
    void onError(int errorId, int mediaEvent);

    /**
     * 与直播点播服务器  音频通道 连接回调
     */
    void onRadioChannelConnecting();

    /**
     * 与直播点播服务器 msg 链接回调
     */
    void onCommandConnecting();
}
