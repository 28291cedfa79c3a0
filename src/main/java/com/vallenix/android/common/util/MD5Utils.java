/*
 * Hashes the bytes with MessageDigest and hex-encodes the digest by hand.
 */
package com.vallenix.android.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * The MD5 digest of the bytes as 32 lowercase hex digits.
     */
    public static String md5ToString(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking each shifted nibble with 0xf discards the sign extension of negative
                // bytes, so byte 0xA5 (-91) gives "a" and then "5".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
