/*
 * Tests and shapes strings for display. It checks for empty, blank and the literal null word, cuts
 * text to a length or a display width, splits text into plain and link pieces, and swaps URLSpans
 * for clickable spans that report to a listener. The methods keep no state between calls.
 * isNotEmpty and isNotBlank only negate their pairs, and replaceUrlSpans relies on the nested
 * UrlClickableSpan.
 */
package com.bramenia.android.common.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.View;

import com.zensazo.android.common.util.CharUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static char[] alphanumericChars = "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private static Random random = new Random();

    /**
     * Check if a String is empty. This is NULL safe.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Check if a String is not empty. This is NULL safe.
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        // if string is empty
        if ((str == null) || (str.length() == 0)) {
            return true;
        }
        // if there are only whitespaces
        int strLen = str.length();
        for (int i = 0; i < strLen; ++i) {
            // Character.isWhitespace decides, so " \t\n" is blank, but a string holding only the
            // no-break space U+00A0 is not.
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }


    public static boolean isNullString(String str) {
        // The word matches in any case, so "NULL" and "Null" count as well as a real null; an
        // empty string does not.
        return str == null || str.equalsIgnoreCase("null");
    }

    public static String ellipsize(String input, int length) {
        // A null input throws here. The "..." is added after the cut, so the result can be three
        // characters longer than length: ("abcdef", 3) gives "abc...".
        if (input.length() > length) {
            input = input.substring(0, length) + "...";
        }
        return input;
    }


    /**
     * Matches an optional http or https scheme, dot-joined host labels, an optional port, path
     * segments and query characters. A single word with no dot also matches, and splitLinks keeps
     * such a match as plain text.
     */
    private static final Pattern URL_PATTERN = Pattern.compile(
            "((http|https)(://))?([a-zA-Z_0-9]+(-[a-zA-Z_0-9]+)*)(\\.([a-zA-Z_0-9]+(-[a-zA-Z_0-9]+)*))*((:\\d+)?)"
                    + "(/([a-zA-Z_0-9]+(-[a-zA-Z_0-9]+)*))*(\\.?([a-zA-Z_0-9])*)(\\?)?"
                    + "((([a-zA-Z_0-9]*%)*([a-zA-Z_0-9]*\\?)*([a-zA-Z_0-9]*:)*([a-zA-Z_0-9]*\\+)*"
                    + "([a-zA-Z_0-9]*\\.)*([a-zA-Z_0-9]*&)*([a-zA-Z_0-9]*;)*([a-zA-Z_0-9]*-)*([a-zA-Z_0-9]*=)*"
                    + "([a-zA-Z_0-9]*%)*([a-zA-Z_0-9]*\\?)*([a-zA-Z_0-9]*:)*([a-zA-Z_0-9]*\\+)*"
                    + "([a-zA-Z_0-9]*\\.)*([a-zA-Z_0-9]*&)*([a-zA-Z_0-9]*-)*([a-zA-Z_0-9]*=)*)*([a-zA-Z_0-9]*)*)",
            Pattern.CASE_INSENSITIVE);

    public static List<Pair<String, Boolean>> splitLinks(String string) {
        int index = 0;
        // key -> string
        // value -> isLink
        List<Pair<String, Boolean>> list = new LinkedList<>();
        Matcher matcher = URL_PATTERN.matcher(string);
        while (matcher.find()) {
            // The text before each match is added as a plain piece even when it is empty. For "go
            // a.com" the pieces are "", "go", " ", the link, and a final "" from the last add.
            list.add(new Pair<>(string.substring(index, matcher.start()), false));
            String url = matcher.group();
            if (url.contains(".")
            && !url.startsWith(".")
            && !url.endsWith(".")) {
                StringBuilder linkBuilder = new StringBuilder();
                linkBuilder.append("<a href=\"");
                String lowerUrl = url.toLowerCase();
                if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
                    linkBuilder.append("http://");
                }
                linkBuilder.append(matcher.group());
                linkBuilder.append("\">");
                linkBuilder.append(matcher.group());
                linkBuilder.append("</a>");
                list.add(new Pair<>(linkBuilder.toString(), true));
            } else {
                list.add(new Pair<>(url, false));
            }
            index = matcher.end();
        }
        list.add(new Pair<>(string.substring(index), false));
        return list;
    }

    /**
     * 将文本中的 URLSpan 替换为点击时回调 listener 的 ClickableSpan。
     * <p>
     * TextView 需要设置 {@code textView.setMovementMethod(LinkMovementMethod.getInstance());} 才能响应点击。
     */
    public static Spannable replaceUrlSpans(Spanned text, final OnUrlClickListener listener) {
        URLSpan[] urlSpans = text.getSpans(0, text.length(), URLSpan.class);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // clearSpans drops every span copied from text, styles included, so the result carries
        // only the new clickable spans. Their start and end are read from the unchanged text.
        builder.clearSpans();
        for (URLSpan span : urlSpans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            builder.setSpan(new UrlClickableSpan(span.getURL(), listener),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static class UrlClickableSpan extends ClickableSpan {
        private OnUrlClickListener listener;
        private String url;

        UrlClickableSpan(String url, OnUrlClickListener listener) {
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            // With a null listener, a click does nothing.
            if (listener != null) {
                listener.onUrlClick(url);
            }
        }
    }

    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }

    /**
     * 按显示宽度截断字符串，中文字符计 2 个宽度，超出时以省略号结尾
     */
    public static CharSequence ellipsizeByWidth(String name, int width) {
        // Width is counted in Chinese characters, so it is doubled into units where such a
        // character costs 2 and any other costs 1. The last 2 units are held in tail and kept only
        // if the whole string fits. For example, width 3 gives 6 units: "abcdef" comes back whole
        // and "abcdefg" gives "abcd…".
        width *= 2;
        int length = 0;
        StringBuilder builder = new StringBuilder();
        String tail = "";
        for (char c : name.toCharArray()) {
            length += CharUtils.isChinese(c) ? 2 : 1;
            if (length <= width - 2) {
                builder.append(c);
            } else if (length <= width) {
                tail += c;
            } else {
                return builder.append("…").toString();
            }
        }
        return builder.append(tail).toString();
    }
}
