package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import java.io.InputStream
import java.io.OutputStream

/**
 * 通知调度服务已重新分配 (type 20300): the server tells the room that its group server was
 * rescheduled, and the room switches to the new group server. Only its arrival matters, so the
 * payload is kept as the bytes received and written back unchanged.
 */
class NotifyEsRescheduled : IUserData {

    var payload: ByteArray = ByteArray(0)
        private set

    override fun getType(): Int {
        return 20300
    }

    override fun parse(inputStream: InputStream): IUserData {
        payload = inputStream.readBytes()
        return this
    }

    override fun serialize(outputStream: OutputStream): Int {
        outputStream.write(payload)
        return payload.size
    }
}
