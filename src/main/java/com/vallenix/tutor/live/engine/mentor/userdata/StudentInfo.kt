/*
 * Converts one student's profile, device and stream state to and from a MentorProto.Item, whose
 * fields have generic names. index holds the user id, title the nickname, content the avatar id,
 * visible the camera flag, locked the video flag, style the stream info and selected the mic flag.
 * parse reads an Item and passes it to fromProto, and toProto builds the Item that serialize
 * writes, returning its size in bytes.
 */
package com.vallenix.tutor.live.engine.mentor.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.StreamInfo
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.vallenix.tutor.live.engine.mentor.proto.MentorProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class StudentInfo : IUserData {
    var userId: Int = 0
        private set
    var nickname: String? = null
        private set
    var avatarId: String? = null
        private set
    var cameraAvailable: Boolean = false
        private set
    var videoOpen: Boolean = false
        private set
    /**
     * Unlike the other fields, streamInfo has a public setter.
     */
    var streamInfo: StreamInfo? = null
    var micAvailable: Boolean = false
        private set

    override fun getType(): Int = 80002

    override fun parse(input: InputStream?): IUserData? {
        return try {
            fromProto(MentorProto.Item.parseFrom(input))
        } catch (e: InvalidProtocolBufferException) {
            null
        }
    }

    /**
     * Copies only the fields the proto has, so absent ones keep their defaults or the values from
     * an earlier call on the same instance.
     */
    fun fromProto(proto: MentorProto.Item): StudentInfo {
        if (proto.hasIndex()) {
            userId = proto.index
        }
        if (proto.hasTitle()) {
            nickname = proto.title
        }
        if (proto.hasContent()) {
            avatarId = proto.content
        }
        if (proto.hasVisible()) {
            cameraAvailable = proto.visible
        }
        if (proto.hasLocked()) {
            videoOpen = proto.locked
        }
        if (proto.hasStyle()) {
            // style is re-parsed from its bytes as a StreamInfoProto; bytes that do not fit throw
            // InvalidProtocolBufferException, which parse turns into null.
            streamInfo = StreamInfo().fromProto(CommonProto.StreamInfoProto.parseFrom(proto.style.toByteString()))
        }
        if (proto.hasSelected()) {
            micAvailable = proto.selected
        }
        return this
    }

    override fun serialize(output: OutputStream): Int {
        val proto = toProto()
        with(proto) {
            writeTo(output)
            // serializedSize is the number of bytes writeTo has just written.
            return serializedSize
        }
    }

    fun toProto(): MentorProto.Item {
        val builder = MentorProto.Item.newBuilder()
        // Every scalar except the strings is written unconditionally. After a round trip, a default such as userId 0
        // or false flags counts as an explicitly set field.
        builder.setIndex(userId)
        // nickname and avatarId are written only when non-null, because generated protobuf string setters
        // throw NullPointerException on null.
        nickname?.let { builder.setTitle(it) }
        avatarId?.let { builder.setContent(it) }
        builder.setVisible(cameraAvailable)
        builder.setLocked(videoOpen)
        streamInfo?.let {
            // Reverses the fromProto conversion by re-parsing the stream info proto's bytes as a
            // Style.
            builder.setStyle(CommonProto.Style.parseFrom(it.toProto().toByteString()))
        }
        builder.setSelected(micAvailable)
        return builder.buildChecked()
    }

    override fun toString(): String {
        return "StudentInfo{userId=$userId, nickname=$nickname, avatarId=$avatarId, cameraAvailable=$cameraAvailable, videoOpen=$videoOpen, streamInfo=$streamInfo, micAvailable=$micAvailable}"
    }
}
