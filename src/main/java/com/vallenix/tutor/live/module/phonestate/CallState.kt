/*
 * Maps integer call-state codes onto enum constants, returning IDLE for any code that matches no
 * constant.
 */
package com.vallenix.tutor.live.module.phonestate

enum class CallState(val value: Int) {
    IDLE(0),
    RINGING(1),
    OFFHOOK(2);

    companion object {
        /** Unknown values fall back to [IDLE]. */
        @JvmStatic
        fun from(value: Int): CallState {
            // Linear scan over all constants; the first one whose value matches is returned.
            CallState.values().forEach { callState ->
                if (callState.value == value) return callState
            }
            return IDLE
        }
    }
}
