/*
 * Converts a byte count to mebibytes by dividing by 1024 × 1024, so 2,097,152 bytes gives 2.0.
 */
package com.zensazo.android.common.util;

public abstract class MegabyteUtils {
    public static double bytesToMegabytes(long bytes) {
        return bytes / 1048576.0;
    }
}
