/*
 * Double-checked locking makes getInstance build at most one instance. The volatile field lets
 * callers skip the lock once the instance is set, and the second null check inside the lock stops
 * two racing threads from each constructing one.
 */
package com.vallenix.tutor.live.provider;

import com.vallenix.tutor.live.frog.FrogLoggerHolder.FrogLoggerProviderMarker;

/**
 * Lazily created singleton that LiveAndroid hands to FrogLoggerHolder as the live frog provider.
 */
public class FrogConfigProvider implements FrogLoggerProviderMarker {
    private static volatile FrogConfigProvider instance;

    public static FrogConfigProvider getInstance() {
        if (instance == null) {
            synchronized (FrogConfigProvider.class) {
                if (instance == null) {
                    instance = new FrogConfigProvider();
                }
            }
        }
        return instance;
    }

    private FrogConfigProvider() {
    }
}
