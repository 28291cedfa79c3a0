/*
 * Classifies HTTP status codes by their hundreds digit via integer division, e.g. 503/100 is 5.
 */
package com.bramenia.tutor.infra.network;

public class HttpStatusUtils {
    public static boolean isServerError(int statusCode) {
        // 500～599
        return statusCode / 100 == 5;
    }

    public static boolean isNot9xx(int statusCode) {
        return statusCode / 100 != 9;
    }
}
