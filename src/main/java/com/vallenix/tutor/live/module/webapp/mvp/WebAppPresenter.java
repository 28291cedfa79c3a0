/*
 * Drives the web-app (H5) pages of a live or replay room. It reacts to room user data such as page
 * states, app box states and widget states, decides which page is current, and either loads that
 * page's web app or preloads the nearest reusable one into a shared WebView. Downloads and unzips
 * run in the base presenter; the callbacks here resume a load that is waiting, show retry tips on
 * failure and report load steps to the room controller. Widget user data is cached until the page
 * registers the type codes it accepts, then replayed. Fatal render errors lead to a refresh and,
 * in livecast, a bounded forced reload followed by an urgent widget resync. The room interface
 * must be injected before init, and init must run before attach, because both read the room and
 * the QoE loggers it creates.
 */
package com.vallenix.tutor.live.module.webapp.mvp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseIntArray;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleObserver;

import com.vallenix.tutor.engine.agent.layout.MicrophoneRecorder;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.engine.agent.userdata.UserDataSerializer;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.common.util.FileUtils2;
import com.vallenix.tutor.live.download.DownloadPriority;
import com.vallenix.tutor.live.download.ErrorType;
import com.vallenix.tutor.live.download.WebAppDownloadException;
import com.vallenix.tutor.live.download.webapp.CurrentPageChecker;
import com.vallenix.tutor.live.download.webapp.DownloadPageIndicator;
import com.vallenix.tutor.live.download.webapp.WebAppBox;
import com.vallenix.tutor.live.download.webapp.WebAppBundle;
import com.vallenix.tutor.live.download.webapp.WebAppBundleInfo;
import com.vallenix.tutor.live.download.webapp.WebAppBundleList;
import com.vallenix.tutor.live.download.webapp.WebAppDownload;
import com.vallenix.tutor.live.download.webapp.WebAppDownloadCallback;
import com.vallenix.tutor.live.download.webapp.WebAppDownloader;
import com.vallenix.tutor.live.download.webapp.WebAppInfo2;
import com.vallenix.tutor.live.download.webapp.WebAppPageDownloader;
import com.vallenix.tutor.live.download.webapp.WebAppResource;
import com.vallenix.tutor.live.engine.common.userdata.AppBoxState;
import com.vallenix.tutor.live.engine.common.userdata.Biz;
import com.vallenix.tutor.live.engine.common.userdata.PageGroupState;
import com.vallenix.tutor.live.engine.common.userdata.PersonalizedState;
import com.vallenix.tutor.live.engine.common.userdata.UrgentlyForceSyncWidgetState;
import com.vallenix.tutor.live.engine.common.userdata.UrgentlyForceSyncWidgetStateResult;
import com.vallenix.tutor.live.engine.common.userdata.WidgetPersonalizedState;
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.InterruptNetworkEvent;
import com.vallenix.tutor.live.helper.LiveAppConfigHelper;
import com.vallenix.tutor.live.helper.NetworkInterruptMock;
import com.vallenix.tutor.live.helper.WebAppDebugHelper;
import com.vallenix.tutor.live.jsinterface.plugin.WebSpeakingPlugin;
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto;
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage;
import com.vallenix.tutor.live.log.WebAppLogData;
import com.vallenix.tutor.live.log.WebAppLogHelper;
import com.vallenix.tutor.live.log.WebAppScene;
import com.vallenix.tutor.live.log.WebViewConsoleLogListener;
import com.vallenix.tutor.live.mediator.a.ReplayUpdateListener;
import com.vallenix.tutor.live.mediator.a.StrokeListener;
import com.vallenix.tutor.live.module.biz.BizApi;
import com.vallenix.tutor.live.module.biz.BizDataType;
import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomKeynoteErrorInfo;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomKeynoteInfo;
import com.vallenix.tutor.live.module.enterroomflow.FailReasonKt;
import com.vallenix.tutor.live.module.keynote.mvp.AfterPageShowEvent;
import com.vallenix.tutor.live.module.keynote.mvp.KeynotePageController;
import com.vallenix.tutor.live.module.lark.qoe.QoeEnterRoom;
import com.vallenix.tutor.live.module.reward.RewardEvents;
import com.vallenix.tutor.live.module.reward.WebLoadRewardEvent;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusContract;
import com.vallenix.tutor.live.module.webapp.RoomStore;
import com.vallenix.tutor.live.module.webapp.callback.SimpleWebAppCallback;
import com.vallenix.tutor.live.module.webapp.callback.WebAppCallback;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.EventBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.ForumEnableBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.RegisterEventBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.StrokePageVisibleBean;
import com.vallenix.tutor.live.module.webapp.log.FrogLoadLogger;
import com.vallenix.tutor.live.module.webapp.log.LarkWebAppLogger;
import com.vallenix.tutor.live.module.webapp.log.WebAppLoadLogger;
import com.vallenix.tutor.live.module.webapp.log.WebAppLoggerHolder;
import com.vallenix.tutor.live.module.webapp.log.WebAppPredownloader;
import com.vallenix.tutor.live.module.webkits.browser.LoadRequest;
import com.vallenix.tutor.live.mvp.BaseWebAppPresenter;
import com.vallenix.tutor.live.mvp.WebAppBoxListener;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.reporting.FatalErrorCountCallback;
import com.vallenix.tutor.live.reporting.FatalErrorReporter;
import com.vallenix.tutor.live.room.RoomEvent;
import com.vallenix.tutor.live.room.RoomHandler;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.container.ServiceReadyObserver;
import com.vallenix.tutor.live.room.engine.AudioRecorderProvider;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner;
import com.vallenix.tutor.live.room.roominterface.RoomState2;
import com.vallenix.tutor.live.room.small.SmallRoom;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.live.util.ValueObserver;
import com.vallenix.tutor.live.webview.GlobalWebViewStore;
import com.vallenix.tutor.live.webview.ILiveBrowser;
import com.vallenix.tutor.live.webview.X5WebViewManager;
import com.bramenia.android.appconfig.AppConfigManager;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.helper.ActivityResultStarter;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.helper.ForegroundTracker;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.helper2.CollectionEmptyChecker;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.DeviceUtil;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.track.EventBuilder;
import com.bramenia.android.track.RouterLogger;
import com.bramenia.android.webapp.WebAppPaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jivesoftware.smack.util.Base64;

import retrofit2.Call;

/**
 * webView presenter基类
 */
