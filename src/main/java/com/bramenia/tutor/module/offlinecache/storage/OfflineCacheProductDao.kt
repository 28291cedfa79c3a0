/*
 * Room access to the per-lesson product table: both inserts overwrite a row with the same user and
 * lesson key, and reads filter by user alone or by user and lesson.
 */
package com.bramenia.tutor.module.offlinecache.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OfflineCacheProductDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(weekLesson: OfflineCacheProduct)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertAll(weekLessons: List<OfflineCacheProduct>)

  @Query("SELECT * FROM table_7_0_offlinecache_product WHERE userId = :userId")
  fun findByUser(userId: Int): List<OfflineCacheProduct>

  @Query(
      "SELECT * FROM table_7_0_offlinecache_product WHERE userId = :userId and lessonId = :lessonId")
  /**
   * The key is (userId, lessonId), so this list holds at most one row and is empty when nothing is
   * cached.
   */
  fun findByUserAndLesson(
      userId: Int,
      lessonId: Int,
  ): List<OfflineCacheProduct>
}
