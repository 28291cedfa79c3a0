/*
 * Holds a room's ballot feature settings as widget config data; when a value is not supplied, each
 * of the three switches defaults to off and the statistics display type to 1.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag

@WidgetDataTag(values = [4, 17])
data class WidgetBallotConfig(
    /**
     * 课中投票功能在当前房间是否支持
     */
    val widgetBallotSupported: Boolean = false,

    /**
     * 学生是否支持理解投票
     */
    val studentUnderstandBallotSupported: Boolean = false,

    /**
     * 投票统计的显示方式
     */
    val ballotStatisticsDisplayType: Int = 1,

    /**
     * 手势投票功能在当前房间是否支持
     */
    val gestureBallotSupported: Boolean = false
) : WidgetConfigData()
