/*
 * Splash rules kept in preferences: a splash qualifies inside its time window while its per-day
 * count for that one id is under its cap. recordSplashShown updates the count read by
 * isDisplayable, keyed by last id and last show time, so switching splashes or days restarts it
 * from zero. decodeCroppedBitmap loads the cached image cropped around its horizontal centre to
 * the window aspect, and onSplashFromIntent opens a clicked splash's ad link through the router or
 * a web view.
 */
package com.bramenia.tutor.module.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.activity.BaseActivity;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.infra.prefs.PrefsStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Splash 助手
 *
 */

public class SplashHelper {

    /**
     * 判断当前时间在展示时间段内
     * 并且当天展示次数未用尽
     *
     * @param splash Splash 实例
     * @return 是否可以展示 Splash
     */
    static boolean isDisplayable(Splash splash) {
        // Both bounds are strict: a time equal to the start or end time does not qualify.
        return TimeUtils.currentTimeMillis() > splash.getStartDisplayTime()
                && TimeUtils.currentTimeMillis() < splash.getEndDisplayTime()
                && !hasReachedDailyLimit(splash);
    }

    /**
     * 当天的展示次数大于等于上限
     *
     * @param splash Splash 实例
     * @return 已达到当天展示次数上限
     */
    private static boolean hasReachedDailyLimit(Splash splash) {
        // With a cap of 3, a splash shown 3 times today gives 3 >= 3 and is rejected; a cap of 0
        // is always reached.
        return getTodayDisplayCount(splash) >= splash.getMaxDailyDisplayTimes();
    }

    /**
     * 获取当天的展示次数
     *
     * @param splash Splash 实例
     * @return 当天展示次数
     */
    private static int getTodayDisplayCount(Splash splash) {
        // 1. 上一次不是展示不是今天
        if (!TimeUtils.isToday(PrefsStore.defaultStore()
                .getLong("pref_last_splash_time", 0L))) {
            // A last show on an earlier day, or none at all (stored 0), resets the stored counter
            // as a side effect of this read.
            PrefsStore.defaultStore().putInt("pref_splash_time_today", 0);
            return 0;
        }

        // 2. 展示的是另一个 Splash
        if (PrefsStore.defaultStore().getInt("pref_last_splash_id", 0)
                != splash.getId()) {
            // The counter belongs to one splash id, so any other id starts again at 0.
            PrefsStore.defaultStore().putInt("pref_splash_time_today", 0);
            return 0;
        }

        // Same id and same day: the stored count is returned as is.
        return PrefsStore.defaultStore().getInt("pref_splash_time_today", 0);
    }

    /**
     * 记录展示 Splash，以便统计当天展示次数
     *
     * @param splashId Splash ID
     */
    static void recordSplashShown(int splashId) {
        // The previous time and id are read before being overwritten, as both decide whether to
        // increment or restart.
        long prevShowTime = PrefsStore.defaultStore()
                .getLong("pref_last_splash_time", 0L);
        int prevSplashId = PrefsStore.defaultStore()
                .getInt("pref_last_splash_id", 0);
        // Example: splash 5 shown twice today becomes 3; splash 6 shown next restarts at 1 with id
        // 6.
        if (TimeUtils.isToday(prevShowTime) && splashId == prevSplashId) {
            // 1. 今天展示过当前的 Splash
            int timesToday = PrefsStore.defaultStore()
                    .getInt("pref_splash_time_today", 0);
            PrefsStore.defaultStore().putInt("pref_splash_time_today", timesToday + 1);
        } else {
            // 2. 当前展示一个新的 Splash
            PrefsStore.defaultStore().putInt("pref_splash_time_today", 1);
            PrefsStore.defaultStore().putInt("pref_last_splash_id", splashId);
        }
        // The show time is always refreshed, so the next check on the same day keeps the count.
        PrefsStore.defaultStore().putLong("pref_last_splash_time",
                TimeUtils.currentTimeMillis());
    }

    static void saveDailyLimit(int maxDailyDisplayTimes) {
        // Stores the cap of the splash about to be shown under its own key.
        PrefsStore.defaultStore().putInt("pref_splash_time_for_one_day",
                maxDailyDisplayTimes);
    }

