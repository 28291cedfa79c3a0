package com.vallenix.tutor.live.engine.common.widget.event

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData

/**
 * 一般开关关闭组件事件。
 *
 * @param switchType 通用开关类型。
 */
@WidgetDataTag(values = [4, 23, 2])
data class GeneralSwitchCloseWidgetEvent(val switchType: Int): WidgetEventData()
