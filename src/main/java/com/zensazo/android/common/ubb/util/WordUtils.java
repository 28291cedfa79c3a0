/*
 * Declares an enum of character categories: letters, digits and punctuation.
 */
package com.zensazo.android.common.ubb.util;

public final class WordUtils {

    public enum CharType {
        LETTER,
        DIGIT,
        COMMA,
        DOT,
        QUOTE,
        HYPHEN,
        COLON
    }

}
