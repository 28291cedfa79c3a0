/*
 * Looks up the data of the room's first global widget that holds ballot state, or null.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo

fun RoomInfo.findBallotWidgetStateData(): BallotState? {
    return globalWidgetStates.find { it.widgetData is BallotState }?.widgetData as BallotState?
}
