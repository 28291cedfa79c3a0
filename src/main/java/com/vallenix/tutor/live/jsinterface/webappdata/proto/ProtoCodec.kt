/*
 * Wraps framed messages as single-line base64 and reads them back. A frame is a type code written
 * by Utf8Codec.writeCodePoint, then the message bytes. decode reads the code point first, then has
 * ProtoRegistry build a matching ProtoMessage that parses the rest of the stream. writeMessage
 * writes the same layout.
 */
package com.vallenix.tutor.live.jsinterface.webappdata.proto

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import com.bramenia.android.common.codec.Utf8Codec

import org.jivesoftware.smack.util.Base64

object ProtoCodec {

    // {codePoint protoData} -> base64
    @JvmStatic
    fun encode(bytes: ByteArray): String {
        // remove \n line break
        return Base64.encodeBytes(
            bytes,
            Base64.DONT_BREAK_LINES
        )
    }

    // base64 -> {codePoint protoData}
    @JvmStatic
    @Throws(IOException::class)
    fun decode(protoData: String): ProtoMessage? {
        val bytes = Base64.decode(protoData)
        return readMessage(ByteArrayInputStream(bytes))
    }


    // <= {codePoint protoData}
    @Throws(IOException::class)
    private fun readMessage(stream: InputStream): ProtoMessage? {
        val typeCode = Utf8Codec.readCodePoint(stream)
        // Gives null when no class is registered for the code, and parse runs only on a created
        // instance.
        return ProtoRegistry.create(typeCode)?.apply {
            parse(stream)
        }
    }

    // => {codePoint protoData}
    @JvmStatic
    fun writeMessage(os: OutputStream, typeCode: Int, protoData: ByteArray) {
        Utf8Codec.writeCodePoint(os, typeCode)
        os.write(protoData)
    }
}
