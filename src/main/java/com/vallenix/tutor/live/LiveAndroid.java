/*
 * Entry point through which the host app sets up and drives the live-lesson module using static
 * methods. init stores the Application and the AppHost, registers Gson deserializers and radio
 * message types, installs module providers, and sets up the engine SDK with a cookie handler
 * backed by the host's cookie store. It then hooks a foreground listener. Later calls such as
 * login, setUserConfig and the replay and offline helpers read this shared static state.
 * getApplication and getSupports throw until init has run, so init must come first.
 */
package com.vallenix.tutor.live;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.vallenix.engine.sdk.api.EngineSdk;
import com.vallenix.engine.sdk.api.NoCookieHandlerException;
import com.vallenix.engine.sdk.api.UserConfig;
import com.vallenix.engine.sdk.impl.EngineManager;
import com.vallenix.tutor.live.common.LiveCommonSupports;
import com.vallenix.tutor.live.common.base.RoomActivity;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.data.Teacher;
import com.vallenix.tutor.live.common.data.Team;
import com.vallenix.tutor.live.common.data.User;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.data.course.EpisodeCategory;
import com.vallenix.tutor.live.common.data.course.LiveCategory;
import com.vallenix.tutor.live.common.data.episode.RecordLiveInfo;
import com.vallenix.tutor.live.common.helper.NetworkHelper2;
import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.common.helper.SignalStrengthMonitor;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.live.data.quiz.RadioCorrectCountRank;
import com.vallenix.tutor.live.data.quiz.RadioCorrectCountRankItem;
import com.vallenix.tutor.live.data.quiz.UserAnswer;
import com.vallenix.tutor.live.engine.LocalEngine2;
import com.vallenix.tutor.live.engine.common.userdata.registry.UserDataTypeRegistry;
import com.vallenix.tutor.live.engine.radio.registry.RadioMessageRegistry;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.frog.FrogLoggerHolder;
import com.vallenix.tutor.live.helper.EpisodeState;
import com.vallenix.tutor.live.helper.ExercisePageStore;
import com.vallenix.tutor.live.helper.LiveRouter;
import com.vallenix.tutor.live.helper.MessageHelper;
import com.vallenix.tutor.live.helper.ReplayCache;
import com.vallenix.tutor.live.helper.ReplayProgressHelper;
import com.vallenix.tutor.live.log.EngineLogger;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.module.foreignvideo.cache.ForeignVideoCache;
import com.vallenix.tutor.live.module.fullattendance.data.RadioUserFullAttendanceInfo;
import com.vallenix.tutor.live.module.fullattendance.data.RadioUserNonFullAttendanceInfo;
import com.vallenix.tutor.live.module.keynote.download.KeynotePreloader;
import com.vallenix.tutor.live.module.large.quiz.QuizCache;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.vallenix.tutor.live.module.liverank.LiveRank;
import com.vallenix.tutor.live.module.liverank.LiveRankDeserializer;
import com.vallenix.tutor.live.module.mark.OfflineReplayMarkManager;
import com.vallenix.tutor.live.module.notification.NotificationListenerManager;
import com.vallenix.tutor.live.module.replayquiz.data.ReplayPageQuestion;
import com.vallenix.tutor.live.module.replayquiz.data.ReplayPageQuestionDeserializer;
import com.vallenix.tutor.live.module.signin.data.RadioSignInRankItem;
import com.vallenix.tutor.live.network.NetworkConfig;
import com.vallenix.tutor.live.network.api.ApiClient;
import com.vallenix.tutor.live.provider.LiveAppInfoProvider;
import com.vallenix.tutor.live.provider.FrogConfigProvider;
import com.vallenix.tutor.live.provider.LiveNetworkConfigProvider;
import com.vallenix.tutor.live.provider.LiveWidgetClassProvider;
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask;
import com.vallenix.tutor.live.replay.stat.ReplayWatchStatUploader;
import com.vallenix.tutor.live.webview.X5WebViewManager;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.helper.ForegroundTracker;
import com.bramenia.android.common.helper.GsonHelper;
import com.google.gson.JsonDeserializer;
import com.bramenia.android.common.util.DeviceUtil;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.module.hollywood_actor.config.ActorConfig;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;

