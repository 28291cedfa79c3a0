/*
 * Holds one replay-watch row, with type, action, status and model kept as raw integer codes.
 * isValid first runs the checks every row shares. It then sends COMMAND rows to action-specific
 * checks and all other rows to the cycle checks.
 */
package com.vallenix.tutor.live.replay.stat

import com.vallenix.tutor.live.common.data.BaseData

data class ReplayWatchRecord constructor(
        val id: kotlin.Long,
        val userId: Int,
        val episodeId: Int,
        val duration: kotlin.Long,
        val timestamp: kotlin.Long,
        val type: Int,
        val position: kotlin.Long,
        var playSpeed: kotlin.Float = -1F,
        var action: Int = ReplayAction.UNKNOWN.value,
        var seekStartPos: kotlin.Long = -1,
        var seekEndPos: kotlin.Long = -1,
        var status: Int = ReplayStatus.UNKNOWN.value,
        var playModel: Int = ReplayModel.UNKNOWN.value
) : BaseData() {

    fun isValid() : kotlin.Boolean {
        val data = id > 0 && userId > 0 && episodeId > 0 &&
                timestamp > 0 && duration > 0 && inDuration(position) &&
                ReplayRecordType.fromValue(type) != ReplayRecordType.UNKNOWN
        // The branch runs only when data is true, so type is COMMAND or CYCLE by then.
        return data && if (type == ReplayRecordType.COMMAND.value) { checkCommandData() } else { checkCycleData() }
    }

    private fun checkCommandData() : kotlin.Boolean {
        return when (ReplayAction.fromValue(action)) {
            ReplayAction.UNKNOWN -> false
            // With duration 100, a seek from 10 to 100 passes, but the default -1 positions fail.
            ReplayAction.SEEK -> inDuration(seekStartPos) && inDuration(seekEndPos)
            ReplayAction.SPEED -> playSpeed > 0
            else -> true
        }
    }

    private fun checkCycleData() : kotlin.Boolean {
        // Status is only compared with -1, so any other code passes.
        return status != -1 && playSpeed > 0
    }

    private fun inDuration(pos: kotlin.Long) : kotlin.Boolean {
        return 0 <= pos && duration >= pos
    }

    companion object {
        const val TABLE_NAME = "replay_watch_record_table"
    }

}
