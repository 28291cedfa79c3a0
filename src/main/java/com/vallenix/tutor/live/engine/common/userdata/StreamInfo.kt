/*
 * Describes one media stream, its StreamKey plus three SSRC numbers, and converts it to and from
 * CommonProto.StreamInfoProto as IUserData. parse decodes the stream, and fromProto replaces every
 * field on this instance. Where the message lacks a value it falls back to a fresh StreamKey or to
 * zero, so nothing from an earlier parse survives. serialize writes the proto built by toProto and
 * returns its size.
 */
package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class StreamInfo() : IUserData {

    override fun getType(): Int {
        return 20000
    }

    var key = StreamKey()
        private set

    var ssrc: Long = 0
        private set

    var fecSsrc: Long = 0
        private set

    var nackSsrc: Long = 0
        private set

    override fun parse(inputStream: InputStream?): IUserData? =
            try {
                fromProto(CommonProto.StreamInfoProto.parseFrom(inputStream))
            } catch (e: InvalidProtocolBufferException) {
                null
            }

    fun fromProto(proto: CommonProto.StreamInfoProto): StreamInfo {
        // A missing key becomes a default StreamKey with userId 0, type UNKNOWN and hashcode 0, so
        // key is never null.
        key = if (proto.hasStreamKey()) {
            StreamKey().fromProto(proto.streamKey)
        } else {
            StreamKey()
        }
        ssrc = if (proto.hasSsrc()) proto.ssrc else 0
        fecSsrc = if (proto.hasSsrc()) proto.fecSsrc else 0
        nackSsrc = if (proto.hasNackSsrc()) proto.nackSsrc else 0
        return this
    }

    override fun serialize(outputStream: OutputStream?) =
            toProto().let {
                it.writeTo(outputStream)
                it.serializedSize
            }

    fun toProto() =
            CommonProto.StreamInfoProto.newBuilder().apply {
                // The key is always set, so the serialized message always carries a stream key,
                // even a default one.
                streamKey = key.toProto()
                ssrc = this@StreamInfo.ssrc
                fecSsrc = this@StreamInfo.fecSsrc
                nackSsrc = this@StreamInfo.nackSsrc
            }.build()

    override fun toString(): String {
        return "StreamInfo(key=$key, ssrc=$ssrc, fecSsrc=$fecSsrc, nackSsrc=$nackSsrc)"
    }


}
