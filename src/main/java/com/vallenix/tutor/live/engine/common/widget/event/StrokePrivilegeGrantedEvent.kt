/*
 * Event data carrying only the id of the user it concerns, tagged 4, 22, 5 as a WidgetEventData.
 */
package com.vallenix.tutor.live.engine.common.widget.event

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData

@WidgetDataTag(values = [4, 22, 5])
data class StrokePrivilegeGrantedEvent(val userId: Int): WidgetEventData()
