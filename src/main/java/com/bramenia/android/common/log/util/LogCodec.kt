package com.bramenia.android.common.log.util

import com.bramenia.android.common.log.BadCaseRegistry
import com.bramenia.android.common.log.model.DataType
import com.bramenia.android.common.log.proto.v2.CommonLogProto
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.MessageLite
import java.io.IOException

/**
 * Splits concatenated log records (one type byte, the message length as a varint, then the message)
 * back into their types and the full bytes of each record, in the same layout, so each record can
 * be stored alone.
 */
internal fun splitAsCommonLog(bytes: ByteArray): Sequence<Pair<DataType, ByteArray>> = sequence {
    val input = CodedInputStream.newInstance(bytes)
    while (!input.isAtEnd) {
        val type = input.readRawByte()
        val messageSize = input.readRawVarint32()
        val message = input.readRawBytes(messageSize)
        val headerSize = CodedOutputStream.computeRawVarint32Size(messageSize)

        val copy = ByteArray(1 + headerSize + messageSize)
        val output = CodedOutputStream.newInstance(copy)
        output.writeRawByte(type)
        output.writeRawVarint32(messageSize)
        output.writeRawBytes(message)
        output.flush()

        yield(DataType.fromTypeCode(type.toInt()) to copy)
    }
}

internal fun headerToByteArray(header: CommonLogProto.Header): ByteArray =
    serialize(header, DataType.HEADER)

internal fun entryToByteArray(entry: CommonLogProto.Entry): ByteArray =
    serialize(entry, DataType.ENTRY)

/**
 * One record in the layout that splitAsCommonLog reads: the type byte, the message length as a
 * varint, then the message.
 */
private fun serialize(message: MessageLite, type: DataType): ByteArray {
    val messageSize = message.serializedSize
    val buffer = ByteArray(1 + CodedOutputStream.computeRawVarint32Size(messageSize) + messageSize)
    CodedOutputStream.newInstance(buffer).run {
        writeRawByte(type.typeCode)
        writeMessageNoTag(message)
        flush()
    }
    return buffer
}

/**
 * Checks that a payload is whole: a sequence of complete header and entry records. A payload that
 * is cut short or holds an unknown record type is reported as a bad case; it is still sent.
 */
internal fun checkIntegrity(payload: ByteArray): Boolean {
    val intact = try {
        splitAsCommonLog(payload).all { (type, _) -> type != DataType.UNKNOWN }
    } catch (e: IOException) {
        false
    }
    if (!intact) {
        CommonLogger.logError("Payload of ${payload.size} bytes is not a whole sequence of records.")
        BadCaseRegistry.notifier?.onBadCaseDetail("broken payload: ${payload.size} bytes")
    }
    return intact
}
