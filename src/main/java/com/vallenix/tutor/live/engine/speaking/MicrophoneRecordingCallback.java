package com.vallenix.tutor.live.engine.speaking;

/**
 * 从麦克风实时录音的回调
 */
public interface MicrophoneRecordingCallback {

    /**
     * 录到的语音
     * @param pcmData PCM 格式的语音
     * @param sampleCount 录到的 sample 数量
     */
    void onMicrophoneRecordedPcmData(byte[] pcmData, int sampleCount);

    /**
     * Delivers a chunk of encoded AAC audio; only the first size bytes of aacData hold data.
     */
    void onMicrophoneRecordedAacData(byte[] aacData, int size, int duration);

}
