/*
 * Widget event carrying one user id; its tag differs from MutedRevokedEvent's only in the last
 * value.
 */
package com.vallenix.tutor.live.engine.common.widget.event

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData

@WidgetDataTag(values = [4, 22, 1])
data class MutedEvent(val userId: Int): WidgetEventData()
