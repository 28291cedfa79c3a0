/*
 * Immutable snapshot of a ballot widget's state, tagged 4, 17. ballotState is kept as a raw Int,
 * while the nested State enum names the codes 100, 200 and 400. choice2VoteCount is nullable, so
 * readers must handle a missing map.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

/**
 * 表决器普通事件 状态
 */
@WidgetDataTag(values = [4, 17])
data class BallotState(
        val ballotState: Int, val ballotId: Long, val ballotType: Int,
        val choiceCount: Int, val currentTotalVoteCount: Int, val choice2VoteCount: Map<String, Int>?,
        val timestamp: Long, val startTime: Long, val onlineStudentCount: Int
) : WidgetStateData() {
        /**
         * No Int-to-State lookup exists here, so compare ballotState against a constant's
         * getValue(), e.g. START.getValue() gives 200.
         */
        enum class State(private val value: Int) {
                INIT(100),
                START(200),
                END(400);

                fun getValue(): Int {
                        return value
                }
        }
}
