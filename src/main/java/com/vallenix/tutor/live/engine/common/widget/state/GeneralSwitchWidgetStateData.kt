/*
 * Maps each switch type to a state code for a general switch widget, tagged 4, 23.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

/**
 * general switch widget state
 */
@WidgetDataTag(values = [4, 23])
data class GeneralSwitchWidgetStateData(
        val switchTypeToStates: Map<Int, Int>?
) : WidgetStateData() {

    /**
     * Only code 100 counts as open. A null map, an absent type or any other code all give false.
     */
    fun isSwitchOpen(type: Int) : Boolean {
        return switchTypeToStates?.get(type) == 100
    }

}
