/*
 * Returns the data of the room's first global widget that holds group PK state, or null.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo

fun RoomInfo.findGroupPKState(): GroupPKState? {
    return globalWidgetStates.find { it.widgetData is GroupPKState }?.widgetData as GroupPKState?
}
