/*
 * Bootstraps the app process through a patch-loader application delegate: in the process whose
 * name equals the package name, it fills a TutorConfiguration, copies its parts into static
 * delegate fields, and then sets up cookies, JSON adapters, domains, chat, crash reports, push and
 * routes. onBaseContextAttached runs before onCreate and installs MultiDex and the patch loader
 * first. Order matters inside onCreate: extraInit must fill the configuration before
 * initVallenixModules asserts its fields, and the package mode set there drives the
 * Config.isDevMode() checks in initYtkCommon and initBugly. One PersistentCookieStore is shared by
 * NetworkCookies, the default java.net CookieHandler and the Ytk network config.
 */
package com.bramenia.tutor.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.vallenix.payment.PaymentAppIds;
import com.vallenix.payment.PaymentHelper;
import com.vallenix.tutor.TutorLiveDelegate;
import com.vallenix.tutor.api.callback.JsonCallback;
import com.vallenix.tutor.api.service.ApiServices;
import com.vallenix.tutor.app.AppCallbacks;
import com.vallenix.tutor.app.AppMonitor;
import com.vallenix.tutor.app.EventCallbacks;
import com.vallenix.tutor.app.ModuleInitializer;
import com.vallenix.tutor.app.NetworkCallbacks;
import com.vallenix.tutor.app.RoutePermissionDelegates;
import com.vallenix.tutor.app.SafeDomainDelegates;
import com.vallenix.tutor.app.SingleLoginDelegates;
import com.vallenix.tutor.app.StartupTasks;
import com.vallenix.tutor.app.TutorConfiguration;
import com.vallenix.tutor.app.TutorExamConfig;
import com.vallenix.tutor.app.TutorHomeworkConfig;
import com.vallenix.tutor.app.UiCallbacks;
import com.vallenix.tutor.broadcast.GlobalBroadcastReceiver;
import com.vallenix.tutor.common.config.Config;
import com.vallenix.tutor.common.data.VersionInfo;
import com.vallenix.tutor.common.data.order.item.OrderItem;
import com.vallenix.tutor.common.data.order.listitem.OrderListItem;
import com.vallenix.tutor.common.helper.AppNameProvider;
import com.vallenix.tutor.common.helper.ChannelHelper;
import com.vallenix.tutor.common.helper.CustomerServiceConfigs;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.common.helper.TutorCustomerServiceEventListener;
import com.vallenix.tutor.common.helper.TutorCustomerServiceMessageHandler;
import com.vallenix.tutor.common.helper.TutorCustomerServiceMessageProvider;
import com.vallenix.tutor.common.helper.TutorUrlSettingsProvider;
import com.vallenix.tutor.common.util.DeviceConfig;
import com.vallenix.tutor.common.util.ProxyUtils;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.data.common.Catalog;
import com.vallenix.tutor.data.common.ProductType;
import com.vallenix.tutor.data.course.lesson.BaseListItem;
import com.vallenix.tutor.data.episode.LabelType;
import com.vallenix.tutor.data.order.item.OpenOrderItem;
import com.vallenix.tutor.data.product.BaseProductListItem;
import com.vallenix.tutor.data.product.BaseProductListItemJsonAdapter;
import com.vallenix.tutor.debug.Asserts;
import com.vallenix.tutor.helper.MessageSyncHelper;
import com.vallenix.tutor.helper.ProcessUtils;
import com.vallenix.tutor.helper.UserSession;
import com.vallenix.tutor.helper.notificationcheker.TutorNotificationChecker;
import com.vallenix.tutor.legacy.question.data.accessory.Accessory;
import com.vallenix.tutor.legacy.question.data.answer.Answer;
import com.vallenix.tutor.legacy.question.storage.AccessoryStore;
import com.vallenix.tutor.legacy.question.storage.AnswerStore;
import com.vallenix.tutor.legacy.question.storage.QuestionStore;
import com.vallenix.tutor.legacy.question.storage.SolutionStore;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.module.chat.MessageListFragment;
import com.vallenix.tutor.module.customerservice.CustomerServiceConversationStatusKeeper;
import com.vallenix.tutor.module.external.hometabs.VersionInfoListener;
import com.vallenix.tutor.module.external.message.GroupAndMessageFragment;
import com.vallenix.tutor.module.offlinecache.data.BaseOfflineCacheProduct;
import com.vallenix.tutor.module.offlinecache.service.OfflineCacheService;
import com.vallenix.tutor.module.offlinecache.ui.OfflineReplayListFragment;
import com.vallenix.tutor.module.router.RouteEntry;
import com.vallenix.tutor.module.router.Router;
import com.vallenix.tutor.module.userCenter.BalanceFragment;
import com.vallenix.tutor.module.userCenter.order.OrderListFragment;
import com.vallenix.tutor.network.NetworkCookies;
import com.vallenix.tutor.network.VolleyManager;
import com.vallenix.tutor.network.domainretry.DomainRetryManager;
import com.vallenix.tutor.network.domainretry.DomainSet;
import com.vallenix.tutor.singlelogin.SingleLoginMonitor;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.util.PathUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.bramenia.android.common.assignment.comment.gallery.GalleryAttachmentJsonAdapter;
import com.bramenia.android.common.util.AppContext;
import com.bramenia.android.common.util.CommonUtils;
import com.bramenia.android.common.util.ResUtils;
import com.bramenia.customerservice.CustomerServiceHelper;
import com.bramenia.customerservice.CustomerServiceManager;
import com.bramenia.customerservice.model.ConversationModel;
import com.bramenia.tutor.account.router.AccountRouteProvider;
import com.bramenia.tutor.account.ui.AccountFragment;
import com.bramenia.tutor.app.cookie.PersistentCookieStore;
import com.bramenia.tutor.push.TutorPushManager;
import com.zensazo.android.common.ape.tex.TexSupport;
import com.zensazo.android.common.app.YtkApp;
import com.zensazo.android.common.imgactivity.ImgActivityConfig;
import com.zensazo.android.common.imgactivity.data.GalleryAttachment;
import com.zensazo.android.common.json.JsonMapper;
import com.zensazo.android.common.network.YtkNetwork;
import com.zensazo.android.common.network.host.HostSets;
import com.zensazo.android.common.ubb.UbbRegistry;
import com.zensazo.tutor.R;
import com.zensazo.tutor.SocialPlatforms;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.util.Locale;

