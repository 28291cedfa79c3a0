/*
 * Finds the room's first general-switch global widget and returns either the whole state or only
 * its data, with null when nothing matches.
 */
@file:JvmName("GeneralSwitchStateKt")

package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo

fun IRoomInfo.findGeneralSwitchWidget(): WidgetState<GeneralSwitchWidgetStateData>? {
    // Generics are erased, so this cast checks only the WidgetState type.
    return globalWidgetStates.find { it.widgetData is GeneralSwitchWidgetStateData } as? WidgetState<GeneralSwitchWidgetStateData>
}

fun IRoomInfo.findGeneralSwitchWidgetData(): GeneralSwitchWidgetStateData? {
    return globalWidgetStates.find { it.widgetData is GeneralSwitchWidgetStateData }?.widgetData as GeneralSwitchWidgetStateData?
}
