/*
 * Declares a widget event that carries a key and a timestamp, registered under the WidgetDataTag
 * values given on the class.
 */
package com.vallenix.tutor.live.module.dynamicface.widget

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag

@WidgetDataTag(values = [4, 24, 1])
data class ShowDynamicFaceEvent(
    val key: String = "",
    val timestamp: Long = 0
) : WidgetEventData()
