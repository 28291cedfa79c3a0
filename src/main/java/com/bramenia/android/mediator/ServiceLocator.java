/*
 * Hands each module its implementation of a service interface. resolve looks in a fixed order:
 * first an object passed to register, then the first implementation that java.util.ServiceLoader
 * finds, then a built-in default chosen by exact class, and otherwise null. The typed getters wrap
 * resolve. Some add their own fallback when resolve gives null, and some keep their first result
 * in a static field behind a synchronized method so that all callers share one instance. A getter
 * without a cache builds a new object on each call that ends at the ServiceLoader or a default.
 * Router groups and the user-data map are shared state that the app fills, and any registration
 * must come before the first call that caches its type.
 */
package com.bramenia.android.mediator;

import com.bramenia.android.mediator.activitycontrol.ActivityControl;
import com.bramenia.android.mediator.activitycontrol.NoOpActivityControl;
import com.bramenia.android.mediator.fragment3.DefaultFragmentProvider;
import com.bramenia.android.mediator.fragment3.FragmentProvider;
import com.bramenia.android.mediator.lesson.EmptyLessonBundleSource;
import com.bramenia.android.mediator.lesson.LessonBundleSource;
import com.bramenia.android.mediator.pageconfig.DefaultPageConfig;
import com.bramenia.android.mediator.pageconfig.PageConfig;
import com.bramenia.android.mediator.playback.DefaultPlaybackConfig;
import com.bramenia.android.mediator.playback.PlaybackConfig;
import com.bramenia.android.mediator.scheme.DefaultSchemeHandler;
import com.bramenia.android.mediator.scheme.SchemeHandler;

/**
 * 按接口类型获取各模块的实现，未找到已注册的实现时返回默认实现
 */
public class ServiceLocator
{

