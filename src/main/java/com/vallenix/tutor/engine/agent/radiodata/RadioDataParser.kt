/*
 * Walks the protobuf fields one tag at a time into a RadioMessageMeta, and parse then passes that
 * meta to the shared RadioMessageFactory to parse the content. Fields that are absent keep their
 * zero defaults and unknown fields are skipped, so every readable message yields a meta.
 */
package com.vallenix.tutor.engine.agent.radiodata

import android.util.Log
import com.google.protobuf.CodedInputStream
import java.io.IOException

/**
 * Reads the radio message that the engine delivers: a protobuf message with the fields of the web
 * room's RadioMessage, type (1, int32), id (2, int64) and content (3, bytes), followed by the
 * business (4, int32) and code (5, int32) that listeners filter on. The content is parsed by the
 * class that [RadioMessageFactory] holds for the type.
 */
object RadioDataParser {
    private const val TAG = "RadioDataParser"

    /**
     * Null when the bytes are not a readable message.
     */
    @JvmStatic
    fun parse(bytes: ByteArray?): RadioData? {
        val meta = parseMeta(bytes) ?: return null
        return RadioData(meta, RadioMessageFactory.instance.createMessage(meta))
    }

    @JvmStatic
    fun parseMeta(bytes: ByteArray?): RadioMessageMeta? {
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        var type = 0
        var id = 0L
        var business = 0
        var code = 0
        var content = ByteArray(0)
        try {
            val input = CodedInputStream.newInstance(bytes)
            while (true) {
                val tag = input.readTag()
                // readTag returns 0 at the end of the input, which makes field number 0 end the
                // loop; the field number is the tag shifted right by three bits, which drops the
                // wire type.
                when (tag ushr 3) {
                    0 -> break
                    1 -> type = input.readInt32()
                    2 -> id = input.readInt64()
                    3 -> content = input.readBytes().toByteArray()
                    4 -> business = input.readInt32()
                    5 -> code = input.readInt32()
                    else -> if (!input.skipField(tag)) break
                }
            }
        } catch (e: IOException) {
            Log.w(TAG, "bad radio message", e)
            return null
        }
        // A message that carries no business takes the business of its known type: type 201 with
        // no field 4 gets business 3, and a type that no enum constant carries keeps 0.
        if (business == 0) {
            business = RadioMessageFactory.RadioMessageType.fromType(type)?.business ?: 0
        }
        return RadioMessageMeta(type, id, business, code, content)
    }
}
