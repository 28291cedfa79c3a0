/*
 * Copies selected WebView cookies into the network layer's cookie store. syncCookie reads the
 * cookie string for a URL, validateCookieString keeps only the allowed names, and getDomain
 * supplies the domain for each cookie. The user services are notified only after the cookies are
 * stored.
 */
package com.bramenia.tutor.module.webview.fragment

import android.webkit.CookieManager
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.network.CookieStoreWrapper
import java.net.HttpCookie
import java.net.URI
import java.net.URL

object FragmentHelper {

    /**
     * Names are matched after trimming and lowercasing, and a part with no '=' gives no pair and
     * is dropped.
     */
    private val allowedCookieNames = arrayListOf("sess", "userid", "persistent")

    /**
     * 将 WebView 中 url 对应的 cookie 同步到网络层的 cookie store
     */
    @JvmStatic
    fun syncCookie(fragment: Fragment, url: String?) {
        if (url.isNullOrEmpty() || ServiceLocator.getQuality().isCookieSyncDisabled()) {
            return
        }
        val cookie: String? = CookieManager.getInstance().getCookie(url)
        val cookieMap = validateCookieString(cookie)
        // A null or empty string, or one with no allowed cookie, ends here, so no service is
        // notified.
        if (cookieMap.isNullOrEmpty()) {
            return
        }
        val uri = URI.create(url)
        val domain = FragmentHelper.getDomain(url)
        val cookies = cookieMap.map { (name, value) ->
            HttpCookie(name, value).apply {
                this.domain = domain
                this.path = "/"
            }
        }
        cookies.forEach {
            CookieStoreWrapper.getInstance().add(uri, it)
        }
        ServiceLocator.getUserAuthService().notifyCookieSynced()
        ServiceLocator.getUserService().onCookieSynced(fragment)
    }

    /**
     * 返回 host 中从第一个 '.' 开始的部分; host 只有两段时返回 host 本身
     */
    private fun getDomain(url: String?): String {
        val urlNotNull = url ?: ""
        return try {
            val host = URL(urlNotNull).host
            for (i in host.indices) {
                if (host[i] == '.') {
                    // For host "m.example.com", the first dot is at 1 and another follows, so this
                    // gives ".example.com". A host with no dot falls through to "", and an
                    // unparsable URL returns the URL itself.
                    return if (host.indexOf('.', i + 1) < 0) host else host.substring(i)
                }
            }
            ""
        } catch (e: Exception) {
            urlNotNull
        }
    }

    /**
     * 对cookie做过滤, 只包含需要携带的, 其他的无意义
     */
    private fun validateCookieString(cookieString: String?): Map<String, String>? =
        cookieString?.split(";")?.mapNotNull { it.split("=", limit = 2).zipWithNext().firstOrNull() }
            ?.filter { allowedCookieNames.contains(it.first.trim().toLowerCase()) }
            ?.toMap()
}
