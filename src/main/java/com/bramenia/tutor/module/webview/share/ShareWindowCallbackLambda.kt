/*
 * Answers the page's ShowShareWindowBean with code 501 when invoked, but only while the helper's
 * browser is still referenced.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.ShowShareWindowBean

/**
 * 分享窗口回调, 以501触发
 */
internal class ShareWindowCallbackLambda(
        private val shareBeanHelper: ShareBeanHelper,
        private val bean: ShowShareWindowBean) : Function0<Unit> {
     
    override fun invoke() {
        shareBeanHelper.browser?.let { bean.trigger(it, 501) }
    }
}
