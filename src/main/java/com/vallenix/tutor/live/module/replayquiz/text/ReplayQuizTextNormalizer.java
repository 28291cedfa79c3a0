/*
 * Normalizes quiz answer text by replacing Chinese numerals and full-width punctuation with ASCII
 * equivalents, and splits an answer string into parts; both replace methods share one
 * regex-and-lookup-table routine.
 */
package com.vallenix.tutor.live.module.replayquiz.text;

import com.bramenia.android.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplayQuizTextNormalizer {
    private static final Pattern chineseDigitPattern = Pattern.compile("[零一二三四五六七八九]");
    private static final Map<String, String> chineseDigitMap = new HashMap<>();
    static {
        chineseDigitMap.put("零", "0");
        chineseDigitMap.put("一", "1");
        chineseDigitMap.put("二", "2");
        chineseDigitMap.put("三", "3");
        chineseDigitMap.put("四", "4");
        chineseDigitMap.put("五", "5");
        chineseDigitMap.put("六", "6");
        chineseDigitMap.put("七", "7");
        chineseDigitMap.put("八", "8");
        chineseDigitMap.put("九", "9");
    }

    /**
     * Every character in this class must have an entry in fullWidthSymbolMap, since replaceMatches
     * looks each match up there; the same holds for the digit pattern and its map.
     */
    private static final Pattern fullWidthSymbolPattern = Pattern.compile("[＋－＝＜＞｛｝（）［］％：｜]");
    private static final Map<String, String> fullWidthSymbolMap = new HashMap<>();
    static {
        fullWidthSymbolMap.put("＝", "=");
        fullWidthSymbolMap.put("＋", "+");
        fullWidthSymbolMap.put("－", "-");
        fullWidthSymbolMap.put("＜", "<");
        fullWidthSymbolMap.put("＞", ">");
        fullWidthSymbolMap.put("｛", "{");
        fullWidthSymbolMap.put("｝", "}");
        fullWidthSymbolMap.put("（", "(");
        fullWidthSymbolMap.put("）", ")");
        fullWidthSymbolMap.put("［", "[");
        fullWidthSymbolMap.put("］", "]");
        fullWidthSymbolMap.put("％", "%");
        fullWidthSymbolMap.put("：", ":");
        fullWidthSymbolMap.put("｜", "|");
    }

    public static String normalizeChineseDigits(String origin) {
        return replaceMatches(origin, chineseDigitPattern, chineseDigitMap);
    }

    public static String normalizeFullWidthSymbols(String origin) {
        return replaceMatches(origin, fullWidthSymbolPattern, fullWidthSymbolMap);
    }

    /**
     * Each match is replaced by its map value and unmatched text is copied as is, so 'a＋b＝c'
     * becomes 'a+b=c' and '二三' becomes '23'; input that StringUtils.isEmpty accepts comes back
     * unchanged.
     */
    private static String replaceMatches(String origin, Pattern pattern,
                                         Map<String, String> replaceMap) {
        if (StringUtils.isEmpty(origin)) {
            return origin;
        }
        Matcher matcher = pattern.matcher(origin);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(result, replaceMap.get(matcher.group()));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    public static String[] splitAnswers(String text) {
        // The brackets form a character class, so any run of comma, vertical bar, full-width
        // comma, 、, 或 or 者 is one separator: 'A，B或者C' gives A, B and C; text must not be null.
        return text.trim().split("[,|，|、|或|或者]+");
    }
}
