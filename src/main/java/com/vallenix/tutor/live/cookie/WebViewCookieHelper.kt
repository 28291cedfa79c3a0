/*
 * Prepares a WebView for a URL. When the X5 engine is ready, it first replaces the X5 cookie jar
 * with the app's stored cookies, then delegates to LiveAndroid's supports. Any Throwable from
 * either step is logged and swallowed, so callers never see a failure.
 */
package com.vallenix.tutor.live.cookie

import android.content.Context
import android.util.Log
import com.vallenix.tutor.live.webview.WebViewHelper
import com.vallenix.tutor.live.webview.X5WebViewManager
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.vallenix.tutor.live.LiveAndroid
import com.bramenia.tutor.infra.network.TutorCookieStore
import java.net.HttpCookie
import java.net.MalformedURLException
import java.net.URL

object WebViewCookieHelper {

    fun prepareWebView(context: Context, url: String?): Unit = WebViewHelper.run {
        try {
            if (X5WebViewManager.isX5Ready()) {
                syncCookies(context, url)
            }
            LiveAndroid.getSupports().prepareWebView(context, url)
        } catch (error: Throwable) {
            Log.e("WebViewHelper", "WebView可能被禁用了", error)
        }
    }

    private fun syncCookies(context: Context, url: String?) {
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        // All existing cookies are cleared first, so the jar ends up holding only the cookies
        // currently in the app's store.
        cookieManager.removeAllCookie()
        cookieManager.setAcceptCookie(true)
        val cookies: List<HttpCookie> = TutorCookieStore.getInstance().cookies
        for (httpCookie in cookies) {
            if (httpCookie != null) {
                // Only the name, value and domain are carried over. Path, expiry and secure flags
                // are not copied.
                val cookieString = "${httpCookie.name}=${httpCookie.value}; domain=${httpCookie.domain}"
                // Each cookie is registered under the parent domain of the target URL and of two
                // fixed sites.
                cookieManager.setCookie(getParentDomain(url), cookieString)
                cookieManager.setCookie(getParentDomain("http://www.learning-site.example"), cookieString)
                cookieManager.setCookie(getParentDomain("http://www.learning-test.example"), cookieString)
            }
        }
        // Flushes the cookies set above through the X5 sync manager.
        CookieSyncManager.getInstance().sync()
    }

    /**
     * Drops the first host label, so host "a.b.c" gives "b.c". A host without a dot is returned
     * whole, because indexOf gives -1 and the substring starts at 0. A null input gives "", and a
     * malformed URL returns the input unchanged.
     */
    private fun getParentDomain(domain: String?): String = try {
        if (domain != null) {
            val host: String = URL(domain).host
            host.substring(host.indexOf(".") + 1)
        } else ""
    } catch (e: MalformedURLException) {
        domain.orEmpty()
    }
}
