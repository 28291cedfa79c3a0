/*
 * Holds one widget's state inside a display group as user-data record type 11004, backed by a
 * protobuf message. parse reads the message from a stream and hands it to fromProto, which keeps
 * the message and copies each field that is present into the nullable properties. serialize writes
 * back that kept message, not the properties. toProto instead builds a new message from the
 * current properties. A field missing from the message leaves its property at its earlier value.
 */
package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * 展示组状态.
 */
class WidgetGroupState : IUserData {

    /**
     * orgId and widgetId are copied out of widgetKey by fromProto; toProto writes only the key, so
     * these two are never written on their own.
     */
    var orgId: Int? = null
        private set
    var widgetId: Int? = null
        private set
    /** 展示组id */
    var groupId: Int? = null
        private set
    /** 在展示组中的index */
    var index: Int? = null
        private set
    var data: ByteString? = null
        private set
    var widgetKey: WidgetKey? = null
        private set

    /**
     * The last message read by parse or passed to fromProto. serialize writes this, so it stays
     * null until one of them has run.
     */
    private var proto: CommonProto.WidgetGroupStateProto? = null

    override fun getType(): Int = 11004

    /**
     * Returns this object with its fields filled in, or null when the stream does not hold a valid
     * message.
     */
    override fun parse(`in`: InputStream?): IUserData? {
        try {
            proto = CommonProto.WidgetGroupStateProto.parseFrom(`in`)
            return fromProto(proto)
        } catch (e: InvalidProtocolBufferException) {
            // 解析失败时返回null
        }
        return null
    }

    /**
     * Returns the number of bytes written, or 0 when no message has been kept yet.
     */
    override fun serialize(out: OutputStream?): Int {
        if (proto != null) {
            proto!!.writeTo(out)
            return proto!!.serializedSize
        }
        return 0
    }


    /**
     * Passing null clears the kept message but leaves every property unchanged.
     */
    fun fromProto(proto: CommonProto.WidgetGroupStateProto?): WidgetGroupState {
        this.proto = proto
        this.proto?.let {
            if (it.hasWidgetKey()) {
                widgetKey = WidgetKey().fromProto(it.widgetKey)
                orgId = widgetKey?.orgId
                widgetId = widgetKey?.widgetId
            }
            if (it.hasIndex()) {
                index = it.index
            }
            if (it.hasGroupId()) {
                groupId = it.groupId
            }
            if (it.hasData()) {
                data = it.data
            }
        }
        return this
    }

    fun toProto(): CommonProto.WidgetGroupStateProto {
        return CommonProto.WidgetGroupStateProto.newBuilder().also {
            if (widgetKey != null) {
                it.setWidgetKey(widgetKey!!.toBuilder())
            }
            if (index != null) {
                it.setIndex(index!!)
            }
            if (groupId != null) {
                it.setGroupId(groupId!!)
            }
            if (data != null) {
                it.setData(data!!)
            }
        }.build()
    }


}
