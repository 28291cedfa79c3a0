/*
 * Wires process-wide services together at application start from a set of configuration objects. A
 * caller gets an instance from create(), fills it through the setters or the type-overloaded
 * with(...) methods, and then calls init once. init installs each config into its static holder
 * and runs AppStartupHelper.init. It then sets up storage, sharing, routing, notifications, the
 * user session and lifecycle tracking, in a fixed order. Most configs are checked with
 * AssertHelper before they are installed. deserializerConfig and cacheStore are optional.
 */
package com.bramenia.tutor.module.init;

import android.app.Application;
import android.os.Build;

import com.vallenix.tutor.app.ActivityTracker;
import com.vallenix.tutor.app.helper.InviteFreshConfigHelper;
import com.vallenix.tutor.app.helper.TutorNotificationChecker;
import com.vallenix.tutor.app.b.NotificationConfigProvider;
import com.vallenix.tutor.app.b.ReservedHolder;
import com.vallenix.tutor.app.b.ServiceHolder;
import com.vallenix.tutor.app.b.StudyPhaseProvider;
import com.vallenix.tutor.app.b.UserStateProvider;
import com.vallenix.tutor.component.broadcast.GlobalBroadcastReceiver;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.appconfig.AppConfigManager;
import com.bramenia.android.common.FeatureSwitch;
import com.bramenia.android.common.storage.FallbackStrategy;
import com.bramenia.android.common.storage.KeyValueStore;
import com.bramenia.android.common.model.ProductType;
import com.bramenia.android.common.util.AssertHelper;
import com.bramenia.android.common.util.OaidHelper;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.navigation.NavBarProvider;
import com.bramenia.tutor.infra.network.CookieStoreWrapper;
import com.bramenia.tutor.infra.router.Router;
import com.zensazo.tutor.ShareManager;

import java.net.CookieStore;

public class AppInitializer {
    /**
     * Each field only holds what a setter stored until init() hands it to its static holder;
     * nothing here is read after init.
     */
    private boolean online;
    private boolean debugMode;
    private CookieStore cookieStore;
    private ShareManager.ShareConfig startupConfig;
    private com.vallenix.tutor.app.b.AppInitializer.Service cacheConfig;
    private com.vallenix.tutor.app.b.AppInitializer.InitCallback cacheStore;
    private NavBarProvider.UrlHandler navigationConfig;
    private ServiceHolder.Holder eventConfig;
    private StudyPhaseProvider.Source pageConfig;
    private ReservedHolder.Reserved deserializerConfig;
    private UserStateProvider.LoginState userConfig;
    private NotificationConfigProvider.Config mediaConfig;

    /**
     * Starts an empty builder; every field is false or null until a setter fills it.
     */
    public static AppInitializer create() {
        return new AppInitializer();
    }

    /**
     * Private so that instances come only from create().
     */
    private AppInitializer() {}

    public AppInitializer setOnline(boolean online) {
        this.online = online;
        return this;
    }

    public AppInitializer setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public AppInitializer setStartupConfig(ShareManager.ShareConfig startupConfig) {
        this.startupConfig = startupConfig;
        return this;
    }

    public AppInitializer setCacheConfig(com.vallenix.tutor.app.b.AppInitializer.Service cacheConfig) {
        this.cacheConfig = cacheConfig;
        return this;
    }

    public AppInitializer setNavigationConfig(NavBarProvider.UrlHandler navigationConfig) {
        this.navigationConfig = navigationConfig;
        return this;
    }

    public AppInitializer setEventConfig(ServiceHolder.Holder eventConfig) {
        this.eventConfig = eventConfig;
        return this;
    }

