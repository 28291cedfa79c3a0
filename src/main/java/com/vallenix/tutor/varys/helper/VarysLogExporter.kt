/*
 * export picks the tutor or live DAO for the category. writeRecordsToFile then pages through that
 * DAO's records in the range and appends each as JSON, with no separator between records. Every
 * failure leaves as a VarysException: DAO_NULL when there is no DAO, IO_EXCEPTION for any
 * IOException, or, when nothing was written, a type from getReasonForEmpty. That type comes from
 * comparing the range with the table's count and time span. Both the IO failure and the empty case
 * send a LogEvent before throwing.
 */
package com.vallenix.tutor.varys.helper

import android.util.Log
import com.vallenix.tutor.varys.model.CallRecord
import com.vallenix.tutor.varys.model.VarysCategory
import com.vallenix.tutor.varys.storage.IntrospectionDatabase
import com.vallenix.tutor.varys.storage.IntrospectionQuery
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.tutor.infra.debug.LogEvent
import java.io.File
import java.io.FileWriter
import java.io.IOException
import kotlin.jvm.JvmStatic

/**
 * Writes the stored introspection records of one category and time range to a file, one JSON
 * record after another (the offline log upload sends it).
 */
object VarysLogExporter {

    @Throws(VarysException::class)
    @JvmStatic
    fun export(category: VarysCategory, startTime: Long, endTime: Long, file: File) {
        // UNKNOWN maps to no DAO, and a null database also gives null, so both end in DAO_NULL.
        val dao: IntrospectionQuery<out CallRecord>? = when (category) {
            VarysCategory.TUTOR -> IntrospectionDatabase.getDatabase()?.tutorDao
            VarysCategory.LIVE -> IntrospectionDatabase.getDatabase()?.liveDao
            else -> null
        }

        // writeRecordsToFile returns Unit, which is not null, so the elvis throws only when dao is
        // null.
        dao?.let { writeRecordsToFile(it, startTime, endTime, file) }
                ?: throw VarysException(VarysExceptionType.DAO_NULL)
    }

    @Throws(VarysException::class)
    @JvmStatic
    private fun writeRecordsToFile(dao: IntrospectionQuery<out CallRecord>, startTime: Long, endTime: Long, file: File) {
        try {
            if (!file.exists()) {
                // A missing parent directory makes this or FileWriter throw an IOException, which
                // the catch below turns into IO_EXCEPTION.
                file.createNewFile()
            }

            var insertedWriteCount = 0
            // FileWriter without append truncates, so an existing file's contents are replaced.
            FileWriter(file).use { fileWriter ->
                val limit = 1000 // read 1000 a time
                var offset = 0
                var records: List<CallRecord>

                // Pages by offset until a page comes back shorter than the limit. For example,
                // 2500 rows are read as pages of 1000, 1000 and 500.
                do {
                    records = dao.query(startTime, endTime, limit, offset)

                    for (record: CallRecord in records) {
                        fileWriter.append(GsonHelper.toJson2(record))
                    }

                    // Adding each page's size keeps offset equal to the number of records written
                    // so far, which is also where the next page starts.
                    offset += records.size

                } while (records.size >= limit)

                insertedWriteCount = offset
            }

            // An empty range is an error with a reason from getReasonForEmpty. It is not an
            // IOException, so it passes the catch unchanged.
            if (insertedWriteCount == 0) {
                throw VarysException(getReasonForEmpty(dao, startTime, endTime))
            }

        } catch (e: IOException) {
            LogEvent.create("VarysLogExporter/export/IOException")
                    .put("errorMessage", e.message)
                    .put("stackTrace", Log.getStackTraceString(e))
                    .send()

            // The original IOException is only logged; callers see just IO_EXCEPTION.
            throw VarysException(VarysExceptionType.IO_EXCEPTION)
        }
    }

    private fun getReasonForEmpty(dao: IntrospectionQuery<out CallRecord>, startTime: Long, endTime: Long): VarysExceptionType {
        // In the tutor DAO, getMaxId returns the smallest last_update_time and getMinId the
        // largest, so recordStartTime is the oldest record's time and recordEndTime the newest's.
        val count = dao.count()
        val recordStartTime = dao.getMaxId()
        val recordEndTime = dao.getMinId()

        LogEvent.create("VarysLogExporter/getReasonForEmpty")
                .put("count", count)
                .put("endTime", endTime)
                .put("startTime", startTime)
                .put("recordStartTime", recordStartTime)
                .put("recordEndTime", recordEndTime)
                .send()

        // Checks run in order, so an empty table wins over any range comparison.
        if (count == 0) {
            return VarysExceptionType.DB_EMPTY
        } else if (endTime < recordStartTime) {
            // With records from 100 to 500, a range of 0 to 50 is too early and a range of 600 to
            // 700 is too late.
            return VarysExceptionType.QUERY_RANGE_TOO_EARLY
        } else if (startTime > recordEndTime) {
            return VarysExceptionType.QUERY_RANGE_TOO_LATE
        } else {
            // Reached when the range overlaps the stored span yet matches nothing. With records
            // from 100 to 500, endTime 100 lands here, since the query excludes endTime itself.
            return VarysExceptionType.QUERY_EXCEPTION_NO_RECORD
        }
    }
}
