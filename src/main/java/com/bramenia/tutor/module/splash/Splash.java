/*
 * Serializable splash entry read from the stored splash JSON: a display window, a duration, a
 * daily cap and an image URL mapped to a local cache file path.
 */
package com.bramenia.tutor.module.splash;

import android.text.TextUtils;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.Md5Util;

import java.io.File;

/**
 * 一个 Splash 实例
 */
class Splash extends BaseData {

    /** Splash 标识 */
    private int id;
    /** Splash 图片地址 */
    private String imageUrl;
    /** Splash 广告地址 */
    private String adUrl;
    /** 开始展示时间 */
    private long startDisplayTime;
    /** 结束展示时间 */
    private long endDisplayTime;
    /** 展示时长（毫秒） */
    private long displayDuration;
    /** 每日最多展示次数 */
    private int maxDailyDisplayTimes;

    /** 标识 */
    int getId() {
        return id;
    }

    /** Splash 图片地址 */
    String getImageUrl() {
        return imageUrl;
    }

    /** Splash 广告地址 */
    String getAdUrl() {
        return adUrl;
    }

    /** 开始展示时间 */
    long getStartDisplayTime() {
        return startDisplayTime;
    }

    /** 结束展示时间 */
    long getEndDisplayTime() {
        return endDisplayTime;
    }

    /** 展示时长（毫秒） */
    long getDisplayDuration() {
        return displayDuration;
    }

    /** 本地缓存图片路径 */
    String getLocalImageUrl() {
        // 应在内存扩展卡创建一个文件夹缓存 Splash 图片
        File folder = new File(ApplicationHelper.getContext()
                .getExternalCacheDir(), "splash");
        // A null or empty imageUrl is hashed as the empty string, so Md5Util never receives null.
        String imageUrlFixed = (TextUtils.isEmpty(imageUrl) ? "" : imageUrl);
        String md5Name = Md5Util.md5(imageUrlFixed);
        // The name carries both id and URL hash, e.g. id 7 gives splashImage_id_7_ followed by the
        // hash, so a changed URL for the same id maps to a new file; the folder itself is not
        // created here.
        String fileName = String.format("splashImage_id_%d_%s", id, md5Name);
        return new File(folder, fileName).getAbsolutePath();
    }

    /**
     * Daily cap that SplashHelper compares against today's show count; a cap of 0 makes the splash
     * never displayable.
     */
    int getMaxDailyDisplayTimes() {
        return maxDailyDisplayTimes;
    }

}
