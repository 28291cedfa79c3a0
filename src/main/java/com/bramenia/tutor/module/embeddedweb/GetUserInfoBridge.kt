/*
 * Answers a page's user-info request through the bean's trigger. It sends the current user's JSON
 * when logged in and a code otherwise.
 */
package com.bramenia.tutor.module.embeddedweb

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.webview.base.helper.UserBeanHelper

class GetUserInfoBridge(private val view: EmbeddedWebView): BeanCallback<JsBridgeBean> {
    override fun onChanged(bean: JsBridgeBean?) {
        val getUserInfoBean = bean as GetUserInfoBean?
        if(ServiceLocator.getAccountService().isLoggedIn()) {
            // The safe call leaves result null when no web user info is available.
            val result = UserBeanHelper.getWebUserInfoWithCurrentUser()?.toJson()
            getUserInfoBean?.trigger(view, null, result)
        } else {
            // 未登录时返回错误码
            getUserInfoBean?.trigger(view, 5301)
        }
    }
}
