/*
 * Frames protobuf messages as records of one type byte, a varint length and the message bytes, and
 * splits a concatenation of such records back apart. Header2 and Entry go through serialize, and
 * split rebuilds each record byte for byte alongside its decoded DataType.
 */
package com.bramenia.android.carp.codec

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.MessageLite
import com.bramenia.android.carp.data.DataType
import com.bramenia.android.carp.proto.CarpProto.Entry
import com.bramenia.android.carp.proto.CarpProto.Header2

internal fun Header2.toCarpByteArray(): ByteArray {
    return serialize(this, DataType.HEADER)
}

internal fun Entry.toCarpByteArray(): ByteArray {
    return serialize(this, DataType.ENTRY)
}

// Layout: one type byte, then the message length as a varint, then the message bytes
internal fun serialize(message: MessageLite, type: DataType): ByteArray {
    val messageSize = message.serializedSize
    val headerSize = CodedOutputStream.computeRawVarint32Size(messageSize)

    // The buffer is sized exactly: a 300-byte message needs a 2-byte varint, so 1 + 2 + 300 = 303
    // bytes.
    val buffer = ByteArray(1 + headerSize + messageSize)
    CodedOutputStream.newInstance(buffer).run {
        writeRawByte(type.typeCode)
        // writeMessageNoTag writes the varint length itself, then the message bytes.
        writeMessageNoTag(message)
        flush()
    }
    return buffer
}

// Splits concatenated records back into their types and full record bytes
internal fun ByteArray.split(): Sequence<Pair<DataType, ByteArray>> = sequence {
    val input = CodedInputStream.newInstance(this@split)
    // The sequence is lazy, so a truncated record makes readRawBytes throw during iteration, not
    // when split is called.
    while (!input.isAtEnd) {
        val type = input.readRawByte()
        val messageSize = input.readRawVarint32()
        val message = input.readRawBytes(messageSize)
        val headerSize = CodedOutputStream.computeRawVarint32Size(messageSize)

        val copy = ByteArray(1 + headerSize + messageSize)
        val copyOutput = CodedOutputStream.newInstance(copy)

        copyOutput.writeRawByte(type)
        copyOutput.writeRawVarint32(messageSize)
        copyOutput.writeRawBytes(message)

        copyOutput.flush()

        // Unrecognized type bytes become UNKNOWN instead of failing.
        yield(DataType.fromTypeCode(type.toInt()) to copy)
    }
}
