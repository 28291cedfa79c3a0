/*
 * Replay callback that adds a video frame size notification to VolumeStreamChangedCallback.
 */
package com.vallenix.engine.sdk.api;

/**
 * 回放Engine回调接口
 */
public interface ReplayEngineCallback extends VolumeStreamChangedCallback {
    void onVideoFrameReceived(int width, int height);
}
