/*
 * Provides string helpers for emptiness and ASCII checks, width-based length estimates, truncation
 * with an ellipsis and random alphanumeric strings. splitTextWithLink finds URL-like runs with
 * httpPattern and turns each dotted one into an HTML anchor. customUrlSpan replaces a Spanned's
 * URL spans with clickable spans that report the URL to a listener. getTextByMaxWidth fits text
 * into a set number of pixel-wide lines and ends it with an ellipsis when it overflows.
 */
package com.vallenix.engine.common.util;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {
    public static final String nullString = "null";
    public static final String SPACE = " ";

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * 有一个空格的字符串将认证为空字符串
     */
    public static boolean isBlank(String s) {
        if (s == null || s.length() == 0) {
            return true;
        }
        int length = s.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 有一个空格的字符串将认证为空字符串
     */
    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /**
     * 是否为空或者"null"字符串.
     */
    public static boolean isNullOrNullString(String s) {
        // Also true for "NULL" or "Null", because the comparison ignores case.
        return s == null || s.equalsIgnoreCase(nullString);
    }

    public static boolean isAllAscii(String s) {
        // Null, empty and whitespace-only strings return true without any scan.
        if (isNotBlank(s)) {
            for (int i = 0; i < s.length(); ++i) {
                if (s.charAt(i) > 127) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 内容字节长度
     */
    public static int charLength(String text) {
        if (StringUtils.isEmpty(text)) {
            return 0;
        }

        int count = 0;
        char[] chars = text.toCharArray();
        // Each UTF-16 char counts 1 if it is ASCII and 2 otherwise, so "ab中" gives 4 and a
        // surrogate pair also gives 4.
        for (char c : chars) {
            if (c >= 0 && c <= 127) {
                count++;
            } else {
                count += 2;
            }
        }

        return count;
    }

    /**
     * Keeps the first maxLength chars and adds "...": "abcdef" with 3 gives "abc...". desc must
     * not be null.
     */
    public static String forceEllipsizeEnd(String desc, int maxLength) {
        if (desc.length() > maxLength) {
            return desc.substring(0, maxLength) + "...";
        }

        return desc;
    }

    public static String forceEllipsizeEnd(String desc, float width, float textSize) {
        String ret = desc.trim();
        // Treats every character as textSize wide: width 100 and textSize 30 give 3, and "abcdef"
        // becomes "ab..." because one place is left for the dots. With a textSize of 0 and a
        // positive width, the quotient is infinite and casts to Integer.MAX_VALUE, so nothing is
        // cut.
        int maxLength = (int)Math.floor(width / textSize);
        if (ret.length() > maxLength) {
            return forceEllipsizeEnd(ret, Math.max(0, maxLength - 1));
        } else {
            return ret;
        }
    }

    /**
     * Digits appear twice in this 72-char table, so each digit is twice as likely as each letter.
     */
    private static char[] numbersAndLetters = ("0123456789abcdefghijklmnopqrstuvwxyz"
            + "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ").toCharArray();
    private static Random randGen = new Random();

    /**
     * 获得指定长度的随机字母数字字符串
     */
    public static String randomNumberLetterString(int length) {
        if (length < 1) {
            return null;
        }
        char[] randBuffer = new char[length];
        for (int i = 0; i < randBuffer.length; i++) {
            randBuffer[i] = numbersAndLetters[randGen.nextInt(numbersAndLetters.length)];
        }
        return new String(randBuffer);
    }

    public static List<Pair<String, Boolean>> splitTextWithLink(String text){
        List<Pair<String, Boolean>> ret = new LinkedList<Pair<String, Boolean>>();

        Matcher matcher = httpPattern.matcher(text);
        int start=0;
        while (matcher.find()){
            ret.add(new Pair<String, Boolean>(text.substring(start, matcher.start()), false));

            String link = matcher.group();
            // A match counts as a link only if it has an inner dot; bare words and runs that end
            // in a dot, such as "foo.", stay plain text.
            if (link.contains(".") && !link.startsWith(".") && !link.endsWith(".")) {
                StringBuilder sb = new StringBuilder();
                sb.append("<a href=\"");
                String temp = link.toLowerCase();
                if (!temp.startsWith("http://") && !temp.startsWith("https://")) {
                    sb.append("http://");
                }
                sb.append(matcher.group());
                sb.append("\">").append(matcher.group()).append("</a>");
                ret.add(new Pair<String, Boolean>(sb.toString(), true));
            } else {
                ret.add(new Pair<String, Boolean>(link, false));
            }
            start=matcher.end();
        }

        // The tail after the last match is always added, even when empty, so the list is never
        // empty.
        ret.add(new Pair<String, Boolean>(text.substring(start), false));
        return ret;
    }

    public interface OnUrlClickedListener{
        void onUrlClicked(String url);
    }

    /**
     * The copy loses every span of the input, and only URL spans come back, as clickable spans
     * over the same ranges; bold, colour and other styles are dropped.
     */
    public static Spannable customUrlSpan(Spanned spanned, final OnUrlClickedListener listener){
        URLSpan[] spans = spanned.getSpans(0, spanned.length(), URLSpan.class);
        SpannableStringBuilder newSpanned = new SpannableStringBuilder(spanned);
        newSpanned.clearSpans();
        for (URLSpan span : spans) {
            newSpanned.setSpan(
                    new CustomUrlSpan(span.getURL(), listener),
                    spanned.getSpanStart(span),
                    spanned.getSpanEnd(span),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return newSpanned;
    }

    private static class CustomUrlSpan extends ClickableSpan {
        private String url;
        private OnUrlClickedListener onUrlClickedListener;

        CustomUrlSpan(String url, OnUrlClickedListener onUrlClickedListener){
            this.url = url;
            this.onUrlClickedListener = onUrlClickedListener;
        }

        @Override
        public void onClick(View widget) {
            if (onUrlClickedListener != null) {
                onUrlClickedListener.onUrlClicked(url);
            }
        }
    }

    /**使用TextView获取单一样式文字的显示长度*/
    public static int getTextDisplayWidth(TextView textView, CharSequence str) {
        int length = str.length();
        return (int) textView.getPaint().measureText(str, 0, length);
    }

    /**
     * Lines are split per character by Paint.breakText, not at word boundaries, and the pieces are
     * joined without line breaks. The first maxLines - 1 lines are filled greedily, and the text
     * is returned whole as soon as it runs out. With maxLines of 1 or less, the loop is skipped
     * and only the ellipsis step runs.
     */
    public static CharSequence getTextByMaxWidth(int width, int maxLines, Paint paint, String text) {
        StringBuilder trimString = new StringBuilder();
        String currentText = text;
        int charsHervested = 0;
        for (int i = 0; i < maxLines - 1; i ++) {
            int charsForDisplay = paint.breakText(currentText, 0, currentText.length(),  true, width, null);
            trimString.append(currentText.substring(0, charsForDisplay));
            charsHervested += charsForDisplay;
            if (charsHervested >= text.length()) {
                return trimString.toString();
            }
            currentText = currentText.substring(charsForDisplay, currentText.length());
        }
        String ellipsisAppend = "…" + currentText;
        // Measures the ellipsis plus all the remaining text, so the count includes the ellipsis
        // char.
        int charsFromLastLine = paint.breakText(ellipsisAppend, 0, currentText.length() + 1,
                true, width, null);
        // if the ellipsis plus the remaining text does not fit on the last line,
        // the remaining text is trimmed and the ellipsis is appended
        if (charsFromLastLine < currentText.length() + 1) {
            if (charsFromLastLine >= 2) {
                // Two places are given back when maxLines is above 1, one otherwise: with maxLines
                // 2, 15 chars left and 8 fitting, the last line gets 6 chars and "…".
                trimString.append(currentText.substring(0, charsFromLastLine
                        - (maxLines > 1 ? 2 : 1)));
            }
            trimString.append("…");
        } else {
            trimString.append(currentText);
        }
        return trimString.toString();
    }

    /**
     * Matches an optional http or https scheme, a host of word characters and hyphens with dotted
     * parts, an optional port and path, and a loose query tail, ignoring case. Any bare word
     * matches as well, which is why splitTextWithLink checks for a dot.
     */
    private static final Pattern httpPattern = Pattern.compile(
            "((http|https)(://))?([a-zA-Z_0-9]+(-[a-zA-Z_0-9]+)*)(\\.([a-zA-Z_0-9]+(-[a-zA-Z_0-9]+)*))*" +
                    "((:\\d+)?)(/([a-zA-Z_0-9]+(-[a-zA-Z_0-9]+)*))*(\\.?([a-zA-Z_0-9])*)" +
                    "(\\?)?" +
                    "((([a-zA-Z_0-9]*%)*([a-zA-Z_0-9]*\\?)*([a-zA-Z_0-9]*:)*([a-zA-Z_0-9]*\\+)*([a-zA-Z_0-9]*\\.)*([a-zA-Z_0-9]*&)*([a-zA-Z_0-9]*;)*([a-zA-Z_0-9]*-)*([a-zA-Z_0-9]*=)*" +
                    "([a-zA-Z_0-9]*%)*([a-zA-Z_0-9]*\\?)*([a-zA-Z_0-9]*:)*([a-zA-Z_0-9]*\\+)*([a-zA-Z_0-9]*\\.)*([a-zA-Z_0-9]*&)*([a-zA-Z_0-9]*-)*([a-zA-Z_0-9]*=)*)*" +
                    "([a-zA-Z_0-9]*)*)",
            Pattern.CASE_INSENSITIVE);
}
