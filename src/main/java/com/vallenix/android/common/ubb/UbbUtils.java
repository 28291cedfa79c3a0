/*
 * Holds stateless helpers that prepare and read pieces of ubb markup. fixBlanks rewrites fill-in
 * blanks in a whole ubb string. The parsers turn attribute strings such as sizes, label URLs and
 * input options into Pairs, and genLabelBitmapUrl and parseLabelParam are a matched writer and
 * reader for one URL form. Every parser answers blank or malformed input with a zero-filled Pair
 * instead of null, so callers can unpack the result directly.
 */
package com.vallenix.android.common.ubb;

import android.util.Pair;

import com.vallenix.android.common.util.CharUtils;
import com.vallenix.android.common.util.NumberUtils;
import com.vallenix.android.common.util.StringUtils;
import com.vallenix.android.common.util.UrlUtils;

import org.apache.http.NameValuePair;

/**
 * Static helpers for the UBB markup: blank normalisation, size strings, label URLs and input
 * attributes.
 */
public class UbbUtils {

    /**
     * These tags are matched with case-sensitive indexOf, so "[U]" or "[u ]" is never treated as a
     * blank.
     */
    private static final String BLANK_PRE_TAG = "[u]";
    private static final String BLANK_POST_TAG = "[/u]";

    public static final int INPUT_TYPE_INVALID = 0;
    public static final int INPUT_TYPE_BLANK = 1;

    /**
     * The floor that parseInput applies to the size of any recognised input type.
     */
    public static final int INPUT_MIN_WIDTH = 6;

    /**
     * [u]  [/u]这样中间只有空格的格式表示填空, 中间的空格可能是全角，
     * 全角空格按两个宽度计，替换为同样数量的下划线
     */
    public static String fixBlanks(String ubb) {
        // Whitespace-only input returns "" rather than the original string.
        if (StringUtils.isBlank(ubb)) {
            return "";
        }

        StringBuilder newUbb = new StringBuilder();
        boolean isChanged = false;
        // Only [u] tags followed by nothing but spaces and then [/u] are rewritten; any other [u]
        // is copied through unchanged.
        int preStart = ubb.indexOf(BLANK_PRE_TAG);
        int lastEnd = 0;
        while (preStart != -1) {
            newUbb.append(ubb.substring(lastEnd, preStart));

            // 跳过[u]之后的空格并统计宽度
            int afterPreTag = preStart + BLANK_PRE_TAG.length();
            int spaceNum = 0;
            // For example, "a[u]", then two plain spaces, then "[/u]b" counts 2 and becomes
            // "a__b". A char that isTwoByteSpace accepts adds 2 instead of 1.
            while (afterPreTag < ubb.length() && CharUtils.isSpace(ubb.charAt(afterPreTag))) {
                ++spaceNum;
                if (CharUtils.isTwoByteSpace(ubb.charAt(afterPreTag))) {
                    ++spaceNum;
                }
                ++afterPreTag;
            }

            // [u]...[/u]之间只有空白时，表达的是填空
            if (ubb.indexOf(BLANK_POST_TAG, afterPreTag) == afterPreTag){
                isChanged = true;
                for(int i = 0; i < spaceNum; ++i) {
                    newUbb.append("_");
                }
                // Moves past the [/u], so the closing tag is dropped along with the spaces.
                lastEnd = afterPreTag + BLANK_POST_TAG.length();
            } else {
                // 如果不是填空格式，则不做处理
                newUbb.append(ubb.substring(preStart, preStart + BLANK_PRE_TAG.length()));
                // Scanning resumes just after this [u], so the spaces and text after it are copied
                // by the next substring call, not dropped.
                lastEnd = preStart + BLANK_PRE_TAG.length();
            }

            // The search resumes from lastEnd, so text already copied is never scanned twice and
            // the loop always moves forward.
            preStart = ubb.indexOf(BLANK_PRE_TAG, lastEnd);
        }

        // 没有填空时原样返回
        if (!isChanged) {
            // newUbb is discarded here, since its copies are needed only when something changed.
            return ubb;
        }

        // Copies everything after the last rewritten or skipped [u].
        newUbb.append(ubb.substring(lastEnd));
        return newUbb.toString();
    }

    ///////////////////////// ImageSpan ///////////////////////////////

    public static final String UBB_SIZE_PARAM_DELIMITER = "x";

