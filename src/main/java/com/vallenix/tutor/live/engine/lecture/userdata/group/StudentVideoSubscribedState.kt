/*
 * Records whether a student's video is subscribed, along with its stream details, and converts
 * this to and from LectureProto.MediaStatus. parse decodes a stream into this instance through
 * fromProto, while toProto and serialize write it back out.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.group

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.StreamInfo
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.vallenix.tutor.live.engine.lecture.orbuilders.LectureProto
import com.google.protobuf.InvalidProtocolBufferException

import java.io.InputStream
import java.io.OutputStream

class StudentVideoSubscribedState : IUserData {
    var subscribed: Boolean = false
        private set
    var streamInfo: StreamInfo? = null
        private set

    /**
     * Returns null instead of throwing when the bytes, or the nested style decoded in fromProto,
     * are not a valid message.
     */
    override fun parse(inputStream: InputStream?): IUserData? {
        var videoSubscribedState: StudentVideoSubscribedState? = null
        try {
            val mediaStatus = LectureProto.MediaStatus.parseFrom(inputStream)
            videoSubscribedState = fromProto(mediaStatus)
        } catch (e: InvalidProtocolBufferException) {
        }
        return videoSubscribedState
    }

    /**
     * Mutates and returns this instance. A missing enabled field keeps the current subscribed
     * value, which is false on a new instance.
     */
    fun fromProto(proto: LectureProto.MediaStatus): StudentVideoSubscribedState {
        // The tree's MediaStatus names visible "enabled" and carries the stream info as "style".
        if (proto.hasEnabled()) {
            subscribed = proto.enabled
        }
        if (proto.hasStyle()) {
            // The style bytes are decoded as StreamInfoProto, so the two message types must share
            // a wire layout.
            streamInfo = StreamInfo().fromProto(CommonProto.StreamInfoProto.parseFrom(proto.style.toByteString()))
        }
        return this
    }

    override fun serialize(out: OutputStream?): Int {
        val proto = toProto()
        proto.writeTo(out)
        return proto.serializedSize
    }

    fun toProto(): LectureProto.MediaStatus {
        val proto = LectureProto.MediaStatus.newBuilder()
        // Enabled is always written, even when false, so an input that lacked it serializes with
        // enabled set to false.
        proto.setEnabled(subscribed)
        streamInfo?.let { proto.setStyle(CommonProto.Style.parseFrom(it.toProto().toByteString())) }
        return proto.buildImpl()
    }

    override fun getType(): Int = 70105

    override fun toString(): String {
        return "StudentVideoSubscribedState{" +
                "subscribed=" + subscribed +
                ", streamInfo=" + streamInfo +
                '}'.toString()
    }

}
