/*
 * Sets up a given Validator for web app events: identifier actions, required common properties
 * result and useJsb, optional extras, and lifecycle actions. invoke runs every add call inside
 * validator.run, so all of them go to that one validator. Some actions get shared rule objects
 * such as TimestampEventSchema, and others get inline lambdas whose rules apply to that action
 * alone.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Declares the properties and actions accepted for web app events.
 */
object WebAppEventSchema : (Validator) -> Unit {
    override fun invoke(validator: Validator) {
        validator.run {
            addAction("episodeId")
            addAction("pageId")
            addRequiredCommonProperty("result", AppStateResultValidator)
            // The predicate accepts only the exact lowercase strings "false" and "true", so "TRUE"
            // or "1" fails.
            addRequiredCommonProperty("useJsb") { it in listOf("false", "true") }
            addAction("webAppId")
            addAction("webAppInstanceId")
            addAction("webAppVersion")

            // Optional common properties
            addOptionalAction("cancelReason")
            addOptionalAction("failReason")
            addOptionalAction("timestampFirstInBackground")

            // These inline rules match BackgroundEndEventSchema and ForegroundEndEventSchema, so
            // editing those objects does not change this action.
            addAction("end") {
                addRequiredProperty("timestamp")
                addOptionalProperty("status") { status -> status in listOf("background", "foreground") }
            }
            addAction("start", AppLifecycleSchema)

            // Optional actions
            addOptionalAction("configLoaded", LifecycleTimestampSchema)
            addOptionalAction("downloaded") {
                addOptionalProperty("preexisting", BooleanFlagValidator)
                addOptionalProperty("timestamp")
            }
            addOptionalAction("fileReady") {
                // Unlike downloaded, which passes BooleanFlagValidator, this preexisting check is
                // an inline exact match on "false" or "true".
                addOptionalProperty("preexisting") { it in listOf("false", "true") }
                addOptionalProperty("status") { it in listOf("background", "foreground") }
                addOptionalProperty("timestamp")
            }
            // This and the six other actions that pass TimestampEventSchema share one rule set, so
            // changing it changes them all.
            addOptionalAction("finalLoad", TimestampEventSchema)
            addOptionalAction("jsReady", TimestampEventSchema)
            addOptionalAction("load", TimestampEventSchema)
            addOptionalAction("loaded", TimestampEventSchema)
            addOptionalAction("optimization") {
                addOptionalProperty("downloadNextAppropriateTarget") { it in listOf("false", "true") }
                addOptionalProperty("noReUnzipBeforeLoad") { it in listOf("false", "true") }
            }
            addOptionalAction("prefabLoaded", TimestampEventSchema)
            addOptionalAction("preload", TimestampEventSchema)
            addOptionalAction("subgameScriptLoaded", TimestampEventSchema)
        }
    }
}
