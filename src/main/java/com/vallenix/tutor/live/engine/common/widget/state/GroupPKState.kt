/*
 * Widget state tagged with values 1 and 9 that keeps raw integer codes for the PK state and round
 * type. Enum views map these codes, and unknown codes fall back to INIT or DEFAULT.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

@WidgetDataTag(values = [(1), (9)])
data class GroupPKState(
    private val state: Int,
    val pkRoundType: Int,
    val pkRoundKey: String?,
    val pkSettleTime: Long,
    val groupCommunicationState: GroupCommunicationState?
) : WidgetStateData() {

    enum class State(val value: Int) {
        INIT(0),
        SHOW_ROUND_RANK(100),
        SHOW_FINAL_RANK(200),
        AWARD_VICTORY_START(300),
        AWARD_VICTORY_END(400),
        AWARD_OTHERS_START(500),
        AWARD_OTHERS_END(600),
        END(700);

        companion object
    }

    enum class PKRoundType(val value: Int) {
        DEFAULT(0),
        INTERACTION(1),
        FULL_ATTENDANCE(2);

        companion object {
            fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: DEFAULT
        }
    }

    /**
     * Any code not listed falls back to INIT, so 150 gives INIT.
     */
    val stateEnum
        get() = State.values().firstOrNull { it.value == state } ?: State.INIT

    /**
     * Same lookup and DEFAULT fallback as PKRoundType.fromValue.
     */
    val PKRoundTypeEnum
        get() = PKRoundType.values().firstOrNull { it.value == pkRoundType } ?: PKRoundType.DEFAULT

    /**
     * Null when pkRoundKey is null. Otherwise it joins the type, key and settle time, so 1, "a"
     * and 5 give "1a5".
     */
    val PKRoundId
        get() = pkRoundKey?.let { "$pkRoundType$pkRoundKey$pkSettleTime" }
}
