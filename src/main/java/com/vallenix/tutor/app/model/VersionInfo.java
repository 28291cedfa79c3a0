package com.vallenix.tutor.app.model;

import android.text.TextUtils;

import com.vallenix.tutor.common.model.BaseData;

public class VersionInfo extends BaseData {

    public String min;
    public String current;
    public String desc;
    public String url;
    public boolean tencentMarket;

    public String changeLog;


    /**
     * Compare two version.
     *
     * @return 0 if version1 == version2, negative if version1 < version2, positive if version1 >version2
     */
    public static int versionCompare(String version1, String version2) {
        // A depth of 10000 makes every segment count in practice, so "1.2.3" vs "1.2.4" returns
        // -1.
        return versionCompare(version1, version2, 10000);
    }


    /**
     * Compare two version with max compare depth.
     *
     * @return 0 if the compare depth version is equals, negative if compare depth version1 < version2, positive if compare depth version1 >version2
     */
    public static int versionCompare(String version1, String version2,int minSeg) {
        // Equal strings, including two nulls, return 0 before any parsing is done.
        if (TextUtils.equals(version1, version2)) {
            return 0;
        }
        // A null version sorts below any non-null version.
        if (version1 == null) {
            return -1;
        }
        if (version2 == null) {
            return 1;
        }

        String[] vals1 = version1.split("\\.");
        String[] vals2 = version2.split("\\.");
        int i = 0;
        while (i < vals1.length && i < vals2.length && i < minSeg) {
            // Throws NumberFormatException on a non-numeric segment such as "1.2b". An empty input
            // also fails here.
            int val1 = Integer.parseInt(vals1[i]);
            int val2 = Integer.parseInt(vals2[i]);
            if (val1 != val2) {
                // The segment difference is returned as is, so the sign is the contract and the
                // size is not: 3.10 vs 3.7 gives 3.
                return val1 - val2;
            }
            i++;
        }
        return i >= minSeg ? 0 : vals1.length - vals2.length;
    }

}
