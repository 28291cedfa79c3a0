/*
 * Java side of a native device engine: the constructor asks native code for a handle, and the
 * other methods are native calls for setup, speech input and output levels, and tracing.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.live.common.util.LiveCommonHelper;

public class DeviceEngine extends NativeClient
{
    /**
     * Catching Throwable also catches Errors such as UnsatisfiedLinkError. Any failure of the
     * native version query is logged and replaced by "0.0.0", so callers always get a string.
     */
    public static String getEngineVersion()
    {
        String version;
        try
        {
            version = getVersion();
        }
        catch (Throwable e1)
        {
            LiveCommonHelper.logError("error", e1);
            version = "0.0.0";
        }
        return version;
    }

    private static native long create();

    public static native String getVersion();

    private final long nativeDevice;

    public DeviceEngine()
    {
        super();
        // The handle from create goes into a final field, so it is set once per instance and
        // cannot be replaced.
        this.nativeDevice = create();
    }

    public native void dispose();

    public native int getSpeechInputLevel();

    public native int getSpeechOutputLevel(int userId);

    public native int init();

    public native void setTraceFile(String path);

    public native void setTraceLevel(int level);
}
