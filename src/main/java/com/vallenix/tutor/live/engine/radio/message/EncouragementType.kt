/*
 * Maps encouragement codes to values; fromType returns the first entry with a matching code, so 2
 * gives NEED_ENCOURAGE_URGENTLY and 7 falls back to UNKNOWN.
 */
package com.vallenix.tutor.live.engine.radio.message

enum class EncouragementType(val type: Int, val desc: String) {
    UNKNOWN(0, "unknown"),
    ANSWER_RIGHT_FASTEST(1, "fastRight"), // 答对最快
    NEED_ENCOURAGE_URGENTLY(2, "needEncourage"), // 急需鼓励
    CONTINUOUS_CORRECT_INTERRUPTED(3, "continuousRightBreak"); // 连续答对被打断

    companion object {
        fun fromType(type: Int): EncouragementType {
            return values().firstOrNull { t -> t.type == type }?: UNKNOWN
        }
    }
}
