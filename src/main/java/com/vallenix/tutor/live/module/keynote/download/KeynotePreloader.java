/*
 * Fetches a preload plan from KeynoteApi and, while the device is on a non-mobile network,
 * downloads the plan's first episode: PDFs, web app bundles and foreign video slices, plus the
 * room-scoped web app bundles and room resources. start fetches the plan. resolveVideoInfos fills
 * in each episode's video files. checkPreloadComplete then removes items already on disk and calls
 * startPreload, which registers a connectivity receiver and starts the downloads. Every download
 * callback removes its item from the shared static plan, whether it succeeded or failed. When the
 * current episode has nothing left, cleanupEmptyEpisode moves on to the next episode or stops. The
 * receiver cancels downloads when the network becomes unsuitable and restarts from the remaining
 * plan when it is suitable again.
 */
package com.vallenix.tutor.live.module.keynote.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.helper.NetworkHelper2;
import com.vallenix.tutor.live.common.util.FileUtils2;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.download.DownloadPriority;
import com.vallenix.tutor.live.download.WebAppDownloadException;
import com.vallenix.tutor.live.download.h5keynote.H5KeynoteResource;
import com.vallenix.tutor.live.download.webapp.WebAppBundle;
import com.vallenix.tutor.live.download.webapp.WebAppBundleList;
import com.vallenix.tutor.live.download.webapp.WebAppDownload;
import com.vallenix.tutor.live.download.webapp.WebAppDownloadCallback;
import com.vallenix.tutor.live.download.webapp.WebAppDownloader;
import com.vallenix.tutor.live.download.webapp.WebAppResource;
import com.vallenix.tutor.live.log.WebAppScene;
import com.vallenix.tutor.live.module.foreignvideo.cache.ForeignVideoCache;
import com.vallenix.tutor.live.module.foreignvideo.cache.SliceDownloadScheduler;
import com.vallenix.tutor.live.module.roomresource.download.RoomResourceDownloader;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.KeynoteApi;
import com.vallenix.tutor.live.unzip.WebAppUnzipHelper;
import com.vallenix.tutor.live.video.DownloadListener2;
import com.vallenix.tutor.live.video.IndexFile;
import com.vallenix.tutor.live.video.VideoInfo;
import com.vallenix.tutor.live.video.VideoInfoFetcher;
import com.vallenix.tutor.live.video.VideoSliceDownloadTask;
import com.bramenia.android.common.helper2.CollectionEmptyChecker;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.mediator.ServiceLocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 预加载ppt,webapp,音视频
 * 只在wifi下下载，网络不可用时暂停，变回可用时继续下载
 */
public class KeynotePreloader {
    private static KeynoteApi keynoteApi = new KeynoteApi();
    /**
     * May be null if the storage directories could not be created; start checks this and aborts
     * before anything else uses it.
     */
    private static KeynoteStorageHelper storageHelper =  KeynoteStorageHelper.getInstance();

    /**
     * Each successfully downloaded web app bundle is queued here for unzipping.
     */
    private static WebAppUnzipHelper<WebAppBundleList> webAppCache =
            new WebAppUnzipHelper<>(null, "webapp", WebAppScene.PRELOAD);

    /**
     * The whole plan; null whenever preloading is stopped, which is why every remove helper checks
     * it before editing.
     */
    private static KeynoteApi.PreloadInfo preloadInfo;
    /**
     * The episode currently being downloaded; startPreload always sets it to element 0 of
     * preloadInfo.episodePreloadInfos.
     */
    private static KeynoteApi.EpisodePreloadInfo episodePreloadInfo;

    /**
     * Success and failure both drop the resource from the plan, so a failed PDF is not retried in
     * this run; only the next start, which re-fetches the plan, can schedule it again.
     */
    private static KeynoteDownloader.KeynoteDownloadListener resourceDownloadCallback =
            new KeynoteDownloader.KeynoteDownloadListener() {
        @Override
        public void onResourceReady(int unitId, String resourceId) {
            TagLogger.info("download success: " + resourceId);
            // remove resource info
            removeResourceById(resourceId);
        }

        @Override
        public void onResourceFailed(int unitId, String resourceId, LiveAndroid.ErrorType errorType) {
            TagLogger.error("download resource failed: " + errorType);
            // remove resource info
            removeResourceById(resourceId);
        }
    };

