package com.vallenix.tutor.live.engine.common.widget.event

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData

/**
 * 提交连麦信息。
 *
 * @param groupId 连麦分组id。
 */
@WidgetDataTag(values = [4, 20, 2])
data class MentorVideoConnectWidgetEventData(val groupId: Int): WidgetEventData()
