package com.vallenix.tutor.live.engine.common.userdata.unified

import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceConfig
import com.vallenix.tutor.live.engine.common.userdata.SpeakingCardConfig
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfig
import com.vallenix.tutor.live.engine.lecture.userdata.RewardRankConfig
import com.vallenix.tutor.live.engine.lecture.userdata.StyleConfig
import com.google.protobuf.MessageLite

/**
 * Declares a room-level configuration view. Its single-valued parts are nullable, global widget
 * configs come as a non-null list, and toProto turns the view back into a protobuf message.
 */
interface UnifiedRoomConfig {
    fun getStyleConfig(): StyleConfig?

    fun getQuizConfig(): QuizConfig?

    fun getGlobalWidgetConfigs(): List<WidgetConfig>

    /**
     * Null here means the room carries no such config, not a default one.
     */
    fun getRewardRankConfig(): RewardRankConfig?

    fun getFullAttendanceConfig(): FullAttendanceConfig?

    fun getSpeakingCardConfig(): SpeakingCardConfig?

    fun toProto(): MessageLite
}