    private static WebAppDownloadCallback webAppDownloadCallback = new WebAppDownloadCallback() {
        @Override
        public void onFailure(@NotNull WebAppResource webAppResource, @NotNull WebAppDownloadException e) {
            TagLogger.logError("download web app resource failed: ", e);
            // Dropping the failed bundle keeps it from blocking the episode from being treated as
            // empty.
            removeWebAppBundle((WebAppBundle) webAppResource.getRealResource());
        }

        @Override
        public void onSuccess(@NotNull WebAppResource webAppResource) {
            TagLogger.info("download web app success: " + webAppResource.getRealResource().toString());
            // remove web app bundle info
            removeWebAppBundle((WebAppBundle) webAppResource.getRealResource());
            // 入队列解压
            webAppCache.enqueueUnzip(webAppResource.getRealResource(), false);
        }

        @Override
        public void onProgress(long finishedBytes, long totalBytes, boolean isStatsEnabled) {
            // do nothing
        }
    };

    /**
     * As with PDFs, a failed video slice set is removed from the episode just like a finished one.
     */
    private static DownloadListener2 videoDownloadCallback = new DownloadListener2() {
        @Override
        public void onSuccess(@NotNull IndexFile videoFile) {
            TagLogger.info("download video success: " + videoFile.toString());
            // remove video info
            removeForeignVideo(videoFile);
        }

        @Override
        public void onFailure(@NotNull IndexFile videoFile, @NotNull VideoSliceDownloadTask.DownloadException e) {
            TagLogger.info("download video failed: " + videoFile.toString());
            // remove video info
            removeForeignVideo(videoFile);
        }

        @Override
        public void onProgress(long finishedBytes, long totalByte, boolean isStatsEnabled) {
            // do nothing
        }
    };

    /**
     * Number of video info requests still outstanding; checkPreloadComplete acts only when it is
     * back to zero.
     */
    private static int videoRequestCount;
    private static BroadcastReceiver connectivityReceiver;
    /**
     * Guards register and unregister so each happens at most once per registration.
     */
    private static boolean receiverRegistered = false;
    /**
     * True from the start of a plan request until the plan is resolved or the request fails; while
     * it is set, further requestPreloadInfo calls are dropped.
     */
    private static boolean preloadRequesting = false;

    /**
     * The most recent web app task; it is finished before a new one replaces it and on every
     * cancel.
     */
    private static WebAppDownloader webAppDownloadTask = null;

    /**
     * start to prefetch
     */
    public static void start() {
        // Clears earlier downloads, the old plan and the receiver before a new plan is requested.
        stop();

        // The receiver may have paused the shared download service on a mobile or missing network,
        // so it is resumed here.
        ServiceLocator.getDownloadService().resume();

        TagLogger.info("start");

        if (storageHelper == null) {
            TagLogger.error("KeynoteStorageHelper is null");
            return;
        }

        // Asynchronous; downloads begin later, from checkPreloadComplete.
        requestPreloadInfo();
    }

    private static void startPreload() {
        // Returns without clearing the plan, so a later connectivity broadcast, if the receiver is
        // registered, can call this again.
        if (!canPreloadOnNetwork()) {
            return;
        }

        if (preloadInfo == null || preloadInfo.episodePreloadInfos == null || preloadInfo.episodePreloadInfos.isEmpty()) {
            stop();
            return;
        }

        // Only one episode is downloaded at a time; the next one starts when cleanupEmptyEpisode
        // removes this one.
        episodePreloadInfo = preloadInfo.episodePreloadInfos.get(0);
        // Downloads start only once connectivity changes can pause and resume them; if
        // registration fails, nothing is downloaded.
        if (registerNetworkReceiver()) {
            TagLogger.info("startPreload");
            startDownloads();
        }
    }

    private static void pause() {
        TagLogger.info("pause");
        // 暂停后不再下载，直到wifi状态变为可用
        cancelDownloads();
    }

    public static void stop() {
        TagLogger.info("stop");
        cancelDownloads();
        episodePreloadInfo = null;
        preloadInfo = null;
        unregisterNetworkReceiver();
    }