    /**
     * 解析100x100格式，得到w=100 h=100
     *
     * @param imgSizeStr 100x100格式
     * @return <width, height>
     */
    public static Pair<Integer, Integer> parseImageSize(String imgSizeStr) {
        // Any malformed input yields (0, 0), never null.
        Pair<Integer, Integer> ret = new Pair<Integer, Integer>(0, 0);
        // The delimiter is a lowercase x, so "100X100" fails this check and returns (0, 0).
        if (StringUtils.isBlank(imgSizeStr) || !imgSizeStr.contains(UBB_SIZE_PARAM_DELIMITER)) {
            return ret;
        }
        // split drops trailing empty strings, so "100x" gives one element and is rejected by the
        // length check.
        String[] arr = imgSizeStr.split(UBB_SIZE_PARAM_DELIMITER);
        // This also rejects "10x20x30", which splits into three parts.
        if (arr.length != 2) {
            return ret;
        }
        // Each side goes through NumberUtils.toInt, so "axb" still passes the length check and
        // yields whatever toInt returns for bad text.
        ret = new Pair<Integer, Integer>(NumberUtils.toInt(arr[0]), NumberUtils.toInt(arr[1]));
        return ret;
    }

    /**
     * 解析4x1格式，得到w=4 h=1
     */
    public static Pair<Float, Float> parseFormulaSize(String sizeStr) {
        // The rules match parseImageSize, but each side goes through NumberUtils.toFloat, so "4x1"
        // is split into "4" and "1" before conversion.
        Pair<Float, Float> ret = new Pair<Float, Float>(0f, 0f);
        if (StringUtils.isBlank(sizeStr) || !sizeStr.contains(UBB_SIZE_PARAM_DELIMITER)) {
            return ret;
        }
        String[] arr = sizeStr.split(UBB_SIZE_PARAM_DELIMITER);
        if (arr.length != 2) {
            return ret;
        }
        ret = new Pair<Float, Float>(NumberUtils.toFloat(arr[0]), NumberUtils.toFloat(arr[1]));
        return ret;
    }

    /**
     * The label is URL-encoded, but the theme is inserted raw and must not contain '&' or '=' if
     * parseLabelParam is to read it back.
     */
    public static String genLabelBitmapUrl(String label, int labelResId, String theme) {
        // resId is written as a decimal integer and theme comes last. parseLabelParam keeps only
        // label and resId, so the theme is not read back.
        return String.format("uni://label?label=%s&resId=%d&theme=%s",
                UrlUtils.encodeUrl(label), labelResId, theme);
    }

    public static Pair<String, Integer> parseLabelParam(String labelBitmapUrl) {
        if (StringUtils.isBlank(labelBitmapUrl)) {
            // Blank input gives ("", 0), the same defaults as a URL with neither key.
            return new Pair<String, Integer>("", 0);
        }
        String label = "";
        int resId = 0;
        // When a name repeats, the last occurrence wins.
        for (NameValuePair nvp : UrlUtils.queryToPairs(UrlUtils.getQuery(labelBitmapUrl))) {
            label = nvp.getName().equals("label") ? nvp.getValue() : label;
            // A non-numeric resId falls back to 0 through the explicit default.
            resId = nvp.getName().equals("resId") ? NumberUtils.toInt(nvp.getValue(), 0) : resId;
        }
        return new Pair<String, Integer>(label, resId);
    }

    /**
     * type:blank,size:8
     *
     * @return <type, size>
     */
    public static Pair<Integer, Integer> parseInput(String input) {
        if (StringUtils.isBlank(input)) {
            return new Pair<Integer, Integer>(0, 0);
        }
        // Keys are matched case-insensitively; parts without exactly one ':' are skipped, and a
        // later "size" overrides an earlier one.
        String[] params = input.split(",");
        int type = INPUT_TYPE_INVALID;
        int size = 0;
        for (String param : params) {
            String[] pair = param.split(":");
            // A part such as "size:8:9" splits into three pieces and is skipped, as is a part with
            // no colon.
            if (pair.length != 2) {
                continue;
            }
            if ("type".equalsIgnoreCase(pair[0])) {
                // Any type value other than blank leaves the type INVALID, so no width floor
                // applies.
                if ("blank".equalsIgnoreCase(pair[1])) {
                    type = INPUT_TYPE_BLANK;
                }
            } else if ("size".equalsIgnoreCase(pair[0])) {
                size = NumberUtils.toInt(pair[1]);
            }
        }

        // 填空类型的宽度不小于最小宽度
        size = type != INPUT_TYPE_INVALID ? Math.max(size, INPUT_MIN_WIDTH) : size;

        // For example, "type:blank,size:3" returns (1, 6) after the floor, while "size:3" alone
        // returns (0, 3) because the floor needs a valid type.
        return new Pair<Integer, Integer>(type, size);
    }
}
