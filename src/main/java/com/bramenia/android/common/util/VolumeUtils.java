/*
 * Gives lazily built, process-wide access to stream volumes, read from the audio system service
 * that is fetched once from the context ApplicationHelper.getApplicationContext returns.
 */
package com.bramenia.android.common.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * The device's stream volumes, read through the application's AudioManager.
 */
public class VolumeUtils {

    /**
     * volatile makes the fully built instance visible to other threads once the double-checked
     * creation in getInstance has published it.
     */
    private static volatile VolumeUtils instance;

    private final AudioManager audioManager;

    private VolumeUtils(Context context) {
        // getSystemService can return null; the getters then answer 0 instead of failing.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static VolumeUtils getInstance() {
        if (instance == null) {
            synchronized (VolumeUtils.class) {
                if (instance == null) {
                    instance = new VolumeUtils(ApplicationHelper.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The current volume of the stream (an AudioManager.STREAM_* value); 0 without an audio service. */
    public int getStreamVolume(int streamType) {
        return audioManager == null ? 0 : audioManager.getStreamVolume(streamType);
    }

    /** The highest volume of the stream; 0 without an audio service. */
    public int getStreamMaxVolume(int streamType) {
        return audioManager == null ? 0 : audioManager.getStreamMaxVolume(streamType);
    }
}