    // MARK: private
    private static List<WebAppBundle> collectWebAppBundles() {
        // Episode bundles and room-scoped bundles are combined so that a single WebAppDownload
        // task fetches both.
        List<WebAppBundle> bundles = new ArrayList<>();
        // Either list may be null and is then skipped.
        if (episodePreloadInfo.webAppBundles != null) {
            bundles.addAll(episodePreloadInfo.webAppBundles);
        }
        if (preloadInfo.roomScopeWebAppBundles != null) {
            bundles.addAll(preloadInfo.roomScopeWebAppBundles);
        }
        return bundles;
    }

    /**
     * Only PDF entries are passed to KeynoteDownloader; other resource types are only checked for
     * existing files in removeFinishedDownloads.
     */
    private static List<String> collectPdfResourceIds(List<KeynoteApi.ResourceInfo> resourceInfos) {
        List<String> pdfResourceInfos = new ArrayList<>();
        for (KeynoteApi.ResourceInfo info : resourceInfos) {
            if (info.getResourceType() == KeynoteApi.ResourceType.PDF) {
                pdfResourceInfos.add(info.resourceId);
            }
        }
        return pdfResourceInfos;
    }

    private static void startDownloads() {
        // 取消之前的下载任务
        if (webAppDownloadTask != null) {
            // Ends the previous web app task so two tasks never run for the same bundles.
            webAppDownloadTask.onFinish();
        }
        webAppDownloadTask = new WebAppDownload("webapp", collectWebAppBundles(), DownloadPriority.LOW, webAppDownloadCallback);
        webAppDownloadTask.onStart();

        KeynoteDownloader.startDownload(episodePreloadInfo.episodeId, collectPdfResourceIds(episodePreloadInfo.resources), resourceDownloadCallback);
        SliceDownloadScheduler.startDownloads(episodePreloadInfo.getForeignVideos(), videoDownloadCallback);

        // Room resources are grouped by business type and do not depend on the current episode.
        RoomResourceDownloader.enqueueByType(preloadInfo.busiType2DownloadUriReferencesMap);
    }

    /**
     * Leaves the plan untouched, so pause can later restart from what remains.
     */
    private static void cancelDownloads() {
        KeynoteDownloader.cancelAll();
        if (webAppDownloadTask != null) {
            webAppDownloadTask.onFinish();
        }
        SliceDownloadScheduler.cancelDownloads();
    }

    private static void requestPreloadInfo() {
        if (preloadRequesting) {
            return;
        }
        preloadRequesting = true;

        keynoteApi.getPreloadInfo().enqueue(new RetryCallback<KeynoteApi.PreloadInfo>() {
            @Override
            public void onSuccess(Call<KeynoteApi.PreloadInfo> call, KeynoteApi.PreloadInfo data) {
                TagLogger.info("getPreloadResourceInfo success");
                preloadInfo = data;
                // An empty plan clears everything and releases the request flag, because
                // checkPreloadComplete will not run.
                if (preloadInfo.episodePreloadInfos == null || preloadInfo.episodePreloadInfos.isEmpty()) {
                    TagLogger.info("no resource to download");
                    stop();
                    preloadRequesting = false;
                    return;
                }

                // preloadRequesting stays true until checkPreloadComplete clears it.
                resolveVideoInfos();
            }

            @Override
            public void onError(Call<KeynoteApi.PreloadInfo> call, ApiError error) {
                TagLogger.error("getPreloadResourceInfo failed: " + error);
                preloadRequesting = false;
            }
        });
    }

