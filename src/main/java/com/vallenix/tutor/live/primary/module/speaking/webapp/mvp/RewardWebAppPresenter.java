/*
 * Loads and shows a reward web app when a TriggerEvent arrives over EventBus. Each event starts a
 * five-second timer and calls load. load downloads the zip if it is missing, unzips it if the
 * extracted files are missing, or else asks the view to open the url; download success feeds back
 * into load through onResourceReady. The flags isLoading, isShowingError and isWebAppReady make
 * load return early, and reset clears them after reporting the result to the event's callback.
 * attach and detach pair EventBus registration with release of the web app manager, the player and
 * the local directory.
 */
package com.vallenix.tutor.live.primary.module.speaking.webapp.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.util.FileUtils;
import com.vallenix.tutor.live.common.util.LiveCommonHelper;
import com.vallenix.tutor.live.common.interfaces.callback.Callback2;
import com.vallenix.tutor.live.common.mvp.BaseP;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.helper.RewardWebAppDownloadHelper;
import com.vallenix.tutor.live.module.webapp.BaseWebAppBrowserView;
import com.vallenix.tutor.live.module.webapp.UnZipWebAppTask;
import com.vallenix.tutor.live.module.webapp.WebAppInfo;
import com.vallenix.tutor.live.module.webapp.WebAppManager;
import com.vallenix.tutor.live.module.webapp.WebAppPlayer;
import com.vallenix.tutor.live.module.webapp.clean.CleanWebAppDirTask;
import com.vallenix.tutor.live.module.webapp.download.OfflineWebAppDownloader;
import com.vallenix.tutor.live.module.webapp.download.WebAppDownloadHelper;
import com.vallenix.tutor.live.module.webapp.download.WebAppDownloadManager;
import com.vallenix.tutor.live.module.webapp.log.WebAppLogData;
import com.vallenix.tutor.live.module.webapp.log.WebAppLogHelper;
import com.vallenix.tutor.live.module.webkits.browser.BrowserEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 排名结果presenter.
 */

