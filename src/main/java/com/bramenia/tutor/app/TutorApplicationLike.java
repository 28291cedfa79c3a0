/*
 * Runs the app's startup as the Tinker application delegate: MultiDex and Tinker are attached
 * first, and onCreate then sets up networking, configuration, crash reporting, push, routing and
 * logging. Everything after super.onCreate runs only in the main process. Bugly crash reporting
 * and Sentry error reporting are set up after Config receives its channel and version code. A
 * background task sends daily varys question counts for the days not yet logged, and onTerminate
 * stops the infra manager that onCreate started.
 */
package com.bramenia.tutor.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.vallenix.tutor.app.b.UserStateProvider;
import com.vallenix.tutor.user.helper.UserHelper;
import com.vallenix.tutor.varys.helper.VarysStatsHelper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.helper.ChannelReader;
import com.bramenia.android.common.helper.ForegroundTracker;
import com.bramenia.android.common.model.ProductType;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.infra.core.InfraManager;
import com.bramenia.tutor.flutter.FlutterEnv;
import com.bramenia.tutor.helper.AgreementManager;
import com.bramenia.tutor.helper.CrashHandler;
import com.bramenia.tutor.helper.ProcessNameHelper;
import com.bramenia.tutor.helper.offlinelog.OfflineLogUploader;
import com.bramenia.tutor.infra.debug.ClientVersion;
import com.bramenia.tutor.infra.debug.LogEvent;
import com.bramenia.tutor.infra.debug.crash.BuglyReportHelper;
import com.bramenia.tutor.infra.config.SentryConfig;
import com.bramenia.tutor.infra.frog.FrogConfig;
import com.bramenia.tutor.infra.network.cookie.PersistentCookieStore;
import com.bramenia.tutor.infra.share.ShareHelper;
import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.bramenia.tutor.module.init.AppInitializer;
import com.bramenia.tutor.module.keyBehavior.KeyBehaviorManager;
import com.bramenia.tutor.module.route.RouteRegistry;
import com.bramenia.tutor.module.userStart.login.helper.QuickLoginHelper;
import com.bramenia.tutor.push.PushInitializer;
import com.zensazo.tutor.R;

import io.flutter.facade.Flutter;
import io.sentry.android.core.SentryAndroid;
import io.sentry.core.protocol.User;

