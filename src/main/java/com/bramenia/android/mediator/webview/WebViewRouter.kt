/*
 * Open base implementation of WebViewRouterApi where each member gives a neutral default: empty
 * items, the base Fragment class for every fragment slot, a new empty Bundle from both builders,
 * false for URL overriding, and lifecycle hooks that do nothing. Subclasses override only what
 * they need. buildArgs is inherited from the interface and calls the four-argument builder, so
 * here it also yields an empty Bundle.
 */
package com.bramenia.android.mediator.webview

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.uri.UriRouter

open class WebViewRouter : WebViewRouterApi {
    /**
     * These values are fixed at construction, and because they override interface members a
     * subclass can override them again.
     */
    override val items: List<UriRouter> = emptyList()
    override val webFragmentClass: Class<out Fragment> = Fragment::class.java
    override val primaryFragmentClass: Class<out Fragment> = Fragment::class.java
    override val secondaryFragmentClass: Class<out Fragment> = Fragment::class.java
    private val tertiaryFragmentClass: Class<out Fragment> = Fragment::class.java
    override val fallbackFragmentClass: Class<out Fragment> = Fragment::class.java

    override fun createWebViewBundle(
        url: String?,
        title: String?,
        showTitle: Boolean,
        showBack: Boolean
    ): Bundle {
        // Ignores every argument, so url and title never reach the returned Bundle and each call
        // creates a new one.
        return Bundle()
    }

    override fun createWebViewBundle(
        url: String?,
        title: String?,
        showTitle: Boolean,
        showBack: Boolean,
        showClose: Boolean
    ): Bundle {
        return Bundle()
    }

    override fun onPrepare(activity: Activity, bundle: Bundle) {

    }

    override fun onLaunch(context: Context, url: String?) {

    }

    /**
     * Answers false for every uri, so callers of the base class never see a URL taken over.
     */
    override fun shouldOverrideUrl(uri: UriRouter): Boolean {
        // default to false
        return false
    }

    override fun onReset() {

    }
}
