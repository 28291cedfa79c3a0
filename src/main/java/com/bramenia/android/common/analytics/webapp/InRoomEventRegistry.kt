/*
 * Builds a fixed, file-private list that pairs each in-room event path with a Validator built from
 * a schema block, and getEventSpecs returns that same list instance. Most paths pass an empty
 * block and add no rules. The paths that do add rules register required common properties and a
 * three-value "result" check. /event/inroom/pdf/load also adds per-action rules: each end* action
 * needs result and timestamp, and each start* action needs only timestamp. The list is built once
 * when the file-level property is initialized, and callers receive it typed as a read-only List.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.ValidatedGroupCatalytic
import com.bramenia.android.common.events.Validator

/** 各课中事件路径对应的校验规则。 */
private val EVENT_SPECS: List<ValidatedGroupCatalytic> = listOf(
    ValidatedGroupCatalytic("/event/inroom/continuousQuiz/submit", Validator.create { schema ->
        with(schema) {
            // Quiz submit requires episodeId and quizId as common properties, and its result check
            // repeats the logic of B2BClosure inline.
            addRequiredCommonProperty(name = "episodeId")
            addRequiredCommonProperty(name = "quizId")
            // The check uses list membership, so matching is exact and case-sensitive: "ok"
            // passes, while "OK", "success" or null fail.
            addValidatedCommonProperty(name = "result", rule = { value ->
                val validValues = listOf("ok", "failed", "cancelled")
                value in validValues
            })
        }
    }),
    ValidatedGroupCatalytic("/event/inroom/doubleDevice/connect", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/doubleDevice/disconnectByError", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/live/enter", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/live/recite/start", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/live/speaking", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/pdf/load", Validator.create { schema ->
        with(schema) {
            // PDF load carries the most rules: three required common properties and the same
            // result check, plus the action rules registered below.
            addRequiredCommonProperty(name = "episodeId")
            addRequiredCommonProperty(name = "pageId")
            addRequiredCommonProperty(name = "resourceId")
            addValidatedCommonProperty(name = "result", rule = { value ->
                val validValues = listOf("ok", "failed", "cancelled")
                value in validValues
            })
            // Each end* action registers result as required, with the same three-value rule,
            // together with timestamp; for example, endPdfDownload with result "cancelled"
            // satisfies that rule, while "canceled" does not.
            addAction(action = "endPdfDownload", configure = {
                addRequiredProperty(name = "result", rule = { value ->
                    val validValues = listOf("ok", "failed", "cancelled")
                    value in validValues
                })
                addRequiredProperty(name = "timestamp")
            })
            // Same pair of rules as endPdfDownload, applied to the image-load end action.
            addAction(action = "endPdfImgLoad", configure = {
                addRequiredProperty(name = "result", rule = { value ->
                    val validValues = listOf("ok", "failed", "cancelled")
                    value in validValues
                })
                addRequiredProperty(name = "timestamp")
            })
            // Same pair of rules again, for the overall load end action.
            addAction(action = "endPdfLoad", configure = {
                addRequiredProperty(name = "result", rule = { value ->
                    val validValues = listOf("ok", "failed", "cancelled")
                    value in validValues
                })
                addRequiredProperty(name = "timestamp")
            })
            // Start actions register timestamp alone, so a result value is checked only under the
            // end* action names.
            addAction(action = "startPdfDownload", configure = {
                addRequiredProperty(name = "timestamp")
            })
            // Timestamp-only rule, as for startPdfDownload.
            addAction(action = "startPdfImgLoad", configure = {
                addRequiredProperty(name = "timestamp")
            })
            // Timestamp-only rule, as for the other start* actions.
            addAction(action = "startPdfLoad", configure = {
                addRequiredProperty(name = "timestamp")
            })
        }
    }),
    ValidatedGroupCatalytic("/event/inroom/pencil/connect", Validator.create { schema ->
        with(schema) {
            // Pencil connect requires episodeId and checks result against the same three values,
            // but adds no action rules.
            addRequiredCommonProperty(name = "episodeId")
            addValidatedCommonProperty(name = "result", rule = { value ->
                val validValues = listOf("ok", "failed", "cancelled")
                value in validValues
            })
        }
    }),
    ValidatedGroupCatalytic("/event/inroom/pencil/disconnectByError", Validator.create { schema ->
        with(schema) { addRequiredCommonProperty(name = "episodeId") }
    }),
    ValidatedGroupCatalytic("/event/inroom/replay/enter", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/replay/seek", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/singleQuiz/submit", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/blackScreen", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/cocosEngine/webglExp", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/cocosEngine/webglReport", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/cocosHall/frameStateReport", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/cocosHall/loadSubgame", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/cocosHall/lowFPS", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/cocosHall/webglcontextlost", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/cocosHall/webglcontextrestored", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/crash", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/destroy", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/freeReading/submit", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/load", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/loadInAdvance", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/nobook/load", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/nobook/record", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/promotion/show", Validator.create { }),
    ValidatedGroupCatalytic("/event/inroom/webApp/subjective/submit", Validator.create { }),
)

/** 返回全部课中事件的校验规则。 */
fun getEventSpecs(): List<ValidatedGroupCatalytic> = EVENT_SPECS
