/*
 * Reads the android.grey.sentry config flag on each access and returns false when it is not set.
 */
package com.bramenia.tutor.infra.config

import com.bramenia.android.appconfig.AppConfigManager

object SentryConfig {

    /**
     * 是否开启Sentry，读取灰度配置 android.grey.sentry，默认关闭
     */
    @JvmStatic
    val isSentryEnabled: Boolean
        get() = AppConfigManager.getValue("android.grey.sentry", false)

}
