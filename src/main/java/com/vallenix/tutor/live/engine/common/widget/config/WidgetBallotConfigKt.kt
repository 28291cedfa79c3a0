/*
 * Finds the first WidgetBallotConfig among a unified RoomConfig's global widget entries, returning
 * null when none matches.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig

fun RoomConfig.findWidgetBallotConfig(): WidgetBallotConfig? {
    return globalWidgetConfigs
            .firstOrNull { it.widgetData is WidgetBallotConfig }
            ?.let { it.widgetData as WidgetBallotConfig }
}
