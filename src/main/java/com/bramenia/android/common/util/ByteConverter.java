/*
 * Converts between Base64 text and bytes with Android's Base64, passing the caller's flags through
 * unchanged; null input on either side gives null rather than an exception.
 */
package com.bramenia.android.common.util;

import android.util.Base64;

/**
 * Base64 conversion between text and bytes; the flags are those of {@link Base64}
 * (0 = DEFAULT, 2 = NO_WRAP, ...).
 */
public class ByteConverter {

    private ByteConverter() {
    }

    public static byte[] decode(String base64, int flags) {
        // Malformed input makes Base64.decode throw IllegalArgumentException, which is not caught
        // here.
        return base64 == null ? null : Base64.decode(base64, flags);
    }

    public static byte[] toBytes(String base64, int flags) {
        return decode(base64, flags);
    }

    public static String encode(byte[] data, int flags) {
        return data == null ? null : Base64.encodeToString(data, flags);
    }
}
