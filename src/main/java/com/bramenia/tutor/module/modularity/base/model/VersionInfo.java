package com.bramenia.tutor.module.modularity.base.model;

import android.text.TextUtils;

import com.vallenix.tutor.common.model.BaseData;

/**
 * 版本信息
 */
public class VersionInfo extends BaseData
{
    /** 当前发布的最新版本. */
    public String current;
    /** 最低版本 */
    public String min;
    /** 升级app地址 */
    public String url;
    /** 升级提示信息 */
    public String desc;
    /** 是否引导到腾讯应用宝市场下载 */
    public boolean tencentMarket;
    /** 更新信息 */
    public String changeLog;


    /**
     * Compares every dot-separated part of both versions, since the part limit is large.
     */
    public static int versionCompare(String f, String o) {
        return versionCompare(f, o, 10000);
    }

    /**
     * Compares versions part by part as integers, up to n parts; for example "1.10" against "1.9"
     * gives 1, so "1.10" is newer. Equal strings, including both null, give 0, and null sorts
     * before any version.
     */
    public static int versionCompare(String f, String o, int n) {
        if (TextUtils.equals(f, o)) {
            return 0;
        } else if (f == null) {
            return -1;
        } else if (o == null) {
            return 1;
        }
        String[] f1 = f.split("\\.");
        String[] o1 = o.split("\\.");
        int i;
        // Stops at the shorter version or at n parts, whichever comes first.
        for (i = 0; i < f1.length && i < o1.length && i < n; i++) {
            int f2 = Integer.parseInt(f1[i]);
            int o2 = Integer.parseInt(o1[i]);
            if (f2 != o2)
                return f2 - o2;
        }
        // When all compared parts match, the version with more parts is newer, so "1.2.0" is
        // greater than "1.2"; once n parts matched, the versions are equal.
        return i >= n ? 0 : f1.length - o1.length;

    }
}