    /**
     * Returns the implementation registered through java.util.ServiceLoader when it gives one, otherwise a new
     * default instance for the type, or null for a type not listed below.
     */
    public static <T> T resolve(final Class<T> type)
    {
        // An implementation that the app registered at run time comes first.
        Object own = registered.get(type);
        // A registered object is returned before any lookup, so register overrides both
        // ServiceLoader providers and defaults for that exact Class key. type.cast throws
        // ClassCastException if the stored object is not a T; register's generic signature keeps
        // the two matched for callers that use it with plain types.
        if (own != null) {
            return type.cast(own);
        }

        // The first implementation that the ServiceLoader finds for the type wins.
        T t = null;
        // Inside this loop, registered names the loaded implementation and hides the static map. A
        // new ServiceLoader is built on every call, so each call creates a fresh provider object.
        // Breaking after the first leaves later providers uninstantiated, so the first in the
        // loader's order wins. A provider entry that fails to load throws
        // ServiceConfigurationError out of resolve instead of falling through to the defaults.
        for (T registered : java.util.ServiceLoader.load(type)) { t = registered; break; }

        // A provider found by ServiceLoader returns here, so the defaults below are used only when
        // no provider is on the class path.
        if(t!=null)
        {
            return t;
        }

        // Each branch compares the exact Class object with ==, so asking for a subtype, or for a
        // same-named interface in another package, does not match. For example, the imported
        // FragmentProvider from fragment3 and fragment2.FragmentProvider have separate branches.
        // Every branch builds a new object, so a getter without a cache gets a different default
        // instance, with its own state, on each call.
        if(type == FragmentProvider.class)
        {
            // The unchecked cast compiles for any class; only each branch's pairing of type and
            // class keeps the object assignable to T. A branch that paired an interface with a
            // class not implementing it would fail with ClassCastException at the caller, where
            // the erased T is checked.
            @SuppressWarnings("unchecked")
            T result = (T) new DefaultFragmentProvider();
            return result;
        }else if(type == PageConfig.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new DefaultPageConfig();
            return result;
        }else if(type == LessonBundleSource.class)
        {
            @SuppressWarnings("unchecked")
            T result =
                (T) new EmptyLessonBundleSource();
            return result;
        }else if(type == ActivityControl.class)
        {
            // This NoOpActivityControl is also the object whose getFragmentClass backs
            // getMyCourseService when no ActivityControl is registered or loaded.
            @SuppressWarnings("unchecked")
            T result = (T) new NoOpActivityControl();
            return result;
        }else if(type == SchemeHandler.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new DefaultSchemeHandler();
            return result;
        }else if(type == PlaybackConfig.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new DefaultPlaybackConfig();
            return result;
        }else if(type == com.bramenia.android.mediator.fragment.FragmentRouter.class)
        {
            // fragment.FragmentRouter and navigation.FragmentRouter further down are different
            // interfaces with different defaults: DefaultFragmentRouter here, AppRouter there.
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.fragment.DefaultFragmentRouter();
            return result;
        }else if(type == com.bramenia.android.mediator.action.Action.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.action.NoopAction();
            return result;
        }else if(type == com.bramenia.android.mediator.tab.TabSource.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.tab.EmptyTabSource();
            return result;
        }else if(type == com.bramenia.android.mediator.cart.CartCallback.class)
        {
            // CartCallback is answered with a new CartState on each call, so anything stored in
            // one is not seen by the next getCartCallback call unless an implementation is
            // registered.
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.cart.CartState();
            return result;
        }else if(type == com.bramenia.android.mediator.feature.FeatureProvider.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.feature.DefaultFeatureProvider();
            return result;
        }else if(type == com.bramenia.android.mediator.account.AccountProvider.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.account.DefaultAccountProvider();
            return result;
        }else if(type == com.bramenia.android.mediator.notification.NotificationProvider.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.notification.DefaultNotificationProvider();
            return result;
        }else if(type == com.bramenia.android.mediator.fragment2.FragmentProvider.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.fragment2.DefaultFragmentProvider();
            return result;
        }else if(type == com.bramenia.android.mediator.lifecycle.ModuleLifecycle.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.lifecycle.ModuleLifecycleAdapter();
            return result;
        }else if(type == com.bramenia.android.mediator.fragmentspec.FragmentSpec.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.fragmentspec.EmptyFragmentSpec();
            return result;
        }else if(type == com.bramenia.android.mediator.pagecontrol.PageController.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.pagecontrol.EmptyPageController();
            return result;
        }else if(type == com.bramenia.android.mediator.orderresult.ResultFragmentSource.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.orderresult.DefaultResultFragmentSource();
            return result;
        }else if(type == com.bramenia.android.mediator.navigation.FragmentRouter.class)
        {
            // AppRouter is also the default for ExternalStoragePermission below; each of the two
            // requests gets its own new AppRouter object.
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.navigation.AppRouter();
            return result;
        }else if(type == com.bramenia.android.mediator.infra.navigation.FragmentPolicy.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.infra.navigation.DefaultFragmentPolicy();
            return result;
        }else if(type == com.bramenia.android.mediator.teacher.TeacherListSource.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.teacher.EmptyTeacherList();
            return result;
        }else if(type == com.bramenia.android.mediator.webview.WebViewRouterApi.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.webview.WebViewRouter();
            return result;
        }else if(type == com.bramenia.android.mediator.ads.AdState.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.ads.EmptyAdState();
            return result;
        }else if(type == com.bramenia.android.mediator.fragmentcallback.FragmentCallback.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.fragmentcallback.DefaultFragmentCallback();
            return result;
        }else if(type == com.bramenia.android.mediator.fragmentevents.FragmentListener.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.fragmentevents.EmptyFragmentListener();
            return result;
        }else if(type == com.bramenia.android.mediator.live.LiveService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.live.DefaultLiveService();
            return result;
        }else if(type == com.bramenia.android.mediator.infra.a.LogSink.class)
        {
            // LogSink's default is DefaultLogger, from the same infra.a package.
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.infra.a.DefaultLogger();
            return result;
        }else if(type == com.bramenia.android.mediator.infra.storage.ExternalStoragePermission.class)
        {
            // ExternalStoragePermission is answered with navigation.AppRouter, the class used for
            // navigation.FragmentRouter, so that class has to implement both interfaces for this
            // cast to hold.
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.navigation.AppRouter();
            return result;
        }else if(type == com.bramenia.android.mediator.infra.user.UserSession.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.infra.user.DefaultUserSession();
            return result;
        }else if(type == com.bramenia.android.mediator.forbidden.ForbiddenService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.forbidden.DefaultForbiddenService();
            return result;
        }else if(type == com.bramenia.android.mediator.infra.app.AppBridge.class)
        {
            // AppBridge's default is DefaultHomeTabHost from the infra.app package, whose class
            // has to implement AppBridge for the cast to hold.
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.infra.app.DefaultHomeTabHost();
            return result;
        }else if(type == com.bramenia.android.mediator.infra.cache.CacheProvider.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.infra.cache.DefaultCacheProvider();
            return result;
        }else if(type == com.bramenia.android.mediator.navigator.FragmentNavigator.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.navigator.EmptyFragmentNavigator();
            return result;
        }else if(type == com.bramenia.android.mediator.video2.VideoNavigator.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.video2.VideoNavigatorImpl();
            return result;
        }else if(type == com.bramenia.android.mediator.web.WebRequestHandler.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.web.DefaultWebRequestHandler();
            return result;
        }else if(type == com.bramenia.android.mediator.share.ShareProvider.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.share.DefaultShareProvider();
            return result;
        }else if(type == com.bramenia.android.mediator.uri.UriHandler.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.uri.DefaultUriHandler();
            return result;
        }else if(type == com.bramenia.android.mediator.screenrecord.ScreenRecorder2.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.screenrecord.ScreenRecorderImpl();
            return result;
        }else if(type == com.bramenia.android.mediator.player.VideoPlayer2.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.player.DefaultVideoPlayer();
            return result;
        }else if(type == com.bramenia.android.mediator.video.VideoLauncher.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.video.NoOpVideoLauncher();
            return result;
        }else if(type == com.bramenia.android.mediator.splash.SplashService.class)
        {
            // The types from SplashService down to LiveService's neighbours back the caching
            // getters near the end, so when nothing is registered or loaded, each of these
            // defaults is built once through those getters. A direct resolve call still builds
            // another.
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.splash.DefaultSplashService();
            return result;
        }else if(type == com.bramenia.android.mediator.infra.core.InfraManager.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.infra.core.DefaultInfraManager();
            return result;
        }else if(type == com.bramenia.android.mediator.lesson.LessonInfo.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.lesson.EmptyLessonInfo();
            return result;
        }else if(type == com.bramenia.android.mediator.launch.LaunchMonitor.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.launch.DefaultLaunchMonitor();
            return result;
        }else if(type == com.bramenia.android.mediator.user.UserService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.user.DefaultUserService();
            return result;
        }else if(type == com.bramenia.android.mediator.message.MessageService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.message.EmptyMessageService();
            return result;
        }else if(type == com.bramenia.android.mediator.conversation.ConversationService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.conversation.EmptyConversationService();
            return result;
        }else if(type == com.bramenia.android.mediator.page.PageTracker.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.page.DefaultPageTracker();
            return result;
        }else if(type == com.bramenia.android.mediator.page.ActivityRouter.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.page.DefaultActivityRouter();
            return result;
        }else if(type == com.bramenia.android.mediator.page.CallbackRegistry.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.page.DefaultCallbackRegistry();
            return result;
        }else if(type == com.bramenia.android.mediator.config.ConfigProvider.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.config.DefaultConfigProvider();
            return result;
        }else if(type == com.bramenia.android.mediator.customerservice.CustomerServiceApi.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.customerservice.NoCustomerServiceApi();
            return result;
        }else if(type == com.bramenia.android.mediator.user.UserInfoApi.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.user.NoUserInfoApi();
            return result;
        }else if(type == com.bramenia.android.mediator.setting.SettingService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.setting.NoSettingService();
            return result;
        }else if(type == com.bramenia.android.mediator.classnotify.ClassDoNotDisturbService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.classnotify.LiveClassDoNotDisturbService();
            return result;
        }else if(type == com.bramenia.android.mediator.guide.GuideMediator.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.guide.DefaultGuideMediator();
            return result;
        }else if(type == com.bramenia.android.mediator.live.ReplayService.class)
        {
            // ReplayService here and ReplayCacheService two branches down are separate types with
            // separate defaults: PlaybackReplayService and OfflineReplayCacheService.
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.live.PlaybackReplayService();
            return result;
        }else if(type == com.bramenia.android.mediator.offlinecache.OfflineCacheService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.offlinecache.PlaybackOfflineCacheService();
            return result;
        }else if(type == com.bramenia.android.mediator.offlinecache.ReplayCacheService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.offlinecache.OfflineReplayCacheService();
            return result;
        }else if(type == com.bramenia.android.mediator.offlinecache.DownloadService.class)
        {
            // DownloadService's default is IdleDownloadService, a class separate from the other
            // two offline-cache defaults, so the three share no object.
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.offlinecache.IdleDownloadService();
            return result;
        }else if(type == com.bramenia.android.mediator.notification.NotificationService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.notification.DefaultNotificationService();
            return result;
        }else if(type == com.bramenia.android.mediator.IModuleCameraPrep.class)
        {
            // IModuleCameraPrep, declared in the mediator package itself, is answered by the
            // screenrecord module's ScreenRecorderCameraPrep; getPrepRecordService returns it.
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.screenrecord.ScreenRecorderCameraPrep();
            return result;
        }else if(type == com.bramenia.android.mediator.share.SourceTypeProvider.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.share.DefaultSourceTypeProvider();
            return result;
        }else if(type == com.bramenia.android.mediator.config.QualityService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.config.DefaultQualityService();
            return result;
        }else if(type == com.bramenia.android.mediator.user.UserAuthService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.user.DefaultUserAuthService();
            return result;
        }else if(type == com.bramenia.android.mediator.address.PostAddressService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.address.DefaultPostAddressService();
            return result;
        }else if(type == com.bramenia.android.mediator.screenrecord.RecordService.class)
        {
            // RecordService and MediaService, like ScreenRecorder2 above, each get their own
            // screenrecord class, so no object is shared among the three.
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.screenrecord.ScreenRecorderRecordService();
            return result;
        }else if(type == com.bramenia.android.mediator.screenrecord.MediaService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.screenrecord.ScreenRecorderMediaService();
            return result;
        }else if(type == com.bramenia.android.mediator.fragment.CommentService.class)
        {
            @SuppressWarnings("unchecked")
            T result = (T) new com.bramenia.android.mediator.fragment.ProvidedCommentService();
            return result;
        }

        // Any other type ends here, for example AuthProvider, OrderService, ApeService or
        // TimelineApi. Getters with a fallback replace this null; the rest pass it on to their
        // callers.
        return null;
    }

