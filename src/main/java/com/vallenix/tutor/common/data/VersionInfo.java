package com.vallenix.tutor.common.data;

import android.text.TextUtils;

public class VersionInfo extends BaseData {
    /**
     * 当前最新版本
     */
    public String current;

    /**
     * 支持的最小版本
     */
    public String min;

    public String desc;

    /**
     * 下载地址
     */
    public String url;

    /**
     * 最新版本的更新内容
     */
    public String changeLog;

    public static int versionCompare(String v1, String v2) {
        // 10000 sections means every section is compared in practice.
        return versionCompare(v1, v2, 10000);
    }

    /**
     * 版本比较,只会比较前面 commitNum 节.
     * 如 commitNum 为 2, V1 为 1.2.3, V2 为 1.2.5, 最终返回 0.
     * @return 0: 相等, 负数: v1 < v2; 正数: v1 > v2
     */
    public static int versionCompare(String v1, String v2, int commitNum) {
        // Equal strings, or two nulls, give 0. A null version sorts before any non-null one.
        if (TextUtils.equals(v1, v2)) {
            return 0;
        }
        if (v1 == null) {
            return -1;
        }
        if (v2 == null) {
            return 1;
        }

        String arr1[] = v1.split("\\.");
        String arr2[] = v2.split("\\.");
        int idx = 0;
        for (; idx < arr1.length && idx < arr2.length && idx < commitNum; idx++) {
            // Every section must parse as an int. For example, "1.2-beta" throws
            // NumberFormatException.
            int a1 = Integer.parseInt(arr1[idx]);
            int a2 = Integer.parseInt(arr2[idx]);
            if (a1 != a2) {
                // The sign gives the order. The value is the difference between the sections, for
                // example 3 - 5 = -2.
                return a1 - a2;
            }
        }
        // When all shared sections match, the version with more sections is greater. For example,
        // "1.2.0" compared with "1.2" gives 1; once commitNum sections matched, they are equal.
        return idx >= commitNum ? 0 : arr1.length - arr2.length;
    }
}
