package com.bramenia.android.common.log.util

import com.bramenia.android.common.log.model.DataType
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream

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