    /**
     * Keyed by the exact Class passed to register. ConcurrentHashMap lets any thread register or
     * resolve without an outer lock, and it rejects a null key or value with NullPointerException.
     */
    private static final java.util.Map<Class<?>, Object> registered = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The app registers its implementation of a service type here (before the first call that
     * asks for it); resolve hands it out ahead of the ServiceLoader and the defaults.
     */
    public static <T> void register(Class<T> type, T implementation) {
        // A second registration for the same type replaces the first. Caching getters keep what
        // they resolved first, so they don't see a registration made after their first call.
        registered.put(type, implementation);
    }

    // The app's start, login and logout services (mediator.app); the default when none is registered.
    public static com.bramenia.android.mediator.app.SessionService getSessionService() { com.bramenia.android.mediator.app.SessionService s = resolve(com.bramenia.android.mediator.app.SessionService.class); return s != null ? s : new com.bramenia.android.mediator.app.NoSessionService(); }
    /**
     * None of these app types has a branch in resolve, so without a registration or ServiceLoader
     * provider each getter builds its own fallback, new on each call.
     */
    public static com.bramenia.android.mediator.app.UserStateService getUserStateService() { com.bramenia.android.mediator.app.UserStateService s = resolve(com.bramenia.android.mediator.app.UserStateService.class); return s != null ? s : new com.bramenia.android.mediator.app.NoUserStateService(); }
    /**
     * Unlike the No-prefixed fallbacks around them, ContactService falls back to
     * DialerContactService, AccountService to SessionAccountService and LogService to
     * TrailLogService.
     */
    public static com.bramenia.android.mediator.app.ContactService getContactService() { com.bramenia.android.mediator.app.ContactService s = resolve(com.bramenia.android.mediator.app.ContactService.class); return s != null ? s : new com.bramenia.android.mediator.app.DialerContactService(); }
    public static com.bramenia.android.mediator.app.AccountService getAccountService() { com.bramenia.android.mediator.app.AccountService s = resolve(com.bramenia.android.mediator.app.AccountService.class); return s != null ? s : new com.bramenia.android.mediator.app.SessionAccountService(); }
    public static com.bramenia.android.mediator.app.ShareService getShareService() { com.bramenia.android.mediator.app.ShareService s = resolve(com.bramenia.android.mediator.app.ShareService.class); return s != null ? s : new com.bramenia.android.mediator.app.NoShareService(); }
    public static com.bramenia.android.mediator.app.RadioService getRadioService() { com.bramenia.android.mediator.app.RadioService s = resolve(com.bramenia.android.mediator.app.RadioService.class); return s != null ? s : new com.bramenia.android.mediator.app.NoRadioService(); }
    public static com.bramenia.android.mediator.app.ProductService getProductService() { com.bramenia.android.mediator.app.ProductService s = resolve(com.bramenia.android.mediator.app.ProductService.class); return s != null ? s : new com.bramenia.android.mediator.app.NoProductService(); }
    public static com.bramenia.android.mediator.app.WebViewService getWebViewService() { com.bramenia.android.mediator.app.WebViewService s = resolve(com.bramenia.android.mediator.app.WebViewService.class); return s != null ? s : new com.bramenia.android.mediator.app.NoWebViewService(); }
    public static com.bramenia.android.mediator.app.LessonService getLessonService() { com.bramenia.android.mediator.app.LessonService s = resolve(com.bramenia.android.mediator.app.LessonService.class); return s != null ? s : new com.bramenia.android.mediator.app.NoLessonService(); }
    public static com.bramenia.android.mediator.app.ConnectivityService getConnectivityService() { com.bramenia.android.mediator.app.ConnectivityService s = resolve(com.bramenia.android.mediator.app.ConnectivityService.class); return s != null ? s : new com.bramenia.android.mediator.app.NoConnectivityService(); }
    public static com.bramenia.android.mediator.app.EnvironmentService getEnvironmentService() { com.bramenia.android.mediator.app.EnvironmentService s = resolve(com.bramenia.android.mediator.app.EnvironmentService.class); return s != null ? s : new com.bramenia.android.mediator.app.NoEnvironmentService(); }
    public static com.bramenia.android.mediator.app.LogService getLogService() { com.bramenia.android.mediator.app.LogService s = resolve(com.bramenia.android.mediator.app.LogService.class); return s != null ? s : new com.bramenia.android.mediator.app.TrailLogService(); }
    public static com.bramenia.android.mediator.app.RouterService getRouterService() { com.bramenia.android.mediator.app.RouterService s = resolve(com.bramenia.android.mediator.app.RouterService.class); return s != null ? s : new com.bramenia.android.mediator.app.NoRouterService(); }
    /**
     * Message and storage data come from the userData map, not from resolve, so register and
     * ServiceLoader have no effect here. A name with nothing registered gives a new
     * NoUserDataService on each call.
     */
    public static com.bramenia.android.mediator.app.UserDataService getMessageService() { com.bramenia.android.mediator.app.UserDataService s = registeredData("message"); return s != null ? s : new com.bramenia.android.mediator.app.NoUserDataService(); }
    public static com.bramenia.android.mediator.app.UserDataService getStorageService() { com.bramenia.android.mediator.app.UserDataService s = registeredData("storage"); return s != null ? s : new com.bramenia.android.mediator.app.NoUserDataService(); }
    /**
     * Read only under "message" and "storage", by getMessageService and getStorageService; a
     * service stored under another name is kept but no getter here returns it.
     */
    private static final java.util.Map<String, com.bramenia.android.mediator.app.UserDataService> userData = new java.util.concurrent.ConcurrentHashMap<>();
    /** A module registers the user data it drops at logout under "message" or "storage". */
    public static void registerUserData(String name, com.bramenia.android.mediator.app.UserDataService service) { userData.put(name, service); }
    private static com.bramenia.android.mediator.app.UserDataService registeredData(String name) { return userData.get(name); }

