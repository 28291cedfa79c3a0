/*
 * Rank list entry built as a copy of a generic LiveRankItem: its extra JSON is parsed on first
 * read into per-team figures, which are then converted into a FullAttendanceRankItem.
 */
package com.vallenix.tutor.live.module.fullattendance.data

import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.bramenia.android.common.helper.GsonHelper

class LiveFullAttendanceRankItem(item: LiveRankItem) : LiveRankItem(item) {


    var extraObj: LiveFullAttendanceRankItemExtra? = null
        get() {
            if (field == null) {
                // The local shadows the property name and reads the base item's extra string.
                val extra = extra
                field = if (extra != null) GsonHelper.fromJson(extra, LiveFullAttendanceRankItemExtra::class.java) else null

            }
            return field
        }
        private set

    /**
     * A missing extra object or missing fields fall back to 0 or an empty name, so no nulls reach
     * the result; ordinal comes from the base item.
     */
    fun toFullAttendanceRankItem(): FullAttendanceRankItem {
//全勤浩课名单

        return FullAttendanceRankItem(
                extraObj?.teamId ?: 0,
                extraObj?.teamName ?: "",
                extraObj?.totalCount ?: 0,
                extraObj?.fullAttendanceCount ?: 0,
                extraObj?.score ?: 0,
                ordinal)
    }
}
