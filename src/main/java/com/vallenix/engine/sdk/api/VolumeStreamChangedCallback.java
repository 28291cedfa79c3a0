/*
 * Receives the new audio stream type when the engine detects a change.
 */
package com.vallenix.engine.sdk.api;

/**
 * 音频的播放类型是可以变换的，engine 检测到修改音量的动作时会触发下面的回调
 */
public interface VolumeStreamChangedCallback {
    void audioStreamTypeChanged(int streamType);
}
