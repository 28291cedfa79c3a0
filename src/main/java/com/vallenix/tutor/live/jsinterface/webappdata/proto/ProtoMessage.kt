/*
 * Base for codec messages: parse reads the bytes after the type code.
 */
package com.vallenix.tutor.live.jsinterface.webappdata.proto

import java.io.IOException
import java.io.InputStream

abstract class ProtoMessage {
    @Throws(IOException::class)
    abstract fun parse(inputStream: InputStream): ProtoMessage
    abstract fun typeCode(): Int
}
