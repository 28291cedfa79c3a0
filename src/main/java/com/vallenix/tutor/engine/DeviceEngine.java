/*
 * Java handle for a native device engine used for microphone tests: the native object is created
 * when the instance is built, and events go to a registered LiveEngineCallback.
 */
package com.vallenix.tutor.engine;

public class DeviceEngine {

    private final long nativeDevice = create();

    private native static long create();

    public native int init();

    public native void dispose();

    public native void setTraceLevel(int level);

    public native void setTraceFile(String fileName);

    public native void registerCallback(LiveEngineCallback callback);

    public native int startTestMicrophone();

    public native int stopTestMicrophone();

    public native int getSpeechInputLevel();
}
