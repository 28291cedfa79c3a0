package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import java.io.InputStream
import java.io.OutputStream

/**
 * 实时动作的内容: the body that follows a [RealTimeActionHeader] (type 10016) on the wire. The room
 * code reads only its arrival, so the payload is kept as the bytes received and written back
 * unchanged.
 */
class RealTimeActionBody : IUserData {

    var payload: ByteArray = ByteArray(0)
        private set

    override fun getType(): Int {
        return 10017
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