    public AppInitializer setCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        return this;
    }

    public AppInitializer setPageConfig(StudyPhaseProvider.Source pageConfig) {
        this.pageConfig = pageConfig;
        return this;
    }

    public AppInitializer setDeserializerConfig(ReservedHolder.Reserved deserializerConfig) {
        this.deserializerConfig = deserializerConfig;
        return this;
    }

    public AppInitializer setUserConfig(UserStateProvider.LoginState userConfig) {
        this.userConfig = userConfig;
        return this;
    }

    public AppInitializer setCacheStore(com.vallenix.tutor.app.b.AppInitializer.InitCallback cacheStore) {
        this.cacheStore = cacheStore;
        return this;
    }

    public AppInitializer setMediaConfig(NotificationConfigProvider.Config mediaConfig) {
        this.mediaConfig = mediaConfig;
        return this;
    }

    // with(...) sets whichever config its argument's type belongs to, as the setters above do.

    public AppInitializer with(ShareManager.ShareConfig config) {
        return setStartupConfig(config);
    }

    public AppInitializer with(com.vallenix.tutor.app.b.AppInitializer.Service config) {
        return setCacheConfig(config);
    }

    public AppInitializer with(com.vallenix.tutor.app.b.AppInitializer.InitCallback callback) {
        return setCacheStore(callback);
    }

    public AppInitializer with(NavBarProvider.UrlHandler handler) {
        return setNavigationConfig(handler);
    }

    public AppInitializer with(ServiceHolder.Holder holder) {
        return setEventConfig(holder);
    }

    public AppInitializer with(StudyPhaseProvider.Source source) {
        return setPageConfig(source);
    }

    public AppInitializer with(ReservedHolder.Reserved reserved) {
        return setDeserializerConfig(reserved);
    }

    public AppInitializer with(UserStateProvider.LoginState loginState) {
        return setUserConfig(loginState);
    }

    public AppInitializer with(NotificationConfigProvider.Config config) {
        return setMediaConfig(config);
    }

    /**
     * Runs the whole startup sequence once with the collected configs and returns true whenever it
     * completes; productId is passed on to AppStartupHelper and compared with the tutor product
     * below.
     */
    public boolean init(Application app, int productId) {
        AssertHelper.assertTrue(cookieStore != null);
        // Installed before startupHelper.init, because that method's initNetwork builds the
        // default CookieManager from CookieStoreWrapper.getInstance().
        CookieStoreWrapper.install(cookieStore);
        // Optional: when no deserializerConfig was set, ReservedHolder is left unchanged.
        if (deserializerConfig != null) {
            ReservedHolder.setReserved(deserializerConfig);
        }
        AssertHelper.assertTrue(userConfig != null);
        UserStateProvider.setProvider(userConfig);

        // The checker reads the provider when it is called, not now, so it follows whatever
        // provider UserStateProvider holds at that moment.
        FeatureSwitch.setChecker(new FeatureSwitch.EnabledChecker() {
            @Override
            public boolean check() {
                return UserStateProvider.getProvider().isNightModeEnabled();
            }
        });

        // Runs after the cookie store and user provider are installed, since its steps read user
        // and cookie state.
        AppStartupHelper startupHelper = new AppStartupHelper();
        startupHelper.init(app, online, debugMode, productId);

        // The fallback reads "tutorkv_in_mmkv_black_list", which AppStartupHelper's config
        // transform derives from "tutorkv_mmkv_black_list". A missing key defaults to -1, which
        // never equals 0 or 1, so fallback only happens when both keys are present.
        KeyValueStore.KeyValueStoreManager.init(app, new FallbackStrategy() {
            // mmkv switched off and the current user is on the black list
            @Override
            public boolean shouldFallback() {
                return AppConfigManager.INSTANCE.getValue("tutorkv_mmkv_enabled", -1) == 0 &&
                        AppConfigManager.INSTANCE.getValue("tutorkv_in_mmkv_black_list", -1) == 1;
            }
        });
        // startupConfig is not asserted, yet its fields are read directly on the next two lines,
        // so it must be set before init.
        ShareManager.create(startupConfig);
        ServiceLocator.getShareService().setAppIds(startupConfig.tencentAppId, startupConfig.wechatAppId);
        // The default route scheme is built from the same wechatAppId that the share service
        // receives.
        Router.setDefaultScheme(new Router.RouteScheme(startupConfig.wechatAppId));

        AssertHelper.assertTrue(cacheConfig != null);
        com.vallenix.tutor.app.b.AppInitializer.setService(cacheConfig);
        // cacheStore is handed over even when it is null; only cacheConfig is asserted.
        com.vallenix.tutor.app.b.AppInitializer.setInitCallback(cacheStore);

        AssertHelper.assertTrue(eventConfig != null);
        ServiceHolder.setHolder(eventConfig);

        AssertHelper.assertTrue(navigationConfig != null);
        NavBarProvider.setHandler(navigationConfig);

        AssertHelper.assertTrue(pageConfig != null);
        StudyPhaseProvider.setSource(pageConfig);

        // Radio service init and the notification refresh run before mediaConfig is installed on
        // the lines below.
        ServiceLocator.getRadioService().init();
        TutorNotificationChecker.refresh(true);
        AssertHelper.assertTrue(mediaConfig != null);
        NotificationConfigProvider.setProvider(mediaConfig);
        // Config refresh comes after all holders are installed, so values that arrive can reach
        // installed providers.
        AppConfigManager.refreshConfigs();

        InviteFreshConfigHelper.fetchConfig();


        // Only for a session that is already logged in at startup; a logged-out start skips the
        // user-change handling.
        if (UserHelper.isLoggedIn()) {
            UserHelper.onUserChanged();
        }

        // The product service is started only when the product is not tutor and a user is logged
        // in; both conditions must hold.
        if (productId != ProductType.tutor.productId) {
            if (UserHelper.isLoggedIn()) {
                ServiceLocator.getProductService().init(app);
            }
        }

        app.registerActivityLifecycleCallbacks(new ActivityTracker());
        // The global broadcast receiver is registered only on API 24 (Android N) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            GlobalBroadcastReceiver.register();
        }
        OaidHelper.init(app);
        FragmentLifecycleLogger.registerFragmentLogger(app);
        return true;
    }
}
