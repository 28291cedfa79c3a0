/*
 * Registers required actions episodeId, scene, webAppId and webAppInstanceId, a result check, and
 * timestamped start and end actions. It also adds optional actions for reasons, category, page and
 * three milestones.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object WebAppReadyEventConfigurator : (Validator) -> Unit {
    override fun invoke(validator: Validator) {
        validator.addAction("episodeId")
        // Only cancelled, failed or ok pass this check.
        validator.addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
        validator.addAction("scene")
        validator.addAction("webAppId")
        validator.addAction("webAppInstanceId")
        // The reason, category and page actions here go through addOptionalAction, whereas the
        // other configurators register category with addAction.
        validator.addOptionalAction("cancelReason")
        validator.addOptionalAction("category")
        validator.addOptionalAction("failReason")
        validator.addOptionalAction("webAppPage")
        validator.addAction("end") { addRequiredProperty("timestamp") }
        validator.addAction("start") { addRequiredProperty("timestamp") }
        // These milestone actions use addOptionalAction and addOptionalProperty for timestamp,
        // unlike start and end above.
        validator.addOptionalAction("fileReady") { addOptionalProperty("timestamp") }
        validator.addOptionalAction("firstPage") { addOptionalProperty("timestamp") }
        validator.addOptionalAction("ready") { addOptionalProperty("timestamp") }
    }
}
