/*
 * Digests byte arrays, UTF-8 text, streams and files with MD5 and formats them through
 * HashUtils.toHex, so results match HashUtils for the same bytes; unlike HashUtils it turns read
 * errors into null instead of throwing.
 */
package com.bramenia.android.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits. Reading errors give null.
 */
public class Md5Util {

    private Md5Util() {
    }

    private static MessageDigest digest() {
        // A fresh MessageDigest per call, since instances keep state and are not shared between
        // threads.
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5(byte[] data) {
        if (data == null) {
            return null;
        }
        return HashUtils.toHex(digest().digest(data));
    }

    public static String md5(String text) {
        // Fixed UTF-8 encoding makes the digest of a string the same on every device whatever the
        // default charset.
        return text == null ? null : md5(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Reads the stream to its end; the stream is not closed. */
    public static String md5(InputStream in) {
        if (in == null) {
            return null;
        }
        MessageDigest digest = digest();
        byte[] buffer = new byte[8192];
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } catch (IOException e) {
            // After a failed read the stream stays wherever reading stopped; no partial digest is
            // returned.
            return null;
        }
        return HashUtils.toHex(digest.digest());
    }

    public static String md5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        // try-with-resources closes the file; an IOException from opening or closing also gives
        // null.
        try (InputStream in = new FileInputStream(file)) {
            return md5(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static String fileMd5(File file) {
        return md5(file);
    }

    public static String calculateMd5(File file) {
        return md5(file);
    }
}
