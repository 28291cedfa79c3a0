/*
 * Decodes a CommonProto.UrgentlyForceSyncWidgetStateResultProto into public fields: a result code,
 * the WidgetKey, the WidgetState and the WidgetPersonalizedState. parse copies only the parts the
 * message has, each through the matching type's fromProto. Absent parts therefore stay null, or
 * keep values from an earlier parse on the same instance.
 */
package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * 强制拉取控件的完整状态的返回
 */
class UrgentlyForceSyncWidgetStateResult : IUserData {

    /**
     * Stays 0 when the message carries no result.
     */
    var result = 0
    var widgetKey: WidgetKey? = null
    var widgetState: WidgetState<*>? = null
    var widgetPersonalizedState: WidgetPersonalizedState? = null

    override fun getType(): Int {
        return 11006
    }

    override fun parse(inputStream: InputStream?): IUserData? {
        try {
            val message = CommonProto.UrgentlyForceSyncWidgetStateResultProto.parseFrom(inputStream)
            if (message.hasResult()) {
                result = message.result
            }
            if (message.hasWidgetKey()) {
                widgetKey = WidgetKey().fromProto(message.widgetKey)
            }
            if (message.hasWidgetState()) {
                // The state is decoded with WidgetStateData as its type argument, while the
                // property exposes it only as a star projection.
                widgetState = WidgetState<WidgetStateData>().fromProto(message.widgetState)
            }
            if (message.hasWidgetPersonalizedState()) {
                widgetPersonalizedState = WidgetPersonalizedState().fromProto(message.widgetPersonalizedState)
            }
        } catch (e: InvalidProtocolBufferException) {
            // parseFrom fails before any field is assigned, so a malformed stream gives null and
            // leaves every field as it was.
            return null
        }

        return this
    }

    override fun serialize(out: OutputStream?): Int {
        return 0
    }
}
