/*
 * Acts as the single entry point for stored replay watch records. Inserts are checked, then handed
 * to a one-thread background executor. Reads, deletes and counts go straight to the DAO on the
 * caller's thread, which in this package is the uploader's background task. The DAO and the
 * executor are both created lazily on first use.
 */
package com.vallenix.tutor.live.replay.stat

import android.os.AsyncTask
import com.vallenix.tutor.live.common.database.LiveDatabase
import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.frog.FrogLog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ReplayWatchRepository {

    private val replayWatchRecordDao: ReplayWatchRecordDao by lazy {
        LiveDatabase.INSTANCE.replayWatchRecordDao()
    }

    /**
     * With zero core threads, a maximum of one and an unbounded queue, at most one worker runs, so
     * inserts are written one at a time in submission order; the worker ends after 61 idle
     * seconds.
     */
    private val taskExecutor by lazy {
        ThreadPoolExecutor(
                0,
                1,
                61L,
                TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>())
    }

    private val logger = FrogLog.createLog(ReplayWatchRepository::class.java.simpleName)

    fun insertRecord(replayWatchRecord: ReplayWatchRecord) {
        // Records that fail isValid are never stored; they are only logged as an error, with the
        // record attached as a field.
        if (replayWatchRecord.isValid()) {
            TagLogger.debug("inserting watch record: $replayWatchRecord")
            InsertRecordTask(replayWatchRecordDao)
                    .executeOnExecutor(taskExecutor, replayWatchRecord)
        } else {
            TagLogger.warn("inserting watch record invalid: $replayWatchRecord")
            logger.putField("replayWatchRecord", replayWatchRecord)
                    .error("insertRecord/invalid")
        }
    }

    fun queryRecords(limit: Int) = replayWatchRecordDao.query(limit)

    fun deleteRecords(records: List<ReplayWatchRecord>) {
        replayWatchRecordDao.delete(records)
    }

    fun countRecords() = replayWatchRecordDao.count()

    private class InsertRecordTask(private val dao: ReplayWatchRecordDao)
        : AsyncTask<ReplayWatchRecord, Unit, Unit>() {

        override fun doInBackground(vararg params: ReplayWatchRecord) {
            // Only the first argument is written; insertRecord always passes exactly one record.
            dao.insert(params[0])
        }
    }

}