public class RewardWebAppPresenter extends BaseP<RewardWebAppContract.RewardWebAppView>
        implements WebAppDownloadManager.DownloadListener, RewardWebAppContract.RewardWebAppPresenterContract {


    private final static String LOGGER_NAME = "RewardWebApp";
    /**
     * 5 * 1000 = 5000 ms, the delay before the timer in startLoadingTimer checks whether the web
     * app is showing.
     */
    private static int LOAD_WEBAPP_TIMEOUT_INTERNAL = 5 * 1000;// 最多等待5秒加载web app
    private FrogLogger logger = FrogLoggerFactory.create(LOGGER_NAME);

    /**
     * Reported to the web app as its mode through the callback's getMode.
     */
    public static String MODE_LIVECAST = "livecast";

    protected boolean forceLoad;
    /**
     * Stays -1 until setCurrentPageId is called. It is sent with every log entry and returned to
     * the web app as its page id.
     */
    private int currentPageId = -1;
    /**
     * Set only from outside through setLoading; while true, load stores the url and info but does
     * nothing else.
     */
    private boolean isLoading;
    /**
     * Also blocks load, and decides the result reported on reset: the event callback gets false
     * while this is true.
     */
    private boolean isShowingError;
    private String url;
    private UnZipWebAppTask unZipWebAppTask;
    private WebAppInfo webAppInfo;
    /**
     * Last TriggerEvent received. Its callback gets the load result in onRewardWebAppLoadFinish,
     * and reset does not clear it.
     */
    private TriggerEvent event;
    private WebAppLogHelper logHelper;
    /**
     * Set when the web app reports ready and cleared only by reset, so later load calls are
     * ignored until then.
     */
    private boolean isWebAppReady;
    private int episodeId;

    /**
     * Used only in offline rooms, so a previous offline task can be removed before a new one is
     * added or when the lifecycle is destroyed.
     */
    @Nullable
    private OfflineWebAppDownloader offlineWebAppDownloader;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True only between onWebAppReady and reset; the timeout reads it to decide whether to report
     * a timeout.
     */
    private boolean isShowingWebApp = false;

    /**
     * Must run before any event or download callback, since episodeId and logHelper, used in
     * loading and logging, are assigned here.
     */
    public void init() {
        episodeId = getRoomInterface().getRoomData().episodeId;
        logHelper = new WebAppLogHelper(logger);
    }

    public void setRewardWebAppDownloadHelper(RewardWebAppDownloadHelper helper) {
        rewardWebAppDownloadHelper = helper;
    }

    /**
     * May stay null, in which case download requests from the web app are ignored.
     */
    private RewardWebAppDownloadHelper rewardWebAppDownloadHelper;

    @Override
    protected Class<RewardWebAppContract.RewardWebAppView> getViewClass() {
        return RewardWebAppContract.RewardWebAppView.class;
    }

    @Override
    public void attach(@NonNull RewardWebAppContract.RewardWebAppView view) {
        super.attach(view);
        // Registration lets onEvent receive TriggerEvents only while a view is attached; detach
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detach() {
        // After unregistering, the shared web app manager is released, the local web app directory
        // is deleted in the background and the shared player is stopped.
        super.detach();
        EventBus.getDefault().unregister(this);
        WebAppManager.getInstance().release();
        cleanWebAppDir();
        WebAppPlayer.getInstance().stop();
    }

    private void cleanWebAppDir() {
        // Runs on the AsyncTask thread pool so deleting files does not block the caller.
        CleanWebAppDirTask task = new CleanWebAppDirTask(getWebAppDirName(), true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public boolean isShowingError() {
        return isShowingError;
    }

    @Override
    public void setShowingError(boolean showingError) {
        isShowingError = showingError;
    }

    @Override
    public BaseWebAppBrowserView.WebAppCallback getWebAppCallback() {
        // A new callback object is returned on each call, but every one reads and writes this
        // presenter's fields.
        return new BaseWebAppBrowserView.WebAppCallback() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onWebAppReady() {
                // isWebAppReady stops further loads, and isShowingWebApp keeps the timeout from
                // reporting a timeout.
                isWebAppReady = true;
                isShowingWebApp = true;
                getV().hideLoading();
                LiveCommonHelper.trace();
            }

            @Override
            public void onWebAppLoadFailed() {
                // Deleting both the zip and the extracted files makes the next load fail
                // checkWebAppZipAvailable and download again.
                clearLocalFiles(webAppInfo);
            }

            @Override
            public String getExtra() {
                return null;
            }

            @Override
            public void openBrowser(String url) {
                EventBus.getDefault().post(new BrowserEvent(episodeId, url) {
                });
            }

            @Override
            public void download(String url, Map<String, String> params) {
                if (rewardWebAppDownloadHelper != null) {
                    rewardWebAppDownloadHelper.download(url, params, null);
                }
            }

            @Override
            public int getEpisodeId() {
                return episodeId;
            }

            @Override
            public int getPageId() {
                return getCurrentPageId();
            }

            @Override
            public String getMode() {
                return MODE_LIVECAST;
            }

            @Override
            public void onClose() {
                // All pending runnables on handler, including every loading timer, are removed
                // first so no timer calls reset again later.
                handler.removeCallbacksAndMessages(null);
                reset();
            }
        };
    }

    @Override
    public void onResourceReady(WebAppInfo webAppInfo) {
        LiveCommonHelper.trace();
        getV().hideLoading();
        load(webAppInfo, url);
    }

    @Override
    public void onProgress(long finished, long total, boolean isFinished) {
    }

    @Override
    public void onSuccess(WebAppInfo webAppInfo) {
        LiveCommonHelper.trace();
        // The app is loaded before the download is logged, with isInCache false because the file
        // was just downloaded.
        onResourceReady(webAppInfo);

        String filePath = WebAppInfo.getAppZipFilePath(webAppInfo, getWebAppDirName());
        logDownloaded(WebAppLogData.DownloadType.APP, filePath, false);
    }

    @Override
    public void onFailure(WebAppInfo webAppInfo, LiveAndroid.ErrorType errorType) {
        // Keeps the failed info, shows the view's error state and deletes any partial files; a
        // null errorType is logged as an empty string.
        this.webAppInfo = webAppInfo;
        getV().showError();
        clearLocalFiles(this.webAppInfo);
        logErrorReason(errorType != null ? errorType.toString() : "", "download failure");
    }

    /**
     * destroyBrowser must run before resetVariables. It reports !isShowingError to the event
     * callback, so clearing the flags first would always report true.
     */
    public void reset() {
        LiveCommonHelper.trace("reset");
        destroyBrowser();
        resetVariables();
    }

    private void resetVariables() {
        isLoading = false;
        isShowingError = false;
        isWebAppReady = false;
        forceLoad = false;
        webAppInfo = null;
        isShowingWebApp = false;
    }

    /**
     * 销毁小程序browser.
     */
    private void destroyBrowser() {
        // The view may already be detached, so it is checked; the result is reported either way.
        if (getV() != null) {
            LiveCommonHelper.trace("destroyBrowser");
            getV().destroyBrowser();
        }
        onRewardWebAppLoadFinish();
    }

    private void onRewardWebAppLoadFinish() {
        // Example: if isShowingError is true the callback gets false, otherwise true. Nothing is
        // called when there is no event or callback.
        if (event != null && event.callback != null) {
            // 通知奖励页加载结果
            event.callback.call(!isShowingError);
        }
    }

    private void clearLocalFiles(WebAppInfo webAppInfo) {
        if (webAppInfo != null) {
            FileUtils.delete(WebAppInfo.getAppZipFilePath(webAppInfo, getWebAppDirName()));
            FileUtils.delete(WebAppInfo.getAppTargetFilePath(webAppInfo, getWebAppDirName()));
        }
    }

    /**
     * Offline rooms replace any earlier offline task with a new one held by the download manager.
     * Online rooms hand the info to WebAppDownloadHelper with this presenter as listener.
     */
    private void downloadWebApp(WebAppInfo webAppInfo) {
        List<WebAppInfo> webAppInfos = new ArrayList<>();
        webAppInfos.add(webAppInfo);

        if (isOffline()) {
            if (offlineWebAppDownloader != null) {
                WebAppDownloadManager.removeTask(offlineWebAppDownloader);
            }

            offlineWebAppDownloader = new OfflineWebAppDownloader(episodeId, webAppInfos, this);
            WebAppDownloadManager.addTask(offlineWebAppDownloader);
        } else {
            WebAppDownloadHelper.download(webAppInfos, this);
            WebAppDownloadHelper.download(webAppInfo);
        }
    }

    /**
     * Runs on ON_DESTROY when this presenter observes a lifecycle, and cancels downloads the same
     * way downloadWebApp started them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void cancelWebAppDownloadTask() {
        if (isOffline()) {
            if (offlineWebAppDownloader != null) {
                WebAppDownloadManager.removeTask(offlineWebAppDownloader);
            }
        } else {
            WebAppDownloadHelper.cancelAll();
        }
    }

    /**
     * url and webAppInfo are stored before the guard, so onResourceReady can later retry with
     * them. Example: with no zip on disk, load shows loading and downloads. onSuccess calls load
     * again; if the zip then exists but the extracted files do not, it starts an unzip. When both
     * exist, it calls loadUrl and logs the load.
     */
    public void load(WebAppInfo webAppInfo, String url) {
        this.url = url;
        this.webAppInfo = webAppInfo;
        forceLoad = false;
        if (webAppInfo == null || isLoading || isShowingError || isWebAppReady) {
            return;
        }

        // 假如本地zip文件没有，下载
        if (!checkWebAppZipAvailable(webAppInfo)) {
            // isShowingWebApp is cleared so the timeout still reports a timeout while the download
            // runs.
            isShowingWebApp = false;
            getV().showLoading();
            downloadWebApp(webAppInfo);
            return;
        }

        // 假如本地解压文件没有，解压
        if (!checkWebAppTargetAvailable(webAppInfo)) {
            isShowingWebApp = false;
            getV().showLoading();
            unZip(webAppInfo);
            return;
        }
        LiveCommonHelper.trace();
        getV().loadUrl(url);
        logLoad(url);
    }

    private boolean checkWebAppZipAvailable(WebAppInfo webAppInfo) {
        LiveCommonHelper.trace();

        // A cache hit is logged only when the zip is found; a null info counts as missing.
        final boolean zipFileExits = webAppInfo != null &&
                WebAppInfo.checkWebAppFileExists(WebAppInfo.getAppZipFilePath(webAppInfo, getWebAppDirName()));
        if (zipFileExits) {
            logDownloaded(WebAppLogData.DownloadType.APP, WebAppInfo.getAppZipFilePath(webAppInfo, getWebAppDirName()), true);
        }
        return zipFileExits;
    }

    private boolean checkWebAppTargetAvailable(WebAppInfo webAppInfo) {
        LiveCommonHelper.trace();

        final boolean targetFileExits = webAppInfo != null &&
                WebAppInfo.checkWebAppFileExists(WebAppInfo.getAppTargetFilePath(webAppInfo, getWebAppDirName()));

        if (targetFileExits) {
            logDecompressed(WebAppLogData.DownloadType.APP, WebAppInfo.getAppTargetFilePath(webAppInfo, getWebAppDirName()), true);
        }
        return targetFileExits;
    }

    private int getCurrentPageId() {
        return currentPageId;
    }

    public void setCurrentPageId(int currentPageId) {
        this.currentPageId = currentPageId;
    }

    /**
     * The directory depends on the offline flag and the episode id; every zip path, target path
     * and the cleanup task use it.
     */
    private String getWebAppDirName() {
        return WebAppInfo.getWebAppDir(isOffline(), episodeId);
    }

    private boolean isOffline() {
        return getRoomInterface().getRoomData().offline;
    }

    /**
     * Cancelling the earlier task keeps only one unzip running for this presenter, with this
     * presenter passed to the new one.
     */
    private void unZip(WebAppInfo webAppInfo) {
        if (unZipWebAppTask != null) {
            unZipWebAppTask.cancel(true);
            unZipWebAppTask = null;
        }

        unZipWebAppTask = new UnZipWebAppTask(this, getWebAppDirName());
        unZipWebAppTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, webAppInfo);
    }

    private void logDownloaded(WebAppLogData.DownloadType type, String path, boolean isInCache) {
        logHelper.withPageInfo(episodeId, getCurrentPageId())
                .logDownloaded(type, path, isInCache);
    }

    @Override
    public void logDecompressed(WebAppLogData.DownloadType type, String path, boolean isInCache) {
        logHelper.withPageInfo(episodeId, getCurrentPageId())
                .logDecompressed(type, path, isInCache);
    }

    private void logLoad(String url) {
        logHelper.withPageInfo(episodeId, getCurrentPageId())
                .logLoad(url);
    }

    private void logErrorReason(String typeReason, String reason) {
        logHelper.withPageInfo(episodeId, getCurrentPageId())
                .logErrorReason(typeReason, reason);
    }

    @Subscribe
    public void onEvent(TriggerEvent event) {
        this.event = event;
        startLoadingTimer();
        load(event.webAppInfo, event.url);
    }

    // 超时后检查web app是否已展示
    private void startLoadingTimer() {
        // After 5000 ms the view is told about a timeout only if the app never became ready. reset
        // runs in both cases, destroying the browser and reporting the result.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShowingWebApp) {
                    LiveCommonHelper.trace();
                    getV().onLoadTimeout();
                    getV().hideLoading();
                }
                reset();
            }
        }, LOAD_WEBAPP_TIMEOUT_INTERNAL);
    }

    /**
     * With the default thread mode of the Subscribe annotation, onEvent runs on the thread that
     * calls this method.
     */
    public static void postTriggerEvent(TriggerEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * callback may be null; otherwise it receives true or false when reset reports the result.
     */
    public static final class TriggerEvent {
        public Callback2<Boolean> callback;
        public WebAppInfo webAppInfo;
        public String url;

        public TriggerEvent(WebAppInfo webAppInfo, String url, Callback2<Boolean> callback) {
            this.webAppInfo = webAppInfo;
            this.url = url;
            this.callback = callback;
        }
    }

}
