/*
 * Gives each replay action an integer code, and fromValue turns a code back into its constant.
 */
package com.vallenix.tutor.live.replay.stat

enum class  ReplayAction private constructor(val value: kotlin.Int) {

    UNKNOWN(-1),
    START(1),
    PAUSE(2),
    RESUME(3),
    BACKGROUND(4),
    FOREGROUND(5),
    END(6),
    SEEK(7),
    SPEED(8);

    companion object {
        fun fromValue(value: kotlin.Int) : ReplayAction {
            // Codes with no matching constant, such as 0 or 9, return UNKNOWN.
            return values().firstOrNull{it.value == value} ?: UNKNOWN
        }
    }
}
