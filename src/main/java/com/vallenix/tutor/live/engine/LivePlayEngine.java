/*
 * Java side of a native live player in which every method except the constructor is native. The
 * constructor stores the handle returned by create. The service drives the rest in this order:
 * registerCallback, connect, start and stop audio or video per user id, disconnect, then dispose.
 * Int results are passed back unchanged; the service logs them and treats a negative connect
 * result as failure.
 */
package com.vallenix.tutor.live.engine;

import android.view.SurfaceView;

/**
 * 播放器
 */
public class LivePlayEngine extends BaseLiveEngine {

    /**
     * Final and set once from create; no Java code here reads it, so only native code can use it.
     */
    private final long nativeLive;

    /**
     * Every new instance calls create, so each engine gets its own handle, and dispose is its
     * native counterpart.
     */
    public LivePlayEngine() {
        nativeLive = create();
    }

    /**
     * 创建
     */
    private static native long create();

    /**
     * 清理
     */
    public native void dispose();

    /**
     * 初始化
     */
    public native int init();

    /**
     * 发送用户数据
     */
    public native int sendUserData(byte[] msg);

    /**
     * traceFilePath
     */
    public native void setTraceFile(String filePath);
    /**
     * traceLevel
     */
    public native void setTraceLevel(int level);

    /**
     * 更新音量
     */
    public native void updateCurrentVolume(int newStreamVolume, int volume);

    /**
     * 更新耳机状态
     */
    public native void updateHeadsetPlugStatus(boolean plug);

    /**
     * 播放铃声
     */
    public native void startPlayingBell(String path);

    /**
     * 连接
     */
    public native int connect(Ticket ticket, boolean stereo);
    /**
     * 断开连接
     */
    public native int disconnect();

    /**
     * 开始发送音频
     */
    public native int audioStartSend();
    /**
     * 开始接收音频
     */
    public native int audioStartReceive(int userId, boolean stereo);
    /**
     * 开始发送视频
     */
    public native int videoStartSend();
    /**
     * 开始接收视频
     */
    public native int videoStartReceive(int userId);

    /**
     * 停止发送音频
     */
    public native int audioStopSend();
    /**
     * 停止接收音频
     */
    public native int audioStopReceive(int userId);
    /**
     * 停止发送视频
     */
    public native int videoStopSend();
    /**
     * 停止接收视频
     */
    public native int videoStopReceive(int userId);

    /**
     * 注册音视频的callback
     */
    public native void registerCallback(LiveEngineCallback callback);


    /**
     * 设置视频渲染窗口
     */
    public native int setVideoRenderWindow(SurfaceView localView, SurfaceView remoteView);

    /**
     * 获取当前说话人的音量
     */
    public native int getSpeechOutputLevel(int userId);
}
