/*
 * Plain BaseData value with no widget tag for a group communication switch. state holds a raw Int
 * code, and the nested enum names 0 as INIT and 100 as ING.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.common.model.BaseData

/**
 * 组内交流开关状态
 */
data class GroupCommunicationState(
        val state: Int,
        val startTime: Long
) : BaseData() {

        enum class State(private val value: Int) {
                INIT(0),
                ING(100);

                fun getValue(): Int {
                        return value
                }

                companion object {
                        /**
                         * Unknown codes fall back to INIT instead of failing, e.g. fromValue(50)
                         * returns INIT.
                         */
                        fun fromValue(value: Int): State {
                                return values().firstOrNull { it.value == value } ?: INIT
                        }
                }
        }
}
