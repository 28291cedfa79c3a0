/*
 * Drives the WebApp browser views inside the live room container for a WebAppHost. Browsers come
 * from a BrowserPool that creates, looks up by preload URL and recycles them, and the field
 * browser holds the one currently in use. showWebAppLoading fills that field, most other methods
 * act on it and skip their work while it is null, and showErrorCode detaches it and decides when
 * it goes back to the pool. When the turn-page plan is active, recycledBrowserRef keeps the
 * previous browser until cancelLoad, showTipRetry or hideRenderer hand it back through
 * releasePendingBrowser. A Handler delays the loading state, and two lazily built dialogs plus
 * damaged-tip and updating overlays share the same container.
 */
package com.vallenix.tutor.live.module.webapp.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.tutor.engine.agent.layout.MicrophoneRecorder;
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.download.webapp.WebAppBox;
import com.vallenix.tutor.live.download.webapp.WebAppInfo2;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.helper.WebAppDebugHelper;
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto;
import com.vallenix.tutor.live.jsinterface.webappdata.RadioMessageEncoder;
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec;
import com.vallenix.tutor.live.module.mentorvideo.dispatch.WebCommandFilter;
import com.vallenix.tutor.live.module.webapp.RoomStore;
import com.vallenix.tutor.live.module.webapp.browser.LiveWebAppBrowser;
import com.vallenix.tutor.live.module.webapp.callback.WebAppCallback;
import com.vallenix.tutor.live.module.webapp.jsinterface.JsonBeanJsInterface;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.EventBean;
import com.vallenix.tutor.live.module.webapp.log.WebAppLoadLogger;
import com.vallenix.tutor.live.reporting.FatalErrorReporter;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.live.webview.BrowserPool;
import com.vallenix.tutor.live.webview.ILiveBrowser;
import com.vallenix.tutor.live.webview.X5WebViewManager;
import com.google.protobuf.ByteString;
import com.bramenia.android.appconfig.AppConfigManager;
import com.bramenia.android.track.RouterLogger;
import com.bramenia.android.common.util.ThrottledClickListener;
import com.bramenia.android.common.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 负责WebApp的UI部分的视图展示
 */
public class LiveWebAppPresenter implements WebAppContract.WebAppView {
    private static final String logTag = "b";
    /**
     * Damaged tip overlay; non-null exactly while it is attached to the container, so
     * showDamagedTip builds it at most once until onReady removes it.
     */
    private View damagedTipView;
    /**
     * Inflated on the first setShowLoading(true) and then reused; hiding removes it from the
     * container but keeps the reference.
     */
    private View updatingView;
    private FrameLayout container;
    /**
     * Browser in use; null between showErrorCode, showNoticeHint or refresh and the next
     * showWebAppLoading.
     */
    private LiveWebAppBrowser browser;
    /**
     * Previous browser held back from the pool during a page turn. Weak, so every reader checks
     * get() for null; it can equal browser when showWebAppLoading reused it.
     */
    private WeakReference<LiveWebAppBrowser> recycledBrowserRef;
    /**
     * Delay last stored by showErrorCode, reused when releasePendingBrowser recycles the held
     * browser without destroying it.
     */
    private int recycleDelay = 0;
    /**
     * Read once at construction with default false; usesTurnPagePlan combines it with the other
     * checks.
     */
    private final boolean turnPagePlan2V2Enabled =
            AppConfigManager.INSTANCE.getValue("android.webApp.useTurnPagePlan2V2", false);

