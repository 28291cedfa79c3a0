/*
 * Room DAO for round-window records, where insert overwrites any row with the same key.
 */
package com.vallenix.tutor.live.module.grouppk.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 标记一轮小窗，已展示过。
 */
@Dao
interface RoundWindowRecordDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(record: RoundWindowDisplayedRecord)

  /**
   * Matches only a stored settle time strictly later than the argument: a stored 1000 matches 999
   * but not 1000; LIMIT 1 returns at most one row.
   */
  @Query("SELECT * FROM pk_round_window_display_record WHERE userId = :userId AND episodeId = :episodeId AND pkRoundType = :pkRoundType AND pkRoundKey = :pkRoundKey AND pkSettleTime > :pkSettleTime ORDER BY timestamp DESC LIMIT 1")
  fun queryRounds(
    userId: Int,
    episodeId: Int,
    pkRoundType: Int,
    pkRoundKey: String,
    pkSettleTime: Long,
  ): List<RoundWindowDisplayedRecord>

  @Query("DELETE FROM pk_round_window_display_record WHERE timestamp < :timestamp")
  fun deleteBefore(timestamp: Long)
}
