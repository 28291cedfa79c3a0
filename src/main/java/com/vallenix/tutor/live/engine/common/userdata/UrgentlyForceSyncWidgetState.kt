/*
 * Wraps a WidgetKey that is fixed at construction into a
 * CommonProto.UrgentlyForceSyncWidgetStateProto. serialize builds the key's proto, sets it as the
 * message's widgetKey, writes the message and returns the number of bytes.
 */
package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey
import java.io.InputStream
import java.io.OutputStream

class UrgentlyForceSyncWidgetState constructor(private val widgetKey: WidgetKey) : IUserData {

    override fun getType(): Int {
        return 11005
    }

    override fun parse(inputStream: InputStream?): IUserData {
        return this
    }

    override fun serialize(out: OutputStream?): Int {
        // This local widgetKey shadows the property, and this.widgetKey still refers to the
        // constructor value.
        val widgetKey = this.widgetKey.toBuilder().build()
        var builder = CommonProto.UrgentlyForceSyncWidgetStateProto.newBuilder()
        builder.widgetKey = widgetKey
        return builder.build().run {
            writeTo(out)
            serializedSize
        }
    }
}
