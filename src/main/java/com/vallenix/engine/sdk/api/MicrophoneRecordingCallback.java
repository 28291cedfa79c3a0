package com.vallenix.engine.sdk.api;

/**
 * 说明：麦克风录制回调 <br>
 */
public interface  MicrophoneRecordingCallback {
    /**
     * Pcm 数据回调
     */
    void onMicrophoneRecordedPcmData(byte[] data, int plainLen);

    /**
     * Isac 编码后（压缩后) 回调
     */
    void onMicrophoneRecordedIsacData(byte[] data, int encodeLen, int plainLen);

    /**
     * Opus 编码后（压缩后) 回调
     */
    void onMicrophoneRecordedOpusData(byte[] data, int encodeLen, int plainLen);

    /**
     * AAC 编码后（压缩后) 回调
     */
    void onMicrophoneRecordedAacData(byte[] data, int encodeLen, int plainLen);

    /**
     * 录制过程中没有有效语音回调
     */
    void onNoSpeechTimeoutEvent();
}
