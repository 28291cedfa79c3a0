/*
 * Speaking widget state holds a card ID and an integer stage code taken from the companion
 * constants, plus an old-speaking flag and an optional timer. The companion builds the initial
 * value and wraps a value in a WidgetState under key (1, 1), which equals this class's tag values.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

@WidgetDataTag(values = intArrayOf(1, 1))
data class SpeakingStateWidgetData(var cardId: Long = 0, var state: Int = 0) : WidgetStateData() {

    companion object {

        const val STATE_INIT = 0

        const val STATE_ING = 100

        const val STATE_RANK = 200

        const val STATE_END = 300

        private fun createKey(): WidgetKey {
            return WidgetKey(1,1)
        }

        /**
         * 创建初始状态：无抢答卡牌，状态为 STATE_INIT
         *
         */
        @JvmStatic
        fun createInitSpeakingStateData(): SpeakingStateWidgetData {
            return SpeakingStateWidgetData(0, 0).apply {
                this.cardId = 0
                this.state = 0
            }
        }

        @JvmStatic
        fun createSpeakingWidgetState(speakingStateData: SpeakingStateWidgetData): WidgetState<SpeakingStateWidgetData> {
            // createKey builds a new key on every call, and that key is always (1, 1).
            return WidgetState<SpeakingStateWidgetData>(createKey(), speakingStateData)
        }

    }
    /**
     * Because these are declared in the body, isOldSpeaking and timer are left out of the
     * data-class equals, hashCode, copy and toString.
     */
    var isOldSpeaking:Boolean = false
    var timer: Timer? = null

    data class Timer(val startTime: Long=0, val duration: Int=0) : BaseData() {

    }
}
