/*
 * Wraps a native custom mixer handle and a native write stream handle made by StreamCreater from
 * the given WriteStream. The expected order is construct, StartCustomMix, then AddAudioSource and
 * PushData per source id, then StopCustomMix, which frees both handles; StartCustomMix can run
 * again afterwards. Methods return native status codes, with -1 when no mixer exists.
 */
package com.vallenix.engine.sdk.impl;

public class CustomMixer {
    private long mMixHandle;
    private long mOutStreamPtr;
    private WriteStream mOutStream;

    /**
     * Values for the flags argument of PushData.
     */
    public static final  int DATAFLAGNOMAL = 0;
    public static final  int DATAFLAGEOF = 1;

    public CustomMixer(WriteStream outStream){
        // The output stream is created here; after StopCustomMix it stays 0 until
        // StartCustomMix recreates it.
        mOutStream = outStream;
        mMixHandle = nativeCreateCustomMixer();
        mOutStreamPtr = StreamCreater.GetInstance().CreateWriteStream(outStream);

    }

    /**
     * Recreates whichever of the two native handles StopCustomMix zeroed, so a stopped mixer can
     * be started again; returns the native start result.
     */
    public int StartCustomMix(AudioStream outStreamParams){
        if(mMixHandle == 0){
            mMixHandle = nativeCreateCustomMixer();
        }
        if(mOutStreamPtr == 0){
            mOutStreamPtr = StreamCreater.GetInstance().CreateWriteStream(mOutStream);
        }
        return nativeStartCustomMix(mMixHandle, outStreamParams, mOutStreamPtr);
    }

    /**
     * Stops the native mix before destroying it, then frees the write stream; returns the native
     * stop result, or 0 when no mixer exists.
     */
    public int  StopCustomMix(){
        int ret = 0;
        if(mMixHandle != 0){
            ret = nativeStopCustomMix(mMixHandle);
            nativeDestroyCustomMixer(mMixHandle);
            mMixHandle = 0;
        }
        if(mOutStreamPtr != 0 ){
            StreamCreater.GetInstance().DestroyWriteStream(mOutStreamPtr);
            mOutStreamPtr = 0;
        }
        return ret;
    }

    public int AddAudioSource(int sourceId,AudioStream audioSource) {
        // Returns -1 once the mixer has been stopped and not started again.
        if(mMixHandle == 0) return -1;
        return nativeAddAudioSource(mMixHandle,sourceId,audioSource);
    }
    public int PushData(int sourceId,byte[] data,int flags) {
        if(mMixHandle == 0) return -1;
        return nativePushData(mMixHandle,sourceId,data,flags);
    }

    private static native int nativePushData(long mixHandle,int sourceId,byte[] data,int flags);
    private static native int nativeAddAudioSource(long mixHandle,int sourceId,AudioStream audioSource);
    private static native long nativeCreateCustomMixer();
    private static native void nativeDestroyCustomMixer(long mixHandle);
    private static native int nativeStartCustomMix(long mixHandle,AudioStream outStreamParams,long outStreamPtr);
    private static native int nativeStopCustomMix(long mixHandle);

}
