/*
 * Hashes the UTF-8 bytes of a string with the MessageDigest algorithm named by the caller and
 * returns the digest as formatted by VersionFormatter.format; sha1 fixes the algorithm to SHA-1.
 */
package com.bramenia.android.common.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ShaUtils {

    public static String sha1(String source) {
        return hash(source, "SHA-1");
    }

    public static String hash(String source, String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] byteArray = digest.digest(source.getBytes("UTF-8"));
            return VersionFormatter.format(byteArray);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Log.e("ShaUtils", "SHA: error", e);
            // An unknown algorithm name is logged and gives an empty string instead of an
            // exception, so callers must check for an empty result.
            return "";
        }
    }
}
