/*
 * Connects the common log's record bytes to carp's codec. splitAsCommonLog maps carp's record
 * types onto the log's own DataType. entryToByteArray writes one proto entry as an ENTRY record.
 * checkIntegrity runs the split over a payload to confirm it is made only of known, complete
 * records.
 */
package com.bramenia.android.common.log.util

import com.bramenia.android.carp.codec.serialize
import com.bramenia.android.carp.codec.split
import com.bramenia.android.common.log.BadCaseRegistry
import com.bramenia.android.carp.data.DataType as CarpDataType
import com.bramenia.android.common.log.model.DataType
import com.bramenia.android.common.log.proto.v2.CommonLogProto
import java.io.IOException

/**
 * Splits concatenated log records into their types and the full bytes of each record: the common
 * log writes the same record layout and type codes as carp, so carp's codec reads it.
 */
internal fun splitAsCommonLog(bytes: ByteArray): Sequence<Pair<DataType, ByteArray>> =
    bytes.split().map { (type, record) -> DataType.fromTypeCode(type.typeCode) to record }

/**
 * Writes the entry in carp's record layout under carp's ENTRY type code, so splitAsCommonLog can
 * read it back as an entry.
 */
internal fun entryToByteArray(entry: CommonLogProto.Entry): ByteArray =
    serialize(entry, CarpDataType.ENTRY)

/**
 * Checks that a payload is whole: a sequence of complete header and entry records. A payload that
 * is cut short or holds an unknown record type is reported as a bad case; it is still sent.
 */
internal fun checkIntegrity(payload: ByteArray): Boolean {
    val intact = try {
        // all stops at the first UNKNOWN type. An IOException raised while the records are walked
        // counts as broken. An empty payload yields no records and so passes.
        splitAsCommonLog(payload).all { (type, _) -> type != DataType.UNKNOWN }
    } catch (e: IOException) {
        false
    }
    if (!intact) {
        CommonLogger.logError("Payload of ${payload.size} bytes is not a whole sequence of records.")
        // The notifier is optional; when none is registered, only the logcat line is written.
        BadCaseRegistry.notifier?.onBadCaseDetail("broken payload: ${payload.size} bytes")
    }
    return intact
}