import java.net.CookieStore;
import java.util.Map;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TutorApplicationLike extends DefaultApplicationLike {

    private Application application;

    public TutorApplicationLike(Application application) {
        // This form passes zero Tinker flags, no load verification, zero start times and no result
        // intent to the parent.
        super(application, 0, false, 0L, 0L, null);
        this.application = application;
    }

    private static final float BIG_IMAGE_THRESHOLD = 3f;
    private static final int JANK_THRESHOLD_IN_MILLISECONDS = 500;
    private static final int CPU_USAGE_THRESHOLD = 80;
    private static final int SAMPLE_INTERVAL_IN_MINUTE = 1;
    private static final int MAX_CACHE_QUEUE_SIZE = 30;
    /**
     * Holds the day-start time in milliseconds up to which varys counts have been sent;
     * logVarysGreyLog reads and writes it.
     */
    private static final String PREF_KEY_VARYS_LAST_LOG_DATE = "PREF_KEY_VARYS_LAST_LOG_DATE";

    public TutorApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                long applicationStartElapsedTime, long applicationStartMillisTime,
                                Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
        this.application = application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This expression is always true, so StrictMode stays off and the initializer is set to
        // online.
        boolean online = "online".startsWith("online");

        // Other processes of the app get only the parent's onCreate and skip all setup below.
        if (!ProcessNameHelper.isMainProcess(application)) {
            return;
        }

        // The same cookie store goes to AppEnvironment and to AppInitializer, so both share one
        // set of cookies.
        PersistentCookieStore cookieStore = new PersistentCookieStore(application);
        initYtkCommon(application, cookieStore);
        AppInitializer.create().setOnline(online)
                .setDebugMode(false)
                .with(ShareHelper.createAppConfig())
                .with(LogoutHandler.createLoginListener())
                .with(LogoutHandler.createPushListener())
                .with(FallbackProvider.create())
                .with(UriNavigatorFactory.createUriNavigator())
                .setCookieStore(cookieStore)
                .with(UserSessionProvider.create())
                .with(EmptyAdapterFactory.create())
                .with(UserStateProvider.createDefaultProvider())
                .with(NotificationConfig.createNotificationConfig())
                .init(application, ProductType.tutor.productId);
        QuickLoginHelper.INSTANCE.loadSwitchConfig();
        // The live module (LiveAndroid) starts through the playback config that it registers.
        ServiceLocator.getPlaybackConfig().init(application);
        // The infra manager is configured before it is started; onTerminate later stops it.
        InfraManager mediatorInfra = ServiceLocator.getInfraManager();
        mediatorInfra.configure(false, true);
        mediatorInfra.start();
        mediatorInfra.setAppStartTime(getApplicationStartMillisTime());
        // Set before initBugly and initSentry, which read Config for test mode and for the
        // environment name.
        Config.setChannel("6d757f0-4510f82");
        Config.setVersionCode(21851);

        initBugly(false);
        initSentry();
        PushInitializer.initPush();
        initRouter();
        // With false, checkTutorLib returns at once and no version check runs.
        checkTutorLib(false);
        // online is true here, so no StrictMode policy is set.
        configStrictMode(online);
        installLeakCanary();

        CrashHandler.install();
        logVarysGreyLog();
        OfflineLogUploader.start();
        registerFrogFlushAction();

        KeyBehaviorManager.triggerRegisterOrLogin();

        // Flutter starts, and its native state callbacks register, only when FlutterEnv reports
        // that it is enabled.
        if (FlutterEnv.isEnabled()){
            Flutter.startInitialization(application);
            nl.littlerobots.flutter.native_state.StateRegistry.registerCallbacks(application);
        }
    }

    private void checkTutorLib(boolean debug) {
        boolean need_check = debug;

        if (!need_check) {
            return;
        }

        // When checking is on, a version name that differs from R.string.tutor_lib_version stops
        // startup with a RuntimeException.
        if (!TextUtils.equals(AppInfoHelper.getAppVersion(),
                ResourceUtils.getString(R.string.tutor_lib_version))) {
            throw new RuntimeException("R.string.tutor_lib_version must be equals to package version name");
        }
    }

    private void configStrictMode(boolean online) {
        if (!online) {
            // Violations are only logged, never fatal; the checks cover all thread checks plus
            // leaked SQLite and Closeable objects.
            StrictMode.ThreadPolicy.Builder threadPolicy = new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog();
            StrictMode.setThreadPolicy(threadPolicy.build());

            StrictMode.VmPolicy.Builder vmPolicy = new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog();
            StrictMode.setVmPolicy(vmPolicy.build());
        }
    }

    protected void installLeakCanary() {
        // keep empty
    }

    private void initYtkCommon(final Application application, final CookieStore cookieStore) {
        AppEnvironment.getInstance().init(application, cookieStore);
    }

    private void initRouter() {
        RouteRegistry.registerRoutes();
    }

    private void initBugly(boolean debug) {
        // Whether Bugly may collect IDs follows whether the policy agreement has been shown.
        boolean policyShown = new AgreementManager().isPolicyShown();
        CrashReport.enableObtainId(application, policyShown);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        strategy.setAppChannel(ChannelReader.getChannel());
        // Bugly's app version is a fixed string here, while the channel comes from ChannelReader
        // at run time.
        strategy.setAppVersion("7.18.2");
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                       String errorMessage, String errorStack) {
                // Native and Java crashes are also recorded for Flutter before Bugly handles the
                // crash normally.
                if (crashType == CRASHTYPE_NATIVE
                    || crashType == CRASHTYPE_JAVA_CRASH) {
                    FlutterEnv.recordCrash(errorMessage, errorStack);
                }
                // The parent callback's result is returned as is.
                return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
            }
        });
        String buglyAppId = BuglyReportHelper.getAppId();
        Bugly.init(application, buglyAppId, debug, strategy);

        // Test mode or a blacklisted user marks this device as a development device in Bugly.
        if (Config.isTestMode() || UserHelper.isInBlackList()) {
            Bugly.setIsDevelopmentDevice(application, true);
        }

        BuglyReportHelper.applyUserId();
    }

    private void initSentry() {
        boolean enableSentry = SentryConfig.isSentryEnabled();
        // The enable status is logged whether or not Sentry starts.
        logIsSentryEnable(enableSentry);
        if (enableSentry) {
            SentryAndroid.init(application, options -> {
                // Runs for each event before it is sent. The user id becomes the client version,
                // and the current lesson's episode, category and class type are attached as tags;
                // returning the event keeps it.
                options.setBeforeSend((event, hint) -> {
                    User user = new User();
                    user.setId(ClientVersion.getClientVersion());
                    event.setUser(user);

                    event.setTag("episodeId", String.valueOf(ServiceLocator.getLessonInfo().getEpisodeId()));
                    event.setTag("category", ServiceLocator.getLessonInfo().getCategory());
                    event.setTag("classType", ServiceLocator.getLessonInfo().getClassType());
                    return event;
                });
                // The environment name is Config's mode as text.
                options.setEnvironment(Config.getMode().toString());
            });
        }
    }

    private void logIsSentryEnable(boolean enableSentry) {
        LogEvent.create("/sentry/enable/status")
                .put("enable", String.valueOf(enableSentry))
                .send();
    }

    @Override
    public void onTerminate() {
        // Infra is stopped before the parent's onTerminate runs.
        ServiceLocator.getInfraManager().stop();
        super.onTerminate();
    }

    public void logVarysGreyLog() {
        // Runs on a new single-thread executor, so the counting stays off the calling thread.
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                long todayZeorTime = TimeUtils.getDayStartMillis(TimeUtils.currentTimeMillis());
                // -1 is the default when nothing is stored, and the check below treats it as no
                // record.
                long lastLogTime = PrefsStore.defaultStore().getLong(PREF_KEY_VARYS_LAST_LOG_DATE, -1);
                // 2592000000 ms = 30 days
                if (lastLogTime <= 0 || todayZeorTime - lastLogTime > 2592000000L) {
                    // no usable record: start over from today, so nothing is logged this time
                    lastLogTime = todayZeorTime;
                }
                // If the stored time is two days before today's start T, the loop sends [T-2d,
                // T-1d) and then [T-1d, T), and stops at T. A stored time equal to or after T
                // sends nothing.
                while (lastLogTime < todayZeorTime) {
                    long startTime = lastLogTime;
                    // 86400000 ms = one day
                    long endTime = startTime + 86400000L;
                    int tapeQuestionCount = VarysStatsHelper.countTapeQuestions(startTime, endTime);
                    int liveQuestionCount = VarysStatsHelper.countLiveQuestions(startTime, endTime);
                    LogEvent.create("/varys/stats/count")
                            .put("date", String.valueOf(startTime))
                            .put("tutorCount", String.valueOf(tapeQuestionCount))
                            .put("liveCount", String.valueOf(liveQuestionCount))
                            .send();

                    lastLogTime = endTime;
                }
                // Today's start is stored in every case, so a second run on the same day sends
                // nothing.
                PrefsStore.defaultStore().putLong(PREF_KEY_VARYS_LAST_LOG_DATE, todayZeorTime);
            }
        });
    }

    private void registerFrogFlushAction() {
        // Each stop notification from ForegroundTracker flushes the frog logs; Unit.INSTANCE
        // satisfies the Kotlin function type.
        ForegroundTracker.addStopListener(new Function0<Unit>() {
            public Unit invoke() {
                return flushFrog();
            }
            private Unit flushFrog() {
                FrogConfig.flush();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed before Tinker so that classes outside the main dex can be loaded
        // by the calls that follow.
        MultiDex.install(base);
        Beta.installTinker(this);
    }
}
