/*
 * Defines the two roles a web-app page module is split into. WebAppHost exposes room-level flags,
 * the load callbacks and a pending task list. WebAppView is the screen side, also a
 * WebCanvasProvider and BaseView, which the presenter drives to load pages, report progress and
 * errors, and replay playback state. In WebAppReplayPresenter the presenter reads view state
 * through getV(), for example isWebAppPageShown and isReadyForSeek. It pushes commands such as
 * setPlaybackState, resetForSeek and showDamagedTip back to the view.
 */
package com.vallenix.tutor.live.module.webapp.mvp;

import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta;
import com.vallenix.tutor.live.download.webapp.WebAppBox;
import com.vallenix.tutor.live.download.webapp.WebAppInfo2;
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto;
import com.vallenix.tutor.live.log.WebViewConsoleLogListener;
import com.vallenix.tutor.live.module.capture.WebCanvasProvider;
import com.vallenix.tutor.live.module.webapp.callback.WebAppCallback;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.EventBean;
import com.vallenix.tutor.live.module.webapp.log.WebAppLoadLogger;
import com.vallenix.tutor.live.mvp.BaseView;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.live.webview.ILiveBrowser;

import java.io.ByteArrayOutputStream;

public interface WebAppContract {

    interface WebAppHost {
        boolean isOffline();

        WebAppCallback getLoadWebAppInAdvanceCallback();

        WebAppCallback getWebAppCallback();

        ILiveBrowser.RenderProcessGoneHandler getRenderProcessGoneHandler();

        WebViewConsoleLogListener getWebViewConsoleListener();

        boolean isDestroying();

        boolean isKeynoteShown();

        void add2PendingTaskList(Runnable runnable);

        boolean isNextWebAppPage();

        void setLoading(boolean loading);

        boolean isLoading();
    }

    interface WebAppView extends WebCanvasProvider, BaseView {
        boolean isBrowserVisible();

        boolean isSessionActive();

        void showPlaceholder();

        void showNoticeHint();

        void hideRenderer();

        void refresh();

        void loadUrl(String postJsUrl);

        boolean isLoadingActive();

        boolean isOfflineMode();

        void clearWebView();

        void loadWebApp(String webAppEntryUrl, int pageId, WebAppBox webAppBox);

        void loadWebAppWithPage(String scheme, int pageIndex, Integer exerciseCount, WebAppBox webAppBox,
                                boolean isPageTurning);

        void cancelLoad();

        void resumeBrowser();

        void hideLoading();

        void setShowLoading(boolean visible);

        void showTipRetry(TipRetryView.TipRetryBundle tipRetryBundle);

        void updateProgress(long percent,  boolean animate);

        void showErrorCode(int status);

        boolean  isWebAppCached(WebAppInfo2 webAppInfo2);

        void showWebAppPage(WebRoomProto.LoadWebAppConfig info, WebAppBox webAppBox);

        void showWebAppPageWithState(WebRoomProto.PageTurned info, WebAppBox webAppBox);

        void dispatchEvent(EventBean eventBean);

        void setLoadLogger(WebAppLoadLogger webAppLoadLogger);

        /**
         * The replay presenter passes false for pageDownEnable when the replay is on its last page
         * step. Its callback either retries the offline download or pages the replay down.
         */
        void showDamagedTip(DamagedTipCallback callback, boolean pageDownEnable);

        void setPageDownEnabled(boolean pageDownEnabled);

        interface DamagedTipCallback {
            void onPageDown();

            void onRetryDownload();
        }

        void setReplayInfoVisible(boolean visible);

        void setBackVisible(boolean visible);

        void saveScreenshot(ByteArrayOutputStream outputStream, Boolean isShowTeacherCursor);

        /**
         * Both values are boxed; the replay presenter always sends its remembered speed and pause
         * flag together, starting from 1f and false.
         */
        void setPlaybackState(Float speed, Boolean paused);

        void loadRadioData(RadioMessageMeta radioMessageMeta);

        void onReplayReset();

        void showLoadFailed();

        boolean isKeynote();

        void showWebAppLoading(WebAppInfo2 webApp);

        void showLoadingOffline();

        /**
         * The replay presenter checks this before replaying cached user data after a seek, and
         * calls resetForSeek before re-sending a page turn for the same page.
         */
        boolean isReadyForSeek();

        void resetForSeek();

        /**
         * WebAppReplayPresenter.isCurrentWebAppPage ORs this with the presenter's own check.
         */
        boolean isWebAppPageShown();

        boolean isWebAppZipAvailable(WebAppInfo2 webAppInfo);

        void onReady();
    }
}
