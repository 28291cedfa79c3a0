/*
 * Lazily created singleton that converts text one char at a time through pinyin4j. It uses one
 * shared output format: lower case, no tone marks, and v for ü.
 */
package com.bramenia.tutor.helper;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into lower-case pinyin without tones (used to sort and index provinces,
 * cities and schools). Characters that have no pinyin are kept as they are.
 */
public final class PinyinHelper {
    /**
     * Volatile, together with the double check in getInstance, makes sure another thread sees a
     * fully built instance.
     */
    private static volatile PinyinHelper instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    /**
     * The format is set up once here and then only read, by every toPinyin call.
     */
    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static PinyinHelper getInstance() {
        if (instance == null) {
            synchronized (PinyinHelper.class) {
                if (instance == null) {
                    instance = new PinyinHelper();
                }
            }
        }
        return instance;
    }

    /** Pinyin of the text, the first reading of each character; null gives an empty string. */
    public String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        // Four chars per input char is only a starting size; the builder grows if the readings run
        // longer.
        StringBuilder sb = new StringBuilder(text.length() * 4);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            try {
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // cannot happen with the format above
            }
            if (readings != null && readings.length > 0) {
                // Only the first reading is used, so a character with several readings always maps
                // to the same one.
                sb.append(readings[0]);
            } else {
                // A Latin letter or digit has no reading and is copied as is, so "A1" stays "A1".
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
