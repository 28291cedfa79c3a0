// Stand-in for io.flutter.facade.Flutter, the Flutter engine's v1 embedding facade (Flutter SDK,
// not served by any registry here). No Flutter engine ships with this build: initialization only
// records that it was asked for.
package io.flutter.facade;

import android.content.Context;

public final class Flutter {

    private static volatile boolean initializationStarted;

    private Flutter() {
    }

    /** Starts loading the Flutter engine for the application; here there is no engine to load. */
    public static void startInitialization(Context applicationContext) {
        if (applicationContext == null) {
            throw new NullPointerException("applicationContext");
        }
        initializationStarted = true;
    }

    public static boolean isInitializationStarted() {
        return initializationStarted;
    }
}
