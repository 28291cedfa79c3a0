/*
 * App start task that first deletes cached images of splashes whose end time has passed, using the
 * config already in preferences. It then requests fresh splash config for the screen size and
 * grade, stores the whole response as JSON and downloads images for splashes not yet ended to the
 * path Splash.getLocalImageUrl gives. SplashActivity later reads that JSON and those files, so an
 * image appears only on a launch after its download has completed. Network errors are swallowed
 * and the stored config stays as it was.
 */
package com.bramenia.tutor.module.splash;

import android.text.TextUtils;

import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.api.SplashApi;
import com.bramenia.tutor.component.service.appinit.AppInitTask;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.api.retrofit.download.FileCache;
import com.bramenia.tutor.infra.prefs.PrefsStore;

import java.io.File;

/**
 * 初始化 Splash 图片
 *
 */

public class SplashInitializer implements AppInitTask {

    /**
     * Loaded from preferences at most once per instance, on first use, then reused.
     */
    private SplashInfo splashInfo;

    @Override
    public void run() {
        prefetchSplash();
    }

    private SplashInfo getSplashInfo() {
        if (splashInfo == null) {
            loadSplashInfoFromPref();
        }
        return splashInfo;
    }

    private void loadSplashInfoFromPref() {
        String splashInfoStr = PrefsStore.defaultStore()
                .getString("pref_splash_info", "");
        if (TextUtils.isEmpty(splashInfoStr)) {
            // An empty stored string becomes an empty list rather than null.
            splashInfo = SplashInfo.createEmptySplashInfo();
        } else {
            splashInfo = GsonHelper.fromJson(splashInfoStr, SplashInfo.class);
        }
    }

    private void prefetchSplash() {
        // 1. 删除过期图片
        deleteExpiredImages();
        // 2. 从服务器获取最新的图片配置
        fetchSplashInfo();
    }

    private void deleteExpiredImages() {
        // 1. 读取缓存的 Splash 信息
        SplashInfo info = getSplashInfo();

        // 2. 删除已过期的 Splash 图像文件
        if (info != null && info.getSplashes() != null && !info.getSplashes().isEmpty()) {
            for (Splash splash : info.getSplashes()) {
                // Only splashes past their end time lose their file; the delete result is ignored,
                // so missing files are fine.
                if (TimeUtils.currentTimeMillis() > splash.getEndDisplayTime()) {
                    new File(splash.getLocalImageUrl()).delete();
                }
            }
        }
    }

    private void fetchSplashInfo() {
        SplashApi api = new SplashApi(ApiLogger.getInstance());
        int gradeId = UserHelper.getGradeId();
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        // Screen size and grade are sent so the server can return matching splashes.
        api.getSplashes(screenWidth, screenHeight, gradeId,
                new DataHandler(new ValueCallback2<SplashInfo>() {
                    @Override
                    public void accept(SplashInfo splashInfo) {
                        downloadSplashImages(splashInfo);
                    }
                }, new ErrorListener() {
                    // Returning true for every error suppresses any message to the user; the
                    // previous config and images remain.
                    @Override
                    public boolean onError(NetApiException exception) {
                        // 忽略图片配置获取错误，不提示用户
                        return true;
                    }
                }, SplashInfo.class));
    }

    private void downloadSplashImages(SplashInfo info) {
        // 1. 保存到缓存
        saveSplashInfo(info);
        // 2. 加载图片
        if (info.getSplashes() == null) {
            // The config is saved before this check, so a response with a null list still replaces
            // the stored one.
            return;
        }
        FileCache fileCache = new FileCache();
        for (Splash splash : info.getSplashes()) {
            // Splashes that have not started yet are downloaded too, ready for when their window
            // opens.
            if (TimeUtils.currentTimeMillis() < splash.getEndDisplayTime()) {
                fileCache.fetch(splash.getImageUrl(), splash.getLocalImageUrl(), null);
            }
        }
    }

    private void saveSplashInfo(SplashInfo info) {
        // Overwrites the whole stored config; older entries vanish unless the server returns them
        // again.
        PrefsStore.defaultStore().putString("pref_splash_info",
                GsonHelper.toJson(info));
    }

}
