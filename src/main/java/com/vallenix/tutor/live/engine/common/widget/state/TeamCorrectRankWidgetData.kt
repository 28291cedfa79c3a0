/*
 * Holds, for each quiz id, a version number for its team correct-rate ranking, stored as widget
 * state data. The companion functions take either of two RoomInfo types, scan its
 * globalWidgetStates and return the first entry whose data is this class, or null if there is
 * none.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

@WidgetDataTag(values = [4, 9])
data class TeamCorrectRankWidgetData(
        // 题目id -> 小组正确率榜单版本
        val quizId2TeamCorrectRateRankVersions: Map<Long, Long>
) : WidgetStateData() {
    companion object TeamCorrectRankFinder {
        @JvmStatic
        fun getTeamCorrectRankStateWidgetData(info: RoomInfo): TeamCorrectRankWidgetData? = info.findFromRoomInfo()

        @JvmStatic
        fun getTeamCorrectRankStateWidgetData(info: com.vallenix.tutor.live.engine.small.userdata.RoomInfo): TeamCorrectRankWidgetData? = info.findFromRoomInfo()

        /**
         * Only the first match is returned; any later entries of this type are ignored.
         */
        private fun RoomInfo.findFromRoomInfo(): TeamCorrectRankWidgetData? =
                this.globalWidgetStates.firstOrNull { it.widgetData is TeamCorrectRankWidgetData }?.let { it.widgetData as TeamCorrectRankWidgetData }

        private fun com.vallenix.tutor.live.engine.small.userdata.RoomInfo.findFromRoomInfo(): TeamCorrectRankWidgetData? =
                this.globalWidgetStates.firstOrNull { it.widgetData is TeamCorrectRankWidgetData }?.let { it.widgetData as TeamCorrectRankWidgetData }

    }
}
