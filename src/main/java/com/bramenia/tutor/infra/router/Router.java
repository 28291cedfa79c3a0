/*
 * Static registry and entry point for uri navigation. On class load it gathers each module's
 * routers from ServiceLocator in a fixed order that ends with the fallback routers. findRouter
 * returns the first custom or built-in router whose canHandle accepts the uri. The route methods
 * then build or take a Navigator and hand it to the chosen router's navigate.
 */
package com.bramenia.tutor.infra.router;

import android.net.Uri;
import android.os.Bundle;

import com.bramenia.android.common.bundle.BundleUtils;
import com.bramenia.android.common.helper.ActivityResultStarter;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.android.mediator.uri.UriRouter;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.navigation2.NavigatorFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Router {

    /**
     * Key under which prepareBundle stores the target fragment class that each navigator reads in
     * launch.
     */
    public static final String KEY_TARGET = "com.vallenix.tutor.constant.target";
    public static final String KEY_FROM = "keyfrom";

    private static RouteScheme defaultScheme;

    /**
     * Order decides overlaps: an earlier module's router wins over a later one that matches the
     * same uri.
     */
    private static final List<UriRouter> builtInRouters = new LinkedList<>();

    private static final List<UriRouter> customRouters;

    static {
        builtInRouters.addAll(ServiceLocator.getCommonRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getCourseRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getAccountRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getClassRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getHomeRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getLessonRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getMessageRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getOrderRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getPaymentRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getProfileRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getReportRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getSettingRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getShopRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getLegacyRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getWebRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getExtraRouters().getRouters());
        builtInRouters.addAll(ServiceLocator.getFallbackRouters().getRouters());

        // Starts empty; routers added later are consulted before every built-in router.
        customRouters = new ArrayList<>();
    }

    public static void addCustomRouter(UriRouter uriRouter) {
        customRouters.add(uriRouter);
    }

    public static void addCustomRouters(List<UriRouter> uriRouters) {
        customRouters.addAll(uriRouters);
    }

    @Deprecated
    public static Bundle createBundle(int requestCode) {
        return BundleUtils.withRequestCode(null, requestCode);
    }

    public static boolean canHandleUri(Uri uri) {
        UriRouter uriRouter = findRouter(uri);
        // A null or unmatched uri yields the fallback handler and so false; a uri claimed by a
        // legacy router also counts as unhandled.
        return !(uriRouter instanceof FallbackRouteHandler)
                && !ServiceLocator.getLegacyRouters().containsRouter(uriRouter);
    }

    /**
     * Custom routers are checked before the built-in ones; a fallback handler is returned when none matches.
     */
    public static UriRouter findRouter(Uri uri) {
        if (uri == null) {
            // A fresh fallback handler each time; its navigate only returns false.
            return new FallbackRouteHandler();
        }

        for (UriRouter router : customRouters) {
            if (router.canHandle(uri)) {
                return router;
            }
        }

        for (UriRouter router : builtInRouters) {
            if (router.canHandle(uri)) {
                return router;
            }
        }

        return new FallbackRouteHandler();
    }

    public static boolean route(Navigator navigator, Uri uri, Bundle extra) {
        // Unlike the other route methods, this one uses the caller's own navigator, so its target
        // class and newTask setting are not derived from the router.
        UriRouter uriRouter = findRouter(uri);
        return uriRouter.navigate(navigator, uri, extra);
    }

    public static boolean routeFromHost(ActivityResultStarter starter, Uri uri, Bundle extra) {
        if (starter == null) {
            return false;
        }
        UriRouter uriRouter = findRouter(uri);
        // The router supplies the default target class and, through isAvailable, the newTask flag.
        // For the fallback handler the class is null and navigate returns false without launching.
        Navigator navigator = NavigatorFactory.createNavigator(starter, uriRouter.getFragmentClass(uri),
                uriRouter.isAvailable());
        return uriRouter.navigate(navigator, uri, extra);
    }

    public static boolean routeFromFragment(BaseFragment fragment, Uri uri, Bundle extra) {
        if (fragment == null) {
            return false;
        }
        UriRouter uriRouter = findRouter(uri);
        // Always uses the fragment navigator, unlike routeFromHost, which picks one by starter
        // type.
        Navigator navigator = NavigatorFactory.createFragmentNavigator(fragment, uriRouter.getFragmentClass(uri),
                uriRouter.isAvailable());
        return uriRouter.navigate(navigator, uri, extra);
    }

    public static void setDefaultScheme(RouteScheme scheme) {
        Router.defaultScheme = scheme;
    }

    public static RouteScheme getDefaultScheme() {
        // Only held here; null until setDefaultScheme is called.
        return defaultScheme;
    }

    /**
     * Immutable holder for a scheme string.
     */
    public static class RouteScheme {
        private String scheme;

        public RouteScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
