/*
 * The single routing helper behind every web link on the about page. The web view router API
 * builds the bundle from the URL and title, and Router opens the web view route starting from this
 * fragment.
 */
package com.bramenia.tutor.module.usercenter.about

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.router.Router

/**
 * Opens a web page in the app's web view from the about screen (a null title lets the page give
 * its own).
 */
internal fun BaseFragment.openAboutWebPage(url: String, title: String?) {
    Router.routeFromFragment(
        this,
        WebViewLinks.openWebViewUri,
        ServiceLocator.getWebViewRouterApi().createWebViewBundle(url, title)
    )
}
