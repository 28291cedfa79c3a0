/*
 * Holds a single-entry list that pairs the teacher marking submit path with a validator built in
 * an eventValidator block. The list is a top-level val, so it is built once, on first access.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.EventValidator.Companion.eventValidator
import com.bramenia.android.common.events.ValidatedGroupCatalytic

// Validators for the teacher marking submit event, grouped by event path
val markingEvents: List<ValidatedGroupCatalytic> = listOf(
    ValidatedGroupCatalytic(
        "/event/teacher/marking/submit",
        eventValidator {
            addAction("questionId")
            // The predicate passes only these three exact strings, so any other value fails,
            // including a different casing such as "OK".
            addRequiredCommonProperty("result") { it in listOf("ok", "cancelled", "failed") }
            addAction("studentId")
            // The end, network and start tags register timestamp through addRequiredProperty,
            // while the three optional tags below use addOptionalProperty.
            addAction(tag = "end") {
                addRequiredProperty("timestamp")
            }
            addAction(tag = "network") {
                addRequiredProperty("timestamp")
            }
            addAction(tag = "start") {
                addRequiredProperty("timestamp")
            }
            addOptionalAction(tag = "makeEditSnapshotsAndInfos") {
                addOptionalProperty("timestamp")
            }
            addOptionalAction(tag = "uploadAsHandWritings") {
                addOptionalProperty("timestamp")
            }
            addOptionalAction(tag = "uploadAsManualHandWritings") {
                addOptionalProperty("timestamp")
            }
        }
    )
)
