/*
 * Splits the raw result on ";" and keeps the values of the three known keys; a key that does not
 * appear leaves its field null, as does an empty input for all three.
 */
package com.vallenix.payment;

import android.text.TextUtils;

/**
 * The Alipay v1 pay result, a single string of the form
 * {@code resultStatus={9000};memo={...};result={...}}, split into its fields.
 */
class Base64Aspect {
    private String resultStatus;
    private String memo;
    private String result;

    Base64Aspect(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            } else if (part.startsWith("result")) {
                // This test comes last because "resultStatus={...}" also starts with "result";
                // with the tests swapped, valueOf(part, "result") would return null for that part
                // and the status would be lost.
                result = valueOf(part, "result");
            }
        }
    }

    /** The text between "key={" and the last "}" of the part, or the part after "key=". */
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        if (part.startsWith(prefix)) {
            int end = part.lastIndexOf('}');
            // For example, "memo={ok}" gives "ok", "result={a}b}" gives "a}b" because the last
            // brace counts, and "memo={ok" with no closing brace gives "ok".
            return end >= prefix.length() ? part.substring(prefix.length(), end) : part.substring(prefix.length());
        }
        // "memo=ok" gives "ok"; a part such as "memoX=1" starts with the key but has no "=" right
        // after it, so it gives null.
        return part.startsWith(key + "=") ? part.substring(key.length() + 1) : null;
    }

    /** The status code, such as "9000" for success; null when the result carries none. */
    String getResultStatus() {
        return resultStatus;
    }

    String getMemo() {
        return memo;
    }

    String getResult() {
        return result;
    }
}