    /**
     * Set once by getAuthProvider and never cleared, so the first provider resolved stays for the
     * life of the process.
     */
    private static com.bramenia.android.mediator.account.AuthProvider authProviderInstance;

    /**
     * Whether someone is logged in and how to open login, for the router and the navigators.
     */
    public static synchronized com.bramenia.android.mediator.account.AuthProvider getAuthProvider() {
        // Being synchronized on the class makes the null check and the assignment one step, so two
        // threads cannot each build a provider. AuthProvider has no branch in resolve, so without
        // a registered or loaded provider a DefaultAuthProvider is built here and cached.
        if (authProviderInstance == null) {
            com.bramenia.android.mediator.account.AuthProvider provider =
                    resolve(com.bramenia.android.mediator.account.AuthProvider.class);
            authProviderInstance = provider != null ? provider
                    : new com.bramenia.android.mediator.account.DefaultAuthProvider();
        }
        return authProviderInstance;
    }

    // The router groups, in the order that Router reads them. The app fills them before the Router
    // is first used; each group is one instance for the whole app.
    private static final com.bramenia.android.mediator.uri.CommonRouterGroup commonRouters =
            new com.bramenia.android.mediator.uri.CommonRouterGroup();
    /**
     * Each group is made when the class loads and carries its name, such as "course". The fields
     * are final, so the getters below hand out the same object for the whole run, and what the app
     * adds to a group stays there.
     */
    private static final com.bramenia.android.mediator.uri.RouterGroup courseRouters = new com.bramenia.android.mediator.uri.RouterGroup("course");
    private static final com.bramenia.android.mediator.uri.RouterGroup accountRouters = new com.bramenia.android.mediator.uri.RouterGroup("account");
    private static final com.bramenia.android.mediator.uri.RouterGroup classRouters = new com.bramenia.android.mediator.uri.RouterGroup("class");
    private static final com.bramenia.android.mediator.uri.RouterGroup homeRouters = new com.bramenia.android.mediator.uri.RouterGroup("home");
    private static final com.bramenia.android.mediator.uri.RouterGroup lessonRouters = new com.bramenia.android.mediator.uri.RouterGroup("lesson");
    private static final com.bramenia.android.mediator.uri.RouterGroup messageRouters = new com.bramenia.android.mediator.uri.RouterGroup("message");
    private static final com.bramenia.android.mediator.uri.RouterGroup orderRouters = new com.bramenia.android.mediator.uri.RouterGroup("order");
    private static final com.bramenia.android.mediator.uri.RouterGroup paymentRouters = new com.bramenia.android.mediator.uri.RouterGroup("payment");
    private static final com.bramenia.android.mediator.uri.RouterGroup profileRouters = new com.bramenia.android.mediator.uri.RouterGroup("profile");
    private static final com.bramenia.android.mediator.uri.RouterGroup reportRouters = new com.bramenia.android.mediator.uri.RouterGroup("report");
    private static final com.bramenia.android.mediator.uri.RouterGroup settingRouters = new com.bramenia.android.mediator.uri.RouterGroup("setting");
    private static final com.bramenia.android.mediator.uri.RouterGroup shopRouters = new com.bramenia.android.mediator.uri.RouterGroup("shop");
    private static final com.bramenia.android.mediator.uri.RouterGroup legacyRouters = new com.bramenia.android.mediator.uri.RouterGroup("legacy");
    private static final com.bramenia.android.mediator.uri.RouterGroup webRouters = new com.bramenia.android.mediator.uri.RouterGroup("web");
    private static final com.bramenia.android.mediator.uri.RouterGroup extraRouters = new com.bramenia.android.mediator.uri.RouterGroup("extra");
    private static final com.bramenia.android.mediator.uri.RouterGroup fallbackRouters = new com.bramenia.android.mediator.uri.RouterGroup("fallback");

