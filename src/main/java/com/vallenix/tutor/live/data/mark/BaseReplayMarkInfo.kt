/*
 * Common replay-mark fields, ordered by npt.
 */
package com.vallenix.tutor.live.data.mark

import com.vallenix.tutor.live.common.data.BaseData

open class BaseReplayMarkInfo : BaseData() {
    var roomId: Int = 0
        private set

    val npt: Long = -1

    var imageId: String = ""

    /**
     * Orders marks by npt difference: npt 5000 against 3000 gives 2000, a positive result.
     */
    operator fun compareTo(other: BaseReplayMarkInfo): Int {
        return (npt - other.npt).toInt()
    }
}