@ServiceBindings(providers = ReplayUpdateListener.class)
public abstract class WebAppPresenter extends BaseWebAppPresenter<WebAppContract.WebAppView> implements LifecycleObserver,
        CurrentPageChecker, ReplayUpdateListener, UserDataHandlers.UserDataHandler, WebAppContract.WebAppHost,
        ServiceReadyObserver, RoomHandler.Listener, RoomInterfaceOwner {

    /**
     * Log tag used by the local Log calls in this class.
     */
    private static final String TAG = "WebAppPresenter";
    public static final String LOGGER_NAME = "event/WebApp";

    /**
     * Passed to BizApi.getBizAsyncWithRetry as the retry count when the biz blob for a state has
     * to be fetched.
     */
    private static final int UPDATE_BIZ_RETRY_COUNT = 3;
    private static final long SHOW_LOADING_DELAY_TIME = 1000;
    /**
     * Event name that onRegisterEvent matches case-insensitively; only this event marks the page
     * as ready for proto data.
     */
    private static final String PROTO_RECEIVED = "protoReceived";
    /**
     * App config key read with a default of false; gates every call to handleFatalError.
     */
    private static final String FATAL_ERROR_IN_ROOM_GREY_SWITCH_KEY = "android.grey.webApp.inRoom.useFatalError2";
    /**
     * Upper bound on forced reloads per page after fatal errors; pageId2FatalErrorCount is
     * compared against it.
     */
    private static final int FATAL_ERROR_RELOAD_MAX_TIME = 3;
    /**
     * Fatal error count from FatalErrorReporter at or above this value triggers onReplayReset
     * instead of resumeBrowser; for example a count of 2 resets and a count of 1 resumes.
     */
    private static final int FATAL_ERROR_RESTART_THRESHOLD = 2;
    /**
     * Web app id that stays exempt when playback mode disables preloading through
     * shouldDisablePreloadHall.
     */
    private static final int H5_KEYNOTE_WEBAPP_ID = 401;
    /**
     * Set in init from the room data; also sent as roomId in URL parameters, returned by both
     * callbacks' getType, and used as part of the biz key.
     */
    protected int episodeId;

    /**
     * Requests a reload of the current page even when the page id does not change. Set by
     * handleMessage and forceReload, read once by onPageState, and cleared by loadCurrentWebApp
     * and resetVariables.
     */
    protected boolean forceLoad;
    /**
     * Latest AppBoxState of the current page; null means no biz data, so withBiz is false and
     * firstStrokePageId yields 0.
     */
    private AppBoxState currentState;
    /**
     * Web app remembered by renderFailure so the retry tip can reload it; cleared by
     * resetVariables, after which a retry tap does nothing.
     */
    private WebAppInfo2 retryWebAppInfo;

    /**
     * Guard checked by loadCurrentWebApp; set from outside through setLoading and cleared before
     * every deliberate reload here.
     */
    private boolean isLoading;

    private IDebugLog logger = FrogLog.createLog(LOGGER_NAME);

    private final WebAppLogHelper logHelper = new WebAppLogHelper();
    private final WebAppPredownloader predownloadLogHelper = new WebAppPredownloader();
    /**
     * Fixed part of the web app query string, built lazily on the first urlParam call and then
     * kept for the presenter's lifetime.
     */
    private String commonWebAppParam;
    /**
     * -1 means no page has arrived yet or the presenter was released; isDestroying relies on that
     * value.
     */
    protected int currentPageId = -1;
    /**
     * Page id being entered while onPageState runs; isNextWebAppPage checks it so a transition
     * into a web app page is handled even before currentPageId changes.
     */
    private int nextPageId = -1;
    /**
     * Page id and box of the reusable web app being preloaded ahead of its page. Each outcome
     * (shown, failed, cancelled) clears it, so the component logger reports each preload once.
     */
    private Pair<Integer, WebAppBox> currentReusableWebAppPair = null;
    /**
     * When true together with isProtoRegistered, onPageState replays cached widget data;
     * onUserData clears it after each page state.
     */
    protected boolean isMiddleNetInterruption = false;
    /**
     * True from loadCurrentWebAppActively until the URL is loaded or a failure is shown. Download
     * and unzip callbacks only act on the current page while it is set, so background downloads
     * never raise the failure UI or a second load.
     */
    boolean canLoadCurrentWebAppUrl = false;
    /**
     * Shared with the web side through the callbacks' getHost; holds section page ids and widget
     * configs.
     */
    protected RoomStore roomStateStore = new RoomStore();
    /**
     * Widget keys the page declared through onRequiredWidgets; handleFatalError resyncs exactly
     * these, and when the list is empty it does not reload.
     */
    private ArrayList<WidgetKey> registeredWidgetKeys = new ArrayList<>();

    /**
     * Weak so the presenter does not keep the activity alive; both callbacks return null from
     * getActivity once it is gone or before init.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Per-page count of forced reloads after fatal errors; missing entries read as 0.
     */
    private SparseIntArray pageId2FatalErrorCount = new SparseIntArray();

    /**
     * Keynote page events come from the mediator, so the subscription waits until the services are
     * ready.
     */
    @Override
    public void onServiceReady() {
        subscribeKeynoteService();
    }

    /**
     * Each service getter looks the service up on the room mediator at call time; callers of the
     * stroke and audio services handle a null result.
     */
    private CaptureProviderRegistry getScreenCaptureService() {
        return roomInterface.getMediator().getService(CaptureProviderRegistry.class);
    }

    private AudioRecorderProvider getAudioRecorderProvider() {
        return roomInterface.getMediator().getService(AudioRecorderProvider.class);
    }

    private MicrophoneRecorder getAudioRecorder() {
        AudioRecorderProvider provider = getAudioRecorderProvider();
        return provider != null ? provider.getAudioRecorder() : null;
    }

    private StrokeListener getStrokeService() {
        return roomInterface.getMediator().getService(StrokeListener.class);
    }

    private KeynotePageController getKeynoteService() {
        return roomInterface.getMediator().getService(KeynotePageController.class);
    }

    @NotNull
    @Override
    public WebAppScene getWebAppScene() {
        return WebAppScene.INROOM;
    }

    /**
     * Lets the page-aware downloader rank downloads by distance to the current page; reports 0
     * before the first page and after release, through getCurrentPageId.
     */
    private DownloadPageIndicator downloadPageIndicator = new DownloadPageIndicator() {
        @Override
        public int getPageIndex() {
            return WebAppPresenter.this.getCurrentPageId();
        }
    };
    /**
     * False until the page reports proto receipt or its required widgets. While false on a web app
     * page, widget data is cached instead of sent.
     */
    boolean isProtoRegistered = false;
    /**
     * Type codes the page accepts; sendUserDataToWeb drops any user data whose type is not listed.
     */
    private final ArrayList<Integer> registeredUserDataList = new ArrayList<>();
    /**
     * Widget user data held back until registration, then replayed by handleCachedUserData;
     * cleared on each page state.
     */
    private final ArrayList<IUserData> userDataCache = new ArrayList<>();

    /**
     * Tasks handed in through add2PendingTaskList; they run when a page that is not a web app page
     * is shown.
     */
    private List<Runnable> pendingTask = new ArrayList<>();
    private boolean isKeynoteShown = false;
    /**
     * Logs a crash only for a web app page, always logs a fatal error with the page's current
     * reload count, and recovers only when the config switch is on.
     */
    private final ILiveBrowser.RenderProcessGoneHandler renderProcessGoneHandler = new ILiveBrowser.ChainedRenderGoneHandler() {
        @Override
        public boolean handle(@NotNull WebView view, @NotNull RenderProcessGoneDetail detail) {
            if (isCurrentWebAppPage()) {
                qoeLoggerRepo.getEventLogger().logCrash(currentPageId, getCurrentWebAppBox());
            }
            logHelper.logFatalError(episodeId, currentPageId, getCurrentWebAppBox(),
                    pageId2FatalErrorCount.get(currentPageId, 0));
            if (isInRoomFatalErrorGreySwitchOn()) {
                handleFatalError();
            }
            return true;
        }
    };

    /**
     * Registered in attach as a foreground stop listener so the web app and component loggers note
     * the first time the app goes to the background; it needs qoeLoggerRepo from init.
     */
    private Function0<Unit> switchBackgroundListener = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            qoeLoggerRepo.getWebAppLogger().recordFirstBackground();
            qoeLoggerRepo.getComponentLogger().recordFirstBackground();
            return Unit.INSTANCE;
        }
    };

    /**
     * Reads the room data and creates qoeLoggerRepo, so the room interface must already be
     * injected and this must run before attach or any callback.
     */
    public void init(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);

        episodeId = getRoomInterface().getRoomData().getEpisodeId();
        // Offline replay keeps its files in a per-episode directory and disables deleting unused
        // files there, so downloads for replay survive cleanup.
        if (isOffline()) {
            // 回放使用独立目录
            webAppDirName = WebAppBundle.getOfflineReplayWebAppDir(episodeId);
            setAllowDeleteNotUsedFile(false);
        }
        // Only the livecast mode enables the live QoE logger and marks the logger holder as live.
        boolean isLive = "livecast".equals(getMode());
        LarkWebAppLogger.setEnabled(isLive);
        getRoomInterface().getRoomController().addListener(this);
        qoeLoggerRepo = new WebAppLoggerHolder(episodeId, isLive);
    }

    private void subscribeKeynoteService() {
        // Pending tasks flush only when the shown page is not a web app page; on web app pages
        // they stay queued.
        getKeynoteService().getAfterPageShowEvent().addObserver(new ValueObserver<AfterPageShowEvent>() {
            @Override
            public void onChanged(AfterPageShowEvent value) {
                handleAfterPageShow(value);
            }

            private void handleAfterPageShow(AfterPageShowEvent event) {
                if (event != null
                        && !inWebApp(event.getPageId())) {
                    flushPendingTask();
                }
            }
        });
    }

    /**
     * Registers this presenter with EventBus for its Subscribe handlers and adds the view as a
     * canvas provider for screen capture; the room interface must be injected first.
     */
    @Override
    public void attach(WebAppContract.WebAppView view) {
        super.attach(view);
        EventBus.getDefault().register(this);
        ForegroundTracker.addStopListener(switchBackgroundListener);
        getScreenCaptureService().addWebCanvasProvider(getV());
    }

    @Override
    public void detach() {
        // The cancel is logged before release, because release resets the page id that the cancel
        // log reads.
        logLoadWebAppCancel(WebAppLoadLogger.CancelReason.EXIT);
        ForegroundTracker.removeStopListener(switchBackgroundListener);
        release();
        super.detach();
    }

    /**
     * Tears down in order: stop EventBus delivery, reset the page, then set the page id to -1 so
     * isDestroying turns true and later unzip callbacks are ignored.
     */
    private void release() {
        EventBus.getDefault().unregister(this);
        reset();
        currentPageId = -1;
        pendingTask.clear();
        getV().showNoticeHint();
    }

    /**
     * Only logs while the current page is a web app page. Java precedence makes the inner test
     * (PAGE_CHANGE and the preload belongs to this page) or EXIT, so a page change cancels a
     * preload only for the page being left. The web app load is counted as cancelled only if the
     * view never became ready.
     */
    private void logLoadWebAppCancel(WebAppLoadLogger.CancelReason reason) {
        if (isCurrentWebAppPage()) {
            if (currentReusableWebAppPair != null) {
                if (reason == WebAppLoadLogger.CancelReason.PAGE_CHANGE
                        && currentReusableWebAppPair.first == currentPageId
                        || reason == WebAppLoadLogger.CancelReason.EXIT) {
                    qoeLoggerRepo.getComponentLogger().logCancel(currentPageId, getCurrentWebAppBox(), reason);
                    currentReusableWebAppPair = null;
                }
            }
            if (!getV().isReadyForSeek()) {
                qoeLoggerRepo.getWebAppLogger().logCancelled(currentPageId, getCurrentWebAppBox(), reason);
            }
        }
    }

    @NotNull
    @Override
    protected Class<WebAppContract.WebAppView> getViewClass() {
        return WebAppContract.WebAppView.class;
    }

    /**
     * Injected before init; all room data, controller and mediator access goes through it.
     */
    private RoomInterface<? extends RoomState2> roomInterface;

    @Override
    public <T extends RoomState2> void inject(RoomInterface<T> roomInterface) {
        this.roomInterface = roomInterface;
    }

    @Override
    public <T extends RoomState2> RoomInterface<T> getRoomInterface() {
        // Unchecked cast; the caller chooses the state type and must match what was injected.
        return (RoomInterface<T>) roomInterface;
    }

    @Override
    public WebViewConsoleLogListener getWebViewConsoleListener() {
        // Each console log received while a web app page is current is reported to the
        // black-screen logger for that page and box.
        return new WebViewConsoleLogListener() {
            @Override
            public void onLogReceived() {
                if (isCurrentWebAppPage()) {
                    qoeLoggerRepo.getBlackScreenLogger().logBlackScreen(currentPageId, getCurrentWebAppBox());
                }
            }
        };
    }

    @Override
    public WebAppCallback getWebAppCallback() {
        // Callback the web page uses to talk to the presenter for the current page's WebView.
        // onShow runs handleJsReady and onHide runs handleReady.
        return new WebAppCallback() {
            @Override
            public void onShow() {
                handleJsReady();
            }

            @Override
            public void onHide() {
                handleReady();
                Log.d(TAG, "[presenter] onReady");
            }

            @Override
            public void onWebLoadFailed(@NotNull WebLifeCycleMessage failure) {
                handleFailed(failure);
                Log.d(TAG, "[presenter] onFailed: " + failure.getEventName());
            }

            // A pause of the page is handled like a lost render process: always logged, and
            // recovered only when the config switch is on and the view is not in offline mode.
            @Override
            public void onPause() {
                logHelper.logFatalError(episodeId, currentPageId, getCurrentWebAppBox(),
                        pageId2FatalErrorCount.get(currentPageId, 0));
                if (isInRoomFatalErrorGreySwitchOn() && !getV().isOfflineMode()) {
                    handleFatalError();
                }
            }

            @Override
            public void onReload() {
                // Replay files live in their own directory and are kept; in other modes local web
                // app files are cleared.
                if (!isOffline()) {
                    clearLocalFiles(null);
                }
            }

            @Override
            public void onStrokePageVisible(StrokePageVisibleBean bean) {
                Log.d(TAG, "[presenter] onStrokePageVisibleToggled: isWebAppReady = " +
                                    getV().isReadyForSeek() + ", visible = " + bean.visible);
                // Only a visible stroke page turns the stroke pad on here; hiding leaves the pad
                // as is and just hides that stroke page.
                if (bean.visible) {
                    setStrokePadVisible(true);
                }
                setStrokeVisibility(bean.strokePageId, bean.visible);
            }

            @Override
            public void onForumEnable(ForumEnableBean bean) {
                onChatEnableChanged(bean.enable, bean.reason);
            }

            @Override
            public void onClose() {
                roomInterface.getRoomController().sendEvent13();
            }

            @Override
            public void onOpenUrl(@NotNull String url) {
                EventBus.getDefault().post(new LoadRequest(episodeId, url) {
                    @Override
                    public void onResult(boolean success) {
                    }
                });
            }

            @Override
            public void onLoadH5WebApp(@NotNull String url, @NotNull Map<String, String> params, boolean reload) {
                RewardEvents.postRewardEvent(new WebLoadRewardEvent(url, params, reload));
            }

            // Only the protoReceived event counts. The registered type list is replaced, not
            // merged, and the cached data is flushed right after, so it is filtered by the new
            // list.
            @Override
            public void onRegisterEvent(RegisterEventBean bean) {
                if (PROTO_RECEIVED.equalsIgnoreCase(bean.getEventName())) {
                    isProtoRegistered = true;
                    registeredUserDataList.clear();
                    if (bean.getExtraParam() != null) {
                        registeredUserDataList.addAll(
                                bean.getExtraParam().getTypeCode());
                    }
                    logDemonstration("registerEvent finished begin send widget cahce");
                    handleCachedUserData();
                }
            }

            // Registers the page the same way as protoReceived and also keeps its widget keys for
            // fatal error resync; both lists are replaced, not merged.
            @Override
            public void onRequiredWidgets(@NotNull List<Integer> typeCodes, @NotNull List<? extends WidgetKey> widgetKeys) {
                isProtoRegistered = true;
                registeredUserDataList.clear();
                registeredUserDataList.addAll(typeCodes);
                logDemonstration("registerEvent finished begin send widget cahce");
                registeredWidgetKeys.clear();
                registeredWidgetKeys.addAll(widgetKeys);
                RouterLogger.INSTANCE.info("/onRegisterEvent", new Function1<EventBuilder, String>() {
                    @Override
                    public String invoke(EventBuilder eventBuilder) {
                        eventBuilder.putExtra("requiredWidgetKeys",
                                registeredWidgetKeysToString(registeredWidgetKeys));
                        return null;
                    }
                });
                handleCachedUserData();
            }

            // PLAY sends true and PAUSE sends false to the room controller; any other command is
            // ignored.
            @Override
            public void onReplayControl(@NotNull WebRoomProto.WReplayControl.Command action) {
                switch (action){
                    case PLAY:
                        roomInterface.getRoomController().sendEvent33(true);
                        break;
                    case PAUSE:
                        roomInterface.getRoomController().sendEvent33(false);
                        break;
                    default:
                        break;
                }
            }

            // Does nothing once the activity is gone; otherwise routes the URL so any result comes
            // back through the activity's startActivityForResult.
            @Override
            public void openNativeUrl(@NotNull String mUrl) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                ServiceLocator.getRouterService().route(new ActivityResultStarter() {
                    @Override
                    public void startActivityForResult(Intent intent, int requestCode) {
                        activity.startActivityForResult(intent, requestCode);
                    }
                }, Uri.parse(mUrl), null);
            }

            // Returns the episode id as the type.
            @Override
            public int getType() {
                return episodeId;
            }

            @Override
            public IRoomInfo getRoomInfo() {
                logDemonstration("webapp calling getRoomInfo");
                return getRoomInfoByRoomInterface();
            }

            @NotNull
            @Override
            public String getTitle() {
                return getMode();
            }

            @Override
            public Activity getActivity() {
                return activityWeakReference == null ? null : activityWeakReference.get();
            }

            @Override
            public MicrophoneRecorder getAgentSession() {
                return getAudioRecorder();
            }

            @Override
            public RoomStore getHost() {
                return roomStateStore;
            }
        };
    }

    /**
     * Joins keys as [orgId-widgetId] with no separator; for keys (3,7) and (3,9) it yields
     * "[3-7][3-9]", and an empty list yields "".
     */
    private String registeredWidgetKeysToString(ArrayList<WidgetKey> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append("[");
            sb.append(list.get(i).getOrgId());
            sb.append("-");
            sb.append(list.get(i).getWidgetId());
            sb.append("]");
        }
        return sb.toString();
    }


    /**
     * Only large and small rooms carry room info; any other delegate yields null.
     */
    private IRoomInfo getRoomInfoByRoomInterface() {
        RoomState2 state = roomInterface.getRoomDelegate();
        if (state instanceof BaseLargeRoom) {
            return ((BaseLargeRoom) state).getRoomInfo();
        } else if (state instanceof SmallRoom) {
            return ((SmallRoom) state).getRoomInfo();
        }
        return null;
    }

    /**
     * Used for the roomType URL parameter; other delegates yield an empty value.
     */
    private String getRoomTypeByRoomInterface() {
        RoomState2 state = getRoomInterface().getRoomDelegate();
        if (state instanceof BaseLargeRoom) {
            return ((BaseLargeRoom) state).getRoomType();
        } else if (state instanceof SmallRoom) {
            return ((SmallRoom) state).getRoomType();
        }
        return "";
    }

    /**
     * Callback for the WebView that preloads a reusable web app ahead of its page. Its outcomes go
     * to the component logger for currentReusableWebAppPair, which is cleared afterwards so each
     * preload is reported once.
     */
    @Override
    public WebAppCallback getLoadWebAppInAdvanceCallback() {
        return new SimpleWebAppCallback() {

            @Override
            public int getType() {
                return episodeId;
            }

            @Override
            public IRoomInfo getRoomInfo() {
                return getRoomInfoByRoomInterface();
            }

            @NotNull
            @Override
            public String getTitle() {
                return getMode();
            }

            @Override
            public Activity getActivity() {
                return activityWeakReference == null ? null : activityWeakReference.get();
            }

            @Override
            public MicrophoneRecorder getAgentSession() {
                return getAudioRecorder();
            }

            @Override
            public RoomStore getHost() {
                return roomStateStore;
            }

            @Override
            public void onShow() {
                if (currentReusableWebAppPair != null) {
                    // 预下载复用WebView展示成功
                    qoeLoggerRepo.getComponentLogger().logEnd(currentReusableWebAppPair.first, currentReusableWebAppPair.second);
                    currentReusableWebAppPair = null;
                }
            }

            @Override
            public void onWebLoadFailed(@NotNull WebLifeCycleMessage failure) {
                super.onWebLoadFailed(failure);
                if (currentReusableWebAppPair != null) {
                    // 预下载复用WebView展示失败
                    qoeLoggerRepo.getComponentLogger().logFailure(currentReusableWebAppPair.first,
                            currentReusableWebAppPair.second, "webLoadFailed: " + failure.getEventName());
                    currentReusableWebAppPair = null;
                }
            }

            @Override
            public void onPause() {
                // The fatal error is logged only when a preload is tracked, yet recovery may still
                // run for any pause.
                if (currentReusableWebAppPair != null) {
                    logHelper.logFatalError(episodeId, currentReusableWebAppPair.first, currentReusableWebAppPair.second,
                            pageId2FatalErrorCount.get(currentReusableWebAppPair.first, 0));
                }
                if (isInRoomFatalErrorGreySwitchOn() && !getV().isOfflineMode()) {
                    handleFatalError();
                }
            }
        };
    }

    private TipRetryView.TipRetryBundle getDownloadTipRetryBundle() {
        return getTipRetryBundle(R.string.live_keynote_download_retry_tip);
    }

    private TipRetryView.TipRetryBundle getUnZipTipRetryBundle() {
        return getTipRetryBundle(R.string.live_keynote_unzip_retry_tip);
    }

    private TipRetryView.TipRetryBundle getLoadFailedTipRetryBundle() {
        return getTipRetryBundle(R.string.live_keynote_load_retry_tip);
    }

    /**
     * Builds a tip with the given title whose retry action reloads retryWebAppInfo; the three
     * getters above differ only in the title resource.
     */
    private TipRetryView.TipRetryBundle getTipRetryBundle(int titleResId) {
        return TipRetryView.TipRetryBundle.create().setTitle(ResourceUtils.getString3(titleResId))
                .setCallback(new TipRetryView.RetryCallback() {
            @Override
            public void invoke() {
                if (retryWebAppInfo != null) {
                    onRetryLoad(retryWebAppInfo);
                }
            }
        });
    }

    /**
     * Remembers the failed web app before showing the tip so the retry callback reloads the same
     * one.
     */
    private void renderFailure(WebAppInfo2 webAppInfo, TipRetryView.TipRetryBundle bundle) {
        retryWebAppInfo = webAppInfo;
        getV().showTipRetry(bundle);
    }

    /**
     * Clears isLoading so the guard in loadCurrentWebApp lets the reload through, and recycles the
     * browser before starting a full active load with a fresh logger.
     */
    protected void onRetryLoad(WebAppInfo2 webAppInfo) {
        isLoading = false;
        recycleBrowser();
        loadCurrentWebAppActively(webAppInfo);  // 只有当前WebApp加载失败才可能显示重试
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * A reusable app whose WebView is already cached shows progress at 1000 right away; otherwise
     * the replay info view is shown while files are prepared.
     */
    protected void showLoading(WebAppInfo2 webAppInfo) {
        if (webAppInfo.isReuseSupported()
                && getV().isWebAppCached(webAppInfo)) {
            getV().updateProgress(1000, getV().isSessionActive());
        } else {
            getV().setReplayInfoVisible(getV().isSessionActive());
        }
    }

    /**
     * 预加载时指定isPreload=true
     * 加载当前keynote页面时，拼装keynotePageId参数
     */
    private String getWebAppUrl(int keynotePageId, WebAppInfo2 webAppInfo,
            boolean isPreload) {
        // A reusable app with a local preload URL gets that URL with only the common parameters,
        // so one WebView can serve several pages. Other apps get page ids appended; for page 12
        // and state page ids [30, 31] the tail is "&keynotePageId=12&firstStrokePageId=30".
        StringBuilder params = urlParam(isPreload);
        String preloadUrl = webAppInfo.getLocalPreloadUrl(webAppDirName, params);
        if (webAppInfo.isReuseSupported() && preloadUrl != null) {
            return preloadUrl;
        }
        params.append("&keynotePageId=").append(keynotePageId).append("&firstStrokePageId=")
                .append(firstStrokePageId());
        String loadUrl = webAppInfo.getLocalLoadUrl(webAppDirName, params);
        return loadUrl;
    }

    // 加载当前WebApp
    private void loadCurrentWebAppActively(WebAppInfo2 webAppInfo) {
        // 埋点
        if (webAppInfo instanceof WebAppBox) {
            LarkWebAppLogger.logStartLoad(currentPageId, (WebAppBox) webAppInfo);
            boolean newJsb = X5WebViewManager.isJsbAllowed(this.episodeId, "playback".equals(getMode()));
            qoeLoggerRepo.recreateWebAppLogger(newJsb)
                    .startLoad(currentPageId, (WebAppBox) webAppInfo);
            qoeLoggerRepo.getBlackScreenLogger().resetState();
            getV().setLoadLogger(qoeLoggerRepo.getWebAppLogger());
            logHelper.logLifeCycle(episodeId, currentPageId, webAppInfo, "startLoad");
        }
        canLoadCurrentWebAppUrl = true;
        getV().showWebAppLoading(webAppInfo);
        loadCurrentWebApp(webAppInfo);
    }

    /**
     * Hides the stroke pad until the page is ready, and skips the load when there is no app, a
     * load is already running, or the view is already ready. When the files are not ready it only
     * shows loading; onUnzipSuccess re-enters this method once the current page's files are
     * unpacked while canLoadCurrentWebAppUrl is set.
     */
    private void loadCurrentWebApp(WebAppInfo2 webAppInfo) {
        forceLoad = false;
        if (!getV().isReadyForSeek()) {
            setStrokePadVisible(false);
        }
        if (webAppInfo == null || isLoading || getV().isReadyForSeek()) {
            logger.putField("iWebAppBox==null", webAppInfo == null)
                    .putField("isLoading", isLoading)
                    .putField("isWebAppJsReady", getV().isKeynote())
                    .error("loadCurrentWebApp/impossible");
            return;
        }
        // Debug switch that routes through the normal download failure path.
        if (WebAppDebugHelper.getMockDownloadFail()) {
            WebAppResource webAppResource = new WebAppResource(webAppDirName, webAppInfo, null, null, null);
            onDownloadFail(webAppInfo, new WebAppDownloadException(webAppResource, ErrorType.unknown, "模拟下载失败"));
            return;
        }

        if (ensureWebAppResource(webAppInfo)) {
            if (webAppInfo instanceof WebAppBox) {
                LarkWebAppLogger.logFileReady(currentPageId, (WebAppBox) webAppInfo);
                qoeLoggerRepo.getWebAppLogger().logFileReady(currentPageId, (WebAppBox) webAppInfo);
                logHelper.logLifeCycle(
                        episodeId, currentPageId, webAppInfo, "fileReady");
            }
            loadWebAppUrl(webAppInfo);
        } else {
            showLoading(webAppInfo);
        }
    }

    /**
     * Clears canLoadCurrentWebAppUrl first so later unzip callbacks do not start a second load. A
     * cached reusable WebView is switched to this page by config and pageTurned without loading a
     * URL. When only the zip is available, the preload is still running, so the method waits; if
     * that preload is for this page an interpolation is logged. All other cases load the full page
     * URL.
     */
    private void loadWebAppUrl(WebAppInfo2 webAppInfo) {
        canLoadCurrentWebAppUrl = false;
        String webAppUrl = getWebAppUrl(currentPageId, webAppInfo, false);
        WebAppBox webAppBox = webAppInfo instanceof WebAppBox ? (WebAppBox) webAppInfo : null;
        if (webAppBox != null && webAppInfo.isReuseSupported()) {
            if (getV().isWebAppCached(webAppInfo)) {
                getV().updateProgress(1000, getV().isSessionActive());
                WebRoomProto.LoadWebAppConfig config = getCurrentPageLoadWebAppConfig(webAppBox);
                getV().showWebAppPage(config, webAppBox);
                pageTurned(webAppBox);
                logHelper.logLifeCycle(episodeId, currentPageId, webAppInfo, "loadConfig");
                return;
            } else if (getV().isWebAppZipAvailable(webAppInfo)) {
                if (currentReusableWebAppPair != null
                        && currentPageId == currentReusableWebAppPair.first) {
                    qoeLoggerRepo.getComponentLogger().logInterpolation(currentPageId, webAppBox);
                }
                getV().setReplayInfoVisible(getV().isSessionActive());
                return;
            }
        }
        getV().loadWebAppWithPage(webAppUrl, currentPageId, getPageGroupId(currentPageId),
                webAppBox, getV().isSessionActive());
    }

    /**
     * Only withBiz and isPreload are appended per call, since they change with the state and the
     * caller; values in the cached part, such as room type, are fixed at the first call.
     */
    private StringBuilder urlParam(boolean isPreload) {
        if (commonWebAppParam == null) {
            commonWebAppParam = "roomId=" + episodeId
                    + "&teamId=" + getRoomInterface().getRoomData().getTeamId()
                    + "&roomType=" + getRoomTypeByRoomInterface()
                    + "&userId=" + LiveAndroid.getSupports().getUserId()
                    + "&userRole=" + RoleHelper.getRoleName()
                    + "&mode=" + getMode()
                    + "&platform=android_" + Build.VERSION.SDK_INT
                    + "&model=" + DeviceUtil.getModel()
                    + "&productId=" + LiveAndroid.getSupports().getProductId()
                    + "&hostProductId=" + LiveAndroid.getSupports().getProductId()
                    + "&isOffline=" + isOffline()
                    + "&clientVersion=" + AppInfoHelper.getVersionName();
        }
        StringBuilder params = new StringBuilder(commonWebAppParam);
        params.append("&withBiz=").append(withBiz());
        if (isPreload) {
            params.append("&isPreload=true");
        }
        return params;
    }

    /**
     * First page id of the current state's page list, or 0 when there is no state or the list is
     * null or empty.
     */
    private int firstStrokePageId() {
        return currentState == null || CollectionEmptyChecker.INSTANCE.isNullOrEmpty(currentState.getPageIds())
                ? 0 : currentState.getPageIds().get(0);
    }

    /**
     * A config flag picks the page-aware downloader, which uses the page indicator and the room's
     * page-to-box map to order work; otherwise a plain downloader is created with this presenter
     * registered as its listener.
     */
    @NotNull
    @Override
    protected WebAppDownloader createWebAppDownloadAdaptor(@NotNull List<? extends WebAppInfo2> webApps, @NotNull WebAppDownloadCallback callback) {
        if (LiveAppConfigHelper.isNextTargetDownloadEnabled()) {
            return new WebAppPageDownloader(webAppDirName, webApps, DownloadPriority.HIGH, callback,
                    downloadPageIndicator, WebAppRoomUtils.getWebAppBoxMap2(getRoomInterface().getRoomDelegate()));
        } else {
            WebAppDownload webAppDownload = new WebAppDownload(webAppDirName, webApps, DownloadPriority.HIGH, callback);
            webAppDownload.setListener(this);
            return webAppDownload;
        }
    }

    /**
     * The download is logged for the current page only while an active load waits; the base class
     * then unzips.
     */
    @Override
    protected void unzipWebApp(@NotNull WebAppInfo2 webApp, boolean fromDownloadCallback) {
        if (canLoadCurrentWebAppUrl && isCurrentPage(webApp)
                && webApp instanceof WebAppBox) {
            qoeLoggerRepo.getWebAppLogger().logDownloaded(currentPageId, (WebAppBox) webApp);
        }
        super.unzipWebApp(webApp, fromDownloadCallback);
    }

    /**
     * A failure of the tracked preload is logged once and the pair cleared. For the current page
     * with an active load waiting, it shows the failure and retry tip, logs the reason, and
     * reports an UNZIP_FAIL enter-room error with the app id.
     */
    @Override
    public void onUnzipFail(@NotNull WebAppInfo2 webApp, @NotNull Throwable throwable) {
        super.onUnzipFail(webApp, throwable);
        boolean isWebAppBox = webApp instanceof WebAppBox;
        if (isWebAppBox && isCurrentWebAppBoxLoadInAdvance((WebAppBox) webApp)
                && currentReusableWebAppPair != null) {
            qoeLoggerRepo.getComponentLogger().logFailure(currentReusableWebAppPair.first, currentReusableWebAppPair.second,
                    "unzipFail: " + Log.getStackTraceString(throwable));
            currentReusableWebAppPair = null;
        }
        if (isCurrentPage(webApp) && canLoadCurrentWebAppUrl) {
            canLoadCurrentWebAppUrl = false;
            getV().showLoadFailed();
            renderFailure(webApp, getUnZipTipRetryBundle());
            logErrorReason(webApp, "unzipError", throwable);
            if (isWebAppBox) {
                qoeLoggerRepo.getWebAppLogger().logFailed(currentPageId, (WebAppBox) webApp,
                        WebAppLoadLogger.FailedReason.UNZIP_FAILED.getText());
            }

            EnterRoomKeynoteErrorInfo failedMsg = new EnterRoomKeynoteErrorInfo(
                    "webapp",
                    currentPageId,
                    QoeEnterRoom.FailReason.UNZIP_FAIL,
                    null,
                    null,
                    null,
                    webApp.getWebAppId()
            );
            getRoomInterface().getRoomController().sendEnterRoomData(failedMsg);
        }
    }

    /**
     * Ignored once released or before the first page. For the current web app page with an active
     * load waiting, it reports step 43, clears isLoading and re-runs the load; in every case it
     * then tries to preload the nearest reusable web app.
     */
    @Override
    public void onUnzipSuccess(@NotNull WebAppInfo2 webApp) {
        if (isDestroying()) {
            return;
        }
        super.onUnzipSuccess(webApp);
        if (canLoadCurrentWebAppUrl && isCurrentPage(webApp) && isCurrentWebAppPage()) {
            sendCurrentPageWebAppStepMessage(43, webApp);
            if (WebAppDebugHelper.getMockUnzipFail()) {
                onUnzipFail(webApp, new Exception("模拟解压失败"));
                return;
            }
            isLoading = false;
            loadCurrentWebApp(webApp);
        }
        loadNearestReusableWebApp();
    }

    /**
     * Logs the unzip with the bundle's resource id and the zip file length.
     */
    @Override
    public void onUnzipSuccess(@NotNull WebAppBundleInfo bundleInfo, @NotNull File zipFile, @NotNull String unzipDirPath) {
        super.onUnzipSuccess(bundleInfo, zipFile, unzipDirPath);
        if (bundleInfo instanceof WebAppBundle) {
            LarkWebAppLogger.logUnzip(unzipDirPath,
                    ((WebAppBundle) bundleInfo).getResourceId(), String.valueOf(FileUtils2.getFileLength(zipFile)));
        }
    }

    /**
     * Reports missing or outdated bundles. For the current page it also marks the logger's files,
     * or unzipped files, as not preexisting, so the load is logged as needing a download or unzip.
     */
    @Override
    protected WebAppBoxListener createCheckWebAppAvailableListener() {
        return new WebAppBoxListener() {
            @Override
            public void onBundleMissing(@NotNull WebAppInfo2 webAppInfo, @NotNull WebAppBundleInfo bundleInfo) {
                logNotDownloaded(webAppInfo, WebAppLogData.DownloadType.from(bundleInfo),
                        WebAppBundle.getZipFilePath(bundleInfo, webAppDirName));
                if (qoeLoggerRepo.getWebAppLogger().getPreexisting()
                        && isCurrentPage(webAppInfo)) {
                    qoeLoggerRepo.getWebAppLogger().setPreexisting(false);
                }
            }

            @Override
            public void onBundleOutdated(@NotNull WebAppInfo2 webAppInfo, @NotNull WebAppBundleInfo bundleInfo) {
                logNotDecompressed(webAppInfo, WebAppLogData.DownloadType.from(bundleInfo),
                        WebAppBundle.getUnzipDirPath(bundleInfo, webAppDirName));
                if (qoeLoggerRepo.getWebAppLogger().getFileReadyPreexisting()
                        && isCurrentPage(webAppInfo)) {
                    qoeLoggerRepo.getWebAppLogger().setFileReadyPreexisting(false);
                }
            }
        };
    }

    /**
     * Created in init; its web app and component loggers are recreated for each load or preload.
     */
    private WebAppLoggerHolder qoeLoggerRepo;

    /**
     * After the type-specific handling, every user data item, page states included, also goes
     * through onUserDataForH5Tunnel, so the page may receive it too.
     */
    @Override
    public void onUserData(IUserData userData) {
        if (userData == null) {
            return;
        }
        switch (userData.getType()) {
            case 128:
            case 1002:
                // For these type codes the pre-download state is logged, the JSB loading status is
                // synced from the room, and the web view is cleared.
                checkPreDownloaded();
                WebAppRoomUtils.syncLoadInJsbStatus(getRoomInterface().getRoomDelegate());
                getV().clearWebView();
                break;
            case 240: {
                PageState pageState = (PageState) userData;
                // The cache is cleared before onPageState so widget data from the previous page is
                // never replayed. onPageState runs first so the inWebApp check and the caching
                // decisions below see the new page.
                userDataCache.clear();
                onPageState(pageState.getPageId(), pageState.getAppBoxState());
                if (inWebApp(pageState.getPageId())) {
                    for (IUserData data : pageState.getWidgetStateList()) {
                        onUserDataForH5Tunnel(data);
                    }
                    for (IUserData data : pageState.getWidgetEventList()) {
                        onUserDataForH5Tunnel(data);
                    }
                }
                // Updates currentState and biz after the page load has started; the interruption
                // flag is cleared after onPageState has read it.
                onAppBoxState(pageState.getAppBoxState());
                isMiddleNetInterruption = false;
                break;
            }
            case 11006: {
                final UrgentlyForceSyncWidgetStateResult result = (UrgentlyForceSyncWidgetStateResult) userData;
                // Result 0 forwards the resynced widget state and personalized state; any other
                // result only logs the failing widget key.
                if (result.getResult() == 0) {
                    if (result.getWidgetState() != null) {
                        onUserDataForH5Tunnel(result.getWidgetState());
                    }
                    if (result.getWidgetPersonalizedState() != null) {
                        onUserDataForH5Tunnel(result.getWidgetPersonalizedState());
                    }
                } else {
                    RouterLogger.INSTANCE.error(
                            "/urgentlySyncWidgetFailed",
                            new Function1<EventBuilder, String>() {
                                @Override
                                public String invoke(EventBuilder eventBuilder) {
                                    if (result.getWidgetKey() != null) {
                                        eventBuilder.putExtra("failedWidgetKey",
                                                result.getWidgetKey().toString());
                                    }
                                    return null;
                                }
                            }
                    );
                }
                break;
            }
            case 330:
                PageGroupState pageGroupState = (PageGroupState) userData;
                // Page group widget states are sent directly, not cached, and only while the
                // current page is a web app page.
                if (inWebApp(currentPageId)) {
                    for (IUserData data : pageGroupState.getWidgetStateList()) {
                        sendUserDataToWeb(data, false);
                    }
                }
                break;
            // Same handling as type 240 for the small-class page state type.
            case 1003: {  // 小班课的特殊数据
                com.vallenix.tutor.live.engine.small.userdata.PageState pageState =
                        (com.vallenix.tutor.live.engine.small.userdata.PageState) userData;
                userDataCache.clear();
                onPageState(pageState.getPageId(), pageState.getAppBoxState());
                if (inWebApp(pageState.getPageId())) {
                    for (IUserData data : pageState.getWidgetStateList()) {
                        onUserDataForH5Tunnel(data);
                    }
                    for (IUserData data : pageState.getWidgetEventList()) {
                        onUserDataForH5Tunnel(data);
                    }
                }
                onAppBoxState(pageState.getAppBoxState());
                isMiddleNetInterruption = false;
                break;
            }
            case 10007: {
                onAppBoxState((AppBoxState) userData);
                break;
            }
            case 20100: {
                List<WidgetPersonalizedState> statesList = ((PersonalizedState) userData).getWidgetPersonalizedStateList();
                if (!CollectionEmptyChecker.INSTANCE.isNullOrEmpty(statesList)) {
                    for (WidgetPersonalizedState state : statesList) {
                        onUserDataForH5Tunnel(state);
                    }
                }
                break;
            }
            case 252:
            case 1005:
            case 70001:
            case 80007:
                // These types end a simulated network interruption started by
                // onMockMiddleNetInterruption.
                middleNetInterruptionMock.resumeNetwork();
                break;
            case 260:
                RoomConfig roomConfig = (RoomConfig) userData;
                // Global widget configs are stored as JSON so the web side can read them through
                // the room store.
                roomStateStore.setGlobalWidgetConfigs(GsonHelper.toJson2(roomConfig.getGlobalWidgetConfigs()));
                break;
            default:
                break;
        }
        onUserDataForH5Tunnel(userData);
    }

    /**
     * May return null; callers set a page group id on protos only when it is non-null.
     */
    private Integer getPageGroupId(int currentPageId) {
        return WebAppRoomUtils.getPageGroupId(getRoomInterface().getRoomDelegate(), currentPageId);
    }

    /**
     * After this, widget data for a web app page is cached again until the page re-registers.
     */
    protected void clearWebStatus() {
        isProtoRegistered = false;
        registeredUserDataList.clear();
    }

    /**
     * Prints only in test mode.
     */
    static void logDemonstration(String message) {
        if (Config.isTestMode()) {
            Log.d("DEMONSTRATION", message);
        }
    }

    /**
     * Before registration on a web app page only widget protos are cached and other data is
     * dropped; in all other cases the data goes to sendUserDataToWeb, which drops it while
     * unregistered.
     */
    private void onUserDataForH5Tunnel(IUserData userData) {
        if (shouldCacheUserDataForDemonstration()) {
            if (WebAppRoomUtils.isWidgetProto(userData)) {
                userDataCache.add(userData);
            }
        } else {
            sendUserDataToWeb(userData, false);
        }
    }

    private boolean shouldCacheUserDataForDemonstration() {
        return !isProtoRegistered && isCurrentWebAppPage();
    }

    /**
     * Completes the cache with the current page group's widget states before a flush.
     */
    private void addPageGroupStateWidgetsToCache() {
        List<? extends IUserData> pageGroupStates = WebAppRoomUtils.getWidgetStates(roomInterface.getRoomDelegate(), getCurrentPageId());
        if (pageGroupStates != null) {
            userDataCache.addAll(pageGroupStates);
        }
    }

    /**
     * Adds the room-wide widget states from a large or small room; other delegates add nothing.
     */
    private void addGlobalWidgetToCache() {
        List<? extends IUserData> globalWidgetStates = null;
        RoomState2 state = getRoomInterface().getRoomDelegate();
        if (state instanceof BaseLargeRoom) {
            globalWidgetStates = ((BaseLargeRoom) state).getRoomInfo().getGlobalWidgetStates();
        }
        if (state instanceof SmallRoom) {
            globalWidgetStates = ((SmallRoom) state).getRoomInfo().getGlobalWidgetStates();
        }

        if (!CollectionUtils.isEmpty(globalWidgetStates)) {
            userDataCache.addAll(globalWidgetStates);
        }
    }

    /**
     * Cached live items are sent first and the page group and global widget states after them, all
     * marked as coming from the cache. The placeholder is then shown and the cache emptied.
     */
    protected void handleCachedUserData() {
        logDemonstration("handleUserDataCache size = " + userDataCache.size());
        // 这里补全缓存
        addPageGroupStateWidgetsToCache();
        addGlobalWidgetToCache();
        for (IUserData data : userDataCache) {
            sendUserDataToWeb(data, true);
        }
        getV().showPlaceholder();
        logHelper.logLifeCycle(
                episodeId, currentPageId, getCurrentWebAppBox(), "bufferProtoFinished");
        userDataCache.clear();
    }

    /**
     * Sends only after registration and only registered type codes. The item is serialized into a
     * byte stream and handed to the view; on an IOException the item is dropped after the stack
     * trace prints.
     */
    private void sendUserDataToWeb(IUserData target, boolean isFromCache) {
        if (!isProtoRegistered) {
            return;
        }
        if (registeredUserDataList.contains(target.getType())) {
            logDemonstration("sendUserDataToWeb type = " + target.getType());
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            try {
                UserDataSerializer.writeUserData(os, target);
                getV().saveScreenshot(os, isFromCache);
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles a new or repeated page. For example, on web app page 5 a state for page 8 (not a web
     * app) logs the change, resets the old page because 5 > 0, sets page 8 and starts a reusable
     * preload. When neither the old nor the new page is a web app page, only the id changes and a
     * preload is tried.
     */
    private void onPageState(int pageId, AppBoxState appBoxState) {
        final boolean isPageChanged = currentPageId != pageId;
        if (isPageChanged) {
            LarkWebAppLogger.logPageChanged(pageId);
            logHelper.logLifeCycle(episodeId, currentPageId, getCurrentWebAppBox(),
                    "pageChange", "from_" + currentPageId, "to_" + pageId);
        }
        nextPageId = pageId;

        if (!isCurrentWebAppPage() && !isNextWebAppPage()) {  // 处理一下页面过度期间的加载地址
            currentPageId = pageId;
            loadNearestReusableWebApp();
            return;
        }

        // reset() clears the field, so keep the value from before it
        final boolean forceLoad = this.forceLoad;
        // The first page after -1 is not reset, since nothing has been loaded yet.
        final boolean reset = (isPageChanged || forceLoad) && currentPageId > 0;
        if (reset) {
            logLoadWebAppCancel(WebAppLoadLogger.CancelReason.PAGE_CHANGE);
            reset();
        }

        // A reset clears isProtoRegistered, so this replay runs only when the page stayed the same
        // and no forced load happened.
        if (isMiddleNetInterruption && isProtoRegistered) {
            // 支持缓存
            handleCachedUserData();
        }
        currentPageId = pageId;
        currentState = appBoxState;
        if (isPageChanged || forceLoad) {
            // On a web app page the store gets this page's section page ids and widget configs
            // before the active load, so the page can read them once it starts.
            if (isCurrentWebAppPage()) {
                roomStateStore.setCurrentSectionPageIds(getCurrentSectionPageIds());
                roomStateStore.setCurrentPageGroupWidgetConfigs(getCurrentPageGroupWidgetConfigs());
                getV().hideLoading();
                WebAppInfo2 webAppBox = getWebAppBox(currentPageId);
                if (webAppBox instanceof WebAppBox) {
                    FrogLoadLogger.logStartLoad((WebAppBox) webAppBox, currentPageId, episodeId);
                }
                loadCurrentWebAppActively(webAppBox);
            } else {
                loadNearestReusableWebApp();
            }
        }
    }

    /**
     * Clamps -1 to 0 for logs and the download indicator.
     */
    protected int getCurrentPageId() {
        return currentPageId > 0 ? currentPageId : 0;
    }

    /**
     * Stores the state for any page but fetches biz only on a web app page.
     */
    private void onAppBoxState(AppBoxState appBoxState) {
        currentState = appBoxState;
        if (isCurrentWebAppPage()) {
            logger.warn("handleState", "updateBiz");
            updateBiz();
        }
    }

    /**
     * Order matters: recycleBrowser reads forceLoad and the current page before resetVariables
     * clears forceLoad, and clearWebStatus puts data back into the cache until the next page
     * registers.
     */
    private void reset() {
        Log.e(TAG, "reset");
        getV().cancelLoad();
        recycleBrowser();
        resetStroke();
        resetVariables();
        EventBus.getDefault().post(new ResetWebApp());
        clearWebStatus();
    }

    /**
     * Also used by handleMessage when the room data is cleared, without tearing down the browser.
     */
    void resetVariables() {
        currentState = null;
        isLoading = false;
        forceLoad = false;
        retryWebAppInfo = null;
        isKeynoteShown = false;
    }

    private void recycleBrowser() {
        WebAppInfo2 webAppBox = getWebAppBox(currentPageId);
        // Passes 1 to showErrorCode when a cached reusable WebView can be kept (no forced load),
        // otherwise -1; chat is re-enabled either way.
        int type = !forceLoad && webAppBox != null && webAppBox.isReuseSupported()
                && getV().isWebAppCached(webAppBox)
                ? 1 : -1;
        onChatEnableChanged(true, "");
        getV().showErrorCode(type);
    }

    /**
     * Shows the pad and hides stroke page 0.
     */
    private void resetStroke() {
        setStrokePadVisible(true);
        setStrokeVisibility(0, false);
    }

    /**
     * True only for a state with a positive state id; sent as the withBiz URL parameter.
     */
    private boolean withBiz() {
        return currentState != null && currentState.getStateId() > 0;
    }

    /**
     * Needs a state and a ready keynote view, so handleJsReady calls it again. Inline biz is used
     * at once; otherwise a positive state id fetches the blob with retries. Both async results
     * re-check the state, which may be cleared while the request is running; an error shows a
     * message in the view. With neither biz nor a positive id nothing happens.
     */
    private void updateBiz() {
        logger.warn("updateBiz", "currentState", currentState == null ? "NULL" : currentState,
                "isWebAppJsReady", getV().isKeynote());
        if (currentState == null || !getV().isKeynote()) {
            return;  // 需要js通信之后再更新biz状态
        }
        Biz biz = currentState.getBiz();
        if (biz != null) {  // 如果状态中带了biz, 则直接使用
            logger.warn("updateBizSync", "keynotePageId", currentPageId, "biz", biz, "stateId", currentState.getStateId());
            onBizDataReady(biz.getData());
        } else if (currentState.getStateId() > 0) {
            int type = BizDataType.APP_BOX.getType();
            String key = getBizKey(currentState);
            logger.warn("updateBizAsync", "keynotePageId", currentPageId, "stateId", currentState.getStateId(),
                    "type", type, "key", key);
            BizApi.getBizAsyncWithRetry(type, key, episodeId, new RetryCallback<ResponseBody>() {
                @Override
                public void onSuccess(Call<ResponseBody> call, ResponseBody responseBody) {
                    if (currentState == null || !getV().isKeynote()) {
                        return;
                    }
                    try {
                        logger.warn("updateBizAsyncResult", "keynotePageId", currentPageId, "stateId", currentState.getStateId());
                        byte[] biz = responseBody.bytes();
                        onBizDataReady(biz);
                    } catch (IOException e) {
                        logger.warn("updateBizAsyncResultException", "keynotePageId", currentPageId, "stateId", currentState.getStateId(), "exception", e);
                    }
                }

                @Override
                public void onError(Call<ResponseBody> call, ApiError apiError) {
                    if (currentState == null || !getV().isKeynote()) {
                        return;
                    }
                    logger.warn("updateBizAsyncError", "keynotePageId", currentPageId, "stateId", currentState.getStateId(), "apiError", apiError);
                    getV().loadUrl("课件出错啦，重进下教室试试吧~");
                }
            }, UPDATE_BIZ_RETRY_COUNT);
        }
    }

    /**
     * Re-checks readiness, then dispatches a bizCreated event carrying the key and the blob.
     */
    private void onBizDataReady(byte[] biz) {
        if (currentState == null || !getV().isKeynote()) {
            return;
        }
        String key = getBizKey(currentState);
        logger.warn("onBizDataReady", "stateId", currentState.getStateId(), "bizKey", key);
        getV().dispatchEvent(EventBean.createEvent("bizCreated", new BizData(key, biz)));
        logBiz(key);
    }

    /**
     * Joins four parts: the APP_BOX type, episode id, current page id and state id; the key
     * therefore changes whenever the page or state changes.
     */
    private String getBizKey(AppBoxState state) {
        return BizDataType.composeKey(String.valueOf(BizDataType.APP_BOX.getType()),
                String.valueOf(episodeId), String.valueOf(currentPageId), String.valueOf(state.getStateId()));
    }

    /**
     * Event payload for bizCreated; the bytes are Base64-encoded in the constructor.
     */
    private static class BizData extends BaseData {

        private String key;
        private String payload;

        BizData(String key, byte[] payload) {
            this.key = key;
            this.payload = Base64.encodeBytes(payload);
        }
    }

    /**
     * Stroke calls are skipped while the stroke service is not available.
     */
    private void setStrokePadVisible(boolean visible) {
        StrokeListener service = getStrokeService();
        if (service != null) {
            service.setStrokePadVisible(visible);
        }
    }

    private void setStrokeVisibility(int pageId, boolean visible) {
        StrokeListener service = getStrokeService();
        if (service != null) {
            service.setStrokeVisible(pageId, visible);
        }
    }

    /**
     * Sends the chat enable flag and its reason to the room controller.
     */
    private void onChatEnableChanged(boolean enable, String reason) {
        roomInterface.getRoomController().sendEvent32(enable, reason);
    }

    /**
     * The current page is unzipped right away with the download flag set; other pages follow the
     * base class behaviour.
     */
    @Override
    protected void onDownloadSuccess(@NotNull WebAppInfo2 webAppInfo) {
        if (isCurrentPage(webAppInfo)) {
            unzipWebApp(webAppInfo, true);
        } else {
            super.onDownloadSuccess(webAppInfo);
        }
    }

    /**
     * Mirrors onUnzipFail: the tracked preload failure is logged once, and the current page's
     * active load shows a retry tip and reports an enter-room error whose reason is mapped from
     * the download error type.
     */
    @Override
    protected void onDownloadFail(@NotNull WebAppInfo2 webAppInfo, @NotNull WebAppDownloadException exception) {
        super.onDownloadFail(webAppInfo, exception);
        boolean isWebAppBox = webAppInfo instanceof WebAppBox;
        if (isWebAppBox && isCurrentWebAppBoxLoadInAdvance((WebAppBox) webAppInfo)
                && currentReusableWebAppPair != null) {
            qoeLoggerRepo.getComponentLogger().logFailure(currentReusableWebAppPair.first, currentReusableWebAppPair.second,
                    "downloadFail: " + Log.getStackTraceString(exception));
            currentReusableWebAppPair = null;
        }
        if (isCurrentPage(webAppInfo) && canLoadCurrentWebAppUrl) {
            // 当前页显示下载失败
            canLoadCurrentWebAppUrl = false;
            getV().showLoadFailed();
            renderFailure(webAppInfo, getDownloadTipRetryBundle());
            logErrorReason(webAppInfo, "downloadError/" + exception.getErrorType().name(), exception);
            if (isWebAppBox) {
                qoeLoggerRepo.getWebAppLogger().logFailed(currentPageId, (WebAppBox) webAppInfo,
                        WebAppLoadLogger.FailedReason.DOWNLOAD_FAILED.getText());
            }

            EnterRoomKeynoteErrorInfo failedMsg = new EnterRoomKeynoteErrorInfo(
                    "webapp",
                    currentPageId,
                    FailReasonKt.toFailReason(exception.getErrorType()),
                    exception.getMessage(),
                    null,
                    null,
                    webAppInfo.getWebAppId()
            );

            getRoomInterface().getRoomController().sendEnterRoomData(failedMsg);
        }
    }

    /**
     * Compares with the box of the current page; null never matches.
     */
    protected boolean isCurrentPage(WebAppInfo2 webApp) {
        return webApp != null && webApp.equals(getWebAppBox(currentPageId));
    }

    private boolean isCurrentWebAppBoxLoadInAdvance(WebAppBox webAppBox) {
        return currentReusableWebAppPair != null
                && webAppBox.equals(currentReusableWebAppPair.second);
    }

    /**
     * Lets downloaders ask whether a bundle list belongs to the current page; only lists that are
     * web app infos can match.
     */
    @Override
    public boolean isCurrentPageWebAppBundles(@NotNull WebAppBundleList bundles) {
        return bundles instanceof WebAppInfo2
                && isCurrentPage((WebAppInfo2) bundles);
    }

    /**
     * Only room delegates that implement RoomStatusHandler can report web app pages; for any other
     * delegate every web-app-page check here is false.
     */
    private boolean inWebApp(int pageId) {
        if (getRoomInterface().getRoomDelegate() instanceof RoomStatusContract.RoomStatusHandler) {
            return ((RoomStatusContract.RoomStatusHandler) (getRoomInterface().getRoomDelegate())).inWebApp(pageId);
        }
        return false;
    }

    public boolean isCurrentWebAppPage() {
        return inWebApp(currentPageId);
    }

    @Override
    public boolean isNextWebAppPage() {
        return inWebApp(nextPageId);
    }

    /**
     * True both before the first page state and after release.
     */
    @Override
    public boolean isDestroying() {
        return currentPageId == -1;
    }

    @Override
    public boolean isKeynoteShown() {
        return isKeynoteShown;
    }

    @Override
    public void add2PendingTaskList(Runnable runnable) {
        pendingTask.add(runnable);
    }

    /**
     * Marks the keynote as shown, then runs and removes each task in insertion order; null entries
     * are removed without running.
     */
    public void flushPendingTask() {
        isKeynoteShown = true;
        for (Iterator<Runnable> it = pendingTask.iterator(); it.hasNext(); ) {
            Runnable t = it.next();
            if (t != null) {
                t.run();
            }
            it.remove();
        }
    }

    /**
     * The logging helpers below use the clamped page id, so logs before the first page report 0.
     */
    private void logNotDownloaded(WebAppInfo2 webApp, WebAppLogData.DownloadType downloadType, String path) {
        logHelper.logDownloaded(episodeId, getCurrentPageId(), webApp, downloadType, path);
    }

    private void logNotDecompressed(WebAppInfo2 webApp, WebAppLogData.DownloadType downloadType, String path) {
        logHelper.logDecompressed(episodeId, getCurrentPageId(), webApp, path, downloadType);
    }

    private void logBiz(String keyName) {
        logHelper.logBiz(episodeId, getCurrentPageId(), getWebAppBox(currentPageId), keyName);
    }

    void logErrorReason(WebAppInfo2 webApp, String type, Throwable e) {
        logHelper.logLoadError(episodeId, getCurrentPageId(), webApp, type, e);
    }

    /**
     * Collects the web app boxes of a large or small room and logs their pre-download state; an
     * empty list logs nothing.
     */
    private void checkPreDownloaded() {
        RoomState2 state = getRoomInterface().getRoomDelegate();
        List<WebAppInfo2> webApps = null;
        if (state instanceof BaseLargeRoom) {
            webApps = ((BaseLargeRoom) state).getWebAppBoxes();
        } else if (state instanceof SmallRoom) {
            webApps = ((SmallRoom) state).getWebAppBoxes();
        }

        if (!CollectionUtils.isEmpty(webApps)) {
            predownloadLogHelper.predownload(webAppDirName, webApps, episodeId);
        }
    }

    WebAppBox getCurrentWebAppBox() {
        WebAppInfo2 webAppInfo = getWebAppBox(currentPageId);
        return webAppInfo instanceof WebAppBox ? ((WebAppBox) webAppInfo) : null;
    }

    /**
     * Only large and small rooms map pages to web apps; other delegates yield null.
     */
    private WebAppInfo2 getWebAppBox(int pageId) {
        RoomState2 state = roomInterface.getRoomDelegate();
        if (state instanceof BaseLargeRoom) {
            return ((BaseLargeRoom) state).getWebAppInfo(pageId);
        } else if (state instanceof SmallRoom) {
            return ((SmallRoom) state).getWebAppInfo(pageId);
        }
        return null;
    }

    /**
     * Room event codes 7 and 20 carry a web app list as their first argument, which is queued for
     * download.
     */
    @Subscribe
    public void onEvent(RoomEvent roomEvent) {
        if (roomEvent == null) {
            return;
        }
        List<Object> args = roomEvent.getArgs();
        int roomEventCode = roomEvent.getCode();
        if (roomEventCode == 7 || roomEventCode == 20) {
            downloadWebApps((List<WebAppInfo2>) args.get(0));
        }
    }

    /**
     * Clears local web app files unless in offline replay.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(GlobalWebViewStore.EmptyHolder warm) {
        if (!isOffline()) {
            clearLocalFiles(null);
        }
    }

    /**
     * Marker event posted on each reset.
     */
    public static class ResetWebApp extends BaseData {

    }

    @Override
    public void handleMessage(Message msg) {
        // For what 5, arg1 100 clears the state and forces the next page state to reload even if
        // the page id is unchanged; any other arg1 forwards arg1 and arg2 as an engine event.
        switch (msg.what) {
            case 5:
                if (msg.arg1 == 100) {
                    // 数据清空的情况处理一下
                    resetVariables();
                    forceLoad = true;
                } else { //传递引擎的数据，发起引擎回调
                    EventBus.getDefault().post(new WebSpeakingPlugin.EngineEvent(msg.arg1, msg.arg2));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Values compared here are "livecast" and "playback"; the mode is also sent as the mode URL
     * parameter and returned as the callbacks' title.
     */
    protected abstract String getMode();

    /**
     * Runs once the page's JS is ready: fetches biz, ends the preload log if the preload was for
     * this page, sends a reusable box its load config, and always tells the page which page it
     * shows.
     */
    protected void handleJsReady() {
        updateBiz();
        WebAppBox currentBox = getCurrentWebAppBox();
        if (currentBox != null) {
            if (currentReusableWebAppPair != null
                    && currentReusableWebAppPair.first == currentPageId) {
                qoeLoggerRepo.getComponentLogger().logEnd(currentPageId, currentBox);
                currentReusableWebAppPair = null;
            }
            if (currentBox.isReuseSupported()) {
                getV().showWebAppPage(getCurrentPageLoadWebAppConfig(currentBox), currentBox);
            }
            pageTurned(currentBox);
        }
        getV().setBackVisible(false);
    }

    /**
     * Hides loading, reports room event 16 with the page id, and reports step 44.
     */
    protected void handleReady() {
        getV().hideLoading();
        getV().cancelLoad();
        getRoomInterface().getRoomController().sendEvent1Args(16, currentPageId);
        sendCurrentPageWebAppStepMessage(44, getCurrentWebAppBox());
    }

    /**
     * Marks the app for unzipping again so the next attempt extracts fresh files. The retry tip is
     * shown even when the page has no app, in which case retry does nothing; the enter-room error
     * is sent only for a known app.
     */
    private void handleFailed(WebLifeCycleMessage data) {
        getV().showLoadFailed();
        WebAppInfo2 webAppInfo = getWebAppBox(currentPageId);
        if (webAppInfo != null) {
            markReUnzipNextTime(webAppInfo);
        }
        logErrorReason(webAppInfo, "loadFailed", null);
        renderFailure(webAppInfo, getLoadFailedTipRetryBundle());
        if (webAppInfo instanceof WebAppBox) {
            qoeLoggerRepo.getWebAppLogger().logFailed(currentPageId, (WebAppBox) webAppInfo, data.getEventName());
        }

        if (webAppInfo != null) {
            EnterRoomKeynoteErrorInfo failedMsg = new EnterRoomKeynoteErrorInfo(
                    "webapp",
                    currentPageId,
                    QoeEnterRoom.FailReason.WEB_LOAD_FAIL,
                    data.getEventName(),
                    null,
                    null,
                    webAppInfo.getWebAppId()
            );
            getRoomInterface().getRoomController().sendEnterRoomData(failedMsg);
        }
    }

    /**
     * The status change, refresh and count query always run; a count of 2 or more resets the
     * replay, and a lower count resumes the browser. The forced reload only applies on a livecast
     * web app page with the reload config on.
     */
    private void handleFatalError() {
        GlobalWebViewStore.setStatus(GlobalWebViewStore.WebViewStatus.FATAL_ERROR);
        getV().refresh();
        FatalErrorReporter.INSTANCE.queryFatalErrorCount(new FatalErrorCountCallback() {
            @Override
            public void onResult(int count) {
                if (count >= FATAL_ERROR_RESTART_THRESHOLD) {
                    RouterLogger.INSTANCE.warn(
                            WebAppPaths.Builder.runtimePath("fatalError",
                                    "fatalErrorShowChangeDeviceDialog"),
                            new Function1<EventBuilder, String>() {
                                @Override
                                public String invoke(EventBuilder eventBuilder) {
                                    return "";
                                }
                            }
                    );

                    getV().onReplayReset();
                } else {
                    RouterLogger.INSTANCE.warn(
                            WebAppPaths.Builder.runtimePath("fatalError",
                                    "fatalErrorShowOptionalDialog"),
                            new Function1<EventBuilder, String>() {
                                @Override
                                public String invoke(EventBuilder eventBuilder) {
                                    return "";
                                }
                            }
                    );
                    getV().resumeBrowser();
                }
            }
        });
        if (!isCurrentWebAppPage() || !"livecast".equals(getMode())
                || !LiveAppConfigHelper.isReloadAfterFatalError()) {
            return;
        }
        // For example page 9 with count 0 goes to 1 and reloads; after the third reload the count
        // is 3 and no more reloads follow. Without registered widget keys nothing is reloaded.
        if (registeredWidgetKeys.isEmpty() || pageId2FatalErrorCount.get(currentPageId, 0) >= FATAL_ERROR_RELOAD_MAX_TIME) {
            return;
        }
        pageId2FatalErrorCount.put(currentPageId, pageId2FatalErrorCount.get(currentPageId, 0) + 1);
        // Stale cached data is dropped before the reload; the urgent syncs below answer as type
        // 11006 in onUserData.
        userDataCache.clear();
        forceReload();
        LiveEngineProvider liveEngineProvider = getRoomInterface().getMediator().getService(LiveEngineProvider.class);
        if (liveEngineProvider == null || liveEngineProvider.getLiveEngineService() == null) {
            return;
        }
        // Requests an urgent sync per registered key; the first failed send refreshes the view,
        // logs, and stops the loop.
        for (WidgetKey widgetKey : registeredWidgetKeys) {
            if (!liveEngineProvider.getLiveEngineService()
                    .sendUserData(new UrgentlyForceSyncWidgetState(widgetKey))) {
                getV().refresh();
                RouterLogger.INSTANCE.error(
                        WebAppPaths.Builder.runtimePath("fatalError",
                        "fatalSendSyncWidgetCommandError"),
                        new Function1<EventBuilder, String>() {
                            @Override
                            public String invoke(EventBuilder eventBuilder) {
                                eventBuilder.setMessage("");
                                return null;
                            }
                        }
                );
                break;
            }
        }
    }

    /**
     * Asks WebAppRoomUtils.findWebAppBox, starting from currentPageId, for a page whose box is
     * reusable and shares this box's preload URL.
     */
    private Pair<Integer, WebAppBox> getNextWithSamePreloadUrl(
            int currentPageId,
            final WebAppBox currentWebAppBox
    ) {
        return WebAppRoomUtils
                .findWebAppBox(
                        getRoomInterface().getRoomDelegate(),
                        currentPageId,
                        new Function2<Integer, WebAppBox, Boolean>() {
                            @Override
                            public Boolean invoke(Integer pageId, WebAppBox webAppBox) {
                                return webAppBox.isReuseSupported() &&
                                        TextUtils.equals(webAppBox.getPreloadUrl(),
                                                currentWebAppBox.getPreloadUrl());
                            }
                        }
                );
    }

    /**
     * Tells the web side which page and index it shows, with the page group when one exists.
     */
    void pageTurned(WebAppBox webAppBox) {
        WebRoomProto.PageTurned.Builder builder = WebRoomProto.PageTurned.newBuilder()
                .setPageId(currentPageId).setPageIndex(webAppBox.getPageIndex());
        Integer pageGroupId = getPageGroupId(currentPageId);
        if (pageGroupId != null) {
            builder.setPageGroupId(pageGroupId);
        }
        getV().showWebAppPageWithState(builder.build(), webAppBox);
    }

    private WebRoomProto.LoadWebAppConfig getLoadWebAppConfig(int pageId, WebAppBox webAppBox,
            WebRoomProto.LoadWebAppConfig nextConfig) {
        // Protobuf builders reject null strings, so a missing load URL is sent as an empty one.
        String url = webAppBox.getFinalLoadUrl();
        if (url == null) {
            url = "";
        }
        WebRoomProto.LoadWebAppConfig.Builder builder = WebRoomProto.LoadWebAppConfig.newBuilder()
                .setPageId(pageId)
                .setUrl(url)
                .setFirstStrokePageId(firstStrokePageId())
                .setPageIndex(webAppBox.getPageIndex())
                .setTraceId(qoeLoggerRepo.getWebAppLogger().getTraceId())
                .setWebAppId("" + webAppBox.getWebAppId())
                .setWebAppVersion("" + webAppBox.getWebAppVersion());
        Integer pageGroupId = getPageGroupId(pageId);
        if (pageGroupId != null) {
            builder.setPageGroupId(pageGroupId);
        }
        if (nextConfig != null) {
            builder.setNextConfig(nextConfig);
        }
        return builder.build();
    }

    /**
     * Nests the config of a page that shares the preload URL only when its files are unzipped and
     * JSB loading is not allowed, so the page can prepare it in advance.
     */
    private WebRoomProto.LoadWebAppConfig getCurrentPageLoadWebAppConfig(WebAppBox currentWebAppBox) {
        Pair<Integer, WebAppBox> webAppBoxPair = getNextWithSamePreloadUrl(currentPageId, currentWebAppBox);

        WebRoomProto.LoadWebAppConfig nextConfig = null;
        if (webAppBoxPair != null && isWebAppBoxDirExist(webAppBoxPair.second)
                && !X5WebViewManager.isJsbAllowed(this.episodeId, getMode().equals("playback"))) {
            nextConfig = getLoadWebAppConfig(webAppBoxPair.first, webAppBoxPair.second, null);
        }
        return getLoadWebAppConfig(currentPageId, currentWebAppBox, nextConfig);
    }

    /**
     * True only if every bundle's unzip directory exists; a box with no bundles counts as present.
     */
    private boolean isWebAppBoxDirExist(WebAppBox webAppBox) {
        for (WebAppBundle bundle : webAppBox.getWebAppBundles()) {
            if (!WebAppBundle.checkUnzipDirExists(bundle, webAppDirName)) {
                return false;
            }
        }
        return true;
    }

    // 提前加载最近的可复用WebApp, 如果WebView的状态允许的话
    private boolean loadNearestReusableWebApp() {
        boolean currentWebViewFree = getV().isBrowserVisible() || getV().isLoadingActive();
        if (currentWebViewFree) {
            return false;
        }

        Pair<Integer, WebAppBox> preCurrentWebAppPair = currentReusableWebAppPair;
        currentReusableWebAppPair = getFirstReusableWebApp(currentPageId);
        boolean firstLoad = true;
        if (preCurrentWebAppPair != null) {
            firstLoad = !Objects.equals(preCurrentWebAppPair, currentReusableWebAppPair);
            if (firstLoad) {
                qoeLoggerRepo.getComponentLogger().logCancel(preCurrentWebAppPair.first, preCurrentWebAppPair.second,
                        WebAppLoadLogger.CancelReason.PAGE_CHANGE);
            }
        }
        if (currentReusableWebAppPair == null) {
            return false;
        }
        int pageId = currentReusableWebAppPair.first;
        WebAppBox currentWebAppBox = currentReusableWebAppPair.second;
        if (shouldDisablePreloadHall(currentWebAppBox.getWebAppId())) {
            return false;
        }
        if (firstLoad) {
            qoeLoggerRepo.recreateComponentLogger().logStart(pageId, currentWebAppBox);
        }
        if (ensureWebAppResource(currentWebAppBox)) {
            String webAppUrl = getWebAppUrl(pageId, currentWebAppBox, true);
            getV().loadWebApp(webAppUrl, pageId, currentWebAppBox);
        }
        return true;
    }

    /**
     * Playback mode with the config flag set disables preloading for every web app except the
     * keynote id.
     */
    private boolean shouldDisablePreloadHall(int curWebAppId) {
        return "playback".equals(getMode()) && curWebAppId != H5_KEYNOTE_WEBAPP_ID
                && LiveAppConfigHelper.isPreloadHallDisabled();
    }

    /**
     * Finds a reusable web app starting from the given page.
     */
    private Pair<Integer, WebAppBox> getFirstReusableWebApp(int pageId) {
        return WebAppRoomUtils.findWebAppBox(getRoomInterface().getRoomDelegate(), pageId, new Function2<Integer, WebAppBox, Boolean>() {
            @Override
            public Boolean invoke(Integer integer, WebAppBox webAppBox) {
                return webAppBox.isReuseSupported();
            }
        });
    }

    /**
     * Page ids of the current page's section, stored for the web side.
     */
    private List<Integer> getCurrentSectionPageIds() {
        return WebAppRoomUtils.getPageIds(getRoomInterface().getRoomDelegate(), currentPageId);
    }

    /**
     * Widget configs of the current page group as JSON.
     */
    private String getCurrentPageGroupWidgetConfigs() {
        return WebAppRoomUtils.getWidgetConfigsJson(getRoomInterface().getRoomDelegate(), currentPageId);
    }

    @Override
    public ILiveBrowser.RenderProcessGoneHandler getRenderProcessGoneHandler() {
        return renderProcessGoneHandler;
    }

    /**
     * Reloads the same page: forceLoad makes onPageState reset and load again even though the page
     * id is unchanged.
     */
    private void forceReload() {
        if (!isCurrentWebAppPage()) {
            return;
        }
        forceLoad = true;
        onPageState(currentPageId, currentState);
    }

    private boolean isInRoomFatalErrorGreySwitchOn() {
        return AppConfigManager.INSTANCE.getValue(FATAL_ERROR_IN_ROOM_GREY_SWITCH_KEY, false);
    }

    /**
     * 中断网络来模拟断流
     */
    private NetworkInterruptMock middleNetInterruptionMock = new NetworkInterruptMock();

    /**
     * Playback only shows a toast; other modes start the interruption for this episode until one
     * of the resuming user data types arrives.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onMockMiddleNetInterruption(
            InterruptNetworkEvent interruptNetworkEvent) {
        if ("playback".equals(getMode())) {
            ToastUtils.show("回放不支持模拟中断网");
        } else {
            middleNetInterruptionMock.startInterrupt(episodeId);
        }
    }

    /**
     * Forwards the replay update state to the view's loading indicator.
     */
    @Override
    public void showReplayUpdating(boolean show) {
        getV().setShowLoading(show);
    }

    @Subscribe
    public void onMockWebViewCrash(GlobalWebViewStore.CrashWebViewEvent placeholder) {
        getV().isOfflineMode();
    }

    /**
     * Reports step 42 after the base class has started the immediate download.
     */
    @Override
    protected void downloadWebAppImmediately(@NotNull WebAppInfo2 webAppInfo) {
        super.downloadWebAppImmediately(webAppInfo);
        sendCurrentPageWebAppStepMessage(42, webAppInfo);
    }

    /**
     * Set by the first resource check, whatever its result.
     */
    private boolean isKeynoteExistenceCheckedAfterEnterRoom = false;

    /**
     * On the first check only, files that are already valid report both steps 42 and 43, since no
     * download or unzip callback will report them.
     */
    @Override
    protected boolean ensureWebAppResource(@NotNull WebAppInfo2 webAppInfo) {
        boolean manifestValid = super.ensureWebAppResource(webAppInfo);
        if (manifestValid && !isKeynoteExistenceCheckedAfterEnterRoom) {
            sendCurrentPageWebAppStepMessage(42, webAppInfo);
            sendCurrentPageWebAppStepMessage(43, webAppInfo);
        }
        isKeynoteExistenceCheckedAfterEnterRoom = true;
        return manifestValid;
    }

    /**
     * Steps go to the room controller only for the current page, as a message whose what is the
     * step and whose obj carries the page id and app id.
     */
    private void sendCurrentPageWebAppStepMessage(int step, WebAppInfo2 webAppInfo) {
        if (isCurrentPage(webAppInfo)) {
            getRoomInterface().getRoomController().obtainMessage(step, new EnterRoomKeynoteInfo(currentPageId, null, null, webAppInfo.getWebAppId())).sendToTarget();
        }
    }
}
