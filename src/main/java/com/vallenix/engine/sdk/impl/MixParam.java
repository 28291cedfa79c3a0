package com.vallenix.engine.sdk.impl;

/**
 * Output settings for mixed audio callbacks: sample rate, channel count, delay and mix mode.
 */
public class MixParam {
    /*Use the default mix mode*/
    public static final int MIXMODENOMAL = 0;

    /*
    *Mixing by using single-thread and asynchronous protocol
    * */
    public static final int MIXMODESINGLEANDASYNC = 1;

    /*The samplerate for callback data*/
    private int samplerate;
    /*The channels for callback data*/
    private int numChannels;

    /*The delay for callback data*/
    private int usedDelay;


    /**
     * One of MIXMODENOMAL or MIXMODESINGLEANDASYNC.
     */
    private int mode;
    
    public MixParam(int sampleRate, int channels, int usedDelay, int mode) {
        this.samplerate = sampleRate;
        this.numChannels = channels;
        this.usedDelay = usedDelay;
        this.mode = mode;
    }
    
    /**
     * Same as the four-argument form with mode MIXMODENOMAL (0).
     */
    public MixParam(int sampleRate, int channels, int usedDelay) {
        this.samplerate = sampleRate;
        this.numChannels = channels;
        this.usedDelay = usedDelay;
        this.mode = 0;
    }

    public int getSamplerate(){
        return this.samplerate;
    }
    public int getNumChannels(){
        return this.numChannels;
    }

    /**
     * Only the delay can change after construction; rate, channels and mode are fixed.
     */
    public void setDelay(int usedDelay) {this.usedDelay = usedDelay; }


}
