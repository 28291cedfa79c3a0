/*
 * Tracks, per user and episode, whether the PK info window and each round window have been shown,
 * by storing display records in GroupPKDatabase. On construction it checks for an existing
 * info-window record on the IO dispatcher and caches the answer, which isRunning reports. stop
 * saves an info-window record and sync saves a round record, both without waiting for the write.
 * checkRound suspends while it looks up a round record. Each SQLiteException is logged instead of
 * thrown.
 */
package com.vallenix.tutor.live.module.grouppk.model

import android.database.sqlite.SQLiteException
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.bramenia.android.common.util.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 记录展示情况
 */
internal class DisplayRecordRepository(
  scope: CoroutineScope,
  private val userId: Int,
  private val episodeId: Int,
) : GroupPKSync {
  private val logger: IDebugLog = FrogLog.createLog("groupPKWindowDisplayedCache")

  private val database = GroupPKDatabase.INSTANCE

  /**
   * Stays false until the init query completes, and stays false if that query fails.
   */
  private var hasDisplayedRecord = false

  init {
    scope.launch(Dispatchers.IO) {
      hasDisplayedRecord = try {
        database.getRoundDao().getRecords(userId, episodeId).isNotEmpty()
      } catch (e: SQLiteException) {
        logger.putThrowable("exception", e).error("database/queryFailure/infoWindowDisplayRecord")
        return@launch
      }
    }
  }

  // region PK 窗口展示情况记录。
  override fun stop() {
    // Running on GlobalScope means cancelling the scope passed to the constructor does not cancel
    // this write.
    GlobalScope.launch(Dispatchers.IO) {
      val record = InfoWindowDisplayedRecord(userId, episodeId, TimeUtils.currentTime())
      try {
        database.getRoundDao().save(record)
      } catch (e: SQLiteException) {
        logger.putThrowable("exception", e).error("database/insertFailure/infoWindowDisplayRecord")
      }
    }
  }

  override fun isRunning(): Boolean {
    return hasDisplayedRecord
  }

  override fun sync(pkRoundType: Int, pkRoundKey: String, pkSettleTime: Long) {
    GlobalScope.launch(Dispatchers.IO) {
      val record = RoundWindowDisplayedRecord(
        userId, episodeId, pkRoundType, pkRoundKey, pkSettleTime, TimeUtils.currentTime(),
      )
      try {
        database.getRankDao().insert(record)
      } catch (e: SQLiteException) {
        logger.putThrowable("exception", e).error("database/insertFailure/roundWindowDisplayRecord")
      }
    }
  }

  override suspend fun checkRound(pkRoundType: Int, pkRoundKey: String, pkSettleTime: Long): Boolean {
    return withContext(Dispatchers.IO) {
      try {
        // True when the DAO returns any row; if the query fails this reports false, as if the
        // round window had never been shown.
        database.getRankDao().queryRounds(userId, episodeId, pkRoundType, pkRoundKey, pkSettleTime).isNotEmpty()
      } catch (e: SQLiteException) {
        logger.putThrowable("exception", e).error("database/queryFailure/roundWindowDisplayRecord")
        false
      }
    }
  }

  // endregion
}