    /**
     * Sends one asynchronous video info request per episode with a nonzero recorded transcoded
     * video id. videoRequestCount counts these requests, and each callback decrements it and
     * rechecks. For example, with three episodes of which two have ids, the count rises to 2, and
     * the callback that brings it back to 0 starts the preload.
     */
    private static void resolveVideoInfos() {
        videoRequestCount = 0;
        for (final KeynoteApi.EpisodePreloadInfo episodeInfo : preloadInfo.episodePreloadInfos) {
            if (episodeInfo.getEpisodeTranscodedVideoIds() == null) {
                continue;
            }
            // An id of 0 means the episode has no video to fetch.
            if (episodeInfo.getEpisodeTranscodedVideoIds().getRecordLiveTranscodedVideoId() == 0) {
                continue;
            }

            videoRequestCount++;
            VideoInfoFetcher.fetchAsync(episodeInfo.getEpisodeTranscodedVideoIds().getRecordLiveTranscodedVideoId(), new VideoInfoFetcher.VideoInfoCallback() {
                @Override
                public void onSuccess(@NotNull VideoInfo result) {
                    // Converts the fetched video info into the index files the slice scheduler
                    // downloads for this episode.
                    List<IndexFile> indexFiles = ForeignVideoCache.getVideoFiles(result, episodeInfo.episodeId, false);
                    episodeInfo.setForeignVideos(indexFiles);
                    videoRequestCount--;
                    checkPreloadComplete();
                }

                @Override
                public void onFailure(@Nullable Response<VideoInfo> response) {
                    TagLogger.error("getVideoInfo failed: " + (response == null ? "response is null" : response.message()));
                    // A failure still counts down, so one bad video does not hold back the whole
                    // preload; the episode's video list is left as it was.
                    videoRequestCount--;
                    checkPreloadComplete();
                }
            });
        }

        // When no episode qualifies, the count is still 0, and this call starts the preload
        // directly.
        checkPreloadComplete();
    }

    private static void checkPreloadComplete() {
        if (videoRequestCount == 0) {
            // Pruning files already on disk first keeps finished items from being downloaded again
            // and may drop whole episodes before one is picked.
            removeFinishedDownloads();
            startPreload();
            // Cleared only after startPreload, so a start that arrives during the setup is
            // ignored.
            preloadRequesting = false;
        }
    }

    /**
     * Removes the first resource whose id matches. The break is needed because removing from a
     * list inside a for-each loop and then continuing would throw ConcurrentModificationException.
     */
    private static void removeResourceById(String resourceId) {
        if (preloadInfo == null || episodePreloadInfo == null) {
            return;
        }

        for (KeynoteApi.ResourceInfo resource : episodePreloadInfo.resources) {
            if (resource != null && resource.resourceId.equals(resourceId)) {
                episodePreloadInfo.resources.remove(resource);
                break;
            }
        }

        cleanupEmptyEpisode();
    }

    private static void removeWebAppBundle(WebAppBundle webAppBundle) {
        if (preloadInfo == null || episodePreloadInfo == null) {
            return;
        }
        // Either list may hold the bundle, so it is removed from both; empty or null lists are
        // skipped.
        if (!CollectionUtils.isEmpty(episodePreloadInfo.webAppBundles)) {
            episodePreloadInfo.webAppBundles.remove(webAppBundle);
        }
        if (!CollectionUtils.isEmpty(preloadInfo.roomScopeWebAppBundles)) {
            preloadInfo.roomScopeWebAppBundles.remove(webAppBundle);
        }
        cleanupEmptyEpisode();
    }

    private static void removeForeignVideo(IndexFile indexFile) {
        if (preloadInfo == null || episodePreloadInfo == null) {
            return;
        }

        episodePreloadInfo.getForeignVideos().remove(indexFile);
        cleanupEmptyEpisode();
    }

    /**
     * When the current episode reports empty, it is dropped. startPreload then picks the new
     * element 0 and restarts the downloads, which also finishes the old web app task. If no
     * episodes remain, everything stops.
     */
    private static void cleanupEmptyEpisode() {
        if (episodePreloadInfo.isEmpty()) {
            preloadInfo.episodePreloadInfos.remove(episodePreloadInfo);

            if (!preloadInfo.episodePreloadInfos.isEmpty()) {
                startPreload();
            } else {
                stop();
            }
        }
    }

