/*
 * Holds one user's personal state for a widget as user-data record type 11002, with one
 * WidgetUserGroupState per display group. parse reads the protobuf message and passes it to
 * fromProto, which stores it and refreshes the key-derived ids and the group list. serialize
 * writes back that stored message, so changes made to groupStates afterwards are not written.
 */
package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * 针对个人的展示信息
 */
class WidgetPersonalizedState : IUserData {

    /**
     * 唯一标识
     */
    var widgetId: Int? = null
        private set
    /**
     * Like widgetId, this is copied from widgetKey in fromProto and is left unchanged when the
     * message has no key.
     */
    var orgId: Int? = null
        private set
    /**
     * 针对各个展示组的个人状态
     */
    val groupStates: MutableList<WidgetUserGroupState> = mutableListOf()
    var widgetKey: WidgetKey? = null
        private set

    private var proto: CommonProto.WidgetPersonalizedStateProto? = null

    override fun getType() = 11002

    override fun parse(`in`: InputStream?): IUserData? {
        try {
            proto = CommonProto.WidgetPersonalizedStateProto.parseFrom(`in`)
            return fromProto(proto)
        } catch (e: InvalidProtocolBufferException) {
            // 解析失败时返回null
        }
        return null
    }

    /**
     * Returns the number of bytes written, or 0 if nothing has been parsed or passed to fromProto.
     */
    override fun serialize(out: OutputStream?): Int {
        proto?.apply {
            writeTo(out)
            return serializedSize;
        }
        return 0
    }

    fun fromProto(proto: CommonProto.WidgetPersonalizedStateProto?): WidgetPersonalizedState {
        this.proto = proto
        this.proto?.let {
            if (it.hasWidgetKey()) {
                widgetKey = WidgetKey().fromProto(it.widgetKey)
                orgId = widgetKey?.orgId
                widgetId = widgetKey?.widgetId
            }
            it.groupStatesList?.let { groupStates ->
                this@WidgetPersonalizedState.groupStates.clear()
                groupStates.forEach {
                    this@WidgetPersonalizedState.groupStates.add(WidgetUserGroupState().fromProto(it))
                }
            }
        }
        return this;
    }
}
