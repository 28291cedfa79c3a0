/*
 * Keeps one static FrogLoggerProviderMarker, created through ObjectFactory when the class loads
 * and replaced by setProvider.
 */
package com.vallenix.tutor.live.frog;

import com.bramenia.android.common.util.ObjectFactory;

public class FrogLoggerHolder {
    public interface FrogLoggerProviderMarker {}

    private static FrogLoggerProviderMarker provider = ObjectFactory.create(FrogLoggerProviderMarker.class);

    public static void setProvider(FrogLoggerProviderMarker providerMarker) {
        FrogLoggerHolder.provider = providerMarker;
    }
}
