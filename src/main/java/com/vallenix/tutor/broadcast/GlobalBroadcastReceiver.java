/*
 * Receiver registered on the app context that reacts mainly to connectivity changes. When a
 * network is available it refreshes startup config. When the app is ready and a user is logged in,
 * it re-requests the status of locally read episodes. It then pauses or resumes offline cache
 * downloads by network type: stopping on no network, resuming on wifi, and pausing with a
 * notification on mobile data. Media mount and unmount actions refresh the logged-in user's
 * offline cache list, with a mount also re-initialising the download manager first.
 */
package com.vallenix.tutor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.helper.NetworkHelper;
import com.vallenix.tutor.common.util.NotificationHelper;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.helper.StartupConfigHelper;
import com.vallenix.tutor.helper.UserSession;
import com.vallenix.tutor.helper.episode.EpisodeStatusCallback;
import com.vallenix.tutor.helper.episode.EpisodeStatusHelper;
import com.vallenix.tutor.module.offlinecache.download.CacheDownloadManager;
import com.vallenix.tutor.module.offlinecache.download.CacheDownloader;
import com.vallenix.tutor.module.offlinecache.store.OfflineCacheStore;
import com.bramenia.android.common.util.DatabaseConfig;
import com.zensazo.android.common.app.status.AppStatus;

import java.util.Collections;
import java.util.HashSet;

/**
 * 监听全局事件的广播接收器
 */
public class GlobalBroadcastReceiver extends BroadcastReceiver {
    /**
     * Created lazily at most once, with double-checked locking on the class.
     */
    private static GlobalBroadcastReceiver instance;

    public static void register() {
        if (instance == null) {
            synchronized (GlobalBroadcastReceiver.class) {
                if (instance == null) {
                    instance = new GlobalBroadcastReceiver();
                }
            }
        }

        // The filter holds only the connectivity action.
        IntentFilter filter = new IntentFilter();
        // 网络状态变更
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        DatabaseConfig.AppContext.registerReceiver(instance, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored, since there is no action to switch on.
        if (intent == null) {
            return;
        }

        switch (intent.getAction()) {
            case ConnectivityManager.CONNECTIVITY_ACTION:
                // 网络状态变更
                if (NetworkHelper.isNetworkAvailable(context)) {
                    // Startup config is refreshed on every connectivity change that leaves a
                    // network available.
                    StartupConfigHelper.refresh();
                }

                // requestEpisodeStatus
                if (AppStatus.isReady() && UserSession.isLoggedIn()) {
                    String localReadEpisodeIds = EpisodeStatusHelper.getReadEpisodeIds();
                    if (!TextUtils.isEmpty(localReadEpisodeIds)) {
                        HashSet<String> episodeIds = new HashSet<>();
                        // Splitting into a HashSet drops duplicate ids but not their order:
                        // "a,b,a" becomes "a,b" in set order before the request.
                        Collections.addAll(episodeIds, localReadEpisodeIds.split(","));
                        EpisodeStatusHelper.requestStatus(null, TextUtils.join(",", episodeIds), new EpisodeStatusCallback());
                    }
                }

                // 离线课程包相关
                CacheDownloader cacheDownloader = CacheDownloadManager.getDownloader();
                // There are three outcomes. With no network, a running download is paused and
                // reported stopped. On wifi, resume is called whether or not anything was paused.
                // Any other network falls to the mobile-data branch.
                if (!NetworkHelper.isNetworkAvailable(context)) {
                    // 断网后停止缓存下载
                    if (cacheDownloader.isDownloading()) {
                        cacheDownloader.pause();
                        CacheDownloadManager.notifyDownloadStopped();
                    }
                } else if (NetworkHelper.isWifiConnected(context)) {
                    // wifi下自动重新下载缓存
                    cacheDownloader.resume();
                } else {
                    // On a non-wifi network, downloading pauses if it is running or has pending
                    // items, and the user gets a notification. Nothing happens when the queue is
                    // idle.
                    if (cacheDownloader.isDownloading() || CacheDownloadManager.hasPendingDownloads()) {
                        // 移动网络下，下载过程中自动停顿缓存下载
                        cacheDownloader.pause();
                        NotificationHelper.show(DatabaseConfig.AppContext.getApplicationContext(), ResourceUtils.getString(
                                TutorResources.StringIds.tutor_offline_cache_use_mobile_network),
                                // let user show the downloading progress.
                                "native://tutor/offlineCache/downloading", -102);
                    }
                }
                break;
            case Intent.ACTION_MEDIA_MOUNTED:// sd卡挂载的广播
                if (UserSession.isLoggedIn()) {
                    // The download manager is re-initialised before the refresh, so the cache list
                    // reflects the newly mounted storage.
                    CacheDownloadManager.init(DatabaseConfig.AppContext);
                    refreshOfflineCache();
                }
                break;
            case Intent.ACTION_MEDIA_UNMOUNTED:// sd卡取消挂载的广播
                if (UserSession.isLoggedIn()) {
                    refreshOfflineCache();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新离线包列表。
     */
    private static void refreshOfflineCache() {
        // The store is keyed by the current user id, so both callers check the login state first.
        OfflineCacheStore.of(UserSession.getUserId()).refresh();
    }
}