@SuppressWarnings("ucd")
public class TutorApplication extends DefaultApplicationLike {

    /**
     * The real Application behind this delegate; every init step uses it, and onCreate skips all
     * setup when it is null.
     */
    private Application application;

    /**
     * Passes zero flags, a false verify flag, zero start times and a null result intent to the
     * superclass.
     */
    public TutorApplication(Application application) {
        super(application, 0, false, 0, 0, null);
        this.application = application;
    }

    public TutorApplication(Application application, int tinkerFlags,
                            boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                            long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
        this.application = application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The expression is always true, so configuration.online is true and initVallenixModules
        // picks PackageMode.ONLINE.
        boolean onlineFlag = "online".startsWith("online");
        // Flows into Config.setDebug, CustomerServiceManager.setDebug and the debug argument of
        // Bugly.init.
        boolean debugFlag = false;

        // Stays false when application is null, so onCreate then returns before any setup.
        boolean isMainProcess = false;
        if (application != null) {
            String packageName = application.getPackageName();
            String processName = ProcessUtils.getProcessName();
            // When the first lookup yields null or an empty name, it retries with the lookup that
            // takes the application.
            if(TextUtils.isEmpty(processName)) {
                processName = ProcessUtils.getProcessName(application);
            }
            // Only the default process, named exactly after the package, counts as main; a process
            // such as "pkg:push" does not match.
            isMainProcess = TextUtils.equals(packageName, processName);
        }

        // Secondary processes return here, so none of the static delegates or SDKs below are set
        // up in them.
        if (!isMainProcess) {
            return ;
        }

        // One instance goes to both the configuration and initYtkCommon, so both network stacks
        // read and write the same cookies.
        PersistentCookieStore cookieStore = new PersistentCookieStore(application);

        // this is for vallenix modules
        TutorConfiguration configuration = new TutorConfiguration();
        configuration.online = onlineFlag;
        configuration.debug = debugFlag;

        // Must run before initVallenixModules, which asserts that the cookie store, listeners and
        // callbacks set here are not null.
        extraInit(configuration, cookieStore);

        initVallenixModules(application, configuration);
        // Runs after initVallenixModules because it reads Config.isDevMode(), which depends on the
        // package mode set there.
        initYtkCommon(application, cookieStore);

        Config.setRevision("2b83db9");
        // Runs after initVallenixModules because it reads Config.isDevMode() and UserSession to
        // choose the app id and the reported user id.
        initBugly(debugFlag);
        // Push starts here only for a logged-in user.
        initPushManager();
        initRouter();

        // With false, checkTutorLib skips the version comparison and returns.
        checkTutorLib(false);
    }

