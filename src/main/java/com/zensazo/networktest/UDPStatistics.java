/*
 * Immutable UDP sample of status code, fraction lost and jitter, the last filled from the JSON key
 * jitterSamples.
 */
package com.zensazo.networktest;

public class UDPStatistics {

    public final int code;
    public final int fractionLost;
    public final int jitter;

    public UDPStatistics(int code, int fractionLost, int jitter){
        this.code = code;
        this.fractionLost = fractionLost;
        this.jitter = jitter;
    }
}
