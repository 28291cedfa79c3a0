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

object VarysHelper {

    /**
     * Returns 0 when the database or DAO is absent, the same as an empty range.
     */
    @JvmStatic
    fun countTutorRecords(startTime: Long, endTime: Long): Int
        = IntrospectionDatabase.instance?.tutorDao?.countBetween(startTime, endTime) ?: 0

    @JvmStatic
    fun countLiveRecords(startTime: Long, endTime: Long): Int
        = IntrospectionDatabase.instance?.liveDao?.countBetween(startTime, endTime) ?: 0

    @Throws(VarysException::class)
    @JvmStatic
    fun dumpToFile(category: VarysCategory, startTime: Long, endTime: Long, file: File) {
        // UNKNOWN maps to no DAO, and a null database also gives null, so both end in DAO_NULL.
        val dao: IntrospectionQuery<out CallRecord>? = when (category) {
            VarysCategory.TUTOR -> IntrospectionDatabase.instance?.tutorDao
            VarysCategory.LIVE -> IntrospectionDatabase.instance?.liveDao
            else -> null
        }

        dao?.let { writeRecordsToFile(it, startTime, endTime, file) }
                ?: throw VarysException(VarysExceptionType.DAO_NULL)
    }

    @Throws(VarysException::class)
    @JvmStatic
    private fun writeRecordsToFile(dao: IntrospectionQuery<out CallRecord>, startTime: Long, endTime: Long, file: File) {
        try {
            if (!file.exists()) {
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
                        fileWriter.append(GsonHelper.toJson(record))
                    }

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
            LogEvent.create("VarysHelper/dumpToFile/IOException")
                    .put("errorMessage", e.message)
                    .put("stackTrace", Log.getStackTraceString(e))

            // The original IOException is only logged; callers see just IO_EXCEPTION.
            throw VarysException(VarysExceptionType.IO_EXCEPTION)
        }
    }

    private fun getReasonForEmpty(dao: IntrospectionQuery<out CallRecord>, startTime: Long, endTime: Long): VarysExceptionType {
        val count = dao.count()
        val recordStartTime = dao.maxId
        val recordEndTime = dao.minId

        LogEvent.create("VarysHelper/getReasonForEmpty")
                .put("count", count)
                .put("endTime", endTime)
                .put("startTime", startTime)
                .put("recordStartTime", recordStartTime)
                .put("recordEndTime", recordEndTime)

        // Checks run in order, so an empty table wins over any range comparison.
        if (count == 0) {
            return VarysExceptionType.DB_EMPTY
        } else if (endTime < recordStartTime) {
            return VarysExceptionType.QUERY_RANGE_TOO_EARLY
        } else if (startTime > recordEndTime) {
            return VarysExceptionType.QUERY_RANGE_TOO_LATE
        } else {
            return VarysExceptionType.QUERY_EXCEPTION_NO_RECORD
        }
    }
}
