/*
 * Returns the data of the room's first global widget that holds team PK state, or null.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo

fun RoomInfo.findTeamPKState(): TeamPKState? {
    return globalWidgetStates.find { it.widgetData is TeamPKState }?.widgetData as TeamPKState?
}
