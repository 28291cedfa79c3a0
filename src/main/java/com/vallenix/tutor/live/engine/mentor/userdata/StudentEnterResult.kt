/*
 * Maps a MentorProto.Snapshot to and from five optional parts: room info, the student list, the
 * room config, a personalized state and the student state. parse reads the snapshot from a stream
 * and hands it to fromProto, which fills only the parts present in the message. toProto does the
 * reverse, and serialize writes its result and returns the byte count. Room info and room config
 * survive a round trip only when their unified object is the mentor QA type.
 */
package com.vallenix.tutor.live.engine.mentor.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.PersonalizedState
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.unified.StudentRoomConfig
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.vallenix.tutor.live.engine.mentor.proto.MentorProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class StudentEnterResult : IUserData {
    var roomInfo: RoomInfo? = null
        private set
    var studentInfoList: StudentInfoList? = null
        private set
    var studentRoomConfig: StudentRoomConfig? = null
        private set
    var personalizedState: PersonalizedState? = null
        private set
    var studentState: StudentState? = null
        private set

    override fun getType(): Int = 80007

    /**
     * Only InvalidProtocolBufferException becomes null; any other IOException from the stream
     * propagates to the caller.
     */
    override fun parse(input: InputStream?): IUserData? {
        return try {
            fromProto(MentorProto.Snapshot.parseFrom(input))
        } catch (e: InvalidProtocolBufferException) {
            null
        }
    }

    /**
     * Mutates and returns this, so a part absent from the proto keeps whatever an earlier call on
     * the same instance set.
     */
    fun fromProto(proto: MentorProto.Snapshot): StudentEnterResult {
        if (proto.hasEvent()) {
            roomInfo = MentorQARoomInfo().fromProto(proto.event)
        }
        if (proto.hasBatch()) {
            studentInfoList = StudentInfoList().fromProto(proto.batch)
        }
        if (proto.hasWrapper()) {
            studentRoomConfig = MentorQAStudentRoomConfig().fromProto(proto.wrapper)
        }
        if (proto.hasMetadata()) {
            // metadata is turned into a PersonalizedStateProto by re-parsing its bytes; bytes that
            // do not fit throw InvalidProtocolBufferException, which parse maps to null.
            personalizedState = PersonalizedState().fromProto(CommonProto.PersonalizedStateProto.parseFrom(proto.metadata.toByteString()))
        }
        if (proto.hasFlag()) {
            studentState = StudentState().fromProto(proto.flag)
        }
        return this
    }

    override fun serialize(output: OutputStream): Int {
        val proto = toProto()
        with(proto) {
            writeTo(output)
            return serializedSize
        }
    }

    fun toProto(): MentorProto.Snapshot {
        val builder = MentorProto.Snapshot.newBuilder()
        (roomInfo?.unifiedRoomInfo as? MentorQARoomInfo)?.let {
            builder.setEvent(it.toProto())
        }
        studentInfoList?.let {
            builder.setBatch(it.toProto())
        }
        (studentRoomConfig?.unifiedStudentRoomConfig as? MentorQAStudentRoomConfig)?.let {
            builder.setWrapper(it.toProto())
        }
        personalizedState?.let {
            builder.setMetadata(CommonProto.Metadata.parseFrom(it.toProto().toByteString()))
        }
        studentState?.let {
            builder.setFlag(it.toProto())
        }
        return builder.buildChecked()
    }

    override fun toString(): String {
        return "StudentEnterResult{roomInfo=${roomInfo}studentInfoList=${studentInfoList}studentRoomConfig=${studentRoomConfig}personalizedState=${personalizedState}studentState=${studentState}}"
    }
}
