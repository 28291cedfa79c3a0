/*
 * Returns the data of the room's first global widget of mentor QA type, or null.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo

fun RoomInfo.getMentorQAState(): MentorQAState? {
    return globalWidgetStates.find { it.widgetData is MentorQAState }?.widgetData as MentorQAState?
}
