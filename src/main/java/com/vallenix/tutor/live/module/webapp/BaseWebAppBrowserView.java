/*
 * Hosts a WebView that runs a web app page inside a FrameLayout and bridges it to native code
 * through a WebAppInterface and an owner-supplied WebAppCallback. Owners call setCallback and then
 * setUsing to wire up the plugins. They load a page with loadPageUrl or switch pages in place with
 * loadUrlDeferred and postPageIndex, and page lifecycle signals (js ready, ready, close, end)
 * arrive either through plugin listeners or through onEventEmit. Destroying is a handshake:
 * startDestroy marks the view as destroying, tells the page and arms a timeout, and onEnd finishes
 * when the page reports end or the timeout fires; loads requested meanwhile are queued and
 * replayed in onEnd. Touches are filtered against hit areas that the page reports, which are
 * polled every two seconds once the page is ready.
 */
package com.vallenix.tutor.live.module.webapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.dialog.ToastBuilder;
import com.vallenix.tutor.live.common.logging.BrowserLogger;
import com.vallenix.tutor.live.download.webapp.WebAppBox;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.engine.speaking.SpeakingEngine;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.jsinterface.plugin.NavigatePlugin;
import com.vallenix.tutor.live.jsinterface.plugin.RoomPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.SharePlugin;
import com.vallenix.tutor.live.jsinterface.plugin.WebLifeCyclePlugin;
import com.vallenix.tutor.live.jsinterface.plugin.WebPluginManager;
import com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto;
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto;
import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto;
import com.vallenix.tutor.live.jsinterface.webappdata.CaptureRect;
import com.vallenix.tutor.live.jsinterface.webappdata.ForumEnableData;
import com.vallenix.tutor.live.jsinterface.webappdata.StrokePageVisibleData;
import com.vallenix.tutor.live.jsinterface.webappdata.codec.WebAppDataCodec;
import com.vallenix.tutor.live.log.WebAppLogData;
import com.vallenix.tutor.live.log.WebAppLogger;
import com.vallenix.tutor.live.module.webapp.jsinterface.WebAppInterface;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.DialogBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.EventBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.ForumEnableBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.H5Bean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.H5WebAppBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.RegisterEventBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.StrokePageVisibleBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.ToastBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.delegate.WebAppApiDelegate;
import com.vallenix.tutor.live.module.webapp.page.WebAppPageTracker;
import com.vallenix.tutor.live.module.webkits.WebKitsHelper;
import com.vallenix.tutor.live.webview.BaseLiveWebView;
import com.vallenix.tutor.live.webview.ILiveBrowser;
import com.vallenix.tutor.live.webview.X5CoreWebView;
import com.bramenia.android.common.alert.AlertDialogHelper;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.json.JsonUtils;
import com.bramenia.android.common.proto.ProtoHeader;
import com.bramenia.android.common.util.IOUtils;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.android.common.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jivesoftware.smack.util.Base64;

/**
 * Subclasses supply getLoggerName and may override getCloseTimeLimit and the onPage tracker hooks;
 * the view itself is the WebAppApiDelegate, so JSON events from the interface come back to
 * onEventEmit and the other delegate methods here.
 */
public abstract class BaseWebAppBrowserView extends FrameLayout implements WebAppApiDelegate {
    protected static final String TAG = "BaseWebAppBrowserView";

    /**
     * url地址
     */
    private String url;
    /**
     * Null until assigned and again after releaseWebView destroys it; loadPageUrl, callWebAppApi
     * and the touch filter do nothing with it while it is null.
     */
    protected BaseLiveWebView webView;

    /**
     * Owner hooks; onEnd sets this to null for a non-reusable view, so every forward to it checks
     * for null first.
     */
    @Nullable
    protected WebAppCallback callback;
    /**
     * Set by the WebViewClosedEvent subscriber; once true, the touch filter stops intercepting and
     * defers to the default FrameLayout behavior. Nothing here resets it.
     */
    private boolean webViewClosed = false;

    // region jsInterface

    protected final WebAppInterface webAppInterface = new WebAppInterface();

    /**
     * Used by logEvent and the LOG_CREATED branch; both need a callback for the page id and index.
     */
    private final WebAppLogger webAppLogger = new WebAppLogger();

