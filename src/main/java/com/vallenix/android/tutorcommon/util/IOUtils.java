/*
 * One helper that closes a resource and swallows the error, for finally blocks where a failing
 * close must not replace the first exception.
 */
package com.vallenix.android.tutorcommon.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /**
     * Closes the stream, ignoring null and any IOException.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }
}
