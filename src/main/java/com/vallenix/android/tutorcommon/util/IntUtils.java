/*
 * Parses hexadecimal and decimal digit sequences into ints, using a 128-entry lookup table filled
 * once when the class loads.
 */
package com.vallenix.android.tutorcommon.util;

import java.util.Arrays;

public class IntUtils {
	
	/**
	 * Indexed by ASCII code: hex digits map to 0-15 and every other entry is -1.
	 */
	static public int[] HEX_VALUES = new int[128];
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
	 * Parses len hex digits of buf from start and returns 0 if any digit is invalid; "1aF" gives
	 * 431, and more than 8 digits overflow and wrap.
	 */
	public static final int parseHexInt(char[] buf, int start, int len) {
		int num = 0;
		for (int i = start; i < start + len; ++i) {
			// Checking first keeps the table index below 128.
			if (!isValidHexChar(buf[i]))
				return 0;
			num = 16 * num + HEX_VALUES[buf[i]];
		}
		return num;
	}
	
	/**
	 * An empty string counts as valid and gives 0.
	 */
	public static final int parseHexInt(String s) {
		int num = 0;
		if (isValidHexString(s)) {
			for (int i = 0; i < s.length(); ++i)
				num = 16 * num + HEX_VALUES[s.charAt(i)];
			return num;
		} else {
			return 0;
		}
	}
	
	public static final boolean isValidHexString(String s) {
		for (int i = 0; i < s.length(); ++i)
			if (!isValidHexChar(s.charAt(i)))
				return false;
		return true;
	}
	
	public static final boolean isValidHexChar(char c) {
		return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
	}
	
	/**
	 * There is no validation or sign handling; each char adds its offset from '0', so only plain
	 * digits give a true value.
	 */
	public static final int parseInt(char[] buf, int start, int len) {
		int num = 0;
		for (int i = start; i < start + len; ++i) {
			num = 10 * num + (buf[i] - '0');
		}
		return num;
	}
}
