/*
 * Computes MD5 digests of streams and files and formats them as hex; toHex is shared with Md5Util,
 * while here read errors propagate as IOException.
 */
package com.bramenia.android.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of streams and files, as lower-case hex.
 */
public class HashUtils {

    private HashUtils() {
    }

    /**
     * Digests the stream to its end. When the stream supports mark, it is marked first so that the
     * caller can reset it to the start afterwards.
     */
    public static String hash(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        if (in.markSupported()) {
            // Integer.MAX_VALUE as the read limit keeps the mark valid however much is read; the
            // stream is neither reset nor closed here.
            in.mark(Integer.MAX_VALUE);
        }
        MessageDigest digest = md5();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            digest.update(buffer, 0, read);
        }
        return toHex(digest.digest());
    }

    /** The file's digest, or null when it does not exist. */
    public static String hash(File file) throws IOException {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return hash(in);
        }
    }

    private static MessageDigest md5() {
        try {
            // MD5 is one of the algorithms every Java platform must provide, so this catch only
            // turns the checked exception into an unchecked one.
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high nibble first; the & 0xF drops sign extension, so
            // byte 0xAB (-85) shifts to -6, masks to 10 and yields "a", then 11 yields "b"; 0x05
            // keeps its leading "0".
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }
}
