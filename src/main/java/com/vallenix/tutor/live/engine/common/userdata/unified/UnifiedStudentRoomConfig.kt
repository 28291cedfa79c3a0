/*
 * Declares a student's room configuration view with an optional RoomConfig and its conversion to a
 * protobuf message.
 */
package com.vallenix.tutor.live.engine.common.userdata.unified

import com.google.protobuf.MessageLite

interface UnifiedStudentRoomConfig {
    fun getRoomConfig(): RoomConfig?

    fun toProto(): MessageLite
}
