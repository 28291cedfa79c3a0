/*
 * Widget event with no payload, tagged like AllMutedEvent except for the last tag value.
 */
package com.vallenix.tutor.live.engine.common.widget.event

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData

@WidgetDataTag(values = [4, 22, 4])
class MuteAllRevokedEvent: WidgetEventData()
