/*
 * Function object that reports code 701 to the page through bean.trigger, and does nothing when
 * the browser view is null.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.ShareAsImageBean

class ShareImageFallback(private val shareBeanHelper: ShareBeanHelper, private val bean: ShareAsImageBean) : () -> Unit {
    override fun invoke() {
        runTrigger()
    }

    private fun runTrigger() {
        shareBeanHelper.browserView?.let { view ->
            bean.trigger(view, 701)
        }
    }
}
