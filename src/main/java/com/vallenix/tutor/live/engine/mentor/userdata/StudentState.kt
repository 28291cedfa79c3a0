/*
 * Carries one flag, whether the student is on backstage, and maps it to the enabled field of a
 * MentorProto.Flag.
 */
package com.vallenix.tutor.live.engine.mentor.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.mentor.proto.MentorProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class StudentState : IUserData {
    override fun getType(): Int = 80008
    var onBackstage = false
        private set

    override fun parse(input: InputStream?): IUserData? {
        return try {
            // A malformed stream yields null instead of a half-filled StudentState.
            fromProto(MentorProto.Flag.parseFrom(input))
        } catch (e: InvalidProtocolBufferException) {
            null
        }
    }

    fun fromProto(proto: MentorProto.Flag): StudentState {
        // Without enabled in the proto, the flag keeps its current value, which is false on a new
        // instance.
        if (proto.hasEnabled()) {
            onBackstage = proto.enabled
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

    fun toProto(): MentorProto.Flag {
        val builder = MentorProto.Flag.newBuilder()
        // enabled is always written, so a round trip turns an absent field into an explicit false.
        builder.setEnabled(onBackstage)
        return builder.buildChecked()
    }

    override fun toString(): String {
        return "StudentState{onBackstage=$onBackstage}"
    }
}
