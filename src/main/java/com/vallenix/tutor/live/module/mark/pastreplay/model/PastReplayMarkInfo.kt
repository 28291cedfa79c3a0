/*
 * Holds one marker's name, start flag and time. Ordering compares only time, so sorting puts
 * markers in playback order, while data-class equality still uses every field.
 */
package com.vallenix.tutor.live.module.mark.pastreplay.model

import com.vallenix.tutor.live.common.data.BaseData

data class PastReplayMarkInfo(val name: String = "",
                              val startPosition: Boolean = false,
                              val time: Long = 0L) : BaseData(), Comparable<PastReplayMarkInfo> {

    override fun compareTo(other: PastReplayMarkInfo): Int {
        return this.time.compareTo(other.time)
    }

}
