/*
 * Adds only the four identifying actions, with no result property and no end or timestamp rule,
 * unlike the episode, fps, page and webapp builders.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * webapp 信息相关事件添加规则
 */
internal object WebAppInfoBuilder : (Validator) -> Unit {

    override fun invoke(validator: Validator) {
        validator.addAction("episodeId")
        validator.addAction("webAppId")
        validator.addAction("webAppInstanceId")
        validator.addAction("webAppVersion")
    }
}
