/*
 * Describes an audio stream's sample rate and channel count, plus a volume and a source mode, for
 * the mixers.
 */
package com.vallenix.engine.sdk.impl;

public class AudioStream {
    private int sampleRate ;
    private int numChannels ;
    private float volum;
    private int mode;

    /**
     * Mode values; the two-argument constructor picks SOURCEMODENOMAL and a volume of 1.0.
     */
    public static final int SOURCEMODENOMAL = 0;
    public static final int SOURCEMODEDRIVERSOURCE = 1;

    public AudioStream(int sampleRate, int numChannels) {
        this.sampleRate = sampleRate;
        this.numChannels = numChannels;
        this.volum = 1.0f;
        this.mode = SOURCEMODENOMAL;
    }
    public AudioStream(int sampleRate, int numChannels,float volum,int mode) {
        this.sampleRate = sampleRate;
        this.numChannels = numChannels;
		this.volum = volum;
        this.mode = mode;
    }
    public int getSampleRate(){
        return sampleRate;
    }
    public int getNumChannels(){
        return numChannels;
    }
}
