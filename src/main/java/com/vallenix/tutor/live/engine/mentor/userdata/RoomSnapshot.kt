/*
 * Bundles a full room snapshot, user data type 80005, as a MentorProto.Session that holds the room
 * info, a reset flag, the student room config and the member list. parse and fromProto fill the
 * properties from whichever Session fields are present and return this snapshot itself. toProto
 * rebuilds a Session from them for serialize. The properties have private setters, so only this
 * class's own methods change them.
 */
package com.vallenix.tutor.live.engine.mentor.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.unified.StudentRoomConfig
import com.vallenix.tutor.live.engine.mentor.proto.MentorProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * 房间快照协议，包含：
 * <br>
 * 1. 基本房间RoomInfo信息
 * <br>
 * 2. 学生房间配置StudentRoomConfig
 * <br>
 * 3. 房间成员StudentInfoList
 * <br> type: 80005
 */
internal class RoomSnapshot : IUserData {

    /**
     * Holds the RoomInfo wrapper returned by MentorQARoomInfo.fromProto, and toProto writes it
     * back only when the wrapped object is a MentorQARoomInfo.
     */
    var roomInfo: RoomInfo? = null
        private set

    /**
     * Stays false unless a parsed Session has its enabled field present.
     */
    var reset: Boolean = false
        private set

    /**
     * 当前房间学生配置
     */
    var studentRoomConfig: StudentRoomConfig? = null
        private set

    /**
     * 房间成员
     */
    var studentInfoList: StudentInfoList? = null
        private set

    override fun serialize(out: OutputStream): Int {
        val session = toProto()
        session?.let {
            it.writeTo(out)
        }
        return session?.serializedSize ?: 0
    }

    override fun parse(input: InputStream?): IUserData? {
        try {
            val proto = MentorProto.Session.parseFrom(input)
            // Unlike MentorQARoomInfo.parse, this returns the snapshot object itself.
            return fromProto(proto)
        } catch (e: InvalidProtocolBufferException) {
            // 解析失败时返回 null
        }
        return null
    }

    fun fromProto(proto: MentorProto.Session): RoomSnapshot {
        if (proto.hasEvent()) {
            roomInfo = MentorQARoomInfo().fromProto(proto.event)
        }

        if (proto.hasEnabled()) {
            reset = proto.enabled
        }

        if (proto.hasWrapper()) {
            studentRoomConfig = MentorQAStudentRoomConfig().fromProto(proto.wrapper)
        }

        if (proto.hasBatch()) {
            studentInfoList = StudentInfoList().fromProto(proto.batch)
        }

        return this
    }

    fun toProto(): MentorProto.Session {
        return MentorProto.Session.newBuilder().apply {
            (this@RoomSnapshot.roomInfo?.unifiedRoomInfo as? MentorQARoomInfo)?.let {
                setEvent(it.toProto())
            }
            // Written on every call, so a snapshot parsed without the enabled field serializes it
            // as present with the value false.
            setEnabled(reset)

            (this@RoomSnapshot.studentRoomConfig?.unifiedStudentRoomConfig as? MentorQAStudentRoomConfig)?.let {
                setWrapper(it.toProto())
            }

            studentInfoList?.let {
                setBatch(it.toProto())
            }

        }.buildChecked()
    }

    override fun getType(): Int = 80005

    override fun toString(): String {
        return "RoomSnapshot{" +
                "roomInfo=" + roomInfo +
                "reset=" + reset +
                "studentRoomConfig=" + studentRoomConfig +
                "studentInfoList=" + studentInfoList +
                '}'.toString()
    }

}
