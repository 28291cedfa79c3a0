/*
 * Keeps a state for each web interaction, keyed by index, with a numeric code, a start time and a
 * salt; the code maps to a StateType that tells whether that interaction has ended.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.common.model.BaseData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

@WidgetDataTag(values = [4, 6])
data class WebInteractionStateWidgetData(
        var index2State: Map<Int, State>? = null
) : WidgetStateData() {
    data class State(
            var state: Int = StateType.BEFORE_INTERACTION.value,
            var startTime: Long = 0,
            var salt: String? = null
    ) : BaseData() {
        /**
         * Unknown codes fall back to BEFORE_INTERACTION, so a code of 250 matches no entry and
         * reads as not started.
         */
        val stateType: StateType
            get() = StateType.values().find { it.value == state } ?: StateType.BEFORE_INTERACTION

        /**
         * True only for codes 300, 400 and 500, while 100, 200 and unknown codes count as not
         * ended.
         */
        fun isEnd() = listOf(StateType.AFTER_INTERACTION, StateType.AFTER_INTERACTION_QUESTION, StateType.AFTER_INTERACTION_SHOW_ANSWER).contains(stateType)
    }

    enum class StateType(val value: Int) {
        BEFORE_INTERACTION(100),    // 互动未开始
        INTERACTING(200),
        AFTER_INTERACTION_QUESTION(300),
        AFTER_INTERACTION(400),
        AFTER_INTERACTION_SHOW_ANSWER(500)
    }
}
