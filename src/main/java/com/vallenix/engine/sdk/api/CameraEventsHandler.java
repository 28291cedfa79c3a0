package com.vallenix.engine.sdk.api;

import org.webrtc.CameraVideoCapturer;

/**
 * Redeclares the WebRTC camera callbacks so SDK users can implement them without importing
 * org.webrtc directly.
 */
public interface CameraEventsHandler extends CameraVideoCapturer.CameraEventsHandler{

    /**
     * 摄像头即将开启时调用
     * @param cameraName 将要开启的摄像头的名字
     */
    @Override
    void onCameraOpening(String cameraName);
    /**
     * 摄像头关闭后调用
     */
    @Override
    void onCameraClosed();
    /**
     * 摄像头出问题时此API被回调
     * @param reason 出问题的原因
     */
    @Override
    void onCameraFreezed(String reason);
    /**
     * 摄像头断开时此API被回调
     */
    @Override
    void onCameraDisconnected();
    /**
     * 摄像头发生了错误时此回调被调用
     * @param error 出错的原因
     */
    @Override
    void onCameraError(String error);

    /**
     * 摄像头第一帧回调
     */
    @Override
    void onFirstFrameAvailable();

}
