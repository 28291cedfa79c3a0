/*
 * Handles a page's request to share content as an image by building a ShareBeanHelper around the
 * fragment and its browser and passing it the request bean.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bean.DoShareAsImageBean
import com.bramenia.tutor.module.webview.share.ShareBeanHelper

class ShareAsImageJsHandler(private val fragment: CommonWebInterfaceBrowserFragment): BridgeHandler {

    override fun call(bean: JsBridgeBean?) {
        //JS发来的分享图片请求
        if (bean != null) {
            val shareAsImageBean = bean as DoShareAsImageBean
            val view = fragment.browser
            // A fresh helper per request means this handler keeps no share state between calls.
            ShareBeanHelper(
                fragment,
                view
            ).doShareAsImage(shareAsImageBean)
        }
    }
}
