/*
 * Converts between a Roster message and a room config that holds a quiz config and a list of
 * global widget configs, exposing them through the unified room-config getters. fromProto builds
 * the quiz config from toggle via MentorQAQuizConfig. It then appends one WidgetConfig per member
 * and returns a RoomConfig built from this object. toProto reverses this. Attendance, reward rank,
 * speaking card and style configs are never assigned here and remain null.
 */
package com.vallenix.tutor.live.engine.mentor.userdata

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceConfig
import com.vallenix.tutor.live.engine.common.userdata.SpeakingCardConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.QuizConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.UnifiedRoomConfig
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfig
import com.vallenix.tutor.live.engine.lecture.userdata.RewardRankConfig
import com.vallenix.tutor.live.engine.lecture.userdata.StyleConfig
import com.vallenix.tutor.live.engine.mentor.proto.MentorProto.Roster

class MentorQARoomConfig : BaseData() ,UnifiedRoomConfig {
    @get:JvmName("fullAttendanceConfigValue")
    val fullAttendanceConfig: FullAttendanceConfig? = null
    @get:JvmName("quizConfigValue")
    var quizConfig: QuizConfig? = null
        private set
    @get:JvmName("rewardRankConfigValue")
    val rewardRankConfig: RewardRankConfig? = null
    @get:JvmName("speakingCardConfigValue")
    val speakingCardConfig: SpeakingCardConfig? = null
    @get:JvmName("styleConfigValue")
    val styleConfig: StyleConfig? = null
    @get:JvmName("globalWidgetConfigsValue")
    val globalWidgetConfigs: MutableList<WidgetConfig> = mutableListOf()

    fun fromProto(proto: Roster): RoomConfig {
        if (proto.hasToggle())
            quizConfig = MentorQAQuizConfig().fromProto(proto.toggle)
        proto.membersList.forEach {
            val config = WidgetConfig().fromProto(it)
            globalWidgetConfigs.add(config)
        }
        return toUnifiedRoomConfig()
    }

    private fun toUnifiedRoomConfig(): RoomConfig {
        return RoomConfig(this)
    }

    /**
     * Toggle is written only when the stored QuizConfig's unifiedQuizConfig is a
     * MentorQAQuizConfig. Any other implementation, like a null quiz config, leaves toggle unset.
     * Members are written in list order.
     */
    override fun toProto(): Roster {
        val dst = Roster.newBuilder()
        (quizConfig?.unifiedQuizConfig as? MentorQAQuizConfig)?.let { dst.setToggle(it.toProto()) }
        for (widgetConfig in globalWidgetConfigs) {
            dst.addMembers(widgetConfig.toBuilder().buildChecked())
        }
        return dst.buildChecked()
    }

    override fun toString(): String {
        return "RoomConfig{" +
                "quizConfig=" + quizConfig +
                "globalConfigStates=" + globalWidgetConfigs +
                "}"
    }

    // The unified interface reads these through its getter functions.
    override fun getFullAttendanceConfig(): FullAttendanceConfig? = fullAttendanceConfig
    /**
     * Returns the wrapper built in fromProto, not the MentorQAQuizConfig itself.
     */
    override fun getQuizConfig(): QuizConfig? = quizConfig
    override fun getRewardRankConfig(): RewardRankConfig? = rewardRankConfig
    override fun getSpeakingCardConfig(): SpeakingCardConfig? = speakingCardConfig
    override fun getStyleConfig(): StyleConfig? = styleConfig
    override fun getGlobalWidgetConfigs(): List<WidgetConfig> = globalWidgetConfigs
}
