/*
 * Static check that a directory is usable for writing, creating it when needed.
 */
package com.zensazo.android.common.app.env;

import java.io.File;

/**
 * Checks on the app's storage environment.
 */
public final class AppEnv {

    private AppEnv() {
    }

    /**
     * Whether the directory exists, or can be made, and the app may write into it.
     */
    public static boolean canWriteDir(File dir) {
        // Short-circuit order matters: mkdirs runs only when dir is not already a directory, and a
        // null dir gives false.
        return dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }
}
