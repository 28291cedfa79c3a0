/*
 * Concatenates the rule lists from five sources, in the listed order, into the single flat list
 * `allRules`.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.ValidatedGroupCatalytic

/**
 * 数据埋点校验规则
 */
object BuiltInRules {
    val allRules: List<ValidatedGroupCatalytic> = listOf(
        getEventSpecs(),
        OutroomEvents.events,
        eventSpecs,
        resourceEvents,
        markingEvents,
    ).flatten()
}
