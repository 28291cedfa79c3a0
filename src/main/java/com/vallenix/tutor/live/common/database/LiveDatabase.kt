/*
 * Room database for replay watch records, reached through one lazily built process-wide instance
 * named live_database on the application context. It registers a single migration, from version 1
 * to 2, and ReplayWatchRecordDao is its one data access object.
 */
package com.vallenix.tutor.live.common.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.replay.stat.ReplayWatchRecordDao

abstract class LiveDatabase : RoomDatabase() {

    companion object {
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Dropping before recreating discards every version-1 row, so upgraded installs
                // start with no stored watch records.
                database.execSQL("DROP TABLE replay_watch_record_table")
                // Room checks this schema against its entity after migrating and fails if they
                // differ. The four-column key lets a user hold many records per episode, told
                // apart by timestamp.
                database.execSQL("CREATE TABLE IF NOT EXISTS `replay_watch_record_table` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `episodeId` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `position` INTEGER NOT NULL, `playSpeed` REAL NOT NULL, `action` INTEGER NOT NULL, `seekStartPos` INTEGER NOT NULL, `seekEndPos` INTEGER NOT NULL, `status` INTEGER NOT NULL, `playModel` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`, `episodeId`, `timestamp`))")
            }
        }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first callers share one built
         * database.
         */
        val INSTANCE: LiveDatabase by lazy {
            Room
                    .databaseBuilder(LiveAndroid.getApplication(), LiveDatabase::class.java, "live_database")
                    .addMigrations(MIGRATION_1_2)
                    .build()
        }
    }

    abstract fun replayWatchRecordDao(): ReplayWatchRecordDao
}
