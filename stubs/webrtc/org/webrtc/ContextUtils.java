/*
 * Stand-in for org.webrtc.ContextUtils of the WebRTC Android SDK (libwebrtc), which no registry
 * here serves: it keeps the application context that the media engine registers.
 */
package org.webrtc;

import android.content.Context;

public class ContextUtils {

    private static Context applicationContext;

    private ContextUtils() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application context cannot be null for ContextUtils.initialize.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
