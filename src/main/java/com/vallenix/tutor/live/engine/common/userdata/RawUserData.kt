/*
 * Keeps a user datum as opaque bytes. parse reads the stream to its end into payload and returns
 * the same instance. serialize writes those bytes back unchanged and returns their count. Before
 * any parse the payload is empty, so serialize writes nothing and returns 0.
 */
package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * A user datum of the given type that the tree holds no proto for: its payload is kept as the
 * bytes received and written back unchanged.
 */
open class RawUserData(private val type: Int) : IUserData {

    var payload: ByteArray = ByteArray(0)
        private set

    override fun getType(): Int {
        return type
    }

    /** Keeps the bytes received; a type that reads keys from them does so after this. */
    @Throws(IOException::class)
    override fun parse(inputStream: InputStream): IUserData {
        payload = inputStream.readBytes()
        return this
    }

    override fun serialize(outputStream: OutputStream): Int {
        outputStream.write(payload)
        return payload.size
    }
}
