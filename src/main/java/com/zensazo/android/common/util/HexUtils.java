/*
 * Turns each byte into two hex digits, high nibble first, and parses such text back two characters
 * at a time.
 */
package com.zensazo.android.common.util;

/**
 * Lower-case hex text to and from bytes.
 */
public class HexUtils {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encodeHex(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask after the shift drops sign-extended bits, so byte -1 (0xff) gives index 15
            // both times: "ff".
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0f];
            out[2 * i + 1] = DIGITS[data[i] & 0x0f];
        }
        return new String(out);
    }

    /** Accepts upper and lower case; an odd length or a non-hex digit is refused. */
    public static byte[] decodeHex(char[] data) {
        // Checked first because each byte reads the pair at 2*i and 2*i+1.
        if ((data.length & 1) != 0) {
            throw new IllegalArgumentException("Odd number of hex characters");
        }
        byte[] out = new byte[data.length / 2];
        for (int i = 0; i < out.length; i++) {
            // Example: 'a','F' gives 10<<4 | 15 = 175, stored as byte -81.
            out[i] = (byte) ((digit(data[2 * i]) << 4) | digit(data[2 * i + 1]));
        }
        return out;
    }

    private static int digit(char c) {
        int d = Character.digit(c, 16);
        if (d < 0) {
            throw new IllegalArgumentException("Illegal hex character " + c);
        }
        return d;
    }
}
