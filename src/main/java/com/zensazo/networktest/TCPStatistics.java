/*
 * Immutable status code and bandwidth read from the native engine's JSON.
 */
package com.zensazo.networktest;

public class TCPStatistics {

    public final int code;
    public final int bandwidth;

    public TCPStatistics(int code, int bandwidth){
        this.code = code;
        this.bandwidth = bandwidth;
    }
}
