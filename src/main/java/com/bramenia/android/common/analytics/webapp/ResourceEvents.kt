/*
 * Holds four path-to-validator pairs: oss upload, web app pre-download, bundle patch and bundle
 * unzip. Each validator is built in its own eventValidator block.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.EventValidator.Companion.eventValidator
import com.bramenia.android.common.events.ValidatedGroupCatalytic

// Validators for the resource upload, pre-download and web app bundle events, grouped by event path
val resourceEvents: List<ValidatedGroupCatalytic> = listOf(
    ValidatedGroupCatalytic(
        "/event/resource/oss/upload",
        eventValidator {
            // Only "ok", "cancelled" and "failed" pass this check. The same literal list is
            // repeated in all four validators, so a new result value has to be added to each one.
            addRequiredCommonProperty("result") { it in listOf("ok", "cancelled", "failed") }
            // Upload and patch register their untagged actions only through addOptionalAction,
            // while pre-download and unzip use addAction.
            addOptionalAction("endPoint")
            addOptionalAction("objectKey")
            addOptionalAction("scene")
            addOptionalAction("size")
            addAction(tag = "end") {
                addRequiredProperty("timestamp")
            }
            addAction(tag = "start") {
                addRequiredProperty("timestamp")
            }
        }
    ),
    ValidatedGroupCatalytic(
        "/event/resource/predownload/webApp",
        eventValidator {
            // Pre-download declares no tagged start or end actions, unlike the other three paths,
            // so it registers no timestamp property.
            addAction("episodeId")
            addRequiredCommonProperty("result") { it in listOf("ok", "cancelled", "failed") }
        }
    ),
    ValidatedGroupCatalytic(
        "/event/resource/webAppBundle/patch",
        eventValidator {
            addRequiredCommonProperty("result") { it in listOf("ok", "cancelled", "failed") }
            addOptionalAction("baseFile")
            addOptionalAction("patchFile")
            addOptionalAction("targetFile")

            addAction(tag = "end") {
                addRequiredProperty("timestamp")
            }
            addAction(tag = "start") {
                addRequiredProperty("timestamp")
            }
        }
    ),
    ValidatedGroupCatalytic(
        "/event/resource/webAppBundle/unzip",
        eventValidator {
            addAction("resourceId")
            addRequiredCommonProperty("result") { it in listOf("ok", "cancelled", "failed") }
            addAction("size")
            addAction(tag = "end") {
                addRequiredProperty("timestamp")
            }
            addAction(tag = "start") {
                addRequiredProperty("timestamp")
            }
        }
    )
)
