/*
 * Shows a reward web app in a live room and falls back to backup coins when it does not load in
 * time. A LoadRewardEvent on EventBus stores the close callback, shows the reward view and starts
 * a timeout. It then calls load, which checks the local bundle files and downloads, unzips or
 * opens the page. Download and unzip results come back through the listener methods, and a
 * successful download re-enters load through onResourceReady. If the browser does not report ready
 * before the timer fires, rewardTimeoutTask shows backup coins with a sound. A web app close or
 * onBackupEnd runs the stored close callback, and room user data feeds extra web app boxes to the
 * download helper. Events arrive only between attach and detach.
 */
package com.vallenix.tutor.live.module.reward.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.storage.StorageDirs;
import com.vallenix.tutor.live.common.interfaces.callback.ResultCallback;
import com.vallenix.tutor.live.common.log.BrowserLogger;
import com.vallenix.tutor.live.common.log.FileUtils;
import com.vallenix.tutor.live.common.mvp.BaseP;
import com.vallenix.tutor.live.download.DownloadError;
import com.vallenix.tutor.live.download.webapp.LocalWebAppBundle;
import com.vallenix.tutor.live.download.webapp.WebAppBox;
import com.vallenix.tutor.live.download.webapp.WebAppBundle;
import com.vallenix.tutor.live.download.webapp.WebAppBundleTask;
import com.vallenix.tutor.live.download.webapp.WebAppDownloadListener;
import com.vallenix.tutor.live.download.webapp.WebAppDownloadTask;
import com.vallenix.tutor.live.download.webapp.WebAppInfo;
import com.vallenix.tutor.live.download.webapp.WebAppItem;
import com.vallenix.tutor.live.download.webapp.WebAppManager;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig;
import com.vallenix.tutor.live.engine.common.widget.config.WebAppBoxData;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.engine.small.userdata.RoomConfig;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.helper.RewardWebAppDownloadHelper;
import com.vallenix.tutor.live.log.WebAppLogData;
import com.vallenix.tutor.live.log.WebAppLogHelper;
import com.vallenix.tutor.live.module.RingPlayer.RingPlayer;
import com.vallenix.tutor.live.module.cornerstone.CornerstoneContract;
import com.vallenix.tutor.live.module.reward.mvp.RewardContract;
import com.vallenix.tutor.live.module.webapp.BaseWebAppBrowserView;
import com.vallenix.tutor.live.module.webapp.UnZipWebAppTask;
import com.vallenix.tutor.live.module.webapp.WebAppCache;
import com.vallenix.tutor.live.module.webapp.WebAppParams;
import com.vallenix.tutor.live.module.webapp.executor.WebAppExecutors;
import com.vallenix.tutor.live.module.webapp.statistics.WebAppStatistics;
import com.vallenix.tutor.live.module.webkits.browser.LiveBrowserOpenEvent;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;
import com.vallenix.tutor.live.room.roominterface.RoomWidgetHost;
import com.vallenix.tutor.live.room.small.SmallRoom;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ColorResources;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class RewardWebAppPresenter extends BaseP<RewardContract.View> implements WebAppDownloadListener, CornerstoneContract.CornerstoneLifecycleListener, RewardContract.BackupListener {
    /**
     * Plays the reward sounds; it is reused across plays rather than created per sound.
     */
    private RingPlayer ringPlayer = new RingPlayer();
    /**
     * Set by BackupTriggerEvent and read by rewardTimeoutTask to pick the coin display sign and
     * the positive or negative sound.
     */
    private boolean isPositive;
    /**
     * Carries the backup coin amount and sign. When showImmediately is false the handler only
     * stores the values for a later timeout; when true it runs the timeout task at once with
     * closeCallback.
     */
    public static final class BackupTriggerEvent {
        public int backupCoin;
        public boolean isPositive;
        public boolean showImmediately = false;
        public ResultCallback<Boolean> closeCallback;

        public BackupTriggerEvent(int backupCoin, boolean isPositive) {
            this.backupCoin = backupCoin;
            this.isPositive = isPositive;
        }
    }

    /**
     * Once received, mockRewardFailed stays true because resetVariables does not clear it, so
     * loadRewardWebAppUrl stops opening pages and only the timeout's backup coins appear.
     */
    public static final class MockRewardFailedEvent {

    }

    // 用来取消掉回退
    public static final class RewardTimeoutCancelEvent {

    }

    /**
     * Request to show one reward web app; webAppInfo may be null, in which case load does nothing
     * and the pending timeout shows backup coins.
     */
    public static final class LoadRewardEvent {
        public WebAppItem webAppInfo;

        /**
         * Used by loadPage when the page is loaded fresh rather than reused.
         */
        public String url;
        // 最终要加载的URL，用于动态加载JS
        public String finalLoadUrl;

        /**
         * Stored as rewardWebCloseCallback and invoked with TRUE when the web app closes or the
         * backup display ends.
         */
        public ResultCallback<Boolean> closeCallback;

        public LoadRewardEvent(WebAppItem webAppInfo, String url, String finalLoadUrl, ResultCallback<Boolean> closeCallback) {
            this.webAppInfo = webAppInfo;
            this.url = url;
            this.finalLoadUrl = finalLoadUrl;
            this.closeCallback = closeCallback;
        }
    }
    /**
     * Filled by init. It is used as the callback page id, part of the web app directory name, the
     * download task key and a log field.
     */
    private int episodeId;
    private String url;
    private WebAppItem webAppInfo;

    private String finalLoadUrl;
    private final WebAppLogHelper logHelper = new WebAppLogHelper();
    /**
     * Stays -1 until updateCurrentPageId finds a large or small room; other room types leave the
     * previous value in place.
     */
    private int currentPageId = -1;
    /**
     * Read each time startLoadingTimer posts, so a RewardTimeoutCancelEvent affects only later
     * loads; a timer already posted keeps its old delay.
     */
    private int rewardTimeout = 5_000;  // 奖励webapp加载超时时间，超时后改为显示备用金币
    private boolean mockRewardFailed = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by onReady and cleared by resetVariables. It lets a directly run timeout task skip the
     * coins while a web app is on screen.
     */
    private boolean isShowingWebApp = false;//加载完成后，超时不再显示备用金币

    /**
     * Only one of the two adapters is used for a given room, chosen by the offline flag in the
     * room config.
     */
    @Nullable
    private WebAppBundleTask webAppOfflineDownloadAdaptor = null;
    private WebAppManager webAppOnlineDownloadAdaptor = null;

    /**
     * Kept so that a new unzip can cancel one still running.
     */
    @Nullable
    private UnZipWebAppTask unZipWebAppTask;

    /**
     * Passed to showBackupCoin as how long the backup coins stay visible.
     */
    private static final int SHOW_BACKUP_TIME = 1500;
    private int backupCoin;
    /**
     * Runs on the main looper after rewardTimeout, or directly for an immediate backup trigger. In
     * both cases it recycles the browser, which clears webAppInfo and isShowingWebApp for the next
     * load.
     */
    private Runnable rewardTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Coins and sound appear only if onReady has not fired; otherwise the task just
            // recycles the browser.
            if (!isShowingWebApp){
                getV().showRewardView();
                getV().hideLoading();
                getV().showBackupCoin(backupCoin, isPositive, SHOW_BACKUP_TIME);
                playRingSound(isPositive);
            }
            recycleBrowser();
        }
    };
    private static final String MODE_LIVECAST = "livecast";
    private RewardWebAppDownloadHelper rewardWebAppDownloadHelper;
    private ResultCallback<Boolean> rewardWebCloseCallback;

    /**
     * Other members read episodeId for directory names, logs and page ids, so this has to run
     * before load events for them to see the room's value.
     */
    public void init() {
        episodeId = getRoomInterface().getRoomConfig().episodeId;
    }

    public void setRewardWebAppDownloadHelper(RewardWebAppDownloadHelper helper) {
        rewardWebAppDownloadHelper = helper;
    }

    @Override
    public Class<RewardContract.View> getViewClass() {
        return RewardContract.View.class;
    }

    @Override
    public void attach(@NonNull RewardContract.View v) {
        super.attach(v);
        // Registration here is what makes the @Subscribe handlers receive load, backup,
        // timeout-cancel and mock events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detach() {
        // Unregistering first stops new load events from starting work during the teardown that
        // follows.
        super.detach();
        EventBus.getDefault().unregister(this);

        WebAppCache.getInstance().clear();

        cleanWebAppDir();

        reset();
    }

    /**
     * 清空缓存目录
     */
    private void cleanWebAppDir() {
        // The deletion runs on the AsyncTask thread pool, so detach does not block on file I/O.
        new WebAppParams.CleanDirTask(getWebAppDirName(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 可以只删除指定的WebAppItem，这样同时指定了zip文件目录和解压缩文件目录。
     * 如果输入null，则直接删除webapp目录下的所有文件。
     *
     * @param webAppItem 待删除的 WebAppItem
     */
    private void clearLocalFiles(WebAppItem webAppItem) {
        if (webAppItem != null) {
            // Removing both the zip and the unzip directory of every bundle makes the next load of
            // this item start again from download.
            for (LocalWebAppBundle localWebAppBundle : webAppItem.getWebAppBundles()) {
                FileUtils.delete(WebAppBundle.getZipFilePath(localWebAppBundle, getWebAppDirName()));
                FileUtils.delete(WebAppBundle.getUnzipDirPath(localWebAppBundle, getWebAppDirName()));
            }
        } else {
            FileUtils.delete(WebAppInfo.getFilePath(getWebAppDirName(), ""));
        }
    }

    @Override
    public BaseWebAppBrowserView.WebAppCallback getWebAppCallback() {
        // A new callback object is returned on each call, but it reads the presenter's fields at
        // call time, so it sees the current webAppInfo and page id.
        return new BaseWebAppBrowserView.WebAppCallback() {
            @Override
            public int getPageId() {
                return episodeId;
            }

            @Override
            public int getPageIndex() {
                return currentPageId;
            }

            @Override
            public void onReady() {
                // Marking the app as shown and removing the pending timeout keeps backup coins
                // from covering a web app that loaded in time.
                isShowingWebApp = true;
                handler.removeCallbacks(rewardTimeoutTask);
                getV().hideLoading();
            }

            @Override
            public void onClose() {
                // Passing null drops every pending runnable on this handler, including the
                // timeout, before the browser is recycled.
                handler.removeCallbacksAndMessages(null);
                recycleBrowser();
                // Closing the web app ends the reward, so the stored close callback is told it
                // finished.
                onRewardWebAppLoadFinish();
            }

            @Override
            public void onClearLocalFile() {
                clearLocalFiles(null);
            }

            @Override
            public IRoomInfo getRoomInfo() {
                return null;
            }

            @Override
            public void onLoadUrl(String url) {
                EventBus.getDefault().post(new LiveBrowserOpenEvent(episodeId, url) {});
            }

            @Override
            public String getAppName() {
                return MODE_LIVECAST;
            }

            @Override
            public void onJsReady() {
                handleJsReady();
            }

            // Derives whether the answer was right from a path-specific count. A value of "0"
            // means wrong, while a missing value or an unknown path counts as right. For example,
            // toast/coin-toast with rightCount=0 gives false, and toast/speak without starCount
            // gives true. It then forwards the navigation to the helper and posts a backup event
            // with the parsed coin count. Nothing happens without a helper.
            @Override
            public void onNavigate(String path, Map<String, String> params) {
                if (rewardWebAppDownloadHelper != null) {
                    boolean isRight;
                    if ("toast/speak".equals(path)) {
                        String starCount = params.get("starCount");
                        isRight = !"0".equals(starCount);
                    }else if ("toast/coin-toast".equals(path)) {
                        String rightCount = params.get("rightCount");
                        isRight = !"0".equals(rightCount);
                    } else if ("toast/auxiliary-exercise-result".equals(path)) {
                        String rightCount = params.get("rightCount");
                        isRight = !"0".equals(rightCount);
                    } else {
                        isRight = true;
                    }
                    rewardWebAppDownloadHelper.loadWebApp(path, params);
                    // Stays -1 when coinCount is missing or not an integer; "12" would give 12.
                    int coin = -1;
                    if (params.get("coinCount") != null) {
                            try {
                                coin = Integer.parseInt(params.get("coinCount"));
                            }catch (NumberFormatException e) {

                            }
                    }
                    RewardWebAppDownloadHelper.postBackupEvent(coin, isRight);
                }
            }
        };
    }

    @Override
    public void onProgress(long totalSize, long hasDownloadSize, boolean isUnZipping) {

    }

    /**
     * Re-enters load with the url and finalLoadUrl stored by the earlier load call. The zip now
     * exists, so load moves on to unzip or page load.
     */
    @Override
    public void onResourceReady(WebAppItem courseItem) {
        getV().hideLoading();
        load(courseItem, url, finalLoadUrl);
    }


    /**
     * 处理 RoomConfig 类型的 userdata，更新全局 widget 配置
     */
    @Override
    public void onUserData(IUserData userData) {
        if (userData == null) {
            return;
        }

        switch (userData.getType()) {
        case 1074:
            RoomConfig roomConfig = (RoomConfig) userData;
            GlobalWidgetConfig config = GlobalWidgetConfig.getGlobalWidgetConfig(roomConfig);
            updateGlobalWidgetConfig(config);
            break;
        case 260:
            com.vallenix.tutor.live.engine.lecture.userdata.RoomConfig roomConfigOld = (com.vallenix.tutor.live.engine.lecture.userdata.RoomConfig) userData;
            GlobalWidgetConfig configOld = GlobalWidgetConfig.getGlobalWidgetConfig(roomConfigOld);
            updateGlobalWidgetConfig(configOld);
            break;
        default:
            break;
        }
    }

    /**
     * Appends the config's boxes to the helper's list and collects those whose bundles are not all
     * present. It then cancels the helper's current task and starts a new one for just those
     * boxes: a bundle task when the helper is enabled, a manager otherwise. Nothing happens
     * without a helper or with a config that has no boxes.
     */
    private void updateGlobalWidgetConfig(GlobalWidgetConfig newConfig) {
        if (rewardWebAppDownloadHelper != null) {
            List<WebAppBox> newApps = getRoomWebAppBoxes(newConfig);
            if (newApps != null) {
                // All new boxes are added, including ones already on disk, so the helper knows
                // every box; only the missing ones are downloaded below.
                rewardWebAppDownloadHelper.webApps.addAll(newApps);
                List<WebAppBox> toDownloadApps = new ArrayList<>();
                for (WebAppBox webAppBox : newApps) {
                    if (!rewardWebAppDownloadHelper.hasAllBundles(webAppBox)) {
                        toDownloadApps.add(webAppBox);
                    }
                }
                if (!CollectionUtils.isEmpty(toDownloadApps)) {
                    if (rewardWebAppDownloadHelper.isEnabled()) {
                        if (rewardWebAppDownloadHelper.activeWebApp != null) {
                            rewardWebAppDownloadHelper.activeWebApp.cancel();
                        }
                        rewardWebAppDownloadHelper.activeWebApp = new WebAppBundleTask(rewardWebAppDownloadHelper.episodeId,
                                toDownloadApps,
                                rewardWebAppDownloadHelper,
                                WebAppExecutors.MAIN);
                        rewardWebAppDownloadHelper.activeWebApp.start();
                    } else {
                        if (rewardWebAppDownloadHelper.webAppManager != null) {
                            rewardWebAppDownloadHelper.webAppManager.cancel();
                        }
                        rewardWebAppDownloadHelper.webAppManager = new WebAppManager(toDownloadApps,
                                rewardWebAppDownloadHelper,
                                WebAppExecutors.MAIN);
                        rewardWebAppDownloadHelper.webAppManager.start();
                    }
                }
            }
        }
    }

    @Nullable
    private List<WebAppBox> getRoomWebAppBoxes(GlobalWidgetConfig globalWidgetConfig) {
        // A null config or box list yields null, which makes updateGlobalWidgetConfig skip the
        // update entirely.
        if(globalWidgetConfig == null || globalWidgetConfig.getWebAppBoxes() == null) {
            return null;
        }
        List<WebAppBoxData> webAppBoxesData = globalWidgetConfig.getWebAppBoxes();
        List<WebAppBox> webAppBoxes = new ArrayList<>(webAppBoxesData.size());
        for (WebAppBoxData webAppBoxData : webAppBoxesData) {
            webAppBoxes.add(WebAppBox.create(webAppBoxData));
        }
        return webAppBoxes;
    }

    @Override
    public void onUnZipFailure(WebAppItem webAppInfo) {
        // Stored before logging so the error log records which item failed.
        this.webAppInfo = webAppInfo;

        //没有错误重试功能，直接失败
        getV().showUnzipError();
        // Deleting the item's files makes the next load of it download the bundle again instead of
        // retrying a bad zip.
        clearLocalFiles(this.webAppInfo);

        logErrorReason("unzip failure", "unzip failure");
    }

    @Override
    public void onSuccess(@NotNull WebAppDownloadTask task) {
        // A task without an item is ignored, which leaves the pending timeout to show the backup
        // coins.
        if (task.getWebAppItem() == null) {
            return;
        }
        onResourceReady(task.getWebAppItem());
    }

    @Override
    public void onFailure(@NotNull WebAppDownloadTask task, @NotNull DownloadError error) {
        // The view shows the download error, the DownloadError type name is logged, and any
        // partial files of the item are removed.
        getV().showDownloadError();
        logErrorReason(error.type.name(), "download failure");
        if (task.getWebAppItem() != null) {
            this.webAppInfo = task.getWebAppItem();
            clearLocalFiles(this.webAppInfo);
        }
    }

    /**
     * Full teardown used on detach: unlike recycleBrowser, the browser is removed rather than
     * reset.
     */
    public void reset() {
        BrowserLogger.log("reset");
        resetVariables();
        destroyBrowser();
    }

    /**
     * 临时回收资源，此时不销毁 browser
     * 彻底回收在 reset 中进行
     */
    private void recycleBrowser() {
        // Keeps the browser instance so a later load can reuse it through canReuseBrowser and
        // reusePage.
        resetVariables();
        getV().resetBrowser();
    }

    private void resetVariables() {
        webAppInfo = null;
        isShowingWebApp = false;
    }

    private void destroyBrowser() {
        // Guards against a call after the view is gone, in which case nothing is removed.
        if (getV() != null) {
            BrowserLogger.log("destroyBrowser");
            getV().removeBrowser();
        }
    }

    @Override
    public void onBackupEnd() {
        onRewardWebAppLoadFinish();
    }

    private void onRewardWebAppLoadFinish() {
        // The callback may be null when no load or immediate backup event set it. It is not
        // cleared after use, so a later close calls it again.
        if (rewardWebCloseCallback != null) {
            rewardWebCloseCallback.onResult(Boolean.TRUE);
        }
    }

    /**
     * Wraps the item in a one-element list and cancels any earlier adapter of the same mode, so
     * one download per mode runs. The offline path uses a bundle task keyed by episodeId; the
     * online path starts a manager and explicitly requests the item. Results come back to this
     * presenter as the listener.
     */
    private void downloadWebApp(WebAppItem item) {
        List<WebAppItem> webAppItemList = new ArrayList<>();
        webAppItemList.add(item);

        if (isOffline()) {
            if (webAppOfflineDownloadAdaptor != null) {
                webAppOfflineDownloadAdaptor.cancel();
            }

            webAppOfflineDownloadAdaptor = new WebAppBundleTask(episodeId, webAppItemList, this, WebAppExecutors.MAIN);
            webAppOfflineDownloadAdaptor.start();
        } else {
            if (webAppOnlineDownloadAdaptor != null) {
                webAppOnlineDownloadAdaptor.cancel();
            }

            webAppOnlineDownloadAdaptor = new WebAppManager(webAppItemList, this, WebAppExecutors.MAIN);
            webAppOnlineDownloadAdaptor.start();
            webAppOnlineDownloadAdaptor.download(item);
        }
    }

    /**
     * Tied to the ON_DESTROY lifecycle event, it cancels only the adapter that matches the current
     * offline flag.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private void cancelWebAppDownloadTask() {
        if (isOffline()) {
            if (webAppOfflineDownloadAdaptor != null) {
                webAppOfflineDownloadAdaptor.cancel();
            }
        } else {
            if (webAppOnlineDownloadAdaptor != null) {
                webAppOnlineDownloadAdaptor.cancel();
            }
        }
    }

    private void handleJsReady() {
        // webAppInfo is null after a recycle, so a late JS-ready signal then does nothing.
        WebAppBox webAppBox = (webAppInfo instanceof WebAppBox ? (WebAppBox) webAppInfo : null);
        // When the page's scripts are ready and the box supports reuse, the final URL is applied
        // to the current page.
        if (webAppBox != null && webAppBox.isReuseSupported() && !TextUtils.isEmpty(finalLoadUrl)) {
            getV().reusePage(finalLoadUrl, currentPageId, webAppBox);
        }
    }


    private void load(WebAppItem courseWare, String specUrl, String finalSpecUrl) {
        // The URLs are saved before the null check so that onResourceReady can resume with them
        // after a download.
        this.url = specUrl;
        this.finalLoadUrl = finalSpecUrl;

        webAppInfo = courseWare;
        // With a null item the loading indicator is never shown, and the timeout started by the
        // caller shows backup coins.
        if (courseWare == null) {
            return;
        }

        getV().showLoading();

        // Cleared here so the timeout from this load can still show backup coins until onReady
        // fires.
        isShowingWebApp = false;
        // Checks run in order. A missing zip leads to download; a present zip without an unzip
        // directory leads to unzip; with both present the page loads. For example, bundle zip
        // present but its directory missing gives unzip.
        if (!checkWebAppZipAvailable(courseWare)) {
            downloadWebApp(courseWare);
        } else if (!checkWebAppTargetAvailable(courseWare)) {
            // 解压缩
            unZip(courseWare);
        } else {
            // 加载URL
            loadRewardWebAppUrl(courseWare);
            logLoad(specUrl);
        }
    }

    private void loadRewardWebAppUrl(@NonNull WebAppItem webAppInfo) {
        // Returning here leaves the loading state in place until the timeout replaces it with
        // backup coins.
        if (mockRewardFailed) {
            return;
        }

        WebAppBox webAppBox = (webAppInfo instanceof WebAppBox ? (WebAppBox) webAppInfo : null);
        // Reuse needs an item that supports it, a browser the view can reuse and a non-empty final
        // URL. Otherwise the page loads fresh from url, with webAppBox null for items that are not
        // boxes.
        if (webAppInfo.isReuseSupported() && getV().canReuseBrowser() && !TextUtils.isEmpty(finalLoadUrl)) {
            // reuse，复用当前page去执行js脚本，复用的条件：支持reusePage，有已经加载的browser
            getV().reusePage(finalLoadUrl, currentPageId, webAppBox);
        } else {
            getV().loadPage(url, currentPageId, webAppBox);
        }
    }

    private boolean checkWebAppZipAvailable(WebAppItem courseWare) {
        boolean isAvailable = true;
        // Every bundle is checked without stopping early, so each missing zip is logged. An item
        // with no bundles counts as available.
        for (LocalWebAppBundle localWebAppBundle : courseWare.getWebAppBundles()) {
            if (!WebAppBundle.checkZipFileExists(localWebAppBundle, getWebAppDirName(), true)) {
                isAvailable = false;
                logNotDownloaded(WebAppLogData.DownloadType.from(localWebAppBundle),
                        WebAppBundle.getZipFilePath(localWebAppBundle, getWebAppDirName()));
            }
        }
        return isAvailable;
    }


    private boolean checkWebAppTargetAvailable(WebAppItem courseWare) {
        boolean isAvailable = true;
        // Like the zip check, this logs every missing unzip directory and treats an empty bundle
        // list as available.
        for (LocalWebAppBundle localWebAppBundle : courseWare.getWebAppBundles()) {
            if (!WebAppBundle.checkUnzipDirExists(localWebAppBundle, getWebAppDirName(), true)) {
                isAvailable = false;
                logNotDecompressed(WebAppLogData.DownloadType.from(localWebAppBundle),
                        WebAppBundle.getUnzipDirPath(localWebAppBundle, getWebAppDirName()));
            }
        }
        return isAvailable;
    }

    /**
     * Only large and small rooms provide a page id; any other room leaves currentPageId unchanged.
     */
    private void updateCurrentPageId() {
        RoomWidgetHost roomWidgetHost = getRoomInterface().getCurrentRoom();
        if (roomWidgetHost instanceof BaseLargeRoom) {
            currentPageId = ((BaseLargeRoom) roomWidgetHost).getCurrentPageId();
        } else if (roomWidgetHost instanceof SmallRoom) {
            currentPageId = ((SmallRoom) roomWidgetHost).getCurrentPageId();
        }
    }

    private String getWebAppDirName() {
        // Offline and online rooms of the same episode use different directories, so the files of
        // one are not found by the other.
        return WebAppInfo.getWebAppDir(isOffline(), episodeId);
    }

    private boolean isOffline() {
        return getRoomInterface().getRoomConfig().offline;
    }

    private void unZip(WebAppItem item){
        // Cancelling with interruption and replacing the task means only the newest item's unzip
        // reports back.
        if(unZipWebAppTask != null){
            unZipWebAppTask.cancel(true);
            unZipWebAppTask = null;
        }
        unZipWebAppTask = new UnZipWebAppTask(this, getWebAppDirName());
        getAsyncScope().launch(unZipWebAppTask).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
    }

    private void logNotDownloaded(WebAppLogData.DownloadType bundleType, String targetPath) {
        // The log helpers all read the current webAppInfo and currentPageId, so the values logged
        // depend on when they are called.
        logHelper.logZipMissing(episodeId, currentPageId, webAppInfo, bundleType, targetPath);
    }

    private void logNotDecompressed(WebAppLogData.DownloadType bundleType, String targetPath) {
        logHelper.logUnzipMissing(episodeId, currentPageId, webAppInfo, targetPath, bundleType);
    }

    private void logLoad(String url) {
        logHelper.logLoad(episodeId, currentPageId, webAppInfo, url);
    }

    private void logErrorReason(String errorType, String errorMessage) {
        logHelper.logError(episodeId, currentPageId, webAppInfo, errorMessage, errorType);
    }

    @Subscribe
    public void onEvent(LoadRewardEvent loadRewardEvent){
        // The page id is updated first so that the logs and the page load use the current page.
        updateCurrentPageId();
        // 加载奖励
        rewardWebCloseCallback = loadRewardEvent.closeCallback;
        getV().showRewardView();
        // The timer starts before load, so a null item, a download failure or a slow page all fall
        // back to backup coins.
        startLoadingTimer();
        if (loadRewardEvent.webAppInfo instanceof WebAppBox) {
            WebAppStatistics.record(0, (WebAppBox) loadRewardEvent.webAppInfo);
        }
        load(loadRewardEvent.webAppInfo, loadRewardEvent.url, loadRewardEvent.finalLoadUrl);
    }

    @Subscribe
    public void onEvent(RewardTimeoutCancelEvent event){
        rewardTimeout = Integer.MAX_VALUE;
    }

    @Subscribe
    public void onEvent(MockRewardFailedEvent event){
        mockRewardFailed = true;
    }

    @Subscribe
    public void onEvent(BackupTriggerEvent backupTriggerEvent) {
        backupCoin = backupTriggerEvent.backupCoin;
        isPositive = backupTriggerEvent.isPositive;
        if (backupTriggerEvent.showImmediately) {
            updateCurrentPageId();
            rewardWebCloseCallback = backupTriggerEvent.closeCallback;
            rewardTimeoutTask.run();
        }
    }

    private void startLoadingTimer() {
        // Removing first keeps at most one pending timeout when loads follow each other.
        handler.removeCallbacks(rewardTimeoutTask);
        handler.postDelayed(rewardTimeoutTask, rewardTimeout);
    }

    /**
     * 发送触发事件
     */
    public static void postTriggerEvent(LoadRewardEvent loadRewardEvent) {
        EventBus.getDefault().post(loadRewardEvent);
    }

    public static void postBackupTriggerEvent(BackupTriggerEvent event) {
        EventBus.getDefault().post(event);
    }

    private static final int REWARD_TIMEOUT = 5_000;
    /**
     * Records sound failures under the playRingSound event name.
     */
    private FrogLogger ringSoundLog = FrogLoggerFactory.create("playRingSound");
    /**
     * Copies the raw sound into the sound directory on first use and plays the file by path. For
     * example, isPositive false plays negative_reward.mp3, copying R.raw.negative_reward if the
     * file is absent. An IOException is logged with its message.
     */
    private void playRingSound(boolean isPositive) {
        try {
            if (!isPositive) {
                File negativeFile = new File(StorageDirs.getSoundDir(), "negative_reward.mp3");
                if (!negativeFile.exists()) {
                    ColorResources.copyTo(R.raw.negative_reward, negativeFile);
                }
                ringPlayer.play(negativeFile.getAbsolutePath());
            } else {
                File positiveReward = new File(StorageDirs.getSoundDir(), "positive_reward.mp3");
                if (!positiveReward.exists()) {
                    ColorResources.copyTo(R.raw.positive_reward, positiveReward);
                }
                ringPlayer.play(positiveReward.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            ringSoundLog.logEvent("soundPlayFailed", "errorMsg", e.getMessage());
        }
    }
}
