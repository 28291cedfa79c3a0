/*
 * Receives mixed audio frames, recorded and speaker PCM with channel count and sample rate, and
 * delay values.
 */
package com.vallenix.engine.sdk.impl;

public interface MixCallback {

    void mixCallbackData(byte[] rawAudioDataFrame);
    void OnRecordedPcmData(byte[] rawAudioDataFrame, int channel,int samplerate);
    void OnSpeakerPcmData(byte[] rawAudioDataFrame, int channel,int samplerate);
    void DelayValue(int delay);

}
