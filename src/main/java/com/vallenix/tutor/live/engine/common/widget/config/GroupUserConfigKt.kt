/*
 * Returns the room's group user config, which is the first global widget entry whose data is a
 * GroupUserConfig, or null if there is none.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig

/**
 * 从房间配置中，获取到当前直播间内的分组信息
 */
fun RoomConfig.getGroupUserConfig(): GroupUserConfig? {

    val configData = this.globalWidgetConfigs.find {
        it.widgetData is GroupUserConfig
    }

    return configData?.let { it.widgetData as GroupUserConfig }
}
