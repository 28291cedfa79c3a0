/*
 * Carries a student's room configuration as a MentorProto.Wrapper. fromProto fills roomConfig from
 * the roster field when it is present and returns a StudentRoomConfig that wraps this object, and
 * toProto writes the roster back.
 */
package com.vallenix.tutor.live.engine.mentor.userdata

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.StudentRoomConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.UnifiedStudentRoomConfig
import com.vallenix.tutor.live.engine.mentor.proto.MentorProto

/**
 * 房间学生信息数据
 */
internal class MentorQAStudentRoomConfig : BaseData(), UnifiedStudentRoomConfig {
    @get:JvmName("roomConfigValue")
    var roomConfig: RoomConfig? = null


    fun fromProto(proto: MentorProto.Wrapper): StudentRoomConfig {
        // Without a roster, the previous roomConfig is kept.
        if (proto.hasRoster()) {
            roomConfig = MentorQARoomConfig().fromProto(proto.roster)
        }
        return toUnifiedStudentRoomConfig()
    }

    private fun toUnifiedStudentRoomConfig(): StudentRoomConfig {
        return StudentRoomConfig(this)
    }

    override fun toProto(): MentorProto.Wrapper = MentorProto.Wrapper.newBuilder().apply {
        // A config is written only when its unified object is a MentorQARoomConfig; otherwise the
        // Wrapper is built without a roster.
        roomConfig?.unifiedRoomConfig?.let {
            (it as? MentorQARoomConfig)?.let {
                setRoster(it.toProto())
            }
        }
    }.buildChecked()

    override fun toString(): String {
        return "StudentRoomConfig{" +
                "roomConfig=" + roomConfig +
                '}'.toString()
    }

    // The unified interface reads these through its getter functions.
    override fun getRoomConfig(): RoomConfig? = roomConfig
}