    /**
     * The common group is its own class, CommonRouterGroup, and, unlike the others, takes no name.
     */
    public static com.bramenia.android.mediator.uri.CommonRouterGroup getCommonRouters() { return commonRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getCourseRouters() { return courseRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getAccountRouters() { return accountRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getClassRouters() { return classRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getHomeRouters() { return homeRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getLessonRouters() { return lessonRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getMessageRouters() { return messageRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getOrderRouters() { return orderRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getPaymentRouters() { return paymentRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getProfileRouters() { return profileRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getReportRouters() { return reportRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getSettingRouters() { return settingRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getShopRouters() { return shopRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getLegacyRouters() { return legacyRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getWebRouters() { return webRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getExtraRouters() { return extraRouters; }
    public static com.bramenia.android.mediator.uri.RouterGroup getFallbackRouters() { return fallbackRouters; }

    /**
     * The order module; registered by the app with {@link #register}.
     */
    public static com.bramenia.android.mediator.order.OrderService getOrderService() {
        // OrderService has no default in resolve, so without a registered or loaded implementation
        // a new NoOrderService is returned on each call.
        com.bramenia.android.mediator.order.OrderService service =
                resolve(com.bramenia.android.mediator.order.OrderService.class);
        return service != null ? service : new com.bramenia.android.mediator.order.NoOrderService();
    }

    /**
     * The coupon module; registered by the app with {@link #register}.
     */
    public static com.bramenia.android.mediator.coupon.CouponService getCouponService() {
        // The same pattern as getOrderService: resolve gives null here unless a CouponService is
        // registered or loaded, and NoCouponService fills in.
        com.bramenia.android.mediator.coupon.CouponService service =
                resolve(com.bramenia.android.mediator.coupon.CouponService.class);
        return service != null ? service : new com.bramenia.android.mediator.coupon.NoCouponService();
    }

    /**
     * How a black-listed user is handled; without one registered, the user is sent to log in.
     */
    public static com.bramenia.android.mediator.user.BlackListService getBlackListService() {
        com.bramenia.android.mediator.user.BlackListService service =
                resolve(com.bramenia.android.mediator.user.BlackListService.class);
        // A new DefaultBlackListService is built on each call where resolve gives null.
        return service != null ? service : new com.bramenia.android.mediator.user.DefaultBlackListService();
    }

    /**
     * The live question module; without one registered, its router handles no uri.
     */
    public static com.bramenia.android.mediator.live.LiveQuestionService getLiveQuestionService() {
        com.bramenia.android.mediator.live.LiveQuestionService service =
                resolve(com.bramenia.android.mediator.live.LiveQuestionService.class);
        if (service != null) {
            return service;
        }
        // The lambda implements LiveQuestionService's single method and builds a new NoMatchRouter
        // each time that method is called, not once per getLiveQuestionService call.
        return () -> new com.bramenia.android.mediator.uri.NoMatchRouter();
    }

    /**
     * The inquiry module; without one registered, its router handles no uri.
     */
    public static com.bramenia.android.mediator.inquiry.InquiryService getInquiryService() {
        com.bramenia.android.mediator.inquiry.InquiryService service =
                resolve(com.bramenia.android.mediator.inquiry.InquiryService.class);
        if (service != null) {
            return service;
        }
        // The same fallback as getLiveQuestionService: a new NoMatchRouter on each call of the
        // returned service's method.
        return () -> new com.bramenia.android.mediator.uri.NoMatchRouter();
    }

    /**
     * Which routes belong to the my-courses tab; registered by the app with {@link #register}.
     */
    public static com.bramenia.android.mediator.course.MyCourseRouteService getMyCourseRouteService() {
        com.bramenia.android.mediator.course.MyCourseRouteService service =
                resolve(com.bramenia.android.mediator.course.MyCourseRouteService.class);
        // ClassRoutesMyCourseRouteService, new on each call, fills in when no MyCourseRouteService
        // is registered or loaded.
        return service != null ? service : new com.bramenia.android.mediator.course.ClassRoutesMyCourseRouteService();
    }

    /**
     * The courses tab's page: the fragment that the course module's FragmentProvider supplies.
     */
    public static com.bramenia.android.mediator.course.CourseService getCourseService() {
        // getFragmentProvider() runs now and its result is bound into the method reference, so the
        // returned CourseService keeps using that provider even if another is registered later.
        // FragmentProvider has a default in resolve, so the reference never binds null.
        return getFragmentProvider()::getFragmentClass;
    }

    /**
     * The my-courses tab's page: the fragment that the my-courses module's ActivityControl supplies.
     */
    public static com.bramenia.android.mediator.course.MyCourseService getMyCourseService() {
        // The same binding as getCourseService, with the ActivityControl resolved at this call;
        // without one registered or loaded, it is a NoOpActivityControl.
        return getActivityControl()::getFragmentClass;
    }

    public static FragmentProvider getFragmentProvider()
    {
        // Not cached: unless an object is registered, each call resolves again and gets a fresh
        // ServiceLoader provider or a fresh default. The getters from here down to
        // getConfigProvider work the same way.
        return resolve(FragmentProvider.class);
    }

    public static PageConfig getPageConfig()
    {
        return resolve(PageConfig.class);
    }

    public static LessonBundleSource getLessonBundleSource()
    {
        // Without a registration this gives a new EmptyLessonBundleSource, separate from the
        // cached LessonInfo that getLessonInfo returns.
        return resolve(LessonBundleSource.class);
    }

    public static ActivityControl getActivityControl()
    {
        return resolve(ActivityControl.class);
    }

    public static SchemeHandler getSchemeHandler()
    {
        return resolve(SchemeHandler.class);
    }

    public static PlaybackConfig getPlaybackConfig()
    {
        return resolve(PlaybackConfig.class);
    }

    public static com.bramenia.android.mediator.fragment.FragmentRouter getFragmentRouter() {
        // Returns the fragment package's FragmentRouter, by default a DefaultFragmentRouter;
        // getNavigationRouter returns a different interface of the same simple name.
        return resolve(com.bramenia.android.mediator.fragment.FragmentRouter.class);
    }

    public static com.bramenia.android.mediator.action.Action getAction() {
        return resolve(com.bramenia.android.mediator.action.Action.class);
    }

    public static com.bramenia.android.mediator.tab.TabSource getTabSource() {
        return resolve(com.bramenia.android.mediator.tab.TabSource.class);
    }

    public static com.bramenia.android.mediator.cart.CartCallback getCartCallback() {
        // Each call without a registration gets a new CartState.
        return resolve(com.bramenia.android.mediator.cart.CartCallback.class);
    }

    public static com.bramenia.android.mediator.feature.FeatureProvider getFeatureProvider() {
        return resolve(com.bramenia.android.mediator.feature.FeatureProvider.class);
    }

    public static com.bramenia.android.mediator.account.AccountProvider getAccountProvider() {
        return resolve(com.bramenia.android.mediator.account.AccountProvider.class);
    }

    public static com.bramenia.android.mediator.notification.NotificationProvider getNotificationProvider() {
        return resolve(com.bramenia.android.mediator.notification.NotificationProvider.class);
    }

    public static com.bramenia.android.mediator.fragment2.FragmentProvider getFragmentProvider2() {
        // The fragment2 FragmentProvider is a different type from the one getFragmentProvider
        // returns, and its default is fragment2.DefaultFragmentProvider.
        return resolve(com.bramenia.android.mediator.fragment2.FragmentProvider.class);
    }

    public static com.bramenia.android.mediator.lifecycle.ModuleLifecycle getModuleLifecycle() {
        return resolve(com.bramenia.android.mediator.lifecycle.ModuleLifecycle.class);
    }

    public static com.bramenia.android.mediator.fragmentspec.FragmentSpec getFragmentSpec() {
        return resolve(com.bramenia.android.mediator.fragmentspec.FragmentSpec.class);
    }

    public static com.bramenia.android.mediator.pagecontrol.PageController getPageController() {
        return resolve(com.bramenia.android.mediator.pagecontrol.PageController.class);
    }

    public static com.bramenia.android.mediator.orderresult.ResultFragmentSource getResultFragmentSource() {
        return resolve(com.bramenia.android.mediator.orderresult.ResultFragmentSource.class);
    }

    public static com.bramenia.android.mediator.navigation.FragmentRouter getNavigationRouter() {
        // Returns navigation.FragmentRouter, by default a new AppRouter.
        return resolve(com.bramenia.android.mediator.navigation.FragmentRouter.class);
    }

    public static com.bramenia.android.mediator.infra.navigation.FragmentPolicy getFragmentPolicy() {
        // Default DefaultFragmentPolicy, new on each call.
        return resolve(com.bramenia.android.mediator.infra.navigation.FragmentPolicy.class);
    }

    public static com.bramenia.android.mediator.teacher.TeacherListSource getTeacherListSource() {
        // Default EmptyTeacherList, new on each call.
        return resolve(com.bramenia.android.mediator.teacher.TeacherListSource.class);
    }

    public static com.bramenia.android.mediator.webview.WebViewRouterApi getWebViewRouterApi() {
        // Default WebViewRouter, new on each call.
        return resolve(com.bramenia.android.mediator.webview.WebViewRouterApi.class);
    }

    public static com.bramenia.android.mediator.ads.AdState getAdState() {
        // Default EmptyAdState; being new on each call, it shares no state between callers.
        return resolve(com.bramenia.android.mediator.ads.AdState.class);
    }

    public static com.bramenia.android.mediator.fragmentcallback.FragmentCallback getFragmentCallback() {
        return resolve(com.bramenia.android.mediator.fragmentcallback.FragmentCallback.class);
    }

    public static com.bramenia.android.mediator.fragmentevents.FragmentListener getFragmentListener() {
        return resolve(com.bramenia.android.mediator.fragmentevents.FragmentListener.class);
    }

    public static com.bramenia.android.mediator.infra.a.LogSink getLogSink() {
        // Default DefaultLogger, new on each call.
        return resolve(com.bramenia.android.mediator.infra.a.LogSink.class);
    }

    public static com.bramenia.android.mediator.infra.storage.ExternalStoragePermission getExternalStoragePermission() {
        // Without a registration this returns an AppRouter, the navigation module's router class.
        return resolve(com.bramenia.android.mediator.infra.storage.ExternalStoragePermission.class);
    }

    public static com.bramenia.android.mediator.infra.user.UserSession getUserSession() {
        // Default DefaultUserSession, new on each call, separate from the cached UserService.
        return resolve(com.bramenia.android.mediator.infra.user.UserSession.class);
    }

    /**
     * ApeService has no branch in resolve, so this returns null unless an ApeService is registered
     * or found by ServiceLoader.
     */
    public static com.bramenia.android.mediator.ape.ApeService getApeService() { return resolve(com.bramenia.android.mediator.ape.ApeService.class); }

    public static com.bramenia.android.mediator.forbidden.ForbiddenService getForbiddenService() {
        return resolve(com.bramenia.android.mediator.forbidden.ForbiddenService.class);
    }

    public static com.bramenia.android.mediator.infra.app.AppBridge getAppBridge() {
        // Default DefaultHomeTabHost, new on each call.
        return resolve(com.bramenia.android.mediator.infra.app.AppBridge.class);
    }

    public static com.bramenia.android.mediator.infra.cache.CacheProvider getCacheProvider() {
        // Default DefaultCacheProvider; a new one on each call means each caller's instance is
        // separate.
        return resolve(com.bramenia.android.mediator.infra.cache.CacheProvider.class);
    }

    public static com.bramenia.android.mediator.navigator.FragmentNavigator getFragmentNavigator() {
        // Default EmptyFragmentNavigator, new on each call.
        return resolve(com.bramenia.android.mediator.navigator.FragmentNavigator.class);
    }

    public static com.bramenia.android.mediator.video2.VideoNavigator getVideoNavigator() {
        // Default VideoNavigatorImpl, new on each call.
        return resolve(com.bramenia.android.mediator.video2.VideoNavigator.class);
    }

    public static com.bramenia.android.mediator.web.WebRequestHandler getWebRequestHandler() {
        return resolve(com.bramenia.android.mediator.web.WebRequestHandler.class);
    }

    public static com.bramenia.android.mediator.share.ShareProvider getShareProvider() {
        return resolve(com.bramenia.android.mediator.share.ShareProvider.class);
    }

    public static com.bramenia.android.mediator.uri.UriHandler getUriHandler() {
        // Default DefaultUriHandler, new on each call, separate from the router groups above.
        return resolve(com.bramenia.android.mediator.uri.UriHandler.class);
    }

    public static com.bramenia.android.mediator.player.VideoPlayer2 getVideoPlayer() {
        // Returns a VideoPlayer2; without a registration, a new DefaultVideoPlayer.
        return resolve(com.bramenia.android.mediator.player.VideoPlayer2.class);
    }

    public static com.bramenia.android.mediator.video.VideoLauncher getVideoLauncher() {
        // Default NoOpVideoLauncher, new on each call.
        return resolve(com.bramenia.android.mediator.video.VideoLauncher.class);
    }

    public static com.bramenia.android.mediator.screenrecord.ScreenRecorder2 getScreenRecorder() {
        // ScreenRecorder2 defaults to ScreenRecorderImpl. RecordService and MediaService below
        // resolve separate types with their own defaults, so the three share no instance through
        // this class.
        return resolve(com.bramenia.android.mediator.screenrecord.ScreenRecorder2.class);
    }


    public static com.bramenia.android.mediator.config.ConfigProvider getConfigProvider() {
        // Default DefaultConfigProvider; not cached, so a value set on one instance is not seen
        // through the next call.
        return resolve(com.bramenia.android.mediator.config.ConfigProvider.class);
    }


    /**
     * Holds the first SplashService resolved. Nothing here resets it, so a later register call
     * does not replace it.
     */
    private static com.bramenia.android.mediator.splash.SplashService getSplashServiceInstance;

    /**
     * One instance for the whole app, so what callers record in it stays.
     */
    public static synchronized com.bramenia.android.mediator.splash.SplashService getSplashService() {
        // SplashService has a default in resolve, so the field is never left null, and resolve
        // runs once through this getter, under the class lock that every synchronized getter here
        // shares.
        if (getSplashServiceInstance == null) {
            getSplashServiceInstance = resolve(com.bramenia.android.mediator.splash.SplashService.class);
        }
        return getSplashServiceInstance;
    }

    private static com.bramenia.android.mediator.infra.core.InfraManager getInfraManagerInstance;

    /**
     * One instance for the whole app, so what callers record in it stays.
     */
    public static synchronized com.bramenia.android.mediator.infra.core.InfraManager getInfraManager() {
        // resolve is called while the class lock is held, so a slow ServiceLoader lookup here
        // blocks every other synchronized getter of this class until it returns.
        if (getInfraManagerInstance == null) {
            getInfraManagerInstance = resolve(com.bramenia.android.mediator.infra.core.InfraManager.class);
        }
        return getInfraManagerInstance;
    }

    private static com.bramenia.android.mediator.lesson.LessonInfo getLessonInfoInstance;

    /**
     * One instance for the whole app, so what callers record in it stays.
     */
    public static synchronized com.bramenia.android.mediator.lesson.LessonInfo getLessonInfo() {
        // LessonInfo is cached here, while the LessonBundleSource from getLessonBundleSource is
        // resolved anew on each call.
        if (getLessonInfoInstance == null) {
            getLessonInfoInstance = resolve(com.bramenia.android.mediator.lesson.LessonInfo.class);
        }
        return getLessonInfoInstance;
    }

    private static com.bramenia.android.mediator.launch.LaunchMonitor launchMonitorInstance;

    /**
     * One instance for the whole app, so what callers record in it stays.
     */
    public static synchronized com.bramenia.android.mediator.launch.LaunchMonitor launchMonitor() {
        // Works as getSplashService does; without a registration the cached object is a
        // DefaultLaunchMonitor.
        if (launchMonitorInstance == null) {
            launchMonitorInstance = resolve(com.bramenia.android.mediator.launch.LaunchMonitor.class);
        }
        return launchMonitorInstance;
    }

    private static com.bramenia.android.mediator.user.UserService userServiceInstance;

    /**
     * One instance for the whole app, so what callers record in it stays.
     */
    public static synchronized com.bramenia.android.mediator.user.UserService userService() {
        // userService and getUserService return this one cached object; a direct resolve of
        // UserService would give a separate one.
        if (userServiceInstance == null) {
            userServiceInstance = resolve(com.bramenia.android.mediator.user.UserService.class);
        }
        return userServiceInstance;
    }

    private static com.bramenia.android.mediator.message.MessageService messageServiceInstance;

    /**
     * One instance for the whole app, so what callers record in it stays.
     */
    public static synchronized com.bramenia.android.mediator.message.MessageService messageService() {
        // This MessageService is a different type from the UserDataService that getMessageService
        // returns, which comes from the userData map instead.
        if (messageServiceInstance == null) {
            messageServiceInstance = resolve(com.bramenia.android.mediator.message.MessageService.class);
        }
        return messageServiceInstance;
    }

    private static com.bramenia.android.mediator.conversation.ConversationService conversationServiceInstance;

    /**
     * One instance for the whole app, so what callers record in it stays.
     */
    public static synchronized com.bramenia.android.mediator.conversation.ConversationService conversationService() {
        // Without a registration, the cached object is an EmptyConversationService, built once
        // through this getter.
        if (conversationServiceInstance == null) {
            conversationServiceInstance = resolve(com.bramenia.android.mediator.conversation.ConversationService.class);
        }
        return conversationServiceInstance;
    }

    /**
     * The same instance as userService(); callers name it both ways.
     */
    public static com.bramenia.android.mediator.user.UserService getUserService() {
        // Not synchronized itself; the lock is taken inside userService().
        return userService();
    }

    private static com.bramenia.android.mediator.live.LiveService liveServiceInstance;

    /**
     * One instance for the whole app, so what callers record in it stays.
     */
    public static synchronized com.bramenia.android.mediator.live.LiveService getLiveService() {
        // LiveService is cached here, while LiveQuestionService and ReplayService from the same
        // live package are resolved on each call.
        if (liveServiceInstance == null) {
            liveServiceInstance = resolve(com.bramenia.android.mediator.live.LiveService.class);
        }
        return liveServiceInstance;
    }


    /**
     * These three caches start null, and each is set once by its own synchronized getter below.
     */
    private static com.bramenia.android.mediator.page.PageTracker pageTrackerInstance;
    private static com.bramenia.android.mediator.page.ActivityRouter activityRouterInstance;
    private static com.bramenia.android.mediator.page.CallbackRegistry callbackRegistryInstance;

    /**
     * Returns one shared PageTracker, by default a DefaultPageTracker built on the first call.
     */
    public static synchronized com.bramenia.android.mediator.page.PageTracker pageTracker() {
        if (pageTrackerInstance == null) {
            pageTrackerInstance = resolve(com.bramenia.android.mediator.page.PageTracker.class);
        }
        return pageTrackerInstance;
    }

    /**
     * One shared ActivityRouter, by default a DefaultActivityRouter. An ActivityRouter has to be
     * registered before the first call to be used.
     */
    public static synchronized com.bramenia.android.mediator.page.ActivityRouter activityRouter() {
        if (activityRouterInstance == null) {
            activityRouterInstance = resolve(com.bramenia.android.mediator.page.ActivityRouter.class);
        }
        return activityRouterInstance;
    }

    /**
     * One instance for the whole app, so the registrations that BaseFragment makes stay.
     */
    public static synchronized com.bramenia.android.mediator.page.CallbackRegistry callbackRegistry() {
        if (callbackRegistryInstance == null) {
            // Once cached, this object keeps its registrations even if a different
            // CallbackRegistry is registered later, because the field is not replaced.
            callbackRegistryInstance = resolve(com.bramenia.android.mediator.page.CallbackRegistry.class);
        }
        return callbackRegistryInstance;
    }

    public static com.bramenia.android.mediator.guide.GuideMediator getGuideMediator() {
        // Not cached: each call without a registration gives a new DefaultGuideMediator, so
        // nothing kept in one is seen by the next caller.
        return resolve(com.bramenia.android.mediator.guide.GuideMediator.class);
    }

    public static com.bramenia.android.mediator.customerservice.CustomerServiceApi getCustomerServiceApi() {
        // Default NoCustomerServiceApi, new on each call.
        return resolve(com.bramenia.android.mediator.customerservice.CustomerServiceApi.class);
    }

    public static com.bramenia.android.mediator.timeline.TimelineApi getTimelineApi() {
        // TimelineApi, OfflineCacheApi and AddressService have no branch in resolve, so these
        // three getters return null unless an implementation is registered or found by
        // ServiceLoader.
        return resolve(com.bramenia.android.mediator.timeline.TimelineApi.class);
    }

    public static com.bramenia.android.mediator.offlinecache.OfflineCacheApi getOfflineCacheApi() {
        return resolve(com.bramenia.android.mediator.offlinecache.OfflineCacheApi.class);
    }

    public static com.bramenia.android.mediator.user.UserInfoApi getUserInfoApi() {
        // Default NoUserInfoApi, new on each call, separate from the cached UserService.
        return resolve(com.bramenia.android.mediator.user.UserInfoApi.class);
    }

    public static com.bramenia.android.mediator.setting.SettingService getSettingService() {
        // Default NoSettingService, new on each call.
        return resolve(com.bramenia.android.mediator.setting.SettingService.class);
    }

    public static com.bramenia.android.mediator.address.AddressService getAddressService() {
        // AddressService is a different type from the PostAddressService that postAddressService
        // resolves with a DefaultPostAddressService default.
        return resolve(com.bramenia.android.mediator.address.AddressService.class);
    }

    public static com.bramenia.android.mediator.classnotify.ClassDoNotDisturbService getClassDoNotDisturbService() {
        // Default LiveClassDoNotDisturbService, new on each call.
        return resolve(com.bramenia.android.mediator.classnotify.ClassDoNotDisturbService.class);
    }

    public static com.bramenia.android.mediator.live.ReplayService getReplayService() {
        // ReplayService defaults to PlaybackReplayService, while ReplayCacheService below defaults
        // to OfflineReplayCacheService; they are separate types and separate objects.
        return resolve(com.bramenia.android.mediator.live.ReplayService.class);
    }

    public static com.bramenia.android.mediator.offlinecache.OfflineCacheService getOfflineCacheService() {
        // Default PlaybackOfflineCacheService; OfflineCacheApi above is another type with no
        // default.
        return resolve(com.bramenia.android.mediator.offlinecache.OfflineCacheService.class);
    }

    public static com.bramenia.android.mediator.offlinecache.ReplayCacheService getReplayCacheService() {
        return resolve(com.bramenia.android.mediator.offlinecache.ReplayCacheService.class);
    }

    public static com.bramenia.android.mediator.offlinecache.DownloadService getDownloadService() {
        return resolve(com.bramenia.android.mediator.offlinecache.DownloadService.class);
    }

    public static com.bramenia.android.mediator.notification.NotificationService getNotificationService() {
        // NotificationService and the NotificationProvider from getNotificationProvider are
        // separate types with separate defaults.
        return resolve(com.bramenia.android.mediator.notification.NotificationService.class);
    }

    public static com.bramenia.android.mediator.IModuleCameraPrep getPrepRecordService() {
        // The getter's name differs from its type: it returns an IModuleCameraPrep, by default a
        // ScreenRecorderCameraPrep.
        return resolve(com.bramenia.android.mediator.IModuleCameraPrep.class);
    }

    public static com.bramenia.android.mediator.share.SourceTypeProvider getSourceTypeProvider() {
        // Default DefaultSourceTypeProvider, new on each call.
        return resolve(com.bramenia.android.mediator.share.SourceTypeProvider.class);
    }

    public static com.bramenia.android.mediator.config.QualityService getQuality() {
        // Returns a QualityService, by default a DefaultQualityService that is new on each call.
        return resolve(com.bramenia.android.mediator.config.QualityService.class);
    }

    public static com.bramenia.android.mediator.user.UserAuthService getUserAuthService() {
        // Default DefaultUserAuthService, new on each call, separate from the cached AuthProvider
        // from getAuthProvider.
        return resolve(com.bramenia.android.mediator.user.UserAuthService.class);
    }

    public static com.bramenia.android.mediator.address.PostAddressService postAddressService() {
        return resolve(com.bramenia.android.mediator.address.PostAddressService.class);
    }

    public static com.bramenia.android.mediator.screenrecord.RecordService getRecordService() {
        return resolve(com.bramenia.android.mediator.screenrecord.RecordService.class);
    }

    public static com.bramenia.android.mediator.screenrecord.MediaService getMediaService() {
        return resolve(com.bramenia.android.mediator.screenrecord.MediaService.class);
    }

    public static com.bramenia.android.mediator.fragment.CommentService getCommentService() {
        // Returns the fragment package's CommentService; without a registration, a new
        // ProvidedCommentService.
        return resolve(com.bramenia.android.mediator.fragment.CommentService.class);
    }

    public static com.bramenia.android.mediator.episode.EpisodeService getEpisodeService() {
        // EpisodeService has no branch in resolve, so the next line supplies a new
        // NoEpisodeService each time nothing is registered or loaded.
        com.bramenia.android.mediator.episode.EpisodeService s = resolve(com.bramenia.android.mediator.episode.EpisodeService.class);
        return s != null ? s : new com.bramenia.android.mediator.episode.NoEpisodeService();
    }
}