    /**
     * new Handler() binds to the Looper of the constructing thread, so the presenter must be built
     * on a Looper thread, and loadingRunnable runs there.
     */
    private final Handler handler = new Handler();
    /**
     * Last loadingFlag from updateProgress; read only when loadingRunnable fires, so the latest
     * value wins.
     */
    private boolean pendingLoadingFlag = false;
    private StatusTipHelper statusTipHelper;
    /**
     * One shared instance, so a single removeCallbacks in setReplayInfoVisible or hideLoading
     * cancels every post made by updateProgress.
     */
    private final Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            LiveWebAppPresenter.this.setReplayInfoVisible(pendingLoadingFlag);
        }
    };
    private BrowserPool<LiveWebAppBrowser> browserPool;
    private final WebAppContract.WebAppHost host;
    private int ownerRoom = 0;
    private Dialog exitAppDialog;
    private Dialog changeDeviceDialog;
    private WebAppLoadLogger qoeLogger;

    public LiveWebAppPresenter(View view, final WebAppContract.WebAppHost host, final StatusTipHelper statusTipHelper) {
        // Browsers are then created with a null command filter.
        this(view, host, statusTipHelper, null);
    }

    public LiveWebAppPresenter(
            View view,
            final WebAppContract.WebAppHost host,
            final StatusTipHelper statusTipHelper,
            final WebCommandFilter webCommandFilter) {
        // The container must be a FrameLayout; the pool and all overlays attach to it.
        this.container = (FrameLayout) view.findViewById(LiveResources.IdRes.live_webapp_container);
        this.host = host;
        this.statusTipHelper = statusTipHelper;
        this.browserPool = new BrowserPool<>(container, ILiveBrowser.BizScene.ROOM, new BrowserPool.BrowserFactory<LiveWebAppBrowser>() {
            @NotNull
            @Override
            public LiveWebAppBrowser createBrowser(@NotNull Context context) {
                // Each new browser gets the host activity cast to LifecycleOwner (so the activity
                // must implement it), the command filter, and a JSB permission worked out from the
                // callback type and whether the title equals playback; getTitle must not return
                // null here.
                return new LiveWebAppBrowser(context,
                        (LifecycleOwner) host.getWebAppCallback().getActivity(),
                        webCommandFilter,
                        X5WebViewManager.isJsbAllowed(
                                host.getWebAppCallback().getType(),
                                host.getWebAppCallback().getTitle().equals("playback")));
            }
        });
        // Render-process-gone events seen by the pool go to the host's handler.
        browserPool.getRenderProcessGoneMonitor().setHandler(host.getRenderProcessGoneHandler());
    }

    /**
     * Applied only to browsers set up later by showWebAppLoading and loadWebApp; the current
     * browser keeps its old value. Returns this for chaining.
     */
    public LiveWebAppPresenter setOwnerRoom(int ownerRoom) {
        this.ownerRoom = ownerRoom;
        return this;
    }

    @Override
    public void setLoadLogger(WebAppLoadLogger qoeLogger) {
        this.qoeLogger = qoeLogger;
    }

    @Override
    public boolean isWebAppPageShown() {
        // True as soon as a browser is attached, whether or not its page has loaded.
        return browser != null;
    }

    @Override
    public boolean isSessionActive() {
        // With the turn-page plan, true while any previous browser is still held, even if it is
        // now the current one; otherwise true only when the current browser is the same instance
        // showErrorCode recorded, e.g. the pool handed the just-recycled browser back.
        if (usesTurnPagePlan()) {
            return recycledBrowserRef != null && recycledBrowserRef.get() != null;
        }
        return browser != null && recycledBrowserRef != null && recycledBrowserRef.get() == browser;
    }

    private boolean usesTurnPagePlan() {
        // True only when the config flag is on, the debug white-screen solution 1 is off, and JSB
        // is not allowed for the callback's type and title; re-evaluated on each call.
        return turnPagePlan2V2Enabled
                && !WebAppDebugHelper.getUseWhiteScreenSolution1()
                && !X5WebViewManager.isJsbAllowed(
                        host.getWebAppCallback().getType(), host.getWebAppCallback().getTitle().equals("playback"));
    }

    private Context getContext() {
        return container.getContext();
    }

    @Override
    public void setReplayInfoVisible(boolean visible) {
        // Runs directly or from loadingRunnable. It marks the host loading, drops any pending
        // delayed call so a stale flag cannot be applied later, then passes the flag to the
        // browser's loading state.
        if (!host.isLoading()) {
            host.setLoading(true);
        }
        handler.removeCallbacks(loadingRunnable);
        if (browser != null) {
            browser.applyLoadingState(visible);
        }
    }

    @Override
    public void cancelLoad() {
        // Clears the host loading state. Once the browser reports ready, the held previous browser
        // is released with the stored delay, which ends the turn-page hand-over; onJsReady is
        // called either way.
        if (host.isLoading()) {
            host.setLoading(false);
        }
        if (browser != null) {
            if (browser.isReady()) {
                releasePendingBrowser(false);
            }
            browser.onJsReady();
        }
    }

    private void releasePendingBrowser(boolean destroy) {
        // Does nothing unless the plan is active and a previous browser is held. That browser is
        // recycled unless it is the current one, with -1 when destroy is true and the stored
        // recycleDelay otherwise. The reference is cleared in both cases, so the same browser is
        // not recycled twice.
        if (usesTurnPagePlan() && recycledBrowserRef != null) {
            LiveWebAppBrowser browser = recycledBrowserRef.get();
            if (browser != LiveWebAppPresenter.this.browser) {
                int recycleDelay = destroy ? -1 : this.recycleDelay;
                browserPool.recycle(browser, recycleDelay);
            }
            recycledBrowserRef = null;
        }
    }

    @Override
    public void updateProgress(long duration, boolean loadingFlag) {
        // The host is marked loading and event-bus registration follows the flag at once, but the
        // loading state itself is deferred: updateProgress(300, true) applies state true 300 ms
        // later, unless hideLoading or setReplayInfoVisible runs first.
        if (!host.isLoading()) {
            host.setLoading(true);
        }
        if (browser != null) {
            browser.updateEventBusRegistration(loadingFlag);
        }
        pendingLoadingFlag = loadingFlag;
        handler.postDelayed(loadingRunnable, duration);
    }

    @Override
    public void hideLoading() {
        // Only cancels the scheduled loading update; host and browser loading state stay as they
        // are.
        handler.removeCallbacks(loadingRunnable);
    }

    @Override
    public void showTipRetry(TipRetryView.TipRetryBundle bundle) {
        // The held previous browser is recycled with -1 instead of the stored delay. The scheduled
        // loading update is cancelled and host loading cleared before the browser leaves the event
        // bus, takes the retry bundle and pre-releases its bridge.
        releasePendingBrowser(true);
        hideLoading();
        host.setLoading(false);
        if (browser != null) {
            browser.updateEventBusRegistration(false);
            browser.setTipRetryBundle(bundle);
            browser.preReleaseBridge();
        }
    }

    @Override
    public void loadWebAppWithPage(String url, int page, Integer seq, WebAppBox webAppBook, boolean isH5Book) {
        if (browser != null) {
            // WebView support is prepared before each load into the current browser; nothing
            // happens without a browser.
            LiveAndroid.getSupports().prepareWebView(getContext(), null);
            browser.loadWebAppUrl(url, page, webAppBook, isH5Book);
        }
    }

    @Override
    public void showWebAppPage(WebRoomProto.LoadWebAppConfig playBack, @NotNull WebAppBox webAppBook) {
        if (browser != null) {
            // loadWebApp leaves preloaded browsers INVISIBLE, so one is made visible here before
            // the final URL loads; GONE is left unchanged.
            if (browser.getVisibility() == View.INVISIBLE) {
                browser.setVisibility(View.VISIBLE);
            }
            browser.loadFinalUrl(playBack, webAppBook);
        }
    }

    @Override
    public void showWebAppPageWithState(WebRoomProto.PageTurned state, WebAppBox webAppBook) {
        if (browser != null) {
            browser.onPageTurned(state, webAppBook);
        }
    }

    private String getPreloadUrl2(WebAppInfo2 webAppBoxBase) {
        // Only WebAppBox carries a preload URL; any other WebAppInfo2 gives null, and that null is
        // then the key used in the pool lookups.
        if (webAppBoxBase instanceof WebAppBox) {
            return ((WebAppBox) webAppBoxBase).getPreloadUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean isWebAppCached(WebAppInfo2 webAppBoxBase) {
        // True only when the current browser's JS is ready and the pool records it as loaded with
        // this info's preload URL.
        return browser != null && browser.isJsReady() && browserPool.isLoadedWith(getPreloadUrl2(webAppBoxBase), browser);
    }

    @Override
    public boolean isKeynote() {
        // Answers from the current browser's JS readiness alone; false when there is no browser.
        return browser != null && browser.isJsReady();
    }

    @Override
    public boolean isReadyForSeek() {
        // Uses isReady, a separate check from the isJsReady used by isKeynote and isWebAppCached.
        return browser != null && browser.isReady();
    }

    @Override
    public void showLoadFailed() {
        // Only resets the browser URL to null; no presenter state changes.
        if (browser != null) {
            browser.resetUrl(null);
        }
    }

    @Override
    public boolean isWebAppZipAvailable(WebAppInfo2 webAppBoxBase) {
        // Same browser and pool URL match as isWebAppCached, but true only while a URL is set and
        // JS is not ready yet, so the two never hold at the same time.
        return browser != null
                && browserPool.isLoadedWith(getPreloadUrl2(webAppBoxBase), browser)
                && !TextUtils.isEmpty(browser.getUrl())
                && !browser.isJsReady();
    }

    @Override
    public void dispatchEvent(EventBean eventBean) {
        // The JS interface is cast to JsonBeanJsInterface, so this path needs the JSON interface.
        if (browser != null) {
            ((JsonBeanJsInterface) browser.getJsInterface()).emitJs(eventBean);
        }
    }

    @Override
    public void saveScreenshot(ByteArrayOutputStream screenshot, Boolean isScreenshot) {
        Log.d("webapp", "[try send widget to web by proto]");
        if (browser != null) {
            if (browser.getProtoBufferProtocolEnabled()) {
                WebRoomProto.WidgetData.Builder builder = WebRoomProto.WidgetData.newBuilder();
                builder.setData(ByteString.copyFrom(screenshot.toByteArray()));
                builder.setScreenshot(isScreenshot.booleanValue());
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                ProtoCodec.writeMessage(outStream, 10508, builder.build().toByteArray());
                browser.getJsInterface().postProto2Web(ProtoCodec.encode(outStream.toByteArray()));
            } else {
                byte[] dataBuffer = screenshot.toByteArray();
                ((JsonBeanJsInterface) browser.getJsInterface())
                        .emitJs(EventBean.createEvent("protoReceived", new EventBean.EventDataBean(dataBuffer)));
            }
        }
    }

    @Override
    public void loadRadioData(RadioMessageMeta radioMessageMeta) {
        if (browser != null) {
            RadioMessageEncoder encoder = new RadioMessageEncoder(radioMessageMeta);
            // 直接发送proto格式
            browser.getJsInterface().postProto2Web(ProtoCodec.encode(encoder.toByteArray()));
        }
    }

    @Override
    public void showPlaceholder() {
        Log.d("webapp", "[try send Buffer Proto Finished Sign to web by proto]");
        if (browser != null && browser.getProtoBufferProtocolEnabled()) {
            try (ByteArrayOutputStream outStream = new ByteArrayOutputStream()) {
                ProtoCodec.writeMessage(
                        outStream, 10513, WebRoomProto.BufferFinished.newBuilder().build().toByteArray());
                browser.getJsInterface().postProto2Web(ProtoCodec.encode(outStream.toByteArray()));
            } catch (IOException e) {
                // 关闭流的异常直接忽略
            }
        }
    }

    @Override
    public void showNoticeHint() {
        handler.removeCallbacksAndMessages(null);
        if (browser != null) {
            browser.destroy();
            browserPool.release(browser);
            browser = null;
        }
        browserPool.recycleAll();
    }

    @Override
    public void refresh() {
        if (recycledBrowserRef != null) {
            LiveWebAppBrowser recycledBrowser = recycledBrowserRef.get();
            if (recycledBrowser != null) {
                browserPool.recycle(recycledBrowser, -1);
            }
            recycledBrowserRef = null;
        }
        if (browser != null) {
            browser.destroy();
            browserPool.release(browser);
            browser = null;
        }
        browserPool.destroyAll();
    }

    @Override
    public boolean isOfflineMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (browser != null) {
                browser.pauseWebView();
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void clearWebView() {
        // Delegates to the pool; the browser field and recycledBrowserRef are untouched.
        browserPool.clear();
    }

    @Override
    public void resumeBrowser() {
        if (exitAppDialog == null) {
            exitAppDialog = DialogHelper.createConfirmDialog(this.getContext())
                    .setDescription("\u7cfb\u7edf\u68c0\u6d4b\u5230\u56e0\u672a\u77e5\u56e0\u7d20\u5bfc\u81f4\u8bfe\u4ef6\u52a0\u8f7d\u5931\u8d25\uff0c\u5efa\u8bae\u91cd\u542f\u5e94\u7528\u4ee5\u5e2e\u52a9\u89e3\u51b3\u95ee\u9898")
                    .setNegativeButton("\u53d6\u6d88", false, dialog -> {
                        dialog.dismiss();
                        return null;
                    })
                    .setPositiveButton("\u91cd\u542f\u5e94\u7528", true, dialog -> {
                        dialog.dismiss();
                        RouterLogger.INSTANCE.logClick("fatalErrorConfirmExitApp", eventBuilder -> "");
                        FatalErrorReporter.INSTANCE.exitAfterRecordingFatalError();
                        return null;
                    })
                    .setCancelable(true, dialog -> {
                        RouterLogger.INSTANCE.logEvent("fatalErrorCancelExitAppDialog", eventBuilder -> "");
                    })
                    .create();
        }
        if (!exitAppDialog.isShowing()) {
            exitAppDialog.show();
        }
    }

    @Override
    public void onReplayReset() {
        if (changeDeviceDialog == null) {
            changeDeviceDialog = DialogHelper.createConfirmDialog(this.getContext())
                    .setDescription("\u7cfb\u7edf\u68c0\u6d4b\u5230\u91cd\u542f\u5e94\u7528\u4ecd\u4e0d\u80fd\u89e3\u51b3\u8bfe\u4ef6\u52a0\u8f7d\u5931\u8d25\u7684\u95ee\u9898\uff0c\u4e3a\u4e86\u4e0d\u5f71\u54cd\u542c\u8bfe\uff0c\u5efa\u8bae\u66f4\u6362\u8bbe\u5907")
                    .setPositiveButton("\u6211\u77e5\u9053\u4e86", true, dialog -> {
                        FatalErrorReporter.INSTANCE.recordFatalError();
                        RouterLogger.INSTANCE.logClick("fatalErrorConfirmChangeDeviceDialog", eventBuilder -> "");
                        dialog.dismiss();
                        return null;
                    })
                    .setCancelable(true, dialog -> {
                        RouterLogger.INSTANCE.logEvent("fatalErrorCancelChangeDeviceDialog", eventBuilder -> "");
                    })
                    .create();
        }
        if (!changeDeviceDialog.isShowing()) {
            changeDeviceDialog.show();
        }
    }


    @Override
    public void showWebAppLoading(WebAppInfo2 webAppInfo) {
        if (browser == null) {
            String preloadUrl = getPreloadUrl2(webAppInfo);
            if (usesTurnPagePlan()) {
                LiveWebAppBrowser oldBrowser = recycledBrowserRef != null ? recycledBrowserRef.get() : null;
                if (oldBrowser != null && browserPool.isLoadedWith(preloadUrl, oldBrowser)) {
                    // use old browser
                    browser = oldBrowser;
                } else {
                    browser = browserPool.obtain(preloadUrl, container);
                    if (oldBrowser != null) {
                        oldBrowser.bringToFront();
                    }
                }
            } else {
                browser = browserPool.obtain(preloadUrl, container);
            }
            browser.setCallbackP(host.getWebAppCallback());
            browser.setInCloseToEnd(browser.getInCloseToEnd());
            browser.setUsing();
            browser.setStatusTipHelper(host.isOffline() ? null : statusTipHelper);
            browser.setOwnerRoom(ownerRoom);
            browser.setQoeLogger(qoeLogger);
            browser.setWebViewConsoleListener(host.getWebViewConsoleListener());
        }
    }

    @Override
    public void loadWebApp(String url, int page, WebAppBox webAppBook) {
        String preloadUrl = getPreloadUrl2(webAppBook);
        if (browserPool.contains(preloadUrl)) {
            // already loaded
            return;
        }
        final LiveWebAppBrowser browser = browserPool.obtain(preloadUrl, container);
        browser.setVisibility(View.INVISIBLE);
        final WebAppCallback callback = host.getLoadWebAppInAdvanceCallback();
        // Wraps the in-advance callback captured at this call; each of the eight methods forwards
        // to it unchanged.
        browser.setCallbackP(new WebAppCallback() {
            @Override
            public RoomStore getHost() {
                return callback.getHost();
            }

            @Override
            public int getType() {
                return callback.getType();
            }

            @Override
            public IRoomInfo getRoomInfo() {
                return callback.getRoomInfo();
            }

            @Override
            public String getTitle() {
                return callback.getTitle();
            }

            @Override
            public Activity getActivity() {
                return callback.getActivity();
            }

            @Override
            public MicrophoneRecorder getAgentSession() {
                return callback.getAgentSession();
            }

            @Override
            public void onShow() {
                callback.onShow();
            }

            @Override
            public void onPause() {
                callback.onPause();
            }
        });
        browser.setUsing();
        browser.setInCloseToEnd(true);
        browser.setStatusTipHelper(host.isOffline() ? null : statusTipHelper);
        browser.setOwnerRoom(ownerRoom);
        browser.loadUrlWithPage(url, page, webAppBook);
        browserPool.recycle(browser, 1);
    }

    @Override
    public boolean isBrowserVisible() {
        // True when the pool holds any browser, including hidden preloaded ones; view visibility
        // is not checked.
        return browserPool.size() > 0;
    }

    @Override
    public boolean isLoadingActive() {
        return browserPool.isLoading();
    }

    @Override
    public void showErrorCode(final int recycleDelay) {
        // Detaches the current browser after removing the damaged tip. If the next page is a
        // WebApp under the turn-page plan, a browser already held or one that is ready is kept
        // with this delay until releasePendingBrowser; one that is not ready is recycled now.
        // Without the plan, it is recorded and recycled at once. Otherwise, recycling runs now
        // when the host is destroying or the keynote is shown, and is queued on the host's pending
        // task list if not.
        onReady();
        final LiveWebAppBrowser recycledBrowser = browser;
        browser = null;
        if (recycledBrowser == null) {
            // No browser to detach, so the held reference is dropped as well.
            recycledBrowserRef = null;
            return;
        }
        // Refreshed before any recycling, with null while offline as in showWebAppLoading.
        recycledBrowser.setStatusTipHelper(host.isOffline() ? null : statusTipHelper);
        boolean recycledBrowserReady = recycledBrowser.isReady();
        if (host.isNextWebAppPage()) {
            if (usesTurnPagePlan()) {
                if (recycledBrowserRef != null && recycledBrowserRef.get() == recycledBrowser) {
                    Log.d(logTag, "[recycleBrowser] \u4e0b\u4e00\u9875\u662fWebApp\uff0c\u5e76\u4e14\u4e0a\u4e00\u4e2a\u663e\u793a\u7684browser\u4e0e\u5f53\u524d\u9875\u7684browser\u76f8\u540c\uff0c"
                            + "\u7b49\u5f85\u4e0b\u4e00\u9875browser\u52a0\u8f7d\u5b8c\u6210\u518d\u56de\u6536\u5f53\u524dbrowser");
                    this.recycleDelay = recycleDelay;
                } else if (recycledBrowserReady) {
                    Log.d(logTag, "[recycleBrowser] \u4e0b\u4e00\u9875\u662fWebApp\uff0c\u5e76\u4e14\u5f53\u524d\u9875\u5df2\u7ecf\u663e\u793a\uff0c"
                            + "\u7b49\u5f85\u4e0b\u4e00\u9875browser\u52a0\u8f7d\u5b8c\u6210\u518d\u56de\u6536\u5f53\u524dbrowser");
                    recycledBrowserRef = new WeakReference<>(recycledBrowser);
                    this.recycleDelay = recycleDelay;
                } else {
                    Log.d(logTag, "[recycleBrowser] \u4e0b\u4e00\u9875\u662fWebApp\uff0c\u4f46\u662f\u5f53\u524d\u9875\u6ca1\u6709\u663e\u793a\uff0c\u7acb\u5373\u56de\u6536\u5f53\u524d\u9875\u7684browser");
                    browserPool.recycle(recycledBrowser, recycleDelay);
                }
            } else {
                // The reference is kept although the browser is recycled at once, so
                // isSessionActive can see when the pool hands the same instance back.
                recycledBrowserRef = new WeakReference<>(recycledBrowser);
                this.recycleDelay = recycleDelay;
                browserPool.recycle(recycledBrowser, recycleDelay);
            }
        } else {
            final Runnable recycleRunnable = new Runnable() {
                @Override
                public void run() {
                    // Reads recycledBrowserRef when the task runs, not when it is built: a
                    // different held browser is released first, while a reference to this same
                    // browser stays set.
                    if (recycledBrowserRef != null && recycledBrowser != recycledBrowserRef.get()) {
                        releasePendingBrowser(false);
                    }
                    browserPool.recycle(recycledBrowser, recycleDelay);
                }
            };
            if (host.isDestroying() || host.isKeynoteShown()) {
                Log.d(logTag, "[recycleBrowser] \u4e0b\u4e00\u9875\u662fpdf\uff0c\u5e76\u4e14\u5df2\u7ecf\u52a0\u8f7d\u597d\uff0c\u7acb\u5373\u56de\u6536browser");
                recycleRunnable.run();
            } else {
                // delay until pdf is loaded
                Log.d(logTag, "[recycleBrowser] \u4e0b\u4e00\u9875\u662fpdf\uff0c\u5e76\u4e14\u8fd8\u672a\u52a0\u8f7d\u597d\uff0c\u5ef6\u8fdf\u56de\u6536browser\uff0c\u7b49\u5f85pdf\u52a0\u8f7d\u5b8c\u6210");
                host.add2PendingTaskList(recycleRunnable);
            }
        }
    }

    @Override
    public void hideRenderer() {
        showErrorCode(1);
        releasePendingBrowser(false);
    }

    @Override
    public void setBackVisible(boolean isVisible) {
        // Maps the flag onto setInCloseToEnd of the current browser only.
        if (browser != null) {
            browser.setInCloseToEnd(isVisible);
        }
    }

    @Override
    public void loadUrl(String url) {
        // Shows the URL as a toast; nothing is loaded.
        ToastUtils.show(getContext(), url);
    }

    @Override
    public void setPlaybackState(Float ratio, Boolean isPlaying) {
        if (browser != null) {
            browser.sendZoomState(ratio, isPlaying);
        }
    }

    @Override
    public void resetForSeek() {
        Log.d("webapp", "[try send seek end to web by proto]");
        if (browser != null) {
            if (browser.getProtoBufferProtocolEnabled()) {
                try (ByteArrayOutputStream outStream = new ByteArrayOutputStream()) {
                    ProtoCodec.writeMessage(
                            outStream,
                            10509,
                            WebRoomProto.SeekEnd.newBuilder().build().toByteArray());
                    browser.getJsInterface().postProto2Web(ProtoCodec.encode(outStream.toByteArray()));
                } catch (IOException e) {
                    // 关闭流的异常直接忽略
                }
            } else {
                ((JsonBeanJsInterface) browser.getJsInterface()).emitJs(EventBean.createEvent("seekEnd", null));
            }
        }
    }

    @Override
    public boolean isCanvasAvailable() {
        // Preloaded INVISIBLE browsers report false here.
        return browser != null && browser.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setCanvasCaptureListener(@NotNull Function2<? super Bitmap, ? super Rect, Unit> callback) {
        if (browser != null && browser.isJsReady()) {
            browser.setScreenShotCallback(callback);
        } else {
            callback.invoke(null, null);
        }
    }

    @Override
    public void showDamagedTip(final DamagedTipCallback callback, boolean hasPageDown) {
        if (damagedTipView == null) {
            damagedTipView = View.inflate(getContext(), LiveResources.Layout2.live_view_tip_webapp_damaged, null);
            container.addView(damagedTipView);
            setPageDownEnabled(hasPageDown);
            damagedTipView.findViewById(LiveResources.IdRes.live_retry_download)
                    .setOnClickListener(new ThrottledClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                            onReady();
                            callback.onRetryDownload();
                        }
                    });
            damagedTipView.findViewById(LiveResources.IdRes.live_page_down)
                    .setOnClickListener(new ThrottledClickListener() {
                        @Override
                        protected void onSingleClick(@Nullable View v) {
                            onReady();
                            callback.onPageDown();
                        }
                    });
        }
    }

    @Override
    public void setPageDownEnabled(boolean pageDownEnabled) {
        if (damagedTipView != null) {
            damagedTipView.findViewById(LiveResources.IdRes.live_page_down)
                    .setVisibility(pageDownEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onReady() {
        // Nulling the view lets the next showDamagedTip inflate a fresh tip with new listeners.
        if (damagedTipView != null) {
            container.removeView(damagedTipView);
            damagedTipView = null;
        }
    }

    @Override
    public void showLoadingOffline() {
        // Sets the helper unconditionally, while the other paths pass null when the host is
        // offline.
        if (browser != null) {
            browser.setStatusTipHelper(statusTipHelper);
        }
    }

    @Override
    public void setShowLoading(boolean show) {
        if (show) {
            statusTipHelper.showTipDelayed(StatusTipHelper.STATUS_TIP.WEB_APP_UPDATING, 0L);
            if (updatingView == null) {
                updatingView = View.inflate(getContext(), LiveResources.Layout2.live_layout_replay_update, null);
            }
            container.addView(updatingView);
        } else {
            statusTipHelper.hideTipDelayed(StatusTipHelper.STATUS_TIP.WEB_APP_UPDATING, 0L);
            if (updatingView != null) {
                container.removeView(updatingView);
            }
        }
    }
}
