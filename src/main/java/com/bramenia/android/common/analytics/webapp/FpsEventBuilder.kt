/*
 * Sets up the fps event's rules on a Validator: identifying actions, realtime and smooth FPS
 * figures, frame totals, a required common result property and an end action carrying a timestamp.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Webapp fps 事件添加规则
 */
internal object FpsEventBuilder : (Validator) -> Unit {

    override fun invoke(validator: Validator) {
        validator.addAction("episodeId")
        validator.addAction("realtimeAvgFPS")
        validator.addAction("realtimeFPS")
        validator.addAction("realtimeMaxFPS")
        validator.addAction("realtimeMinFPS")
        // As in the other webapp builders, only "cancelled", "failed" or "ok" pass this check.
        validator.addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
        validator.addAction("smoothAvgFPS")
        validator.addAction("smoothFPS")
        validator.addAction("smoothMaxFPS")
        validator.addAction("smoothMinFPS")
        // The dropped and total frame counts are added as separate actions.
        validator.addAction("totalDroppedFrames")
        validator.addAction("totalFrames")
        validator.addAction("webAppId")
        validator.addAction("webAppInstanceId")
        validator.addAction("webAppVersion")
        // Only "end" gets a block, and that block requires a timestamp.
        validator.addAction("end") { addRequiredProperty("timestamp") }
    }
}
