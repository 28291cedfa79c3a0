/*
 * Handles a page's login request by storing the bean on the view. It then either marks login
 * success at once or starts the account service's login flow from the fragment.
 */
package com.bramenia.tutor.module.embeddedweb

import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.fragment.BaseFragment

class LoginBridge(private val view: EmbeddedWebView, private val fragment: BaseFragment): BeanCallback<JsBridgeBean> {
    override fun onChanged(bean: JsBridgeBean?) {
        val loginBean = bean as LoginBean?
        view.loginBean = loginBean
        if (ServiceLocator.getAccountService().isLoggedIn()) {
            view.setLoginSuccess()
        } else {
            // The cast requires the fragment to implement ActivityResultStarter.
            ServiceLocator.getAccountService().toLogin(fragment as ActivityResultStarter, null)
        }
    }
}
