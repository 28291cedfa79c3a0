/*
 * Carries a video interaction widget's state and maps its raw integer state onto the State enum.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag

/**
 * 视频互动游戏widget状态
 */
@WidgetDataTag(values = [1, 4])
class VideoInteractionState(val videoInteractionId: Long, val cardIds: List<Long>?, val startTime: Long, private val state: Int) : WidgetStateData() {

    enum class State(val value: Int) {
        /** 初始 */
        INIT(0),
        /** 进行中 */
        ING(100),
        /** 查看答案/排行榜 */
        RANK(200),
        /** 结束 */
        END(300)
    }

    /**
     * Finds the enum whose value equals the stored integer; an unmatched value such as 150 falls
     * back to INIT.
     */
    fun getState(): State = State.values().firstOrNull { it.value == this.state } ?: State.INIT
}
