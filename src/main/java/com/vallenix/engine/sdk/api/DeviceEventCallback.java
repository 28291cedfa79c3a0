/*
 * Listener for microphone recording start and stop events.
 */
package com.vallenix.engine.sdk.api;

public interface DeviceEventCallback {
    /**
     * 麦克风开启后的回调
     */
    void onAudioRecordingStart();

    /**
     * 麦克风关闭后的回调
     */
    void onAudioRecordingStop();
}
