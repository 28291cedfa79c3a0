/*
 * Stroke widget state holds a page ID, -1 by default, and a raw integer state code that state()
 * maps to OPEN or CLOSE. The companion adds a RoomInfo extension that returns the first match
 * among the room's global widget states, or null.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

/**
 * @className: StrokeWidgetStateData
 * @description: 描边开关组件
 */
@WidgetDataTag(values = intArrayOf(4, 14))
data class StrokeWidgetStateData(val strokePageId:Int=-1,val state:Int = State.CLOSE.value)
    :WidgetStateData(){

    enum class State(val value: Int) {
        OPEN(100),
        CLOSE(200)
    }

    /**
     * Any code other than 100 maps to CLOSE, including the default of 200.
     */
    fun state():State{
        return State.values().firstOrNull { it.value == state }?: State.CLOSE
    }
    companion object {

        @JvmStatic
        fun RoomInfo.getStrokeWidgetData(): StrokeWidgetStateData? {
            val state = this.globalWidgetStates.firstOrNull { it.widgetData is StrokeWidgetStateData }

            return state?.let { it.widgetData as StrokeWidgetStateData }
        }

    }
}
