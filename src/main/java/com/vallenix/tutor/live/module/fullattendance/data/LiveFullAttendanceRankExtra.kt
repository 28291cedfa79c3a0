/*
 * Gson target for the rank list's extra JSON; every field is nullable and stays null when its key
 * is absent.
 */
package com.vallenix.tutor.live.module.fullattendance.data

import com.vallenix.tutor.live.common.data.BaseData

//{"fullAttendanceCount":1,"totalCount":2,"scroreCommitted":true,"scoreRankId":21}
class LiveFullAttendanceRankExtra : BaseData() {
    val fullAttendanceCount: Int? = null
    val totalCount: Int? = null
    val scroreCommitted: Boolean? = null
    val scoreRankId: Long? = null
}
