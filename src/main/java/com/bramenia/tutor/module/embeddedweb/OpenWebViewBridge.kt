/*
 * Opens a new web view screen from the fragment, routed to the web view link with a bundle built
 * from the bean's URL and title.
 */
package com.bramenia.tutor.module.embeddedweb

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.router.Router

class OpenWebViewBridge(private val fragment: BaseFragment): BeanCallback<JsBridgeBean> {
    override fun onChanged(bean: JsBridgeBean?) {
        // A null bean still routes, with a null URL and title.
        val navigationBean = bean as NavigationBean?
        Router.routeFromFragment(
            fragment, WebViewLinks.openWebViewUri,
            ServiceLocator.getWebViewRouterApi().createWebViewBundle(
                navigationBean?.url, navigationBean?.title))
    }
}
