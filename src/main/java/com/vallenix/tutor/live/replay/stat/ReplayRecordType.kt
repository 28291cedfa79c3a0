/*
 * Integer codes that separate command records from cycle records. fromValue returns UNKNOWN for
 * any code it does not match.
 */
package com.vallenix.tutor.live.replay.stat

enum class  ReplayRecordType private constructor(val value: kotlin.Int) {

    UNKNOWN(-1),
    COMMAND(1),
    CYCLE(2);

    companion object {
        fun fromValue(value: kotlin.Int) : ReplayRecordType {
            return values().firstOrNull{it.value == value} ?: UNKNOWN
        }
    }
}
