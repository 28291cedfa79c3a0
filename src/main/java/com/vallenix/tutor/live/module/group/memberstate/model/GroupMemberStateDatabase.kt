/*
 * Keeps one lazily built Room database for the window records, shared across the process through
 * getDatabase. Each time the database opens, its callback starts a background coroutine that
 * deletes rows whose timestamp is more than one day old.
 */
package com.vallenix.tutor.live.module.group.memberstate.model

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Database(entities = [AllAnswerRightWindowDisplayedRecord::class], version = 1, exportSchema = false)
abstract class GroupMemberStateDatabase : RoomDatabase() {

    companion object {

        private val databaseLazy = lazy {
            Room.databaseBuilder(
                ApplicationHelper.getContext(),
                GroupMemberStateDatabase::class.java,
                "live_group_member_state_database"
            )
                .addCallback(callback)
                .build()
        }

        /**
         * This field is declared after databaseLazy but is read only when the lazy block first
         * runs, and by then the companion has set it.
         */
        private val callback = object : RoomDatabase.Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
                // Drops records older than one day
                GlobalScope.launch(Dispatchers.IO) {
                    // One day in milliseconds is 1 × 24 × 3600 × 1000 = 86,400,000, and
                    // subtracting it from now gives the cutoff.
                    val timestamp = TimeUtils.currentTimeMillis() - 1L * 24 * 3600 * 1000
                    getDatabase().recordDao().deleteRecordsBefore(timestamp)
                }
            }
        }

        fun getDatabase(): GroupMemberStateDatabase = databaseLazy.value

    }

    abstract fun recordDao(): RecordDao
}
