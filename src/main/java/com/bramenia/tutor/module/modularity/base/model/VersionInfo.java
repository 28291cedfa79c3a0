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
    public static int versionCompare(String version, String other) {
        return versionCompare(version, other, 10000);
    }

    /**
     * Compares versions part by part as integers, up to maxParts parts; for example "1.10"
     * against "1.9" gives 1, so "1.10" is newer. Equal strings, including both null, give 0, and
     * null sorts before any version.
     */
    public static int versionCompare(String version, String other, int maxParts) {
        if (TextUtils.equals(version, other)) {
            return 0;
        } else if (version == null) {
            return -1;
        } else if (other == null) {
            return 1;
        }
        String[] versionParts = version.split("\\.");
        String[] otherParts = other.split("\\.");
        int i;
        // Stops at the shorter version or at maxParts parts, whichever comes first.
        for (i = 0; i < versionParts.length && i < otherParts.length && i < maxParts; i++) {
            int part = Integer.parseInt(versionParts[i]);
            int otherPart = Integer.parseInt(otherParts[i]);
            if (part != otherPart)
                return part - otherPart;
        }
        // When all compared parts match, the version with more parts is newer, so "1.2.0" is
        // greater than "1.2"; once maxParts parts matched, the versions are equal.
        return i >= maxParts ? 0 : versionParts.length - otherParts.length;

    }
}
