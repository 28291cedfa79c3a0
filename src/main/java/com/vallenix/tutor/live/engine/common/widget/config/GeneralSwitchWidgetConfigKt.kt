/*
 * Returns the first global widget config whose data is a GeneralSwitchWidgetConfig, or null when
 * there is none.
 */
@file:JvmName("GeneralSwitchWidgetConfigKt")

package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig

/**
 * 查找本场直播间内的GeneralSwitchWidgetConfig数据。
 */
fun RoomConfig.findGeneralSwitchWidgetConfig(): GeneralSwitchWidgetConfig? {
    val configData = globalWidgetConfigs.find {
        it.widgetData is GeneralSwitchWidgetConfig
    }

    // The cast cannot fail, because find only matched entries of this type.
    return configData?.let { it.widgetData as GeneralSwitchWidgetConfig }
}
