package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.ShowShareWindowBean
import com.bramenia.tutor.infra.share.model.SharePlatform

/**
 * 分享窗口回调, 以500触发
 */
internal class ShareWindowItemLambda(
        private val shareBeanHelper: ShareBeanHelper,
        private val bean: ShowShareWindowBean) : Function1<SharePlatform?, Unit> {
     
    override fun invoke(it: SharePlatform?) {
        // The chosen platform is ignored here; the page only receives code 500, and only if the
        // browser is still alive.
        shareBeanHelper.browser?.let { view -> bean.trigger(view, 500) }
    }
}