    /**
     * Binds the given interface as the JS bridge and enables file URL access. It installs the
     * supplied client, or a DefaultWebviewClient when none is given. A null WebView makes the
     * whole call a no-op.
     */
    public static void setupWebView(BaseLiveWebView webView, WebAppInterface jsInterface, @Nullable ILiveBrowser.IWebviewClient webViewClient) {
        if (webView == null) {
            return;
        }
        WebKitsHelper.bindJsInterface(webView, jsInterface);

        webView.setAllowFileAccessFromFileURLs(true);
        webView.setAllowUniversalAccessFromFileURLs(true);

        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        } else {
            webView.setWebViewClient(new ILiveBrowser.DefaultWebviewClient());
        }
    }

    /**
     * Set by onJsReady and cleared by setCurrentUrl on every new load. loadUrlNow sends the page
     * config only while this is true, so a page switch requested before the script is ready is
     * recorded but not sent.
     */
    public boolean jsReady = false;

    /**
     * True from startDestroy until onEnd. While it is true, loadUrlDeferred and postPageIndex
     * queue their work instead of running it, and onEnd uses the flag so that it runs only once.
     */
    protected boolean destroying = false;

    /**
     * Set by setUsing and cleared by startDestroy; startDestroy returns early when this is false,
     * so a destroy can start only once per setUsing.
     */
    protected boolean reusable = false;

    /**
     * Posted by startDestroy with a getCloseTimeLimit() delay; if the page never reports end, it
     * finishes the destroy with reason 1. onEnd and releaseWebView remove it.
     */
    private final Runnable closeTimeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            // 1: 超时结束
            onEnd(1);
        }
    };

    /**
     * 待执行事件集合
     */
    private List<Runnable> pendingTasks = new LinkedList<>();

    public BaseWebAppBrowserView(Context context) {
        this(context, null);
    }

    public BaseWebAppBrowserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseWebAppBrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Page id and box of the current page. Every load or page switch updates them, and they are
     * passed to the tracker hooks and logs.
     */
    private int pageId;

    @Nullable
    private WebAppBox webAppBox;

    /**
     * Clearing jsReady here means any config sent by loadUrlNow waits until the newly loaded page
     * reports js ready again.
     */
    public final void setCurrentUrl(String url) {
        this.jsReady = false;
        this.url = url;
    }

    /**
     * In debug builds, calling this before setCallback throws. The wiring runs only when the
     * interface has no WebView, which is the first time and again after onEnd detaches it, so
     * plugins are not configured twice for one binding. The hit area cache is reset to version -1
     * with an empty list, so the touch filter intercepts every down event until the page reports
     * areas.
     */
    public void setUsing() {
        if (LiveAndroid.getEnv().isDebug() && this.callback == null) {
            throw new RuntimeException("setUsing方法必须在setCallback方法后面调用");
        }
        this.reusable = true;
        if (this.webAppInterface.getWebView() == null) {
            this.webAppInterface.setWebView(this.webView);
            this.webAppInterface.setWebAppApiDelegate(this);
            configPlugins(this.webAppInterface.getWebPluginManager());
        }
        this.hitableAreasVersion = -1;
        if (hitableAreas != null) {
            hitableAreas.clear();
        }
    }

    public void setProtoWhiteListEnabled(boolean enable) {
        webAppInterface.setProtoWhiteListEnabled(enable);
    }

    /**
     * Highest area set id accepted from a HITABLE_AREAS_UPDATED event; at -1, any id from 0 upward
     * is accepted.
     */
    private int hitableAreasVersion = -1;
    /**
     * Rectangles in fractions of the WebView size that may receive touches. A null list turns
     * filtering off; an empty list blocks every down event.
     */
    private List<EventBean.HitableArea> hitableAreas = new ArrayList<>();
    /**
     * Bound to the looper of the constructing thread. It runs the hit area poll and the close
     * timeout, and detach and releaseWebView clear all of its callbacks.
     */
    private Handler handler = new Handler();

    /**
     * Removing before posting keeps at most one request pending, so repeated updates restart the
     * two second wait instead of stacking requests.
     */
    private void scheduleHitableAreasRequest() {
        handler.removeCallbacks(hitableAreasRequest);
        handler.postDelayed(hitableAreasRequest, 2000);
    }

    /**
     * Asks the page for all hit areas. The page answers with a HITABLE_AREAS_UPDATED event, which
     * schedules the next request, so polling continues every two seconds until
     * cancelHitableAreasRequest runs or the handler is cleared.
     */
    private Runnable hitableAreasRequest = new Runnable() {
        @Override
        public final void run() {
            callWebAppApi("getAllHitableAreas", null);
        }
    };

    /**
     * Registers native listeners for the util, room, lifecycle, UI and navigate plugins, then
     * builds them. Most listeners forward to callback only when one is set, and several methods
     * have empty bodies. setUsing calls this when the interface gets a WebView.
     */
    protected void configPlugins(WebPluginManager wpm) {
        webAppInterface.configUtilsPlugin(new SharePlugin.ShareListener() {
            @Override
            public final void onWebScreenShot(@Nullable String base64String) {
                // Reply to requestScreenShot. The Base64 text is decoded to a Bitmap, which stays
                // null when no text arrives or decoding throws; the callback still receives the
                // view bounds in window coordinates. For example, a 400x300 view at window
                // position (20, 50) reports Rect(20, 50, 420, 350).
                Bitmap imageMap = null;
                if (base64String != null) {
                    byte[] data = Base64.decode(base64String);
                    if (data != null) {
                        try {
                            imageMap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        } catch (Throwable t) {
                        }
                    }
                }
                if (screenShotCallback != null) {
                    int[] location = new int[2];
                    getLocationInWindow(location);
                    int x = location[0];
                    int y = location[1];
                    screenShotCallback.invoke(imageMap, new Rect(x, y, x + getWidth(), y + getHeight()));
                }
            }

            @Override
            public final void onShare(@NotNull String title, @NotNull String subTitle, @NotNull String content, @NotNull List<String> urls, boolean needShareImage, String base64String) {

            }

            @Override
            public final int getPageIndex() {
                // Falls back to page index 0 when there is no callback.
                if (callback != null) {
                    return callback.getPageIndex();
                }
                return 0;
            }

            @Override
            public final void getShareTargets(@NotNull Function1<? super List<SharePlugin.ShareTarget<?>>, Unit> callback) {

            }

            @Override
            public final void capture(boolean share, @NotNull CaptureRect rect, @NotNull Function3<? super Boolean, ? super String, ? super String, kotlin.Unit> callback) {

            }

            @Override
            public final void onClearLocalFile() {
                if (callback != null) {
                    callback.onClearLocalFile();
                }
            }

            @Override
            public final void saveImage(@Nullable String image, @NotNull Function4<? super Boolean, ? super String, ? super String, ? super String, kotlin.Unit> callback) {

            }

            @Override
            public final void onProtoSupported() {
                // Lets onReady and startDestroy send active and destroy as proto messages instead
                // of JSON events, provided the interface also supports their type codes.
                protoSupported = true;
            }
        });
        RoomPlugin roomPlugin = new RoomPlugin(new RoomPlugin.RoomListener() {
            @Override
            public final void onReplayControl(@NotNull WebRoomProto.WReplayControl.Command command) {
                if (callback == null) {
                    return;
                }
                callback.onReplayControl(command);
            }

            @Override
            @NotNull
            public final String getRoomProgress() {
                return "";
            }

            @Override
            public final IRoomInfo getRoomInfo() {
                if (callback != null) {
                    return callback.getRoomInfo();
                }
                return null;
            }

            @Override
            public final void onForumEnableToggled(@NotNull ForumEnableData data) {
                if (callback != null) {
                    callback.onForumEnable(new ForumEnableBean(data.enabled, data.pageId));
                }
            }


            @Override
            public final void onStrokePageVisibleToggled(@NotNull StrokePageVisibleData data) {
                StrokePageVisibleBean bean = new StrokePageVisibleBean(data.visible, data.pageId);
                if (callback != null) {
                    callback.onStrokePageVisible(bean);
                }
            }

            @Override
            public final void onPageIdsChanged(@NotNull List<Integer> pageIds) {
                if (callback != null) {
                    if (pageIds != null) {
                        callback.onPageIdsChanged(pageIds);
                    }
                }
            }

            @Override
            public final void onHitableAreasUpdated(int version, @NotNull List<WebRoomProto.HitableAreaProto> areas) {
                // Replaces the areas and the version whatever the incoming version is. Each proto
                // rectangle is copied field by field into the list that the touch filter reads.
                hitableAreas.clear();
                hitableAreasVersion = version;
                for (WebRoomProto.HitableAreaProto area : areas) {
                    EventBean.HitableArea hitableArea = new EventBean.HitableArea();
                    hitableArea.top = area.top;
                    hitableArea.left = area.left;
                    hitableArea.bottom = area.bottom;
                    hitableArea.right = area.right;
                    hitableAreas.add(hitableArea);
                }
            }
        });
        wpm.addPlugin(WebPluginManager.PluginType.ROOM, roomPlugin);
        // Lifecycle messages from the proto channel end in the same handlers as the JSON events in
        // onEventEmit, so both paths share jsReady, destroying and the other state.
        webAppInterface.configWebLifeCyclePlugin(new WebLifeCyclePlugin.LifeCycleListener() {
            @Override
            public final void onJsReady() {
                BaseWebAppBrowserView.this.onJsReady();
            }

            @Override
            public final void onReady() {
                BaseWebAppBrowserView.this.onReady();
            }

            @Override
            public final void onEnd() {
                // 0: 正常结束
                BaseWebAppBrowserView.this.onEnd(0);
            }

            @Override
            public final void onClose() {
                BaseWebAppBrowserView.this.onClose();
            }
        });
        webAppInterface.configUIPlugin(getContext(), null);
        webAppInterface.configNavigatePlugin(new NavigatePlugin.NavigateListener() {
            @Override
            public final void goBack() {

            }

            @Override
            public final void onNavigate(@NotNull String schema, @NotNull Map<String, String> params) {
                if (callback != null) {
                    callback.onNavigate(schema, params);
                }
            }

            @Override
            public final void onBackUrl(@NotNull String backUrl) {
                if (callback != null) {
                    callback.onBackUrl(backUrl);
                }
            }

            @Override
            public final void openLocation(double longitude, double latitude) {

            }

            @Override
            public final void logout(@Nullable Function0<Unit> callback) {

            }

            @Override
            public final void login(@NotNull Function1<? super WebNavigateProto.WLoginCallback.LoginResult, Unit> callback) {

            }
        });
        webAppInterface.buildWebPlugin();
    }

    public WebAppInterface getWebAppInterface() {
        return webAppInterface;
    }

    public void setCallback(@Nullable WebAppCallback callback) {
        this.callback = callback;
    }
    // endregion

    // region webView生命周期
    public final void loadUrl(final String url) {
        // Passes page id 0 and no box, so no tracker hook fires for this load.
        loadPageUrl(url, 0, null, false);
    }

    public void loadPageUrl(final String url, final int pageId, @Nullable final WebAppBox box, boolean xHost){
        if (webView == null) {
            return;
        }
        // 只允许file和http协议
        if (!url.startsWith("file") && !url.startsWith("http")) {
            // Reached for any URL that does not start with "file" or "http" (https passes the
            // check); the current url, page id and box are left unchanged.
            BrowserLogger.error("loadUrl方法只能用来加载file或http开头的url，如果要加载JavaScript等协议的url请直接调用内部WebView#loadUrl方法");
            return;
        }
        setCurrentUrl(url);
        this.pageId = pageId;
        this.webAppBox = box;
        final String randomUrl = Uri.parse(url).buildUpon().appendQueryParameter("__url_random__", String.valueOf(Math.random())).toString();
        // Blanking first drops the previous page before the tracker hooks run and the new URL
        // loads.
        webView.loadUrl("about:blank");
        // Boxes that support reuse are reported as a reuse and others as a fresh open; with no
        // box, neither hook runs.
        if (box != null) {
            if (box.isReuseSupported()) {
                onPageReuse(pageId, box);
            } else {
                onPageOpen(pageId, box);
            }
        }
        webView.loadUrl(randomUrl);
    }

    /**
     * Page switch with page index 0 and no box.
     */
    public final void loadUrlWithIds(String url, int pageId, int configId) {
        loadUrlDeferred(url, pageId, configId, 0, null);
    }

    /**
     * Blank URLs are dropped. During a destroy handshake the switch is queued and replayed by
     * onEnd after destroying is cleared; otherwise it runs at once.
     */
    public final void loadUrlDeferred(final String url, final int pageId, final int configId, final int pageIndex, @Nullable final WebAppBox box) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        if (destroying) {
            pendingTasks.add(new Runnable() {
                @Override
                public final void run() {
                    loadUrlNow(url, pageId, configId, pageIndex, box);
                }
            });
        } else {
            loadUrlNow(url, pageId, configId, pageIndex, box);
        }
    }

    /**
     * Always updates the current page id and box, but sends the config only when jsReady is true.
     * The message is a type code header followed by the WAppConfig proto, encoded and posted to
     * the page. An IOException is logged, and the stream is closed either way.
     */
    private void loadUrlNow(String url, int pageId, int configId, final int pageIndex, @Nullable final WebAppBox box) {
        this.pageId = pageId;
        this.webAppBox = box;
        if (jsReady) {
            onPageRelease(this.pageId, box);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            try {
                // 头
                ProtoHeader.writeTypeCode(os, 10510);
                // 体
                WebRoomProto.WAppConfig req = WebRoomProto.WAppConfig.newBuilder()
                        .setUrl(url)
                        .setPageId(pageId)
                        .setConfigId(configId)
                        .setPageIndex(pageIndex)
                        .build();
                req.writeTo(os);

                webAppInterface.postProto2Web(WebAppDataCodec.encode(os.toByteArray()));
            } catch (IOException e) {
                BrowserLogger.error("转换appConfigId proto数据时出错");
            } finally {
                IOUtils.closeQuietly(os);
            }
        }
    }

    /**
     * Page index comes from the box, or 0 when the box is null; while destroying, the call is
     * queued the same way as in loadUrlDeferred.
     */
    public final void postPageIndex(int pageId, final WebAppBox box) {
        int pageIndex = 0;
        if (box != null) {
            pageIndex = box.getPageIndex();
        }
        if (destroying) {
            final int finalPageIndex = pageIndex;
            pendingTasks.add(new Runnable() {
                @Override
                public final void run() {
                    postPageInfo(pageId, finalPageIndex, box);
                }
            });

        } else {
            postPageInfo(pageId, pageIndex, box);
        }
    }

    /**
     * Unlike loadUrlNow, this sends whether or not jsReady is set; WebAppDataCodec.writeData
     * writes the WPageInfo bytes under type code 10507 before encoding.
     */
    private void postPageInfo(int pageId, int pageIndex, @Nullable final WebAppBox box) {
        this.pageId = pageId;
        this.webAppBox = box;

        WebRoomProto.WPageInfo res = WebRoomProto.WPageInfo.newBuilder()
                .setPageId(pageId)
                .setPageIndex(pageIndex)
                .build();
        byte[] payload = res.toByteArray();

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        WebAppDataCodec.writeData(os, 10507, payload);
        webAppInterface.postProto2Web(WebAppDataCodec.encode(os.toByteArray()));
    }

    public BaseLiveWebView getWebView() {
        return this.webView;
    }

    /**
     * Only the latest callback is kept. It stays set after a reply and receives the result in
     * onWebScreenShot. An IOException only prints a stack trace.
     */
    public final void requestScreenShot(Function2<Bitmap, Rect, Unit> callback) {
        this.screenShotCallback = callback;
        WebUtilProto.WScreenShot.Builder req = WebUtilProto.WScreenShot.newBuilder();
        try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            WebAppDataCodec.writeData(os, 19000, req.buildRequest().toByteArray());
            webAppInterface.postProto2Web(WebAppDataCodec.encode(os.toByteArray()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onEventEmit(EventBean bean) {
        if (bean == null || bean.eventName == null) {
            return;
        }
        EventBean.WebEmit webEmit = EventBean.WebEmit.eventNameOf(bean.eventName);
        if (webEmit == null) {
            return;
        }
        switch (webEmit) {
            case JS_READY:
                onJsReady();
                break;
            case READY:
                onReady();
                break;
            case CLOSE:
                onClose();
                break;
            case END:
                onEnd(0);
                break;
            case LOG_CREATED:
                // Non-debug log content is wrapped as LogCreated JSON and reported with the
                // callback's page id and index; without a callback, it is dropped.
                EventBean.LogEventData eventData = bean.parseLogEventData();
                if (eventData != null) {
                    if (eventData.isDebug()) {
                        // debug日志不上报
                    } else {
                        String content = eventData.getContent();
                        if (callback != null) {
                            webAppLogger.createLog(callback.getPageId(), callback.getPageIndex(), webAppBox, JsonUtils.toJson(new WebAppLogData.LogCreated(content))).log("logCreated");
                        }
                    }
                }
                break;
            case CLEAR_LOCAL_FILE:
                if (callback != null) {
                    callback.onClearLocalFile();
                }
                break;
            case HITABLE_AREAS_UPDATED:
                // Accepts the areas only when the id is newer. For example, at version 3 an event
                // with id 2 is ignored, while id 4 replaces the list. The next request is
                // scheduled either way.
                EventBean.HitableAreasUpdatedEventData hitableAreasEvent = bean.parseHitableAreasUpdatedEventData();
                if (hitableAreasEvent != null) {
                    if (hitableAreasEvent.id > hitableAreasVersion) {
                        hitableAreasVersion = hitableAreasEvent.id;
                        hitableAreas = hitableAreasEvent.areas;
                    }
                }
                scheduleHitableAreasRequest();
                break;
        }
    }

    /**
     * Marks the page script as ready, which lets loadUrlNow send page configs, then reports to the
     * tracker and the callback.
     */
    private void onJsReady() {
        this.jsReady = true;
        logEvent("onJsReady");
        onPageReady(pageId, webAppBox);
        if (callback != null) {
            callback.onJsReady();
        }
    }

    /**
     * WebApp页面渲染完成
     */
    protected void onReady() {
        // Tells the page it is active, using the proto message when proto was announced and type
        // code 10600 is supported, and a JSON active event otherwise. It also starts hit area
        // polling. When the config flag is on, it subscribes to EventBus once, so a
        // WebViewClosedEvent can turn off touch filtering.
        logEvent("onReady");
        onPageActive(pageId, webAppBox);
        if (protoSupported && webAppInterface.isTypecodeSupported(10600)) {
            webAppInterface.emitActive();
        } else {
            EventBean event = EventBean.createEvent("active", "{}");
            emit(event);
        }
        scheduleHitableAreasRequest();
        if (callback != null) {
            callback.onReady();
        }
        if (Config.isX5Enabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void onClose() {
        // A close from the page starts the destroy handshake before the callback hears of it; if
        // the view is not reusable, startDestroy does nothing.
        logEvent("onClose");
        startDestroy();
        if (callback != null) {
            callback.onClose();
        }
    }

    /**
     * webApp节点销毁完成
     *
     * @param reason 0: 正常结束，1: 超时，2: 强制销毁
     */
    protected final void onEnd(int reason) {
        // 防止onEnd多次调用
        if (!destroying) {
            return;
        }
        // Clearing destroying first makes any later call return at the guard, such as the timeout
        // firing after the page's own end. Reason 1 reports a close, 0 reports an end, and a
        // forced destroy (2) reports neither.
        this.destroying = false;
        if (reason == 1) {
            onPageClose(this.pageId, webAppBox);
        } else if (reason == 0) {
            onPageEnd(this.pageId, webAppBox);
        }
        logEvent("onEnd");
        // The interface is released and detached from the WebView. A reusable view rewires it
        // through setUsing; otherwise the callback is dropped, so no further events reach the
        // owner.
        webAppInterface.setProtoWhiteListEnabled(false);
        webAppInterface.finalRelease();
        webAppInterface.setWebView(null);
        if (this.reusable) {
            setUsing();
        } else {
            setCallback(null);
        }
        // Queued loads and page switches run only after the state above is reset. Any deferred
        // release from destroyView runs last, so the WebView is never released before them.
        handler.removeCallbacks(closeTimeoutRunnable);
        for (Runnable task : pendingTasks) {
            task.run();
        }
        pendingTasks.clear();
        if (pendingEndAction != null) {
            pendingEndAction.run();
            pendingEndAction = null;
        }
    }

    @Override
    public final void onStrokePageVisible(StrokePageVisibleBean strokePageVisible) {
        // Null beans are dropped; otherwise the bean goes to the callback when one is set.
        if (strokePageVisible == null) {
            return;
        }
        if (callback != null) {
            callback.onStrokePageVisible(strokePageVisible);
        }
    }

    @Override
    public final void onForumEnable(ForumEnableBean forumEnable) {
        if (forumEnable == null) {
            return;
        }
        if (callback != null) {
            callback.onForumEnable(forumEnable);
        }
    }

    @Override
    public final void onToast(ToastBean toastBean) {
        // Shown only for non-blank content.
        if (toastBean != null && StringUtils.isNotBlank(toastBean.getContent())) {
            ToastUtils.show(toastBean.getContent());
        }
    }

    @Override
    public final void onLoadH5(H5Bean h5Bean) {
        // Blank or missing URLs are ignored; valid ones are handed to the owner through onLoadUrl
        // rather than loaded here.
        if (h5Bean == null || StringUtils.isBlank(h5Bean.getUrl())) {
            return;
        }
        if (callback != null) {
            callback.onLoadUrl(h5Bean.getUrl());
        }
    }

    @Override
    public final void onLoadH5WebApp(H5WebAppBean h5Bean) {
        // Beans that fail isValid are ignored; valid ones go to onNavigate with their URL passed
        // as the slug.
        if (h5Bean == null || !h5Bean.isValid()) {
            return;
        }
        if (callback != null) {
            callback.onNavigate(h5Bean.getUrl(), h5Bean.getParams());
        }
    }

    @Override
    public final IRoomInfo getRoomInfo() {
        return callback != null ? callback.getRoomInfo() : null;
    }

    /**
     * At most one dialog is kept; a showing one is dismissed before a new one replaces it.
     */
    private Dialog confirmDialog = null;

    @Override
    public final void onShowDialog(final DialogBean bean) {
        // Each button dismisses the dialog and then passes the page's named handler
        // (bean.onConfirm or bean.onCancel) to evalJs with "{}" as its data.
        if (bean != null && getContext() != null) {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
            confirmDialog = AlertDialogHelper.create(ToastBuilder.with(getContext())
                            .setTitle(bean.title, Gravity.CENTER)
                            .setMessage(bean.content),
                    true, null, 2)
                    .setPositiveButton(new Function1<DialogInterface, Unit>() {
                        @Override
                        public final Unit invoke(DialogInterface it) {
                            it.dismiss();
                            getWebAppInterface().evalJs(bean.onConfirm, null, "{}");
                            return Unit.INSTANCE;
                        }
                    }, bean.confirmButtonText)
                    .setNegativeButton(new Function1<DialogInterface, Unit>() {
                        @Override
                        public final Unit invoke(DialogInterface it) {
                            it.dismiss();
                            getWebAppInterface().evalJs(bean.onCancel, null, "{}");
                            return Unit.INSTANCE;
                        }
                    }, bean.cancelButtonText)
                    .build();
            confirmDialog.show();
        }
    }

    @Override
    public final void onRegisterEvent(@Nullable RegisterEventBean registerEventBean) {
        if (callback != null && registerEventBean != null) {
            callback.onRegisterEvent(registerEventBean);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only down events are filtered. Other events, and any event once the WebView is closed or
        // gone, get the default result. Returning true takes the touch away from the WebView
        // child, so a tap outside every hit area does not reach the page.
        if (webViewClosed || webView == null || ev.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean hitable = true;
        if (hitableAreas == null) {
            // 没有点击区域信息时，默认可以响应点击
            frogLogger.logEvent("hitableAreasIsNull");
        } else {
            // Touch point as a fraction of the WebView size; for example, a tap at (300, 150) on a
            // 600x300 view checks (0.5, 0.5) against each area.
            double x = ev.getX() / webView.getWidth();
            double y = ev.getY() / webView.getHeight();
            hitable = false;
            for (EventBean.HitableArea area : hitableAreas) {
                if (area.contains(x, y)) {
                    hitable = true;
                    break;
                }
            }
        }
        return !hitable;
    }

    /**
     * Lets subclasses bypass the hit area filter and get the plain FrameLayout result.
     */
    protected final boolean interceptTouchSuper(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    // region 控制方法
    protected final <T> void callWebAppApi(String method, T data) {
        // Builds a javascript: URL that calls window.WebAppApi.<method> only if the page defines
        // it. The data becomes JSON, then Base64 of its bytes, with newlines removed so it fits
        // inside the quoted string. For example, method "emit" with null data gives
        // javascript:if(window.WebAppApi.emit){window.WebAppApi.emit("")}. A blank method or a
        // null WebView sends nothing.
        String javaScript = null;
        if (!StringUtils.isBlank(method)) {
            String dataJs = "";
            if (data != null) {
                String dataInJson = JsonUtils.toJson(data);
                dataJs = Base64.encodeBytes(dataInJson.getBytes());
                if (dataJs.contains("\n")) {
                    dataJs = dataJs.replaceAll("\n", "");
                }
            }
            javaScript = String.format("javascript:if(window.WebAppApi.%s){window.WebAppApi.%s(\"%s\")}", method, method, dataJs);
        }
        if (!StringUtils.isEmpty(javaScript)) {
            if (webView != null) {
                webView.loadUrl(javaScript);
            }
        }
    }

    /**
     * Sends data to the page's emit function; it serves as the JSON fallback for the active and
     * destroy events.
     */
    public final <T> void emit(T data) {
        callWebAppApi("emit", data);
    }

    /**
     * 客户端主动关闭WebApp
     */
    public void startDestroy() {
        // Queued tasks are always dropped first. The handshake starts only for a reusable view
        // that is not already destroying: it arms the close timeout, reports destroy to the
        // tracker, and tells the page (as proto when type code 10601 is supported, else as a JSON
        // destroy event). It then pre-releases the interface and turns the proto whitelist on.
        // onEnd completes the handshake.
        this.pendingTasks.clear();
        if (!this.reusable) {
            return;
        }
        this.reusable = false;
        // 防止重复销毁
        if (this.destroying) {
            return;
        }
        this.destroying = true;
        handler.removeCallbacks(closeTimeoutRunnable);
        handler.postDelayed(closeTimeoutRunnable, getCloseTimeLimit());
        logEvent("destroy");
        onPageDestroy(this.pageId, this.webAppBox);
        if (protoSupported && webAppInterface.isTypecodeSupported(10601)) {
            webAppInterface.emitDestroy();
        } else {
            EventBean event = EventBean.createEvent("destroy", "{}");
            emit(event);
        }
        webAppInterface.preRelease();
        webAppInterface.setProtoWhiteListEnabled(true);
        if (Config.isX5Enabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Removes pending handler work and takes the view out of its parent, then tears down the
     * WebView at once without the destroy handshake, so onEnd does not run.
     */
    public final void detach() {
        handler.removeCallbacksAndMessages(null);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        releaseWebView();
    }

    /**
     * Lazy destroy: the WebView is released only after the page finishes or the timeout fires.
     */
    public final void release() {
        destroyView(false);
    }

    /**
     * A forced destroy finishes the handshake at once with reason 2 and releases immediately. A
     * lazy destroy leaves the release to onEnd through pendingEndAction if destroying is still
     * true after startDestroy; otherwise it releases now.
     */
    public final void destroyView(boolean forceDestroy) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        this.pendingTasks.clear();
        startDestroy();
        // 区分懒销毁跟强制销毁就是，强制销毁不会等待消息执行完毕
        if (forceDestroy) {
            if (this.destroying) {
                // 2: 强制销毁
                onEnd(2);
            }
            releaseWebView();
        } else {
            if (this.destroying) {
                pendingEndAction = new Runnable() {
                    @Override
                    public final void run() {
                        releaseWebView();
                    }
                };
            } else {
                releaseWebView();
            }
        }
    }

    /**
     * Set only by a lazy destroyView; run once and cleared at the end of onEnd.
     */
    private Runnable pendingEndAction;

    /**
     * Clears every handler callback, including the close timeout and the hit area poll, and
     * unsubscribes from EventBus. It then stops, removes and destroys the WebView, destroys the
     * interface and notifies the destroy listener. The null check skips a second WebView teardown,
     * but the interface destroy and the listener still run again.
     */
    private void releaseWebView() {
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (webView != null) {
            webView.stopLoading();
            ((ViewGroup) this.webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        webAppInterface.destroy();
        if (destroyListener != null) {
            destroyListener.onDestroyed(this);
        }
    }

    /**
     * Notified from releaseWebView after the WebView and the interface are destroyed.
     */
    public interface DestroyListener {
        void onDestroyed(BaseWebAppBrowserView view);
    }

    private DestroyListener destroyListener;

    public void setDestroyListener(DestroyListener listener) {
        destroyListener = listener;
    }

    /**
     * Stops hit area polling; a later onReady or HITABLE_AREAS_UPDATED event starts it again.
     */
    public final void cancelHitableAreasRequest() {
        handler.removeCallbacks(hitableAreasRequest);
    }
    // endregion

    // region 供子类覆盖的方法
    protected long getCloseTimeLimit() {
        // Milliseconds that startDestroy waits for the page to end before the timeout calls
        // onEnd(1).
        return 1000L;
    }

    // endregion

    private void logEvent(String eventName, Object... properties) {
        // Logs nothing without a callback, since the page id and index come from it.
        if (callback == null) {
            return;
        }
        webAppLogger.logEvent(callback.getPageId(), callback.getPageIndex(), webAppBox, eventName, properties);
    }

    /**
     * Supplies the name used to create frogLogger.
     */
    protected abstract String getLoggerName();

    /**
     * Used by the touch filter to log when no hit areas are known.
     */
    protected FrogLogger frogLogger = FrogLoggerFactory.create(getLoggerName());

    /**
     * Set by the util plugin's onProtoSupported and never cleared here.
     */
    public boolean protoSupported = false;

    /**
     * Set by requestScreenShot and invoked from onWebScreenShot.
     */
    private Function2<Bitmap, Rect, Unit> screenShotCallback;

    /**
     * Owner hooks: page id, page index, app name and room info must be supplied, and the rest
     * default to no-ops or null. getPageId and getPageIndex feed every log entry made here.
     */
    public static abstract class WebAppCallback {

        public abstract int getPageId();

        public abstract int getPageIndex();

        public abstract String getAppName();

        public SpeakingEngine getSpeakingManager(){
            return null;
        }

        public abstract IRoomInfo getRoomInfo();

        public void onBackUrl(String backUrl) {
        }

        public void onPageIdsChanged(@NonNull List<Integer> pageIds) {
        }

        public Activity getActivity() {
            return null;
        }

        public void onReady() {
        }

        public void onJsReady() {
        }
        public void onRegisterEvent(@NonNull RegisterEventBean registerEventBean){

        }

        public void onReplayControl(WebRoomProto.WReplayControl.Command command) {
        }

        public void onClose() {
        }

        public void onNavigate(String slug, Map<String, String> params) {
        }

        public Bitmap getScreenShot() {
            return null;
        }

        public void onStrokePageVisible(StrokePageVisibleBean strokePageVisible) {
        }

        public void onForumEnable(ForumEnableBean forumEnable) {
        }

        public void onLoadUrl(String url) {
        }

        public void onClearLocalFile() {
        }

        public void onActivityResumed() {
        }
    }

    /**
     * Keeps a no-op onJsReady for owners that subclass it.
     */
    public static abstract class WebAppCallbackAdapter extends WebAppCallback {
        @Override
        public void onJsReady() {
        }
    }

    /**
     * Delivered through EventBus only while subscribed, that is from onReady until startDestroy or
     * releaseWebView unsubscribes.
     */
    @Subscribe
    public void onEvent(X5CoreWebView.WebViewClosedEvent event) {
        // webview关闭了，点击处理也需要禁掉
        webViewClosed = true;
    }

    public final boolean isProtoSupported() {
        return protoSupported;
    }

    /**
     * Tracker hooks, each passing the page id and box to WebAppPageTracker; subclasses can
     * override them to change the reporting.
     */
    protected void onPageOpen(int pageId, WebAppBox webAppBox) {
        WebAppPageTracker.onPageOpen(pageId, webAppBox);
    }

    protected void onPageReuse(int pageId, WebAppBox webAppBox) {
        WebAppPageTracker.onPageReuse(pageId, webAppBox);
    }

    protected void onPageRelease(int pageId, WebAppBox webAppBox) {
        WebAppPageTracker.onPageRelease(pageId, webAppBox);
    }

    protected void onPageReady(int pageId, WebAppBox webAppBox) {
        WebAppPageTracker.onPageReady(pageId, webAppBox);
    }

    protected void onPageActive(int pageId, WebAppBox webAppBox) {
        WebAppPageTracker.onPageActive(pageId, webAppBox);
    }

    protected void onPageDestroy(int pageId, WebAppBox webAppBox) {
        WebAppPageTracker.onPageDestroy(pageId, webAppBox);
    }

    protected void onPageEnd(int pageId, WebAppBox webAppBox) {
        WebAppPageTracker.onPageEnd(pageId, webAppBox);
    }

    protected void onPageClose(int pageId, WebAppBox webAppBox) {
        WebAppPageTracker.onPageClose(pageId, webAppBox);
    }

    /**
     * Matches a raw WebView against the view wrapped by webView; returns false after release.
     */
    public final boolean isCurrentWebView(WebView webView) {
        return this.webView != null && this.webView.getView() == webView;
    }
}
