/*
 * Immutable description of one ballot; online count defaults to 0 and choice count to 4 when a
 * source omits them.
 */
package com.vallenix.tutor.live.module.large.ballot.model

import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotType

data class BallotInfo(
        val ballotId: Long,
        val type: BallotType,
        val onlineStudentCount: Int = 0,
        val choiceCount: Int = DEFAULT_CHOICE_COUNT
) {
    companion object {
        private const val DEFAULT_CHOICE_COUNT = 4
    }
}
