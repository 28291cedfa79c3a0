/*
 * Holds a version counter for the full-attendance ranking widget, defaulting to 0. The companion
 * gives the common RoomInfo and the small-engine RoomInfo matching lookups that scan
 * globalWidgetStates for an entry whose widgetData is this class.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

/**
 * 全勤
 *
 * 全勤排行榜组件
 */
@WidgetDataTag(values = [4, 10])
data class FullAttendanceRankStateWidgetData(
        val fullAttendanceRankVersion: Long = 0
) : WidgetStateData() {

        companion object {

                @JvmStatic
                fun RoomInfo.getFullAttendanceRankWidgetData() : FullAttendanceRankStateWidgetData? =
                        globalWidgetStates.firstOrNull { it.widgetData is FullAttendanceRankStateWidgetData }?.let { it.widgetData as FullAttendanceRankStateWidgetData }

                /**
                 * Same body for the small-engine RoomInfo, so a change to one lookup has to be
                 * copied to the other.
                 */
                @JvmStatic
                fun com.vallenix.tutor.live.engine.small.userdata.RoomInfo.getFullAttendanceRankWidgetData() : FullAttendanceRankStateWidgetData? =
                        globalWidgetStates.firstOrNull { it.widgetData is FullAttendanceRankStateWidgetData }?.let { it.widgetData as FullAttendanceRankStateWidgetData }
        }
}
