package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.ShowShareWindowBean

/**
 * 分享窗口回调, 以500触发
 */
internal class ShareWindowItemLambda(
        private val shareBeanHelper: ShareBeanHelper,
        private val bean: ShowShareWindowBean) : Function0<Unit> {
     
    override fun invoke() {
        // The share failed; the page only receives code 500, and only if the
        // browser is still alive.
        shareBeanHelper.browser?.let { view -> bean.trigger(view, 500) }
    }
}
