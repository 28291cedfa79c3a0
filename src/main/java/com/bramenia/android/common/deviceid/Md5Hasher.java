/*
 * Computes MD5 digests with one MessageDigest per thread and folds a string's digest into a long.
 * hashToLong encodes the string as UTF-8, digests it and keeps the first 8 bytes, big-endian.
 */
package com.bramenia.android.common.deviceid;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class Md5Hasher {

    private static final ThreadLocal<MessageDigest> digests = new ThreadLocal<MessageDigest>() {
        @Override
        protected MessageDigest initialValue() {
            return createDigest();
        }

        protected synchronized MessageDigest createDigest() {
            try {
                return MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
        }
    };

    public static byte[] digest(byte[] buffer) {
        return digest(buffer, 0, buffer.length);
    }

    public static byte[] digest(byte[] buffer, int offset, int count) {
        final MessageDigest digest = digests.get();
        digest.update(buffer, offset, count);
        // digest() both returns the hash and resets the digest, so the thread's reused instance
        // starts clean for the next call.
        return digest.digest();
    }

    public static long hashToLong(String string) throws UnsupportedEncodingException {
        final byte[] result = digest(string.getBytes("UTF-8"));
        return toLong(result);
    }

    private static long toLong(byte[] buffer) {
        long value = 0;
        for (int i = 0; i < 8; ++i) {
            // Byte i goes to bits (7-i)*8, so bytes 01 02 03 04 05 06 07 08 give
            // 0x0102030405060708; masking with 0xFF stops sign extension.
            value |= (buffer[i] & 0xFFL) << ((7 - i) * 8);
        }
        return value;
    }
}
