/*
 * Full-attendance rank payload: the rankExtra JSON from LiveRank is parsed on first read into a
 * typed extra object, and ranks is exposed through getRankList.
 */
package com.vallenix.tutor.live.module.fullattendance.data

import com.vallenix.tutor.live.module.liverank.LiveRank
import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.bramenia.android.common.helper.GsonHelper

class LiveFullAttendanceRank : LiveRank() {

    var extraObj: LiveFullAttendanceRankExtra? = null
        get() {
            // A null result is not cached, so each read parses again until rankExtra yields an
            // object.
            if (field == null) {
                val extra = rankExtra
                field = if (extra != null) GsonHelper.fromJson(extra, LiveFullAttendanceRankExtra::class.java) else null

            }
            return field
        }
        private set
    var ranks: List<LiveFullAttendanceRankItem>? = null

    override fun <T : LiveRankItem> getRankList(): List<T>? {
        return ranks as? List<T>
    }
}