    /**
     * 根据窗口尺寸解析图片
     *
     * @param imageFilename 图片文件名
     * @param windowWidth   窗口宽度
     * @param windowHeight  窗口高度
     * @return 位图
     * @throws IOException              读取图片文件失败
     * @throws IllegalArgumentException windowWidth 和 windowHeight 不能为 0
     */
    static Bitmap decodeCroppedBitmap(String imageFilename,
                                      int windowWidth, int windowHeight)
            throws IOException, IllegalArgumentException {

        // Zero window sides are rejected up front; computeCropRect and the sample size both divide
        // by window dimensions.
        if (windowWidth == 0 || windowHeight == 0) {
            throw new IllegalArgumentException(
                    "param windowWidth or windowHeight should not be 0");
        }
        // 1. 展示的是缓存的图片
        // 1.1 解码图片长宽
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: no pixels are loaded, only outWidth and outHeight are filled for the
        // crop calculation.
        BitmapFactory.decodeFile(imageFilename, options);

        // 1.2 加载并裁剪（裁剪中线）
        BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(
                new FileInputStream(imageFilename), false);
        // The same options object is reused for the region decode, so bounds-only mode must be
        // switched off first.
        options.inJustDecodeBounds = false;

        Rect cropRect = computeCropRect(windowWidth, windowHeight,
                options.outWidth, options.outHeight);
        // The division is integer, so the sample size is the floor of the ratio: 2160/1080 gives 2
        // and 1600/1080 gives 1.
        options.inSampleSize = (int) Math.ceil(cropRect.width() / windowWidth);
        Bitmap bitmap = regionDecoder.decodeRegion(cropRect, options);

        return bitmap;
    }

    /**
     * 计算图片在给定窗口尺寸下的需要裁剪中央的矩形
     *
     * @param windowWidth  窗口宽度
     * @param windowHeight 窗口高度
     * @param imageWidth   图片宽度
     * @param imageHeight  图片高度
     * @return 矩形
     */
    protected static Rect computeCropRect(
            int windowWidth, int windowHeight,
            int imageWidth, int imageHeight) {
        Rect cropRect = new Rect();
        // An image no larger than the window in both sides is used whole.
        if (imageHeight > windowHeight || imageWidth > windowWidth) {
            // 如果启动图片比展示的界面还要大，则裁剪后再展示
            int left = 0;
            int top = 0;
            int right = imageWidth;
            int bottom = imageHeight;

            // Cross-multiplying compares aspect ratios without division; example window 1080x1920,
            // image 1440x1920: 2,073,600 <= 2,764,800, target width 1080, left 180, right 1260.
            if (windowWidth * imageHeight <= windowHeight * imageWidth) {
                // 以 0.5*imageWidth 为中线水平裁剪
                int targetWidth = (windowWidth * imageHeight) / windowHeight;
                left = (imageWidth - targetWidth) / 2;
                right = (imageWidth + targetWidth) / 2;
            }

            // Height is never cropped, so an image taller than the window aspect keeps its full
            // size here.
            cropRect.set(left, top, right, bottom);
        } else {
            cropRect.set(0, 0, imageWidth, imageHeight);
        }
        return cropRect;
    }

    /**
     * 如果 Spash 图片设置了链接，在启动 App 的 Intent 中包含 SplashActivity 处理跳转
     *
     * @param activity 启动 Activity
     * @param intent   启动 Intent
     */
    public static void onSplashFromIntent(BaseActivity activity, Intent intent) {
        // Reads the Splash that SplashActivity put under "data" when the image was clicked; a
        // missing extra makes openAdLink do nothing.
        final Splash splash = (Splash) ArgumentHelper.getSerializable(intent, "data");
        openAdLink(activity, splash);
    }

    private static void openAdLink(BaseActivity activity, Splash splash) {
        if (splash != null && !TextUtils.isEmpty(splash.getAdUrl())) {
            String adUrl = splash.getAdUrl();
            String keyfrom = String.format(Locale.getDefault(),
                    "splash%d", splash.getId());
            Uri uri = Uri.parse(adUrl);
            // Router-handled URIs get keyfrom "splash" plus the id, e.g. "splash12"; any other URL
            // opens in a web view titled 活动详情 with a splash logger attached.
            if (Router.canHandleUri(uri)) {
                Bundle bundle = Router.createBundle(-1);
                bundle.putString("keyfrom", keyfrom);
                Router.routeFromHost(activity, uri, bundle);
            } else {
                Bundle frogBundle = ServiceLocator.getWebViewRouterApi()
                        .createWebViewBundle(adUrl, "活动详情", false, true);
                frogBundle.putSerializable("frogLogger", FrogLoggers.create("splash"));
                ServiceLocator.getWebViewRouterApi().onPrepare(activity, frogBundle);
            }
            // Logged only when a non-empty ad URL was actually opened.
            FrogLoggers.create("")
                    .event("splashScreenResponded");
        }
    }

}
