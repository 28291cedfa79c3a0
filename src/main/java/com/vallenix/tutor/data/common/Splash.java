/*
 * One splash entry: image and link URLs, display-window timestamps, a daily limit and a duration.
 * It also derives a local cache path from the id and the image URL.
 */
package com.vallenix.tutor.data.common;

import android.text.TextUtils;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.util.HashUtils;
import com.bramenia.android.common.util.DatabaseConfig;

import java.io.File;

/**
 * 启动广告.
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class Splash extends BaseData {

    /**
     * 启动图id
     */
    private int    id;

    /**
     * 启动图图像url
     */
    private String imageUrl;

    /**
     * 启动图"了解详情"时的链接地址(如果有).
     */
    private String adUrl;

    /**
     * 开始显示的时间戳.
     */
    private long   startDisplayTime;

    /**
     * 结束显示的时间戳.
     */
    private long   endDisplayTime;

    /**
     * 最大的每日的显示次数.
     */
    private int    maxDailyDisplayTimes;

    /**
     * 启动图显示的时长
     */
    private long   displayDuration;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public long getStartDisplayTime() {
        return startDisplayTime;
    }

    public long getEndDisplayTime() {
        return endDisplayTime;
    }

    public long getDisplayDuration() {
        return displayDuration;
    }

    /**
     * 获取本地路径的启动图图像的url
     * 使用图像的url计算hash值, 再拼接成 splashImage_id_%d_%s, PATH/splash/xxxxx的路径
     * @return 本地路径的启动图图像的url
     */
    public String getLocalImageUrl() {
        File cacheDir = DatabaseConfig.AppContext.getExternalCacheDir();
        File spalshFolder = new File(cacheDir, "splash");
        // A null or empty imageUrl is hashed as "", so such entries share the hash part and differ
        // only by id.
        String imgUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // For example, id 12 gives "splashImage_id_12_" followed by the hash. The same id with a
        // new image URL gets a different file name.
        String fileName = String.format("splashImage_id_%d_%s", id, HashUtils.hash(imgUrl));
        File localFile = new File(spalshFolder, fileName);
        // Only the path is computed; nothing here creates the folder or checks that the file
        // exists.
        return localFile.getAbsolutePath();
    }

    /**
     * 获取最大的每日的显示次数.
     * @return 最大的每日的显示次数.
     */
    public int getMaxDailyDisplayTimes() {
        return maxDailyDisplayTimes;
    }
}
