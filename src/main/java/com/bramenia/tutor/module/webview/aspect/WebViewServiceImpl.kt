/*
 * Implements the web-view routing API for this module. It supplies the URI routers and the
 * fragment classes for the common, primary, secondary and fallback browser screens, and it builds
 * the argument Bundles for CommonBrowserFragment. When checkTutorUrl is set, the five-argument
 * createWebViewBundle first passes the url through modifyNonTutorUrl. That method keeps a url
 * whose last two host labels are listed in trustedDomains, and otherwise places it as the url
 * query parameter of TutorUrl.limitJumpUrl(). onLaunch syncs cookies for a url, onPrepare launches
 * the fragment with a prepared bundle, and onReset reinitialises WebPackManager.
 */
package com.bramenia.tutor.module.webview.aspect

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.common.helper2.replaceQueryParams
import com.bramenia.android.mediator.router.TutorUri
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.android.mediator.webview.WebViewRouterApi
import com.bramenia.tutor.infra.api.base.TutorUrl
import com.bramenia.tutor.module.webview.base.helper.TutorBrowserHelper
import com.bramenia.tutor.module.webview.fragment.BannerBrowserFragment
import com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment
import com.bramenia.tutor.module.webview.fragment.LessonEpisodeReportBrowseFragment
import com.bramenia.tutor.module.webview.fragment.ShareGuidanceFragment
import com.bramenia.tutor.module.webview.router.TutorWebUriRouter
import com.bramenia.tutor.module.webview.router.WebViewUriRouter
import com.bramenia.tutor.module.webview.router.ZippedWebViewUri
import com.bramenia.tutor.module.webview.webpack.WebPackManager

class WebViewServiceImpl : WebViewRouterApi {

    /** The web routers of this module; RouteRegistry hands them to the Router. */
    override val items: List<UriRouter>
        get() = getUris()

    /**
     * Builds new router instances on every call, and items calls it on every read, so each access
     * yields fresh objects.
     */
    fun getUris(): List<TutorUri> = listOf(
            TutorWebUriRouter(),
            WebViewUriRouter(),
            ZippedWebViewUri()
    )

    override val webFragmentClass: Class<out Fragment>
        get() = CommonBrowserFragment::class.java

    // The interface names the flags showTitle, showBack and showClose; here they are
    // fromSystemChat, showShareButton and checkTutorUrl, in that order.
    override fun createWebViewBundle(url: String?, title: String?, fromSystemChat: Boolean, showShareButton: Boolean): Bundle =
        CommonBrowserFragment.createBundle(url, title, fromSystemChat, showShareButton)

    override fun createWebViewBundle(url: String?, title: String?, fromSystemChat: Boolean,
        showShareButton: Boolean, checkTutorUrl: Boolean): Bundle {
        var tempUrl = url
        // With checkTutorUrl false the url passes through unchanged, null included; with it true,
        // a null url is first turned into an empty string.
        if (checkTutorUrl) {
            tempUrl = modifyNonTutorUrl(tempUrl.orEmpty())
        }
        return CommonBrowserFragment.createBundle(tempUrl, title, fromSystemChat, showShareButton)
    }

    override fun onPrepare(activity: Activity, bundle: Bundle) {
        CommonBrowserFragment.launchToWebViewFragment(activity, bundle)
    }

    override val primaryFragmentClass: Class<out Fragment>
        get() = BannerBrowserFragment::class.java

    override val secondaryFragmentClass: Class<out Fragment>
        get() = ShareGuidanceFragment::class.java

    override val fallbackFragmentClass: Class<out Fragment>
        get() = LessonEpisodeReportBrowseFragment::class.java

    override fun onReset() {
        WebPackManager.init()
    }

    /**
     * Of the routers from getUris, only TutorWebUriRouter instances return true.
     */
    override fun shouldOverrideUrl(uri: UriRouter): Boolean {
        return uri is TutorWebUriRouter
    }

    /**
     * Matched by exact string equality against the last two host labels, so any subdomain matches
     * but letter case must agree.
     */
    private val trustedDomains = arrayOf("portal.example", "service.example", "shortlink.example")

    /**
     * 同步 Cookie
     */
    override fun onLaunch(context: Context, url: String?) {
        TutorBrowserHelper.syncCookie(context, url)
    }

    /**
     * 非信任域名的 url 改为经由限制跳转页打开
     */
    private fun modifyNonTutorUrl(url: String): String {
        val limited = TutorUrl.limitJumpUrl().replaceQueryParams(mapOf("url" to url))
        val uri = Uri.parse(url)
        // A url with no host, such as a bare path, always gets the limit-jump url.
        val host = uri.host ?: return limited
        // For example, host m.service.example splits into m, service and example, and the last two
        // give service.example, which is kept; a one-label host stays as it is.
        val domain = host.split(".").takeLast(2).joinToString(".") // 取主机名的最后两段作为域名
        return if (domain in trustedDomains) url else limited
    }
}
