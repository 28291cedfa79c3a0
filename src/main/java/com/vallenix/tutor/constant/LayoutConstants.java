/*
 * Holds pixel sizes for the question screens; the status bar height is read from FbPrefStore once,
 * when the class first loads, so a value stored later is not seen.
 */
package com.vallenix.tutor.constant;

import com.vallenix.android.tutorcommon.dataSource.FbPrefStore;

/**
 * Layout sizes shared by the question screens, in pixels.
 */
public final class LayoutConstants {

    /** The status bar's height as the app stored it (0 until stored). */
    public static final int STATUS_BAR_HEIGHT = FbPrefStore.getInstance().getStatusBarHeight();

    private LayoutConstants() {
    }
}
