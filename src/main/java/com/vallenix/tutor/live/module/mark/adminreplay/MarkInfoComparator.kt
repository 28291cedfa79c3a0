/*
 * Orders admin replay mark info by its own compareTo when the presenter sorts its list; a null
 * argument fails the non-null assertion.
 */
package com.vallenix.tutor.live.module.mark.adminreplay

import com.vallenix.tutor.live.data.mark.AdminReplayMarkInfo

object MarkInfoComparator : Comparator<AdminReplayMarkInfo> {
    override fun compare(lhs: AdminReplayMarkInfo?, rhs: AdminReplayMarkInfo?): Int {
        return compareMarkInfo(lhs, rhs)
    }

    private fun compareMarkInfo(lhs: AdminReplayMarkInfo?, rhs: AdminReplayMarkInfo?): Int {
        return lhs!!.compareTo(rhs!!)
    }

}
