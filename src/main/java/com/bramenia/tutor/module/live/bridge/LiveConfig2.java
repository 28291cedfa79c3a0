/*
 * Supplies the live library with what it asks of the host app by forwarding each AppHost call to
 * an app service or static helper. That covers URLs, user identity, cookies, TLS, logging, time,
 * debug flags and navigation. Apart from the lazily created singleton it keeps no state, so every
 * answer is read fresh at call time. A few calls act instead of answer: reporting an episode as
 * read, deleting its offline cache, routing to a key, opening the help page and syncing cookies
 * into a web view.
 */
package com.bramenia.tutor.module.live.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallenix.tutor.eyeshield.EyeShield;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.bramenia.android.common.helper.ActivityResultStarter;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.model.ProductType;
import com.bramenia.android.common.util.ContextHolder;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.webview.WebViewLinks;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.model.user.User;
import com.bramenia.tutor.infra.network.CookieStoreWrapper;
import com.bramenia.tutor.infra.network.HttpClientManager;
import com.bramenia.tutor.infra.network.domainretry.DomainManager;
import com.bramenia.tutor.infra.network.domainretry.DomainPool;
import com.bramenia.tutor.infra.network.domainretry.DomainSet;
import com.bramenia.tutor.infra.network.UserAgentBuilder;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.module.episode.base.status.EpisodeStatusHelper;
import com.bramenia.tutor.module.offlinecache.base.selection.OfflineCacheSelection;
import com.bramenia.tutor.module.webview.base.helper.TutorBrowserHelper;

import java.net.CookieStore;

import javax.net.ssl.SSLSocketFactory;

public class LiveConfig2 implements LiveAndroid.AppHost {
    private static LiveConfig2 instance;

    public static LiveConfig2 getInstance() {
        if (instance == null) {
            synchronized (LiveConfig2.class) {
                // The second null check inside the lock keeps two racing first calls from each
                // building an instance.
                if (instance == null) {
                    instance = new LiveConfig2();
                }
            }
        }
        return instance;
    }

    @Override
    public String getAppKey() {
        return ApiUrls.getApiBaseUrl();
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.getWechatBaseUrl();
    }

    @Override
    public String getEnvironmentUrl(String url) {
        // Finds the domain pool the given URL belongs to and returns that pool's current base URL.
        // A URL that matches no pool comes back unchanged.
        DomainPool pool = DomainManager.getInstance().findPool(url);
        return pool == null ? url : pool.getBaseUrl();
    }

    @Override
    public void bindContext(Context context) {
        ContextHolder.setContext(context);
    }

    @Override
    public CookieStore getCookieStore() {
        return CookieStoreWrapper.getInstance();
    }

    @Override
    public long getUdid() {
        // Returns the current time from TimeUtils, the same clock getCurrentTime uses, so each
        // call yields a fresh value.
        return TimeUtils.getCurrentTime();
    }

    @Override
    public int getProductId() {
        return ProductType.tutor.productId;
    }

    @Override
    public int getAppType() {
        return CommonEnum.AppType.ANDROID.toInt();
    }

    @Override
    public int getUserId() {
        return ServiceLocator.getUserService().getUserId();
    }

    @Override
    public String getToken() {
        // Serializes the whole locally stored user to JSON. With no local user, null is returned
        // rather than an empty string.
        User user = ServiceLocator.getUserService().getLocalUser();
        return user == null ? null : GsonHelper.toJson2(user);
    }

    @Override
    public String getAppVersion() {
        return AppInfoHelper.getAppVersion();
    }

    @Override
    public String getChannel() {
        return AppInfoHelper.getVersionName();
    }

    @Override
    public int getPlatformId() {
        return AppInfoHelper.getProductId();
    }

    @Override
    public boolean isTestEnvironment() {
        // True only when the domain manager's active set is the test set; any other set counts as
        // not test.
        DomainSet domainSet = DomainManager.getDomainSet();
        return domainSet == DomainSet.test;
    }

    @Override
    public String getUrlFor(String url) {
        // Performs the same cookie lookup as getCookieValue, using the passed string as the key.
        return CookieStoreWrapper.getCookieValue(url);
    }

    @Override
    public SSLSocketFactory getSslSocketFactory() {
        // Any exception while getting the factory is printed and turned into null, so the library
        // receives no factory instead of an exception.
        try {
            return HttpClientManager.INSTANCE.getSslSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public FrogLoggerFactory.FrogLoggerProvider getFrogConfig() {
        // Each createLogger call builds a new app logger for the prefix and wraps it in
        // FrogAdapter, so library events go through the app's logging pipeline.
        return new FrogLoggerFactory.FrogLoggerProvider() {
            @Override
            public FrogLogger createLogger(String productPrefix) {
                return new FrogAdapter(FrogLoggers.create(productPrefix));
            }
        };
    }

    @Override
    public void setEnvironment(int episodeId) {
        // Reports the given episode as read through the shared ApiLogger instance.
        EpisodeStatusHelper.reportReadEpisode(ApiLogger.getInstance(), episodeId);
    }

    @Override
    public void setCachedId(int episodeId) {
        // Removes the given episode's offline cache through the cache selection state.
        OfflineCacheSelection.state().deleteCache(episodeId);
    }

    @Override
    public String getCookieValue(String key) {
        return CookieStoreWrapper.getCookieValue(key);
    }

    @Override
    public void bindContextWithKey(Context context, String key) {
        // Passes the key to the router service, which opens it from the given context.
        ServiceLocator.getRouterService().open(context, key);
    }

    @Override
    public boolean isDebug() {
        return Config.getDebug();
    }

    /**
     * The app's eye protection setting: while it is on, the room's eye shield keeps its overlay in
     * day mode.
     */
    @Override
    public boolean isOverlaySupported() {
        return EyeShield.isEnabled();
    }

    /**
     * The environment that the app's Sentry setup tags its events with.
     */
    @Override
    public String getSentryTag() {
        return Config.getMode().toString();
    }

    /**
     * Opens the app's help page (the FAQ) in the common browser page, started from the activity.
     */
    @Override
    public void showHelp(final Activity activity) {
        // The anonymous starter makes the router launch the browser page with
        // startActivityForResult on this activity, so any result returns to that activity.
        Router.routeFromHost(new ActivityResultStarter() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                activity.startActivityForResult(intent, requestCode);
            }
        }, WebViewLinks.getOpenWebViewUri(), ServiceLocator.getWebViewService()
                .createArguments(ApiUrls.getFaqUrl(), null, false, false));
    }

    @Override
    public long getCurrentTime() {
        return TimeUtils.getCurrentTime();
    }

    /**
     * The web view's own user agent with the app's part added, as the app's web pages send it.
     */
    @Override
    public String getUserAgent(String webViewUserAgent) {
        return UserAgentBuilder.getUserAgent(webViewUserAgent, true);
    }

    /**
     * Copies the app's cookies into the web view's store before a page loads.
     */
    @Override
    public void prepareWebView(Context context, String url) {
        // Any Throwable from the cookie sync, errors included, is printed and swallowed, so a
        // failed sync does not propagate to the caller.
        try {
            TutorBrowserHelper.syncCookie(context, url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
