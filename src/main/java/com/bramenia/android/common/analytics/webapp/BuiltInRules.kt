package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.ValidatedGroupCatalytic

/**
 * 数据埋点校验规则
 */
val allRules: List<ValidatedGroupCatalytic> = listOf(
    InRoomEventRegistry.getEventSpecs(),
    OutroomEvents.getEvents(),
    PerformanceEvents.getEventSpecs(),
    ResourceEvents.getEvents(),
    MarkingEvents.getEvents(),
).flatten()
