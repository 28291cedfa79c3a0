package com.vallenix.engine.sdk.api;

import com.vallenix.engine.screen.ScreenRecorderCallback;

/**
 * 说明：LocalEngine回调 <br>
 */
public interface LocalEngineCallback extends ScreenRecorderCallback,
        DeviceEventCallback, VolumeStreamChangedCallback {
    /**
     * 接收到视频帧
     * @param vWidth  视频宽度
     * @param vHeight 视频高度
     */
    void onVideoFrameReceived(final int vWidth, final int vHeight);
}