    /**
     * 校验 tutor_lib_version 与包的版本名是否一致。
     *
     * @param buildConfigDebug 为 true 时进行校验，不一致则抛出异常
     */
    private void checkTutorLib(boolean buildConfigDebug) {

        //checkVersionName
        if (buildConfigDebug) {
            if (!TextUtils.equals(AppNameProvider.getVersionName(application), ResourceUtils.getString(R.string.tutor_lib_version))) {
                throw new RuntimeException("R.string.tutor_lib_version must be equals to package version name");
            }
        }
    }

    /**
     * Sets every configuration field that initVallenixModules asserts on; examConfig and
     * homeworkConfig are not assigned here, so they reach the exam and homework configs as the
     * TutorConfiguration holds them.
     */
    private void extraInit(TutorConfiguration configuration, PersistentCookieStore cookieStore) {
        SocialPlatforms.AppIds ykConfig = new SocialPlatforms.AppIds();
        // The QQ and WeChat ids feed both SocialPlatforms and PaymentAppIds in
        // initVallenixModules; the Weibo id goes only to SocialPlatforms.
        ykConfig.qqAppId = "YOUR_QQ_APP_ID";
        ykConfig.wechatAppId = "YOUR_WECHAT_APP_ID";
        ykConfig.weiboAppId = "YOUR_WEIBO_APP_ID";
        configuration.shareConfig = ykConfig;
        configuration.singleLoginListener = new TutorSingleLoginListener();
        configuration.singleLoginConfirmDialogListener = new TutorSingleLoginConfirmDialogListener();
        configuration.safeDomainStatusProvider = new TutorSafeDomainStatusProvider();
        configuration.routePermissionChecker = new TutorRoutePermissionChecker();
        configuration.cookieStore = cookieStore;
        configuration.appCallbacks = new TutorAppCallbacks();
        configuration.networkCallbacks = new TutorNetworkCallbacks();
        // A proxy that implements the listener interface with empty methods, so the non-null
        // assertion in initVallenixModules passes without a real listener.
        configuration.eventListener = ProxyUtils.createEmptyImpl(EventCallbacks.Listener.class);
        configuration.uiCallbacks = new TutorUiCallbacks();
    }

