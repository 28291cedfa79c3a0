package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * The ready schema has "scene" instead of a required "category" and adds optional reasons and
 * milestones.
 */
internal object WebAppReadyEventConfigurator : (Validator) -> Unit {
    override fun invoke(receiver: Validator) {
        receiver.addAction("episodeId")
        receiver.addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
        receiver.addAction("scene")
        receiver.addAction("webAppId")
        receiver.addAction("webAppInstanceId")
        // Optional actions may be absent without failing validation.
        receiver.addOptionalAction("cancelReason")
        receiver.addOptionalAction("category")
        receiver.addOptionalAction("failReason")
        receiver.addOptionalAction("webAppPage")
        receiver.addAction("end") { addRequiredProperty("timestamp") }
        receiver.addAction("start") { addRequiredProperty("timestamp") }
        // These milestone actions are optional and so is their timestamp, unlike "start" and
        // "end".
        receiver.addOptionalAction("fileReady") { addOptionalProperty("timestamp") }
        receiver.addOptionalAction("firstPage") { addOptionalProperty("timestamp") }
        receiver.addOptionalAction("ready") { addOptionalProperty("timestamp") }
    }
}
