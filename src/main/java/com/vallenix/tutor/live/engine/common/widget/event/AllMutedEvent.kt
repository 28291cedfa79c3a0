/*
 * Widget event with no payload; its tag shares the first two values with the other mute events.
 */
package com.vallenix.tutor.live.engine.common.widget.event

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData

@WidgetDataTag(values = [4, 22, 3])
class AllMutedEvent: WidgetEventData()
