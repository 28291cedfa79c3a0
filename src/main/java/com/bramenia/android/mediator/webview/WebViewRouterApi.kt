/*
 * Contract for web-view routing in which two createWebViewBundle overloads build argument Bundles
 * and buildArgs forwards to the four-argument one. The other members expose UriRouter entries,
 * prepare, launch and reset hooks, a per-UriRouter override check and the Fragment classes to host
 * content.
 */
package com.bramenia.android.mediator.webview

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.uri.UriRouter

interface WebViewRouterApi {
    fun createWebViewBundle(
        url: String?,
        title: String? = null,
        showTitle: Boolean = false,
        showBack: Boolean = false
    ): Bundle

    /**
     * Every parameter but url has a default, so short calls fit both overloads; buildArgs passes
     * all four arguments so it binds to the four-parameter version.
     */
    fun createWebViewBundle(
        url: String?,
        title: String? = null,
        showTitle: Boolean = false,
        showBack: Boolean = false,
        showClose: Boolean = false
    ): Bundle

    /** [createWebViewBundle] with every argument given, under the name that the payment uses. */
    fun buildArgs(url: String?, title: String?, showTitle: Boolean, showBack: Boolean): Bundle =
        createWebViewBundle(url, title, showTitle, showBack)

    val items: List<UriRouter>

    fun onPrepare(activity: Activity, bundle: Bundle)

    fun onLaunch(context: Context, url: String?)

    /**
     * Implementations decide per UriRouter; WebViewRouter returns false for all of them.
     */
    fun shouldOverrideUrl(uri: UriRouter): Boolean

    val webFragmentClass: Class<out Fragment>

    val primaryFragmentClass: Class<out Fragment>

    val secondaryFragmentClass: Class<out Fragment>

    val fallbackFragmentClass: Class<out Fragment>

    fun onReset()
}
