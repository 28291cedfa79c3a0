/*
 * Parses hexadecimal and decimal digits from strings or char array ranges without allocating.
 * HEX_VALUES maps ASCII codes 0–127 to digit values, with -1 for every other code. The hex parsers
 * check every character before indexing the table and return 0 on the first invalid one, so a
 * result of 0 can also mean bad input. No parser checks length, so more than eight hex digits
 * overflow int and wrap.
 */
package com.vallenix.android.common.util;

import java.util.Arrays;

public class IntUtils {

    /**
     * The table has only 128 entries; it is indexed only after isValidHexChar passes, so chars
     * above 127 never reach it.
     */
    public static int[] HEX_VALUES = new int[128];

    static {
        Arrays.fill(HEX_VALUES, -1);
        HEX_VALUES['0'] = 0;
        HEX_VALUES['1'] = 1;
        HEX_VALUES['2'] = 2;
        HEX_VALUES['3'] = 3;
        HEX_VALUES['4'] = 4;
        HEX_VALUES['5'] = 5;
        HEX_VALUES['6'] = 6;
        HEX_VALUES['7'] = 7;
        HEX_VALUES['8'] = 8;
        HEX_VALUES['9'] = 9;
        HEX_VALUES['a'] = 10;
        HEX_VALUES['A'] = 10;
        HEX_VALUES['b'] = 11;
        HEX_VALUES['B'] = 11;
        HEX_VALUES['c'] = 12;
        HEX_VALUES['C'] = 12;
        HEX_VALUES['d'] = 13;
        HEX_VALUES['D'] = 13;
        HEX_VALUES['e'] = 14;
        HEX_VALUES['E'] = 14;
        HEX_VALUES['f'] = 15;
        HEX_VALUES['F'] = 15;
    }

    /**
     * Reads s[offset] up to offset+length-1: "1f" gives 1*16+15 = 31. A range that runs past the
     * array throws ArrayIndexOutOfBoundsException.
     */
    public static final int parseHexInt(char[] s, int offset, int length) {
        int value = 0;
        int ix;
        for (ix = offset; ix < offset + length; ix++) {
            if (!isValidHexChar(s[ix]))
                return 0;
            value = (value * 16) + HEX_VALUES[s[ix]];
        }
        return value;
    }

    /**
     * Checks the whole string first and only then accumulates; an empty string is valid and yields
     * 0.
     */
    public final static int parseHexInt(String str) {
        if (isValidHexString(str)) {
            int value = 0;
            for (int i = 0; i < str.length(); i++) {
                value = value * 16 + HEX_VALUES[str.charAt(i)];
            }
            return value;
        } else {
            return 0;
        }
    }

    public final static boolean isValidHexString(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!isValidHexChar(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public final static boolean isValidHexChar(char ch) {
        return (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'f') || (ch >= 'A' && ch <= 'F');
    }

    /**
     * No sign or digit check: each char adds its code minus '0', so a '-' adds -3 at its position
     * instead of negating.
     */
    public static final int parseInt(char[] s, int offset, int length) {
        int value = 0;
        int ix;
        for (ix = offset; ix < offset + length; ix++) {
            value = value * 10 + s[ix] - '0';
        }
        return value;
    }
}
