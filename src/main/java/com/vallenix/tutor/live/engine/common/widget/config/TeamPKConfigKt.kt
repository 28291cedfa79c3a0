/*
 * Finds the first TeamPKConfig among a unified RoomConfig's global widget entries, or null when
 * none matches.
 */
@file:JvmName("TeamPKConfigKt")

package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig

fun RoomConfig.findTeamPKConfig(): TeamPKConfig? {
    return globalWidgetConfigs
            .firstOrNull { it.widgetData is TeamPKConfig }
            ?.let { it.widgetData as TeamPKConfig }
}