    /**
     * Copies configuration parts into static holders, then starts the stores, JSON registries,
     * domains, SDKs and the chat client in a fixed order.
     */
    private void initVallenixModules(Application application, TutorConfiguration configuration) {
        Asserts.check(configuration.cookieStore != null);
        NetworkCookies.setCookieStore(configuration.cookieStore);
        // The network callbacks are optional; when null, NetworkCallbacks.callbacks keeps whatever
        // it held.
        if (configuration.networkCallbacks != null) {
            NetworkCallbacks.callbacks = configuration.networkCallbacks;
        }
        Asserts.check(configuration.eventListener != null);
        EventCallbacks.listener = configuration.eventListener;

        ModuleInitializer moduleInitializer = new ModuleInitializer();
        boolean onlineFlag = configuration.online;
        boolean debugFlag = configuration.debug;
        AppContext.application = application;
        // The id 311 is compared against ProductType.tutor.productId below to decide the version
        // check.
        AppContext.productId = 311;
        CommonUtils.init(application);
        Config.setDebug(debugFlag);
        // This package mode is what Config.isDevMode() later reflects when the domain set, the Ytk
        // host set and the crash-report app id are chosen.
        Config.setPackageMode(onlineFlag ? Config.PackageMode.ONLINE : Config.PackageMode.TEST);
        QuestionStore.init();
        AnswerStore.init();
        AccessoryStore.init();
        SolutionStore.init();
        // CookieSyncManager.createInstance must precede any CookieSyncManager.getInstance call in
        // the WebView cookie API.
        CookieSyncManager.createInstance(application);
        moduleInitializer.init(application);

        // Two JSON registries are filled: JsonMapper gets Ytk adapters for Answer and Accessory,
        // while JsonHelper gets its own adapters for the same two types plus the order, catalog,
        // label, list and offline-cache types.
        JsonMapper.registerTypeAdapter(Answer.class, new Answer.YtkJsonAdapter());
        JsonMapper.registerTypeAdapter(Accessory.class, new Accessory.YtkJsonAdapter());
        JsonHelper.registerTypeAdapter(Answer.class, new Answer.JsonAdapter());
        JsonHelper.registerTypeAdapter(Accessory.class, new Accessory.JsonAdapter());
        JsonHelper.registerTypeAdapter(OpenOrderItem.class, new OpenOrderItem.JsonAdapter());
        JsonHelper.registerTypeAdapter(OrderListItem.class, new OrderListItem.JsonAdapter());
        JsonHelper.registerTypeAdapter(OrderItem.class, new OrderItem.JsonAdapter());
        JsonHelper.registerTypeAdapter(Catalog.class, new Catalog.JsonAdapter());
        JsonHelper.registerTypeAdapter(LabelType.class, new LabelType.JsonAdapter());
        JsonHelper.registerTypeAdapter(BaseListItem.class, new BaseListItem.JsonAdapter());
        JsonHelper.registerTypeAdapter(BaseProductListItem.class, new BaseProductListItemJsonAdapter());
        JsonHelper.registerTypeAdapter(BaseOfflineCacheProduct.class, new BaseOfflineCacheProduct.JsonAdapter());

        // Non-dev builds use DomainSet.online; dev builds use the debug domain set from
        // DomainRetryManager.
        DomainRetryManager.setDomainSet(!Config.isDevMode() ? DomainSet.online
                : DomainRetryManager.getDebugDomainSet());

        // Makes java.net connections share the cookie store given to NetworkCookies, and accept
        // cookies from any host.
        CookieHandler.setDefault(new CookieManager(NetworkCookies.getCookieStore(), CookiePolicy.ACCEPT_ALL));

        // 其他外接的
        VolleyManager.INSTANCE.init(application);
        LiveAndroid.init(application, TutorLiveDelegate.getInstance());

        // prepare is called before run.
        StartupTasks.prepare();
        StartupTasks.run();

        SocialPlatforms.AppIds shareConfig = configuration.shareConfig;
        SocialPlatforms.instance = new SocialPlatforms(shareConfig);
        // Payment reuses the QQ and WeChat ids from shareConfig; shareConfig is not asserted, and
        // extraInit is what sets it.
        PaymentHelper.appIds = new PaymentAppIds(configuration.shareConfig.qqAppId, configuration.shareConfig.wechatAppId);
        Asserts.check(configuration.singleLoginListener != null);
        // The single-login listener, safe-domain provider and route checker are each asserted
        // non-null and then wrapped through ProxyUtils.wrap; the confirm-dialog listener is
        // assigned as is, with no check.
        SingleLoginDelegates.listener = ProxyUtils.wrap(configuration.singleLoginListener, SingleLoginDelegates.Listener.class);
        SingleLoginDelegates.confirmDialogListener = configuration.singleLoginConfirmDialogListener;
        Asserts.check(configuration.safeDomainStatusProvider != null);
        SafeDomainDelegates.statusProvider = ProxyUtils.wrap(configuration.safeDomainStatusProvider, SafeDomainDelegates.StatusProvider.class);
        Asserts.check(configuration.routePermissionChecker != null);
        RoutePermissionDelegates.checker = ProxyUtils.wrap(configuration.routePermissionChecker, RoutePermissionDelegates.Checker.class);
        Asserts.check(configuration.appCallbacks != null);
        AppCallbacks.callbacks = configuration.appCallbacks;
        // The version check runs only when 311 differs from ProductType.tutor.productId.
        if (AppContext.productId != ProductType.tutor.productId) {
            ApiServices.getInstance().versionApi().checkVersion(new JsonCallback<>(new VersionInfoListener(), JsonCallback.DEFAULT_ERROR_LISTENER, VersionInfo.class));
        }
        TutorNotificationChecker.refreshSummary(true);
        Asserts.check(configuration.uiCallbacks != null);
        UiCallbacks.callbacks = configuration.uiCallbacks;
        // These take the exam and homework config fields from the configuration as they stand,
        // since extraInit does not assign them.
        TutorExamConfig.instance = configuration.examConfig;
        TutorHomeworkConfig.instance = configuration.homeworkConfig;

        initEmojiConfig(application);
        initKeFuConfig(application, debugFlag);

        initSingleLoginMonitor();
        // API 24 及以上动态注册全局广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            GlobalBroadcastReceiver.register();
        }
    }

    /**
     * Activity lifecycle callbacks exist from API 14, hence the target-API annotation.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(android.app.Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * 注册单点登录监控
     */
    private void initSingleLoginMonitor() {
        // SingleLoginMonitor receives lifecycle events for every activity in this process from
        // here on.
        application.registerActivityLifecycleCallbacks(new SingleLoginMonitor());
    }

    private void initEmojiConfig(Application application) {
        PathUtil.getInstance().initDirs("tutor", "ease", application);
    }

    /**
     * Starts the customer-service chat client once per process, then on every call installs the
     * message provider, event listener, URL settings and message handler and starts the
     * login-dependent services.
     */
    private void initKeFuConfig(Application application, boolean debugFlag) {
        CustomerServiceManager manager = CustomerServiceManager.getInstance();
        CustomerServiceConversationStatusKeeper keeper = CustomerServiceConversationStatusKeeper.getInstance();
        // The initialized flag keeps ChatClient.init and the message-listener registration from
        // running twice.
        if (!manager.initialized) {
            // The app key and tenant id come from string resources in the customerservice module.
            ChatClient.Options options = new ChatClient.Options()
                    .setAppkey(ResUtils.getString(com.bramenia.customerservice.R.string.easemob_appkey))
                    .setTenantId(ResUtils.getString(com.bramenia.customerservice.R.string.easemob_tenant_id));
            ChatClient.getInstance().init(application, options);
            manager.helper = new CustomerServiceHelper();
            manager.helper.init(application);
            CustomerServiceManager.setDebug(debugFlag);
            manager.context = application;
            manager.mainHandler = new Handler(Looper.getMainLooper());
            ChatClient.getInstance().chatManager().addMessageListener(manager.messageListener);
            // Marked initialized before pending tasks run, and hasPendingTask is cleared only
            // after they finish; conversationModel and statusKeeper are set after them, so pending
            // tasks run while those two fields still hold their earlier values.
            manager.initialized = true;
            // 执行初始化前挂起的任务
            if (manager.hasPendingTask) {
                manager.runPendingTask();
                manager.hasPendingTask = false;
            }
            manager.conversationModel = new ConversationModel();
            manager.statusKeeper = keeper;
        }

        // 初始化自定义消息
        CustomerServiceManager.getInstance().messageProvider = new TutorCustomerServiceMessageProvider();
        CustomerServiceManager.getInstance().eventListener = new TutorCustomerServiceEventListener();

        // 更新urlsettings
        CustomerServiceHelper helper = CustomerServiceManager.getInstance().helper;
        CustomerServiceHelper.UrlSettingsProvider urlSettingsProvider;
        // An existing provider in CustomerServiceConfigs is reused; otherwise a
        // TutorUrlSettingsProvider is created and stored there, so later calls reuse that same
        // instance.
        if (CustomerServiceConfigs.urlSettingsProvider != null) {
            urlSettingsProvider = CustomerServiceConfigs.urlSettingsProvider;
        } else {
            urlSettingsProvider = new TutorUrlSettingsProvider();
            CustomerServiceConfigs.urlSettingsProvider = urlSettingsProvider;
        }
        helper.setUrlSettingsProvider(urlSettingsProvider);
        CustomerServiceManager.getInstance().helper.messageHandler = new TutorCustomerServiceMessageHandler();

        MessageSyncHelper.getInstance().sync();

        AppMonitor.init(application);

        // 检查有效登录
        if (UserSession.isLoggedIn()) {
            UserSession.checkLoginValid();
        }

        // 启动缓存服务
        if (311 != ProductType.tutor.productId) {
            OfflineCacheService.init();
            if (UserSession.isLoggedIn()) {
                OfflineCacheService.start(application);
            }
        }
    }

    /**
     * Hands the application and the shared cookie store to YtkCommonConfig before YtkApp and
     * YtkNetwork read its delegates, so the store set here is the one the Ytk stack sees.
     */
    private void initYtkCommon(Application application, CookieStore cookieStore) {
        YtkCommonConfig config = YtkCommonConfig.getInstance();
        config.application = application;
        config.cookieStore = cookieStore;
        YtkApp.init(config.appDelegate);
        YtkNetwork.init(config.networkDelegate);
        // Repeats the dev-mode domain choice from initVallenixModules so the Ytk host set matches it:
        // OL for online domains, DEV otherwise.
        DomainSet set = !Config.isDevMode() ? DomainSet.online : DomainRetryManager.getDebugDomainSet();
        // Maps the domain choice to a Ytk host type: DomainSet.online gives OL, and any other set
        // gives DEV.
        YtkNetwork.getInstance()
                .setHostSet(set == DomainSet.online ? HostSets.Type.OL.getName() : HostSets.Type.DEV.getName());
        TexSupport.init();
        UbbRegistry.init(YtkCommonConfig.ubbDelegate);
        ImgActivityConfig.init(YtkCommonConfig.imgActivityDelegate);
        // Registered in JsonMapper only, unlike the adapters in initVallenixModules that also go
        // into JsonHelper.
        JsonMapper.registerTypeAdapter(GalleryAttachment.class, new GalleryAttachmentJsonAdapter());
    }

    private void initPushManager() {
        if (UserSession.isLoggedIn()) {
            TutorPushManager.init(application);
        }
    }

    private void initBugly(boolean isDebug) {
        // Dev-mode builds report under a separate crash-report app id.
        String appId = Config.isDevMode() ? "YOUR_BUGLY_DEV_APP_ID" : "YOUR_BUGLY_APP_ID";
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        strategy.setAppChannel(ChannelHelper.getChannel());
        strategy.setAppVersion("5.12.0");
        Bugly.init(application, appId, isDebug, strategy);

        // 开发设备
        if (Config.isDevMode() || UserSession.isTestUser()) {
            Bugly.setIsDevelopmentDevice(application, true);
        }

        String id;
        // Crashes are keyed by user id when logged in and by device id otherwise; in dev mode the
        // server env is appended, so user 1001 on env "test" is reported as "1001-test".
        if (UserSession.isLoggedIn()) {
             id = String.valueOf(UserSession.getUserId());
        } else {
            id = String.valueOf(DeviceConfig.deviceId);
        }
        if (Config.isDevMode()) {
            id = String.format(Locale.getDefault(), "%s-%s", id, Config.getServerEnv());
        }
        CrashReport.setUserId(id);
    }


    /**
     * BalanceFragment is reachable from two paths, "tutor/user/money" and
     * "tutor/user/balanceAndCoupon"; the account route provider is added after the fixed routes.
     */
    private void initRouter() {
        Router.addRoute(new RouteEntry(true, BalanceFragment.class, "tutor/user/money"));
        Router.addRoute(new RouteEntry(true, AccountFragment.class, "tutor/user/account"));
        Router.addRoute(new RouteEntry(true, MessageListFragment.class, "tutor/user/message/list"));
        Router.addRoute(new RouteEntry(true, OrderListFragment.class, "tutor/user/order/list"));
        Router.addRoute(new RouteEntry(true, BalanceFragment.class, "tutor/user/balanceAndCoupon"));
        Router.addRoute(new RouteEntry(true, GroupAndMessageFragment.class, "tutor/user/groupAndMessage"));
        Router.addRoute(new RouteEntry(true, OfflineReplayListFragment.class, "tutor/user/offlineReplay/list"));
        Router.addRouteProvider(new AccountRouteProvider());
    }

    /**
     * The framework calls this before onCreate.
     */
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex.install must come before any class from a secondary dex file is loaded, so it
        // runs ahead of the patch loader.
        MultiDex.install(base);
        TinkerHelper.installTinker(this);
    }

}
