/*
 * Decodes a HitableAreas protobuf into a version number and a list of area entries, under type
 * code 503. parse hands the decoded message to applyAreas, which copies both into this instance
 * and returns it.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * 可点击区域
 */
class HitableAreasMessage : ProtoMessage() {

    /**
     * 区域版本号
     */
    var version: Int? = 0
        private set

    /**
     * Appended to on each parse rather than replaced, so parsing twice into one instance keeps the
     * areas of both messages.
     */
    val areas: MutableList<WebRoomProto.HitableAreaProto> = mutableListOf()

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        return applyAreas(WebRoomProto.HitableAreas.parseFrom(input))
    }

    private fun applyAreas(hitableAreas: WebRoomProto.HitableAreas): ProtoMessage {
        // When the field is absent, version keeps its previous value, which is 0 on a fresh
        // instance.
        if (hitableAreas.hasVersion()) {
            version = hitableAreas.getVersion()
        }

        areas.addAll(hitableAreas.getAreasList())
        return this
    }

    override fun typeCode(): Int {
        return 503
    }
}
