/*
 * Percent-encodes with UTF-8, and reads and edits URL query strings. getQuery cuts the raw query
 * out of a URL, queryToPairs splits and decodes it, and replaceParam rebuilds it with one
 * parameter set. Null input gives an empty string, except in replaceParam, which returns null.
 */
package com.vallenix.android.common.util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class UrlUtils {

    public static String encodeUrl(String s) {
        if (s == null) {
            return "";
        }
        try {
            // URLEncoder uses form encoding, so a space becomes "+": "a b&c" gives "a+b%26c".
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String decodeUrl(String s) {
        if (s == null) {
            return "";
        }
        try {
            // A malformed escape such as "%zz" makes decode throw IllegalArgumentException, and
            // the raw input is returned instead; "+" decodes to a space.
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * True when the url names a scheme (http://, file://, uni://, ...).
     */
    public static boolean isAbsolutePath(String url) {
        // Needs a letter first and "://" after the scheme, so "mailto:x" and "//host/x" are not
        // absolute.
        return url != null && url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*");
    }

    /**
     * The part after the first '?', without a '#' fragment; empty when there is none.
     */
    public static String getQuery(String url) {
        if (url == null) {
            return "";
        }
        // Example: "p?a=1&b=2#top" gives "a=1&b=2".
        int start = url.indexOf('?');
        if (start < 0) {
            return "";
        }
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        return hash < 0 ? query : query.substring(0, hash);
    }

    /**
     * Splits "a=1&b=2" into decoded name/value pairs, in order.
     */
    public static List<NameValuePair> queryToPairs(String query) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        if (query == null || query.length() == 0) {
            return pairs;
        }
        // Empty parts are skipped, so "&a=1&&b" gives a=1 and b with an empty value. Only the
        // first '=' splits, so "k=a=b" has the value "a=b", and repeated names are all kept.
        for (String part : query.split("&")) {
            if (part.length() == 0) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            pairs.add(new BasicNameValuePair(decodeUrl(name), decodeUrl(value)));
        }
        return pairs;
    }

    /**
     * Sets the query parameter name to value, replacing an earlier value or appending it.
     */
    public static String replaceParam(String url, String name, String value) {
        if (url == null) {
            return null;
        }
        String fragment = "";
        // The fragment is set aside and appended last, so the parameter is always written before
        // "#".
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        int q = url.indexOf('?');
        String base = q < 0 ? url : url.substring(0, q);
        String query = q < 0 ? "" : url.substring(q + 1);
        StringBuilder sb = new StringBuilder();
        boolean replaced = false;
        if (query.length() > 0) {
            for (String part : query.split("&")) {
                if (part.length() == 0) {
                    continue;
                }
                int eq = part.indexOf('=');
                String key = eq < 0 ? part : part.substring(0, eq);
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // name is compared with the raw key and written unencoded, while value is encoded;
                // every occurrence of name is replaced, so repeats all get the new value.
                if (key.equals(name)) {
                    sb.append(name).append('=').append(encodeUrl(value));
                    replaced = true;
                } else {
                    sb.append(part);
                }
            }
        }
        if (!replaced) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(name).append('=').append(encodeUrl(value));
        }
        // Example: "p?a=1#top" with b and "x y" gives "p?a=1&b=x+y#top", and "p" with a and "1"
        // gives "p?a=1".
        return base + "?" + sb + fragment;
    }
}