import javax.net.ssl.SSLSocketFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LiveAndroid {
    private static final String SDK_VERSION = "4.5.0";

    public static boolean enabled;
    /**
     * Host callbacks set by init. getSupports checks this field for null, but isLoggedIn,
     * refreshSession and the user id in setUserConfig read it directly.
     */
    public static AppHost supports;

    private static Application application;
    /**
     * Guards initReplayStats so the monitors start on the first call only; nothing in this class
     * resets it.
     */
    private static boolean replayStatInitialized;
    /**
     * Starts true so that the listener in registerLoginCallback skips the first foreground start.
     */
    private static boolean isFirstRun = true;
    /**
     * Cleared on each init so initLark runs LiveLarkHelper.init again after a fresh init; it is
     * set once that call has run.
     */
    private static boolean larkInitialized;

    /**
     * Must run before any other call here, since getApplication and getSupports throw until it has
     * stored app and appHost. The steps run in a fixed order: frog provider from the host, JSON
     * types, providers in initModules, engine SDK and registries, then the foreground listener and
     * the Hollywood config.
     */
    public static void init(Application app, AppHost appHost) {
        UrlLogFactory.fromUrl("LiveAndroid/init").dispatch();
        application = app;
        supports = appHost;
        larkInitialized = false;
        FrogLoggerFactory.setProvider(supports.getFrogConfig());
        // registerType
        GsonHelper.registerDeserializer(UserAnswer.class, new UserAnswer.TutorDeserializer());
        GsonHelper.registerDeserializer(QuizAnswerResult.AnswerResult.class, new QuizAnswerResult.AnswerResult.TutorDeserializer());
        // Gson treats boolean.class and Boolean.class as separate types, so the same adapter is
        // registered for both to cover primitive and boxed fields.
        GsonHelper.registerTypeAdapter(boolean.class, new GsonHelper.BooleanTypeAdapter());
        GsonHelper.registerTypeAdapter(Boolean.class, new GsonHelper.BooleanTypeAdapter());
        GsonHelper.registerDeserializer(ReplayPageQuestion.class, (JsonDeserializer) new ReplayPageQuestionDeserializer());
        GsonHelper.registerDeserializer(LiveRank.class, (JsonDeserializer) new LiveRankDeserializer());
        // Radio types are registered before RadioMessageRegistry.register() further down in init.
        registerRadioTypes();
        NotificationListenerManager.getInstance().requestListenerRebind();
        // Installs the module providers before initEngineSdk and the registries below run;
        // WidgetRegistry.setProvider also triggers WidgetConverterRegistry.registerAll at this
        // point.
        initModules();
        ForeignVideoCache.clearExpiredFiles();
        initEngineSdk();
        UserDataTypeRegistry.register();
        RadioMessageRegistry.register();
        registerLoginCallback();
        initHollywood();
    }

    /**
     * Passes the common config's test-mode flag to ActorConfig and sets its address from a string
     * resource.
     */
    private static void initHollywood() {
        ActorConfig.setCallback(Config.isTestMode());
        ActorConfig.setIp(ResourceUtils.getString(R.string.live_hollywood_ip));
    }

    /**
     * Each call registers one radio data class, so a new radio payload type is added with one more
     * call here.
     */
    private static void registerRadioTypes() {
        RadioCorrectCountRank.registerRadio();
        RadioCorrectCountRankItem.registerRadio();
        RadioUserFullAttendanceInfo.registerRadio();
        RadioUserNonFullAttendanceInfo.registerRadio();
        RadioSignInRankItem.registerRadio();
    }

    /**
     * Initialises the SDK with the application and an EngineLogger, then installs the cookie
     * handler before setUserConfig can run below.
     */
    private static void initEngineSdk() {
        EngineSdk.onAppInit(getApplication(), new EngineLogger());
        // Replaces the process-wide default CookieHandler with a CookieManager over the host's
        // cookie store. With a null policy, CookieManager uses its default policy, which accepts
        // cookies only from the original server.
        CookieHandler.setDefault(new CookieManager(getSupports().getCookieStore(), null));
        if (!isLoggedIn()) {
            setUserConfig();
            initLark();
        }
    }

    /**
     * Starts keynote preloading, pushes a fresh user config with the current user id to the
     * engine, and inits Lark if that has not run since init.
     */
    public static void login() {
        UrlLogFactory.fromUrl("LiveAndroid/login").dispatch();
        initKeynoteDownload();
        setUserConfig();
        initLark();
    }

    /**
     * Stops the keynote preloader that login or the foreground listener started.
     */
    public static void stopKeynoteDownload() {
        releaseKeynoteDownload();
    }

    @SuppressWarnings("unused")
    public static void onReset() {
    }

    @SuppressWarnings("unused")
    public static void onLogout() {
        UrlLogFactory.fromUrl("LiveAndroid/logout").dispatch();
    }

    /**
     * A user id of zero or below counts as logged out; for example, 0 gives false and 1024 gives
     * true.
     */
    private static boolean isLoggedIn() {
        return supports.getUserId() > 0;
    }

    /**
     * Returns early once Lark is set up, so login and initEngineSdk can both call this without
     * initialising it twice.
     */
    private static void initLark() {
        if (larkInitialized) {
            return;
        }
        LiveLarkHelper.init();
        larkInitialized = true;
    }

    /**
     * Pushes the current device and user details to the engine SDK. If a local engine exists, it
     * is stopped first and restarted afterwards with the current user id. The restart runs even
     * when building the config threw.
     */
    public static void setUserConfig() {
        // Checked once and reused, so the restart below happens only when the stop above happened.
        boolean enableLocalEngine = EngineManager.getInstance().getLocal() != null;

        if (enableLocalEngine) {
            LocalEngine2.stopEngine();
        }
        try {
            final String absoluteUrl = getSupports().getAppKey().replace("https://", "").replace("http://", "");
            // User type is 3 for admins and 2 otherwise. The UDID is sent as both UDID and device
            // id. Every occurrence of unknown is cut from the operator string, so an operator of
            // unknown is sent as an empty string.
            EngineSdk.setUserConfig(new UserConfig.Builder()
                    .setAppVersion(getSupports().getAppVersion())
                    .setPlatform("android")
                    .setModel(DeviceUtil.getModel())
                    .setUDID(Long.toString(getSupports().getUdid()))
                    .setSchedulerHost(absoluteUrl)
                    .setUserType(RoleHelper.isAdmin() ? 3 : 2)
                    .setNetworkType(NetworkHelper2.getNetworkStatus())
                    .setProductId(getSupports().getProductId())
                    .setIsTestEnvironment(getSupports().isTestEnvironment())
                    .setUserId(supports.getUserId())
                    .setDeviceId(Long.toString(getSupports().getUdid()))
                    .setOperator(DeviceUtil.getOperator().replace("unknown", ""))
                    .setManufacturer(Build.MANUFACTURER)
                    .build());
        } catch (NoCookieHandlerException e) {
            // The exception is only printed, and execution goes on to the local engine restart
            // below.
            e.printStackTrace();
        }

        if (enableLocalEngine) {
            LocalEngine2.startEngine(supports.getUserId());
        }
    }

    /**
     * Sets the providers that the common, logging, network and widget modules read.
     */
    private static void initModules() {
        LiveCommonSupports.setProvider(LiveAppInfoProvider.getInstance());
        FrogLoggerHolder.setProvider(FrogConfigProvider.getInstance());
        NetworkConfig.setProvider(LiveNetworkConfigProvider.getInstance());
        WidgetRegistry.setProvider(LiveWidgetClassProvider.getInstance());
    }

    /**
     * Passes the stored application field as is, so this must follow init.
     */
    public static void initWebView() {
        X5WebViewManager.init(application);
    }

    /**
     * Starts the signal strength monitor and the replay watch stat uploader on the first call
     * only; later calls return at once.
     */
    public static void initReplayStats() {
        if (replayStatInitialized) {
            return;
        }
        SignalStrengthMonitor.start();
        ReplayWatchStatUploader.start();
        replayStatInitialized = true;
    }

    /**
     * Throws a NullPointerException with the message init first when init has not stored an
     * application.
     */
    public static Application getApplication() {
        Application app = application;
        if (app == null) {
            throw new NullPointerException("init first");
        }
        return app;
    }

    public static boolean isInRoom() {
        return RoomActivity.isInRoom();
    }

    /**
     * Throws a RuntimeException instead of returning null when init has not set the host.
     */
    public static AppHost getSupports() {
        AppHost appHost = supports;
        if (appHost == null) {
            throw new RuntimeException("supports is null");
        }
        return appHost;
    }

    /**
     * Refreshes the API client, then sets the logger provider again from the host's current frog
     * config.
     */
    public static void refreshSession() {
        ApiClient.refresh();
        FrogLoggerFactory.setProvider(supports.getFrogConfig());
    }

    // replay data logic
    public static void setTaskState(int episodeId) {
        ReplayCache.getDefault().clearReplay(episodeId);
    }

    /**
     * Returns the saved progress and time for an episode as a Pair, as stored by
     * saveReplayProgress.
     */
    public static Pair<Float, Long> getReplayProgress(int episodeId) {
        return ReplayProgressHelper.loadProgress(episodeId);
    }

    public static void saveReplayProgress(int episodeId, float progress, long time) {
        ReplayProgressHelper.saveProgress(episodeId, progress, time);
    }

    public static void startBackgroundSync() {
        MessageHelper.showSaveFailedToast();
    }

    public static void stopBackgroundSync() {
        MessageHelper.showDownloadFailedToast();
    }

    // release helper
    public static void releaseHelpers() {
        ExercisePageStore.clearPages();
        QuizCache.clearAll();
        ReplayProgressHelper.clearProgress();
    }

    /**
     * Parses the host's token string as JSON into a User, so the token must hold a User JSON
     * object.
     */
    public static User getCurrentUser() {
        return GsonHelper.fromJson(getSupports().getToken(), User.class);
    }

    private static void initKeynoteDownload() {
        KeynotePreloader.start();
    }

    private static void releaseKeynoteDownload() {
        KeynotePreloader.stop();
    }

    // for router
    public static void openUri(Object result, Uri uri, Bundle extras, int zIndex) {
        LiveRouter.startTarget(result, uri, extras, zIndex);
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Reasons passed to DownloadListener.onDownloadError.
     */
    public enum ErrorType {
        fullDiskError,
        fileOpsError,
        networkError,
        fileVerifyError,
        noResourceError,
        pdfConvertError,
        taskCancelled,
        unknown
    }

    /**
     * Callback for offline downloads started by startOfflineDownload; every method carries the
     * episode id, so one listener can follow several episodes.
     */
    public interface DownloadListener {
        void onDownloadStart(final int episodeId);

        void onDownloadProgress(final int episodeId, final int percent);

        /**
         * Reports raw counts: current bytes out of totalSize so far, and the time span in
         * milliseconds.
         */
        void onDownloadBytes(int episodeId, long current, long totalSize, long timeSpanMills);

        void onDownloadError(final int episodeId, final ErrorType type);
    }

    @SuppressWarnings("unused")
    public static class OfflineEpisode extends BaseData {
        public String episodeName;
        public int liveCategory;
        public int episodeId;

        public int teacherId;
        public String teacherName;
        public String teacherAvatar;
        public String team;
        public String category;
        public String recordLiveInfo;

        /**
         * Builds a new Episode with a new Teacher from the flat fields; of the teacher, only id,
         * nickname and avatar are set.
         */
        public Episode toEpisode() {
            Episode episode = new Episode();
            episode.id = this.episodeId;
            episode.name = this.episodeName;
            episode.teacher = new Teacher();
            episode.teacher.id = this.teacherId;
            episode.category = this.category;
            episode.teacher.nickname = this.teacherName;
            episode.teacher.avatar = this.teacherAvatar;
            episode.team = GsonHelper.fromJson(team, Team.class);
            episode.liveCategory = liveCategory;
            episode.recordLiveInfo = GsonHelper.fromJson(recordLiveInfo, RecordLiveInfo.class);
            return episode;
        }
    }

    /**
     * Opens the room of a downloaded episode in offline mode.
     */
    public static void startOfflineEpisode(Fragment fragment, OfflineEpisode offlineEpisode, int requestCode, Bundle extras) {
        Episode episode = offlineEpisode.toEpisode();
        LiveCategory liveCategory = LiveCategory.from(offlineEpisode.liveCategory);
        // A stored liveCategory that maps to UNKNOWN falls back to the room class for the
        // episode's own category; any other value picks the room class for that live category.
        Class startActivity = liveCategory == LiveCategory.UNKNOWN
                ? EpisodeCategory.getTargetRoomClass(episode.getEpisodeCategory(), false)
                : LiveCategory.getTargetRoomClass(liveCategory, false);
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), startActivity);
        // A non-null extras bundle is written to directly, so the caller's bundle gains the
        // offlineMode and liveEpisode entries.
        Bundle bundle = (extras != null ? extras : new Bundle());
        bundle.putBoolean("offlineMode", true);
        bundle.putSerializable("liveEpisode", episode);
        intent.putExtras(bundle);
        // The result comes back to this fragment under requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Parses the episode JSON and hands it, with the listener and flag, to
     * ReplayOfflineDownloadTask, returning the task it creates so the caller keeps a handle to it.
     */
    public static AsyncTask startOfflineDownload(String json, DownloadListener listener, boolean releaseAll) {
        Episode episode = GsonHelper.fromJson(json, Episode.class);
        return ReplayOfflineDownloadTask.newInstance(episode, listener, releaseAll);
    }

    public static void applyMarks(int episodeId, long[] markIds, String[] images) {
        // Passes both arrays unchanged to the mark manager for this episode.
        OfflineReplayMarkManager.syncMarkImagesAsync(episodeId, markIds, images);
    }

    /**
     * These three getters read the shared EpisodeState singleton: its episode id, session tag and
     * play mode, in that order.
     */
    public static int getRoomStatus() {
        return EpisodeState.INSTANCE.getEpisodeId();
    }

    public static String getRoomToken() {
        return EpisodeState.INSTANCE.getSessionTag();
    }

    public static String getRoomId() {
        return EpisodeState.INSTANCE.getPlayMode();
    }

    /**
     * Host app callbacks handed to init and read through getSupports; they supply environment
     * URLs, identity, cookies, TLS, logging and web view setup.
     */
    public interface AppHost {
        void bindContext(Context context);

        void bindContextWithKey(Context context, String appKey);

        // environment
        String getEnvironmentUrl(String host);

        void setEnvironment(int newEnv);

        String getBaseUrl();

        String getUrlFor(String key);

        void setCachedId(int entryId);

        //data
        CookieStore getCookieStore();

        String getCookieValue(String key);

        /**
         * Sent as both UDID and device id in the engine user config.
         */
        long getUdid();

        int getProductId();

        /** The client's app type as the engine's ticket carries it (CommonEnum.AppType). */
        int getAppType();

        /**
         * A value above zero marks a logged-in user for isLoggedIn, and setUserConfig sends it as
         * the engine user id.
         */
        int getUserId();

        String getToken();

        String getAppVersion();

        /**
         * setUserConfig strips its http or https prefix and sends the rest as the engine scheduler
         * host.
         */
        String getAppKey();

        String getChannel();

        int getPlatformId();

        boolean isTestEnvironment();

        /** Whether the room's debug backdoors (the sign-in panel's) are shown: in debug builds. */
        default boolean isBackdoorEnabled() {
            return isDebug();
        }

        SSLSocketFactory getSslSocketFactory();

        FrogLoggerFactory.FrogLoggerProvider getFrogConfig();

        boolean isDebug();

        /** Whether the eye shield's overlay stays in day mode (the app's eye protection is on). */
        boolean isOverlaySupported();

        /** The tag that the app's crash reporter puts on its events, sent with the live sentry events. */
        String getSentryTag();

        void showHelp(Activity activity);

        // for the live web pages
        long getCurrentTime();

        String getUserAgent(String webViewUserAgent);

        void prepareWebView(Context context, String url);
    }

    /**
     * Texts and dismiss actions for a dialog's two buttons.
     */
    public interface DialogButtonProvider {
        String getOkText();

        void dismissOnOk(DialogInterface dialog);

        String getCancelText();

        void dismissOnCancel(DialogInterface dialog);
    }

    @SuppressWarnings("unused")
    public static class LiveDialogButtons implements DialogButtonProvider {
        @Override
        public String getOkText() {
            return ResourceUtils.getString(R.string.live_ok);
        }

        @Override
        public void dismissOnOk(DialogInterface dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public String getCancelText() {
            return ResourceUtils.getString(R.string.live_cancel);
        }

        @Override
        public void dismissOnCancel(DialogInterface dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * On the first foreground start after class load, the listener only clears isFirstRun. On
     * later starts with a logged-in user, it starts keynote preloading again. For example, launch,
     * background, then return with user id 7: the first invoke skips and the second calls
     * initKeynoteDownload.
     */
    private static void registerLoginCallback() {
        ForegroundTracker.addStartListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (!isFirstRun && isLoggedIn()) {
                    initKeynoteDownload();
                }
                // Cleared on every invoke, so only the very first start is skipped.
                isFirstRun = false;
                return Unit.INSTANCE;
            }
        });
    }
}
