/*
 * Gson target for one rank entry's extra JSON; absent keys leave fields null, and
 * toFullAttendanceRankItem replaces those with defaults.
 */
package com.vallenix.tutor.live.module.fullattendance.data

import com.vallenix.tutor.live.common.data.BaseData

class LiveFullAttendanceRankItemExtra : BaseData() {

    val fullAttendanceCount: Int? = null
    val score: Int? = null
    val teamId: Int? = null
    val totalCount: Int? = null
    val teamName: String? = null
}
