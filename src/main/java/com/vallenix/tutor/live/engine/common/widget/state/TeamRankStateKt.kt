/*
 * Returns the room's first global widget state that carries team rank data, as the whole state
 * rather than its data, or null.
 */
@file:JvmName("TeamRankStateKt")

package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState

fun RoomInfo.getTeamRankWidgetState(): WidgetState<*>? {
    return globalWidgetStates.find { it.widgetData is TeamRankStateWidgetData }
}
