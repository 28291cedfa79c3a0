/*
 * Small URL helpers: splitting off the query string, parsing key=value pairs, and checking the
 * http or https scheme.
 */
package com.zensazo.android.common.util;

import com.zensazo.android.common.data.NameValuePair;

import java.util.ArrayList;
import java.util.List;

public abstract class UrlUtils {
    public static String[] splitAtQuestionMark(String url) {
        if (url.contains("?")) {
            // String.split drops trailing empties, so "a?" gives ["a"], and a second '?' gives
            // more than two pieces.
            return url.split("\\?");
        } else {
            return new String[]{url, ""};
        }
    }

    public static List<NameValuePair> parseQueryParams(String params) {
        List<NameValuePair> result = new ArrayList<>();

        if (StringUtils.isNotBlank(params)) {
            String[] paramsStrings = params.split("&");
            for (String paramString : paramsStrings) {
                String[] keyValue = paramString.split("=");
                // Pairs without '=' or with an empty value are skipped: "a=1&b&c=" gives only a=1,
                // and "a=b=c" keeps just b.
                if (keyValue.length >= 2) {
                    String key = keyValue[0].trim();
                    String value = keyValue[1].trim();
                    NameValuePair nameValue = new NameValuePair(key, value);
                    result.add(nameValue);
                }
            }
        }

        return result;
    }

    public static boolean isHttpUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }
}
