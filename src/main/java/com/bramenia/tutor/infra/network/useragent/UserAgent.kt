/*
 * Builds the user-agent string from an optional caller prefix, an app name chosen by product type,
 * the app version and suffixes for test mode, tablet and embedded WebView. Each part after the
 * prefix is appended with a leading space, and the final trim strips the space left at the start
 * when the prefix is null or empty.
 */
package com.bramenia.tutor.infra.network.useragent

import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.helper.AppInfoHelper
import com.bramenia.android.common.model.ProductType
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ScreenUtils

object UserAgent {
    @JvmStatic
    @JvmOverloads
    fun getUserAgent(customPart: String? = null, isWebView: Boolean = false): String =
            buildString {
                append(customPart ?: "")
                // 拼接 UA：自定义部分 + 产品名/版本号，按需追加 (Test)、AndroidPad、EmbeddedWebView
                val appName = when (ProductType.of(ApplicationHelper.getProduct())) {
                    ProductType.tutor -> "BrameNia"
                    ProductType.ape -> "ZensaZoEmbed"
                    ProductType.solar -> "YuanSouTiEmbed"
                    else -> "Undefined"
                }
                // With a null prefix, a tutor product at version 2.1 on a pad outside a WebView
                // gives " BrameNia/2.1 AndroidPad", trimmed to "BrameNia/2.1 AndroidPad".
                append(" ")
                append(appName)
                append("/")
                append(AppInfoHelper.getAppVersion())
                if (Config.isTestMode()) {
                    append(" (Test)")
                }
                if (ScreenUtils.isPad()) {
                    append(" AndroidPad")
                }
                if (isWebView) {
                    append(" EmbeddedWebView")
                }
            }.trim()
}
