/*
 * Routes incoming app links to in-app destinations and reports the outcome through RouteHandler
 * callbacks. route chooses a path by network state and scheme. Https links with a /tutor/ path are
 * rewritten to the app scheme, other https links are first resolved through RedirectUrlApi, and
 * non-https links go straight to routeDirect. State shared across calls is a weakly held
 * ActivityResultStarter, a route type set together with it, and a pending uri. resumePendingUri
 * later replays that pending uri through Router once a live context exists.
 */
package com.bramenia.tutor.infra.applink

import android.net.Uri
import android.text.TextUtils
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.router.Router
import java.lang.ref.WeakReference

object AppLinkRouter {

    ///////////////////////////////////////////////////////////////////////////
    // Router context
    ///////////////////////////////////////////////////////////////////////////

    private var routerContext: WeakReference<ActivityResultStarter>? = null
    /**
     * Zero means no route type is set; only setRouterContext writes it, and clearRouterContext
     * leaves it alone, so after a clear hasRouteType stays true and isRouteWaiting becomes true.
     */
    private var routeType = 0

    @JvmStatic
    fun hasRouteType(): Boolean = routeType != 0

    private fun hasRouterContext(): Boolean = routerContext != null

    private fun isMediatorReady(): Boolean = ServiceLocator.getPlaybackConfig().isReady()

    @JvmStatic
    fun isRouteWaiting(): Boolean = hasRouteType() && !hasRouterContext()

    @JvmStatic
    fun setRouterContext(context: ActivityResultStarter, type: Int) {
        // Held weakly so this singleton does not keep the starter alive; once it is collected
        // getRouterContext returns null while hasRouterContext still reports true, since it only
        // checks the wrapper.
        routerContext = WeakReference(context)
        routeType = type
    }

    @JvmStatic
    fun clearRouterContext() {
        routerContext = null
    }

    @JvmStatic
    fun getRouterContext(): ActivityResultStarter? = routerContext?.get()


    ///////////////////////////////////////////////////////////////////////////
    // Route routines
    ///////////////////////////////////////////////////////////////////////////

    private val tutorRoutes = setOf(
        "tutor/classroom",
        "tutor/homework")

    private val homeworkRoutes = setOf("tutor/homework")

    @JvmStatic
    fun isSupportedUri(uri: Uri): Boolean =
        TextUtils.equals("https", uri.scheme) || tutorRoutes.contains("${uri.host}${uri.path}")


    /**
     * A null path counts as not a tutor path.
     */
    private fun isTutorPath(uri: Uri): Boolean = uri.path.let { it != null && it.startsWith("/tutor/") }

    private fun toTutorScheme(directLinkUri: Uri): Uri = directLinkUri.buildUpon()
        .scheme("tutor1f6f42334e1709a4")
        .authority("tutor")
        .path(directLinkUri.path.replaceFirst("/tutor", "")).build()

    @JvmStatic
    fun route(uri: Uri, routeHandler: RouteHandler) {
        // Offline, nothing is resolved; the handler gets onPending or onLoginRequired from
        // resolvePending.
        if (!NetworkHelper2.isAvailable()) {
            resolvePending(routeHandler)
        } else if (TextUtils.equals("https", uri.scheme)) {
            if (isTutorPath(uri)) {
                routeDirect(toTutorScheme(uri), routeHandler)
            } else {
                routeViaRedirect(uri, routeHandler)
            }
        } else {
            routeDirect(uri, routeHandler)
        }
    }

    interface RouteHandler {
        /**
         * route failed because of unsupported uri
         */
        fun onUnmatched()

        fun onRedirecting()

        fun onDirectUri(uri: Uri)
        fun onPending(routeType: Int)
        fun onLoginRequired()
        fun onReady()
    }

    /**
     * onRedirecting fires before the request; redirect targets outside /tutor/ are reported
     * unmatched, and a failed request is handled the same way as having no network.
     */
    private fun routeViaRedirect(uri: Uri, handler: RouteHandler) {
        handler.onRedirecting()
        RedirectUrlApi.followRedirect(
            uri, { url ->
                val redirectUri = Uri.parse(url.toString())
                if (isTutorPath(redirectUri)) {
                    routeDirect(toTutorScheme(redirectUri), handler)
                } else {
                    handler.onUnmatched()
                }
            }, { resolvePending(handler) }
        )
    }

    /**
     * Clears the pending uri first, so neither outcome leaves a stale uri for resumePendingUri.
     */
    private fun resolvePending(handler: RouteHandler) {
        clearPendingUri()
        if (hasRouteType()) {
            handler.onPending(routeType)
        } else {
            handler.onLoginRequired()
        }
    }

    private fun routeDirect(uri: Uri, handler: RouteHandler) {
        // While a route type is set, homework links are not opened; findMatchingRoute yields ""
        // for unlisted routes, which is never in homeworkRoutes.
        if (hasRouteType() && homeworkRoutes.contains(findMatchingRoute(uri))) {
            resolvePending(handler)
            return
        } else if (!Router.canHandleUri(uri)) {
            handler.onUnmatched()
            return
        }

        // Reported before the readiness check, so each handled uri gets onDirectUri followed by
        // onPending, onPending then onReady, or onLoginRequired.
        handler.onDirectUri(uri)
        if (isMediatorReady()) {
            clearPendingUri()
            handler.onPending(routeType)
        } else {
            // Kept for resumePendingUri; with a router context the handler is told it is ready,
            // otherwise login is required and the uri waits.
            pendingUri = uri
            if (hasRouterContext()) {
                handler.onPending(routeType)
                handler.onReady()
            } else {
                handler.onLoginRequired()
            }
        }
    }

    private fun findMatchingRoute(uri: Uri): String =
        tutorRoutes.firstOrNull { it == "${uri.host}${uri.path}" }.orEmpty()


    ///////////////////////////////////////////////////////////////////////////
    // Pending uri
    ///////////////////////////////////////////////////////////////////////////

    private var pendingUri: Uri? = null

    @JvmStatic
    fun hasPendingUri() = pendingUri != null

    @JvmStatic
    fun resumePendingUri() {
        // Without a live context the pending uri is kept for a later call.
        val context = routerContext?.get() ?: return
        if (!hasPendingUri()) {
            return
        }
        // Offline drops the uri; online routes it without clearing it here, so hasPendingUri stays
        // true until clearPendingUri runs.
        if (!NetworkHelper2.isAvailable()) {
            clearPendingUri()
        } else {
            Router.routeFromHost(context, pendingUri, null)
        }
    }

    @JvmStatic
    fun clearPendingUri() {
        pendingUri = null
    }
}
