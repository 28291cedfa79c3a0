/*
 * Carries one user id; as a data class, two instances with the same id compare equal.
 */
package com.vallenix.tutor.live.engine.common.widget.event

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData

@WidgetDataTag(values = [4, 22, 2])
data class MutedRevokedEvent(val userId: Int): WidgetEventData()
