/*
 * Runs a timed measurement session on a Handler. startTest configures and starts the shared
 * engine, then a runnable fires every interval and appends one sample of each statistic until the
 * accumulated time reaches the total. At that point stopTest takes a last sample, stops the engine
 * and reports SUCCESS with the collected result. With the defaults of 20000 ms total and 5000 ms
 * interval, ticks at 5000, 10000 and 15000 sample, and the tick at 20000 stops, so each list gets
 * four samples. destoryTest ends a session without a callback.
 */
package com.zensazo.networktest;

import android.os.Handler;

public class NetworkTestHelper {

    private NetworkTestEngine networkTestEngine;

    long testTotalDuration;
    long testInterval;
    long testDuration;
    private String host;
    private int tcpUpPort;
    private int tcpDownPort;
    private int udpPort;

    Handler handler;
    private NetworkTestResult networkTestResult;
    private TestCallback testCallback;

    public static interface TestCallback{
        static int SUCCESS = 0;
        static int FAILED = 1;

        void onResult(int code, NetworkTestResult networkTestResult);
    }

    public NetworkTestHelper(){
        this.networkTestEngine = NetworkTestEngine.getInstance();
        // new Handler() binds to the creating thread's Looper, so the helper must be built on a
        // thread that has one, and all ticks and callbacks run there.
        this.handler = new Handler();
        this.testTotalDuration = 20000;
        this.testInterval = 5000;
        this.host = "speed-probe.example";
        this.tcpUpPort = 8081;
        this.tcpDownPort = 8082;
        this.udpPort = 8083;
    }

    public NetworkTestHelper setTotalDuration(long totalDuration){
        this.testTotalDuration = totalDuration;
        return this;
    }

    public NetworkTestHelper setInterval(long interval){
        this.testInterval = interval;
        return this;
    }

    public NetworkTestHelper setHost(String host){
        this.host = host;
        return this;
    }

    public NetworkTestHelper setTcpPort(int tcpUpPort, int tcpDownPort){
        this.tcpUpPort = tcpUpPort;
        this.tcpDownPort = tcpDownPort;
        return this;
    }

    public NetworkTestHelper setUdpPort(int udpPort){
        this.udpPort = udpPort;
        return this;
    }

    public void startTest(TestCallback testCallback) {
        this.networkTestResult = new NetworkTestResult();
        // Cancels a tick left from an earlier session so that two timers never drive the same
        // result.
        handler.removeCallbacks(stopTestRunnable);
        testDuration = 0;
        this.testCallback = testCallback;

        networkTestEngine.setHost(this.host)
                .setTcpPort(this.tcpUpPort, this.tcpDownPort)
                .setUdpPort(this.udpPort)
                .start();

        // The first sample is taken one interval after start, not at once.
        handler.postDelayed(stopTestRunnable, testInterval);
    }

    public void stopTest(){
        fetch();
        handler.removeCallbacks(stopTestRunnable);
        // The last sample is fetched before the engine stops, because the getters need a running
        // native engine.
        networkTestEngine.stop();
        testCallback.onResult(TestCallback.SUCCESS, networkTestResult);
    }

    /**
     * Stops the timer and engine without calling the callback; the partial result is left in
     * place.
     */
    public void destoryTest(){
        handler.removeCallbacks(stopTestRunnable);
        testDuration = 0;
        networkTestEngine.stop();
    }

    final void fetch(){
        this.networkTestResult.tcpDownlinks.add(networkTestEngine.getTcpDownloadBandWidth());
        this.networkTestResult.tcpUplinks.add(networkTestEngine.getTcpUploadBandWidth());
        this.networkTestResult.udpUplinks.add(networkTestEngine.getUdpUploadStatistics());
        this.networkTestResult.udpRoundTrips.add(networkTestEngine.getUdpRoundTripStatistics());
    }

    private Runnable stopTestRunnable = new Runnable() {
        @Override
        public void run() {
            // testDuration counts elapsed intervals; it is reset to 0 in startTest so a second
            // session starts its count from zero.
            testDuration += testInterval;
            if(testDuration >= testTotalDuration){
                stopTest();
            }else{
                fetch();
                handler.postDelayed(this, testInterval);
            }
        }
    };
}
