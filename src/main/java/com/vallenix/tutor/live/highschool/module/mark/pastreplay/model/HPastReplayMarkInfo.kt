/*
 * Carries a mark's name, start flag and time, and orders marks by ascending time only, so name and
 * startPosition never affect compareTo.
 */
package com.vallenix.tutor.live.highschool.module.mark.pastreplay.model

import com.vallenix.tutor.live.common.data.BaseData

data class HPastReplayMarkInfo(
        val name: String = "",
        val startPosition: Boolean = false,
        val time: Long = 0
) : BaseData(), Comparable<HPastReplayMarkInfo> {

    override fun compareTo(other: HPastReplayMarkInfo): Int {
        return when {
            this.time < other.time -> -1
            this.time == other.time -> 0
            else -> 1
        }
    }
}
