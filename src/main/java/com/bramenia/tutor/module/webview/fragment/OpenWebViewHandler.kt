/*
 * Opens another web view screen when the page asks for one. It builds arguments from the bean's
 * url and title, adds the navigation bar and immersive status bar flags, then routes from the
 * current fragment to the web view link.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.webview.bean.OpenWebViewBean
import com.bramenia.android.common.webview.bridge.BaseBean
import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.infra.router.Router

class OpenWebViewHandler(private val fragment: CommonWebInterfaceBrowserFragment) : BridgeHandler {

    override fun call(o: BaseBean?) {
        o ?: return
        val openWebViewBean = o as OpenWebViewBean
        val bundle = ServiceLocator.getWebViewService().createArguments(openWebViewBean.url, openWebViewBean.title, false, false)
        // The flag is inverted: hideNavigation true stores false under the navigation bar key.
        bundle.putBoolean(CommonWebInterfaceBrowserFragment.getNavigationBarKey(), !openWebViewBean.hideNavigation)
        bundle.putBoolean(CommonWebInterfaceBrowserFragment.getImmerseStatusBarKey(), openWebViewBean.immerseStatusBar)
        Router.routeFromFragment(fragment, WebViewLinks.openWebViewUri, bundle)
    }
}
