/* Stand-in for ExoPlayer v1 (com.google.android.exoplayer r1.5), which no registry serves: only the members the app calls. */
package com.google.android.exoplayer.audio;

import android.content.Context;

public final class AudioCapabilities {
    private static final AudioCapabilities DEFAULT = new AudioCapabilities();

    private AudioCapabilities() {
    }

    /**
     * One shared object is returned without asking the device; the real method reads the HDMI
     * audio plug state.
     */
    public static AudioCapabilities getCapabilities(Context context) {
        return DEFAULT;
    }
}
