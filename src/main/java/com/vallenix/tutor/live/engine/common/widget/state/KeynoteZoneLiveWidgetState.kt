/*
 * Holds an open/closed integer flag for a widget tagged with values 4 and 3, defaulting to CLOSED.
 * Static extension helpers pull this state from a single widget state or from either RoomInfo
 * type.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

@WidgetDataTag(values = [(4), (3)])
data class KeynoteZoneLiveWidgetState(
    val state: Int = CLOSED
) : WidgetStateData() {
    companion object {
        const val CLOSED = 0
        const val OPENED = 100

        /**
         * Null when the widget's data is of another type.
         */
        @JvmStatic
        fun WidgetState<*>.getKeynoteZoneLiveWidgetState() =
                widgetData as? KeynoteZoneLiveWidgetState

        /**
         * Returns the first global widget data of this type, or null if none matches.
         */
        @JvmStatic
        fun RoomInfo.getKeynoteZoneLiveWidgetState() =
                this.globalWidgetStates.firstOrNull { it.widgetData is KeynoteZoneLiveWidgetState }
                        ?.let { it.widgetData as KeynoteZoneLiveWidgetState }

        @JvmStatic
        fun com.vallenix.tutor.live.engine.small.userdata.RoomInfo.getKeynoteZoneLiveWidgetState() =
                this.globalWidgetStates.firstOrNull { it.widgetData is KeynoteZoneLiveWidgetState }
                        ?.let { it.widgetData as KeynoteZoneLiveWidgetState }
    }
}
