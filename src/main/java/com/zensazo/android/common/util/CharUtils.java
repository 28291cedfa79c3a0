/*
 * Character helpers: isChinese tests a fixed inclusive character range, and CharType lists
 * category names.
 */
package com.zensazo.android.common.util;

public abstract class CharUtils {
    public static boolean isChinese(char c) {
        return c >= 0x4e00 && c <= 0x9fbb;
    }

    public static enum CharType {LETTER, DIGIT, CHINESE, OTHER}

    ;
}
