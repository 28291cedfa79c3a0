/*
 * Counterpart of the granted event: the same single userId field and the same 4, 22 tag prefix,
 * ending in 6 instead of 5.
 */
package com.vallenix.tutor.live.engine.common.widget.event

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData

@WidgetDataTag(values = [4, 22, 6])
data class StrokePrivilegeRevokedEvent(val userId: Int): WidgetEventData()