    /**
     * Removes from the plan everything already on disk. PDFs are checked through storageHelper, H5
     * resources by whether their resolved path exists, bundles by whether their zip file exists,
     * and videos through IndexFile.exists. Iterator.remove lets entries be deleted while the loops
     * are running. Episodes left empty are removed as well.
     */
    private static void removeFinishedDownloads() {
        if (preloadInfo == null) {
            return;
        }
        Iterator<KeynoteApi.EpisodePreloadInfo> eit = preloadInfo.episodePreloadInfos.iterator();
        while (eit.hasNext()) {
            // This local variable shadows the field; the current episode field is not touched
            // here.
            KeynoteApi.EpisodePreloadInfo episodePreloadInfo = eit.next();
            for (Iterator<KeynoteApi.ResourceInfo> it = episodePreloadInfo.resources.iterator(); it.hasNext(); ) {
                KeynoteApi.ResourceInfo resource = it.next();
                if (resource == null) {
                    continue;
                }

                if (resource.getResourceType() == KeynoteApi.ResourceType.PDF) {
                    if (storageHelper.isResourceCached(resource.resourceId)) {
                        it.remove();
                    }
                } else if (resource.getResourceType() == KeynoteApi.ResourceType.H5) {
                    // If path resolution throws, the H5 resource stays in the plan.
                    try {
                        if (FileUtils2.fileExists(H5KeynoteResource.select().resolveResourcePath(resource.resourceId))) {
                            it.remove();
                        }
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }

            if (!CollectionUtils.isEmpty(episodePreloadInfo.webAppBundles)) {
                for (Iterator<WebAppBundle> it = episodePreloadInfo.webAppBundles.iterator(); it.hasNext(); ) {
                    WebAppBundle bundle = it.next();
                    if (WebAppBundle.checkZipFileExists(bundle, "webapp")) {
                        it.remove();
                    }
                }
            }

            if (!CollectionEmptyChecker.INSTANCE.isNullOrEmpty(episodePreloadInfo.getForeignVideos())) {
                for (Iterator<IndexFile> it = episodePreloadInfo.getForeignVideos().iterator(); it.hasNext(); ) {
                    IndexFile videoFile = it.next();
                    if (videoFile.exists()) {
                        it.remove();
                    }
                }
            }

            if (episodePreloadInfo.isEmpty()) {
                TagLogger.info("episode download finished:" + episodePreloadInfo.episodeId);
                eit.remove();
            }
        }

        // 移除room级别webapp
        if (!CollectionUtils.isEmpty(preloadInfo.roomScopeWebAppBundles)) {
            for (Iterator<WebAppBundle> it = preloadInfo.roomScopeWebAppBundles.iterator(); it.hasNext(); ) {
                WebAppBundle bundle = it.next();
                if (WebAppBundle.checkZipFileExists(bundle, "webapp")) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Returns true immediately when already registered; the receiver object is created once and
     * reused across registrations.
     */
    private static boolean registerNetworkReceiver() {
        if (receiverRegistered) {
            return true;
        }

        TagLogger.info("registerNetworkReceiver");

        if (connectivityReceiver == null) {
            connectivityReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // On a suitable network, the preload is restarted from the remaining plan;
                    // startPreload rechecks the network and stops if the plan is gone. Otherwise,
                    // downloads are cancelled and the shared download service is paused.
                    if (canPreloadOnNetwork()) {
                        TagLogger.info("wifi available, startPreload");
                        KeynotePreloader.startPreload();
                        ServiceLocator.getDownloadService().resume();
                    } else {
                        TagLogger.info("wifi unavailable, pause");
                        KeynotePreloader.pause();
                        ServiceLocator.getDownloadService().pause();
                    }
                }
            };
        }

        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        try {
            // A failure is only logged; receiverRegistered stays false and the method returns
            // false.
            LiveAndroid.getApplication().registerReceiver(connectivityReceiver, filter);
            receiverRegistered = true;
        } catch (Exception e) {
            TagLogger.error("registerNetworkReceiver failed: " + e.toString());
        }

        return receiverRegistered;
    }

    private static boolean canPreloadOnNetwork() {
        // Requires a connected network that is not mobile.
        return NetworkHelper2.isNetworkAvailable(LiveAndroid.getApplication()) && !NetworkHelper2.isMobile(LiveAndroid.getApplication());
    }

    private static void unregisterNetworkReceiver() {
        if (!receiverRegistered) {
            return;
        }

        TagLogger.info("unregisterNetworkReceiver");

        try {
            LiveAndroid.getApplication().unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            TagLogger.logError("unregisterNetworkReceiver failed: ", e);
        }

        // Reset even if unregistering threw, so the next registerNetworkReceiver call tries again.
        receiverRegistered = false;
    }
}
