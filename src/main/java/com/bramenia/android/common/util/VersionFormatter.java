/*
 * Converts between a version number and the decimal-text bytes kept in a version file, and renders
 * digests through HashUtils.toHex; the static methods share no state.
 */
package com.bramenia.android.common.util;

import java.nio.charset.StandardCharsets;

/**
 * Conversions for stored versions and digests: a version number as the UTF-8 bytes of its decimal
 * text (and back), and a digest as lower-case hex.
 */
public class VersionFormatter {

    private VersionFormatter() {
    }

    /** A version number as the bytes of its decimal text, for writing to a file. */
    public static byte[] format(long version) {
        return String.valueOf(version).getBytes(StandardCharsets.UTF_8);
    }

    /** Digest bytes as lower-case hex. */
    public static String format(byte[] bytes) {
        return bytes == null ? null : HashUtils.toHex(bytes);
    }

    /** The text of bytes read back from a version file. */
    public static String bytesToString(byte[] bytes) {
        // trim drops surrounding whitespace, so "42\n" read from a file comes back as "42"; null
        // bytes stay null.
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8).trim();
    }
}
