/*
 * Declares the native entry points: start takes the host and ports, and each getter returns a JSON
 * string that NetworkTestEngine parses.
 */
package com.zensazo.networktest;

class NetworkTestEngineImpl {

    public native void start(String host, int tcpUpPort, int tcpDownPort, int udpPort);

    public native void stop();

    public native String getTcpUploadBandWidth();

    public native String getTcpDownloadBandWidth();

    public native String getUdpUploadStatistics();

    public native String getUdpRoundTripStatistics();

}
