/*
 * LineBreaker calls isSpace to pull trailing blanks onto a line, and the digit, letter and
 * connector tests to refuse breaks inside words and numbers.
 */
package com.vallenix.android.common.util;

/**
 * Character classes used when breaking UBB text into lines.
 */
public class CharUtils {

    /**
     * The full-width (ideographic) space, U+3000.
     */
    public static boolean isTwoByteSpace(char c) {
        return c == '\u3000';
    }

    /**
     * An ASCII blank (space, tab, line break) or the full-width space.
     */
    public static boolean isSpace(char c) {
        // The no-break space U+00A0 also counts, so it too is kept at a line's end instead of
        // starting the next line.
        return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\u00a0' || isTwoByteSpace(c);
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * Latin letters (ASCII and Latin-1 accented ones), which must stay together in one word.
     */
    public static boolean isLetter(char c) {
        // The range U+00C0 to U+024F with the multiplication and division signs cut out, because
        // those two fall inside it.
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                || (c >= '\u00c0' && c <= '\u024f' && c != '\u00d7' && c != '\u00f7');
    }

    /**
     * Characters that join letters into one word, such as the hyphen and apostrophe.
     */
    public static boolean isLetterConnector(char c) {
        // U+2019 is also in LineBreaker's line-start exclusions, so a break before it is refused
        // there as well.
        return c == '-' || c == '\'' || c == '\u2019';
    }
}
