/*
 * Holds the version fields decoded from the server and compares them with the app's own version
 * name from FbAppConfig. isSupported and hasNewVersion both rest on versionCompare, which splits
 * on dots and compares the sections as integers.
 */
package com.vallenix.android.tutorcommon.data;

import android.text.TextUtils;

import com.vallenix.android.tutorcommon.FbAppConfig;

/**
 * The client versions the server announces: the current one, the minimum still supported, and
 * where to download it.
 */
public class VersionInfo extends BaseData {

    public String current;
    public String min;
    public String desc;
    public String url;
    public String changeLog;

    public String getCurrent() {
        return current;
    }

    public String getMin() {
        return min;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getChangeLog() {
        return changeLog;
    }

    /**
     * Whether this app's version is at least the minimum supported one.
     */
    public boolean isSupported() {
        // An empty or null min means there is no lower bound, so every version is supported;
        // otherwise the app version must be equal or above, e.g. app 3.1 against min 3.0.5 gives 1
        // at the second section.
        return TextUtils.isEmpty(min) || versionCompare(FbAppConfig.getInstance().getVersionName(), min) >= 0;
    }

    /**
     * Whether the announced current version is newer than this app's.
     */
    public boolean hasNewVersion() {
        // A missing current version never reports an update.
        return !TextUtils.isEmpty(current) && versionCompare(current, FbAppConfig.getInstance().getVersionName()) > 0;
    }

    /**
     * Compares dotted versions section by section as numbers; null sorts first.
     */
    public static int versionCompare(String v1, String v2) {
        // Equal strings, including two nulls, give 0 without parsing.
        if (TextUtils.equals(v1, v2)) {
            return 0;
        }
        if (v1 == null) {
            return -1;
        }
        if (v2 == null) {
            return 1;
        }
        String[] arr1 = v1.split("\\.");
        String[] arr2 = v2.split("\\.");
        for (int i = 0; i < arr1.length && i < arr2.length; i++) {
            int a1 = parse(arr1[i]);
            int a2 = parse(arr2[i]);
            if (a1 != a2) {
                // The difference of the sections is returned as is, so only its sign matters: 2.10
                // against 2.9 gives 10 - 9 = 1.
                return a1 - a2;
            }
        }
        // When all shared sections match, the version with more sections is greater, so 1.2
        // against 1.2.0 gives -1.
        return arr1.length - arr2.length;
    }

    private static int parse(String section) {
        try {
            // Surrounding spaces are trimmed; a section that is not a whole number counts as 0, so
            // 1.2b compares below 1.2.1.
            return Integer.parseInt(section.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
