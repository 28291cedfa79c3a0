/*
 * Stores and checks window-displayed records for the user and episode fixed at construction, so
 * callers pass only a page id and a quiz index. Saving is fire-and-forget on an IO coroutine
 * stamped with the current time, while checking suspends until the query on IO returns. Database
 * errors are logged and not thrown.
 */
package com.vallenix.tutor.live.module.group.memberstate.model

import android.database.sqlite.SQLiteException
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.bramenia.android.common.util.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WindowDisplayedRepositoryImpl(private val userId: Int, private val episodeId: Int) :
    WindowDisplayedRepository {

    private val logger: IDebugLog = FrogLog.createLog("groupMemberStateWindowDisplayedCache")

    private val database = GroupMemberStateDatabase.getDatabase()

    override fun saveRecord(keynotePageId: Int, quizIndex: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val windowDisplayedRecord = AllAnswerRightWindowDisplayedRecord(
                userId, episodeId, keynotePageId, quizIndex, TimeUtils.currentTimeMillis()
            )
            try {
                // Saving the same key again breaks the primary key, and Room throws
                // SQLiteConstraintException, a subclass of SQLiteException, so the error is logged
                // here.
                database.recordDao().insert(windowDisplayedRecord)
            } catch (e: SQLiteException) {
                logger.putThrowable("exception", e)
                    .error("database/insertFailure/allAnswerRightWindowDisplayRecord")
            }
        }
    }

    override suspend fun hasRecord(keynotePageId: Int, quizIndex: Int): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                return@withContext database.recordDao()
                    .queryRecords(userId, episodeId, keynotePageId, quizIndex).isNotEmpty()
            } catch (e: SQLiteException) {
                logger.putThrowable("exception", e)
                    .error("database/queryFailure/allAnswerRightWindowDisplayRecord")
                // A failed query counts as not shown, so the window may appear again.
                return@withContext false
            }
        }
    }
}
