/*
 * Sign-in widget state stored as a raw integer code, with state() mapping that code onto the enum.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

@WidgetDataTag(values = intArrayOf(4, 8))
data class SignInStateWidgetData(val signInState: Int = State.CLOSED.value, val teamRankScoreSettled: Boolean = false, val teamRankVersion: Int = -1)
    : WidgetStateData() {

    enum class State(val value: Int) {
        OPEN(100),
        SHOW_RANK(200),
        NO_RANK(300),
        CLOSED(400)
    }
    /**
     * Unknown codes fall back to CLOSED, so a signInState of 250 or 0 yields CLOSED, the same as
     * the default.
     */
    fun state(): State {
        return State.values().firstOrNull { it.value == signInState } ?: State.CLOSED
    }

}
