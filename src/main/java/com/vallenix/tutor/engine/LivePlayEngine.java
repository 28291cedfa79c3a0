/*
 * Java face of the native live engine, used to connect with a Ticket, set render views, start and
 * stop audio and video per userId, send user data and read network statistics. Most calls return
 * an int code; LivePlayService treats a negative connect result as failure.
 */
package com.vallenix.tutor.engine;

import android.view.SurfaceView;

/**
 * Exposed external JNI apis of LivePlayEngine in C++
 */
public class LivePlayEngine {

    /**
     * The native handle is made once, when the object is built; LivePlayService creates and
     * registers a Registry before constructing this.
     */
    private final long nativeLive = create();
    private native static long create();

    public native int init();

    public native void dispose();

    public native void setTraceLevel(int level);

    public native void setTraceFile(String fileName);

    public native void registerCallback(LiveEngineCallback callback);

    public native int connect(Ticket ticket, boolean isInteractive);

    public native int disconnect();

    public native int setVideoRenderWindow(SurfaceView localWindow, SurfaceView remoteWindow);

    public native int videoStartSend();

    public native int videoStopSend();

    public native int videoStartReceive(int userId);

    public native int videoStopReceive(int userId);

    public native int audioStartSend();

    public native int audioStopSend();

    public native int audioStartReceive(int userId, boolean openSpeaker);

    public native int audioStopReceive(int userId);

    public native int sendUserData(byte[] data);

    public native LiveNetworkStatistics getNetworkSendStatus();

    public native LiveNetworkStatistics getNetworkReceiveStatus();
}
