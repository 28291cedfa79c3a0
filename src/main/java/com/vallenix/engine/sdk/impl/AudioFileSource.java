/*
 * Holds the sample rate, channel count, file path and PCM flag of one audio file used as a file
 * mix source.
 */
package com.vallenix.engine.sdk.impl;

public class AudioFileSource {
    protected int sampleRate ;

    protected int numChannels ;

    private String filePath;

    private boolean  isPcm;

    public AudioFileSource(int sampleRate, int numChannels, String filePath, boolean  isPcm) {
        this.sampleRate = sampleRate;
        this.numChannels = numChannels;
        this.filePath = filePath;
        this.isPcm = isPcm;
    }
}
