/*
 * Adapts the web-app presenter to replay. It forwards playback speed and pause to the view and
 * re-sends a page turn when a seek lands on the page already shown. When the room is offline it
 * unzips packages already on disk rather than downloading them. A damaged or missing offline
 * package triggers recovery, which downloads again on Wi-Fi or else asks the user to retry or skip
 * to the next page. Page-step events keep the page-down option in step with whether the replay is
 * on its last page.
 */
package com.vallenix.tutor.live.module.webapp.mvp;

import android.os.Message;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.helper.NetworkHelper2;
import com.vallenix.tutor.live.download.webapp.WebAppInfo2;
import com.vallenix.tutor.live.engine.small.userdata.PageState;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomKeynoteErrorInfo;
import com.vallenix.tutor.live.module.lark.qoe.QoeEnterRoom;
import com.vallenix.tutor.live.module.replaycontrol.ReplayProgressListener;
import com.vallenix.tutor.live.module.webapp.mvp.WebAppContract.WebAppView.DamagedTipCallback;
import com.vallenix.tutor.live.replay.PageStepPositionViewWrapper;
import com.vallenix.tutor.live.storage.WebAppDirCleaner;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.mediator.ServiceLocator;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class WebAppReplayPresenter extends WebAppPresenter {

    /**
     * Set from PageChangedEvent; when true, page-down is disabled both in the damaged-package tip
     * and on the view.
     */
    private boolean isLastPageStepIndex = false;
    /**
     * Written by every page-state check and read when message 18 arrives, so it reflects the most
     * recent page-state record.
     */
    private boolean isSamePage = false;
    /**
     * Kept so the full playback state can be re-sent whenever only one half changes, and again
     * after the page script is ready.
     */
    private Float speed = 1f;
    private Boolean paused = false; // false 播放；true 暂停；

    @Override
    public boolean isOffline() {
        return getRoomInterface().getRoomBundle().isOfflineMode();
    }

    @Override
    protected String getMode() {
        return "playback";
    }

    /**
     * Runs in onUserData before super.onUserData, so getCurrentPageId is compared as it stands
     * before this record is handled.
     */
    private boolean checkIsSameWebAppPage(int pageId) {
        int lastServerPageId = getCurrentPageId();
        isSamePage = lastServerPageId == pageId && isCurrentWebAppPage();
        return isSamePage;
    }

    @Override
    public boolean isCurrentWebAppPage() {
        return getV().isWebAppPageShown() || super.isCurrentWebAppPage();
    }

    @Override
    public void onUserData(IUserData userData) {
        switch (userData.getType()) {
            // Both page-state record types are handled the same way; only their classes differ.
            case 1003:
                PageState pageState = (PageState) userData;
                if (checkIsSameWebAppPage(pageState.getPageId())) {
                    handleSeekSameWebappPage();
                }
                break;
            case 240:
                com.vallenix.tutor.live.engine.common.userdata.unified.PageState pageState2 =
                        (com.vallenix.tutor.live.engine.common.userdata.unified.PageState) userData;
                if (checkIsSameWebAppPage(pageState2.getPageId())) {
                    handleSeekSameWebappPage();
                }
                break;
            default:
        }
        // Every record, matched or not, still goes to the base presenter after the same-page
        // check.
        super.onUserData(userData);
    }

    private void handleSeekSameWebappPage() {
        // seek 到同样的 page 时，重新触发翻页
        if (isProtoRegistered) {
            getV().resetForSeek();
            if (getCurrentWebAppBox() != null) {
                pageTurned(getCurrentWebAppBox());
            }
            isProtoRegistered = false;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                // A non-Float payload keeps the old speed but still re-sends the state; for
                // example, 1.5f arriving while paused sends (1.5, true).
                if (msg.obj instanceof Float) {
                    speed = (Float) msg.obj;
                }
                getV().setPlaybackState(speed, paused);
                break;
            case 12:
                paused = false;
                getV().setPlaybackState(speed, paused);
                break;
            case 11:
                paused = true;
                getV().setPlaybackState(speed, paused);
                break;
            case 18:
                // Cached user data is replayed only when the last page-state check matched the
                // shown page and the view says it can seek.
                if (isSamePage && getV().isReadyForSeek()) {
                    isProtoRegistered = true;
                    handleCachedUserData();
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }

    @Override
    protected void handleJsReady() {
        super.handleJsReady();
        // Re-sends the remembered speed and pause so a page that just became script-ready starts
        // in the current playback state.
        getV().setPlaybackState(speed, paused);
    }

    @Override
    protected void handleReady() {
        super.handleReady();

        getV().onReady();
    }

    @Override
    public void onUnzipFail(@NotNull WebAppInfo2 webAppInfo, @NotNull Throwable throwable) {
        // An offline unzip failure for the current page, while its URL may still load, is reported
        // to the enter-room data as an unzip failure. It then goes to damage recovery instead of
        // the base handling.
        if (isOffline() && isCurrentPage(webAppInfo) && canLoadCurrentWebAppUrl) {
            getV().showLoadFailed();
            logErrorReason(webAppInfo, "unzipError", throwable);
            EnterRoomKeynoteErrorInfo errorInfo = new EnterRoomKeynoteErrorInfo("webapp", currentPageId,
                    QoeEnterRoom.FailReason.UNZIP_FAIL, null, null, null, webAppInfo.getWebAppId());
            getRoomInterface().getRoomController().sendEnterRoomData(errorInfo);

            onCurrentWebAppDamaged(webAppInfo);
            return;
        }
        super.onUnzipFail(webAppInfo, throwable);
    }

    @Override
    protected void downloadWebApps(@NotNull List<? extends WebAppInfo2> webAppInfos) {
        if (isOffline()) {
            for (WebAppInfo2 webAppInfo : webAppInfos) {
                // Offline packages are unzipped from local storage with no download step.
                unzipWebApp(webAppInfo, false);
            }
            return;
        }
        super.downloadWebApps(webAppInfos);
    }

    @Override
    protected void downloadWebAppImmediately(@NotNull WebAppInfo2 webAppInfo) {
        if (isOffline()) {
            return;
        }
        super.downloadWebAppImmediately(webAppInfo);
    }

    /**
     * Calls the base download directly, skipping this class's offline guard, so a deliberate
     * offline re-download still happens.
     */
    private void downloadOffline(@NotNull WebAppInfo2 webAppInfo) {
        getV().showLoadingOffline();
        showLoading(webAppInfo);
        super.downloadWebAppImmediately(webAppInfo);
    }

    @Override
    protected void onRetryLoad(WebAppInfo2 webAppInfo) {
        if (isOffline()) {
            downloadOffline(webAppInfo);
        } else {
            super.onRetryLoad(webAppInfo);
        }
    }

    @Override
    protected boolean checkWebAppZipAvailable(@NotNull WebAppInfo2 webAppInfo) {
        boolean result = super.checkWebAppZipAvailable(webAppInfo);
        // Recovery starts as a side effect, but the base result is returned unchanged.
        if (!result && isOffline() && isCurrentPage(webAppInfo)) {
            onCurrentWebAppDamaged(webAppInfo);
        }
        return result;
    }

    private void onCurrentWebAppDamaged(@NotNull WebAppInfo2 webAppInfo) {
        if (NetworkHelper2.isWifi(ApplicationHelper.getApplication())) {
            downloadOffline(webAppInfo);
        } else {
            showDamagedTip(webAppInfo);
        }
    }

    private void showDamagedTip(WebAppInfo2 webAppInfo) {
        getV().showDamagedTip(new DamagedTipCallback() {
            @Override
            public void onRetryDownload() {
                downloadOffline(webAppInfo);
            }

            @Override
            public void onPageDown() {
                getReplayControlService().pageDown();
            }
        }, !isLastPageStepIndex);
    }

    @Subscribe
    public void onEvent(PageStepPositionViewWrapper.PageChangedEvent event) {
        // For example, currentPage 4 of pageCount 5 gives 4 >= 4, so page-down is turned off.
        isLastPageStepIndex = event.currentPage >= event.pageCount - 1;
        getV().setPageDownEnabled(!isLastPageStepIndex);
    }

    @Override
    protected void cleanWebAppOnDetach() {
        WebAppDirCleaner.scheduleCleanWebApp(webAppDirName, isOffline());
    }

    private ReplayProgressListener getReplayControlService() {
        // Resolved from ServiceLocator on each call rather than cached.
        return ServiceLocator.resolve(ReplayProgressListener.class);
    }
}
