/*
 * Answers the page's ShowShareWindowBean with no error code and the chosen platform mapped by
 * toSharePlatformType; a null platform is sent as null, and nothing is sent once the browser is
 * gone.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.ShowShareWindowBean
import com.bramenia.tutor.infra.share.model.SharePlatform

/**
 * 分享窗口回调(选择平台)
 */
internal class ShareWindowPlatformLambda(
        private val shareBeanHelper: ShareBeanHelper,
        private val bean: ShowShareWindowBean) : Function1<SharePlatform?, Unit> {
     
    override fun invoke(sharePlatform: SharePlatform?) {
        shareBeanHelper.browser?.let { bean.trigger(it, null, sharePlatform?.toSharePlatformType()) }
    }
}
